package com.wellebex.common.config;

/**
 * Holds preference key names and default values. Defaults are kept as strings even when numeric,
 * so callers parse them before use.
 */
public class ParamConfig {

    public static final String KEY_ABOUT = "about";
    public static final String KEY_COPY_RIGHT = "copy_right";
    public static final String KEY_DISCLAIMER = "disclaimer";
    /**
     * The stored key is "product_introduce", not a name derived from the constant, so lookups must
     * use this value.
     */
    public static final String KEY_ELECTRONIC_SIGNATURE_AGREEMENT = "product_introduce";
    public static final String KEY_COMMUNICATION_PASSWORD = "communication_password";
    /**
     * Same key string as KEY_ELIGBILITY_PROTOCOL_COMPANY below, so both constants read and write
     * one stored entry. Changing one value without the other splits them.
     */
    public static final String KEY_ELIGBILITY_PROROCOL_COMPANY_AND_FREEZETIME = "eligbility_protocol_company_and_freezetime";
    public static final String KEY_APP_URL_SHBANK = "app_url_shbank";

    public static final String KEY_CERT_VERIFY_ERROR_NO = "cert_verify_error_no";

    public static final String IS_FIRST_RUNNING = "is_first_running";
    public static final String KEY_DDE_MARKET = "dde_market_type";
    public static final String KEY_BLOCK_MARKET = "block_market_type";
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

    public static final String KEY_EN_INVEST_TERM = "en_invest_term";
    public static final String KEY_EN_INVEST_KIND = "en_invest_kind";

    // 电子协议
    public static final String KEY_AGREEMENT_PRODUCT_URL = "agreement_product_url";

    public static final String KEY_ECONTRACT_CANCEL_PROMPT = "econtract_cancel_prompt";
    public static final String KEY_ECONTRACT_PREFUND_PROMPT = "econtract_prefund_prompt";

    /**
     * Aliases KEY_ELIGBILITY_PROROCOL_COMPANY_AND_FREEZETIME. Both resolve to
     * "eligbility_protocol_company_and_freezetime".
     */
    public static final String KEY_ELIGBILITY_PROTOCOL_COMPANY = "eligbility_protocol_company_and_freezetime";

    // 默认设置
    private static final String DEFAULT_XNHOME_INFO_NO = "2001-200101,2001-200105";

    public static final String KEY_APPROPRIATENESS_PROCESS = "appropriateness_process";
    public static final String KEY_APPROPRIATENESS_PRINCIPLE_WARING_CONFRIM = "appropriateness_principle_waring_confirm";
    /**
     * This key is distinct from the one above: the stored string carries an "_zszq" suffix, so the
     * two never share a value.
     */
    public static final String KEY_APPROPRIATENESS_PRINCIPLE_WARING_CONFIRM = "appropriateness_principle_waring_confirm_zszq";
    public static final String KEY_APPROPRIATENESS_PRINCIPLE_RISK_DISCLOSURE_CONFIRM = "appropriateness_principle_risk_disclosure_confirm";
    public static final String KEY_APPROPRIATENESS_PRINCIPLE_RISK_ANNOUNCEMENT = "appropriateness_principle_risk_announcement";
    public static final String KEY_APPROPRIATENESS_PRINCIPLE_RESULT_CONFRIM = "appropriateness_principle_result_confirm";
    /**
     * Distinct from KEY_APPROPRIATENESS_PRINCIPLE_RESULT_CONFRIM, whose stored string has no
     * "_zszq" suffix.
     */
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

    public static final String KEY_CLOUD_SERVER_URL = "cloud_server_url";

    public static final String KEY_ACTIVITY_URL = "activity_url";
    public static final String KEY_APP_TYPE = "app_type";
    public static final String KEY_BROKERAGEBU_SDK_ONLINE_HALL_URL = "brokerage_bu_online_hall_url";
    public static final String KEY_BROKERAGEBU_SDK_OPEN_ACCOUNT_URL = "brokerage_bu_open_account_url";
    public static final String KEY_CMP_INTERVAL_TIME = "cmp_interval_time";

    // 默认设置
    private static final String DEFAULT_XNREALTIME_MARKET = "金点子提醒-200101,金点子优选-200105";
    private static final String DEFAULT_XNINFO_MAKET = "金点子咨询-2001,营业部金点子-2002,机构研究-2003";

    /**
     * Sort option type values are the strings "1" and "0", compared as text.
     */
    public static final String DEFAULT_SORT_OPTION_TYPE_1 = "1";
    public static final String DEFAULT_SORT_OPTION_TYPE_0 = "0";
    public static final String DEFAULT_SOFTKEYBOARD_DIG = "2";
    public static final String DEFAULT_SOFTKEYBOARD_ENG = "1";
    public static final String DEFAULT_SOFTKEYBOARD_NUM = "0";
    /**
     * Pipe-separated list of keyboard type codes taken from the DIG, ENG and NUM values above.
     * Here it means codes 0 and 1.
     */
    public static final String DEFAULT_SOFTKEYBOARD_TYPE = "0|1";
    /**
     * An empty string is the default, so callers must treat "" as not set.
     */
    public static final String DEFAULT_SITE_CURRENT_ADDR = "";

    // 风险等级编号与名称的对应关系
    public static final String DEFAULT_RISKLEVELNAMERELATIONSHIP = "0=默认型;1=保守型;2=稳健型;3=平衡型;4=积极型;5=激进型";


    /**
     * 是否显示单独的AH股列表
     */
    public static final String IS_SHOW_AH_STOCKLIST = "is_show_ah_stocklist";

    private static final String DEFAULT_TERMINAL_OS = "MA;IMEI";

    /**
     * This is the only int default here; the others are strings.
     */
    public static final int DEFAULT_TRADE_BJHG_ENTRUST_MODE_MONEY = 0;
    public static final String DEFAULT_TRADE_AISLE_ADAPTER = "adapter";
    public static final String DEFAULT_TRADE_AISLE_IFS = "ifs";

    public static final String KEY_DESKTOP_FUNCTION = "desktop_function";
    public static final String KEY_DESKTOP_WEBURL = "desktop_weburl";
    public static final String KEY_BOTTOM_MENU_FUNCTION = "bottom_menu_function";

    private static final String DEFAULT_SPLASH_OUT_TIME = "30";
    private static final String DEFAULT_SPLASH_TEXT_COLOR = "ffffff";

    public static final String KEY_CREDIT_CODES_FILTER = "credit_codes_filter";

    public static final String KEY_BALANCE_ADDRESS_TYPE = "balance_address_type";

    public static final String KEY_COMPOSITE_INDEX = "composite_index";
    public static final String KEY_BJHG_HISTORY_QUERY_TIME_SHOW = "bjhg_history_query_time_show";

    /**
     * Each comma-separated entry has three colon-separated fields, with the display label first.
     * This list has a single entry.
     */
    private final static String DEFAULT_TRADE_FUTS_LOGININPUT = "资金账号:1:0";
    /**
     * Same "label:field:field" layout as the futures list, repeated per entry and separated by
     * commas.
     */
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

    private static final String DEFAULT_VERSION = "6.4.3.0";

    private static final String DEFAULT_VERSION_UPDATE = "有版本更新";
    private static final String DEFAULT_VERSION_UPDATE_URL = "http://www.update.example/client/tzyj5.0.apk";
    private final static String DEFAULT_WEB_URL_HOME = "file:///android_asset/www/fzzq/ANDROID/index/index.html";
    private final static String DEFAULT_WEB_SERVER_ADDRS = "http://203.0.113.10:11351/Info_Center";
    private final static String DEFAULT_WEB_URL_ADVERTISEMENT = "";
    private final static String DEFAULT_WEB_URL_INFO = "file:///android_asset/www/fzzq/ANDROID/info/index.html";
    private final static String DEFAULT_RISK_ALERT_URL = "";
    /**
     * Comma-separated "number-code" pairs, seven entries in each of this list and the next.
     */
    private final static String DEFAULT_ZZ_INDEXS = "4352-1B0300,4352-1B0903,4352-1B0905,4352-1B0906,4352-1B0914,4352-1B0902,4352-1B0922";
    private final static String DEFAULT_SZ_INDEXS = "4352-1B0010,4352-1B0016,4352-1B0009,4352-1A0001,4352-1B0012,4352-1B0011,4352-1B0013";
    private final static String DEFAULT_TRANSFER_INDEXS = "899001-1C00,899002-1C00";
    private final static String DEFAULT_SERVICES_TELEPHONE = "0000-00000000";
    private final static String DEFAULT_SERVICES_HELP = "欢迎拨打客服，选择以下客服热线我们将帮您拨打至客服中心，若拨打无法成功，请您手动拨打该热线，感谢您的合作！";

    /**
     * Both timeouts are stored as numeric strings and must be parsed.
     */
    private final static String DEFAULT_SSL_TIMEOUT = "10";
    private final static String DEFAULT_TCP_TIMEOUT = "15";

    // 默认货币基金为交易入口默认名称
    private final static String DEFAULT_TRADE_MENU_ETF_NAME = "货币基金";
    // 购买基金风险提示网页地址
    private final static String DEFAULT_TRADE_FUND_RISK_EVALUATION_URL = "https://www.broker.example/broker/jy/tzzyd/ipfxcp/login.jsp";

    /**
     * Numeric string that callers must parse before comparing or scheduling.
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

}
