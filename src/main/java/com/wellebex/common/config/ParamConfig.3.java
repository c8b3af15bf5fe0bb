package com.wellebex.common.config;

/**
 * Every field here is a compile-time constant, so javac copies the literal into each class that
 * reads it, and the field can serve as a case label in a switch on a String. A changed value
 * therefore reaches a caller only once that caller is recompiled. A lookup compares the string
 * value, not the field name. Renaming a field is harmless; changing its value is not. Keep every
 * value distinct, since two fields with one value would name the same entry.
 */
public class ParamConfig {
    public static final String KEY_REFRESH_TIME = "refresh_time";
    public static final String KEY_LIST_SIZE = "list_size";
    public static final String KEY_TCP_NO_DELAY = "tcp_no_delay";
    public static final String KEY_NETWORK_TIMEOUT = "network_timeout";
    public static final String KEY_NETWORK_SSL_TIMEOUT = "network_ssl_timeout";
    public static final String KEY_SORT_MARKET = "sort_market";
    public static final String KEY_HOME_INDEX_SHOW_MODE = "home_index_show_mode";
    public static final String KEY_HOME_INFO_NO = "home_info_no";
    public static final String KEY_MARQUEE = "marquee";
    public static final String KEY_INVEST_ADVISER_MONTHS = "invest_adviser_months";
    public static final String KEY_INVEST_ADVISER_MANAGERS = "invest_adviser_managers";
    public static final String KEY_NEW_HOME_NEWS_URL = "new_home_news_url";
    public static final String KEY_NEWS_LIVE_URL = "news_live_url";
    public static final String KEY_OPTION_SEARCH_BOURSE = "option_search_bourse";
    /**
     * These three fields read "notice" while their values read "homeaffiche". The values differ
     * only by the _ex and _ex_new suffixes, so each suffix must be kept to reach the right entry.
     */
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
    /**
     * The value is spelled differently from the field name, and so is the telephone key below. The
     * value is the key and must be kept letter for letter.
     */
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
    /**
     * The value shares no words with the field name. When tracing this entry, search for the
     * value, not the field.
     */
    public static final String KEY_IPO_QUERY_SIGNED = "show_subscribe_detail";
    public static final String KEY_IPO_LUCKLY_QUERY_DATE_INTERVAL = "ipo_luckly_query_date_interval";
    public static final String KEY_NEW_STOCK_LUCKYNUM_REMIND_CONTENT = "newstock_luckynum_remind_content";
    public static final String KEY_NEW_STOCK_SUBSCRIBE_REMIND_CONTENT = "newstock_subscribe_remind_content";
    public static final String KEY_NEW_STOCK_AFFICHE_SHOW = "newstock_affiche_show";
    public static final String KEY_FUND_SUPER_DANGER_PROMPT = "fund_super_danger_prompt";
    public static final String KEY_FUND_RISK_ENTRUST = "fund_risk_entrust";

    public static final String KEY_FUTURES_MARKET = "futures_market";
    public static final String KEY_SITE_UN = "site_un";
    public static final String KEY_SITE_CM = "site_cm";
    public static final String KEY_SITE_CT = "site_ct";
    public static final String KEY_FINANCIAL_PRODUCT = "financial_products";
    public static final String KEY_SYNC_MY_STOCK = "sync_my_stock";

    public static final String KEY_HELP_SUPPORT = "help_support";

    public static final String KEY_HK_MARKET = "hk_market";

    public static final String KEY_SZ_INDEXS = "sz_indexs";

    public static final String KEY_GET_CURRENT_TIME_URL = "get_current_time_url";

    public static final String KEY_NEW_THIRD_HELP_MESSAGE = "new_third_help_message";

    /**
     * The field says URL but the value says web.
     */
    public static final String KEY_HS_URL_ENVIRONMENT_INDEX = "hs_web_environment_index";

    public static final String KEY_PROD_TERM = "prod_term";

    public static final String KEY_INFORMATIION_SOURCE_URL = "information_source_url";
    public static final String KEY_RISK_ALERT_URL = "risk_alert_url";

    public static final String KEY_INFO_DATA_MODE = "info_data_mode";

    public static final String KEY_SPLASH_IMAGE_FILE = "splash_image_file";
    public static final String KEY_NEW_STOCK_TYPE = "new_stock_type";
    /**
     * These three are bare digit strings, not snake_case names like the keys around them. They
     * compare as text, so "0" does not equal an int 0 or the string "00".
     */
    public static final String KEY_NEW_STOCK_TYPE_0 = "0";
    public static final String KEY_NEW_STOCK_TYPE_1 = "1";
    public static final String KEY_NEW_STOCK_TYPE_2 = "2";

    public static final String KEY_PRODUCT_FUND_TYPE = "product_fund_type";
    public static final String KEY_PRODUCT_FINANCE_TYPE = "product_finance_type";
    public static final String KEY_REG_PROTECT_TIME = "reg_protect_time";
    public static final String KEY_IS_ELIG_CHECK = "is_elig_check";
    /**
     * The value ends in auth_open_channel, the same shape as the KCB authority check below, though
     * the field names do not match. Keep the two values apart when editing either.
     */
    public static final String KEY_IS_CDR_CHECK = "cdr_auth_open_channel";
    public static final String KEY_NO_ECONTRACT_TA = "no_econtract_ta";
    public static final String KEY_IS_ELIG_CHECK_OUTSIDE = "is_elig_check_outside";
    public static final String KEY_IS_ELIG_CHECK_INSIDE = "is_elig_check_inside";
    public static final String KEY_IS_ELIG_PHONE_CHECK = "is_elig_phone_check";
    public static final String KEY_IS_ELIG_AUTO_TEST = "is_elig_auto_test";
    public static final String KEY_SPECIAL_BLOCK_SH_S = "special_block_sh_s";
    public static final String KEY_SPECIAL_BLOCK_SH_Z = "special_block_sh_z";
    public static final String KEY_SPECIAL_BLOCK_SZ_S = "special_block_sz_s";
    public static final String KEY_SPECIAL_BLOCK_SZ_Z = "special_block_sz_z";
    public static final String KEY_KCB_PRICE_STEP = "kcb_price_step";


    public static final String KEY_STOCK_DETAIL_INFO_SORT = "stock_detail_info_sort";
    public static final String KEY_PDFREADER_APK = "pdf_reader_apk";
    public static final String KEY_RISKLEVELNAMERELATIONSHIP = "risk_level_name_relationship";

    public static final String KEY_PROTOCOL_EIS = "protocol_eis";
    public static final String KEY_PROTOCOL_CDR = "protocol_cdr";
    public static final String KEY_PROTOCOL_UK = "protocol_uk";
    public static final String KEY_PROTOCOL_KCB = "protocol_kcb";

    public static final String KEY_SHOW_MYSTOCK_INFO = "show_mystock_info";
    public static final String KEY_QUOTE_CONFIG_STR = "quote_config_str";
    public static final String KEY_IS_SHOW_WINNERS_LIST = "is_show_winners_list";
    public static final String KEY_TRADE_BJHG_ENTRUST_MODE = "trade_bjhg_entrust_mode";
    public static final String KEY_TRADE_BJHG_ENTRUST_DATE = "bjhg_entrust_date";
    public static final String KEY_NEWTHURDMARK_QUOTE_TYPE = "trade_newthridmarket_fix_limit_price_quote_type";
    public static final String KEY_IS_NEED_SAFETY_INFO_MARGIN = "is_need_safety_info_margin";

    public static final String KEY_SHARE_TRANSFER_LAYER_INDEX = "share_transfer_layer_index";
    public static final String KEY_SORT_SHARE_TRANSFER = "share_transfer_market";//新三板行情类型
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
     * The value names a login security info display, not a switch. Look it up by the value.
     */
    public static final String KEY_IS_LOGIN_SECURITY_SWITCH_OPEN = "trade_login_show_security_info";
    /**
     * The value carries its own "key_" prefix, as does the cross-screen flag. So the value is not
     * simply the field name lower-cased.
     */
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
    /**
     * The value's spelling of "support" differs from the field name. Use the value exactly as
     * written.
     */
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
    public static final String KEY_MESSAGE_CENTER_T2HEART_TIME = "message_center_t2heart_time";
    public static final String KEY_MY_STOCK_FINANCIAL_PRODUCT = "my_stock_financial_products";
    public static final String KEY_NEED_ACCOUNT_BIND = "need_account_bind";
    public static final String KEY_NEED_SYSTEM_KEYBOARD = "need_system_keyboard";
    public static final String KEY_NEW_STOCK_DATE = "new_stock_date";
    /**
     * This value uses hyphens where the other keys use underscores. Match it exactly.
     */
    public static final String KEY_OLD_AGE_DELIST_WARNING = "old-age-delist-warning";
    /**
     * The field ends in PINGCHANG but the value ends in pingcang. The value is what matches.
     */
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
    /**
     * The value keeps the same letter order as the field, platfrom. Writing platform instead would
     * name a different key.
     */
    public static final String KEY_PLATFROM_FULL_NAME = "platfrom_full_name";
    public static final String KEY_PRODUCT_MALL_MODE = "products_mall_mode";
    public static final String KEY_PROF_RISK_WARING = "prof_risk_warning";
    public static final String KEY_PROMOTE_CONFIGURATION = "promote_configuration";
    public static final String KEY_QUOTE_INIT_DATA = "quote_init_data";
    /**
     * This value differs from the one just above by a single letter, date versus data. Check which
     * one a caller means before swapping them.
     */
    public static final String KEY_QUOTE_INIT_DATE = "quote_init_date";
    public static final String KEY_QUOTE_LIMIT_TICK_TYPE = "quote_limit_tick_type";
    /**
     * The value puts "setting_" in front and "_show" after, neither of which is in the field name.
     */
    public static final String KEY_QUOTE_SITE = "setting_quotesite_show";
    /**
     * The capital letters are part of the key, here and in the line below. A case-sensitive
     * comparison such as String.equals would not match a lower-cased form.
     */
    public static final String KEY_SECURITIES_COMPANY_APPKEY = "securities_company_AppKey";
    public static final String KEY_SECURITIES_COMPANY_APPSECRET = "securities_company_AppSecret";
    public static final String KEY_SHOW_ALL_HKCODE = "show_all_hkcode";
    public static final String KEY_SHOW_COLLECTION_BTN = "show_collection_btn";
    public static final String KEY_SHOW_PREFER_STOCK = "show_prefer_stock";
    /**
     * The field says show while the value says available. The value is the key.
     */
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
    /**
     * The value is spelled talkigdata, unlike the field name. Keep it as written.
     */
    public static final String KEY_TALKINGDATA_ENABLE = "talkigdata_enable";
    public static final String KEY_THEME_COLOR_TYPE = "theme_color_type";
    public static final String KEY_TODAY_PROFIT_LOSS_VALUE_VISIBILITY = "today_profit_loss_value_visibility";


}
