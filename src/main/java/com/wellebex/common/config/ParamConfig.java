package com.wellebex.common.config;

/**
 * Holds only constants. DEFAULT_ names carry values, kept as strings even for flags and numbers;
 * the other names carry app type codes or key names.
 */
public class ParamConfig {
	
	public static final String APP_TYPE_AJZQ = "ajzq";
	public static final String APP_TYPE_DBZQ = "dbzq";
	public static final String APP_TYPE_DFZQ = "dfzq";
	public static final String APP_TYPE_DWZQ = "dwzq";
	public static final String APP_TYPE_GDZQ = "gdzq";
	public static final String APP_TYPE_GSZQ = "gszq";
	public static final String APP_TYPE_HCED = "hced";
	/**
	 * The value does not match the letters of the constant name; compare against the value.
	 */
	public static final String APP_TYPE_HCZL = "zlxg";
	public static final String APP_TYPE_HCZQ = "hczq";
	public static final String APP_TYPE_HJZQ = "hjzq";
	public static final String APP_TYPE_HTZQ = "htzq";
	public static final String APP_TYPE_HXZQ = "hxzq";
	public static final String APP_TYPE_SXZQ = "sxzq";
	public static final String APP_TYPE_TZYJ = "tzyj";
	public static final String APP_TYPE_XNZQ = "xnzq";
	/**
	 * The value adds "zq", unlike the name; compare against the value.
	 */
	public static final String APP_TYPE_XSD = "xsdzq";
	public static final String APP_TYPE_FZZQ = "fzzq";
	public static final String APP_TYPE_SCZQ = "sczq";
	public static final String APP_TYPE_YCZQ = "yczq";
	public static final String APP_TYPE_ZXZQ = "zxzq";
	/**
	 * The value spells "zyou", not the letters of the name; compare against the value.
	 */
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
	 * Unlike the DEFAULT_ constants, these hold key names, not values.
	 */
	public static final String CREDIT_SERVICE_PROTOCOL = "credit_service_protocol";
	public static final String CLOUD_SERVER_TOKEN_URL = "cloud_server_token_url";
	/** 消息中心服务器IP*/
	public static final String DEFAULT_MESSAGE_CENTER_SERVER = "203.0.113.1:7001";
	/** 证书验证失败时返回的错误号*/
	public static final String DEFAULT_CERT_VERIFY_ERROR_NO = "20215008";
	/** 网厅地址*/
	public static final String DEFAULT_HXZQ_WANGTING_URL = "https://service.broker.example";
	/** 免责声明*/
	private static final String DEFAULT_DISCLAIMER = "\t\t\t本着对投资者负责的态度，本软件在此郑重提醒投资者，本软件是指用户通过无线互联网络，用手机等无线终端进行行情浏览，自行下达交易指令、获取成交结果及其他相关资讯的一种服务方式。\n\n\t\t\t投资者在得到服务的同时存在着以下风险：由于无线通信网、互联网上存在被恶意攻击、感染病毒的可能性，无线通信网、互联网服务器可能会出现故障及其他不可预测因素，交易指令可能会出现中断、停顿、延迟、数据错误等情况；行情信息及其他信息可能会出现错误或者延迟；手机内证券的交易、资讯信息及相关信息可以能被他人获知，投资者必须谨慎。";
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
	
	public static final String DEFAULT_REG_SUPPORT_SMS = "1";
	public static final String DEFAULT_REG_SUPPORT_VERIFY = "2";
	/** 注册帮助*/
	private static final String DEFAULT_REG_HELP = "获取验证码后,您将收到一条包含验证码的短信,该信息免费.";
	/**
	 * Entries are split by commas, and each entry holds three fields separated by colons.
	 */
	private static final String DEFAULT_REG_NO = "1:10086:11,2:10010:11,3:10000:11";
	/** 资讯*/
	private static final String DEFAULT_INFORMATIION_SOURCE_URL = "f10_url=http://192.168.44.160/trade_dbzq/stock/stocks_business_app.html?stock_code={full_stock_code}&prod=tzyjhtml5&chnl=html5hczq&user_impType={app_type}&openid={openid},stock_info_url=http://192.168.44.160/trade_dbzq/stock/news_app.html?stock_code={full_stock_code}&prod=tzyjhtml5&chnl=html5hczq&user_impType={app_type}&openid={openid},capital_url=http://192.168.44.160/trade_dbzq/stock/capital_pie_chart_app.html?stock_code={full_stock_code}&prod=tzyjhtml5&chnl=html5hczq&user_impType={app_type}&openid={openid}";
	private static final String DEFAULT_INFO_DATA_MODE = "1";
	private static final int DEFAULT_DATA_SOURCE_INFO = 0;
	private static final int DEFAULT_DATA_SOURCE_QUOTE = 1;
	/** 系统参数*/	
	private static final String DEFAULT_LIST_SIZE = "20";
	private static final String DEFAULT_REFRESH_TIME = "5";
	/**
	 * Groups are split by '#'. Each group is a name, then ':', then comma-separated name-code
	 * pairs joined by '-'.
	 */
	private static final String DEFAULT_FUTURES_TYPE = "股指期货:股指期货-0x4501,国债期货-0x4504#上海:上海市场-0x4200,上海金属-0x4201,上海橡胶-0x4202,上海能源-0x4203,螺纹钢-0x4204,上海黄金-0x4205,铅期货-0x4206,白银期货-0x4207,上海其他-0x420f#大连:大连市场-0x4100,大连豆类-0x4101,大连玉米-0x4102,大连豆油-0x4106,聚乙烯-0x4107,棕榈油-0x4108,聚氯乙烯-0x4109,焦炭-0x410b#郑州:郑州市场-0x4300,郑州小麦-0x4301,郑州棉花-0x4302,郑州白糖-0x4303,PTA-0x4304,菜籽油-0x4305,早籼稻-0x4306,甲醇-0x4307,新麦-0x4308";
	/**
	 * Each entry is a name and a hex code joined by '-'. No name here contains '-'.
	 */
	private static final String DEFAULT_HK_TYPE = "港指-0x2300,主板-0x2103,创业板-0x2200,A/H对照-0x0001,债券-0x2101,股票-0x2103,信托-0x2104,Warrant-0x2105,ETS-0x2500,NTSD-0x2400";
	private static final String DEFAULT_DDE_TYPE = "自选股-0x00,沪深A股-0x1301,上证A股-0x1101,深证A股-0x1201,创业板-0x120d,中小板-0x1206";
	private static final String DEFAULT_BLOCK_TYPE = "地域板块-0xa501,概念板块-0xa502,证监会行业板块-0xa503,行业板块-0xa504,指数板块-0xa505";
	/**
	 * Here both sides of '-' are names, not codes.
	 */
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
	private static final String DEFAULT_PRE_STOCK_PRICE_URL = "";
	private static final String DEFAULT_INFO_ATTACH_DOWNLOAD_ADDS = "http://203.0.113.2/front/info/getInfoAtattchContent.action";
	/** PDF阅读器包名及下载地址*/
	private static final String DEFAULT_PDFREADER_APK = "com.adobe.reader-http://wap.shouji.com.cn/wap/wdown/softversion?id=63085";
	
	/** 理财产品类型*/
	private static final String DEFAULT_PRODUCT_FINANCE_TYPE = "小集合-1,大集合-2,专项计划-3,定向理财-4,报价回购-5,";
	/** 基金产品类型*/
	private static final String DEFAULT_PRODUCT_FUND_TYPE = "股票型-3,债券型-6,货币型-5,混合型-4,";
	/**
	 * Mode number and name are joined by ':'.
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
}
