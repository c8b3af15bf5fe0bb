/*
 * Keeps the app's parameter table: a HashMap from key name to ConfigItem. init fills it in a fixed
 * order: built-in defaults from initConfig, then values from the packaged properties file through
 * setLocalConfig, then saved values from SharedPreferences, the local database and the FileUtils
 * store through setUserConfig. Readers call getConfig, getConfigInt or getConfigBoolean. setConfig
 * and saveConfig write user values back to whichever stores each item's save and cycle flags
 * select. receiveData handles server version and parameter-update packets: it writes rows straight
 * into the database, starts follow-up downloads through RequestAPI, writes version rows last and
 * then reloads user values into the table.
 */
package com.wellebex.common.config;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import com.wellebex.common.model.ConfigItem;
import java.util.HashMap;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;
import com.wellebex.armo.sdk.common.busi.macs.MacsParamUpdatePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsQueryVersionPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.FileUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.ShPrefUtils;
import com.wellebex.common.utils.SiteOffer;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * 配置参数保存对象.
 *
 * Holds the constants (app type codes, key names, DEFAULT_ values kept as strings) and the
 * parameter table: built-in defaults, the packaged config, user settings and server updates.
 */
public class ParamConfig {
	
	/**
	 * App-type codes, compared by their string value. Several values differ from the constant
	 * names: APP_TYPE_HCZL is "zlxg", APP_TYPE_XSD is "xsdzq" and APP_TYPE_ZYZQ is "zyouzq".
	 * Search by the string when tracing where a code is compared.
	 */
	public static final String APP_TYPE_AJZQ = "ajzq";
	public static final String APP_TYPE_DBZQ = "dbzq";
	public static final String APP_TYPE_DFZQ = "dfzq";
	public static final String APP_TYPE_DWZQ = "dwzq";
	public static final String APP_TYPE_GDZQ = "gdzq";
	public static final String APP_TYPE_GSZQ = "gszq";
	public static final String APP_TYPE_HCED = "hced";
	public static final String APP_TYPE_HCZL = "zlxg";
	public static final String APP_TYPE_HCZQ = "hczq";
	public static final String APP_TYPE_HJZQ = "hjzq";
	public static final String APP_TYPE_HTZQ = "htzq";
	public static final String APP_TYPE_HXZQ = "hxzq";
	public static final String APP_TYPE_SXZQ = "sxzq";
	public static final String APP_TYPE_TZYJ = "tzyj";
	public static final String APP_TYPE_XNZQ = "xnzq";
	public static final String APP_TYPE_XSD = "xsdzq";
	public static final String APP_TYPE_FZZQ = "fzzq";
	public static final String APP_TYPE_SCZQ = "sczq";
	public static final String APP_TYPE_YCZQ = "yczq";
	public static final String APP_TYPE_ZXZQ = "zxzq";
	public static final String APP_TYPE_ZYZQ = "zyouzq";
	public static final String APP_TYPE_ZSZQ = "zszq";
	
	/** 客户分组标识*/
	public static final String CUSTUMER_TYPE_FLAG = "custumer_type_flag";	
	
	/** 投资者风险告知书提示*/
	public static final String APPROPRIATENESS_FUND_RISK_TIP = "appropriateness_fund_risk_tip";
	
	/** 是否是第一次进入主程序*/
	public static final String DEFAULT_IS_FIRST_RUNNING = "true";
	
	/** 是否是登录时开启安全键盘*/
	private static final String DEFAULT_KEY_IS_LOGIN_SECURITY_SWITCH_OPEN = "false";
	
	/** 系统信息*/
	private static final String DEFAULT_ABOUT = "本产品由示例科技有限公司提供技术支持和客服热线。欢迎使用者访问本网站：www.vendor.example，并提出产品的改进建议，以及获取本产品的最新信息及其他产品信息.";
	/** 广告*/
	private static final String DEFAULT_ADVERTISEMENT = "2,http://www.adsite.example,投资赢家";
	/** 版权*/
	private static final String DEFAULT_COPY_RIGHT = "示例科技有限公司";
	/**
	 * Key of an entry that initConfig registers with default "0". Keys are matched exactly
	 * everywhere in this class, so spellings such as "custumer_type_flag", "serveices_help" or
	 * "talkigdata_enable" must be kept character for character in the properties file, the stores
	 * and server rows.
	 */
	public static final String CREDIT_SERVICE_PROTOCOL = "credit_service_protocol";
	/**
	 * Not registered by initConfig. getConfig therefore returns null for this key, setConfig
	 * ignores it and all three loaders skip it, unless an entry is added to the table.
	 */
	public static final String CLOUD_SERVER_TOKEN_URL = "cloud_server_token_url";
	/** 消息中心服务器IP*/
	public static final String DEFAULT_MESSAGE_CENTER_SERVER = "203.0.113.1:7001";
	/** 证书验证失败时返回的错误号*/
	public static final String DEFAULT_CERT_VERIFY_ERROR_NO = "20215008";
	/** 网厅地址*/
	public static final String DEFAULT_HXZQ_WANGTING_URL = "https://service.broker.example";
	/** 免责声明*/
	private static final String DEFAULT_DISCLAIMER = "\t\t\t本着对投资者负责的态度，本软件在此郑重提醒投资者，本软件是指用户通过无线互联网络，用手机等无线终端进行行情浏览，自行下达交易指令、获取成交结果及其他相关资讯的一种服务方式。\n\n\t\t\t投资者在得到服务的同时存在着以下风险：由于无线通信网、互联网上存在被恶意攻击、感染病毒的可能性，无线通信网、互联网服务器可能会出现故障及其他不可预测因素，交易指令可能会出现中断、停顿、延迟、数据错误等情况；行情信息及其他信息可能会出现错误或者延迟；手机内证券的交易、资讯信息及相关信息可以能被他人获知，投资者必须谨慎。";
	/**
	 * Values for the encrypt_for_tel entry, whose table default is "0".
	 */
	public static final String DEFAULT_ENCRYPT_FOR_TEL_0 = "0";
	public static final String DEFAULT_ENCRYPT_FOR_TEL_1 = "1";
	
	/** 投资品种*/
	public static final String DEFAULT_EN_INVEST_KIND = "1=现金、存款等货币类产品，以及债券、货币市场基金、债券基金等固定收益类产品及其衍生品|2=股票、混合型基金、偏股型基金、股票基金等权益类产品及其衍生品|3=期货等大宗商品类及其衍生品，融资融券，资产证券化类产品|4=外国货币及其衍生品，QDII，PE基金、对冲基金等混合类或另类产品|5=其他复杂或高风险金融产品";
	/** 投资期限*/
	public static final String DEFAULT_EN_INVEST_TERM = "1=1年内(含)|2=5年内(含)|3=5年以上或无特殊要求";
	
	/** 首页公告*/
	private static final String DEFAULT_HOME_NOTICE = "2013-08-16,N,11,http://www.baidu.com";
	private static final String DEFAULT_HOME_NOTICE_EX = "";
	private static final String DEFAULT_HOME_INDEX_SHOW_MODE = "0";
	
	/** 主页上面的资讯页*/
	private static final String DEFAULT_HOME_INFO_NO = "我的自选-8,众家论市-4050,全球股指-4060";
	
	/**
	 * Option values for reg_support. initConfig gives that entry "2", the same string as
	 * DEFAULT_REG_SUPPORT_VERIFY.
	 */
	public static final String DEFAULT_REG_SUPPORT_SMS = "1";
	public static final String DEFAULT_REG_SUPPORT_VERIFY = "2";
	/** 注册帮助*/
	private static final String DEFAULT_REG_HELP = "获取验证码后,您将收到一条包含验证码的短信,该信息免费.";
	/**
	 * Comma-separated entries of three colon-separated fields. initConfig stores the same text
	 * under reg_no.
	 */
	private static final String DEFAULT_REG_NO = "1:10086:11,2:10010:11,3:10000:11";
	/** 资讯*/
	private static final String DEFAULT_INFORMATIION_SOURCE_URL = "f10_url=http://192.168.44.160/trade_dbzq/stock/stocks_business_app.html?stock_code={full_stock_code}&prod=tzyjhtml5&chnl=html5hczq&user_impType={app_type}&openid={openid},stock_info_url=http://192.168.44.160/trade_dbzq/stock/news_app.html?stock_code={full_stock_code}&prod=tzyjhtml5&chnl=html5hczq&user_impType={app_type}&openid={openid},capital_url=http://192.168.44.160/trade_dbzq/stock/capital_pie_chart_app.html?stock_code={full_stock_code}&prod=tzyjhtml5&chnl=html5hczq&user_impType={app_type}&openid={openid}";
	/**
	 * DEFAULT_INFO_DATA_MODE matches the info_data_mode table default "1". The two data-source
	 * constants are ints, while the table keeps foreign_exchange_data_source and
	 * outer_disc_futures_data_source as the strings "0" and "1". Compare them after getConfigInt.
	 */
	private static final String DEFAULT_INFO_DATA_MODE = "1";
	private static final int DEFAULT_DATA_SOURCE_INFO = 0;
	private static final int DEFAULT_DATA_SOURCE_QUOTE = 1;
	/** 系统参数*/	
	private static final String DEFAULT_LIST_SIZE = "20";
	/**
	 * Seconds as text. getConfigInt("refresh_time") multiplies by 1000, so the table default "5"
	 * is returned as 5000.
	 */
	private static final String DEFAULT_REFRESH_TIME = "5";
	/**
	 * Market groups separated by '#'. Each group is a title, a colon, then comma-separated
	 * name-code pairs. initConfig builds the futures_market default from the same four groups as
	 * concatenated literals.
	 */
	private static final String DEFAULT_FUTURES_TYPE = "股指期货:股指期货-0x4501,国债期货-0x4504#上海:上海市场-0x4200,上海金属-0x4201,上海橡胶-0x4202,上海能源-0x4203,螺纹钢-0x4204,上海黄金-0x4205,铅期货-0x4206,白银期货-0x4207,上海其他-0x420f#大连:大连市场-0x4100,大连豆类-0x4101,大连玉米-0x4102,大连豆油-0x4106,聚乙烯-0x4107,棕榈油-0x4108,聚氯乙烯-0x4109,焦炭-0x410b#郑州:郑州市场-0x4300,郑州小麦-0x4301,郑州棉花-0x4302,郑州白糖-0x4303,PTA-0x4304,菜籽油-0x4305,早籼稻-0x4306,甲醇-0x4307,新麦-0x4308";
	/**
	 * Comma-separated name-code pairs, the layout used by hk_market, dde_market_type and
	 * block_market_type in the table. Those keys are in withoutEnterHashMap, so CR and LF are
	 * removed from their values on load and again on read.
	 */
	private static final String DEFAULT_HK_TYPE = "港指-0x2300,主板-0x2103,创业板-0x2200,A/H对照-0x0001,债券-0x2101,股票-0x2103,信托-0x2104,Warrant-0x2105,ETS-0x2500,NTSD-0x2400";
	private static final String DEFAULT_DDE_TYPE = "自选股-0x00,沪深A股-0x1301,上证A股-0x1101,深证A股-0x1201,创业板-0x120d,中小板-0x1206";
	private static final String DEFAULT_BLOCK_TYPE = "地域板块-0xa501,概念板块-0xa502,证监会行业板块-0xa503,行业板块-0xa504,指数板块-0xa505";
	private static final String DEFAULT_EXIT_TYPE = "上证退市-上证退市整理板,上证风险-上证风险警示板,深证退市-深证退市整理板";
	/** 首页指数*/
	private static final String DEFAULT_HOME_INDEXS = "4352-1A0001,4608-2A01,4352-1A0002,4608-399005,4608-399006,4352-1B0300,17665-IF0001";
	
	//桌面bannar 联合指数+
	private static final String DEFAULT_COMPOSITE_INDEX = "4352-1A0001,4608-2A01";
	//桌面bannar 联合指数-
	
	/** 重点关注*/
	private static final String DEFAULT_MY_STOCKS = "4352-1A0001,4608-2A01";
	/** 我的股票指数*/
	private static final String DEFAULT_MY_STOCKS_INDEX = "4352-1A0001,4608-2A01,4608-399006";
	/** 自选股涨跌类型*/
	public static final String DEFAULT_MYSTOCK_UP_DOWN_TYPE_1 = "1";
	/**
	 * Options for mystock_up_down_type. initConfig puts that key twice, first with "1" and later
	 * with "2". HashMap.put replaces the earlier item, so the built-in default in effect is "2".
	 */
	public static final String DEFAULT_MYSTOCK_UP_DOWN_TYPE_2 = "2";
	/** 首页显示的资金管理页面*/
	private static final String DEFAULT_HOME_BALANCE_MANAGE = "4355-204001,4355-204002,4355-204003,4355-204004,4355-204007";
	/** 期货默认使用的键盘*/
	private static final String DEFAULT_KEYBOARD_FUTURES = "0:A-B-M-Y-C-L-P-V-J,1:SR-TA-CF-WS-WT-ER-RO-ME,2:CU-AL-ZN-RU-FU-AU-RB-WR-PB,3:IF";
	/** 是否需要使用系统键盘*/
	private static final String DEFAULT_NEED_SYSTEM_KEYBOAR = "false";
	/** 营业部列表*/
	public static final String DEFAULT_HXZQ_SH_BRANCH_NO = "1033-上海甲路证券营业部,1019-上海乙路营业部,1020-上海丙路营业部,1021-上海丁路证券营业部";
	
	/** 页面指数列表*/
	private static final String DEFAULT_PAGE_INDEXS = "4352-1B0010,4352-1B0016,4352-1B0009,4352-1A0001,4608-2A01,4352-1B0012,4352-1B0011,4352-1B0013,4352-1A0002,4608-2C01,4352-1A0003,4608-399006,4608-2C02,4608-2C03,4352-1B0300,4352-1B0007,4608-399004,4352-1B0905,4608-399009,4608-399010,4608-399344,4608-399011,4608-399628,4608-399630,4608-399629,4608-399631";
	/**
	 * Empty by default, like the pre_stock_price_url table entry. getConfig returns "" rather than
	 * null for it until another source supplies a value.
	 */
	private static final String DEFAULT_PRE_STOCK_PRICE_URL = "";
	private static final String DEFAULT_INFO_ATTACH_DOWNLOAD_ADDS = "http://203.0.113.2/front/info/getInfoAtattchContent.action";
	/** PDF阅读器包名及下载地址*/
	private static final String DEFAULT_PDFREADER_APK = "com.adobe.reader-http://wap.shouji.com.cn/wap/wdown/softversion?id=63085";
	
	/** 理财产品类型*/
	private static final String DEFAULT_PRODUCT_FINANCE_TYPE = "小集合-1,大集合-2,专项计划-3,定向理财-4,报价回购-5,";
	/** 基金产品类型*/
	private static final String DEFAULT_PRODUCT_FUND_TYPE = "股票型-3,债券型-6,货币型-5,混合型-4,";
	/**
	 * Same text as VALUE_PRODUCT_MALL_DH and the products_mall_mode table default: a number, a
	 * colon, then a display name.
	 */
	private static final String DEFAULT_PRODUCT_MALL_MODE = "1:龙点金";
	
	//桌面bannar 金融产品+
	private static final String DEFAULT_FINANCIAL_PRODUCT = "2;http://www.vendor.example/index.aspx;投资赢家";
	//桌面bannar 金融产品-
	
	private static final String DEFAULT_DESKTOP_WEBURL = "http://wap.qq.com";
	private static final String DEFAULT_DESKTOP_FUNCTION = "";
	
	//是否开启登录之后显示 我的自选股 提示框的开关
	public static final String DEFAULT_IS_SHOW_MY_STOCK_GUIDE = "true";
	
	//自选股行情刷新时间
	private static final String DEFAULT_DTK_HEARTBEAT_TIME = "10";


    /**
     * Key names of table entries. A key constant only names an entry; getConfig finds a value only
     * if initConfig registered the same string.
     */
    public static final String KEY_ABOUT = "about";
    public static final String KEY_COPY_RIGHT = "copy_right";
    public static final String KEY_DISCLAIMER = "disclaimer";
    public static final String KEY_ELECTRONIC_SIGNATURE_AGREEMENT = "product_introduce";
    public static final String KEY_COMMUNICATION_PASSWORD = "communication_password";
    public static final String KEY_ELIGBILITY_PROROCOL_COMPANY_AND_FREEZETIME = "eligbility_protocol_company_and_freezetime";
    public static final String KEY_APP_URL_SHBANK = "app_url_shbank";

    /**
     * The table default for this key is "20215008", the same string as
     * DEFAULT_CERT_VERIFY_ERROR_NO.
     */
    public static final String KEY_CERT_VERIFY_ERROR_NO = "cert_verify_error_no";

    /**
     * loadConfig reads this key directly from ShPrefUtils with "true" as the fallback, not through
     * the table, to decide whether to save the site list.
     */
    public static final String IS_FIRST_RUNNING = "is_first_running";
    /**
     * dde_market_type and block_market_type are two of the five keys init puts into
     * withoutEnterHashMap before any loader runs.
     */
    public static final String KEY_DDE_MARKET = "dde_market_type";
    public static final String KEY_BLOCK_MARKET = "block_market_type";
    /**
     * Not registered by initConfig, so getConfig returns null for it and setConfig ignores it.
     */
    public static final String IS_USE_669_SEARCH_CODEINFO = "is_use_669_search_codeinfo";

    // 版本更新
    public static final String KEY_CLIENT_UPDATE_URL = "c_update_url";
    public static final String KEY_CLIENT_UPDATE_FORCE_VERSION = "c_update_force_ver";
    public static final String KEY_CLIENT_UPDATE_SUGGESTION_VERSION = "c_update_sug_ver";

    public static final String KEY_ADD_SITE_ORDER = "add_site_order";

    // 行情类参数
    public static final String KEY_EXIT_MARKET = "exit_market_type";

    // 资金
    public static final String KEY_CASH_FUND_CODE = "cash_fund_code";
    public static final String KEY_CASH_FASTWITHDRAW_BANK = "cash_fastwithdraw_bank";
    public static final String KEY_CASH_FINANCIAL_PRODUCT = "cash_financial_product";
    public static final String KEY_CASH_REGISTER_PROTOCOL_CONTENT = "cash_register_protocol_content";

    // ETF
    public static final String KEY_ETF_AVAILABLE_REDEMPTION_ENTUST = "etf_available_redemption_entrust_prop";

    /**
     * Both en_invest entries are put twice in initConfig: first with "" and later with the
     * '|'-separated "n=text" lists. The later put wins, so the lists are the defaults in effect.
     */
    public static final String KEY_EN_INVEST_TERM = "en_invest_term";
    public static final String KEY_EN_INVEST_KIND = "en_invest_kind";

    // 电子协议
    public static final String KEY_AGREEMENT_PRODUCT_URL = "agreement_product_url";

    public static final String KEY_ECONTRACT_CANCEL_PROMPT = "econtract_cancel_prompt";
    public static final String KEY_ECONTRACT_PREFUND_PROMPT = "econtract_prefund_prompt";

    /**
     * Same string as KEY_ELIGBILITY_PROROCOL_COMPANY_AND_FREEZETIME, so both constants address one
     * table entry.
     */
    public static final String KEY_ELIGBILITY_PROTOCOL_COMPANY = "eligbility_protocol_company_and_freezetime";

    // 默认设置
    private static final String DEFAULT_XNHOME_INFO_NO = "2001-200101,2001-200105";

    public static final String KEY_APPROPRIATENESS_PROCESS = "appropriateness_process";
    /**
     * WARING_CONFRIM and WARING_CONFIRM, like RESULT_CONFRIM and RESULT_CONFIRM below, hold
     * different strings: the second of each pair adds a "_zszq" suffix. They therefore name
     * separate entries, each with its own default.
     */
    public static final String KEY_APPROPRIATENESS_PRINCIPLE_WARING_CONFRIM = "appropriateness_principle_waring_confirm";
    public static final String KEY_APPROPRIATENESS_PRINCIPLE_WARING_CONFIRM = "appropriateness_principle_waring_confirm_zszq";
    public static final String KEY_APPROPRIATENESS_PRINCIPLE_RISK_DISCLOSURE_CONFIRM = "appropriateness_principle_risk_disclosure_confirm";
    public static final String KEY_APPROPRIATENESS_PRINCIPLE_RISK_ANNOUNCEMENT = "appropriateness_principle_risk_announcement";
    public static final String KEY_APPROPRIATENESS_PRINCIPLE_RESULT_CONFRIM = "appropriateness_principle_result_confirm";
    public static final String KEY_APPROPRIATENESS_PRINICPLE_RESULT_CONFIRM = "appropriateness_principle_result_confirm_zszq";
    public static final String KEY_APPROPRIATENESS_PRINCIPLE_FUND_INFO = "appropriateness_principle_fund_info";
    public static final String KEY_APPROPRIATENESS_PRINCIPLE_INFORM_CONFIRM = "appropriateness_principle_inform_confirm";
    public static final String KEY_APPROPRIATENESS_PRINICPLE_WARING_RESULT_CONFIRM = "appropriateness_principle_waring_result_confirm";
    public static final String KEY_APPROPRIATENESS_OLD_AGE_NOTICE_WARNING = "appropriateness_old_age_notice_warning";
    public static final String KEY_APPROPRIATE_INVESTOR_CONFIRM = "appropriate_investor_confirm";
    public static final String KEY_APPROPRIATE_INVESTOR_STANDARD_PRIVATE = "appropriate_investor_standard_private";
    public static final String KEY_APPROPRIATE_INVESTOR_STANDARD_ASSERT = "appropriate_investor_standard_assert";
    public static final String KEY_APPROPRIATE_INVESTOR_COMMIT = "appropriate_investor_commit";
    public static final String KEY_APPROPRIATENESS_OLD_AGE_NOTICE = "appropriateness_old_age_notice";
    public static final String KEY_CHECK_EMULATOR = "check_emulator";
    public static final String KEY_ENCRYPT_FOR_TEL = "encrypt_for_tel";// 跟客服通话传输加密

    // 日志明文开关
    public static final String KEY_DTK_LOG_PACKET_DEBUG = "dtk_log_packet_debug";

    // 保守型投资者禁止购买提示
    public static final String KEY_CONSERVATIVE_CLIENT_FORBID_PURHCASE_WARING = "conservative_client_forbid_purchase_warning";
    // 广告弹框页
    public static final String KEY_ADVERTISEMENT = "advertisement";

    /**
     * The table default is a loopback address and port. A different value reaches the table only
     * through the packaged config, a saved user value or a server row reloaded by loadUserConfig.
     */
    public static final String KEY_CLOUD_SERVER_URL = "cloud_server_url";

    public static final String KEY_ACTIVITY_URL = "activity_url";
    public static final String KEY_APP_TYPE = "app_type";
    public static final String KEY_BROKERAGEBU_SDK_ONLINE_HALL_URL = "brokerage_bu_online_hall_url";
    public static final String KEY_BROKERAGEBU_SDK_OPEN_ACCOUNT_URL = "brokerage_bu_open_account_url";
    /**
     * Seconds as text. getConfigInt scales cmp_interval_time by 1000, so the table default "10" is
     * returned as 10000.
     */
    public static final String KEY_CMP_INTERVAL_TIME = "cmp_interval_time";

    // 默认设置
    private static final String DEFAULT_XNREALTIME_MARKET = "金点子提醒-200101,金点子优选-200105";
    /**
     * initConfig writes its own literal for xninfo_market_type, and that literal differs from this
     * constant in its third name. Editing this constant leaves the table default unchanged.
     */
    private static final String DEFAULT_XNINFO_MAKET = "金点子咨询-2001,营业部金点子-2002,机构研究-2003";

    /**
     * Option values for sort_option_type, which defaults to "0" in the table.
     */
    public static final String DEFAULT_SORT_OPTION_TYPE_1 = "1";
    public static final String DEFAULT_SORT_OPTION_TYPE_0 = "0";
    /**
     * Soft-keyboard codes. The softkeyboard_type table default "0|1" is DEFAULT_SOFTKEYBOARD_NUM
     * and DEFAULT_SOFTKEYBOARD_ENG joined by '|', the same text as DEFAULT_SOFTKEYBOARD_TYPE.
     */
    public static final String DEFAULT_SOFTKEYBOARD_DIG = "2";
    public static final String DEFAULT_SOFTKEYBOARD_ENG = "1";
    public static final String DEFAULT_SOFTKEYBOARD_NUM = "0";
    public static final String DEFAULT_SOFTKEYBOARD_TYPE = "0|1";
    public static final String DEFAULT_SITE_CURRENT_ADDR = "";

    // 风险等级编号与名称的对应关系
    public static final String DEFAULT_RISKLEVELNAMERELATIONSHIP = "0=默认型;1=保守型;2=稳健型;3=平衡型;4=积极型;5=激进型";


    /**
     * 是否显示单独的AH股列表
     */
    public static final String IS_SHOW_AH_STOCKLIST = "is_show_ah_stocklist";

    /**
     * Same text as the terminal_os table default: two parts joined by ';'.
     */
    private static final String DEFAULT_TERMINAL_OS = "MA;IMEI";

    public static final int DEFAULT_TRADE_BJHG_ENTRUST_MODE_MONEY = 0;
    public static final String DEFAULT_TRADE_AISLE_ADAPTER = "adapter";
    public static final String DEFAULT_TRADE_AISLE_IFS = "ifs";

    /**
     * desktop_function and bottom_menu_function both default to "" in the table.
     */
    public static final String KEY_DESKTOP_FUNCTION = "desktop_function";
    public static final String KEY_DESKTOP_WEBURL = "desktop_weburl";
    public static final String KEY_BOTTOM_MENU_FUNCTION = "bottom_menu_function";

    /**
     * splash_out_time is not in getConfigInt's list of seconds keys, so its default "30" comes
     * back as 30, not 30000.
     */
    private static final String DEFAULT_SPLASH_OUT_TIME = "30";
    private static final String DEFAULT_SPLASH_TEXT_COLOR = "ffffff";

    /**
     * Registered with default "" and 1 as its fourth constructor argument, unlike most entries
     * near it.
     */
    public static final String KEY_CREDIT_CODES_FILTER = "credit_codes_filter";

    /**
     * balance_address_type defaults to "1" in the table.
     */
    public static final String KEY_BALANCE_ADDRESS_TYPE = "balance_address_type";

    /**
     * The composite_index table default is the same text as DEFAULT_COMPOSITE_INDEX: two id-code
     * pairs.
     */
    public static final String KEY_COMPOSITE_INDEX = "composite_index";
    public static final String KEY_BJHG_HISTORY_QUERY_TIME_SHOW = "bjhg_history_query_time_show";

    /**
     * Login input layouts: comma-separated entries, each a label and two colon-separated codes.
     * The table holds the same three texts under trade_futs_logininput, trade_margin_logininput
     * and trade_secu_logininput.
     */
    private final static String DEFAULT_TRADE_FUTS_LOGININPUT = "资金账号:1:0";
    private final static String DEFAULT_TRADE_MARGIN_LOGININPUT = "资金账号:1:0,客户编号:6:0,深证A股:5:2,上证A股:5:1,深证B股:5:H,上证B股:5:D";
    private final static String DEFAULT_TRADE_SECU_LOGININPUT = "资金账号:1:0,客户编号:6:0,深证A股:5:2,上证A股:5:1,深证B股:5:H,上证B股:5:D,用户账号:1:0,交易帐号:1:1";
    public static final String DEFAULT_TALKINGDATA_ENABLE = "0";
    private static final String DEFAULT_TRADE_HOME_VEW_ADVERTISEMENT = "";

    // 排序类型默认配置
    private static final String DEFAULT_SORT_TYPE = "沪深A股-0x1301,创业板-0x120d,中小板-0x1206," +
            "上证指数-0x1100,上证B股-0x1102,上证债券-0x1103,上证基金-0x1104,上证ETF-0x1109,上证其他-0x110f," +
            "深证指数-0x1200,深证B股-0x1202,深证债券-0x1203,深证基金-0x1204,LOF基金-0x1208,深证ETF-0x1209,深证其他-0x120f";
    // 协议转让排序层
    private static final String DEFAULT_SHARE_TRANSFER_SORT_LAYER_INDEX = "3";
    // 协议转让排序类型
    private static final String DEFAULT_SHARE_TRANSFER_SORT_TYPE = "协议转让-0x1C05,做市转让-0x1C06,两网及退市-0x1C07,其它转让方式-0x1C0F";

    //大宗交易风险提示语
    private static final String DEFAULT_SPECIAL_BLOCK_TIP = "签署协议请点 “确定”，不签请点“取消”。";

    /**
     * Same string as the version_client table default.
     */
    private static final String DEFAULT_VERSION = "6.4.3.0";

    private static final String DEFAULT_VERSION_UPDATE = "有版本更新";
    private static final String DEFAULT_VERSION_UPDATE_URL = "http://www.update.example/client/tzyj5.0.apk";
    private final static String DEFAULT_WEB_URL_HOME = "file:///android_asset/www/fzzq/ANDROID/index/index.html";
    private final static String DEFAULT_WEB_SERVER_ADDRS = "http://203.0.113.10:11351/Info_Center";
    private final static String DEFAULT_WEB_URL_ADVERTISEMENT = "";
    private final static String DEFAULT_WEB_URL_INFO = "file:///android_asset/www/fzzq/ANDROID/info/index.html";
    private final static String DEFAULT_RISK_ALERT_URL = "";
    private final static String DEFAULT_ZZ_INDEXS = "4352-1B0300,4352-1B0903,4352-1B0905,4352-1B0906,4352-1B0914,4352-1B0902,4352-1B0922";
    private final static String DEFAULT_SZ_INDEXS = "4352-1B0010,4352-1B0016,4352-1B0009,4352-1A0001,4352-1B0012,4352-1B0011,4352-1B0013";
    private final static String DEFAULT_TRANSFER_INDEXS = "899001-1C00,899002-1C00";
    /**
     * initConfig sets sercices_telephone from its own literal, which differs from this constant.
     * Changing this constant does not change what getConfig returns for that key.
     */
    private final static String DEFAULT_SERVICES_TELEPHONE = "0000-00000000";
    private final static String DEFAULT_SERVICES_HELP = "欢迎拨打客服，选择以下客服热线我们将帮您拨打至客服中心，若拨打无法成功，请您手动拨打该热线，感谢您的合作！";

    /**
     * network_ssl_timeout is one of getConfigInt's seconds keys, so its default "10" is returned
     * as 10000. network_timeout (default "15") takes a separate float path and is returned as
     * 15000.
     */
    private final static String DEFAULT_SSL_TIMEOUT = "10";
    private final static String DEFAULT_TCP_TIMEOUT = "15";

    // 默认货币基金为交易入口默认名称
    private final static String DEFAULT_TRADE_MENU_ETF_NAME = "货币基金";
    // 购买基金风险提示网页地址
    private final static String DEFAULT_TRADE_FUND_RISK_EVALUATION_URL = "https://www.broker.example/broker/jy/tzzyd/ipfxcp/login.jsp";

    /**
     * trade_timeinterval is scaled by getConfigInt: the default "600" becomes 600000.
     */
    private final static String DEFAULT_TRADE_TIME_INTERVAL = "600";

    // 预留信息说明
    private static final String DEFULT_TRADE_SAFE_INFO = "\t\t\t1. 什么是预留信息？预留信息有什么作用？\r\n"
            + "\t\t\t 答：预留信息即您在我公司网上交易软件中预先设置的一段文字信息。当您登录我公司网上交易软件时，软件会显示该段文字信息，以确认您登录的是我公司安全的交易站点，防范不法分子利用非法站点进行网上诈骗。如果软件未显示“预留信息”或显示信息与您预留的信息不符，请与我公司全国统一客服电话95000联系。\r\n"
            + "\t\t\t2. 如何设置预留信息？\r\n"
            + "\t\t\t答：登录网上交易软件后，初始预留信息为空，请您点击“安全”-“设置预留信息”菜单，输入预留信息，点击“确定修改”即可。\r\n"
            + "\t\t\t3. 如何修改预留信息？\r\n"
            + "\t\t\t答：登录网上交易软件后，“当前预留信息”会显示你最近一次设置的预留信息，请您点击“安全”-“设置预留信息”菜单，输入预留信息，点击“确定修改”即可。";

    public static final String KEY_EN_INVEST_DEFICIT_DINGDIAN = "invest_deficit_dingdian";
    public static final String KEY_EN_INVEST_TERM_DINGDIAN = "invest_term_dingdian";
    public static final String KEY_EN_INVEST_KIND_DINGDIAN = "invest_kind_dingdian";


    /**
     * refresh_time, network_ssl_timeout, cmp_interval_time, message_center_t2heart_time and
     * trade_timeinterval are the keys getConfigInt treats as seconds and multiplies by 1000.
     */
    public static final String KEY_REFRESH_TIME = "refresh_time";
    public static final String KEY_LIST_SIZE = "list_size";
    public static final String KEY_TCP_NO_DELAY = "tcp_no_delay";
    /**
     * getConfigInt parses only network_timeout as a float, with 12 as the parse fallback, and then
     * multiplies it by 1000.
     */
    public static final String KEY_NETWORK_TIMEOUT = "network_timeout";
    public static final String KEY_NETWORK_SSL_TIMEOUT = "network_ssl_timeout";
    /**
     * sort_market is in withoutEnterHashMap, so CR and LF are dropped from its value in
     * loadUserConfig and again in getConfig.
     */
    public static final String KEY_SORT_MARKET = "sort_market";
    public static final String KEY_HOME_INDEX_SHOW_MODE = "home_index_show_mode";
    public static final String KEY_HOME_INFO_NO = "home_info_no";
    public static final String KEY_MARQUEE = "marquee";
    public static final String KEY_INVEST_ADVISER_MONTHS = "invest_adviser_months";
    public static final String KEY_INVEST_ADVISER_MANAGERS = "invest_adviser_managers";
    public static final String KEY_NEW_HOME_NEWS_URL = "new_home_news_url";
    public static final String KEY_NEWS_LIVE_URL = "news_live_url";
    public static final String KEY_OPTION_SEARCH_BOURSE = "option_search_bourse";
    public static final String KEY_HOME_NOTICE_EX = "homeaffiche_ex";
    public static final String KEY_HOME_NOTICE = "homeaffiche";
    public static final String KEY_HOME_NOTICE_EX_NEW = "homeaffiche_ex_new";
    public static final String KEY_HOME_BALANCE_MANAGE = "home_balance_manage";
    public static final String KEY_REG_HELP = "reg_help";
    public static final String KEY_REG_HELP_SMS = "reg_help_sms";
    public static final String KEY_REG_HELP_ONEKEY = "reg_help_onekey";
    public static final String KEY_REG_NO = "reg_no";
    public static final String KEY_REG_RECOMMEND = "reg_recommend";
    public static final String KEY_REG_SUPPROT = "reg_support";
    public static final String KEY_REG_SUPPROT_WITH_TITLE = "reg_support_with_title";
    public static final String KEY_SERVICES_HELP = "serveices_help";
    public static final String KEY_SERVICES_TELEPHONE = "sercices_telephone";
    public static final String KEY_MY_STOCK_INDEXS = "my_stock_indexs";
    public static final String KEY_HOME_INDEXS = "home_indexs";
    public static final String KEY_MYSTOCK_UP_DOWN_TYPE = "mystock_up_down_type";
    public static final String KEY_PAGE_INDEXS = "page_indexs";
    public static final String KEY_INVEST_LEVEL_NAME = "invest_level_name";
    public static final String KEY_TERMINAL_OS = "terminal_os";
    public static final String KEY_MY_STOCKS = "my_stocks";
    public static final String KEY_PRE_STOCK_PRICE_URL = "pre_stock_price_url";
    public static final String KEY_NEW_STOCK_F10_URL = "new_stock_f10_url";
    public static final String KEY_NEW_STOCK_CALENNAR_QUOTE_URL = "new_stock_calendar_quote_url";
    public static final String KEY_NEW_BOND_CALENNAR_QUOTE_URL = "new_bond_calendar_quote_url";
    public static final String KEY_IPO_QUERY_SIGNED = "show_subscribe_detail";
    public static final String KEY_IPO_LUCKLY_QUERY_DATE_INTERVAL = "ipo_luckly_query_date_interval";
    public static final String KEY_NEW_STOCK_LUCKYNUM_REMIND_CONTENT = "newstock_luckynum_remind_content";
    public static final String KEY_NEW_STOCK_SUBSCRIBE_REMIND_CONTENT = "newstock_subscribe_remind_content";
    public static final String KEY_NEW_STOCK_AFFICHE_SHOW = "newstock_affiche_show";
    public static final String KEY_FUND_SUPER_DANGER_PROMPT = "fund_super_danger_prompt";
    public static final String KEY_FUND_RISK_ENTRUST = "fund_risk_entrust";

    /**
     * futures_market and hk_market are also in withoutEnterHashMap. Their '#', ':' and ','
     * separators survive; only CR and LF are removed.
     */
    public static final String KEY_FUTURES_MARKET = "futures_market";
    /**
     * The three site keys start empty. saveSiteConfig joins them into site_current. A group 2
     * server row for any of them makes receiveData call SiteOffer's updateAddrNextTime.
     */
    public static final String KEY_SITE_UN = "site_un";
    public static final String KEY_SITE_CM = "site_cm";
    public static final String KEY_SITE_CT = "site_ct";
    public static final String KEY_FINANCIAL_PRODUCT = "financial_products";
    public static final String KEY_SYNC_MY_STOCK = "sync_my_stock";

    public static final String KEY_HELP_SUPPORT = "help_support";

    public static final String KEY_HK_MARKET = "hk_market";

    /**
     * The sz_indexs table default is the same text as DEFAULT_SZ_INDEXS.
     */
    public static final String KEY_SZ_INDEXS = "sz_indexs";

    public static final String KEY_GET_CURRENT_TIME_URL = "get_current_time_url";

    public static final String KEY_NEW_THIRD_HELP_MESSAGE = "new_third_help_message";

    public static final String KEY_HS_URL_ENVIRONMENT_INDEX = "hs_web_environment_index";

    public static final String KEY_PROD_TERM = "prod_term";

    /**
     * The table default holds three name=URL parts joined by commas. Each URL also contains '=' in
     * its query, so only the first '=' in a part separates the name from the URL.
     */
    public static final String KEY_INFORMATIION_SOURCE_URL = "information_source_url";
    public static final String KEY_RISK_ALERT_URL = "risk_alert_url";

    public static final String KEY_INFO_DATA_MODE = "info_data_mode";

    public static final String KEY_SPLASH_IMAGE_FILE = "splash_image_file";
    public static final String KEY_NEW_STOCK_TYPE = "new_stock_type";
    /**
     * Values for new_stock_type, whose table default is "1".
     */
    public static final String KEY_NEW_STOCK_TYPE_0 = "0";
    public static final String KEY_NEW_STOCK_TYPE_1 = "1";
    public static final String KEY_NEW_STOCK_TYPE_2 = "2";

    /**
     * The product_fund_type and product_finance_type defaults each end with a trailing comma after
     * the last name-number pair.
     */
    public static final String KEY_PRODUCT_FUND_TYPE = "product_fund_type";
    public static final String KEY_PRODUCT_FINANCE_TYPE = "product_finance_type";
    public static final String KEY_REG_PROTECT_TIME = "reg_protect_time";
    public static final String KEY_IS_ELIG_CHECK = "is_elig_check";
    /**
     * The string is "cdr_auth_open_channel", not a name built from the constant. Its table default
     * is "2".
     */
    public static final String KEY_IS_CDR_CHECK = "cdr_auth_open_channel";
    public static final String KEY_NO_ECONTRACT_TA = "no_econtract_ta";
    public static final String KEY_IS_ELIG_CHECK_OUTSIDE = "is_elig_check_outside";
    public static final String KEY_IS_ELIG_CHECK_INSIDE = "is_elig_check_inside";
    public static final String KEY_IS_ELIG_PHONE_CHECK = "is_elig_phone_check";
    public static final String KEY_IS_ELIG_AUTO_TEST = "is_elig_auto_test";
    /**
     * The four special_block entries all default to the same prompt text.
     */
    public static final String KEY_SPECIAL_BLOCK_SH_S = "special_block_sh_s";
    public static final String KEY_SPECIAL_BLOCK_SH_Z = "special_block_sh_z";
    public static final String KEY_SPECIAL_BLOCK_SZ_S = "special_block_sz_s";
    public static final String KEY_SPECIAL_BLOCK_SZ_Z = "special_block_sz_z";
    /**
     * Table default "2". getConfigInt returns it as 2, unscaled, because this key is not in the
     * seconds list.
     */
    public static final String KEY_KCB_PRICE_STEP = "kcb_price_step";


    public static final String KEY_STOCK_DETAIL_INFO_SORT = "stock_detail_info_sort";
    public static final String KEY_PDFREADER_APK = "pdf_reader_apk";
    public static final String KEY_RISKLEVELNAMERELATIONSHIP = "risk_level_name_relationship";

    /**
     * The protocol_cdr, protocol_eis, protocol_kcb and protocol_uk defaults contain "<br/>" markup
     * in the text itself, so they are meant to be shown as HTML.
     */
    public static final String KEY_PROTOCOL_EIS = "protocol_eis";
    public static final String KEY_PROTOCOL_CDR = "protocol_cdr";
    public static final String KEY_PROTOCOL_UK = "protocol_uk";
    public static final String KEY_PROTOCOL_KCB = "protocol_kcb";

    public static final String KEY_SHOW_MYSTOCK_INFO = "show_mystock_info";
    public static final String KEY_QUOTE_CONFIG_STR = "quote_config_str";
    public static final String KEY_IS_SHOW_WINNERS_LIST = "is_show_winners_list";
    /**
     * Table default is Integer.toString(0), i.e. "0", the same number as
     * VALUE_TRADE_BJHG_ENTRUST_MODE_MONEY.
     */
    public static final String KEY_TRADE_BJHG_ENTRUST_MODE = "trade_bjhg_entrust_mode";
    public static final String KEY_TRADE_BJHG_ENTRUST_DATE = "bjhg_entrust_date";
    public static final String KEY_NEWTHURDMARK_QUOTE_TYPE = "trade_newthridmarket_fix_limit_price_quote_type";
    public static final String KEY_IS_NEED_SAFETY_INFO_MARGIN = "is_need_safety_info_margin";

    /**
     * initConfig sets share_transfer_layer_index to "5", not to
     * DEFAULT_SHARE_TRANSFER_SORT_LAYER_INDEX ("3"). The table value is what getConfig returns.
     */
    public static final String KEY_SHARE_TRANSFER_LAYER_INDEX = "share_transfer_layer_index";
    public static final String KEY_SORT_SHARE_TRANSFER = "share_transfer_market";//新三板行情类型
    /**
     * Not registered by initConfig, so getConfig returns null for quote_function.
     */
    public static final String KEY_QUOTE_FUNCTION = "quote_function";//终端支持的行情功能

    public static final String KEY_RISK_EVALUATE_NOTICE = "risk_evaluate_notice";

    public static final String KEY_FILE_GOLDEN_IDEA = "file_golden_idea";
    public static final String KEY_FILTER_LUCKY_NEW_STOCK = "filter_lucky_new_stock";
    public static final String KEY_FOREIGN_EXCHANGE_DATA_SOURCE = "foreign_exchange_data_source";
    public static final String KEY_FUND_OPEN_ACCOUNT_ADDR = "fund_open_account_addr";
    public static final String KEY_FUND_PRODUCT_OPEN = "fundproduct_open_url";
    public static final String KEY_FUND_WARNING = "structured_fund_warning_message";
    public static final String KEY_HK_AISLE_TRADE_OVERNIGHT_INCREASE_ENABLE = "hk_aisle_trade_overnight_increase_enable";
    public static final String KEY_HOME_MODEL = "home_model";
    public static final String KEY_HOST_WHITE_ADDRESS = "host_white_address";
    public static final String KEY_HXZQ_SH_BRANCH_NO = "hxzq_sh_branch_no";
    public static final String KEY_HXZQ_WANGTING_URL = "hxzq_wangting_url";
    public static final String KEY_INFORMATION = "information";
    public static final String KEY_INFO_ATTACHMENTS_DOWNLOAD_ADDS = "info_attachments_download_adds";
    public static final String KEY_INVEST_ADVISTER_TEXT_ALL = "invest_advister_text_all";
    public static final String KEY_IS_CANCEL_SMS_VERIFICATION_CODE = "is_cancel_sms_verification_code";
    public static final String KEY_IS_CHATBOT_OPEN = "is_ht_chatbot_open";
    public static final String KEY_IS_FORBIDDEN_REG = "is_forbidden_reg";
    public static final String KEY_IS_FORCE_OBTAIN_DEVICE_IMEI = "is_force_obtain_device_imei";
    /**
     * The string is trade_login_show_security_info, with table default "false". The constant name
     * does not match the string, so search by the string.
     */
    public static final String KEY_IS_LOGIN_SECURITY_SWITCH_OPEN = "trade_login_show_security_info";
    public static final String KEY_IS_REGISTER_UNSYN_MY_STOCK = "key_is_register_unsyn_my_stock";
    public static final String KEY_IS_SHOW_BOND_PLEDGE_REPO = "is_show_bond_pledge_repo";
    public static final String KEY_IS_SHOW_FIVE_DAY = "is_show_five_day";
    public static final String KEY_IS_SHOW_MY_STOCK_GUIDE = "is_show_my_stock_guide";
    public static final String KEY_IS_SHOW_NEW_STOCK_TYPE = "is_show_new_stock_type";
    public static final String KEY_IS_SHOW_OPTION_CLOUD_ZHIBIAO = "is_show_option_cloud_zhibiao";
    public static final String KEY_IS_SHOW_QUOTE_CROSS_SCREEN = "key_is_show_quote_cross_screen";
    public static final String KEY_IS_SHOW_STOCK_DETAIL_GUIDE = "is_show_stock_detail_guide";
    public static final String KEY_IS_SHOW_THS_SMART_CUSTOMERSERVICE = "is_show_ths_smart_customerservice";
    public static final String KEY_IS_SUPPORT_CDR_TRAD = "is_support_cdr_trade";
    public static final String KEY_IS_SUPPORT_HK_MULTI_LEVEL = "is_support_hk_multi_level";
    public static final String KEY_IS_SUPPORT_KCB_LONG_NAME = "is_supoort_kcb_long_name";
    public static final String KEY_IS_SUPPORT_KCB_TRAD = "is_support_kcb_trade";
    public static final String KEY_IS_SUPPORT_SKIN = "is_support_skin";
    public static final String KEY_IS_SUPPORT_UK_TRAD = "is_support_uk_trade";
    public static final String KEY_KCB_AUTHORITY_CHECK = "kcb_auth_open_channel";
    public static final String KEY_KCB_CDR_AUTHORITY_TYPE = "kcb_cdr_authority_type";
    public static final String KEY_KEYBOARD_FUTURES = "keyboard_futures";
    public static final String KEY_MARGIN_CONTRACT_EXTENSION_ACC_ASSURE_RATIO_CONSTANT = "margin_contract_extension_acc_assure_ratio_constant";
    public static final String KEY_MARGIN_CONTRACT_EXTENSION_DEBT_END_LEFT_DAYS = "margin_contract_extension_debt_end_left_days";
    public static final String KEY_MARGIN_CONTRACT_EXTENSION_REMINDER_MESSAGE = "margin_contract_extension_reminder_message";
    public static final String KEY_MARGIN_CREDIT_DEBT_ISHISTORY = "margin_credit_debt_ishistory";
    public static final String KEY_MARGIN_CREDIT_FACILITY_REMINDER_MESSAGE = "margin_credit_facility_reminder_message";
    public static final String KEY_MARGIN_CR_AGREEMENT_DOC_DETAILS = "margin_cr_agreement_doc_details";
    public static final String KEY_MARGIN_FINISH_CONTRACT_ISHISTORY = "margin_finish_contract_ishistory";
    public static final String KEY_MARGIN_RATE_CHARGE = "margin_rate_charge";
    public static final String KEY_MARGIN_RISK_ANALYSIS_INDICATOR = "margin_risk_analysis_indicator";
    public static final String KEY_MESSAGE_CENTER_MODE = "message_center_mode";
    public static final String KEY_MESSAGE_CENTER_SERVER = "message_center_server";
    /**
     * Seconds key: getConfigInt returns 30000 for the default "30".
     */
    public static final String KEY_MESSAGE_CENTER_T2HEART_TIME = "message_center_t2heart_time";
    public static final String KEY_MY_STOCK_FINANCIAL_PRODUCT = "my_stock_financial_products";
    public static final String KEY_NEED_ACCOUNT_BIND = "need_account_bind";
    public static final String KEY_NEED_SYSTEM_KEYBOARD = "need_system_keyboard";
    public static final String KEY_NEW_STOCK_DATE = "new_stock_date";
    /**
     * Uses hyphens, unlike the other keys. It must be written the same way in the properties file,
     * the stores and server rows to match the table entry.
     */
    public static final String KEY_OLD_AGE_DELIST_WARNING = "old-age-delist-warning";
    public static final String KEY_OPTION_HOLD_DETAIL_PINGCHANG = "option_hold_detail_pingcang";
    public static final String KEY_OTC_APPROPRIATENESS_FUND_RISK_TIP = "otc_appropriateness_fund_risk_tip";
    public static final String KEY_OTC_OPEN_ACCOUNT_ADDR = "otc_open_account_addr";
    public static final String KEY_OTC_PRODINFO_ADDRESS = "otc_prodinfo_address";
    public static final String KEY_OTC_RISKWARNING_ADDRESS = "otc_riskwarning_address";
    public static final String KEY_OTC_RISK_BOOK = "otc_risk_book";
    public static final String KEY_OTC_RISK_PROTOCOL_CONTENT = "otc_risk_protocol_content";
    public static final String KEY_OTC_SERVICE_PRODUCTS = "otc_service_products";
    public static final String KEY_OTC_TANO_FILTER = "otc_tano_filter";
    public static final String KEY_OUTER_DISC_FUTURES_DATA_SOURCE = "outer_disc_futures_data_source";
    public static final String KEY_PBOX_SERVER_LIST = "pbox_server_list";
    public static final String KEY_PENSION_FUND_LOGIC_SWITCH = "pension_fund_logic_switch";
    public static final String KEY_PEPRODUCT_FORBID_PURCHASE_WARING = "peproduct_forbid_purchase_warning";
    public static final String KEY_PERFECT_USER_INFO = "perfect_user_info";
    public static final String KEY_PLATFORM_DATA_FETCH_TYPE = "platform_data_fetch_type";
    public static final String KEY_PLATFROM_FULL_NAME = "platfrom_full_name";
    public static final String KEY_PRODUCT_MALL_MODE = "products_mall_mode";
    public static final String KEY_PROF_RISK_WARING = "prof_risk_warning";
    public static final String KEY_PROMOTE_CONFIGURATION = "promote_configuration";
    public static final String KEY_QUOTE_INIT_DATA = "quote_init_data";
    public static final String KEY_QUOTE_INIT_DATE = "quote_init_date";
    public static final String KEY_QUOTE_LIMIT_TICK_TYPE = "quote_limit_tick_type";
    public static final String KEY_QUOTE_SITE = "setting_quotesite_show";
    /**
     * receiveData lower-cases every server key before storing it. A server row for one of these
     * mixed-case keys is therefore stored under a name that differs from the table entry and is
     * not picked up by loadUserConfig.
     */
    public static final String KEY_SECURITIES_COMPANY_APPKEY = "securities_company_AppKey";
    public static final String KEY_SECURITIES_COMPANY_APPSECRET = "securities_company_AppSecret";
    public static final String KEY_SHOW_ALL_HKCODE = "show_all_hkcode";
    public static final String KEY_SHOW_COLLECTION_BTN = "show_collection_btn";
    public static final String KEY_SHOW_PREFER_STOCK = "show_prefer_stock";
    public static final String KEY_SHOW_SALE_DEPARTMENT = "sale_department_available";
    public static final String KEY_SHOW_SHENGUTONG_QUOTE = "show_shengutong_quote";
    public static final String KEY_SHOW_TYPE_HOME = "show_type_home";
    public static final String KEY_SHOW_TYPE_INFO = "show_type_info";
    public static final String KEY_SITE_RANDOM_COUNT = "site_random_count";
    public static final String KEY_SITE_USE_LOAD_BALANCE_PROTOCOL = "site_use_load_balance_protocol";
    public static final String KEY_SOFTKEYBOARD_TYPE = "softkeyboard_type";
    public static final String KEY_SORT_OPTION_TYPE = "sort_option_type";
    public static final String KEY_SOURCE_OF_INFORMATION = "source_of_information";
    public static final String KEY_SPLASH_OUT_TIME = "splash_out_time";
    public static final String KEY_SPLASH_TEXT_COLOR = "splash_text_color";
    public static final String KEY_STOCK_MODEL = "stock_model";
    public static final String KEY_SUPPORT_PAYMENT = "support_payment";
    public static final String KEY_SZMARKET_CONTAIN_SANBAN = "szmarket_contain_sanban";
    public static final String KEY_TALKINGDATA_ENABLE = "talkigdata_enable";
    /**
     * Not registered by initConfig, so getConfig returns null for theme_color_type.
     */
    public static final String KEY_THEME_COLOR_TYPE = "theme_color_type";
    public static final String KEY_TODAY_PROFIT_LOSS_VALUE_VISIBILITY = "today_profit_loss_value_visibility";



	public static final String KEY_VERSION_SERVER = "version_server";
	public static final String KEY_VERSION_CLIENT = "version_client";
	public static final String KEY_VERSION_SITE = "version_site";
	public static final String ONLINE_SERVICE_URL = "online_service_url";
	public static final String KEY_URL_SERVICE_CONFIG = "url_client_info_config";
	public static final String KEY_URL_CPSC_HOME_FILE = "url_cpsc_home_file";
	/**
	 * Holds c_update_str, while KEY_CLIENT_UPDATE_URL holds c_update_url. The client-update
	 * constant names do not follow one pattern, so check the string.
	 */
	public static final String KEY_VERSION_UPDATE = "c_update_str";
	public static final String KEY_WEB_SERVER_ADDRS = "web_server_addrs";
	public static final String KEY_WEB_URL_HOME = "web_url_home";
	public static final String KEY_WEB_URL_INFO = "web_url_info";
	public static final String KEY_ZHIGU_SERVER = "zhigu_server";
	public static final String KEY_WEB_EVALUATION_URL = "web_evaluation_url";
	public static final String KEY_WEB_HOLD_URL = "web_hold_url";
	public static final String KEY_URL_QUOTE_MOREITEM_CONFIG = "url_quote_moreitem_config";
	public static final String KEY_URL_QYH_SHBANK_FUND = "url_qyh_shbank_fund";
	/**
	 * Not final. initConfig reads this field when it registers the entry, so reassigning it before
	 * init changes the key the entry is stored under. Reassigning it after init makes the field
	 * and the stored key differ.
	 */
	public static String KEY_SHOW_QUOTE_HGT_SECTION = "show_quote_hgt_section";
	public static final String KEY_XNREALTIME_MARKET_TYPE = "xnrealtime_market_type";
	public static final String KEY_XNINFO_MARKET_TYPE = "xninfo_market_type";
	public static final String KEY_XNHOME_INFO_NO = "xnhome_info_no";
	public static final String KEY_URL_SPECIAL_DATA_FILE = "url_special_data_file";
	public static final String KEY_TRUSTS_PROD_TA = "trusts_prod_ta";
	/**
	 * Not final, and read by initConfig when it registers the entry, like
	 * KEY_SHOW_QUOTE_HGT_SECTION.
	 */
	public static String KEY_QUOTE_PAGE_TAB_TITLE = "quote_page_tab_title";
	/**
	 * Same text as the table default for this tab-title entry: ';'-separated entries, each a
	 * position number and a tab name joined by ':'.
	 */
	public static final String VALUE_QUOTE_PAGE_TAB_TITLE = "1:沪深;2:板块;3:股转;4:港股;5:全球;6:其他";
	public static final String KEY_WEBSERVICE_USERID_PASSWORD = "webservice_userid_password";

	public static final String KEY_URL_SERVICE_STR = "url_service_str";
	public static final String KEY_TRANSFER_INDEXS = "transfer_indexs";
	public static final String KEY_ZZ_INDEXS = "zz_indexs";
	public static final String KEY_TRADE_CONFIG_STR = "trade_config_str";
	public static final String KEY_TREASURY_BOND_VALUE_UNIT = "treasury_bond_value_unit";
	public static final String SELECT_STOCK_NEWS = "select_stock_news";
	public static final String KEY_WEIXINSHARE_MODEL = "weixinshare_model";
	public static final String KEY_WEB_NATIVE_ADVERTISEMENT = "advertisement_web";
	public static final String KEY_USER_ACTIVE_MODE = "user_active_mode";
	public static final String KEY_WAIVE_PAYMENT = "waive_payment";
	public static final String KEY_URL_AGENCY_RISK = "url_agency_risk";
	public static final String KEY_URL_AGENCY_PROTOCOL = "url_agency_protocol";
	public static final String KEY_URL_AGENCY_BUSINESS_PROTOCOL = "url_agency_business_protocol";

	/**
	 * trade_default_tab_page defaults to "0", equal to TRADE_DEFAULT_TRADE_TAB_PAGE.
	 */
	public static final String KEY_TRADE_DEFAULT_TAB_PAGE = "trade_default_tab_page";
	public static final String KEY_TRADE_FORBIDDEN_SIGN = "trade_forbidden_sign";
	public static final String KEY_TRADE_OTC_AISLE = "trade_otc_aisle";
	public static final String KEY_TRADE_SAFE_INFO = "trade_safe_info";
	public static final String KEY_TRADE_CASH_FINANCIAL_CONTRACT = "trade_cash_financial_contract";
	public static final String KEY_TRADE_CASH_PRODUCT_TYPE = "trade_cash_product_type";
	public static final String KEY_TRADE_HISTORY_QUERY_TIME_TYPE = "trade_history_query_time_type";
	public static final String KEY_TRADE_ENABLE_DELIST = "trade_enable_delist";
	public static final String KEY_TRADE_MARGIN_CENTERTRADE = "trade_margin_centertrade";
	public static final String KEY_TRADE_SECU_CENTERTRADE = "trade_secu_centertrade";
	public static final String KEY_TRADE_FUTS_CENTERTRADE = "trade_futs_centertrade";
	public static final String KEY_TRADE_MARGIN_GUARANTEE_SUBMIT = "margin_guarantee_submit";
	public static final String KEY_TRADE_MARGIN_GUARANTEE_BACK = "margin_guarantee_back";
	public static final String KEY_TRADE_HOLD_TO_MODIFY_COST = "key_trade_hold_to_modify_cost";
	public static final String KEY_TRADE_HIGH_RISK_PRODUCT = "trade_high_risk_product";
	public static final String KEY_TRADE_HOME_ADVERTISEMENT_PRODUCT = "trade_home_advertisement_product";
	public static final String KEY_TRADE_HOLD_TO_HISTROY_DELL_TYPE = "trade_hold_to_histroy_deal";
	public static final String KEY_TRADE_SECU_LOGININPUT = "trade_secu_logininput";
	public static final String KEY_TRADE_FUTS_LOGININPUT = "trade_futs_logininput";
	public static final String KEY_TRADE_MARGIN_LOGININPUT = "trade_margin_logininput";
	public static final String KEY_TRADE_TIME_INTERVAL = "trade_timeinterval";
	/**
	 * KEY_TRADE_LOF_COUNTER_TYPE_SUPPORT below holds the same string, so both constants read the
	 * one counter_type entry.
	 */
	public static final String KEY_TRADE_COUNTER_TYPE = "counter_type";
	public static final String KEY_TRADE_CIRCUIT_BOND_REPO = "bond_repo_circuit";
	public static final String KEY_TRADE_CLIENT_FUND_RISK_LEVEL = "client_fund_risklevel";
	public static final String KEY_TRADE_REPURCHASE_REPAIR_QUERY_YTPE = "trade_repurchase_repair_query_type";
	public static final String KEY_TRADE_NET_VOTE_TYPE_F10_URL = "f10_source_url_hk";
	public static final String KEY_TRADE_MODE_SEAT = "trade_more_seat";
	public static final String KEY_TRADE_FUTS_SAFETY = "trade_futs_safety";
	public static final String KEY_TRADE_OPTION_SAFETY = "trade_option_safety";
	public static final String KEY_TRADE_SECU_SAFETY = "trade_secu_safety";
	public static final String KEY_TRADE_MARGIN_SAFETY = "trade_margin_safety";
	public static final String KEY_TRADE_MARGIN_STOCKDEBIT_DETAIL = "margin_stockdebit_detail";
	public static final String KEY_TRADE_MARGIN_MONEYDEBIT_DETAIL = "margin_moneydebit_detail";
	public static final String KEY_TRADE_MARGIN_MONEY_PAY_BACK_WAY = "margin_money_pay_back_way";
	public static final String KEY_TRADE_MARGIN_DEBT_CODE_QUERY = "trade_margin_debt_code_query";
	public static final String KEY_USER_RISK_LEVEL = "user_risk_level";
	public static final String KEY_USERINFORECORD_TYPE = "userInfo_bad_record_type";
	public static final String KEY_USERINFOEDURECORD_TYPE = "userInfoEduRecord_type";
	public static final String KEY_USERINFOPROFESSION_TYPE = "userInfoProfession_type";

	public static final String KEY_TRADE_ROUTE_INFO = "trade_route_info";
	public static final String KEY_TRADE_DBW_ONE_STOCKACCOUNT = "trade_dbw_one_stockaccount";
	public static final String KEY_TRADE_FUND_DIVIDEND_FLAG = "fund_dividend_flag";
	public static final String KEY_TRADE_FUND_RULE_CLINET_LEVEL = "fundrule_clientlevel";
	public static final String KEY_TRADE_SCHEMA_NAME = "trade_schema_name";
	public static final String KEY_TRADE_CLIENT_RISK_LEVEL = "client_risk_level";
	public static final String KEY_TRADE_ENTRUST_WAY_FUTURES = "entrust_way_futs";
	public static final String KEY_TRADE_ENTRUST_WAY_MARGIN = "entrust_way_margin";
	public static final String KEY_TRADE_ENTRUST_WAY_PBOX = "entrust_way_pbox";
	public static final String KEY_TRADE_ENTRUST_WAY_SECU = "entrust_way_secu";
	public static final String KEY_TRADE_THIRDMARKET_QUOTE_SEARCH = "trade_thirdmarket_quote_search";
	public static final String KEY_TRADE_THRIDMARKET_ENTRUST_SHOW_QUOTE_YTPE = "trade_thirdmarket_entrust_show_quote_type";
	public static final String KEY_TRADE_ETC_CONTRACT_URL = "trade_electronic_contract";
	public static final String KEY_WEIXINSHARE_MODEL_MORENZHI = "投资赢家新版上线啦|新版交易、行情、自选，浏览操作更便捷，赶紧戳我获得更多精彩内容哦|https://share.example/wexin/";
	public static final String KEY_TRADE_MULTIBANK_TRANSFER_ISHISTORY = "multibank_transfer_ishistory";
	public static final String KEY_TRADE_STATUS_DICT = "trade_status_dict";

	public static final String KEY_TRADE_LOF_COUNTER_TYPE_SUPPORT = "counter_type";
	/**
	 * Equal to the counter_type table default "2".
	 */
	public static final String KEY_TRADE_LOF_COUNTER_TYPE_SUPPORTVAR = "2";
	public static final String KEY_TRADE_MENU_ETF_NAME = "menu_etf_name";
	public static final String KEY_TRADE_SITE = "setting_tradesite_show";
	public static final String KEY_TRADE_TERMINAL_WAY = "terminal_way";
	public static final String KEY_TRADE_KYR_AGREEMENT_URL = "kyr_agreement_url";
	public static final String KEY_TRADE_TTLC_AGREEMENT_URL = "ttlc_agreement_url";
	public static final String KEY_TRADE_XYR_AGREEMENT_URL = "xyr_agreement_url";
	public static final String KEY_UNIFIED_ISMISS_VALUE = "unified_ismiss_value";

	public static final String KEY_TRADE_SETTING_DEFAULT_TYPE = "hs_setting_default_trade_type";
	/**
	 * In the table, entrust_way_secu, entrust_way_futs and entrust_way_pbox default to "8" and
	 * entrust_way_margin to "Z".
	 */
	public static final String VALUE_TRADE_ENTRUST_WAY_PHONE = "8";
	public static final String VALUE_TRADE_ENTRUST_WAY_VIP = "Z";
	public static final String TRADE_DEFAULT_TRADE_TAB_PAGE = "0";
	public static final String VALUE_TRADE_SAFETY_NULL="0";//无
	public static final String VALUE_TRADE_SAFETY_CODE="1";//服务密码
	public static final String VALUE_TRADE_SAFETY_COMM_PWD="2";//通讯密码
	public static final String VALUE_TRADE_SAFETY_DYN_PWD="3";//动态密码
	public static final String VALUE_TRADE_SAFETY_SMS_PWD="6";//短信密码

	/**
	 * 交易配置
	 */
	public static final int VALUE_TRADE_COUNTER_DEFAULT = 0;  //0或者默认
	/**
	 * Int codes for counter_type. Compare them with getConfigInt(KEY_TRADE_COUNTER_TYPE), whose
	 * string default "2" parses to 2.
	 */
	public static final int VALUE_TRADE_COUNTER_JINSHIDA=1;//金仕达
	public static final int VALUE_TRADE_COUNTER_JINZHENG=2;//金证
	public static final int VALUE_TRADE_COUNTER_DINGDIAN=3;//鼎点

	/**
	 * Options for trade_etc_contract_sign_type, which defaults to "0" in the table.
	 */
	public static final String VALUE_TRADE_ETC_CONTRACT_SIGN_TYPE_0 = "0";  //ETC合约：无签署
	public static final String VALUE_TRADE_ETC_CONTRACT_SIGN_TYPE_1 = "1";
	public static final String VALUE_TRADE_ETC_CONTRACT_SIGN_TYPE_2 = "2";
	public static final String KEY_TRADE_ETC_AGREEMENT_RIGHT_TAG = "etc_agreement_right_tag";  //ETC，开通权限标识
	public static final String KEY_TRADE_ETC_AGREEMENT_DOC_DETAILS = "etc_agreement_doc_details"; //ETC，详单信息显示
	public static final String KEY_TRADE_ETC_CONTRACT_SIGN_TYPE = "trade_etc_contract_sign_type";
	/**
	 * Ints for trade_dbw_one_stockaccount, whose table default "0" parses to the value of
	 * VALUE_TRADE_DBW_ONE.
	 */
	public static final int VALUE_TRADE_DBW_ONE = 0;
	public static final int VALUE_TRADE_DBW_TWO = 1;
	public static final int VALUE_TRADE_DBW_THREE = 2;
	public static final int VALUE_TRADE_DBW_FOUR = 3;
	public static final int VALUE_TRADE_DBW_FIVE = 4;

	public static final String KEY_TRADE_FUND_NEW_RULE = "fund_new_rule";
	public static final String KEY_TRADE_FUND_OPEN_ACCOUNT_DOC_DETAILS = "fund_open_account_doc_details";
	public static final String KEY_TRADE_FUND_RISK_NEVER_DONE = "fund_risk_never_done"; //是否开启基金免测
	public static final String KEY_TRADE_FUND_RISK_EVALUATION_TYPE = "fund_riskevaluation_type"; //基金风险测评方式
	public static final String KEY_TRADE_FUND_RISK_EVALUATION_URL = "fund_riskevaluation_url"; //基金风险测评url

	public static final String VALUE_TREASURY_BOND_VALUE_UNIT = "sh:100;sz:100";
	public static final String TALKINGDATA_ENABLE_OPEN = "1"; //开启数据分析

	/**
	 * VALUE_PRODUCT_MALL_DH is the same text as the products_mall_mode table default.
	 */
	public static final String VALUE_PRODUCT_MALL_DH = "1:龙点金"; //产品商城
	public static final String VALUE_PRODUCT_MALL_HT = "2:金玉管家"; //产品商城

	/**
	 * Yes/No
	 */
	public static final String VALUE_TRUE = "true";
	/**
	 * getConfigBoolean relies on Boolean.parseBoolean, so only "true" in any letter case yields
	 * true. "1", "yes" and "" all read as false.
	 */
	public static final String VALUE_FALSE = "false";

	public static final String VALUE_MESSAGE_CENTER_MODE_HS = "1";
	public static final String VALUE_MESSAGE_CENTER_MODE_XY = "2";

	/**
	 * 站点类型
	 */
	public static final int VALUE_SITE_TYPE_CM = 0;
	public static final int VALUE_SITE_TYPE_CT = 1;
	public static final int VALUE_SITE_TYPE_UN = 2;

	public static final int VALUE_USER_INFO = 1;

	/**
	 * Ints for show_type_home and show_type_info, both "0" in the table.
	 */
	public static final int VALUE_SHOW_TYPE_NORMAL = 0;
	public static final int VALUE_SHOW_TYPE_WEB = 1;
	public static final int VALUE_SHOW_TYPE_SIMPLE = 2;
	public static final int VALUE_SHOW_TYPE_CPSC = 3;

	//广告定制相关定义
	public static final String VALUE_INFO_MAIN_URL = "http://203.0.113.10/operation_web/view";
	/**
	 * receiveData deletes a file with this same name, written there as a literal, when the server
	 * sends an empty splash_image_file.
	 */
	public static final String VALUE_SPLASH_IMAGE_FILE_NAME = "hs_splash_image.png";

	public static final String VALUE_ETC_RIGHT_6 = "6";
	public static final String VALUE_ETC_RIGHT_7 = "7";

	public static final String VALUE_MAIN_URL = "http://main.example/";

	/**
	 * Key of the version rows. A group 1 row with this key is stored as "version" and a group 2
	 * row as "version_user", both after the other rows of the packet.
	 */
	public static final String KEY_VERSION_CONFIG = "version";
	public static final String KEY_USER_TRADE_FUNCTION_CHOICE = "user_trade_function_choice";

	/**
	 * Null in the table. receiveData reads the database row of this name and, when it is
	 * non-empty, downloads it through RequestAPI.
	 */
	public static final String KEY_TRADE_FUNCTION_CONFIG = "url_trade_function_config";
	public static final String KEY_TRADE_NET_VOTE_TYPE = "trade_net_vote_type";
	public static final String KEY_TRADE_NET_VOTE_ROUTER_SYS_ID = "trade_net_vote_router_system_id";
	public static final String KEY_TRADE_OPEN_ACCOUNT_URL_NORMAL = "trade_open_account_url_normal";
	public static final String KEY_TRADE_OPEN_ACCOUNT_URL_THIRD = "trade_open_account_url_third";

	public static final String KEY_UK_AUTHORITY_CHECK = "uk_auth_open_channel";

	public static final int VALUE_QUOTE_TICK_ADD = 0;
	public static final int VALUE_QUOTE_TICK_TURN = 1;

	public static final int VALUE_FLOW_STANDARD = 0;
	public static final int VALUE_FLOW_HAITONG_ZQ = 1;

	/**
	 * Layout "name=...|time=...". The table default for eligbility_protocol_company_and_freezetime
	 * uses a different name value, set by the second of its two puts in initConfig.
	 */
	public static final String VALUE_ELIGBILITY_PROTOCOL_COMPANY = "name=broker|time=10";
	public static final String VALUE_ETF_AVAILABLE_REDEMPTION_ENTUST = "N";
	public static final String VALUE_NETWORK_TYPE_HTTP = "http";
	public static final String VALUE_NETWORK_TYPE_TCP = "tcp";
	/**
	 * Same text as the otc_service_products table default: comma-separated code-number pairs.
	 */
	public static final String VALUE_OTC_SERVICE_PRODUCTS = "tg0002-2,tg0001-2,tg0005-2,tg0004-1,tg0003-1,tg0006-2,tg0007-2,tg0009-1";
	/**
	 * receiveData compares getConfigInt("platform_data_fetch_type") with 1, the same number as
	 * VALUE_PLATFORM_MACS, and handles the splash image only in that case. The table default is
	 * "1".
	 */
	public static final int VALUE_PLATFORM_CONTROL = 2;
	public static final int VALUE_PLATFORM_MACS = 1;
	public static final String VALUE_SUPPORT_PAYMENT_ALIPAY = "alipay";
	public static final String VALUE_SUPPORT_PAYMENT_QQ = "qq";
	public static final String VALUE_SUPPORT_PAYMENT_WX = "wx";
	public static final int VALUE_THEME_COLOR_RED = 0;
	public static final int VALUE_THEME_COLOR_WHITE = 1;
	public static final int VALUE_TRADE_BJHG_ENTRUST_MODE_AMOUNT = 1;
	public static final int VALUE_TRADE_BJHG_ENTRUST_MODE_MONEY = 0;
	public static final String VALUE_TRADE_CASH_PRODUCT_TYPE_0 = "0";
	public static final String VALUE_TRADE_CASH_PRODUCT_TYPE_1 = "1";
	public static final int VALUE_TRADE_LOGIN_MODE_MORE = 1;
	public static final String VALUE_TRADE_THIRDMARKET_QUOTE_SEARCH = "1";

	/**
	 * Set to true by receiveData when a parameter-update packet (function id 300) arrives. Nothing
	 * in this class sets it back to false.
	 */
	private boolean isParamConfigUpdate;
	/**
	 * The parameter table. Only keys put here by initConfig are ever loaded, read or set: the
	 * loaders and setConfig all test containsKey first, and getConfig returns null for other
	 * names. Within this class only initConfig adds entries, and none are removed.
	 */
	private HashMap<String, ConfigItem> configMap = new HashMap<>();
	/**
	 * Holds the id RequestAPI returns for the splash-image download started by receiveData. It
	 * stays 0 until such a download starts.
	 */
	int splashImageEventId = 0;
	/**
	 * Keys whose values have CR and LF removed; only the keys are used and the "" values are never
	 * read. init fills it before loadUserConfig runs, which that loader's stripping depends on.
	 */
	private HashMap<String, String> withoutEnterHashMap = new HashMap<>();
	/**
	 * Passed to RequestAPI for the follow-up downloads; handleMessage adds nothing to the
	 * superclass. Built with the no-argument Handler constructor, it binds to the Looper of the
	 * thread that constructs this ParamConfig, so that thread needs a Looper.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	/**
	 * Used for the SharedPreferences, DBUtils and ShPrefUtils lookups for the life of this object.
	 */
	Context context;

	/**
	 * Only stores the context. The table stays empty until init() is called.
	 */
	public ParamConfig(Context context) {
		this.context = context;
	}

	/**
	 * True once receiveData has handled a parameter-update packet in this instance.
	 */
	public boolean isParamConfigUpdate() {
		return isParamConfigUpdate;
	}

	// Registers the market keys kept in withoutEnterHashMap, then loads every configuration source.
	public void init() {
		// Registered first so that loadUserConfig, which runs below, already strips line breaks
		// for these five market keys.
		withoutEnterHashMap.put("sort_market", "");
		withoutEnterHashMap.put("hk_market", "");
		withoutEnterHashMap.put("futures_market", "");
		withoutEnterHashMap.put("dde_market_type", "");
		withoutEnterHashMap.put("block_market_type", "");
		// Order matters. initConfig must run first because every loader skips keys not already in
		// configMap. loadConfig then calls setLocalConfig, and loadUserConfig and loadSDFile call
		// setUserConfig. loadSDFile runs last, so for a key present in both user sources its
		// FileUtils value is the one set last.
		initConfig();
		loadConfig();
		loadUserConfig();
		loadSDFile();
	}


	/** 行情参数表*/
	/**行情：是否显示沪港通板块，默认不显示*/

	/**行情：行情页面一级菜单标签名称，用分号隔开,:"1:沪深;2:板块;3:股转;4:港股" 1,2,3,4的位置不能换*/

	/**
	 * 普通参数表
	 */
	/** 初始化默认参数值
	 */
	private void initConfig() {
		// Builds the default table, each ConfigItem keyed by its own name. Every entry here passes
		// 0 as its third constructor argument and 0 or 1 as its fourth; setConfig and saveConfig
		// later choose stores through getSave() and getCycle(). Some keys are put twice:
		// counter_type, sale_department_available, en_invest_term, en_invest_kind,
		// mystock_up_down_type and eligbility_protocol_company_and_freezetime. HashMap.put
		// replaces the first item, so the later line is the one in effect.
		ConfigItem ci = new ConfigItem("communication_password", "0", 0, 1);
		configMap.put("communication_password", ci);// 通讯密码
		configMap.put("is_supoort_kcb_long_name", new ConfigItem("is_supoort_kcb_long_name", "0", 0, 1));
		configMap.put("kcb_price_step", new ConfigItem("kcb_price_step", "2", 0, 1));
		configMap.put("kcb_cdr_authority_type", new ConfigItem("kcb_cdr_authority_type", "1", 0, 1));//科创板模式权限类型
		configMap.put("trade_status_dict", new ConfigItem("trade_status_dict", "", 0, 1));
		// 风险测评是否提示老年客户
		configMap.put("appropriateness_old_age_notice_warning", new ConfigItem("appropriateness_old_age_notice_warning", "true",0,1));
		configMap.put("appropriateness_old_age_notice", new ConfigItem("appropriateness_old_age_notice", "true", 0, 1));
		configMap.put("prof_risk_warning", new ConfigItem("prof_risk_warning","",0,0));
		configMap.put("appropriateness_principle_result_confirm_zszq", new ConfigItem("appropriateness_principle_result_confirm_zszq", "true",0, 1));
		configMap.put("appropriateness_principle_waring_confirm_zszq", new ConfigItem("appropriateness_principle_waring_confirm_zszq", "",0, 1));

		// 禁止购买提示信息
		configMap.put("peproduct_forbid_purchase_warning",new ConfigItem("peproduct_forbid_purchase_warning", "", 0,1));
		configMap.put("conservative_client_forbid_purchase_warning",new ConfigItem("conservative_client_forbid_purchase_warning", "", 0,1));
		configMap.put("prod_term",new ConfigItem("prod_term","",0,0));
		configMap.put("fundproduct_open_url",
				new ConfigItem("fundproduct_open_url", "", 0,1));
		configMap.put("fund_risk_entrust",
				new ConfigItem("fund_risk_entrust", "0", 0,0));

		configMap.put("user_risk_level",
				new ConfigItem("user_risk_level", "4", 0,0));

		// 展示风险测评结果确认配置，默认true 显示
		configMap.put("appropriateness_principle_waring_result_confirm",
				new ConfigItem("appropriateness_principle_waring_result_confirm", "true", 0, 1));

		// 老年人提示
		configMap.put("old-age-delist-warning", new ConfigItem(
				"old-age-delist-warning", "true", 0, 1));

		// A null default. getConfig returns null whenever the item's getConfig() is null.
		// getConfigInt and getConfigBoolean call trim() on that value directly, so keep entries
		// with null defaults away from those two.
		configMap.put("url_special_data_file", new ConfigItem("url_special_data_file", null, 0, 0));//特化数据文件地址
		configMap.put("webservice_userid_password", new ConfigItem("webservice_userid_password", "", 0, 0));
		//webservice方式校验合格投资者是否有效，返回期次信息
		configMap.put("is_elig_check_outside", new ConfigItem("is_elig_check_outside", "1", 0,0));
		// 合格投资者：网站帮助链接
		configMap.put("help_support", new ConfigItem("help_support", "", 0,0));
		// 合格投资者流程
		configMap.put("appropriateness_process", new ConfigItem("appropriateness_process", "", 0,0));
		// 合格投资者  产品简介
		configMap.put("product_introduce", new ConfigItem("product_introduce", "", 0,1));
		// 合格投资者  协议url
		configMap.put("agreement_product_url", new ConfigItem("agreement_product_url", "", 0,0));

		//优选股展示开关
		configMap.put("show_prefer_stock",new ConfigItem("show_prefer_stock", "1",0,1));

		// Two ';'-separated parts, each a label and a code joined by ':'.
		configMap.put("cash_financial_product", new ConfigItem("cash_financial_product", "cash:D23001;wallet:002183", 0, 0));
		//新股申购 幸运新股计算 剔除必中的新股,多只新股代码用逗号隔开
		configMap.put("filter_lucky_new_stock", new ConfigItem("filter_lucky_new_stock", "", 0,1));
		configMap.put("waive_payment", new ConfigItem("waive_payment", "0", 0,0));
		//路由信息
		configMap.put("trade_route_info", new ConfigItem("trade_route_info", "", 0,1));
		//CDR风险提示
		configMap.put("protocol_cdr", new ConfigItem("protocol_cdr", "尊敬的投资者：<br/>CDR股票的风险揭示,风险揭示,风险揭示。", 0,1));
		//创新企业股票的风险揭示
		configMap.put("protocol_eis", new ConfigItem("protocol_eis", "尊敬的投资者：<br/>创新企业股票的风险揭示,风险揭示,风险揭示。", 0,1));
		// cdr_auth_open_channel and kcb_auth_open_channel default to "2", while
		// uk_auth_open_channel defaults to "0".
		configMap.put("cdr_auth_open_channel", new ConfigItem("cdr_auth_open_channel", "2", 0,1));

		//科创板风险揭示
		configMap.put("protocol_kcb", new ConfigItem("protocol_kcb", "尊敬的投资者：<br/>科创板股票的风险揭示,风险揭示,风险揭示。", 0,1));
		//是否支持科创板交易
		configMap.put("is_support_kcb_trade", new ConfigItem("is_support_kcb_trade", "0", 0,1));
		configMap.put("kcb_auth_open_channel", new ConfigItem("kcb_auth_open_channel", "2", 0,1));
		//UK股票风险提示
		configMap.put("protocol_uk", new ConfigItem("protocol_uk","尊敬的投资者：<br/>UK股票的风险揭示,风险揭示,风险揭示。", 0,1));
		configMap.put("is_support_uk_trade", new ConfigItem("is_support_uk_trade", "0", 0,1));
		// 是否支持CDR交易
		configMap.put("is_support_cdr_trade", new ConfigItem("is_support_cdr_trade", "0", 0,1));
		configMap.put("uk_auth_open_channel", new ConfigItem("uk_auth_open_channel", "0", 0,1));
		configMap.put("check_emulator", new ConfigItem("check_emulator","false", 0,0));
		// 增值服务支持的支付方式
		configMap.put("support_payment", new ConfigItem("support_payment", "", 0,0));
		// otc_tano_filter格式：tano1,tano2
		configMap.put("otc_tano_filter", new ConfigItem("otc_tano_filter", "CB9,OCZZ", 0,0));
		configMap.put("fund_open_account_addr", new ConfigItem("fund_open_account_addr", "",0,0));//基金开户地址
		configMap.put("otc_open_account_addr", new ConfigItem("otc_open_account_addr", "",0,0));//otc开户地址
		// The literal "[code]" stays in the stored URL; this class does no substitution on it.
		configMap.put("otc_prodinfo_address", new ConfigItem("otc_prodinfo_address", "https://broker-a.example/prodinfo/7_[code].html",0,0));
		configMap.put("otc_riskwarning_address", new ConfigItem("otc_riskwarning_address", "https://broker-a.example/riskwarning/7_[code].html",0,0));
		configMap.put("appropriate_investor_confirm",new ConfigItem("appropriate_investor_confirm","",0,1));
		configMap.put("no_econtract_ta",new ConfigItem("no_econtract_ta","3K",0,0));

		configMap.put("appropriate_investor_commit", new ConfigItem("appropriate_investor_commit", "", 0, 1));
		//合格投资者标准声明
		configMap.put("appropriate_investor_standard_assert", new ConfigItem("appropriate_investor_standard_assert", "", 0, 1));
		configMap.put("appropriate_investor_standard_private", new ConfigItem("appropriate_investor_standard_private", "", 0, 1));

		configMap.put("trusts_prod_ta",new ConfigItem("trusts_prod_ta","WM,XD",0,0));

		configMap.put("is_show_ths_smart_customerservice", new ConfigItem("is_show_ths_smart_customerservice","false",0,0));

		// 用户风险等级
		configMap.put("client_risk_level",new ConfigItem("client_risk_level","",0,0));
		// 用户购买基金最低风险等级
		configMap.put("client_fund_risklevel",new ConfigItem("client_fund_risklevel","",0,0));
		
		// 银行关键字过滤
		configMap.put("cash_fastwithdraw_bank", new ConfigItem("cash_fastwithdraw_bank", null, 0,0));

		// 风险测评提示
		configMap.put("risk_evaluate_notice", new ConfigItem("risk_evaluate_notice", "", 0,0));

		//风险匹配提示，为空表示不需要提示
		configMap.put("otc_appropriateness_fund_risk_tip", new ConfigItem("otc_appropriateness_fund_risk_tip", "", 0,0));

		configMap.put("appropriateness_principle_risk_announcement",new ConfigItem("appropriateness_principle_risk_announcement", "", 0, 1));
		//是否显示基金提示内容
		configMap.put("appropriateness_fund_risk_tip",new ConfigItem("appropriateness_fund_risk_tip", "", 0,0));
		// 专业风险测评，配置项默认值为""
		configMap.put("userInfoProfession_type", new ConfigItem("userInfoProfession_type", "",0,0));
		configMap.put("userInfoEduRecord_type", new ConfigItem("userInfoEduRecord_type", "",0,0));
		configMap.put("userInfo_bad_record_type", new ConfigItem("userInfo_bad_record_type", "",0,0));
		// 风险测评协议内容
		configMap.put("otc_risk_protocol_content", new ConfigItem("otc_risk_protocol_content", "",0,0));
		// 合格投资者时间以及方式
		configMap.put("appropriateness_principle_fund_info", new ConfigItem("appropriateness_principle_fund_info", "",0,0));
		// 三方存管数字证书帮助信息配置
		configMap.put("new_third_help_message", new ConfigItem("new_third_help_message", "",0,1));
		// 三方存管指定基金代码
		configMap.put("cash_fund_code", new ConfigItem("cash_fund_code", "",0,0));
		// 用户信用服务代理协议
		configMap.put("credit_service_protocol", new ConfigItem("credit_service_protocol", "0",0,0));
		//新股星级查询结束天数间隔
		configMap.put("ipo_luckly_query_date_interval", new ConfigItem("ipo_luckly_query_date_interval","1",0,1));

		//行情：指数页显示收藏按钮
		configMap.put("show_collection_btn",new ConfigItem("show_collection_btn","0",0,0));

		//高风险产品配置
		configMap.put("trade_high_risk_product", new ConfigItem("trade_high_risk_product","0",0,0));

		//是否取消短信验证码
		configMap.put("is_cancel_sms_verification_code",new ConfigItem("is_cancel_sms_verification_code","0",0,1));

		//投资期限、目的、亏损财务项目
		configMap.put("invest_kind_dingdian", new ConfigItem("invest_kind_dingdian","",0,0));

		configMap.put("invest_term_dingdian", new ConfigItem("invest_term_dingdian","",0,0));

		configMap.put("invest_deficit_dingdian", new ConfigItem("invest_deficit_dingdian","",0,0));

		// Registered under whatever value the non-final KEY_SHOW_QUOTE_HGT_SECTION field holds
		// when initConfig runs.
		configMap.put(KEY_SHOW_QUOTE_HGT_SECTION, new ConfigItem(KEY_SHOW_QUOTE_HGT_SECTION,"0",0,0));

		configMap.put("is_elig_auto_test", new ConfigItem("is_elig_auto_test", "", 0,1));
		configMap.put("appropriateness_principle_inform_confirm", new ConfigItem("appropriateness_principle_inform_confirm", "", 0,1));
		configMap.put("appropriateness_principle_waring_confirm", new ConfigItem("appropriateness_principle_waring_confirm", "", 0,1));
		// Overwritten later in this method by a second put with "name=broker_e|time=10", which is
		// the default in effect.
		configMap.put("eligbility_protocol_company_and_freezetime", new ConfigItem("eligbility_protocol_company_and_freezetime", "", 0,1));
		configMap.put("appropriateness_principle_result_confirm",new ConfigItem("appropriateness_principle_result_confirm", "",0, 1));
		
		// These two empty defaults are replaced further down by the full '|'-separated lists.
		configMap.put("en_invest_term", new ConfigItem("en_invest_term", "", 0,0));
		configMap.put("en_invest_kind", new ConfigItem("en_invest_kind", "", 0,0));
		configMap.put("talkigdata_enable", new ConfigItem("talkigdata_enable", "0", 0,0));
		configMap.put("is_elig_check_inside", new ConfigItem("is_elig_check_inside", "1", 0,0));
		configMap.put("is_elig_phone_check", new ConfigItem("is_elig_phone_check", "false", 0,0));
		configMap.put("is_elig_check", new ConfigItem("is_elig_check", "1", 0,1));
		//是否显示质押式债券回购。0：不显示；1:显示
		configMap.put("is_show_bond_pledge_repo", new ConfigItem("is_show_bond_pledge_repo", "1", 0,0));
		// 是否支持港股多级页面
		configMap.put("is_support_hk_multi_level", new ConfigItem("is_support_hk_multi_level", "false", 0,0));
		//置顶的规则
		configMap.put("add_site_order",new ConfigItem("add_site_order","",0,0));
		//融资风险预警指标
		configMap.put("margin_risk_analysis_indicator", new ConfigItem("margin_risk_analysis_indicator", "", 0,0));
		//环境标识( 0 -正式环境  , 非0 - 测试环境)
		configMap.put("hs_web_environment_index", new ConfigItem("hs_web_environment_index", "0",0,0));
		//港股F10专用配置地址
		configMap.put("f10_source_url_hk", new ConfigItem("f10_source_url_hk", "",0,0));
		//今日浮动盈亏是否可见 默认false 不可见
		configMap.put("today_profit_loss_value_visibility", new ConfigItem("today_profit_loss_value_visibility", "false", 0, 1));
		//新股申购成功提醒内容
		configMap.put("newstock_subscribe_remind_content", new ConfigItem("newstock_subscribe_remind_content","", 0, 1));
		//新股中签提醒内容
		configMap.put("newstock_luckynum_remind_content", new ConfigItem("newstock_luckynum_remind_content","", 0, 1));
		//counter_type柜台类型
		configMap.put("counter_type", new ConfigItem("counter_type", "2", 0,1));
		//限价委托显示的行情类型
		configMap.put("trade_newthridmarket_fix_limit_price_quote_type", new ConfigItem("trade_newthridmarket_fix_limit_price_quote_type", "", 0,1));
		//期权持仓平仓方式
		configMap.put("option_hold_detail_pingcang", new ConfigItem("option_hold_detail_pingcang", "0", 0,0));
		// 行情-新股日历 /行情-债券日历 URL地址入口
		configMap.put("new_stock_calendar_quote_url", new ConfigItem("new_stock_calendar_quote_url", "", 0,1));
		configMap.put("new_bond_calendar_quote_url", new ConfigItem("new_bond_calendar_quote_url", "", 0,1));
		configMap.put("structured_fund_warning_message",new ConfigItem("structured_fund_warning_message","",0,0));

		// Stored as "true"/"false" text. getConfigBoolean is the reader that turns it into a
		// boolean.
		configMap.put("site_use_load_balance_protocol",new ConfigItem("site_use_load_balance_protocol","false",0,0));	//是否使用协议负载均衡
		configMap.put("balance_address_type",new ConfigItem("balance_address_type", "1",0,0));  //地址负载均衡类型
		
		// 产品升级（更新）版本
		configMap.put("version", new ConfigItem("version", "0", 0,0));
		// Comma-separated name-number pairs, the same text as DEFAULT_HOME_INFO_NO.
		configMap.put("home_info_no", new ConfigItem("home_info_no", "我的自选-8,众家论市-4050,全球股指-4060", 0,0));// 首页"资讯"显示的资讯信息类型

		configMap.put("marquee", new ConfigItem("marquee", null, 0, 0));// 首页标题栏滚动跑马灯
		configMap.put("keyboard_futures", new ConfigItem("keyboard_futures",
			"0:A-B-M-Y-C-L-P-V-J,1:SR-TA-CF-WS-WT-ER-RO-ME,2:CU-AL-ZN-RU-FU-AU-RB-WR-PB,3:IF", 0, 0));// 期货关键字

		configMap.put("zhigu_server", new ConfigItem("zhigu_server", "", 0,0));// 智谷客户端配置
		configMap.put("url_trade_function_config", new ConfigItem("url_trade_function_config", null, 0,0));// 交易模块 内的功能配置文件
		configMap.put("splash_image_file", new ConfigItem("splash_image_file", null, 0,0));
		configMap.put("url_client_info_config", new ConfigItem("url_client_info_config", null, 0,0));// 客户信息
		configMap.put("url_quote_moreitem_config", new ConfigItem("url_quote_moreitem_config", null, 0,0));// 行情指标设置

		configMap.put("url_service_str", new ConfigItem("url_service_str", null, 0,0));// 网上营业厅
		configMap.put("trade_config_str", new ConfigItem("trade_config_str", null, 0,0));
		configMap.put("quote_config_str", new ConfigItem("quote_config_str", null, 0,0));
		// 熊牛配置 - 信息页 - 实时提醒标签 对应的 会议类型

		configMap.put("xnrealtime_market_type", new ConfigItem("xnrealtime_market_type","金点子提醒-200101,金点子优选-200105", 0, 0));

		// 熊牛配置 - 信息页 - 专业咨询标签 对应的 数据列表信息
		configMap.put("xninfo_market_type", new ConfigItem("xninfo_market_type","金点子咨询-2001,营业部金点子-2002,西南研究-2003", 0, 0));

		configMap.put("xnhome_info_no", new ConfigItem("xnhome_info_no","2001-200101,2001-200105", 0,0));

		configMap.put("info_data_mode", new ConfigItem("info_data_mode", "1", 0,0));

		/**********************************************************************************
		 * 配置客户端版本相关信息 开始
		 **********************************************************************************/
		// 交易模块 登录输入框 是否显示 安全证券输入提醒框
		configMap.put("trade_login_show_security_info", new ConfigItem( "trade_login_show_security_info", "false", 0,0));
		// Default client version. A row named version_client in SharedPreferences or the database
		// replaces it through loadUserConfig.
		ConfigItem version_client = new ConfigItem("version_client", "6.4.3.0", 0, 0);
		// 当前客户端版本号
		configMap.put("version_client", version_client);

		// c_update_force_ver below starts as null, so getConfig returns null for it until a source
		// sets a value.
		configMap.put("c_update_sug_ver", new ConfigItem( "c_update_sug_ver", "1.0.0.0", 0, 0));// 推荐 更新版本
		configMap.put("c_update_force_ver", new ConfigItem( "c_update_force_ver", null, 0, 0));// 强制 更新版本
		configMap.put("c_update_url", new ConfigItem( "c_update_url", "http://www.product.example/client/tzyj5.0.apk", 0, 0));// 客户端升级路径
		configMap.put("c_update_str", new ConfigItem( "c_update_str","有版本更新", 0, 0));

		// Parsed as a float by getConfigInt: "15" gives 15000 and "1.5" gives 1500. 12 is passed
		// as the parse fallback, which gives 12000.
		configMap.put("network_timeout", new ConfigItem( "network_timeout", "15", 0, 0));// 网络超时 时间设置(秒)
		configMap.put("tcp_no_delay", new ConfigItem( "tcp_no_delay", "true", 0, 0));
		/**********************************************************************************
		 * 配置客户端版本相关信息 结束
		 **********************************************************************************/

		configMap.put("pdf_reader_apk", new ConfigItem( "pdf_reader_apk", "com.adobe.reader-http://wap.shouji.com.cn/wap/wdown/softversion?id=63085", 0,0));
		// site_un, site_cm and site_ct below start empty. saveSiteConfig joins whichever are
		// non-empty into the site_current runtime preference.
		configMap.put("version_site", new ConfigItem( "version_site", "0", 0, 0));// 站点版本号
		configMap.put("site_cm", new ConfigItem( "site_cm", "", 0, 0));// 移动网络
		configMap.put("site_ct", new ConfigItem( "site_ct", "", 0, 0));// 电信网络
		configMap.put("site_un", new ConfigItem( "site_un", "", 0, 0));// 联通网络
		configMap.put("site_random_count", new ConfigItem( "site_random_count", "0", 0, 0));// 站点数量

		// Put again with the same value a few lines below; the second put replaces this item.
		configMap.put("sale_department_available", new ConfigItem("sale_department_available", "true", 0,0));// 是否 显示营业部
		configMap.put("homeaffiche", new ConfigItem("homeaffiche",
			"2013-08-16,N,11,http://www.baidu.com", 0,0));// 首页公告
		configMap.put("homeaffiche_ex", new ConfigItem("homeaffiche_ex", "", 0,0));// 首页公告
		configMap.put("homeaffiche_ex_new", new ConfigItem("homeaffiche_ex_new", "", 0,0));
		configMap.put("risk_alert_url", new ConfigItem("risk_alert_url", "", 0,0));

		configMap.put("sale_department_available", new ConfigItem("sale_department_available", "true", 0,0));

		configMap.put("show_mystock_info", new ConfigItem("show_mystock_info", "true", 0, 0));// 是否可以重新获取自选股信息

		// 用户类型开关
		configMap.put("custumer_type_flag", new ConfigItem("custumer_type_flag", "0", 0, 0));

		configMap.put("desktop_function", new ConfigItem("desktop_function", "", 0,0));// 固定功能区的功能控制配置

		configMap.put("source_of_information", new ConfigItem("source_of_information","true", 0,0));

		configMap.put("show_shengutong_quote", new ConfigItem("show_shengutong_quote", "0,1", 0,0));

		configMap.put("show_all_hkcode",
				new ConfigItem("show_all_hkcode","0",0,0));

		// 智谷首页模板
		configMap.put("home_model", new ConfigItem("home_model", null, 0,0));
		// 智谷 主页 行情 模板
		configMap.put("stock_model", new ConfigItem("stock_model", null, 0, 0));

		configMap.put("composite_index", new ConfigItem("composite_index","4352-1A0001,4608-2A01", 0, 0));

		// 个股 中的逐笔/分时 显示行数
		configMap.put("quote_limit_tick_type", new ConfigItem("quote_limit_tick_type", "1", 0, 0));

		// 底部菜单 功能模块 可批量配置 模块名称 以及 对应 的功能页码
		configMap.put("bottom_menu_function", new ConfigItem("bottom_menu_function","", 0,0));

		// 公司基本信息
		configMap.put("about", new ConfigItem("about",
				"本产品由示例科技提供技术支持和客服热线。欢迎使用者访问本网站：www.vendor.example，并提出产品的改进建议，以及获取本产品的最新信息及其他产品信息.",
				0,0));

		// 首页公用指数
		configMap.put("page_indexs", new ConfigItem("page_indexs",
			"4352-1B0010,4352-1B0016,4352-1B0009,4352-1A0001,4608-2A01,4352-1B0012,4352-1B0011,4352-1B0013,4352-1A0002,4608-2C01,4352-1A0003,4608-399006,4608-2C02,4608-2C03,4352-1B0300,4352-1B0007,4608-399004,4352-1B0905,4608-399009,4608-399010,4608-399344,4608-399011,4608-399628,4608-399630,4608-399629,4608-399631",
			0, 0));

		// 中证大盘指数
		configMap.put("zz_indexs", new ConfigItem("zz_indexs","4352-1B0300,4352-1B0903,4352-1B0905,4352-1B0906,4352-1B0914,4352-1B0902,4352-1B0922", 0,0));

		// 深圳证券大盘指数
		configMap.put("sz_indexs", new ConfigItem("sz_indexs","4352-1B0010,4352-1B0016,4352-1B0009,4352-1A0001,4352-1B0012,4352-1B0011,4352-1B0013", 0,0));

		// *****************************短信注册 start**********************************
		// 注册时，说明着重号的信息
		configMap.put("reg_help", new ConfigItem("reg_help", "获取验证码后,您将收到一条包含验证码的短信,该信息免费.", 0,0));

		configMap.put("reg_help_sms",new ConfigItem("reg_help_sms","获取验证码后,您将收到一条包含验证码的短信,该信息免费.", 0, 0));

		// 一键登录 提示语句
		configMap.put("reg_help_onekey", new ConfigItem("reg_help_onekey", "", 0,0));

		// 是否启用运营商推荐账户注册
		configMap.put("reg_recommend", new ConfigItem("reg_recommend", "true", 0,0));

		// 运营商推荐账户注册接口
		configMap.put("reg_no", new ConfigItem("reg_no",
				"1:10086:11,2:10010:11,3:10000:11", 0,0));
		configMap.put("reg_support", new ConfigItem("reg_support", "2", 0,0));
		// 证书管理错误码
		configMap.put("cert_verify_error_no", new ConfigItem("cert_verify_error_no", "20215008", 0,0));

		configMap.put("reg_support_with_title", new ConfigItem("reg_support_with_title", null, 0,0));

		configMap.put("reg_protect_time", new ConfigItem("reg_protect_time", "0", 0,0));// 注册验证码保护时间
		configMap.put("sercices_telephone", new ConfigItem("sercices_telephone", "0571-00000000", 0,0));//客服热线
		configMap.put("serveices_help", new ConfigItem("serveices_help",
			"欢迎拨打客服，选择以下客服热线我们将帮您拨打至客服中心，若拨打无法成功，请您手动拨打该热线，感谢您的合作！", 0,0));
		configMap.put("copy_right", new ConfigItem("copy_right","示例科技", 0, 0));
		// 风险揭示
		configMap.put("disclaimer",
				new ConfigItem(
						"disclaimer",
						"\t\t\t本着对投资者负责的态度，本软件在此郑重提醒投资者，"
								+ "本软件是指用户通过无线互联网络，用手机等无线终端进行行情浏览，"
								+ "自行下达交易指令、获取成交结果及其他相关资讯的一种服务方式。\n"
								+ "\n"
								+ "\t\t\t投资者在得到服务的同时存在着以下风险："
								+ "由于无线通信网、互联网上存在被恶意攻击、感染病毒的可能性，"
								+ "无线通信网、互联网服务器可能会出现故障及其他不可预测因素，"
								+ "交易指令可能会出现中断、停顿、延迟、数据错误等情况；"
								+ "行情信息及其他信息可能会出现错误或者延迟；"
								+ "手机内证券的交易、资讯信息及相关信息可以能被他人获知，投资者必须谨慎。",
						0,0));

		configMap.put("perfect_user_info", new ConfigItem("perfect_user_info","false", 0,0));

		// 列表长度默认是20
		configMap.put("list_size", new ConfigItem("list_size", "20", 0,0));

		// 是否禁止注册功能
		configMap.put("is_forbidden_reg", new ConfigItem("is_forbidden_reg","false", 0,0));

		// 启动广告页停留的最长时间
		configMap.put("splash_out_time", new ConfigItem("splash_out_time", "30", 0,0));

		configMap.put("refresh_time", new ConfigItem("refresh_time", "5", 0,0));

		// 配置顶部的首页滚动广告
		configMap.put("advertisement", new ConfigItem("advertisement",
			"2,http://www.product.example,投资赢家", 0,0));

		// 配置顶部的首页 金融产品广告
		configMap.put("financial_products", new ConfigItem(
			"financial_products", "2;http://www.vendor.example/index.aspx;投资赢家",
			0,0));

		// 配置自选股下方区域广告
		configMap.put("my_stock_financial_products", new ConfigItem("my_stock_financial_products","", 0,0));

		// 设置交易首页顶部广告位
		configMap.put("trade_home_advertisement_product", new ConfigItem("trade_home_advertisement_product", "", 0,0));

		// 首页 桌面功能 weburl
		configMap.put("desktop_weburl", new ConfigItem("desktop_weburl", "http://wap.qq.com", 0,0));

		// 启动页面的最后一排文字的颜色
		configMap.put("splash_text_color", new ConfigItem("splash_text_color", "ffffff", 0,0));

		// 行情指数默认显示大盘指数还是板块信息
		configMap.put("home_index_show_mode", new ConfigItem("home_index_show_mode", "0", 0,0));

		configMap.put("platfrom_full_name", new ConfigItem("platfrom_full_name", null, 0,0));

		// 新闻资讯的附件的下载完整路径
		configMap.put("info_attachments_download_adds", new ConfigItem("info_attachments_download_adds", "http://203.0.113.10/front/info/getInfoAtattchContent.action", 0, 0));

		// 加密手机号码
		configMap.put("encrypt_for_tel", new ConfigItem("encrypt_for_tel", "0", 0,0));

		// 默认排序方式
		configMap.put("sort_option_type", new ConfigItem("sort_option_type","0", 0,0));

		// 申购新股过滤的代码
		configMap.put("credit_codes_filter", new ConfigItem("credit_codes_filter", "", 0,1));

		configMap.put("message_center_server", new ConfigItem("message_center_server", "203.0.113.20:7001",0,0));// 消息中心服务地址
		configMap.put("message_center_mode", new ConfigItem("message_center_mode", "1",0,0));
		configMap.put("message_center_t2heart_time", new ConfigItem("message_center_t2heart_time", "30",0,0));// 心跳时间

		// 首页显示指数项目 结构 指数id-指数代码,指数id-指数代码
		configMap.put("home_indexs", new ConfigItem("home_indexs","4352-1A0001,4608-2A01,4352-1A0002,4608-399005,4608-399006,4352-1B0300,17665-IF0001", 0,0));

		// 交易 转账行情指数数据
		configMap.put("transfer_indexs", new ConfigItem("transfer_indexs","899001-1C00,899002-1C00", 0,0));

		// my_stocks and my_stock_indexs are comma-separated id-code pairs with 1 as their fourth
		// argument, unlike most entries in this block.
		configMap.put("my_stocks", new ConfigItem("my_stocks", "4352-1A0001,4608-2A01", 0,1));
		configMap.put("my_stock_indexs", new ConfigItem("my_stock_indexs", "4352-1A0001,4608-2A01,4608-399006", 0,1));
		// 资产管理的功能模块
		configMap.put("home_balance_manage", new ConfigItem("home_balance_manage","4355-204001,4355-204002,4355-204003,4355-204004,4355-204007", 0,0));

		// 配置是否强制获取设备IMEI
		configMap.put("is_force_obtain_device_imei", new ConfigItem("is_force_obtain_device_imei","false", 0,0));

		// 现货
		configMap.put("entrust_way_secu",new ConfigItem("entrust_way_secu", "8", 0,1));
		// 期货
		configMap.put("entrust_way_futs", new ConfigItem("entrust_way_futs","8", 0,1));
		configMap.put("unified_ismiss_value", new ConfigItem("unified_ismiss_value","true", 0,1));

		configMap.put("is_need_safety_info_margin",new ConfigItem("is_need_safety_info_margin","false", 0,1));
		configMap.put("entrust_way_margin", new ConfigItem("entrust_way_margin","Z", 0,1));
		configMap.put("entrust_way_pbox", new ConfigItem("entrust_way_pbox", "8",0,1));


		configMap.put("network_ssl_timeout", new ConfigItem("network_ssl_timeout","10", 0,1));// 建立ssl连接的超时时间

		configMap.put("trade_timeinterval", new ConfigItem("trade_timeinterval", "600", 0,0));

		// 默认密码框暴露程度为1
		configMap.put("trade_secu_safety", new ConfigItem("trade_secu_safety","1", 0,1));
		configMap.put("trade_futs_safety", new ConfigItem("trade_futs_safety","1", 0,1));
		configMap.put("trade_margin_safety", new ConfigItem("trade_margin_safety","1", 0,1));
		configMap.put("trade_option_safety", new ConfigItem("trade_option_safety","1", 0,1));

		configMap.put("trade_secu_logininput",
				new ConfigItem("trade_secu_logininput","资金账号:1:0,客户编号:6:0,深证A股:5:2,上证A股:5:1,深证B股:5:H,上证B股:5:D,用户账号:1:0,交易帐号:1:1", 0,1));
		configMap.put("trade_futs_logininput",
				new ConfigItem("trade_futs_logininput","资金账号:1:0", 0,1));
		configMap.put("trade_margin_logininput",
				new ConfigItem("trade_margin_logininput","资金账号:1:0,客户编号:6:0,深证A股:5:2,上证A股:5:1,深证B股:5:H,上证B股:5:D", 0,1));

		configMap.put("trade_secu_centertrade", new ConfigItem("trade_secu_centertrade", "true",0,1));
		configMap.put("trade_futs_centertrade", new ConfigItem("trade_futs_centertrade", "true",0,1));
		configMap.put("trade_margin_centertrade", new ConfigItem("trade_margin_centertrade", "true",0,1));

		// 登录界面的电子合同选项
		configMap.put("trade_electronic_contract",new ConfigItem("trade_electronic_contract", null, 0,0));
		// 现金理财签署电子合同
		configMap.put("trade_cash_financial_contract", new ConfigItem("trade_cash_financial_contract", null, 0,0));
		//基金申赎相关提示
		configMap.put("econtract_cancel_prompt", new ConfigItem("econtract_cancel_prompt", "", 0,0));
		configMap.put("econtract_prefund_prompt", new ConfigItem("econtract_prefund_prompt", "", 0,0));
		configMap.put("fund_super_danger_prompt", new ConfigItem("fund_super_danger_prompt", "", 0,0));

		configMap.put("trade_enable_delist", new ConfigItem("trade_enable_delist","false", 0,0));
		configMap.put("trade_forbidden_sign", new ConfigItem("trade_forbidden_sign", "",0,0));// 配置场外基金限制标识符

		// 基金风险测评地址
		configMap.put("fund_riskevaluation_url", new ConfigItem("fund_riskevaluation_url", "https://broker-b.example/jy/tzzyd/ipfxcp/login.jsp",0,0));
		// 基金风险测评类型
		configMap.put("fund_riskevaluation_type", new ConfigItem("fund_riskevaluation_type","0", 0,0));
		// 基金-分红模块配置
		configMap.put("fund_dividend_flag", new ConfigItem("fund_dividend_flag","0", 0,0));

		// Integer.toString(0) yields "0". The margin entries further down use the same form.
		configMap.put("trade_bjhg_entrust_mode",new ConfigItem("trade_bjhg_entrust_mode", Integer.toString(0), 0,0));

		// 多席位
		configMap.put("trade_more_seat", new ConfigItem("trade_more_seat", "false", 0,0));

		configMap.put("fundrule_clientlevel", new ConfigItem("fundrule_clientlevel", "",0,0));
		configMap.put("fund_risk_never_done", new ConfigItem("fund_risk_never_done", "0", 0,0));
		configMap.put("bjhg_history_query_time_show", new ConfigItem("bjhg_history_query_time_show", "false", 0,0));
		configMap.put("bjhg_entrust_date", new ConfigItem("bjhg_entrust_date", "", 0,0));
		configMap.put("menu_etf_name", new ConfigItem("menu_etf_name", "货币基金", 0,0));
		// 预留信息说明
		configMap.put("trade_safe_info", new ConfigItem("trade_safe_info",
				"\t\t\t1. 什么是预留信息？预留信息有什么作用？\r\n"
						+ "\t\t\t 答：预留信息即您在我公司网上交易软件中预先设置的一段文字信息。"
						+ "当您登录我公司网上交易软件时，软件会显示该段文字信息，以确认您登录的是我公司安全的交易站点，防范不法分子利用非法站点进行网上诈骗。"
						+ "如果软件未显示“预留信息”或显示信息与您预留的信息不符，请与我公司全国统一客服电话95000联系。\r\n"
						+ "\t\t\t2. 如何设置预留信息？\r\n"
						+ "\t\t\t答：登录网上交易软件后，初始预留信息为空，请您点击“安全”-“设置预留信息”菜单，输入预留信息，点击“确定修改”即可。\r\n"
						+ "\t\t\t3. 如何修改预留信息？\r\n"
						+ "\t\t\t答：登录网上交易软件后，“当前预留信息”会显示你最近一次设置的预留信息，请您点击“安全”-“设置预留信息”菜单，输入预留信息，点击“确定修改”即可。",
				0,0));
		configMap.put("etc_agreement_right_tag", new ConfigItem("etc_agreement_right_tag", "e", 0,0));
		configMap.put("etc_agreement_doc_details", new ConfigItem("etc_agreement_doc_details", "", 0,0));
		configMap.put("fund_open_account_doc_details", new ConfigItem("fund_open_account_doc_details", "", 0,0));
		configMap.put("terminal_way", new ConfigItem("terminal_way", null, 0,0));
		configMap.put("terminal_os", new ConfigItem("terminal_os", "MA;IMEI", 0,0));
		configMap.put("ttlc_agreement_url", new ConfigItem("ttlc_agreement_url", null, 0,0));
		configMap.put("xyr_agreement_url", new ConfigItem("xyr_agreement_url", null, 0,0));
		configMap.put("kyr_agreement_url", new ConfigItem("kyr_agreement_url", null, 0,0));
		configMap.put("url_agency_business_protocol", new ConfigItem("url_agency_business_protocol", null, 0,0));
		configMap.put("url_agency_risk", new ConfigItem("url_agency_risk", null, 0,0));
		configMap.put("url_agency_protocol", new ConfigItem("url_agency_protocol", null, 0,0));
		configMap.put("multibank_transfer_ishistory", new ConfigItem("multibank_transfer_ishistory", "false", 0,0));
		configMap.put("trade_history_query_time_type", new ConfigItem("trade_history_query_time_type", "0", 0,0));
		configMap.put("trade_open_account_url_normal", new ConfigItem("trade_open_account_url_normal", "", 0,0));
		configMap.put("trade_open_account_url_third", new ConfigItem("trade_open_account_url_third", "", 0,0));
		configMap.put("trade_schema_name", new ConfigItem("trade_schema_name", "", 0,0));
		configMap.put("cash_register_protocol_content", new ConfigItem("cash_register_protocol_content", "", 0,0));
		configMap.put("etf_available_redemption_entrust_prop", new ConfigItem("etf_available_redemption_entrust_prop", "N", 0,0));
		configMap.put("trade_etc_contract_sign_type", new ConfigItem("trade_etc_contract_sign_type", "0", 0,0));
		configMap.put("otc_service_products", new ConfigItem("otc_service_products",
				"tg0002-2,tg0001-2,tg0005-2,tg0004-1,tg0003-1,tg0006-2,tg0007-2,tg0009-1", 0,0));
		configMap.put("trade_dbw_one_stockaccount", new ConfigItem("trade_dbw_one_stockaccount", "0", 0,0));
		configMap.put("trade_cash_product_type", new ConfigItem("trade_cash_product_type", "0", 0,0));
		configMap.put("trade_otc_aisle", new ConfigItem("trade_otc_aisle", "adapter", 0,0));
		configMap.put("hs_setting_default_trade_type", new ConfigItem("hs_setting_default_trade_type", "1", 0,0));
		configMap.put("otc_risk_book", new ConfigItem("otc_risk_book", null, 0,0));
		configMap.put("information", new ConfigItem("information", null, 0,0));
		// 投资期限
		configMap.put("en_invest_term", new ConfigItem("en_invest_term",
				"1=1年内(含)|2=5年内(含)|3=5年以上或无特殊要求", 0,0));
		// 投资品种
		configMap.put("en_invest_kind", new ConfigItem("en_invest_kind",
				"1=现金、存款等货币类产品，以及债券、货币市场基金、债券基金等固定收益类产品及其衍生品"
						+ "|2=股票、混合型基金、偏股型基金、股票基金等权益类产品及其衍生品"
						+ "|3=期货等大宗商品类及其衍生品，融资融券，资产证券化类产品"
						+ "|4=外国货币及其衍生品，QDII，PE基金、对冲基金等混合类或另类产品"
						+ "|5=其他复杂或高风险金融产品",
				0,0));
		// 风险等级与名称的对应关系
		configMap.put("risk_level_name_relationship", new ConfigItem("risk_level_name_relationship",
				"0=默认型;1=保守型;2=稳健型;3=平衡型;4=积极型;5=激进型", 0,0));
		configMap.put("trade_default_tab_page", new ConfigItem("trade_default_tab_page", "0", 0,0));
		configMap.put("need_account_bind", new ConfigItem("need_account_bind", "false", 0,0));
		configMap.put("treasury_bond_value_unit", new ConfigItem("treasury_bond_value_unit", "sh:100;sz:100", 0,0));
		configMap.put("margin_guarantee_submit", new ConfigItem("margin_guarantee_submit", Integer.toString(0), 0,0));
		configMap.put("margin_guarantee_back", new ConfigItem("margin_guarantee_back", Integer.toString(0), 0,0));
		configMap.put("margin_moneydebit_detail", new ConfigItem("margin_moneydebit_detail", Integer.toString(0), 0,0));
		configMap.put("margin_stockdebit_detail", new ConfigItem("margin_stockdebit_detail", Integer.toString(0), 0,0));
		// Four comma-separated flags, all "0" by default.
		configMap.put("margin_money_pay_back_way", new ConfigItem("margin_money_pay_back_way", "0,0,0,0", 0,0));

		configMap.put("fund_new_rule", new ConfigItem("fund_new_rule",Integer.toString(0), 0,0));

		configMap.put("bond_repo_circuit",
				new ConfigItem("bond_repo_circuit", "0", 0,0));

		// 融资融券中是否按照代码查询负债数据
		configMap.put("trade_margin_debt_code_query", new ConfigItem("trade_margin_debt_code_query", "1", 0,0));
		configMap.put("trade_net_vote_type", new ConfigItem("trade_net_vote_type", "0", 0,0));

		// 持仓切换至历史成交时的开关
		configMap.put("trade_hold_to_histroy_deal", new ConfigItem("trade_hold_to_histroy_deal", "0", 0,0));

		// 新三板委托时显示的行情类型
		configMap.put("trade_thirdmarket_entrust_show_quote_type", new ConfigItem("trade_thirdmarket_entrust_show_quote_type", "0", 0,0));

		// 回购购回对数查询配置
		configMap.put("trade_repurchase_repair_query_type", new ConfigItem("trade_repurchase_repair_query_type", "0", 0,0));

		configMap.put("trade_net_vote_router_system_id", new ConfigItem("trade_net_vote_router_system_id", "9", 0,0));
		//counter_type柜台类型
		configMap.put("counter_type", new ConfigItem("counter_type", "2", 0,0));
		// 担保品账户维持担保比例常量
		configMap.put("margin_contract_extension_acc_assure_ratio_constant", new ConfigItem("margin_contract_extension_acc_assure_ratio_constant", "150", 0,0));
		// 合约剩余天数提示展期
		configMap.put("margin_contract_extension_debt_end_left_days", new ConfigItem("margin_contract_extension_debt_end_left_days", "15", 0,0));
		// 信用额度提示内容
		configMap.put("margin_credit_facility_reminder_message", new ConfigItem("margin_credit_facility_reminder_message", "", 0,0));
		// 展期提示内容
		configMap.put("margin_contract_extension_reminder_message", new ConfigItem("margin_contract_extension_reminder_message", "", 0,0));
		configMap.put("margin_cr_agreement_doc_details", new ConfigItem("margin_cr_agreement_doc_details", "", 0,0));

		//行情主页的行情列表
		configMap.put("sort_market", new ConfigItem("sort_market", "沪深A股-0x1301,创业板-0x120d,中小板-0x1206,上证指数-0x1100,上证B股-0x1102,上证债券-0x1103,上证基金-0x1104,上证ETF-0x1109,上证其他-0x110f,深证指数-0x1200,深证B股-0x1202,深证债券-0x1203,深证基金-0x1204,LOF基金-0x1208,深证ETF-0x1209,深证其他-0x120f", 0,1));
		//期货页面的行情列表
		configMap.put("futures_market", new ConfigItem("futures_market",
				"股指期货:股指期货-0x4501,国债期货-0x4504"
						+ "#上海:上海市场-0x4200,上海金属-0x4201,上海橡胶-0x4202,上海能源-0x4203,螺纹钢-0x4204,上海黄金-0x4205,铅期货-0x4206,白银期货-0x4207,上海其他-0x420f"
						+ "#大连:大连市场-0x4100,大连豆类-0x4101,大连玉米-0x4102,大连豆油-0x4106,聚乙烯-0x4107,棕榈油-0x4108,聚氯乙烯-0x4109,焦炭-0x410b"
						+ "#郑州:郑州市场-0x4300,郑州小麦-0x4301,郑州棉花-0x4302,郑州白糖-0x4303,PTA-0x4304,菜籽油-0x4305,早籼稻-0x4306,甲醇-0x4307,新麦-0x4308",
				0,1));
		//行情的港股列表
		configMap.put("hk_market", new ConfigItem("hk_market", "港指-0x2300,主板-0x2103,创业板-0x2200,A/H对照-0x0001,债券-0x2101,股票-0x2103,信托-0x2104,Warrant-0x2105,ETS-0x2500,NTSD-0x2400", 0,1));
		// dde_market_type and block_market_type are in withoutEnterHashMap. exit_market_type and
		// the data-source and sanban entries in this block are not, so line breaks in their stored
		// values are kept.
		configMap.put("dde_market_type", new ConfigItem("dde_market_type", "自选股-0x00,沪深A股-0x1301,上证A股-0x1101,深证A股-0x1201,创业板-0x120d,中小板-0x1206", 0,1));
		configMap.put("block_market_type", new ConfigItem("block_market_type", "地域板块-0xa501,概念板块-0xa502,证监会行业板块-0xa503,行业板块-0xa504,指数板块-0xa505", 0,1));
		configMap.put("exit_market_type", new ConfigItem("exit_market_type", "上证退市-上证退市整理板,上证风险-上证风险警示板,深证退市-深证退市整理板", 0,1));
		// String forms of 0 and 1, the same numbers as DEFAULT_DATA_SOURCE_INFO and
		// DEFAULT_DATA_SOURCE_QUOTE.
		configMap.put("foreign_exchange_data_source", new ConfigItem("foreign_exchange_data_source",Integer.toString(0), 0,1));
		configMap.put("outer_disc_futures_data_source", new ConfigItem("outer_disc_futures_data_source",Integer.toString(1), 0,1));
		configMap.put("szmarket_contain_sanban",new ConfigItem("szmarket_contain_sanban","false", 0,1));
		//股转转让方式
		configMap.put("share_transfer_market", new ConfigItem("share_transfer_market", "协议转让-0x1C05,做市转让-0x1C06,两网及退市-0x1C07,其它转让方式-0x1C0F", 0,1));
		//股转做市转让的Layer Index
		configMap.put("share_transfer_layer_index", new ConfigItem("share_transfer_layer_index", "5", 0,1));
		/**
		 *  各模块的URL配置项名称为web_url_{module name}
		 */
		//首页 url
		configMap.put("web_url_home", new ConfigItem("web_url_home",
				"file:///android_asset/www/fzzq/ANDROID/index/index.html", 0,0));
		//资讯 url
		configMap.put("web_url_info", new ConfigItem("web_url_info",
				"file:///android_asset/www/fzzq/ANDROID/info/index.html", 0,0));
		// The {full_stock_code}, {app_type} and {openid} placeholders are stored as literal text;
		// this class does not fill them.
		configMap.put("information_source_url", new ConfigItem("information_source_url",
				"f10_url=http://192.168.44.160/trade_dbzq/stock/stocks_business_app.html?stock_code={full_stock_code}&prod=tzyjhtml5&chnl=html5hczq&user_impType={app_type}&openid={openid},"
						+ "stock_info_url=http://192.168.44.160/trade_dbzq/stock/news_app.html?stock_code={full_stock_code}&prod=tzyjhtml5&chnl=html5hczq&user_impType={app_type}&openid={openid},"
						+ "capital_url=http://192.168.44.160/trade_dbzq/stock/capital_pie_chart_app.html?stock_code={full_stock_code}&prod=tzyjhtml5&chnl=html5hczq&user_impType={app_type}&openid={openid}",
				0, 0));
		configMap.put("news_live_url", new ConfigItem("news_live_url", "", 0,0));

		configMap.put("show_type_home", new ConfigItem("show_type_home","0", 0,0));
		configMap.put("show_type_info", new ConfigItem("show_type_info","0", 0,0));
		configMap.put("web_server_addrs", new ConfigItem("web_server_addrs","http://203.0.113.20:11351/Info_Center", 0,0));

		configMap.put("web_evaluation_url", new ConfigItem("web_evaluation_url", "", 0,0));

		configMap.put("advertisement_web", new ConfigItem("advertisement_web", "", 0,0));

		configMap.put("online_service_url", new ConfigItem("online_service_url", "", 0,0));

		configMap.put("cloud_server_url", new ConfigItem("cloud_server_url", "http://127.0.0.1:8080", 0,0));

		configMap.put("securities_company_AppKey", new ConfigItem("securities_company_AppKey", "winner_app", 0,0));
		configMap.put("securities_company_AppSecret", new ConfigItem("securities_company_AppSecret", "winner_app_secret", 0,0));

		configMap.put("get_current_time_url", new ConfigItem("get_current_time_url", null, 0,0));    //获取当前时间的地址

		// 标识app类型
		configMap.put("app_type", new ConfigItem("app_type", "broker_a" , 0, 0));

		//系统设置中的站点显示
		configMap.put("setting_tradesite_show", new ConfigItem("setting_tradesite_show", "false" , 0, 0));
		configMap.put("setting_quotesite_show",new ConfigItem("setting_quotesite_show","false" , 0, 0));

		// 特殊板块协议签署提示
		configMap.put("special_block_sh_s", new ConfigItem("special_block_sh_s",  "签署协议请点 “确定”，不签请点“取消”。", 0,0));
		configMap.put("special_block_sh_z",  new ConfigItem("special_block_sh_z",	"签署协议请点 “确定”，不签请点“取消”。", 0,0));
		configMap.put("special_block_sz_s", new ConfigItem("special_block_sz_s","签署协议请点 “确定”，不签请点“取消”。", 0,0));
		configMap.put("special_block_sz_z", new ConfigItem("special_block_sz_z", "签署协议请点 “确定”，不签请点“取消”。", 0,0));
		configMap.put("margin_credit_debt_ishistory", new ConfigItem(
				"margin_credit_debt_ishistory", "true", 0,0));

		configMap.put("margin_finish_contract_ishistory", new ConfigItem(
				"margin_finish_contract_ishistory", "false", 0,0));

		configMap.put("quote_init_date", new ConfigItem("quote_init_date", null, 0,0));
		configMap.put("quote_init_data",new ConfigItem("quote_init_data", null, 0,0));

		configMap.put("new_stock_date", new ConfigItem("new_stock_date", null, 0,0)); //新股申购时间文件

		//新股提醒相关配置
		configMap.put("newstock_affiche_show", new ConfigItem("newstock_affiche_show", "true", 0,0));

		configMap.put("cmp_interval_time", new ConfigItem("cmp_interval_time","10", 0, 0));

		//参数下载目录
		configMap.put("file_golden_idea", new ConfigItem("file_golden_idea",null, 0,0));
		//配置是否显示融资业务收益计算中的融资利率
		configMap.put("margin_rate_charge", new ConfigItem("margin_rate_charge","true", 0,0));
		//港股隔夜增值权限
		configMap.put("hk_aisle_trade_overnight_increase_enable", new ConfigItem(
				"hk_aisle_trade_overnight_increase_enable", "false", 0,0));
		// Registered under the current value of the non-final KEY_QUOTE_PAGE_TAB_TITLE field, with
		// the same text as VALUE_QUOTE_PAGE_TAB_TITLE.
		configMap.put(KEY_QUOTE_PAGE_TAB_TITLE, new ConfigItem(
				KEY_QUOTE_PAGE_TAB_TITLE,"1:沪深;2:板块;3:股转;4:港股;5:全球;6:其他", 0, 0));
		configMap.put("product_fund_type", new ConfigItem(
				"product_fund_type", "股票型-3,债券型-6,货币型-5,混合型-4,", 0, 1));
		//产品详情小分类配置
		configMap.put("product_finance_type", new ConfigItem(
				"product_finance_type", "小集合-1,大集合-2,专项计划-3,定向理财-4,报价回购-5,",
				0, 1));
		configMap.put("url_cpsc_home_file", new ConfigItem("url_cpsc_home_file", null, 0, 0));

		//一级商城模式
		configMap.put("products_mall_mode", new ConfigItem("products_mall_mode",
				"1:龙点金",0,0));
		configMap.put("url_qyh_shbank_fund", new ConfigItem("url_qyh_shbank_fund", null, 0,0));
		configMap.put("app_url_shbank", new ConfigItem("app_url_shbank", null, 0,0));

		configMap.put("softkeyboard_type", new ConfigItem("softkeyboard_type","0|1", 0,0));
		//是否开启测试日志标识
		configMap.put("dtk_log_packet_debug", new ConfigItem("dtk_log_packet_debug","false", 0,0));
		configMap.put("trade_thirdmarket_quote_search", new ConfigItem("trade_thirdmarket_quote_search","1", 0,0));

		//是否需要启动系统键盘
		configMap.put("need_system_keyboard", new ConfigItem("need_system_keyboard", "false", 0,0));

		configMap.put("host_white_address", new ConfigItem("host_white_address", "", 0,0));

		//同步我的自选股开关
		configMap.put("sync_my_stock", new ConfigItem("sync_my_stock", "", 0,0));

		// Replaced near the end of this method by a second put with "2".
		configMap.put("mystock_up_down_type", new ConfigItem("mystock_up_down_type", "1", 0,1));
		//预约登记链接
		configMap.put("pre_stock_price_url", new ConfigItem("pre_stock_price_url", "", 0,0));

		//第一次进入或添加新版本时显示新功能引导界面配置项
		configMap.put("is_first_running", new ConfigItem("is_first_running", "true", 0, 1));
		configMap.put("is_show_my_stock_guide", new ConfigItem("is_show_my_stock_guide", "true", 0,1));
		configMap.put("is_show_stock_detail_guide", new ConfigItem("is_show_stock_detail_guide", "true", 0,1));

		//用户是否已经注册成功了一次未同步的自选股
		configMap.put("key_is_register_unsyn_my_stock",new ConfigItem("key_is_register_unsyn_my_stock","false", 0, 1));

		//分享到微信好友的内容
		configMap.put("weixinshare_model", new ConfigItem("weixinshare_model", "投资赢家新版上线啦|新版交易、行情、自选，浏览操作更便捷，赶紧戳我获得更多精彩内容哦|https://share.vendor.example/wexin/", 0,1));
		configMap.put("is_show_winners_list", new ConfigItem("is_show_winners_list", "true", 0,1));
		configMap.put("is_show_option_cloud_zhibiao", new ConfigItem("is_show_option_cloud_zhibiao", "false", 0,1));

		configMap.put("is_support_skin", new ConfigItem("is_support_skin", "false", 0,1));

		//特殊板块新闻获取
		configMap.put("select_stock_news", new ConfigItem("select_stock_news", "xwzx;gsgg;report", 0,1));

		//五日是否支持
		configMap.put("is_show_five_day", new ConfigItem("is_show_five_day", "true", 0,1));
		
		//A+H板块
		configMap.put("is_show_ah_stocklist", new ConfigItem("is_show_ah_stocklist", "false", 0,0));

		configMap.put("user_active_mode", new ConfigItem("user_active_mode", "0", 0,1));
		//合格投资者协议的配置，time代表多久无操作冻结、name代表公司名称
		configMap.put("eligbility_protocol_company_and_freezetime", new ConfigItem("eligbility_protocol_company_and_freezetime", "name=broker_e|time=10", 0,1));
		//获取平台数据的方式
		configMap.put("platform_data_fetch_type", new ConfigItem("platform_data_fetch_type", "1", 0,1));

		//功能管理
		configMap.put("user_trade_function_choice", new ConfigItem("user_trade_function_choice", null, 0,1));
		//各个品种个股详情tab标签的配置项
		configMap.put("stock_detail_info_sort", new ConfigItem("stock_detail_info_sort", null, 0,1));
		//pbox服务可用列表
		configMap.put("pbox_server_list", new ConfigItem("pbox_server_list", null, 0,1));
		//推广页项目信息
		configMap.put("promote_configuration", new ConfigItem("promote_configuration", null, 0,0));
		//首页-持仓H5页面地址
		configMap.put("web_hold_url",new ConfigItem("web_hold_url", null, 0,1));
		//活动地址
		configMap.put("activity_url",new ConfigItem("activity_url", "", 0,0));
		//控制在线客服
		configMap.put("is_ht_chatbot_open",new ConfigItem("is_ht_chatbot_open", "", 0,0));

		//营业部开户
		configMap.put("brokerage_bu_open_account_url", new ConfigItem("brokerage_bu_open_account_url", "https://broker-c.example:8088/h5-ooa2/", 0,0));
		//营业部网上营业厅
		configMap.put("brokerage_bu_online_hall_url", new ConfigItem("brokerage_bu_online_hall_url",  "https://broker-c.example:8088/h5-obh2/", 0,0));
		// Second put for this key. It replaces the "1" entry above, so "2" is the default in
		// effect.
		configMap.put("mystock_up_down_type", new ConfigItem("mystock_up_down_type", "2", 0,1));
		//申购打新流程的区分
		configMap.put("new_stock_type", new ConfigItem("new_stock_type", "1", 0,1));
		//申购打新流程是否可以切换的开关
		configMap.put("is_show_new_stock_type", new ConfigItem("is_show_new_stock_type", "false", 0,1));
		//养老金配置项
		configMap.put("pension_fund_logic_switch", new ConfigItem("pension_fund_logic_switch", "", 0,1));
		configMap.put("appropriateness_principle_risk_disclosure_confirm",
				new ConfigItem("appropriateness_principle_risk_disclosure_confirm", "", 0,1));
		//期权搜索返回的市场
		configMap.put("option_search_bourse",new ConfigItem("option_search_bourse","上海_0x7100", 0,1));
		configMap.put("new_home_news_url", new ConfigItem("new_home_news_url", "", 0,1));
		configMap.put("new_stock_f10_url", new ConfigItem("new_stock_f10_url", "", 0,1));
		configMap.put("hxzq_wangting_url", new ConfigItem("hxzq_wangting_url",
				"https://service.broker-d.example", 0,0));
		//上海本地营业部列表
		configMap.put("hxzq_sh_branch_no", new ConfigItem("hxzq_sh_branch_no",
				"1033-上海吴中路证券营业部,1019-上海崂山东路营业部,1020-上海桂平路营业部,1021-上海长寿路证券营业部",0,0));
		configMap.put("invest_adviser_managers", new ConfigItem(
				"invest_adviser_managers","", 0, 1));// 投资顾问
		configMap.put("invest_adviser_months", new ConfigItem(
				"invest_adviser_months","12,6,1", 0, 1));// 投资顾问月配置
		configMap.put("invest_advister_text_all", new ConfigItem(
				"invest_advister_text_all","", 0, 1));// 投资顾问
		configMap.put("invest_level_name", new ConfigItem(
				"invest_level_name","", 0, 1));

		//是否显示申购明细
		configMap.put("show_subscribe_detail",new ConfigItem("show_subscribe_detail","0", 0,0));

		configMap.put("key_trade_hold_to_modify_cost", new ConfigItem("key_trade_hold_to_modify_cost", "1", 0, 0));

	}



	/**
	 * 加载配置文件.
	 */
	private void loadConfig() {
		// Reads the packaged properties through FileUtils.getWinnerConfig. Any failure is logged
		// and leaves props empty, including a null stream, where Properties.load throws a
		// NullPointerException that is caught as Exception. The method then still runs the
		// site-saving step below with the built-in defaults.
		Properties props = new Properties();
		InputStream is = null;
		try {
			is = FileUtils.getWinnerConfig(context);
			props.load(is);
		} catch (Exception e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		} finally {
			// Closed in finally whether or not loading succeeded; a failure to close is only
			// logged.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					LogUtils.e("HSEXCEPTION", e.getMessage());
				}
			}
		}

		// Only keys already in configMap are applied. Unknown names in the file are skipped
		// without notice.
		Enumeration<?> propertyNamesEnum = props.keys();
		while (propertyNamesEnum.hasMoreElements()) {
			Object obj = propertyNamesEnum.nextElement();
			if (configMap.containsKey(obj)) {
				String tmpStr;
				try {
					// Properties.load(InputStream) decodes bytes as ISO-8859-1. Re-encoding with
					// ISO8859-1 recovers the original bytes, and decoding them as UTF-8 gives the
					// intended text: a three-byte UTF-8 character arrives as three Latin-1 chars
					// and is rebuilt into one. The value is trimmed before setLocalConfig.
					tmpStr = new String(props.getProperty("" + obj.toString().trim()).getBytes("ISO8859-1"), "UTF-8");
					configMap.get(obj).setLocalConfig(tmpStr.trim());
				} catch (UnsupportedEncodingException e) {
					LogUtils.e("HSEXCEPTION", e.getMessage());
				}
			}
		}
		// When Tools.isZSZQ() is true, the site list is saved on every load. Otherwise it is saved
		// only when the stored is_first_running flag is "false", after which the flag is written
		// again through setConfig.
		if (Tools.isZSZQ()) {
			saveSiteConfig();
		} else {
			// Read straight from ShPrefUtils with a "true" fallback, so an install with no stored
			// flag skips saveSiteConfig here.
			String is_first = ShPrefUtils.getInstance(context).get("is_first_running", "true");
			if ("false".equals(is_first)) {
				saveSiteConfig();
				// setConfig updates the in-memory item and writes "false" to the store chosen by
				// that item's flags.
				this.setConfig("is_first_running", "false");
			}
		}
	}

	/**
	 * 保存站点列表
	 */
	public void saveSiteConfig() {
		// Builds a comma-joined list from site_un, site_cm and site_ct in that order, skipping
		// empty parts, using each item's toString(). The result goes under site_current in the
		// private runtime_config preferences. Traces: un "a", cm "", ct "c" gives "a,c"; un "", cm
		// "b", ct "" gives "b"; three non-empty parts give "a,b,c".
		String unSite = configMap.get("site_un").toString();
		String cmSite = configMap.get("site_cm").toString();
		String ctSite = configMap.get("site_ct").toString();
		String runtimeSite = "";
		if (!TextUtils.isEmpty(unSite) && (unSite != null)) {
			runtimeSite += unSite;
		}
		// A comma goes in only when something precedes cm and cm is non-empty. When site_un is
		// empty, cm is appended as is, and an empty cm adds nothing.
		if (!TextUtils.isEmpty(unSite) && (unSite != null)) {
			if (runtimeSite.length() > 0 && !TextUtils.isEmpty(cmSite)) {
				runtimeSite += ",";
			}
			runtimeSite += cmSite;
		} else {
			runtimeSite += cmSite;
		}

		// Same rule for ct: a comma only between two non-empty parts, so an empty part never
		// leaves an empty field in the list.
		if (!TextUtils.isEmpty(ctSite) && (ctSite != null)) {
			if (runtimeSite.length() > 0 && !TextUtils.isEmpty(ctSite)) {
				runtimeSite += ",";
			}
			runtimeSite += ctSite;
		} else {
			runtimeSite += ctSite;
		}
		// MODE_PRIVATE limits the file to this app. commit() writes synchronously, so the value is
		// stored before loadConfig returns.
		SharedPreferences sharedPreferences = context.getSharedPreferences("runtime_config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("site_current", runtimeSite);
		editor.commit();
	}

	/**
	 * 加载用户保存的配置参数.
	 */
	public void loadUserConfig() {
		// Applies saved user values in two passes, SharedPreferences first and then the database
		// table, each limited to keys already in configMap. For a key present in both, the
		// database pass calls setUserConfig last. receiveData also calls this method at its end to
		// pick up the rows it has just written.
		ShPrefUtils shPrefUtils = ShPrefUtils.getInstance(context);
		Map<String, ?> map = shPrefUtils.getAll();
		Set<String> keySet = map.keySet();
		Iterator<String> it = keySet.iterator();
		while (it.hasNext()) {
			String key = it.next();
			if (configMap.containsKey(key)) {
				// A null value is skipped, so the item keeps whatever value it had.
				String val = shPrefUtils.get(key, null);
				if (val != null) {
					// Line breaks are removed only for the five market keys, before the value
					// reaches the item.
					if (withoutEnterHashMap.containsKey(key)) {
						val = val.replace("\r", "");
						val = val.replace("\n", "");
					}
					configMap.get(key).setUserConfig(val);
				}
			}
		}

		// If fetchAllData returns null, the database pass is skipped.
		Cursor cursor = DBUtils.getInstance(context).fetchAllData();
		if (cursor != null) {
			// moveToFirst runs before the count check, and with an empty cursor the do-while is
			// never entered. Column 0 is read as the name and column 1 as the value.
			cursor.moveToFirst();
			if (cursor.getCount() > 0 && cursor.getColumnCount() > 0) {
				do {
					String name = cursor.getString(0);
					if (configMap.containsKey(name)) {
						// For the five market keys, value.replace needs a non-null value in column
						// 1.
						String value = cursor.getString(1);
						if (withoutEnterHashMap.containsKey(name)) {
							value = value.replace("\r", "");
							value = value.replace("\n", "");
						}
						configMap.get(name).setUserConfig(value);
					}

				} while (cursor.moveToNext());
			}
			cursor.close();
		}

	}

	/**
	 * 加载SDFile中存储的配置信息
	 */
	public void loadSDFile() {
		// Last of init's loaders. It passes every non-null FileUtils value whose key is in the
		// table to setUserConfig, with no line-break stripping, after loadUserConfig has run.
		Map<String, String> map = FileUtils.getInstance().getAll();
		Set<String> keySet = map.keySet();
		Iterator<String> it = keySet.iterator();
		while (it.hasNext()) {
			String key = it.next();
			if (configMap.containsKey(key)) {
				String val = map.get(key);
				if (val != null) {
					configMap.get(key).setUserConfig(val);
				}
			}
		}
	}

	/**
	 * 通过关键字获取配置参数.
	 * 
	 * @param name
	 *            配置参数关键字
	 * @return 配置参数值
	 */
	public String getConfig(final String name) {
		// Returns null for an unknown name or for an item whose getConfig() is null.
		ConfigItem item = configMap.get(name);
		String lastVal = null;
		if (item != null && item.getConfig() != null) {
			lastVal = item.getConfig();
			// Stripping on every read also covers values from loadConfig and loadSDFile, which do
			// not strip line breaks. Example: "a-0x1\r\n,b-0x2" is returned as "a-0x1,b-0x2".
			if (withoutEnterHashMap.containsKey(name)) {
				lastVal = lastVal.replace("\r", "");
				lastVal = lastVal.replace("\n", "");
			}
		}
		return lastVal;
	}

	/**
	 * Same lookup as getConfig, but line breaks are always kept, even for the five market keys;
	 * use it for multi-line texts.
	 */
	public String getConfigContainNewline(final String name) {
		ConfigItem item = configMap.get(name);
		String lastVal = null;
		if (item != null && item.getConfig() != null) {
			lastVal = item.getConfig();
		}
		return lastVal;
	}

	/**
	 * Converts an entry to int. network_timeout is parsed as a float (fallback 12) and multiplied
	 * by 1000. The seconds keys listed below are parsed as ints and multiplied by 1000. Every
	 * other key is parsed as an int unscaled, with 0 as the parse fallback. The name must be
	 * registered with a non-null value, since configMap.get(name).getConfig().trim() is called
	 * without a check.
	 */
	public int getConfigInt(final String name) {
		int lastVal;
		if ("network_timeout".equals(name)) {
			lastVal = (int) (StringUtils.toFloat(configMap.get(name).getConfig().trim(), 12) * 1000);
		} else {
			// 以秒为单位配置的项换算为毫秒
			int scla = 1;
			// Example: refresh_time "5" returns 5000 and trade_timeinterval "600" returns 600000,
			// while list_size "20" returns 20.
			if (name.equals("network_ssl_timeout") || name.equals("refresh_time") || name.equals("trade_timeinterval")
					|| name.equals("cmp_interval_time") || name.equals("message_center_t2heart_time")) {
				scla = 1000;
			}
			lastVal = StringUtils.toInteger(configMap.get(name).getConfig().trim(), 0) * scla;
		}
		return lastVal;
	}

	/**
	 * Trims the entry and parses it with Boolean.parseBoolean, so " TRUE " is true and "1" is
	 * false. As in getConfigInt, the name must be registered with a non-null value, because the
	 * value is dereferenced directly.
	 */
	public boolean getConfigBoolean(String name) {

		String lastVal = configMap.get(name).getConfig().trim();
		// 这里简化处理
		if (lastVal == null) {
			return false;
		}

		return Boolean.parseBoolean(lastVal);
	}

	/**
	 * 设置用户配置.
	 * 
	 * @param name
	 *            关键字
	 * @param val
	 *            需要设置的用户配置
	 */
	public void setConfig(final String name, final String val) {
		// A null name or an unknown name is ignored. For a registered key, the value becomes the
		// item's user value and is then persisted: save flag 0 writes a database row through
		// updateData, and 1 writes SharedPreferences. The in-memory item changes even when neither
		// store is written.
		if (name != null && configMap.containsKey(name)) {
			ConfigItem item = configMap.get(name);

			item.setUserConfig(val);
			if (item.getSave() == 0) {
				DBUtils dbUtils = DBUtils.getInstance(context);
				// updateData inserts or updates depending on whether the row exists, and writes
				// the comment column as "".
				updateData(dbUtils, item.getName(), item.getUserConfig(), "");

			} else if (item.getSave() == 1) {
				ShPrefUtils.getInstance(context).put(item.getName(), item.getUserConfig());
			}

			// Checked separately from the save flag, so an item can be written to both its save
			// store and the FileUtils store, which is committed at once.
			if (item.getCycle() == 1) {
				FileUtils fileUtils = FileUtils.getInstance();
				fileUtils.write(item.getName(), item.getUserConfig());
				fileUtils.commit();
			}

		}

	}

	/**
	 * 根据配置项节点集合，对所有配置项进行保存.
	 */
	public void saveConfig() {
		// Writes every item with a non-null user value to the stores its flags select, using the
		// same rules as setConfig. Items without a user value are skipped, so built-in and
		// packaged defaults are not persisted. HashMap iteration order is unspecified, so rows are
		// written in no fixed order.
		DBUtils dbUtils = DBUtils.getInstance(context);
		ShPrefUtils shPrefUtils = ShPrefUtils.getInstance(context);
		FileUtils fileUtils = FileUtils.getInstance();
		for (ConfigItem item : configMap.values()) {

			// A null user value means nothing was set for this item, or clearUserInfo cleared it.
			if (item.getUserConfig() == null) {
				continue;
			}
			if (item.getSave() == 0) {
				updateData(dbUtils, item.getName(), item.getUserConfig(), "");
			} else if (item.getSave() == 1) {
				shPrefUtils.put(item.getName(), item.getUserConfig());
			}

			// FileUtils writes are collected in the loop and committed once after it.
			if (item.getCycle() == 1) {
				fileUtils.write(item.getName(), item.getUserConfig());
			}

		}
		// 只需要commit一次即可
		fileUtils.commit();
	}

	/**
	 * 接受服务器传回的配置.
	 */
	public void receiveData(final INetworkEvent packet) {
		// Function id 204: reads the rows of a MacsQueryVersionPacket and passes the first
		// non-empty "version" column to setConfig("version_server", ...), then stops. Null and
		// empty versions are skipped.
		if (204 == packet.getFunctionId()) {
			MacsQueryVersionPacket versinPacket = new MacsQueryVersionPacket(packet.getMessageBody());
			versinPacket.beforeFirst();

			while (versinPacket.nextRow()) {
				String platformVersion = versinPacket.getDataset().getString("version");
				if (platformVersion == null || platformVersion.length() <= 0) {
					continue;
				} else {
					setConfig("version_server", platformVersion);
					break;
				}
			}
		} else if (300 == packet.getFunctionId()) {
			// Function id 300: a parameter-update packet. Group 1 and 2 rows are key/value rows
			// written to the database table; group 3 rows are function rows written through
			// updateFunction. Version rows of all three groups are deferred into afterSave and run
			// only after the other rows are stored and the downloads are started, so if processing
			// stops early no new version is recorded.
			isParamConfigUpdate = true;
			MacsParamUpdatePacket updatePacket = new MacsParamUpdatePacket(packet.getMessageBody());
			updatePacket.beforeFirst();
			final DBUtils dbUtils = DBUtils.getInstance(context);
			String clientVersion = null;
			String userVersion = null;

			// 版本号在其余配置项保存完成后再写入
			ArrayList<Runnable> afterSave = new ArrayList<Runnable>();
			// Set when a group 2 row touches site_cm, site_ct or site_un, so that SiteOffer's
			// address refresh is requested once after the loop.
			boolean isUpdateAddr = false;
			while (updatePacket.nextRow()) {
				final long group = updatePacket.getGroup();
				if (group == 1) {
					// Keys are trimmed and lower-cased before matching and storing, so " Version"
					// and "version" are the same key.
					String key = updatePacket.getKey().trim().toLowerCase();
					if ("version".equals(key)) {
						// The value is copied into a final local so the deferred Runnable captures
						// this row's value.
						clientVersion = updatePacket.getValue();
						final String value = clientVersion;
						afterSave.add(new Runnable() {
							@Override
							public void run() {
								updateData(dbUtils, "version", value, "");
							}
						});
					} else {
						// For the three banner keys, the stored value is the received text with
						// "needupdate" in front: "2,x,y" is stored as "needupdate2,x,y".
						// trade_home_advertisement_product instead gets a boolean needupdate field
						// added to its JSON. Other group 1 keys are stored unchanged.
						clientVersion = updatePacket.getValue();
						if (key.equals("advertisement")) {
							clientVersion = "needupdate" + clientVersion;
						} else if (key.equals("financial_products")) {
							clientVersion = "needupdate" + clientVersion;
						} else if (key.equals("my_stock_financial_products")) {
							clientVersion = "needupdate" + clientVersion;
						} else if (key.equals("trade_home_advertisement_product")) {
							// An empty value is stored empty. Text that does not parse as JSON is
							// logged and stored as received.
							if (!clientVersion.equals("")) {
								try {
									JSONObject json = new JSONObject(clientVersion);
									json.put("needupdate", true);
									clientVersion = json.toString();
								} catch (JSONException e) {
									 LogUtils.e("HSEXCEPTION", e.getMessage());
								}
							}
						}
						// Written to the database only. configMap picks it up when loadUserConfig
						// runs at the end of this branch.
						updateData(dbUtils, key, clientVersion, "");
					}
				} else if (group == 2) {
					final String key = updatePacket.getKey().trim().toLowerCase();
					// A group 2 version is stored as version_user, a name initConfig does not
					// register, so loadUserConfig leaves it out of the table.
					if ("version".equals(key)) {
						userVersion = updatePacket.getValue();
						final String value = userVersion;
						afterSave.add(new Runnable() {
							@Override
							public void run() {
								updateData(dbUtils, "version_user", value, "");
							}
						});
					} else {
						updateData(dbUtils, key, updatePacket.getValue(), "");
					}

					// Checked after both branches above, on the lower-cased key.
					if (key.equals("site_cm") || key.equals("site_ct") || key.equals("site_un")) {
						isUpdateAddr = true;
					}
				} else if (group == 3) {
					String key = updatePacket.getKey().trim().toLowerCase();
					// Any group 3 key starting with "version" is deferred and stored under the
					// function name "version", with getValue() as its enable argument. Other rows
					// pass getEnable().
					if (key.startsWith("version")) {
						final String showName = updatePacket.getShowName();
						final String type = updatePacket.getType();
						final String marketType = updatePacket.getMarketType();
						final String enable = updatePacket.getValue();
						afterSave.add(new Runnable() {
							@Override
							public void run() {
								// The long group is narrowed to int; in this branch it is always
								// 3.
								updateFunction(dbUtils, "version", showName, (int) group, type, marketType, enable);
							}
						});
					} else {
						String showName = updatePacket.getShowName();
						String type = updatePacket.getType();
						String marketType = updatePacket.getMarketType();
						String enable = updatePacket.getEnable();
						updateFunction(dbUtils, key, showName, (int) group, type, marketType, enable);
					}
				}
			}
			// After the rows are stored, each configured URL is read back from the database. When
			// non-empty, it is fetched through RequestAPI.requestLoadTradeCoifg with mHandler.
			String configUrl = dbUtils.getContent("url_trade_function_config");
			if (!TextUtils.isEmpty(configUrl)) {
				RequestAPI.requestLoadTradeCoifg(configUrl, mHandler);
			}
			String configQuoteUrl = dbUtils.getContent("url_quote_moreitem_config");
			if (!TextUtils.isEmpty(configQuoteUrl)) {
				RequestAPI.requestLoadTradeCoifg(configQuoteUrl, mHandler);
			} else {
				// With no quote config URL, the quote config is set up through HsConfiguration
				// instead.
				HsConfiguration.getInstance().initQuoteCofig();
			}
			String clientInfoUrl = dbUtils.getContent("url_client_info_config");
			if (!TextUtils.isEmpty(clientInfoUrl)) {
				RequestAPI.requestLoadTradeCoifg(clientInfoUrl, mHandler);
			}

			String specialUrl = dbUtils.getContent("url_special_data_file");
			if (!TextUtils.isEmpty(specialUrl)) {
				RequestAPI.requestLoadTradeCoifg(specialUrl, mHandler);
			}

			// Read from the in-memory table, which this branch has not reloaded yet. A fetch type
			// sent in this same packet therefore takes effect only on a later update.
			int fetchType = getConfigInt("platform_data_fetch_type");
			if (fetchType == 1) {
				String urlImage = dbUtils.getContent("splash_image_file");
				if (!TextUtils.isEmpty(urlImage)) {
					// The splash value may hold several '|'-separated parts; when there is more
					// than one, only the first is downloaded, so "u1|u2" fetches "u1". The
					// returned id is kept in splashImageEventId.
					String images[] = urlImage.split("\\|");
					if (images.length > 1) {
						splashImageEventId = RequestAPI.requestLoadTradeCoifg(images[0], mHandler);
					} else {
						splashImageEventId = RequestAPI.requestLoadTradeCoifg(urlImage, mHandler);
					}
				} else {
					// TextUtils.isEmpty is true for both null and "". Only an empty string, not a
					// missing row, removes the stored row and the saved hs_splash_image.png file.
					// A failure while deleting is logged.
					if (urlImage != null && urlImage.equals("")) {
						dbUtils.deleteData("splash_image_file");
						try {
							File file = HsConfiguration.getInstance().getContext()
									.getFileStreamPath("hs_splash_image.png");
							if (file.exists()) {
								file.delete();
							}
						} catch (Exception e) {
							LogUtils.e("HSEXCEPTION", e.getMessage());
						}
					}
				}
			}
			// A non-empty CPSC home URL calls setHomeDownLoad(false) on HsConfiguration.
			String cpscInfoUrl = dbUtils.getContent("url_cpsc_home_file");
			if (!TextUtils.isEmpty(cpscInfoUrl)) {
				HsConfiguration.getInstance().setHomeDownLoad(false);
			}
			// The deferred version writes run here, after all other rows and the download
			// requests.
			for (Runnable runnable : afterSave) {
				runnable.run();
			}

			// At most one address refresh per packet, however many site rows arrived.
			if (isUpdateAddr) {
				SiteOffer.getInstance().updateAddrNextTime();
			}
			// Reloads user values so configMap reflects the rows written above, then asks the
			// runtime, requirement and trade configs on HsConfiguration to reload. loadConfig and
			// loadSDFile are not rerun here.
			loadUserConfig();
			HsConfiguration.getInstance().getRuntimeConfig().addUpdateStock();
			HsConfiguration.getInstance().getRequirmentConfig().loadRequirmentUpdate();
			HsConfiguration.getInstance().getTradeConfig().loadTradeConfig();
		}
	}

	/**
	 * Upsert of one name/value row: getContent returning null is taken as "no row", which leads to
	 * an insert; otherwise the row is updated.
	 */
	final void updateData(DBUtils dbUtils, String name, String value, String comment) {
		if (dbUtils.getContent(name) == null) {
			dbUtils.insertData(name, value, comment);
		} else {
			dbUtils.updateData(name, value, comment);
		}
	}

	/**
	 * Upsert of one function row, looked up by name, group and type. The other columns written are
	 * value (the show name), marketType and enable.
	 */
	final void updateFunction(DBUtils dbUtils, String name, String value, int group, String type, String marketType,
			String enable) {
		if (dbUtils.getFunction(name, group, type) == null) {
			dbUtils.insertFunction(name, group, value, type, marketType, enable);
		} else {
			dbUtils.updateFunction(name, group, value, type, marketType, enable);
		}
	}

	/**
	 * 根据状态码从交易状态字典中取状态名称
	 * 
	 * @param message
	 * @return
	 */
	public String getTradeTatus(String message) {
		// Looks up a status name in trade_status_dict, a ';'-separated list of "code:name" pairs,
		// read through HsConfiguration's ParamConfig. Example: with the dict "1:A;2:B", message
		// "2" returns "B". An empty dict or no matching code returns "". Each entry must contain
		// ':', because pair[1] is read without a length check.
		String str = HsConfiguration.getInstance().getParamConfig().getConfig("trade_status_dict");
		if (!Tools.isEmpty(str)) {
			String entries[] = str.split(";");
			for (int i = 0; i < entries.length; i++) {
				String pair[] = entries[i].split(":");
				String key = pair[0];
				String value = pair[1];
				// The first match wins if a code appears twice.
				if (key.equals(message)) {
					return value;
				}
			}
		}
		return "";
	}

	/**
	 * 
	 * @param i
	 * @return
	 */
	public String getSelectType(int i) {
		// Returns the i-th ';'-separated part of select_stock_news. With the table default
		// "xwzx;gsgg;report", i = 1 gives "gsgg". i must lie between 0 and the part count minus 1.
		// When Tools.isEmpty reports the setting empty, "" is returned.
		String str = HsConfiguration.getInstance().getParamConfig().getConfig("select_stock_news");
		if (!Tools.isEmpty(str)) {
			String entries[] = str.split(";");
			return entries[i];
		}
		return "";
	}

	/**
	 * 清除用户信息.
	 */
	public void clearUserInfo() {
		// Drops user values only for keys currently in SharedPreferences: those items get
		// setUserConfig(null), then the preferences are cleared. User values that came from the
		// database or the FileUtils store stay in memory and in their stores.
		ShPrefUtils shPrefUtils = ShPrefUtils.getInstance(context);
		Map<String, ?> map = shPrefUtils.getAll();
		Set<String> keySet = map.keySet();
		Iterator<String> it = keySet.iterator();
		while (it.hasNext()) {
			String key = it.next();
			if (configMap.containsKey(key)) {
				configMap.get(key).setUserConfig(null);
			}
		}

		// Cleared after the loop, because the loop works from the key set of these same
		// preferences.
		shPrefUtils.clear();

	}

	/**
	 * 重置到出厂设置.
	 */
	public void reset() {
		// Deletes every database row and all SharedPreferences values, then sets use_macs_mystocks
		// to "true" in the runtime config. configMap and the FileUtils store are not touched, so
		// current values stay in memory until the loaders run again.
		DBUtils.getInstance(context).deleteAllData();
		ShPrefUtils.getInstance(context).clear();
		// 清除我的自选股使用字段
		HsConfiguration.getInstance().getRuntimeConfig().setConfig("use_macs_mystocks", "true");
	}

}
