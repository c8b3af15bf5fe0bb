/*
 * Defines the app's page and function ids as string constants, with no methods and no mutable
 * state. Most values are hyphen-separated numeric paths in which a longer id extends a shorter one
 * from the same group, for example STOCK_TRADE "1-21", then STOCK_TRADE_STOCKLIST "1-21-4",
 * STOCK_WITHDRAW "1-21-4-5" and STOCK_ENTRUST_DETAIL "1-21-4-5-1". A smaller set are lowercase
 * words instead of paths. Several names share one value, so a received id compared against these
 * constants cannot tell those names apart. Each field is a compile-time constant, so Java copies
 * its value into every class that reads it, and those classes must be recompiled when a value
 * changes.
 */
package com.wellebex.common.constant;

/**
 * 活动id汇总
 */
public class HsActivityId {
    /**
     * The value is plain text outside the hyphenated numeric scheme, so it can never equal any of
     * the path ids below, and no other constant in the class shares it.
     */
    public static final String UNKNOWN_ID = "unknown_id";        //未知ID


    /** 股票登录 */
    public static final String STOCK_TRADE_PASSWORD = "1-21-2";//密码修改
    public static final String STOCK_COMMUN_PASSWORD = "1-21-16";//通讯密码
    public static final String STOCK_VOTE_PASSWORD = "1-21-68-3";//投票密码
    /**
     * Segments are whole numbers between hyphens, but the strings are plain text:
     * "1-21-62".startsWith("1-21-6") is true even though STOCK_BANK_MAIN's "1-21-6" is a sibling,
     * not its parent. A prefix test on these ids needs the trailing separator ("1-21-6-") to keep
     * siblings apart.
     */
    public static final String STOCK_TRADE_MORE_SETTING = "1-21-62";//更多设置
    public static final String STOCK_TRADE_FUNCTION_LIST_PAGE = "1-21-63";//功能列表页面
    /** SBWeb融合统一认证 */
    public static final String UNIFIED_AUTHENTICATION = "1-21-20";  //SBWeb融合统一认证
    public static final String DYNAMIC_PWD_SYN = "1-21-20-3";  //动态口令同步
    public static final String LAST_ECHO_INFO = "1-21-20-1";  //上次回显信息
    public static final String RESERVED_INFO_EDIT = "1-21-20-2";  //预留信息编辑
    /**
     * The first numbered child of STOCK_TRADE "1-21", which is declared later in the class.
     */
    public static final String STOCK_TRADE_LOGIN = "1-21-1";//股票登录
    public static final String STOCK_TRADE_LOGINOUT = "1-21-3";//交易中心退出
    /**
     * Extends ACCOUNT_BIND "1-21-14", declared on the following line. Because both fields are
     * initialised from literals, declaring a child before its parent changes nothing.
     */
    public static final String STOCK_EDITACCOUNT = "1-21-14-1";//修改信息
    public static final String ACCOUNT_BIND = "1-21-14";//账户绑定
    /**
     * A second-level id directly under GUIDE "1", which is declared at the very end of the class.
     */
    public static final String STOCK_HISTORY = "1-12";//历史记录
    /**
     * Extends STOCK_REGISTER "1-3", declared further down. It differs from USER_MESSAGE "1-876",
     * whose comment carries the same label, so the label alone does not pick the value.
     */
    public static final String STOCK_USER_MESSAGE = "1-3-1";//用户信息
    public static final String STOCK_CUSTOM_PLATE = "1-11";//自定义板块
    public static final String STOCK_MYSTOCK_INFO = "1-45";//自选股资讯
    /**
     * Its path "1-7-1" does not extend STOCK_CUSTOM_PLATE's "1-11", so the two cannot be linked by
     * prefix even though their comments name the same feature.
     */
    public static final String STOCK_EDITSTOCK = "1-7-1";//自定义板块编辑

    /** 股票 */

    public static final String STOCK_HK_AH = "1-14-1";//AH股
    /**
     * Option quotes live under root-level "1-35", separate from option trading under STOCK_OPTION
     * "1-21-24". A prefix check on one never matches the other.
     */
    public static final String STOCK_OPTION_QUOTE = "1-35";//期权列表页面
    public static final String STOCK_OPTION_QUOTE_DETAIL_LIST = "1-35-1";//期权详情页面

    /**
     * Parent of the three "1-4-n" ids that follow. Its only listed children are the setting,
     * sales-department and hybrid-scroll pages.
     */
    public static final String STOCK_HOME = "1-4"; //个股首页
    public static final String STOCK_HOME_SETTING = "1-4-1";//设置某板块下显示的行情内容
    public static final String STOCK_HOME_SALE_DEPARTMENT = "1-4-2";//营业部首页
    public static final String STOCK_HOME_HYBRID = "1-4-3"; //个股首页混合滚动

    /**
     * Parent of HOME_HOT "1-1-6" and HOME_NEW "1-1-5", declared a few lines below.
     */
    public static final String STOCK_SITE = "1-1";//站点
    /**
     * The second segment is the single number 511, not 5 followed by 11. Textually "1-511" begins
     * with STOCK_SERACH's "1-5", yet it is not a child of it.
     */
    public static final String SITE_ADD = "1-511";//添加站点
    public static final String STOCK_CLIENT_SERVER = "1-43";//客服咨询
    public static final String STOCK_REGISTER = "1-3";//注册页
    /**
     * Feed_Back_Activity "1-5-1", declared further down, extends this id.
     */
    public static final String STOCK_SERACH = "1-5";//搜索
    public static final String STOCK_SET = "1-20";//设置
    public static final String STOCK_INDEX = "1-8";//指数
    public static final String STOCK_INDEX_MULTISCREEN = "1-8-1";//指数多屏
    /**
     * HT_MESSAGE_CENTER "1-9-1-1" and HS_MESSAGE_CENTER "1-9-1-2" extend this path, while
     * STOCK_MESSAGE_CENTER is the unrelated "1-22". Grouping by prefix therefore places those two
     * ids here.
     */
    public static final String STOCK_SORT = "1-9";//排序
    public static final String STOCK_BLOCK = "1-10";//板块
    public static final String STOCK_BLOCK_DETAIL = "1-10-1";//板块详情
    public static final String STOCK_MESSAGE_CENTER = "1-22";//消息中心
    /**
     * QUOTE_DDE "1-23-1" on the next line is its only child in this class.
     */
    public static final String QUOTE_DDE_LIST = "1-23";//DDE列表
    public static final String QUOTE_DDE = "1-23-1";//DDE


    //行情首页
    public static final String STOCK_MARKET = "1-6";  //个股行情首页行情INDEX
    public static final String STOCK_MULTISCREEN = "1-6-1";  //个股行情首页多屏INDEX
    public static final String STOCK_TREND = "1-6-2";  //个股行情首页分时图INDEX
    public static final String STOCK_KLINE = "1-6-3";  //个股行情首页K线图INDEX
    public static final String STOCK_TICK = "1-6-4";  //个股行情首页tick图INDEX
    /**
     * Extends STOCK_TICK "1-6-4" and carries the same comment label, but the value differs, so the
     * two stay distinct.
     */
    public static final String STOCK_TICK_NEW = "1-6-4-1";  //个股行情首页tick图INDEX
    public static final String STOCK_WITH_BLOCK = "1-6-6";  //涨停图
    /**
     * Extends STOCK_F10 "1-6-5", declared a few lines below without a comment.
     */
    public static final String STOCK_FINANCE = "1-6-5-1";  //个股行情资讯INDEX
    public static final String STOCK_VOTE_DETAILS_GUANG_DA = "1-6-7";     //公告资料
    public static final String STOCK_WINNERS_LIST = "1-6-8";     //中签名单

    /**
     * Parent of STOCK_FINANCE "1-6-5-1". It is the only "1-6" child here with no trailing comment.
     */
    public static final String STOCK_F10 = "1-6-5";
    public static final String STOCK_COMPONENT_MARKET_LIST = "1-6-9";  //成份股市场列表ID
    /**
     * Extends STOCK_COMPONENT_MARKET_LIST "1-6-9" by one segment.
     */
    public static final String UK_QUOTE_DETAIL = "1-6-9-1";  //英股行情界面，可以跟成份股市场列表分开使用，在没有上市代码的情况下可以当成个股列表使用


    /**
     * Parent of STOCK_SPLASH_HCZQ "1-2-1" on the next line.
     */
    public static final String STOCK_SPLASH = "1-2";
    public static final String STOCK_SPLASH_HCZQ = "1-2-1";
    /**
     * Both HOME_HOT and HOME_NEW extend STOCK_SITE "1-1". They are declared in the order -6, -5.
     */
    public static final String HOME_HOT = "1-1-6";
    public static final String HOME_NEW = "1-1-5";


    public static final String STOCK_FUTRUES_QUOTE = "1-13";  //期货行情INDEX
    public static final String STOCK_FUTRUES_LIST = "1-13-1";  //期货行情列表
    /**
     * Holds the same "1-13" as STOCK_FUTRUES_QUOTE two lines up. Equal values cannot appear as two
     * case labels in one string switch (a compile error), and an equals test cannot tell them
     * apart.
     */
    public static final String FUTURES_MARKET = "1-13";  //期货行情

    /**
     * Parent of STOCK_HK_AH "1-14-1", which is declared earlier in the class.
     */
    public static final String STOCK_HK_QUOTE = "1-14";  //港股行情INDEX
    public static final String STOCK_OUTER_PLATE = "1-15";  //外盘板块
    public static final String STOCK_OUTER_PLATE_DETAIL = "1-15-1";  //外盘板块详情

    /**
     * "1-16" is a sibling of STOCK_OUTER_PLATE "1-15", not its child, even though both serve the
     * outer-market screens.
     */
    public static final String STOCK_OUTER_EXCHANGE = "1-16";  //外盘交易所列表
    public static final String STOCK_FUND_QUOTE = "1-17";  //场外基金行情
    public static final String STOCK_FUND_COMPANY = "1-17-1";  //场外基金公司
    /**
     * Parent of six "1-18-n" ids below, declared in the order 1, 3, 2, 5, 4, 6.
     */
    public static final String STOCK_INFO_MAIN = "1-18";  //资讯首页
    public static final String STOCK_INFO_LIST = "1-18-1";  //资讯列表页面
    public static final String STOCK_INFO_TITLE_LIST = "1-18-3";  //资讯标题列表
    public static final String STOCK_INFO_DETAIL = "1-18-2";  //资讯详情页面
    public static final String STOCK_INFO_DETAIL_FZ = "1-18-5";  //分支支持的资讯内容界面
    public static final String STOCK_INFO_FZ = "1-18-4";   //分支资讯列表
    /**
     * The name is used as it stands. Its value "1-18-6" differs from STOCK_INFORMATION "1-92",
     * whose comment carries the same label.
     */
    public static final String DFZX = "1-18-6";   //资讯
    /**
     * Parent of the two help pages "1-19-1" and "1-19-2" that follow.
     */
    public static final String STOCK_HELP_MAIN = "1-19";//帮助主界面索引
    public static final String STOCK_HELP_OPERATE = "1-19-1";//操作帮助
    public static final String STOCK_HELP_SHORTCUTKEYS = "1-19-2";//快捷键帮助
    public static final String STOCK_INFORESEARCH_MAIN = "1-25";//资讯研究首页
    public static final String DELIST_BLOCK = "1-27";//退市板块
    public static final String STOCK_QUANSHANGLICAI = "1-29";//券商理财
    public static final String STOCK_MONEY = "1-30";//理财
    public static final String STOCK_SAFE = "1-31";//安全
    /**
     * The quick scan, full scan and updater ids extend STOCK_SAFE "1-31" as -1, -2 and -3.
     */
    public static final String STOCK_SAFE_SCANNER_QUICK = "1-31-1";//快速扫描
    public static final String STOCK_SAFE_SCANNER_ALL = "1-31-2";//全盘扫描
    public static final String STOCK_SAFE_UPDATER = "1-31-3";//安全更新
    public static final String GLOBAL_INDEX = "1-32";//全球指数
    /**
     * Three different values share the account-opening label: this "1-46", STOCK_KAIHU "1-60" and
     * Open_Account_Activity "kaihu". Matching by label cannot choose between them.
     */
    public static final String STOCK_ACCOUNT_OPEN = "1-46";//开户
    /**
     * Parent of the stock (-1) and fund (-2) account ids on the next two lines.
     */
    public static final String STOCK_MYACCOUNT = "1-53";//我的账户
    public static final String STOCK_MYACCOUNT_STOCK = "1-53-1";//我的账户股票
    public static final String STOCK_MYACCOUNT_FUND = "1-53-2";//我的账户基金
    public static final String STOCK_KAIHU = "1-60";//开户
    public static final String STOCK_ZHANGTING = "1-62";//涨停
    public static final String APP_INTEGRATION = "1-63";//应用集成
    public static final String NEW_STOCK_CALENDAR = "1-64";//新股日历
    public static final String SELECT_STOCK = "1-65";//选股
    public static final String STOCK_SCHOOL = "1-66";//学堂
    /**
     * STOCK_KE_FU "1-69" and STOCK_KEFU "1-70" differ only by an underscore in the name and by one
     * in the value, so select them by value.
     */
    public static final String STOCK_KE_FU = "1-69";//客服
    public static final String STOCK_KEFU = "1-70";//客服
    public static final String LIGHT_H5_TRADE = "1-85";//轻量H5交易
    public static final String LIGHT_CLOUD = "1-86";//轻量云
    public static final String LIGHT_AISTOCK = "1-87";//轻量AI选股
    /**
     * "1-88-1" and "1-88-2" are the only two ids in the class under the "1-88" path.
     */
    public static final String STOCK_CHARACTERISTIC_FINANCING = "1-88-1";//特色融资
    public static final String STOCK_ONLINE_BUSINESS = "1-88-2";//网上业务
    public static final String STOCK_WEB_VIEW = "1-90";//网页
    public static final String STOCK_INFORMATION = "1-92";//资讯
    /**
     * Shares the leading segment "2" with the futures block at the end of the class, as does
     * ShangCheng_Activity "2-38". Every other numeric id outside that block, except TRADE_LOCK
     * "5-1", starts with "1".
     */
    public static final String HOME_TOP_BTN_WEB = "2-15";//首页顶部按钮网页
    public static final String ShangCheng_Activity = "2-38";//商城

    /**
     * STOCK_OPTION "1-21-24" and STOCK_OPTION_GENERAL "1-21-24-1" carry the same comment label but
     * different values. The entrust, exercise, transfer and withdraw pages extend the latter.
     */
    public static final String STOCK_OPTION = "1-21-24";  //期权交易首页
    public static final String STOCK_OPTION_GENERAL = "1-21-24-1";  //期权交易首页
    public static final String STOCK_OPTION_GENERAL_ENTRUST = "1-21-24-1-1";  //期权委托交易页
    public static final String STOCK_OPTION_GENERAL_EXERCISE = "1-21-24-1-2";  //期权行权交易页
    public static final String STOCK_OPTION_GENERAL_TRANSFER = "1-21-24-1-3";  //锁定解锁交易页
    public static final String STOCK_OPTION_GENERAL_WITHDRAW = "1-21-24-1-4";  //期权撤单交易页
    public static final String STOCK_OPTION_NOTRADE_WITHDRAW = "1-21-24-1-5";  //无交易日撤单
    public static final String STOCK_OPTION_SPLIT_ENTRUST = "1-21-24-1-6";  //期权拆分委托
    /**
     * Parent of the option query ids "1-21-24-2-n" that follow.
     */
    public static final String STOCK_OPTION_QUERY = "1-21-24-2";  //期权查询首页
    public static final String STOCK_OPTION_QUERY_TODAY_ENTRUST = "1-21-24-2-1"; //今日委托
    public static final String STOCK_OPTION_QUERY_TODAY_DEAL = "1-21-24-2-2"; //今日成交
    public static final String STOCK_OPTION_QUERY_CONTRACT_HOLD = "1-21-24-2-3"; //合约持仓
    public static final String STOCK_OPTION_QUERY_CONVERT_HOLD = "1-21-24-2-4"; //可锁定标的持仓
    public static final String STOCK_OPTION_QUERY_MONEY = "1-21-24-2-5"; //资金查询
    public static final String STOCK_OPTION_QUERY_CODE = "1-21-24-2-6"; //期权代码表
    public static final String STOCK_OPTION_QUERY_HISTORY_ENTRUST = "1-21-24-2-8"; //历史委托
    public static final String STOCK_OPTION_QUERY_HISTORY_DEAL = "1-21-24-2-9"; //历史成交
    /**
     * Plain string order is not numeric order. "1-21-24-2-10" sorts before "1-21-24-2-2" because
     * '1' < '2' at the first differing character, so sorting these ids needs each segment parsed
     * as a number.
     */
    public static final String STOCK_OPTION_QUERY_EXERCISE = "1-21-24-2-10"; //行权查询

    /**
     * Prefix shared by most ids in the class. Its children are spread across the whole file.
     */
    public static final String STOCK_TRADE = "1-21";  //个股交易登录
    /**
     * Extends STOCK_TRADE_STOCKLIST "1-21-4", which is declared a few lines further down.
     */
    public static final String STOCK_TRADE_MONEY = "1-21-4-7"; //客户资金查询
    public static final String STOCK_MONEY_FLOW = "1-21-4-8"; //资金流水查询
    public static final String STOCK_MONEYFLOW_DETAIL = "1-21-4-8-1";//资金流水查询详情


    /**
     * Parent of the "1-21-4-n" trade functions, whose last segments run up to 51. Some of them
     * (ETF, adequacy, delisting, IPO) have their own subtrees.
     */
    public static final String STOCK_TRADE_STOCKLIST = "1-21-4"; //交易下的子功能
    public static final String STOCK_BUY = "1-21-4-1";//买入
    public static final String STOCK_SELL = "1-21-4-2"; //卖出
    public static final String STOCK_MARKET_BUY = "1-21-4-3";//市场买入
    public static final String STOCK_MARKET_SELL = "1-21-4-4";//市场卖出
    /**
     * Parent of both STOCK_ENTRUST_DETAIL "-1" and STOCK_COMMON_DETAIL "-2", declared below it in
     * reverse order.
     */
    public static final String STOCK_WITHDRAW = "1-21-4-5"; //撤单查询

    public static final String STOCK_COMMON_DETAIL = "1-21-4-5-2";//通用详情页

    public static final String STOCK_ENTRUST_DETAIL = "1-21-4-5-1";//委托详情页

    public static final String STOCK_TODAY_ENTRUST = "1-21-4-9";//当日委托
    /**
     * Declared between the today-entrust ids but not related to them by path: "1-21-4-31" and
     * STOCK_HIS_DEL_COL "1-21-4-30" are separate children of "1-21-4".
     */
    public static final String STOCK_TODAY_DEL_COL = "1-21-4-31";//当日融券买回
    public static final String STOCK_HIS_DEL_COL = "1-21-4-30";//历史融券买回
    public static final String STOCK_TODAY_ENTRUST_DETAIL = "1-21-4-9-1";//当日委托详情页

    public static final String STOCK_TODAY_DEAL = "1-21-4-10";//当日成交
    /**
     * Same comment label as its parent STOCK_TODAY_DEAL, but a longer value.
     */
    public static final String STOCK_TODAY_DEAL_DETAIL = "1-21-4-10-1";//当日成交

    public static final String STOCK_HIS_ENTRUST = "1-21-4-11";//历史委托

    public static final String STOCK_HIS_ENTRUST_DETAIL = "1-21-4-11-1";//历史委托详情页

    public static final String STOCK_HIS_DEAL = "1-21-4-12";//历史成交

    public static final String STOCK_HIS_DEAL_DETAIL = "1-21-4-12-1";//历史成交详情页

    public static final String STOCK_HOLD = "1-21-4-6";//持仓查询

    public static final String STOCK_HOLD_DETAIL = "1-21-4-6-1";//持仓查询详情页

    public static final String STOCK_PEIHAO = "1-21-4-13";//配股缴款

    public static final String STOCK_PEIHAO_DETAIL = "1-21-4-13-1";//配股缴款详情

    /**
     * The IPO payment, purchase, cancel and calendar ids below all extend this "1-21-4-14" path
     * textually, as children "-2" to "-10".
     */
    public static final String STOCK_ZQ = "1-21-4-14";//债券回购

    public static final String STOCK_ZQ_DETAIL = "1-21-4-14-1";//债券回购详情

    public static final String STOCK_IPO_STOCK_PAY = "1-21-4-14-2";//申购缴款
    /**
     * "1-21-4-14-10" is the highest child number under "1-21-4-14", yet it sorts first among them
     * as a plain string.
     */
    public static final String STOCK_IPO_STOCK_PURCASE_ALL = "1-21-4-14-10";//新股申购
    public static final String STOCK_IPO_STOCK_CANCEL = "1-21-4-14-3";//新股申购撤单查询
    public static final String STOCK_IPO_CURRENT_TODAY_PURCHASE = "1-21-4-14-6";  //新股申购日日购
    /**
     * Root-level "1-94" rather than part of the "1-21" tree. STOCK_IPO_STOCK_DETAIL "1-94-1" and
     * XIN_STOCK_IPO_STOCK_DETAIL "1-94-2" extend it.
     */
    public static final String STOCK_IPO_CALENDAR = "1-94"; //IPO日历
    public static final String STOCK_IPO_CALENDAR_GUITAI = "1-21-4-14-7";  //新股申购柜台债券今日申购
    public static final String STOCK_IPO_STOCK_PAY_QUERY = "1-21-4-14-4";//缴款查询
    public static final String STOCK_IPO_STOCK_RILI = "1-21-4-14-5";//申购日历
    public static final String STOCK_IPO_STOCK_DETAIL = "1-94-1"; //IPO日历详情
    public static final String XIN_STOCK_IPO_STOCK_DETAIL = "1-94-2"; //新IPO日历详情
    /**
     * IPO_NEW_STOCK "1-21-4-47" and STOCK_NEWSTOCK "1-21-52" sit in different branches even though
     * both are labelled as new-stock pages.
     */
    public static final String IPO_NEW_STOCK = "1-21-4-47"; //新股
    public static final String STOCK_NEWSTOCKS_RATION = "1-21-4-32"; //新股配售
    public static final String STOCK_NEWSTOCKS_RATION_QUERY = "1-21-4-33"; //新股配售查询

    public static final String STOCK_DEBTSWAP = "1-21-4-39";//债券换券（新版本）
    public static final String STOCK_DEBTSWAP_REPURCHASE = "1-21-4-40";//债券逆回购（新版本）
    /**
     * Parent of the four agreement-signing ids "-1" to "-4" below. The lowercase "sh"/"sz" endings
     * on two of their names are used as they stand.
     */
    public static final String STOCK_DELISTING_FINISHING = "1-21-4-45";  //沪深市场股票退市
    public static final String STOCK_DELISTING_AGREEMENT_SIGNED = "1-21-4-45-1";//股票退市风险警示分担赔偿协议签署
    public static final String STOCK_DELISTING_AGREEMENT_SIGNED_sh = "1-21-4-45-3";//上证股票退市风险警示分担赔偿协议签署
    public static final String STOCK_WARNING_AGREEMENT_SIGNED = "1-21-4-45-2";//证券维权与风险警示分担赔偿类
    public static final String STOCK_WARNING_AGREEMENT_SIGNED_sz = "1-21-4-45-4";//深证证券维权与风险警示分担赔偿类
    /**
     * STOCK_BILL "1-21-4-16" and STOCK_JIAOGEDAN "1-21-4-51" are distinct values with separate
     * detail children.
     */
    public static final String STOCK_BILL = "1-21-4-16";  //交割单查询
    public static final String STOCK_BILL_DETAIL = "1-21-4-16-1";  //交割单查询详情页面
    public static final String STOCK_JIAOGEDAN = "1-21-4-51"; //交割单
    public static final String STOCK_JIAOGEDAN_DETAIL = "1-21-4-51-1"; //交割单详情
    public static final String STOCK_BOND_QUERY = "1-21-4-26-1"; //债券查询

    //ETF
    public static final String STOCK_ETF = "1-21-4-19";
    public static final String STOCK_ETF_SUBSCRIBE = "1-21-4-19"; //ETF申购
    public static final String STOCK_ETF_REDEEM = "1-21-4-20"; //ETF赎回
    public static final String STOCK_ETF_WITHDRAW = "1-21-4-21"; //ETF撤单
    public static final String STOCK_ETF_WITHDRAW_DETAIL = "1-21-4-21-1"; //ETF撤单详情
    public static final String STOCK_ETF_QUERY = "1-21-4-22"; //ETF查询
    public static final String STOCK_ETF_QUERY_DETAIL = "1-21-4-22-1"; //ETF查询详情
    /**
     * STOCK_ETF_HIS_Q and its detail STOCK_ETF_HIS_QD ("-1") are the last pair of the ETF group.
     */
    public static final String STOCK_ETF_HIS_Q = "1-21-4-23"; //ETF历史查询
    public static final String STOCK_ETF_HIS_QD = "1-21-4-23-1"; //ETF历史查询详情

    //适当性
    public static final String STOCK_ADEQUACY = "1-21-4-27";
    public static final String STOCK_ADEQUACY_QUESTIONNAIRE = "1-21-4-27-1"; //问卷
    public static final String STOCK_ADEQUACY_QUERY = "1-21-4-27-2"; //查询
    public static final String STOCK_ADEQUACY_ASSESSMENT_RESULT = "1-21-4-27-3"; //评估结果
    public static final String STOCK_ADEQUACY_RISK_NOTIFY = "1-21-4-27-4"; //风险提示
    public static final String STOCK_ADEQUACY_RISK_INFO = "1-21-4-27-5"; //风险信息
    public static final String STOCK_ADEQUACY_FORBID = "1-21-4-27-6"; //禁止
    public static final String STOCK_ADEQUACY_WARN = "1-21-4-27-7"; //警告
    public static final String STOCK_ADEQUACY_SHOW_ASSESSMENT_RESULT = "1-21-4-27-8"; //显示评估结果


    /**
     * Parent of the thirteen "1-21-23-n" ids below. The buy page alone has a further detail child
     * "1-21-23-1-1".
     */
    public static final String STOCK_MONEY_EVERYDAY = "1-21-23";//钱多多
    public static final String STOCK_MONEY_EVERYDAY_BUY = "1-21-23-1";//钱多多申购
    public static final String STOCK_MONEY_EVERYDAY_BUY_DETAIL = "1-21-23-1-1";//钱多多申购详情页
    public static final String STOCK_MONEY_EVERYDAY_WITHDRAW = "1-21-23-2";//钱多多修改
    public static final String STOCK_MONEY_EVERYDAY_ENTRUST_QUERY = "1-21-23-3";//钱多多查询
    public static final String STOCK_MONEY_EVERYDAY_EARLY_STOP = "1-21-23-4";//钱多多提前终止
    public static final String STOCK_MONEY_EVERYDAY_ORDER_STOP = "1-21-23-5";//钱多多定单终止
    public static final String STOCK_MONEY_EVERYDAY_ORDER_CANCEL = "1-21-23-6";//钱多多定单撤消
    public static final String STOCK_MONEY_EVERYDAY_CASH_ORDER = "1-21-23-7";//钱多多现金定单
    public static final String STOCK_MONEY_EVERYDAY_CASH_CANCEL = "1-21-23-8";//钱多多现金定单撤销
    public static final String STOCK_MONEY_EVERYDAY_UNFINISH_CONTRACT = "1-21-23-9";//钱多多未完结合同查询
    public static final String STOCK_MONEY_EVERYDAY_HIS_ENTRUST_QUERY = "1-21-23-10";//钱多多历史委托查询
    public static final String STOCK_MONEY_EVERYDAY_HIS_PRODUCT_QUERY = "1-21-23-11";//钱多多历史产品信息查询

    public static final String STOCK_MONEY_EVERYDAY_AGREEMENT_SIGN = "1-21-23-12";//钱多多合同签署
    public static final String STOCK_MONEY_EVERYDAY_AUTOMATIC_SIGN = "1-21-23-13";//钱多多自动签署编辑界面

    /**
     * A root-level id "1-51", outside the "1-21-11" buyback tree that follows.
     */
    public static final String STOCK_REPURCHASE = "1-51";//天天回购

    //回购
    public static final String STOCK_BUYBACK = "1-21-11";
    public static final String STOCK_BUYBACK_XKHG = "1-21-11-1";
    public static final String STOCK_BUYBACK_TQGH = "1-21-11-2";
    public static final String STOCK_BUYBACK_TQGHYYCX = "1-21-11-3";
    public static final String STOCK_BUYBACK_TQGHYYCXCX = "1-21-11-4";
    public static final String STOCK_BUYBACK_ZQTZ = "1-21-11-5";
    public static final String STOCK_BUYBACK_DRWT = "1-21-11-8";
    public static final String STOCK_BUYBACK_LSWT = "1-21-11-9";
    public static final String STOCK_BUYBACK_CASH_UNFINISH = "1-21-11-11";
    public static final String STOCK_BUYBACK_AGENCY_ENTRUST = "1-21-11-12";
    public static final String STOCK_BUYBACK_AGENCY_TRANSFER = "1-21-11-13";
    public static final String STOCK_BUYBACK_AGENCY_TRANSFER_HIS = "1-21-11-14";
    public static final String STOCK_BUYBACK_AGENCY_APPLY = "1-21-11-15";
    public static final String STOCK_BUYBACK_BUZAIYUYUE = "1-21-11-16";
    public static final String STOCK_BUYBACK_SECTION_SEARCH = "1-21-11-17";
    public static final String STOCK_BUYBACK_HQCX = "1-21-11-18";
    /**
     * Also a child of STOCK_BUYBACK, as "1-21-11-21", though it is declared after the group.
     */
    public static final String STOCK_EARLY_BUYBACK = "1-21-11-21";//提前购回

    public static final String STOCK_WARRANT = "1-21-4-15";//权证
    /**
     * Parent of the ten "1-21-56-n" ids that follow, numbered 1 to 10 in order.
     */
    public static final String STOCK_XINJINBAO = "1-21-56";//薪金宝
    public static final String STOCK_XINJB_SIGN = "1-21-56-1";//申请签署
    public static final String STOCK_XINJB_UNSIGN = "1-21-56-2";//解除签署
    public static final String STOCK_XINJB_HAND_SUBSCRIBE = "1-21-56-3";//行情转预约信息
    public static final String STOCK_XINJB_HAND_REDEEM = "1-21-56-4";//预约申赎信息
    public static final String STOCK_XINJB_SIGN_CHANGE = "1-21-56-5";//修改签名
    public static final String STOCK_XINJB_UPDATE_SET = "1-21-56-6";//修改设置
    public static final String STOCK_XINJB_HOLD_QUERY = "1-21-56-7";//持有七天期合约查询
    public static final String STOCK_XINJB_DETAIL_QUERY = "1-21-56-8";//七日期以外持仓明细查询
    public static final String STOCK_XINJB_ENTRUST_QUERY = "1-21-56-9";//委托信息查询
    public static final String STOCK_XINJB_HAND_WITHDRAWAL = "1-21-56-10";//委托撤单

    /**
     * Several later XJB2_ fields reuse values from this group: XJB2_HOME equals STOCK_XJB_REGISTER
     * "1-21-17-7", XJB2_INCOMES equals STOCK_XJB_EARNING_RATE "1-21-17-1", and XJB2_SETTING equals
     * STOCK_XJB_QUERY "1-21-17-8".
     */
    public static final String STOCK_XJB = "1-21-17";  //现金宝首页
    public static final String STOCK_XJB_EARNING_RATE = "1-21-17-1";  //现金宝收益率查询
    public static final String STOCK_XJB_POSITION_BENEFITS = "1-21-17-2";  //现金宝持仓收益
    public static final String STOCK_XJB_HISTORY_EARNING = "1-21-17-3";  //现金宝历史收益
    public static final String STOCK_XJB_ARREENMENT_STATUS = "1-21-17-4";  //现金宝未完结合同查询
    public static final String STOCK_XJB_RESERVE_WITHDRAW = "1-21-17-5";  //现金宝预约撤单
    public static final String STOCK_XJB_RESERVE_POSITON = "1-21-17-6";  //现金宝预约持仓
    public static final String STOCK_XJB_REGISTER = "1-21-17-7";  //现金宝预约登记
    public static final String STOCK_XJB_QUERY = "1-21-17-8";  //现金宝查询
    public static final String STOCK_XJB_REDEEM = "1-21-17-9";  //现金宝赎回
    public static final String STOCK_XJB_QUICK_TAKE = "1-21-17-10";  //现金宝快速取现
    public static final String STOCK_XJB_TODAY_ENTRUST_QUERY = "1-21-17-12";  //现金宝当日委托查询
    public static final String STOCK_XJB_PROFIT_QUERY = "1-21-17-13";  //现金宝每日收益查询
    /**
     * Declared after "-12" and "-13" but numbered "-11". Declaration order does not affect any
     * value.
     */
    public static final String STOCK_XJB_HISTORY_ENTRUST_QUERY = "1-21-17-11";  //现金宝历史委托查询

    public static final String STOCK_QUANYOUHUI = "1-52";//新股新债申购权优惠凭证（N版）
    /**
     * STOCK_LOFT_RENGOU "1-21-4-17-1" extends this id, while STOCK_LOFT_REDEEM "1-21-4-18" is its
     * sibling.
     */
    public static final String STOCK_LOFT_SUBSCRIBE = "1-21-4-17";//货币型开放式基金申购
    public static final String STOCK_LOFT_RENGOU = "1-21-4-17-1";//货币型开放式基金认购
    public static final String STOCK_LOFT_REDEEM = "1-21-4-18";//货币型开放式基金赎回
    /**
     * Extends STOCK_FUND_ETC_CONTRAT "1-21-15" two lines below, not STOCK_FUND "1-21-5", despite
     * the shared name prefix.
     */
    public static final String STOCK_FUND_ETC_ACCOUNT_OPEN = "1-21-15-7";//账户开通
    public static final String STOCK_FUND_ETC_AGREEMENT_SIGN = "1-21-15-8";//协议签署
    public static final String STOCK_FUND_ETC_CONTRAT = "1-21-15";//约定购回式证券交易

    /**
     * 基金首页
     */
    public static final String STOCK_FUND = "1-21-5";  //基金首页
    public static final String STOCK_FUND_HIS_DETAIL = "1-21-5-8-1"; //历史交易情况查询首页
    /**
     * Its path "1-21-66-3" places it under STOCK_LATE_FUND "1-21-66", next to the split (-1) and
     * combine (-2) ids, not under STOCK_FUND.
     */
    public static final String STOCK_FUND_PANHOU_WITHDRAW = "1-21-66-3"; //基金撤单
    public static final String STOCK_FUND_HIS_DEAL_DETAIL = "1-21-5-9-1"; //历史成交查询详情

    public static final String STOCK_FUND_HIS = "1-21-5-8"; //历史交易情况查询
    public static final String STOCK_FUND_HIS_DEAL = "1-21-5-9"; //历史成交查询

    public static final String STOCK_FUND_WITHDRAW_DETAIL = "1-21-5-5-1"; //基金撤单详情页
    /**
     * Holds the same "1-21-5-5-1" as STOCK_FUND_WITHDRAW_DETAIL on the line above, so the two
     * names cannot be told apart by value.
     */
    public static final String STOCK_INNER_FUND_WITHDRAW = "1-21-5-5-1"; //场内基金撤单
    /**
     * Extends STOCK_FUND_FH "1-21-5-4", declared a few lines below.
     */
    public static final String STOCK_INNER_FUND_FH = "1-21-5-4-1"; //场内基金分红


    public static final String STOCK_FUND_RG = "1-21-5-1";//基金认购
    public static final String STOCK_FUND_SUBSCRIBE = "1-21-5-2"; //基金申购
    public static final String STOCK_FUND_WITHDRAW = "1-21-5-5"; //基金撤单
    public static final String STOCK_FUND_FH = "1-21-5-4"; //基金分红

    public static final String STOCK_FUND_LOT = "1-21-5-6"; //基金份额查询
    public static final String STOCK_FUND_LOT_DETAIL = "1-21-5-6-1"; //基金份额查询详情页

    public static final String STOCK_FUND_CONVERT = "1-21-5-12"; //基金转换
    public static final String STOCK_FUND_ACCOUNT = "1-21-5-10"; // 基金账户
    public static final String STOCK_FUND_ACCOUNT_DETAIL = "1-21-5-10-1"; //基金账户

    public static final String STOCK_FUND_MORE_ACCOUNT = "1-21-5-15"; //多基金账户处理
    public static final String STOCK_FUND_RISK_EVALUATION = "1-21-5-16"; //基金风险评测
    public static final String STOCK_FUND_FEN_HONG_DEAL = "1-21-5-18"; //基金分红处理



    public static final String STOCK_FUND_TODAY = "1-21-5-7"; //基金当日委托查询
    public static final String STOCK_FUND_TODAY_DETAIL = "1-21-5-7-1"; //基金当日委托查询

    public static final String STOCK_FUND_REDEEM = "1-21-5-3"; //基金赎回
    /**
     * Both this id and its "-1" detail on the next line carry the same label. Only the value
     * separates list from detail.
     */
    public static final String STOCK_FUND_MESSAGE = "1-21-5-11"; //基金查询公司业务信息
    public static final String STOCK_FUND_MESSAGE_DETAIL = "1-21-5-11-1"; //基金查询公司业务信息


    public static final String STOCK_FUND_NEW_RULE = "1-21-5-13";   //货币型新规则

    /**
     * Lives at "1-21-12", outside the "1-21-5" fund tree, even though its name starts with
     * STOCK_FUND.
     */
    public static final String STOCK_FUND_PASSWORD = "1-21-12"; //基金修改密码

    /**
     * Children "-1" to "-6" of STOCK_FUND_ETC_CONTRAT "1-21-15". The account-open (-7) and
     * agreement (-8) children were declared earlier.
     */
    public static final String STOCK_FUND_ETC_CONTRAT_SIGN = "1-21-15-1"; //约定购回式证券交易新增合同签署
    public static final String STOCK_FUND_ETC_CONTRAT_SUPPLEMENT_SIGN = "1-21-15-2";  //约定购回式证券交易补充合同签署
    public static final String STOCK_FUND_ETC_CONTRAT_TODAY = "1-21-15-3";//当日合同查询
    public static final String STOCK_FUND_ETC_CONTRAT_HISTROY = "1-21-15-4"; //历史合同查询
    public static final String STOCK_FUND_ETC_CONTRAT_RESERVE_CASH = "1-21-15-5"; //备用金查询
    public static final String STOCK_FUND_ETC_CONTRAT_UNSIGN = "1-21-15-6";  //解除合同签署

    /**
     * Parent of four ETF branches: "-1" single market, "-2" cross market, "-3" cross border and
     * "-4" monetary, each with its own numbered children.
     */
    public static final String STOCK_FUND_ETF = "1-21-13"; //ETF基金
    public static final String STOCK_FUND_ETF_CROSS_MARKET = "1-21-13-2"; //跨市场ETF基金
    public static final String STOCK_FUND_ETF_CROSS_MARKET_RG = "1-21-13-2-1"; //跨市场ETF基金认购
    public static final String STOCK_FUND_ETF_CROSS_MARKET_SUBSCRIBE = "1-21-13-2-2"; //跨市场ETF基金申购
    public static final String STOCK_FUND_ETF_CROSS_MARKET_REDEEM = "1-21-13-2-3";//跨市场ETF基金赎回
    public static final String STOCK_FUND_ETF_CROSS_MARKET_SSCC = "1-21-13-2-4"; //跨市场ETF基金实时成分证券
    public static final String STOCK_FUND_ETF_CROSS_MARKET_GFHG = "1-21-13-2-5";  //跨市场ETF基金股份回购
    public static final String STOCK_FUND_ETF_CROSS_MARKET_XJRG = "1-21-13-2-6";  //跨市场ETF基金现金认购
    public static final String STOCK_FUND_ETF_CROSS_MARKET_HGCC = "1-21-13-2-7";  //跨市场ETF基金换购成交查询
    public static final String STOCK_FUND_ETF_CROSS_MARKET_RGCC = "1-21-13-2-8";//跨市场ETF基金认购成交查询
    public static final String STOCK_FUND_ETF_SINGLE_MARKET = "1-21-13-1"; //单市场ETF基金
    /**
     * The four unlabelled single-market ids "1-21-13-1-1" to "-4" sit under
     * STOCK_FUND_ETF_SINGLE_MARKET, declared just above.
     */
    public static final String STOCK_FUND_ETF_CODE_STATE = "1-21-13-1-1";
    public static final String STOCK_FUND_ETF_RG = "1-21-13-1-2";
    public static final String STOCK_FUND_ETF_SUBSCRIBE = "1-21-13-1-3";
    public static final String STOCK_FUND_ETF_REDEEM = "1-21-13-1-4";
    public static final String STOCK_FUND_ETF_SSCC = "1-21-13-1-5"; //单市场ETF实时成分证券
    public static final String STOCK_FUND_ETF_CROSS_BORDER = "1-21-13-3"; //跨境ETF基金
    public static final String STOCK_FUND_ETF_CROSS_BORDER_SUBSCRIBE = "1-21-13-3-1"; //跨境ETF申购
    public static final String STOCK_FUND_ETF_CROSS_BORDER_REDEEM = "1-21-13-3-2"; //跨境ETF赎回
    public static final String STOCK_FUND_ETF_CROSS_BORDER_SSCC = "1-21-13-3-3"; //跨境ETF实时成分证券

    public static final String STOCK_FUND_ETF_MONETARY_FUND = "1-21-13-4"; //货币基金ETF
    public static final String STOCK_FUND_ETF_MONETARY_FUND_SUBSCRIBE = "1-21-13-4-1";//沪市场货币ETF申购
    public static final String STOCK_FUND_ETF_MONETARY_FUND_REDEEM = "1-21-13-4-2"; //沪市场货币ETF赎回
    public static final String STOCK_FUND_ETF_MONETARY_FUND_SSCC = "1-21-13-4-3"; //沪市场货币ETF实时成分证券
    public static final String STOCK_FUND_ETF_ENTRUST_QUERY = "1-21-13-4-4"; //沪市场货币ETF当日委托查询
    public static final String STOCK_FUND_ETF_DEAL_QUERY = "1-21-13-4-5"; //沪市场货币ETF当日成交查询
    public static final String STOCK_FUND_ETF_HIS_ENTRUST_QUERY = "1-21-13-4-6"; //沪市场货币ETF历史委托查询

    /**
     * Continues the numbering under "1-21-13-4" from -7 to -12 after the "沪市场" set's -1 to -6, so
     * both sets share one parent.
     */
    public static final String STOCK_ETF_MONETARY_FUND_SUBSCRIBE = "1-21-13-4-7";//市场货币ETF申购
    public static final String STOCK_ETF_MONETARY_FUND_REDEEM = "1-21-13-4-8"; //市场货币ETF赎回
    public static final String STOCK_ETF_MONETARY_FUND_SSCC = "1-21-13-4-9"; //市场货币ETF实时成分证券
    public static final String STOCK_ETF_MONETARY_FUND_ENTRUST_QUERY = "1-21-13-4-10"; //市场货币ETF当日委托查询
    public static final String STOCK_ETF_MONETARY_FUND_DEAL_QUERY = "1-21-13-4-11"; //市场货币ETF当日成交查询
    public static final String STOCK_ETF_MONETARY_FUND_HIS_ENTRUST_QUERY = "1-21-13-4-12"; //市场货币ETF历史委托查询

    /**
     * The fixed-invest ids are siblings "1-21-54-1" to "-5". None of them is a prefix of another.
     */
    public static final String STOCK_FUND_FIXED_INVEST = "1-21-54-1"; //基金定投
    public static final String STOCK_FUND_FIXED_INVEST_DETAIL = "1-21-54-2"; //基金定投详情页
    public static final String STOCK_FUND_FIXED_UNINVESTED_SETTING = "1-21-54-3"; //基金定投设置
    public static final String AIP_SETTING = "1-21-54-4"; //基金定投 - 设置
    public static final String AIP_PLANS = "1-21-54-5"; //基金定投 - 定投计划列表


    public static final String STOCK_LATE_FUND = "1-21-66";//后端投资
    public static final String STOCK_FUND_COMBINED = "1-21-66-2"; //基金合并
    public static final String STOCK_FUND_SPLIT = "1-21-66-1"; //基金分拆

    //LOF基金
    public static final String STOCK_LOF_FUND = "1-21-51";
    public static final String STOCK_LOF_FUND_SUBSCRIBE = "1-21-51-1"; //认购
    public static final String STOCK_LOF_FUND_PURCHASE = "1-21-51-2"; //申购
    public static final String STOCK_LOF_FUND_REDEEM = "1-21-51-3"; //赎回
    public static final String STOCK_LOF_FUND_ZTG = "1-21-51-4"; //转托管
    public static final String STOCK_LOF_FUND_SPLIT = "1-21-51-5"; //分拆
    public static final String STOCK_LOF_FUND_MERGE = "1-21-51-6"; //合并
    public static final String STOCK_LOF_FUND_QUERY = "1-21-51-7"; //委托查询
    public static final String STOCK_LOF_FUND_DEAL_QUERY = "1-21-51-8"; //成交查询
    public static final String STOCK_LOF_FUND_HIS_QUERY = "1-21-51-9"; //历史委托查询
    public static final String STOCK_LOF_FUND_HIS_DEAL_QUERY = "1-21-51-10"; //历史成交查询
    public static final String STOCK_LOF_FUND_WITHDRAW = "1-21-51-11"; //撤单

    /**
     * One of the word-valued ids. It has no hyphenated path, so no prefix relation ties it to
     * STOCK_TRADE or any other numeric id.
     */
    public static final String STOCK_QUERY = "stock_query"; //查询
    /**
     * The only id in the class whose first segment is 5.
     */
    public static final String TRADE_LOCK = "5-1"; //交易锁
    /**
     * Word value paired with STOCK_TRADE_MARGIN_PBOX's "margin_pbox" further down. Neither relates
     * to the numeric STOCK_TRADE_PBOX "1-21-64".
     */
    public static final String STOCK_TRADE_GENERAL_PBOX = "general_pbox"; //现金管理
    /**
     * Root-level "1-999" is the largest second segment in the class. It is numerically unrelated
     * to the "1-9" ids despite the textual prefix.
     */
    public static final String STOCK_MORE = "1-999"; //更多
    public static final String STOCK_OTHER = "stock_other"; //我的
    /**
     * Extends STOCK_SERACH "1-5", declared near the top.
     */
    public static final String Feed_Back_Activity = "1-5-1"; //意见反馈
    //[begin]融资融券模块
    public static final String STOCK_MARGIN = "1-21-9";
    public static final String STOCK_MARGIN_COMMON_TRADE = "1-21-9-1";
    public static final String STOCK_MARGIN_COMMON_TRADE_BUY = "1-21-9-1-1";
    public static final String STOCK_MARGIN_COMMON_TRADE_SELL = "1-21-9-1-2";
    public static final String STOCK_MARGIN_COMMON_TRADE_MARKET_BUY = "1-21-9-1-3";
    public static final String STOCK_MARGIN_COMMON_TRADE_MARKET_SELL = "1-21-9-1-4";
    public static final String STOCK_MARGIN_COMMON_TRADE_WITHDRAW = "1-21-9-1-5";
    public static final String STOCK_MARGIN_COMMON_TRADE_FUNDS_QUERY = "1-21-9-1-6";
    public static final String STOCK_MARGIN_COMMON_TRADE_STOCK_HODING = "1-21-9-1-7";
    public static final String STOCK_MARGIN_COMMON_TRADE_TODAY_ENTRUST = "1-21-9-1-8";
    public static final String STOCK_MARGIN_COMMON_TRADE_TODAY_DEAL = "1-21-9-1-9";
    public static final String STOCK_MARGIN_COMMON_TRADE_HISTORY_ENTRUST = "1-21-9-1-10";
    public static final String STOCK_MARGIN_COMMON_TRADE_HISTORY_DEAL = "1-21-9-1-11";
    public static final String STOCK_MARGIN_COMMON_TRADE_BILL = "1-21-9-1-12";
    /**
     * Declared before the "-13" id on the next line. As elsewhere, only the literal values count.
     */
    public static final String STOCK_MARGIN_COMMON_TRADE_TODAY_DEAL_COL = "1-21-9-1-14"; //信用融券买回-当日成交
    public static final String STOCK_MARGIN_COMMON_TRADE_HISTORY_DEAL_COL = "1-21-9-1-13"; //信用融券买回-历史成交
    public static final String STOCK_MARGIN_NEWSTOCKS_RATION = "1-21-9-1-15";
    public static final String STOCK_MARGIN_NEWSTOCKS_RATION_QUERY = "1-21-9-1-16";
    public static final String STOCK_MARGIN_NEWSTOCKS_PEIHAO = "1-21-9-1-17";
    public static final String STOCK_MARGIN_NEWSTOCKS_ZQ = "1-21-9-1-18";
    public static final String STOCK_MARGIN_NEWSTOCKS_GUITAI = "1-21-9-1-19";
    public static final String STOCK_MARGIN_NEWSTOCKS_PAY_QUERY = "1-21-9-1-20";
    public static final String STOCK_MARGIN_NEWSTOCKS_TODAY_PURCHASE = "1-21-9-1-21";
    public static final String STOCK_MARGIN_INTEREST_TAX = "1-21-9-1-23";

    /**
     * Financing branch "1-21-9-2". Its children run from -1 to -10 in declaration order.
     */
    public static final String STOCK_MARGIN_FINANCING = "1-21-9-2";
    public static final String STOCK_MARGIN_FINANCING_BUY = "1-21-9-2-1";
    public static final String STOCK_MARGIN_FINANCING_SELL_PAYBACK = "1-21-9-2-2";
    public static final String STOCK_MARGIN_FINANCING_MONEY_PAYBACK = "1-21-9-2-3";
    public static final String STOCK_MARGIN_FINANCING_AVIL_TARGET = "1-21-9-2-4";
    public static final String STOCK_MARGIN_FINANCING_DEBT_DETAIL_QUERY = "1-21-9-2-5";
    public static final String STOCK_MARGIN_FINANCING_DEBT_ALL_QUERY = "1-21-9-2-6";
    public static final String STOCK_MARGIN_FINANCING_DEBT_ALL_STOCKS_QUERY = "1-21-9-2-7";
    public static final String STOCK_MARGIN_WAREHOUSE_RECEIPT = "1-21-9-2-8";
    public static final String STOCK_MARGIN_FINANCING_DEBT_UNFINISH_DETAIL_QUERY = "1-21-9-2-9";
    public static final String STOCK_MARGIN_FINANCING_DEBT_FINISH_DETAIL_QUERY = "1-21-9-2-10";

    /**
     * Securities-loan branch "1-21-9-3". Its children are declared out of order at the end (-8,
     * -12, -10, -11).
     */
    public static final String STOCK_MARGIN_SECURITIES_LOAN = "1-21-9-3";
    public static final String STOCK_MARGIN_SECURITIES_LOAN_SELL = "1-21-9-3-1";
    public static final String STOCK_MARGIN_SECURITIES_LOAN_BUY_BOND_PAYBACK = "1-21-9-3-2";
    public static final String STOCK_MARGIN_SECURITIES_LOAN_NOW_BOND_PAYBACK = "1-21-9-3-3";
    public static final String STOCK_MARGIN_SECURITIES_LOAN_AVIL_TARGET = "1-21-9-3-4";
    public static final String STOCK_MARGIN_SECURITIES_LOAN_DEBT_DETAIL_QUERY = "1-21-9-3-5";
    public static final String STOCK_MARGIN_SECURITIES_LOAN_DEBT_ALL_QUERY = "1-21-9-3-6";
    public static final String STOCK_MARGIN_SECURITIES_LOAN_DEBT_ALL_STOCKS_QUERY = "1-21-9-3-7";
    public static final String STOCK_MARGIN_SECURITIES_LOAN_CLIENT_AVIL_TARGET = "1-21-9-3-8";
    /**
     * "1-21-9-3-12" mirrors STOCK_MARGIN_WAREHOUSE_RECEIPT "1-21-9-2-8" in the financing branch,
     * with a different last number.
     */
    public static final String STOCK_MARGIN_SECURITIES_WAREHOUSE_RECEIPT = "1-21-9-3-12";
    public static final String STOCK_MARGIN_SECURITIES_LOAN_DEBT_UNFINISH_DETAIL_QUERY = "1-21-9-3-10";
    public static final String STOCK_MARGIN_SECURITIES_LOAN_DEBT_FINISH_DETAIL_QUERY = "1-21-9-3-11";

    /**
     * Collateral branch "1-21-9-4" with six children "-1" to "-6" below.
     */
    public static final String STOCK_MARGIN_COLLATERAL_TRANSACTIONS = "1-21-9-4";

    public static final String STOCK_MARGIN_COLLATERAL_TRANSACTIONS_SUBMIT = "1-21-9-4-1";

    public static final String STOCK_MARGIN_COLLATERAL_TRANSACTIONS_BACK = "1-21-9-4-2";

    public static final String STOCK_MARGIN_COLLATERAL_TRANSACTIONS_WITHDRAW = "1-21-9-4-3";

    public static final String STOCK_MARGIN_COLLATERAL_TRANSACTIONS_TARGET_QUERY = "1-21-9-4-4";

    public static final String STOCK_MARGIN_COLLATERAL_TRANSACTIONS_NONE_TRADE_TRANSFER_QUERY = "1-21-9-4-5";

    public static final String STOCK_MARGIN_COLLATERAL_TRANSACTIONS_LOGIN = "1-21-9-4-6";
    //信用账户转账
    public static final String STOCK_MARGIN_CREDIT_CHANGE = "1-21-9-5-20";
    //信用账户可用金额
    public static final String STOCK_MARGIN_CREDIT_QUERY = "1-21-9-5-21";

    /**
     * Parent of the "1-21-9-5-n" ids, numbered from 1 up to 23 but declared in several separate
     * runs around it.
     */
    public static final String STOCK_MARGIN_OTHER = "1-21-9-5";

    public static final String STOCK_MARGIN_OTHER_CREDIT_DEBT_FLOW = "1-21-9-5-1";

    public static final String STOCK_MARGIN_OTHER_CREDIT_CONTRACT_INFO = "1-21-9-5-2";

    public static final String STOCK_MARGIN_OTHER_CREDIT_AGREEMENT_INFO = "1-21-9-5-3";

    public static final String STOCK_MARGIN_OTHER_ALLREADY_FINISH_AGREEMENT_QUERY = "1-21-9-5-4";

    public static final String STOCK_MARGIN_OTHER_UNFINISH_AGREEMENT_QUERY = "1-21-9-5-5";

    public static final String STOCK_MARGIN_OTHER_DEBT_ALL_INFO = "1-21-9-5-6";

    public static final String STOCK_MARGIN_OTHER_ACCOUNT_CASH_DEPOSIT_INFO = "1-21-9-5-7";

    public static final String STOCK_MARGIN_OTHER_DEBT_UPPER_LIMIT_QUERY = "1-21-9-5-8";

    public static final String STOCK_MARGIN_OTHER_DEBT_ASSETS_QUERY = "1-21-9-5-9";

    public static final String STOCK_MARGIN_OTHER_CASH_WILL_PACKBACK_QUERY = "1-21-9-5-10";

    public static final String STOCK_MARGIN_OTHER_INTEREST_INFO_QUERY = "1-21-9-5-11";

    public static final String STOCK_MARGIN_OTHER_CREDIT_STOCKHOLDER_QUERY = "1-21-9-5-12";

    /**
     * The name keeps its mixed-case spelling. Its value follows "-12" in the sequence.
     */
    public static final String STOCK_MARGIN_OTHER_CrEADIT_STOCK_QUERY = "1-21-9-5-13";
    //负债持仓综合查询
    public static final String STOCK_MARGIN_OTHER_DEBT_COMPREHEN_QUERY = "1-21-9-5-17";
    //当日合同
    public static final String STOCK_MARGIN_OTHER_TODAY_CONTRACT = "1-21-9-5-14";
    //利率信息查询
    public static final String STOCK_MARGIN_OTHER_RATE_MESSAGE = "1-21-9-5-15";
    //融资融券资金流水信息查询
    public static final String STOCK_MARGIN_OTHER_MONEY_FLOW = "1-21-9-5-16";
    //负债查询
    public static final String STOCK_MARGIN_OTHER_DEBT_DENGES_QUERY = "1-21-9-5-23";

    /**
     * The three password ids extend "1-21-9-6", for which no field of its own is declared here.
     */
    public static final String STOCK_MARGIN_PASSWORD_TRADE = "1-21-9-6-1";

    public static final String STOCK_MARGIN_PASSWORD_FUND = "1-21-9-6-2";

    public static final String STOCK_MARGIN_PASSWORD_COMMUN = "1-21-9-6-3";

    /**
     * The four "1-21-9-7-n" query ids extend MARGIN_RISKANALYSIS "1-21-9-7", declared near the end
     * of the class.
     */
    public static final String STOCK_MARGIN_CONTRACT_QUERY = "1-21-9-7-2";

    public static final String STOCK_MARGIN_REFER_QUERY = "1-21-9-7-4";

    public static final String STOCK_FINANCING_CONTRACT_QUERY = "1-21-9-7-1";

    public static final String STOCK_FINANCING_REFER_QUERY = "1-21-9-7-3";

    /**
     * The renewal (-2), entrust query (-3) and credit application (-1) ids share the "1-21-9-8"
     * prefix.
     */
    public static final String STOCK_MARGIN_OTHER_CONTRACT_RENEWAL = "1-21-9-8-2";

    public static final String STOCK_MARGIN_OTHER_CONTRACT_ENTRUST_QUERY = "1-21-9-8-3";

    public static final String STOCK_MARGIN_OTHER_CREDIT_APPLICATION = "1-21-9-8-1";


    //转融通
    public static final String STOCK_REFINANCE = "1-21-22";
    public static final String STOCK_REFINANCE_LOAN = "1-21-22-1";
    public static final String STOCK_REFINANCE_LOAN_TRADE = "1-21-22-1-1";
    public static final String STOCK_REFINANCE_LOAN_AHEAD_RETURN = "1-21-22-1-2";
    public static final String STOCK_REFINANCE_LOAN_AGREE_REFER = "1-21-22-1-3";
    public static final String STOCK_REFINANCE_LOAN_WITHDRAW = "1-21-22-1-4";
    public static final String STOCK_REFINANCE_LOAN_CONTRACT = "1-21-22-1-5";
    public static final String STOCK_REFINANCE_LOAN_TODAY_ENTRUST = "1-21-22-1-6";
    public static final String STOCK_REFINANCE_LOAN_TODAY_DEAL = "1-21-22-1-7";
    public static final String STOCK_REFINANCE_LOAN_HIS_CONTRACT = "1-21-22-1-8";
    public static final String STOCK_REFINANCE_LOAN_HIS_ENTRUST = "1-21-22-1-9";
    public static final String STOCK_REFINANCE_LOAN_HIS_DEAL = "1-21-22-1-10";
    public static final String STOCK_REFINANCE_LOAN_USER_MESSAGE = "1-21-22-1-11";
    public static final String STOCK_REFINANCE_CONVENTION = "1-21-22-2";
    public static final String STOCK_REFINANCE_CONVENTION_RZ = "1-21-22-2-1";
    public static final String STOCK_REFINANCE_CONVENTION_RQ = "1-21-22-2-2";
    public static final String STOCK_REFINANCE_CONVENTION_ENTRUST = "1-21-22-2-3";
    public static final String STOCK_REFINANCE_CONVENTION_WITHDRAW = "1-21-22-2-4";
    public static final String STOCK_REFINANCE_CONVENTION_REFER = "1-21-22-2-5";
    public static final String STOCK_REFINANCE_CONVENTION_RETURN = "1-21-22-2-6";
    public static final String STOCK_REFINANCE_CONVENTION_EXCHANGE = "1-21-22-2-7";
    public static final String STOCK_REFINANCE_CONVENTION_CONTRACT = "1-21-22-2-8";
    public static final String STOCK_REFINANCE_CONVENTION_HIS_ENTRUST = "1-21-22-2-9";
    public static final String STOCK_REFINANCE_CONVENTION_HIS_CONTRACT = "1-21-22-2-10";
    public static final String STOCK_REFINANCE_SPECIAL = "1-21-22-3";
    public static final String STOCK_REFINANCE_SPECIAL_BUY = "1-21-22-3-1";
    public static final String STOCK_REFINANCE_SPECIAL_SELL = "1-21-22-3-2";
    public static final String STOCK_REFINANCE_SPECIAL_MONEY_QUERY = "1-21-22-3-3";
    public static final String STOCK_REFINANCE_SPECIAL_STOCK_QUERY = "1-21-22-3-4";


    //[start]场外
    public static final String STOCK_OTC = "1-21-21";
    public static final String STOCK_OTC_SECURITIES = "1-21-21-1";

    public static final String STOCK_OTC_SECURITIES_OPEN = "1-21-21-1-1";

    public static final String STOCK_OTC_SECURITIES_INFO = "1-21-21-1-2";

    public static final String STOCK_OTC_SECURITIES_PURCHASE = "1-21-21-1-4";

    public static final String STOCK_OTC_SECURITIES_REDEEM = "1-21-21-1-5";

    public static final String STOCK_OTC_SECURITIES_MONEY = "1-21-21-1-6";

    /**
     * Numbered "-3" but declared after "-4" to "-6", with no effect on its value.
     */
    public static final String STOCK_OTC_SECURITIES_SUBSCRIPTION = "1-21-21-1-3";

    public static final String STOCK_OTC_SECURITIES_PR_ENTRUST = "1-21-21-1-7";

    public static final String STOCK_OTC_SECURITIES_PR_WITHDRAW = "1-21-21-1-8";

    public static final String STOCK_OTC_SECURITIES_PR_ENTRUST_HISTROY = "1-21-21-1-9";

    public static final String STOCK_OTC_SECURITIES_TRADE_ENTRUST = "1-21-21-1-10";

    public static final String STOCK_OTC_SECURITIES_TRADE_ENTRUST_HISTROY = "1-21-21-1-11";

    public static final String STOCK_OTC_SECURITIES_TRADE_DEAL = "1-21-21-1-12";

    public static final String STOCK_OTC_SECURITIES_TRADE_DEAL_HISTROY = "1-21-21-1-13";

    public static final String STOCK_OTC_SECURITIES_DELIVERY_HISTROY = "1-21-21-1-14";

    public static final String STOCK_OTC_SECURITIES_INTENTION_BUY = "1-21-21-1-15";

    public static final String STOCK_OTC_SECURITIES_INTENTION_SALE = "1-21-21-1-16";

    public static final String STOCK_OTC_SECURITIES_DEFINITE_BUY = "1-21-21-1-17";

    public static final String STOCK_OTC_SECURITIES_DEFINITE_SALE = "1-21-21-1-18";

    public static final String STOCK_OTC_SECURITIES_PRICE_BUY = "1-21-21-1-19";

    public static final String STOCK_OTC_SECURITIES_PRICE_SALE = "1-21-21-1-20";

    public static final String STOCK_OTC_SECURITIES_WITHDRAW = "1-21-21-1-21";

    public static final String STOCK_OTC_SECURITIES_QUOTE = "1-21-21-1-22";

    public static final String STOCK_OTC_SECURITIES_SUBSCRIBE_SUBSCRIPTION = "1-21-21-1-23";

    public static final String STOCK_OTC_SECURITIES_SUBSCRIBE_PURCHASE = "1-21-21-1-24";

    public static final String STOCK_OTC_SECURITIES_SUBSCRIBE_REDEEM = "1-21-21-1-25";

    public static final String STOCK_OTC_SECURITIES_SUBSCRIBE_WITHDRAW = "1-21-21-1-26";

    /**
     * The SC_ ids continue "1-21-21-1" at -29 to -31. SECURITIES_OPEN_FOR_SC "-28" and MY_FINANCE
     * "-35", declared much later, share the same parent.
     */
    public static final String SC_STOCK_OTC_SECURITIES_SUBSCRIPTION = "1-21-21-1-29";

    public static final String SC_STOCK_OTC_SECURITIES_PURCHASE = "1-21-21-1-30";

    public static final String SC_STOCK_OTC_SECURITIES_REDEEM = "1-21-21-1-31";

    public static final String STOCK_OTC_AFFIANCE = "1-21-21-2";

    public static final String STOCK_OTC_AFFIANCE_OPEN = "1-21-21-2-1";

    public static final String STOCK_OTC_AFFIANCE_INFO = "1-21-21-2-2";

    public static final String STOCK_OTC_AFFIANCE_SUBSCRIPTION = "1-21-21-2-3";

    public static final String STOCK_OTC_AFFIANCE_SHARE = "1-21-21-2-4";

    public static final String STOCK_OTC_AFFIANCE_ENTRUST = "1-21-21-2-5";

    public static final String STOCK_OTC_AFFIANCE_WITHDRAW = "1-21-21-2-6";

    public static final String STOCK_OTC_AFFIANCE_ENTRUST_HISTROY = "1-21-21-2-7";

    public static final String STOCK_OTC_AFFIANCE_DELIVERY = "1-21-21-2-8";

    /**
     * Bank branch "1-21-21-3". BANK_FINANCIAL_SUBSCRIPTION "1-21-21-3-15", declared near the end,
     * also belongs here.
     */
    public static final String STOCK_OTC_BANK = "1-21-21-3";

    public static final String STOCK_OTC_BANK_OPEN = "1-21-21-3-1";

    public static final String STOCK_OTC_BANK_INFO = "1-21-21-3-2";

    public static final String STOCK_OTC_BANK_SUBSCRIPTION = "1-21-21-3-3";

    public static final String STOCK_OTC_BANK_PURCHASE = "1-21-21-3-4";

    public static final String STOCK_OTC_BANK_REDEEM = "1-21-21-3-5";

    public static final String STOCK_OTC_BANK_EARMARK_REDEEM = "1-21-21-3-6";

    public static final String STOCK_OTC_BANK_SHARE = "1-21-21-3-7";

    public static final String STOCK_OTC_BANK_PR_ENTRUST = "1-21-21-3-8";

    public static final String STOCK_OTC_BANK_PR_WITHDRAW = "1-21-21-3-9";

    public static final String STOCK_OTC_BANK_PR_ENTRUST_HISTROY = "1-21-21-3-10";

    public static final String STOCK_OTC_BANK_TRADE_ENTRUST = "1-21-21-3-11";

    public static final String STOCK_OTC_BANK_TRADE_ENTRUST_HISTROY = "1-21-21-3-12";

    public static final String STOCK_OTC_BANK_TRADE_DEAL_HISTROY = "1-21-21-3-13";

    public static final String STOCK_OTC_BANK_DELIVERY_HISTROY = "1-21-21-3-14";

    /**
     * Despite BANK in their names, this id and the next two extend TRANS_OTC_HOME_ACTIVITY
     * "1-21-21-5-9", not STOCK_OTC_BANK "1-21-21-3".
     */
    public static final String STOCK_OTC_BANK_SELL_INTENTION = "1-21-21-5-9-2";

    public static final String STOCK_OTC_BANK_SELL_PRICE = "1-21-21-5-9-4";

    public static final String STOCK_OTC_BANK_SELL_DEAL = "1-21-21-5-9-6";

    /**
     * Service branch "1-21-21-4" with six children "-1" to "-6".
     */
    public static final String STOCK_OTC_SERVICE = "1-21-21-4";

    public static final String STOCK_OTC_SERVICE_ENTRUST = "1-21-21-4-1";

    public static final String STOCK_OTC_SERVICE_UNSUBSCRIBE = "1-21-21-4-2";

    public static final String STOCK_OTC_SERVICE_CANCEL = "1-21-21-4-3";

    public static final String STOCK_OTC_SERVICE_HOLDQUERY = "1-21-21-4-4";

    public static final String STOCK_OTC_SERVICE_BUYFLOWQUERY = "1-21-21-4-5";

    public static final String STOCK_OTC_SERVICE_HISTORY_BUYFLOWQUERY = "1-21-21-4-6";

    public static final String STOCK_OTC_TRANS = "1-21-21-5";

    public static final String STOCK_OTC_TRANS_HOLD = "1-21-21-5-1";

    public static final String STOCK_OTC_TRANS_NAV_DETAIL = "1-21-21-5-2";

    public static final String STOCK_OTC_TRANS_RENGOU = "1-21-21-5-4";

    public static final String STOCK_OTC_TRANS_SHENGOU = "1-21-21-5-5";

    public static final String STOCK_OTC_TRANS_SHUIHUI = "1-21-21-5-6";

    public static final String STOCK_OTC_TRANS_ENTRUST_QUERY = "1-21-21-5-7";

    public static final String STOCK_OTC_TRANS_DEAL_QUERY = "1-21-21-5-8";

    /**
     * The "1-21-21-5-9-n" children interleave across two blocks: trans ids take 1, 3, 5 and 8, the
     * bank-named ids take 2, 4 and 6.
     */
    public static final String STOCK_OTC_TRANS_PRICED_BUY = "1-21-21-5-9-1";

    public static final String STOCK_OTC_TRANS_INTENTION_BUY = "1-21-21-5-9-5";

    public static final String STOCK_OTC_TRANS_DEALED_BUY = "1-21-21-5-9-3";

    /**
     * Extends STOCK_OTC_TRANS_ENTRUST_QUERY "1-21-21-5-7" by one more segment.
     */
    public static final String STOCK_OTC_TRANS_QUERY = "1-21-21-5-7-1";

    public static final String STOCK_OTC_TRANS_TRANSFER_NAV_DETAIL = "1-21-21-5-9-8";

    public static final String STOCK_OTC_RISK_VIEW = "1-21-21-5-10";
    //[end]场外

    //[start]新三板
    public static final String NEEQ_STOCK_MAIN_ACTIVITY = "1-21-30-1-1";
    public static final String NEEQ_ENTRUEST_QUERY = "1-21-30-1-1-2";// 委托查询
    public static final String NEEQ_DECLARE_QUERY = "1-21-30-1-1-3";// 申报查询
    public static final String NEEQ_DEAL_QUERY = "1-21-30-1-1-4";// 成交查询

    public static final String NEEQ_NEWTHRIDMARKET_FIXPRICE_BUY = "1-21-30-1-2";// 新三板定价买入
    public static final String NEEQ_NEWTHRIDMARKET_FIXPRICE_SELL = "1-21-30-1-3";// 新三板定价卖出

    public static final String NEEQ_NEWTHRID_MARKET_CONFIRM_BUY = "1-21-30-1-4";// 新三板确价买入
    public static final String NEEQ_NEWTHRID_MARKET_CONFIRM_SELL = "1-21-30-1-5";// 新三板确价卖出

    public static final String NEEQ_SHARE_TRANSFEREACH_BUY = "1-21-30-1-6";// 新三板协议转让买入
    public static final String NEEQ_SHARE_TRANSFEREACH_SELL = "1-21-30-1-7";// 新三板协议转让卖出
    //[end]新三板

    public static final String STOCK_SHARE_MAIN = "1-21-30";
    public static final String STOCK_SHARE_LIMIT_BUY = "1-21-30-10"; //限价买入
    public static final String STOCK_SHARE_LIMIT_SELL = "1-21-30-11"; //限价卖出
    public static final String STOCK_SHARE_LIMIT_LIANGWANG_BUY = "1-21-30-16"; //两网限价买入
    public static final String STOCK_SHARE_LIMIT_LIANGWANG_SELL = "1-21-30-17"; //两网限价卖出
    public static final String STOCK_SHARE_EACH_BUY = "1-21-30-12"; //两网协议买入
    public static final String STOCK_SHARE_EACH_SELL = "1-21-30-13"; //两网协议卖出
    public static final String STOCK_SHARE_DBUY = "1-21-30-3"; //场外定价买入
    public static final String STOCK_SHARE_DSALE = "1-21-30-4"; //场外定价卖出
    public static final String STOCK_SHARE_SBUY = "1-21-30-5"; //场外询价买入
    public static final String STOCK_SHARE_SSALE = "1-21-30-6"; //场外询价卖出
    public static final String STOCK_SHARE_ENTRUST = "1-21-30-7"; //委托查询
    /**
     * Detail ids such as this one and STOCK_SHARE_QUOTE_DETAIL repeat their parent's label. Only
     * the extra "-1" segment tells them apart.
     */
    public static final String STOCK_SHARE_ENTRUST_DETAIL = "1-21-30-7-1"; //委托查询
    public static final String STOCK_SHARE_QUOTE = "1-21-30-8"; //行情查询
    public static final String STOCK_SHARE_QUOTE_DETAIL = "1-21-30-8-1"; //行情查询
    public static final String STOCK_SHARE_WITHDRAW = "1-21-30-9"; //委托撤单
    public static final String STOCK_SHARE_WITHDRAW_DETAIL = "1-21-30-9-1"; //撤单


    public static final String STOCK_SHARE_HOLD_QUERY = "1-21-30-14";//持仓查询
    public static final String STOCK_SHARE_DEAL_QUERY = "1-21-30-15";//成交查询
    public static final String STOCK_SHARE_TODAY_DEAL_QUERY = "1-21-30-18";//今日成交
    public static final String STOCK_SHARE_HISTORY_ENTRUST_QUERY = "1-21-30-19";//历史委托

    /**
     * Root-level "1-48", outside the "1-21-30" tree its name might suggest.
     */
    public static final String STOCK_SHARE_TRANSFER_SORT = "1-48"; //交易转分仓持仓查询
    /**
     * A separate "1-21-8" tree. Its comments share the 新三板 label with the "1-21-30" ids, but no
     * prefix joins the two trees.
     */
    public static final String STOCK_THREE_MAIN = "1-21-8"; //新三板首页
    public static final String STOCK_THREE_YBUY = "1-21-8-1"; //新三板议价买入
    public static final String STOCK_THREE_YSALE = "1-21-8-2"; //新三板议价卖出
    public static final String STOCK_THREE_DBUY = "1-21-8-3"; //新三板定价买入
    public static final String STOCK_THREE_DSALE = "1-21-8-4"; //新三板定价卖出
    public static final String STOCK_THREE_SBUY = "1-21-8-5"; //新三板搜索买入
    public static final String STOCK_THREE_SSALE = "1-21-8-6"; //新三板搜索卖出
    public static final String STOCK_THREE_ENTRUST = "1-21-8-7"; //新三板委托查询
    public static final String STOCK_THREE_ENTRUST_DETAIL = "1-21-8-7-1"; //新三板委托查询
    public static final String STOCK_THREE_QUOTE = "1-21-8-8"; //新三板行情查询
    public static final String STOCK_THREE_QUOTE_DETAIL = "1-21-8-8-1"; //新三板行情查询
    public static final String STOCK_THREE_WITHDRAW = "1-21-8-9"; //新三板撤单查询
    public static final String STOCK_THREE_WITHDRAW_DETAIL = "1-21-8-9-1"; //新三板撤单查询

    /**
     * The only numeric id with an underscore. Splitting on "-" yields "1" and "50_3", so code that
     * parses segments as integers fails on it.
     */
    public static final String STOCK_MULTIFINAN_PRODUCT_MORE_LIST = "1-50_3";
    /**
     * Parent of the "1-21-7-n" ids, several of which have "-1" detail children.
     */
    public static final String STOCK_MULTIBANK_MAIN = "1-21-7"; //多银行账户首页

    public static final String STOCK_MULTIBANK_ACCOUNT = "1-21-7-1"; //银行账户信息查询
    public static final String STOCK_MULTIBANK_ACCOUNT_DETAIL = "1-21-7-1-1"; //银行账户信息查询

    public static final String STOCK_MULTIBANK_IN = "1-21-7-2"; //银行转证券
    public static final String STOCK_MULTIBANK_OUT = "1-21-7-3"; //证券转银行
    public static final String STOCK_MULTIBANK_ZPHZ = "1-21-7-4"; //账户户内转账
    public static final String STOCK_MULTIBANK_YJHJ = "1-21-7-5"; //一键回家

    public static final String STOCK_MULTIBANK_TODAY = "1-21-7-6"; //当日流水
    public static final String STOCK_MULTIBANK_TODAY_DETAIL = "1-21-7-6-1"; //当日流水

    public static final String STOCK_MULTIBANK_TRANSFER = "1-21-7-7"; //多银行资金查询
    public static final String STOCK_MULTIBANK_TRANSFER_DETAIL = "1-21-7-7-1"; //多银行资金查询

    public static final String STOCK_MULTIBANK_BALANCE = "1-21-7-8"; //银行账户现金查询

    public static final String STOCK_BANK_MAIN = "1-21-6"; //签约银行账户首页
    /**
     * Same label as STOCK_MULTIBANK_IN, but "1-21-6-1" against "1-21-7-2". The two bank trees are
     * distinct values.
     */
    public static final String STOCK_BANK_IN = "1-21-6-1"; //银行转证券
    public static final String STOCK_BANK_OUT = "1-21-6-2"; //证券转银行
    public static final String STOCK_BANK_TODAY_FLOW = "1-21-6-3"; //当日流水
    public static final String STOCK_BANK_BALANCE = "1-21-6-4"; //查询银行余额
    public static final String STOCK_BANK_HIS_FLOW = "1-21-6-5"; //历史流水
    /**
     * Another "1-21-4" child, declared outside the main block of them.
     */
    public static final String STOCK_ASSIGN_TRADE = "1-21-4-34"; //分仓交易

    public static final String STOCK_NEWBOND = "1-21-70"; //可转债申赎
    public static final String STOCK_YING_KUI = "1-67"; //盈亏查询
    public static final String STOCK_MY_INFORMATION = "1-33"; //我的信息
    public static final String STOCK_PRODUCT_CENTER = "1-34"; //产品中心
    public static final String STOCK_HK_SH_QUOTE = "1-36";//沪港通相关股票查询
    public static final String STOCK_HK_SZ_QUOTE = "1-68";//深港通行情
    /**
     * Parent of STOCK_SH_VOTE_DETAILS "-1" and STOCK_SZ_VOTE_DETAILS "-2", declared a few lines
     * below.
     */
    public static final String STOCK_VOTE_DETAILS = "1-21-4-37";//股东投票
    public static final String STOCK_BOND = "1-21-67"; //可质押债交易
    public static final String STOCK_BOND_REPURCHASE = "1-21-67-1"; //可质押债购回
    public static final String STOCK_BOND_PURCHASE = "1-21-67-2"; //可质押债申购
    public static final String STOCK_SZ_VOTE_DETAILS = "1-21-4-37-2";//深证股东投票
    public static final String STOCK_SH_VOTE_DETAILS = "1-21-4-37-1";//上证股东投票

    /**
     * Parent of the interleaved "1-21-21-5-9-n" ids from both the trans and bank-named fields.
     */
    public static final String TRANS_OTC_HOME_ACTIVITY = "1-21-21-5-9";//场外转仓主界面

    public static final String STOCK_DATA = "1-93";  // 数据服务

    public static final String STOCK_FUND_MAX_REDEEM = "1-21-5-14";//货币基金最大赎回额度
    /**
     * "1-21-4-36" and NET_VOTE_MEETING "1-21-69" are separate trees. Only the latter has
     * NET_VOTE_DETAILS "1-21-69-4" under it.
     */
    public static final String STOCK_VOTE_MEETING = "1-21-4-36";//网络投票股东大会
    public static final String NET_VOTE_MEETING = "1-21-69";//网络投票
    public static final String NET_VOTE_DETAILS = "1-21-69-4";//网络投票详情
    public static final String STOCK_FUND_OPEN_ACCOUNT_DEAL = "1-21-5-17";//基金开户处理
    public static final String STOCK_MULTIACCOUNT = "1-21-10";//多账户进入交易

    /**
     * Extends STOCK_FUNCTION_GUIDE_QUOTE "1-21-31" on the following line.
     */
    public static final String STOCK_QUOTE_LIST = "1-21-31-1";//行情列表
    public static final String STOCK_FUNCTION_GUIDE_QUOTE = "1-21-31";//行情功能指引
    public static final String STOCK_FUNCTION_GUIDE_TRADE = "1-21-32";//交易功能指引
    /**
     * Parent of a two-level tree: fund transfer "-1" with in/out children, and account transfer
     * "-2" with cash/securities children.
     */
    public static final String STOCK_TRADE_PBOX = "1-21-64";//代理配售划款
    public static final String STOCK_TRADE_PBOX_FUND_TRANSFER = "1-21-64-1";//资金划转
    public static final String STOCK_TRADE_PBOX_FUND_TRANSFER_IN = "1-21-64-1-1";//资金划转转入
    public static final String STOCK_TRADE_PBOX_FUND_TRANSFER_OUT = "1-21-64-1-2";//资金划转转出
    public static final String STOCK_TRADE_PBOX_ASSET_ACCOUNT_TRANSFER = "1-21-64-2";//资产账户递托管划转
    public static final String STOCK_TRADE_PBOX_FUND_ACCOUNT_TRANSFER = "1-21-64-2-1";//现金过户
    public static final String STOCK_TRADE_PBOX_STOCK_ACCOUNT_TRANSFER = "1-21-64-2-2";//证券过户
    /**
     * Word value with no numeric path, unlike STOCK_TRADE_PBOX on the lines above.
     */
    public static final String STOCK_TRADE_MARGIN_PBOX = "margin_pbox";//代理配售划款信用

    /**
     * Continues the "1-21-21-1" OTC securities branch as "-35". FINANCE_TRADE_LIST extends it one
     * level deeper.
     */
    public static final String MY_FINANCE = "1-21-21-1-35";  //我理财
    public static final String FINANCE_TRADE_LIST = "1-21-21-1-35-1";  //理财交易列表

    //文化产权
    public static final String CULTURAL_DELIVERY_APPLICATION = "1-21-40"; //提货申请
    public static final String CULTURAL_DELIVERY_APPLICATION_QUERY = "1-21-41"; //提货申请查询
    public static final String CULTURAL_TRADE_BUY = "1-21-43"; //买入
    public static final String CULTURAL_TRADE_SELL = "1-21-44"; //卖出

    //沪港通
    public static final String STOCK_HK_SH_TRADE = "1-21-39";
    public static final String STOCK_HK_SH_TRADE_BUY = "1-21-39-1"; //买入
    public static final String STOCK_HK_SH_TRADE_SELL = "1-21-39-2"; //卖出
    public static final String STOCK_HK_SH_TRADE_WITHDRAW = "1-21-39-3"; //撤单
    public static final String STOCK_HK_SH_TRADE_VOTE_DECLARATION = "1-21-39-4"; //投票申报
    public static final String STOCK_HK_SH_TRADE_COMAPNY_ACTION_DECLARATION = "1-21-39-5"; //公司行为申报
    public static final String STOCK_HK_SH_TRADE_FUNDS_QUERY = "1-21-39-8"; //资金查询
    public static final String STOCK_HK_SH_TRADE_HIS_DEAL = "1-21-39-11"; //历史成交
    public static final String STOCK_HK_SH_TRADE_AMOUNT_QUERY = "1-21-39-14"; //额度查询
    public static final String STOCK_HK_SH_TRADE_EXCHANGE_RATE_QUERY = "1-21-39-15"; //汇率查询
    public static final String STOCK_HK_SH_TRADE_FRACTION_SELL = "1-21-39-21"; //零股卖出
    public static final String STOCK_HK_SH_TRADE_FRACTION_BUY = "1-21-39-22"; //零股买入

    //深港通
    public static final String STOCK_HK_SZ_TRADE = "1-21-58";
    public static final String STOCK_HK_SZ_TRADE_BUY = "1-21-58-1"; //买入
    public static final String STOCK_HK_SZ_TRADE_SELL = "1-21-58-2"; //卖出
    public static final String STOCK_HK_SZ_TRADE_WITHDRAW = "1-21-58-3"; //撤单
    public static final String STOCK_HK_SZ_TRADE_FUNDS_QUERY = "1-21-58-7"; //资金查询
    public static final String STOCK_HK_SZ_TRADE_HIS_DEAL = "1-21-58-10"; //历史成交
    public static final String STOCK_HK_SZ_TRADE_VOTE_DECLARATION = "1-21-58-25"; //投票申报
    public static final String STOCK_HK_SZ_TRADE_COMAPNY_ACTION_DECLARATION = "1-21-58-26"; //公司行为申报
    public static final String STOCK_HK_SZ_TRADE_FRACTION_SELL = "1-21-58-27"; //零股卖出
    public static final String STOCK_HK_SZ_VOTE_WITHDRAW = "1-21-58-31"; //投票撤单
    public static final String STOCK_HK_SZ_COMPANY_WITHDRAW = "1-21-58-32"; //公司行为撤单

    //股票质押
    public static final String STOCK_NEW_TRADE = "1-21-49";
    public static final String STOCK_NEW_TRADE_AGGREMENT = "1-21-49-0";
    public static final String STOCK_NEW_TRADE_AGGREMENT_QUESTION = "1-21-49-0-0";
    public static final String STOCK_NEW_TRADE_AGGREMENT_VIEW = "1-21-49-0-1";
    public static final String STOCK_NEW_TRADE_ZHIYA = "1-21-49-1";
    public static final String STOCK_NEW_TRADE_DAN = "1-21-49-2";
    public static final String STOCK_NEW_TRADE_BACK = "1-21-49-3";
    public static final String STOCK_NEW_TRADE_CHEDAN = "1-21-49-4";
    public static final String STOCK_NEW_TRADE_NEWBUY = "1-21-49-5";
    public static final String STOCK_NEW_TRADE_NEW_QUERY = "1-21-49-6";
    public static final String STOCK_NEW_TRADE_ZHIYA_QUERY = "1-21-49-7";
    public static final String STOCK_NEW_TRADE_CURRENT_QUERY = "1-21-49-8";
    public static final String STOCK_NEW_TRADE_HISTORY_QUERY = "1-21-49-9";
    public static final String STOCK_NEW_TRADE_BIAO_QUERY = "1-21-49-10";
    public static final String STOCK_NEW_TRADE_RONGZI_QUERY = "1-21-49-11";

    /**
     * Mirrors the pledge tree's numbering from "-0" to "-11" under "1-21-50".
     */
    public static final String STOCK_QUICK_TRADE = "1-21-50";
    public static final String STOCK_QUICK_TRADE_AGGREMENT = "1-21-50-0";
    public static final String STOCK_QUICK_TRADE_INIT = "1-21-50-1";
    public static final String STOCK_QUICK_TRADE_BUCHONG = "1-21-50-2";
    public static final String STOCK_QUICK_TRADE_BACK = "1-21-50-3";
    public static final String STOCK_QUICK_TRADE_CHEDAN = "1-21-50-4";
    public static final String STOCK_QUICK_TRADE_NEWBUY = "1-21-50-5";
    public static final String STOCK_QUICK_TRADE_NEW_QUERY = "1-21-50-6";
    public static final String STOCK_QUICK_TRADE_ZHIYA_QUERY = "1-21-50-7";
    public static final String STOCK_QUICK_TRADE_NOEND_QUERY = "1-21-50-8";
    public static final String STOCK_QUICK_TRADE_END_QUERY = "1-21-50-9";
    public static final String STOCK_QUICK_TRADE_BIAO_QUERY = "1-21-50-10";
    public static final String STOCK_QUICK_TRADE_RONGZI_QUERY = "1-21-50-11";

    public static final String STOCK_NEWSTOCK = "1-21-52"; //新股

    //大宗交易
    public static final String STOCK_BLOCK_TRADE = "1-21-53";
    public static final String STOCK_BLOCK_TRADE_INTENTION_BUY = "1-21-53-1";
    public static final String STOCK_BLOCK_TRADE_INTENTION_SELL = "1-21-53-2";
    public static final String STOCK_BLOCK_TRADE_PRICE_BUY = "1-21-53-3";
    public static final String STOCK_BLOCK_TRADE_PRICE_SELL = "1-21-53-4";
    public static final String STOCK_BLOCK_TRADE_CONFIRM_BUY = "1-21-53-5";
    public static final String STOCK_BLOCK_TRADE_CONFIRM_SELL = "1-21-53-6";
    public static final String STOCK_BLOCK_TRADE_WITHDRAW = "1-21-53-7";
    public static final String STOCK_BLOCK_TRADE_QUERY = "1-21-53-8";
    public static final String STOCK_BLOCK_TRADE_DEAL_QUERY = "1-21-53-9";
    public static final String STOCK_BLOCK_TRADE_HIS_QUERY = "1-21-53-10";
    public static final String STOCK_BLOCK_TRADE_HIS_DEAL_QUERY = "1-21-53-11";
    public static final String STOCK_BLOCK_TRADE_QUOTE = "1-21-53-12";
    public static final String STOCK_BLOCK_TRADE_AFTER_PRICE_BUY = "1-21-53-13";
    public static final String STOCK_BLOCK_TRADE_AFTER_PRICE_SELL = "1-21-53-14";

    public static final String STOCK_NATIONAL_DEBT = "1-21-65";//国债逆回购
    /**
     * Child of STOCK_NATIONAL_DEBT on the line above, with the same label.
     */
    public static final String STOCK_NATIONAL_DEBT_TRADE = "1-21-65-1";//国债逆回购

    /**
     * Parent of STOCK_PRICE_TRADE "1-21-55-1", its only child in this class.
     */
    public static final String STOCK_PRICE = "1-21-55";
    public static final String STOCK_PRICE_TRADE = "1-21-55-1";

    public static final String ACCOUNT_ANALYSIS = "1-76"; //账户分析

    // 盘后定价
    public static final String KCB_PAN_HOU_TRADE = "1-21-80"; //科创板盘后定价交易
    /**
     * Extends KCB_PAN_HOU_TRADE "1-21-80" as "-2".
     */
    public static final String KCB_PAN_HOU_QUERY = "1-21-80-2"; //科创板盘后定价
    /**
     * Child of PROMISE_REPURCHASE "1-21-59", declared on the next line.
     */
    public static final String INITIAL_APPLY = "1-21-59-1"; //首发申请
    public static final String PROMISE_REPURCHASE = "1-21-59"; //承诺回购

    //主界面H5传值
    public static final String ACCOUNT_MANAGER = "account_manager"; //账户管理
    public static final String GENERAL = "general"; //普通
    public static final String MARGIN = "margin"; //信用
    public static final String OPTION = "option"; //期权
    public static final String FUTURES = "futures"; //期货
    public static final String GENERAL_STOCK_QUERY = "general_stock_query"; //普通查询
    public static final String GENERAL_STOCK_OTHER = "general_stock_other"; //普通其他
    public static final String GENERAL_HUGANGTONG_TRADE = "general_hugangtong_trade"; //沪港通交易
    public static final String GENERAL_HUGANGTONG_QUERY = "general_hugangtong_query"; //沪港通查询
    public static final String GENERAL_SHENGANGTONG_TRADE = "general_shengangtong_trade"; //深港通交易
    public static final String GENERAL_SHENGANGTONG_QUERY = "general_shengangtong_query"; //深港通查询
    public static final String GENERAL_NETVOTE_QUERY = "general_netvote_query"; //网络投票查询
    public static final String DAILY_CHECKING = "1-74";// 晨检
    /**
     * Its path places it under STOCK_ABOUT "1-91", two lines below, not under
     * STOCK_DAILYTRADER_MAIN "1-24".
     */
    public static final String STOCK_DAILYTRADER_LOGIN = "1-91-1";     //登录
    public static final String STOCK_DAILYTRADER_MAIN = "1-24";     //主页
    public static final String STOCK_ABOUT = "1-91";  //关于
    public static final String STOCK_REALTIME_INFO = "1-44";  //实时消息列表页面
    /**
     * USER_MESSAGE "1-876", USER_LOGIN "1-875" and USER_INFO_WEB "1-874" use three-digit second
     * segments. They are unrelated to STOCK_USER_MESSAGE "1-3-1".
     */
    public static final String USER_MESSAGE = "1-876";// 用户信息
    public static final String USER_LOGIN = "1-875";//  用户登录
    public static final String SECURITIES_OPEN_FOR_SC = "1-21-21-1-28"; //场外基金经纪业务资格
    //融合H5
    public static final String BROWSER_HYBIRD = "1-26";  //融合H5
    public static final String FRIEND_RECOMMEND = "1-28";  //好友推荐
    public static final String HT_MESSAGE_CENTER = "1-9-1-1";//消息中心主页聊天
    public static final String HS_MESSAGE_CENTER = "1-9-1-2";//消息中心主页消息推送

    /**
     * Shares "1-21-17-7" with STOCK_XJB_REGISTER, while STOCK_XJB "1-21-17" carries the same
     * homepage label. Equality tests on "1-21-17-7" match both names.
     */
    public static final String XJB2_HOME = "1-21-17-7";  //现金宝首页
    public static final String XJB2_INCOMES = "1-21-17-1";  //现金宝收益
    public static final String XJB2_SETTING = "1-21-17-8";  //现金宝设置
    /**
     * XJB2_HELP_INFO "1-21-17-16-1" extends this id. Both sit in the STOCK_XJB tree.
     */
    public static final String XJB2_HELP = "1-21-17-16";  //现金宝帮助
    public static final String XJB2_HELP_INFO = "1-21-17-16-1";  //现金宝帮助详细
    public static final String XJB2_PRODUCT_INFO = "1-21-17-17";  //现金宝产品说明
    public static final String XJB2_CANCEL_RESER = "1-21-17-14";  //撤销预约
    /**
     * Same label as STOCK_XJB_QUICK_TAKE, but "1-21-17-15" against "1-21-17-10".
     */
    public static final String XJB2_TAKE_MONEY = "1-21-17-15";  //快速取现
    //e钱包
    public static final String STOCK_MONEY_NEW_WALLET = "1-21-73-1"; //e钱包首页
    public static final String STOCK_MONEY_NEW_WALLET_PAGE = "1-21-73"; //e钱包
    public static final String STOCK_MONEY_NEW_DETAILS = "1-21-73-2"; //e钱包详情

    //E 转入
    public static final String STOCK_MONEY_NE_AGE = "1-21-72-1"; //E转入


    //融合H5各分支二级id
    public static final String MARGIN_RISKANALYSIS = "1-21-9-7";        // 信用风险分析

    public static final String BANK_FINANCIAL_SUBSCRIPTION = "1-21-21-3-15";//银行理财认购&购买

    /**
     * The three web-view ids "1-825" to "1-827" are declared as 826, 827, 825.
     */
    public static final String LIGHT_WEB_VIEW_JUMP = "1-826";//微企H5
    public static final String SX_LIGHT_WEB_VIEW_JUMP = "1-827";//微企
    public static final String GENERAL_WEB_VIEW_JUMP = "1-825";//自营版
    public static final String ECONOMIC_CALENDAR = "1-75";//经济日历
    public static final String SIMILAR_K = "1-21-75";//相似K
    public static final String TOUGU_ACTIVITY = "1-21-74";//投顾
    public static final String STOCK_RIGHT_STOCK_PLEDGE = "1-21-76";//股权质押

    /**
     * Word value "kaihu", unrelated by prefix to STOCK_ACCOUNT_OPEN or STOCK_KAIHU.
     */
    public static final String Open_Account_Activity = "kaihu";//开户

    public static final String USER_INFO_WEB = "1-874"; // 账户总览信息
    /**
     * Same value as STOCK_ADEQUACY_ASSESSMENT_RESULT "1-21-4-27-3", so an incoming "1-21-4-27-3"
     * matches both names.
     */
    public static final String USER_INFO_XIUGAI = "1-21-4-27-3"; // 风险承受能力评估结果

    public static final String YOUPIN_ADV = "1-21-77";

    //期货
    public static final String FUTURES_SPLASH = "2-1";
    public static final String FUTURES_LOADING = "2-1-1";
    public static final String FUTURES_LOGIN = "2-2";
    public static final String FUTURES_ACTIVATE = "2-2-2";
    public static final String FUTURES_USER_MESSAGE = "2-2-3";
    public static final String FUTURES_HOME = "2-3";
    public static final String FUTURES_HOME_MAIN = "2-3-1";
    public static final String FUTURES_SET_MAIN = "2-3";
    public static final String FUTURES_KEYBOARD = "2-4";
    /**
     * FUTURES_MYSTOCK_LIST on the next line holds the same "2-4-1", so only one of them can be a
     * case label in a given string switch.
     */
    public static final String FUTURES_MYSTOCK = "2-4-1";
    public static final String FUTURES_MYSTOCK_LIST = "2-4-1";
    public static final String FUTURES_MARKET_ZZ = "2-4-2";
    public static final String FUTURES_MARKET_DL = "2-4-3";
    public static final String FUTURES_MARKET_ZJ = "2-4-4";
    public static final String FUTURES_MARKET_SH = "2-4-5";
    public static final String FUTURES_MYSTOCK_EDIT = "2-5-2";
    /**
     * The quote ids "2-6-1" to "2-6-4" extend this value. The trade ids below use "2-8-n", so they
     * do not extend FUTURES_TRADE despite the name.
     */
    public static final String FUTURES_QUOTE = "2-6";
    public static final String FUTURES_QUOTE_TREND = "2-6-1";
    public static final String FUTURES_QUOTE_KLINE = "2-6-2";
    public static final String FUTURES_QUOTE_PRICE = "2-6-3";
    public static final String FUTURES_QUOTE_TICK = "2-6-4";
    public static final String FUTURES_TRADE = "2-6";
    public static final String FUTURES_TRADE_LIST = "2-6";
    public static final String FUTURES_HELP_LIST = "2-7";
    public static final String FUTURES_TRADE_LOGIN = "2-8-1";
    public static final String FUTURES_TRADE_ENTRUST = "2-8-3";
    public static final String FUTURES_TRADE_WITHDRAW = "2-8-4";
    public static final String FUTURES_TRADE_TODAY_ENTRUST = "2-8-5";
    public static final String FUTURES_TRADE_TODAY_DEAL = "2-8-6";
    public static final String FUTURES_TRADE_MONEY = "2-8-7";
    public static final String FUTURES_TRADE_HOLD = "2-8-8";
    public static final String FUTURES_TRADE_HIS_ENTRUST = "2-8-9";
    /**
     * "2-8-10" sorts before "2-8-3" as a plain string, the same segment-order effect as elsewhere.
     */
    public static final String FUTURES_TRADE_HIS_DEAL = "2-8-10";
    public static final String FUTURES_BANK_MAIN = "2-8-11";
    public static final String FUTURES_BANK_FLOW = "2-8-12";
    public static final String FUTURES_BANK_BANLANCE = "2-8-13";
    public static final String FUTURES_PASSWORD = "2-8-14";
    public static final String FUTURES_INFO_MAIN = "2-9";
    public static final String FUTURES_INFO_LIST = "2-9-1";
    public static final String FUTURES_INFO_DETAIL = "2-9-2";
    /**
     * Parent path of the help ids "2-10-3" to "2-10-6" that follow.
     */
    public static final String FUTURES_SET_HELP = "2-10";
    public static final String FUTURES_HELP_MAIN = "2-10-3";
    public static final String FUTURES_HELP_SERVICE = "2-10-4";
    public static final String FUTURES_HELP_MZ = "2-10-5";
    public static final String FUTURES_HELP_ABOUT = "2-10-6";
    public static final String FUTURES_STOCK_MARKET = "2-11";

    /**
     * The single-segment root that every "1-..." id extends. It is the only numeric value in the
     * class without a hyphen.
     */
    public static final String GUIDE = "1";
}
