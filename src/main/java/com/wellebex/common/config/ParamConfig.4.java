package com.wellebex.common.config;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import com.wellebex.common.model.ConfigItem;
import java.util.HashMap;

public class ParamConfig {
	public static final String KEY_VERSION_SERVER = "version_server";
	public static final String KEY_VERSION_CLIENT = "version_client";
	public static final String KEY_VERSION_SITE = "version_site";
	public static final String ONLINE_SERVICE_URL = "online_service_url";
	public static final String KEY_URL_SERVICE_CONFIG = "url_client_info_config";
	public static final String KEY_URL_CPSC_HOME_FILE = "url_cpsc_home_file";
	public static final String KEY_VERSION_UPDATE = "c_update_str";
	public static final String KEY_WEB_SERVER_ADDRS = "web_server_addrs";
	public static final String KEY_WEB_URL_HOME = "web_url_home";
	public static final String KEY_WEB_URL_INFO = "web_url_info";
	public static final String KEY_ZHIGU_SERVER = "zhigu_server";
	public static final String KEY_WEB_EVALUATION_URL = "web_evaluation_url";
	public static final String KEY_WEB_HOLD_URL = "web_hold_url";
	public static final String KEY_URL_QUOTE_MOREITEM_CONFIG = "url_quote_moreitem_config";
	public static final String KEY_URL_QYH_SHBANK_FUND = "url_qyh_shbank_fund";
	public static String KEY_SHOW_QUOTE_HGT_SECTION = "show_quote_hgt_section";
	public static final String KEY_XNREALTIME_MARKET_TYPE = "xnrealtime_market_type";
	public static final String KEY_XNINFO_MARKET_TYPE = "xninfo_market_type";
	public static final String KEY_XNHOME_INFO_NO = "xnhome_info_no";
	public static final String KEY_URL_SPECIAL_DATA_FILE = "url_special_data_file";
	public static final String KEY_TRUSTS_PROD_TA = "trusts_prod_ta";
	public static String KEY_QUOTE_PAGE_TAB_TITLE = "quote_page_tab_title";
	/**
	 * The format is "index:title" pairs joined by ';'. Splitting on ';' gives six entries, and
	 * splitting "3:股转" on ':' gives index 3 and its title.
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
	/**
	 * Holds three '|'-separated fields: a title, a longer text and a share link. Adding a '|'
	 * inside a field shifts every field after it.
	 */
	public static final String KEY_WEIXINSHARE_MODEL_MORENZHI = "投资赢家新版上线啦|新版交易、行情、自选，浏览操作更便捷，赶紧戳我获得更多精彩内容哦|https://share.example/wexin/";
	public static final String KEY_TRADE_MULTIBANK_TRANSFER_ISHISTORY = "multibank_transfer_ishistory";
	public static final String KEY_TRADE_STATUS_DICT = "trade_status_dict";

	/**
	 * Resolves to the same key string as KEY_TRADE_COUNTER_TYPE, so both constants read and write
	 * one configuration entry.
	 */
	public static final String KEY_TRADE_LOF_COUNTER_TYPE_SUPPORT = "counter_type";
	/**
	 * Kept as text; "2" has the same number as VALUE_TRADE_COUNTER_JINZHENG, so a counter_type
	 * value must be compared as a string, not as an int.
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
	public static final String VALUE_TRADE_ENTRUST_WAY_PHONE = "8";
	public static final String VALUE_TRADE_ENTRUST_WAY_VIP = "Z";
	public static final String TRADE_DEFAULT_TRADE_TAB_PAGE = "0";
	/**
	 * Safety types are strings, so they must be matched with equals(). The values jump from "3" to
	 * "6", so they cannot be used as array indexes.
	 */
	public static final String VALUE_TRADE_SAFETY_NULL="0";//无
	public static final String VALUE_TRADE_SAFETY_CODE="1";//服务密码
	public static final String VALUE_TRADE_SAFETY_COMM_PWD="2";//通讯密码
	public static final String VALUE_TRADE_SAFETY_DYN_PWD="3";//动态密码
	public static final String VALUE_TRADE_SAFETY_SMS_PWD="6";//短信密码

	/**
	 * 交易配置
	 */
	public static final int VALUE_TRADE_COUNTER_DEFAULT = 0;  //0或者默认
	public static final int VALUE_TRADE_COUNTER_JINSHIDA=1;//金仕达
	public static final int VALUE_TRADE_COUNTER_JINZHENG=2;//金证
	public static final int VALUE_TRADE_COUNTER_DINGDIAN=3;//鼎点

	public static final String VALUE_TRADE_ETC_CONTRACT_SIGN_TYPE_0 = "0";  //ETC合约：无签署
	public static final String VALUE_TRADE_ETC_CONTRACT_SIGN_TYPE_1 = "1";
	public static final String VALUE_TRADE_ETC_CONTRACT_SIGN_TYPE_2 = "2";
	public static final String KEY_TRADE_ETC_AGREEMENT_RIGHT_TAG = "etc_agreement_right_tag";  //ETC，开通权限标识
	public static final String KEY_TRADE_ETC_AGREEMENT_DOC_DETAILS = "etc_agreement_doc_details"; //ETC，详单信息显示
	public static final String KEY_TRADE_ETC_CONTRACT_SIGN_TYPE = "trade_etc_contract_sign_type";
	/**
	 * These values start from 0: ONE is 0 and FIVE is 4.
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

	/**
	 * The format is "market:unit" pairs joined by ';'. Here both "sh" and "sz" map to 100.
	 */
	public static final String VALUE_TREASURY_BOND_VALUE_UNIT = "sh:100;sz:100";
	public static final String TALKINGDATA_ENABLE_OPEN = "1"; //开启数据分析

	/**
	 * The format is "index:name", the same shape as one entry of VALUE_QUOTE_PAGE_TAB_TITLE.
	 */
	public static final String VALUE_PRODUCT_MALL_DH = "1:龙点金"; //产品商城
	public static final String VALUE_PRODUCT_MALL_HT = "2:金玉管家"; //产品商城

	/**
	 * Yes/No
	 */
	public static final String VALUE_TRUE = "true";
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

	public static final int VALUE_SHOW_TYPE_NORMAL = 0;
	public static final int VALUE_SHOW_TYPE_WEB = 1;
	public static final int VALUE_SHOW_TYPE_SIMPLE = 2;
	public static final int VALUE_SHOW_TYPE_CPSC = 3;

	//广告定制相关定义
	public static final String VALUE_INFO_MAIN_URL = "http://203.0.113.10/operation_web/view";
	public static final String VALUE_SPLASH_IMAGE_FILE_NAME = "hs_splash_image.png";

	public static final String VALUE_ETC_RIGHT_6 = "6";
	public static final String VALUE_ETC_RIGHT_7 = "7";

	public static final String VALUE_MAIN_URL = "http://main.example/";

	public static final String KEY_VERSION_CONFIG = "version";
	public static final String KEY_USER_TRADE_FUNCTION_CHOICE = "user_trade_function_choice";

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
	 * Holds '|'-separated "key=value" fields, such as name=broker and time=10.
	 */
	public static final String VALUE_ELIGBILITY_PROTOCOL_COMPANY = "name=broker|time=10";
	public static final String VALUE_ETF_AVAILABLE_REDEMPTION_ENTUST = "N";
	public static final String VALUE_NETWORK_TYPE_HTTP = "http";
	public static final String VALUE_NETWORK_TYPE_TCP = "tcp";
	/**
	 * Entries are separated by ','. Each entry is a product code, then '-', then a number. For
	 * example, "tg0004-1" splits into "tg0004" and "1".
	 */
	public static final String VALUE_OTC_SERVICE_PRODUCTS = "tg0002-2,tg0001-2,tg0005-2,tg0004-1,tg0003-1,tg0006-2,tg0007-2,tg0009-1";
	public static final int VALUE_PLATFORM_CONTROL = 2;
	public static final int VALUE_PLATFORM_MACS = 1;
	public static final String VALUE_SUPPORT_PAYMENT_ALIPAY = "alipay";
	public static final String VALUE_SUPPORT_PAYMENT_QQ = "qq";
	public static final String VALUE_SUPPORT_PAYMENT_WX = "wx";
	public static final int VALUE_THEME_COLOR_RED = 0;
	public static final int VALUE_THEME_COLOR_WHITE = 1;
	/**
	 * AMOUNT is 1 and MONEY is 0, the opposite of the order in which they are declared.
	 */
	public static final int VALUE_TRADE_BJHG_ENTRUST_MODE_AMOUNT = 1;
	public static final int VALUE_TRADE_BJHG_ENTRUST_MODE_MONEY = 0;
	public static final String VALUE_TRADE_CASH_PRODUCT_TYPE_0 = "0";
	public static final String VALUE_TRADE_CASH_PRODUCT_TYPE_1 = "1";
	public static final int VALUE_TRADE_LOGIN_MODE_MORE = 1;
	public static final String VALUE_TRADE_THIRDMARKET_QUOTE_SEARCH = "1";

	private boolean isParamConfigUpdate;
	/**
	 * Entries are keyed by the KEY_ string constants above. A key that appears twice keeps only
	 * the last ConfigItem put under it.
	 */
	private HashMap<String, ConfigItem> configMap = new HashMap<>();
	int splashImageEventId = 0;
	/**
	 * Every key is given an empty string as its value.
	 */
	private HashMap<String, String> withoutEnterHashMap = new HashMap<>();
	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that creates it.
	 * Building ParamConfig on a thread without a Looper throws a RuntimeException.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	/**
	 * The reference is held for as long as this object lives.
	 */
	Context context;

	public ParamConfig(Context context) {
		this.context = context;
	}

	/**
	 * This returns false until the field is assigned, because a boolean field starts as false.
	 */
	public boolean isParamConfigUpdate() {
		return isParamConfigUpdate;
	}

	// Registers the market keys kept in withoutEnterHashMap, then loads every configuration source.
	public void init() {
		// Every call to init() resets these five entries to "", which overwrites any value stored
		// for them since the last call. They are filled before the loaders run, so the keys are
		// already present while loading.
		withoutEnterHashMap.put("sort_market", "");
		withoutEnterHashMap.put("hk_market", "");
		withoutEnterHashMap.put("futures_market", "");
		withoutEnterHashMap.put("dde_market_type", "");
		withoutEnterHashMap.put("block_market_type", "");
		// The loaders run strictly in this order, one after another, on the calling thread.
		initConfig();
		loadConfig();
		loadUserConfig();
		loadSDFile();
	}

}
