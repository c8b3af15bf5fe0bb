/*
 * Keeps the app's parameter table, where each known key maps to a ConfigItem that starts from a
 * built-in default and is then overlaid with values from a bundled properties file,
 * SharedPreferences, a database table and a file read through FileUtils. init must run before any
 * read: it registers the defaults, then reads each source in that order, and only keys registered
 * in initConfig are ever picked up from any source. Callers read through getConfig and its int and
 * boolean variants, and write through setConfig or saveConfig, which send each value to the
 * database or SharedPreferences, and to the FileUtils file as well, according to the item's
 * getSave and getCycle values. requestParamUpdate asks the server for changed parameters. Replies
 * reach mHandler, which passes function 300 and 204 replies to receiveData to store rows in the
 * database and reload memory, and itself stores downloaded trade and quote configuration files
 * from 303 replies.
 */
package com.wellebex.winner.data.paramconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.macs.MacsFileDownPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsParamUpdatePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsQueryVersionPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.data.config.ConfigItem;
import com.wellebex.common.utils.FileUtils;
import com.wellebex.winner.network.RequestAPI;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.ShPrefUtils;
import com.wellebex.winner.tools.SiteOffer;
import com.wellebex.winner.tools.Tool;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * All state is held in instance fields. The public constants are the key strings, default texts
 * and allowed values that callers pass to getConfig and setConfig or compare against what those
 * return. Every stored value is text, including the ones whose constants here are ints.
 */
public class ParamConfig {
    
    /**
     * Its default, DEFAULT_NEED_SYSTEM_KEYBOAR, is the text "false". getConfigBoolean therefore
     * returns false for this key until a loaded source supplies "true" in any letter case.
     */
    public static final String KEY_NEED_SYSTEM_KEYBOARD = "need_system_keyboard";
    private static final String DEFAULT_NEED_SYSTEM_KEYBOAR = "false";
    
    /**
     * 移动联通电信
     */
    public static final String KEY_SITE_CM = "site_cm";
    /**
     * The three site address keys default to empty strings. When a group 2 row of a 300 reply
     * carries any of them, receiveData sets its need flag, which makes SiteOffer recompute the
     * next address after the rows are stored.
     */
    public static final String KEY_SITE_UN = "site_un";
    public static final String KEY_SITE_CT = "site_ct";
    public static final String DEFAULT_SITE_CURRENT_ADDR = "";
    /**
     * The initConfig default is the text "0". It is not one of the timing keys, so getConfigInt
     * returns the plain number with no factor of 1000.
     */
    public static final String KEY_SITE_RANDOM_COUNT = "site_random_count";
    /**
     * Stored as the text VALUE_FALSE. Read it with getConfigBoolean, which relies on
     * Boolean.parseBoolean and so returns true only for "true" in any letter case; "1" or "yes"
     * read as false.
     */
    public static final String KEY_SITE_USE_LOAD_BALANCE_PROTOCOL = "site_use_load_balance_protocol";
    
    /**平台全称*/
    public static final String KEY_PLATFROM_FULL_NAME = "platfrom_full_name";
    
    /**#REG[是否支持短信认证和验证码认证.<br>取值范围：1 短信认证;2 验证码认证;||]*/
    public static final String KEY_REG_SUPPROT = "reg_support";
    /**
     * The default is DEFAULT_CERT_VERIFY_ERROR_NO, kept as text. Compare it with equals against an
     * error code string, or convert it with getConfigInt, which applies no scaling to this key.
     */
    public static final String KEY_CERT_VERIFY_ERROR_NO = "cert_verify_error_no";                   //使用证书验证校验错误代码
    /**
     * It holds the same text as VALUE_PRODUCT_MALL_DH, so the initConfig default for
     * KEY_PRODUCT_MALL_MODE already equals that value. Compare getConfig's result with equals
     * against the two VALUE_PRODUCT_MALL_ constants.
     */
    private static final String DEFAULT_PRODUCT_MALL_MODE = "1:龙点金";
    public static final String VALUE_PRODUCT_MALL_DH = "1:龙点金";
    public static final String VALUE_PRODUCT_MALL_HT = "2:金玉管家";
    /**
     * Value
     */
    public static final String DEFAULT_SORT_OPTION_TYPE_0 = "0";//自选首屏支持降序
    /**
     * These are strings, not ints. KEY_SORT_OPTION_TYPE defaults to the 0 variant, and any stored
     * value should be compared with equals against these two constants.
     */
    public static final String DEFAULT_SORT_OPTION_TYPE_1 = "1";//自选首屏支持升序
    /**
     * Value
     */
    public static final String DEFAULT_ENCRYPT_FOR_TEL_0 = "0";//登录密码服务密码不加密
    /**
     * KEY_ENCRYPT_FOR_TEL defaults to DEFAULT_ENCRYPT_FOR_TEL_0. Both constants are single-digit
     * texts, so getConfigInt on this key yields 0 or 1.
     */
    public static final String DEFAULT_ENCRYPT_FOR_TEL_1 = "1";//登录密码服务密码加密
    
    /**
     * These ints reach configMap as text: initConfig stores
     * String.valueOf(VALUE_SHOW_TYPE_NORMAL), that is "0", for both KEY_SHOW_TYPE_HOME and
     * KEY_SHOW_TYPE_INFO. getConfigInt converts them back unscaled, so a stored "2" reads as
     * VALUE_SHOW_TYPE_SIMPLE.
     */
    public static final int VALUE_SHOW_TYPE_NORMAL = 0;//软件正常功能完整启动
    public static final int VALUE_SHOW_TYPE_WEB = 1;//软件以Web界面模式启动
    public static final int VALUE_SHOW_TYPE_SIMPLE = 2;//软件以展示及说明功能为主的精简模式启动
    public static final int VALUE_SHOW_TYPE_CPSC = 3;//软件以展示及说明功能为主的精简模式（产品超市）
    /**
     * initConfig stores Integer.toString of this constant, the text "0", as the default for
     * KEY_TRADE_BJHG_ENTRUST_MODE. That equals VALUE_TRADE_BJHG_ENTRUST_MODE_MONEY once it is read
     * back with getConfigInt.
     */
    public static final int DEFAULT_TRADE_BJHG_ENTRUST_MODE_MONEY = 0;//报价回购默认输入金额
    public static final int VALUE_TRADE_BJHG_ENTRUST_MODE_MONEY = 0;//报价回购输入金额
    public static final int VALUE_TRADE_BJHG_ENTRUST_MODE_AMOUNT = 1;//报价回购输入回购量
    /**
     * This is the default for KEY_OTC_SERVICE_PRODUCTS: a comma-separated list in which each entry
     * is a code, a hyphen and a single digit.
     */
    public static final String VALUE_OTC_SERVICE_PRODUCTS = "tg0002-2,tg0001-2,tg0005-2,tg0004-1,tg0003-1,tg0006-2,tg0007-2,tg0009-1";
    
    /**
     * It is the text default of KEY_TRADE_DEFAULT_TAB_PAGE, so getConfigInt on that key returns 0
     * until a source overrides it.
     */
    public static final String TRADE_DEFAULT_TRADE_TAB_PAGE = "0";    //默认交易功能页
    /**
     * Value
     */
    public static final int VALUE_FLOW_STANDARD = 0;         //标准流程
    public static final int VALUE_FLOW_HAITONG_ZQ = 1;
    /**
     * Value
     */
    public static final int VALUE_TRADE_COUNTER_DEFAULT = 0;   //默认方式
    public static final int VALUE_TRADE_COUNTER_JINSHIDA = 1;     //金仕达
    public static final int VALUE_TRADE_COUNTER_JINZHENG = 2;     //金证
    public static final int VALUE_TRADE_COUNTER_DINGDIAN = 3;     //顶点
    public static final String VALUE_ETC_RIGHT_6 = "6";
    public static final String VALUE_ETC_RIGHT_7 = "7";
    /**
     * Key
     */
    public static final String KEY_HOST_WHITE_ADDRESS = "host_white_address";
    /**
     * Both keys are registered in initConfig with empty-string defaults.
     */
    public static final String KEY_SYNC_MY_STOCK = "sync_my_stock";
    /**
     * Defaults to "0" in initConfig; like the other switches in this group, it is a digit held as
     * text.
     */
    public static final String KEY_TRADE_CIRCUIT_BOND_REPO = "bond_repo_circuit"; //国债逆回购是否需要风险警示条 0 不需要  1 需要
    public static final String KEY_TRADE_MARGIN_DEBT_CODE_QUERY = "trade_margin_debt_code_query"; //是否显示全部信用标的信息
    public static final String KEY_TRADE_NET_VOTE_TYPE = "trade_net_vote_type"; //网络投票功能: 0，默认未知类型
    public static final String KEY_TRADE_HOLD_TO_HISTROY_DELL_TYPE = "trade_hold_to_histroy_deal"; //是否支持持仓盈亏复选框
    public static final String KEY_TRADE_THIRDMARKET_QUOTE_SEARCH = "trade_thirdmarket_quote_search";
    public static final String KEY_TRADE_THRIDMARKET_ENTRUST_SHOW_QUOTE_YTPE = "trade_thirdmarket_entrust_show_quote_type"; //新三板报价类型是否默认展示行情信息: 0，默认不展示
    public static final String KEY_TRADE_REPURCHASE_REPAIR_QUERY_YTPE = "trade_repurchase_repair_query_type"; //回购委托、委托撤单的起始配置表示：0默认否 
    public static final String KEY_NEWTHURDMARK_QUOTE_TYPE = "trade_newthridmarket_fix_limit_price_quote_type"; //新三板固定价格报价类型是否关联行情信息: 0，默认不关联
    public static final String KEY_OPTION_HOLD_DETAIL_PINGCHANG = "option_hold_detail_pingcang";//持仓明细是否有平仓按钮
    
    /**
     * KEY<br>股票委托方式
     */
    public static final String KEY_TRADE_ENTRUST_WAY_SECU = "entrust_way_secu";
    /**
     * KEY_TRADE_ENTRUST_WAY_SECU, this key and KEY_TRADE_ENTRUST_WAY_MARGIN all default to
     * VALUE_TRADE_ENTRUST_WAY_PHONE, the text "8".
     */
    public static final String KEY_TRADE_ENTRUST_WAY_FUTURES = "entrust_way_futs";
    /**
     * KEY<br>两融委托方式
     */
    public static final String KEY_TRADE_ENTRUST_WAY_MARGIN = "entrust_way_margin";
    /**
     * Defaults to VALUE_TRADE_TRUE in name only: initConfig gives it VALUE_TRUE, while
     * KEY_IS_NEED_SAFETY_INFO_MARGIN below defaults to VALUE_FALSE.
     */
    public static final String KEY_UNIFIED_ISMISS_VALUE = "unified_ismiss_value";
    
    public static final String KEY_IS_NEED_SAFETY_INFO_MARGIN = "is_need_safety_info_margin";
    
    /**
     * KEY<br>SSL超时: 秒（s）
     */
    public static final String KEY_NETWORK_SSL_TIMEOUT = "network_ssl_timeout";
    /**
     * KEY<br>交易超时: 秒（s）
     */
    public static final String KEY_TRADE_TIME_INTERVAL = "trade_timeinterval";
    /**
     * KEY<br>沪B转沪A
     */
    public static final String KEY_SPECIAL_BLOCK_SH_S = "special_block_sh_s";
    /**
     * Each of the four special block keys defaults to the same text, DEFAULT_SPECIAL_BLOCK_TIP.
     * Overriding one of them leaves the other three unchanged.
     */
    public static final String KEY_SPECIAL_BLOCK_SH_Z = "special_block_sh_z";
    /**
     * KEY<br>深B转深A
     */
    public static final String KEY_SPECIAL_BLOCK_SZ_S = "special_block_sz_s";
    public static final String KEY_SPECIAL_BLOCK_SZ_Z = "special_block_sz_z";
    
    /**
     * KEY<br>证券交易安全设置
     */
    public static final String KEY_TRADE_SECU_SAFETY = "trade_secu_safety";
    /**
     * KEY<br>期货交易安全设置
     */
    public static final String KEY_TRADE_FUTS_SAFETY = "trade_futs_safety";
    /**
     * KEY<br>两融交易安全设置
     */
    public static final String KEY_TRADE_MARGIN_SAFETY = "trade_margin_safety";
    /**
     * KEY<br>期权交易安全设置
     */
    public static final String KEY_TRADE_OPTION_SAFETY = "trade_option_safety";
    /**
     * Value<br>交易安全设置：不需登录（不需身份认证）
     */
    public static final String VALUE_TRADE_SAFETY_NULL = "0";
    /**
     * Value<br>交易安全设置：图片验证码
     */
    public static final String VALUE_TRADE_SAFETY_CODE = "1";
    /**
     * Value<br>交易安全设置：通讯密码
     */
    public static final String VALUE_TRADE_SAFETY_COMM_PWD = "2";
    /**
     * Value<br>交易安全设置：短信验证码
     */
    public static final String VALUE_TRADE_SAFETY_SMS_PWD = "6";
    /**
     * Value<br>交易安全设置：动态密码
     */
    public static final String VALUE_TRADE_SAFETY_DYN_PWD = "3";
    /**
     * 委托电话
     */
    public static final String VALUE_TRADE_ENTRUST_WAY_PHONE = "8";
    /**
     * KEY<br>集中交易
     */
    public static final String KEY_TRADE_SECU_CENTERTRADE = "trade_secu_centertrade";
    /**
     * The secu, futs and margin centertrade keys all default to VALUE_TRUE, so getConfigBoolean
     * returns true for each of them until a source overrides it.
     */
    public static final String KEY_TRADE_FUTS_CENTERTRADE = "trade_futs_centertrade";
    public static final String KEY_TRADE_MARGIN_CENTERTRADE = "trade_margin_centertrade";
    /**
     * KEY<br>证券交易登录项
     */
    public static final String KEY_TRADE_SECU_LOGININPUT = "trade_secu_logininput";
    /**
     * KEY<br>期货交易登录项
     */
    public static final String KEY_TRADE_FUTS_LOGININPUT = "trade_futs_logininput";
    /**
     * KEY<br>两融交易登录项
     */
    public static final String KEY_TRADE_MARGIN_LOGININPUT = "trade_margin_logininput";
    /**
     * KEY<br>电子合同Url
     */
    public static final String KEY_TRADE_ETC_CONTRACT_URL = "trade_electronic_contract";
    
    /**
     * Registered with a null default, so getConfig returns null, not an empty string, until some
     * source supplies a value. getConfigInt and getConfigBoolean would then throw a
     * NullPointerException on the trim call.
     */
    public static final String KEY_TRADE_CASH_FINANCIAL_CONTRACT = "trade_cash_financial_contract";
    
    /**
     * KEY<br>选择菜单中“ETF基金申赎”名字
     */
    public static final String KEY_TRADE_MENU_ETF_NAME = "menu_etf_name";
    
    /**
     * KEY<br>登录时是否显示安全信息
     */
    public static final String KEY_IS_LOGIN_SECURITY_SWITCH_OPEN = "trade_login_show_security_info";
    public static final String KEY_TRADE_FORBIDDEN_SIGN = "trade_forbidden_sign";
    
    //============================期权协议签署===========================
    public static final String KEY_ECONTRACT_CANCEL_PROMPT = "econtract_cancel_prompt";          //期权合约作废提示信息
    /**
     * The three option-signing prompt keys are registered with empty-string defaults rather than
     * null.
     */
    public static final String KEY_ECONTRACT_PREFUND_PROMPT = "econtract_prefund_prompt";         //期权资金预提提示信息
    public static final String KEY_FUND_SUPER_DANGER_PROMPT = "fund_super_danger_prompt";         //期权风险揭示书提示信息
    /**
     * Defaults to "0" in initConfig.
     */
    public static final String KEY_TRADE_FUND_RISK_NEVER_DONE = "fund_risk_never_done";					//基金投资者风险测评
    //=====================ETC===========================
    public static final String KEY_TRADE_ETC_AGREEMENT_RIGHT_TAG = "etc_agreement_right_tag";       //投资者三方确认书权限
    public static final String KEY_TRADE_ETC_AGREEMENT_DOC_DETAILS = "etc_agreement_doc_details";       //投资者三方确认书相关提示
    public static final String KEY_TRADE_FUND_OPEN_ACCOUNT_DOC_DETAILS = "fund_open_account_doc_details";
    /**
     * Defaults to VALUE_FALSE.
     */
    public static final String KEY_TRADE_ENABLE_DELIST = "trade_enable_delist";
    
    public static final String KEY_TRADE_FUND_RISK_EVALUATION_URL = "fund_riskevaluation_url";              //基金风险评测跳转地址
    /**
     * This is the initConfig default for KEY_TRADE_FUND_RISK_EVALUATION_URL. Any source read by
     * init, or a later setConfig, replaces it.
     */
    private static final String DEFAULT_TRADE_FUND_RISK_EVALUATION_URL = "https://broker.example/jy/tzzyd/ipfxcp/login.jsp";              //基金风险评测默认跳转地址
    
    public static final String KEY_TRADE_FUND_DIVIDEND_FLAG = "fund_dividend_flag";
    public static final String KEY_TRADE_BJHG_ENTRUST_MODE = "trade_bjhg_entrust_mode";//报价回购委托方式
    /**
     * Defaults to VALUE_FALSE. KEY_TRADE_FUND_RISK_EVALUATION_TYPE below defaults to "0" and
     * KEY_TRADE_FUND_RULE_CLINET_LEVEL to an empty string.
     */
    public static final String KEY_TRADE_MODE_SEAT = "trade_more_seat";//是否支持更多席位
    public static final String KEY_TRADE_FUND_RISK_EVALUATION_TYPE = "fund_riskevaluation_type";              //基金风险评测跳转类型(0,1)
    public static final String KEY_TRADE_FUND_RULE_CLINET_LEVEL = "fundrule_clientlevel";              //基金投资者级别
    /**
     * Defaults to VALUE_FALSE, while KEY_TRADE_BJHG_ENTRUST_DATE below defaults to an empty
     * string.
     */
    public static final String KEY_BJHG_HISTORY_QUERY_TIME_SHOW = "bjhg_history_query_time_show"; //报价回购查询历史成交是否显示时间
    public static final String KEY_TRADE_BJHG_ENTRUST_DATE = "bjhg_entrust_date";    //委托日期
    /**
     * key 办理系统时间类型
     */
    public static final String KEY_TRADE_HISTORY_QUERY_TIME_TYPE = "trade_history_query_time_type";
    
    //=========================================================================================
    
    public static final String VALUE_TRADE_THIRDMARKET_QUOTE_SEARCH = "0";
    /**
     * 终端类型
     */
    public static final String KEY_TERMINAL_OS = "terminal_os";
    /**
     * The default for KEY_TERMINAL_OS has two parts separated by a semicolon.
     */
    private static final String DEFAULT_TERMINAL_OS = "MA;IMEI";
    
    //添加支持第三方接口参数（开户）
    public static final String KEY_TRADE_OPEN_ACCOUNT_URL_NORMAL = "trade_open_account_url_normal";          //普通版本URL
    /**
     * The normal URL, third-party URL, schema name and cash protocol keys all default to empty
     * strings.
     */
    public static final String KEY_TRADE_OPEN_ACCOUNT_URL_THIRD = "trade_open_account_url_third";            //第三方版本URL
    public static final String KEY_TRADE_SCHEMA_NAME = "trade_schema_name";                                  //协议名称
    public static final String KEY_CASH_REGISTER_PROTOCOL_CONTENT = "cash_register_protocol_content";         //现金产品注册协议
    
    public static final String KEY_ETF_AVAILABLE_REDEMPTION_ENTUST = "etf_available_redemption_entrust_prop";          //ETF是否可赎回委托
    /**
     * The default for KEY_ETF_AVAILABLE_REDEMPTION_ENTUST is "N", not "false". getConfigBoolean
     * therefore reads false for both "N" and "Y", so compare the text with equals.
     */
    public static final String VALUE_ETF_AVAILABLE_REDEMPTION_ENTUST = "N";          //ETF默认不可赎回委托
    
    //Keyboard Type
    public static final String DEFAULT_SOFTKEYBOARD_TYPE = "0|1";
    /**
     * DEFAULT_SOFTKEYBOARD_TYPE joins the NUM and ENG codes defined here with a pipe and is the
     * initConfig default for KEY_SOFTKEYBOARD_TYPE.
     */
    public static final String DEFAULT_SOFTKEYBOARD_ENG = "1";
    public static final String DEFAULT_SOFTKEYBOARD_DIG = "2";
    public static final String DEFAULT_SOFTKEYBOARD_NUM = "0";
    public static final String KEY_SOFTKEYBOARD_TYPE = "softkeyboard_type";
    
    
    
    /**
     * It defaults to DEFAULT_PRE_STOCK_PRICE_URL, the last entry registered in initConfig.
     */
    public static final String KEY_PRE_STOCK_PRICE_URL = "pre_stock_price_url";
    
    /**
     * Defaults to VALUE_FALSE.
     */
    public static final String KEY_IS_FORBIDDEN_REG = "is_forbidden_reg";
    

    /** 二级下载地址**/
    public static final String KEY_URL_AGENCY_PROTOCOL = "url_agency_protocol";     //协议下载
    /**
     * The three agency URL keys are registered with null defaults, so getConfig returns null for
     * them until a value is loaded.
     */
    public static final String KEY_URL_AGENCY_RISK = "url_agency_risk";				//风险下载
    public static final String KEY_URL_AGENCY_BUSINESS_PROTOCOL = "url_agency_business_protocol";				//协议签署地址
    
    /**
     * The value is in seconds. getConfigInt multiplies KEY_DTK_HEARTBEAT_TIME by 1000, so the
     * default "600" is returned as 600000. The key string keeps its own spelling and must match
     * the key in the stored sources exactly.
     */
    private static final String DEFAULT_DTK_HEARTBEAT_TIME = "600"; // 实时报价心跳包超时 单位: 秒
    public static final String KEY_DTK_HEARTBEAT_TIME = "dtk_heartbeart_time";
    
    /**重定向消息中心server地址*/
    public static final String KEY_MESSAGE_CENTER_SERVER = "message_center_server";
    /**
     * A host and a port joined by a colon; this is the default for KEY_MESSAGE_CENTER_SERVER.
     */
    public static final String DEFAULT_MESSAGE_CENTER_SERVER = "203.0.113.10:7001";
    
    /*消息中心模式*/
    public static final String KEY_MESSAGE_CENTER_MODE = "message_center_mode";
    /**
     * KEY_MESSAGE_CENTER_MODE defaults to VALUE_MESSAGE_CENTER_MODE_HS. The mode T2 heart time key
     * defaults to "30", which getConfigInt scales to 30000.
     */
    public static final String VALUE_MESSAGE_CENTER_MODE_HS = "1";
    public static final String VALUE_MESSAGE_CENTER_MODE_XY = "2";
    /**消息中心T2服务间隔30s*/
    public static final String KEY_MESSAGE_CENTER_T2HEART_TIME = "message_center_t2heart_time";
    
    public static final String KEY_COPY_RIGHT = "copy_right";
    public static final String KEY_DISCLAIMER = "disclaimer";
    /**
     * KEY_LIST_SIZE defaults to "20" and is returned unscaled by getConfigInt. KEY_REFRESH_TIME
     * defaults to "5" and is one of the timing keys, so getConfigInt returns 5000.
     */
    public static final String KEY_LIST_SIZE = "list_size";
    public static final String KEY_REFRESH_TIME = "refresh_time";
    public static final String KEY_ABOUT = "about";
    public static final String KEY_WEB_URL_HOME = "web_url_home";
    public static final String KEY_WEALTH_URL = "wealth_url";                        //理财页首页地址
    /**
     * Both web URL defaults point into the app's bundled android_asset folder, so they load
     * without network access until a source replaces them.
     */
    private static final String DEFAULT_WEB_URL_HOME = "file:///android_asset/www/fzzq/ANDROID/index/index.html";
    public static final String KEY_WEB_URL_INFO = "web_url_info";
    private static final String DEFAULT_WEB_URL_INFO = "file:///android_asset/www/fzzq/ANDROID/info/index.html";
    public static final String KEY_WEB_NATIVE_ADVERTISEMENT = "advertisement_web";
    /**
     * KEY_MY_STOCKS defaults to DEFAULT_MY_STOCKS, a list of market-code pairs. Its last
     * ConfigItem constructor argument is 1, as with the trade login and market list keys.
     */
    public static final String KEY_MY_STOCKS = "my_stocks";
    public static final String KEY_HOME_INDEXS = "home_indexs";
    
    /**
     * Defaults to DEFAULT_XNHOME_INFO_NO.
     */
    public static final String KEY_XNHOME_INFO_NO = "xnhome_info_no";
    /**
     * Key 实时和金点子
     */
    public static final String KEY_XNREALTIME_MARKET_TYPE = "xnrealtime_market_type";
    /**
     * Key 资讯版本专有
     */
    public static final String KEY_XNINFO_MARKET_TYPE = "xninfo_market_type";
    /**
     * The first two defaults are comma-separated entries of a label, a hyphen and a numeric code.
     * DEFAULT_XNHOME_INFO_NO instead pairs two numeric codes with a hyphen.
     */
    private static final String DEFAULT_XNINFO_MAKET = "金点子咨询-2001,营业部金点子-2002,西南研究-2003";
    private static final String DEFAULT_XNREALTIME_MARKET = "金点子提醒-200101,金点子优选-200105";
    private static final String DEFAULT_XNHOME_INFO_NO = "2001-200101,2001-200105";
    
    //============================主页自定义一级标签=================================
    public static final String KEY_SHOW_TYPE_HOME = "show_type_home";
    /**
     * Both show-type keys default to "0", the text form of VALUE_SHOW_TYPE_NORMAL.
     */
    public static final String KEY_SHOW_TYPE_INFO = "show_type_info";
    
    //============================基金产品超市首页配置=================================
    public static final String KEY_PRODUCT_FUND_TYPE = "product_fund_type";
    /**
     * Both product defaults end with a trailing comma. Java's String.split(",") drops trailing
     * empty strings, so splitting either one yields only the real entries.
     */
    private static final String DEFAULT_PRODUCT_FUND_TYPE = "股票型-3,债券型-6,货币型-5,混合型-4,";
    public static final String KEY_PRODUCT_FINANCE_TYPE = "product_finance_type";
    private static final String DEFAULT_PRODUCT_FINANCE_TYPE = "小集合-1,大集合-2,专项计划-3,定向理财-4,报价回购-5,";
    
    //======================== 闪屏关闭设置 =================================
    public static final String KEY_SPLASH_OUT_TIME = "splash_out_time";
    
    /**信息下载数据模式*/
    public static final String KEY_INFO_DATA_MODE = "info_data_mode";
    
    /**行情站点、交易站点是否在设置界面可见*/
    public static final String KEY_QUOTE_SITE = "setting_quotesite_show";
    /**
     * The quote-site and trade-site visibility keys both default to VALUE_FALSE.
     */
    public static final String KEY_TRADE_SITE = "setting_tradesite_show";
    public static final String KEY_SOURCE_OF_INFORMATION = "source_of_information";
    public static final String KEY_REG_HELP = "reg_help";
    /**快捷注册引导文字显示*/
    public static final String KEY_REG_HELP_SMS = "reg_help_sms";
    /**
     * KEY_REG_HELP_SMS reuses DEFAULT_REG_HELP as its default, while this one-key variant defaults
     * to an empty string.
     */
    public static final String KEY_REG_HELP_ONEKEY = "reg_help_onekey";
    /**是否进行开户推荐*/
    public static final String KEY_REG_RECOMMEND = "reg_recommend";
    /**
     * Defaults to DEFAULT_REG_NO; KEY_REG_SUPPROT_WITH_TITLE defaults to null and
     * KEY_REG_PROTECT_TIME to "0".
     */
    public static final String KEY_REG_NO = "reg_no";
    public static final String KEY_REG_SUPPROT_WITH_TITLE = "reg_support_with_title";
    public static final String KEY_REG_PROTECT_TIME = "reg_protect_time";
    public static final String KEY_SERVICES_TELEPHONE = "sercices_telephone";
    public static final String KEY_SERVICES_HELP = "serveices_help";
    public static final String KEY_WEB_SERVER_ADDRS = "web_server_addrs";
    public static final String KEY_WEB_EVALUATION_URL = "web_evaluation_url";
    public static final String KEY_ADVERTISEMENT = "advertisement";
    /**
     * Three comma-separated fields: a digit, a URL and a label.
     */
    private static final String DEFAULT_ADVERTISEMENT = "2,http://app.example,投资赢家";
    /**
     * Key<br>桌面功能
     */
    public static final String KEY_DESKTOP_FUNCTION = "desktop_function";
    private static final String DEFAULT_DESKTOP_FUNCTION = "";
    /**默认桌面功能WebUrl*/
    public static final String KEY_DESKTOP_WEBURL = "desktop_weburl";
    /**
     * This is the default for KEY_DESKTOP_WEBURL, while KEY_DESKTOP_FUNCTION defaults to
     * DEFAULT_DESKTOP_FUNCTION.
     */
    private static final String DEFAULT_DESKTOP_WEBURL = "http://wap.qq.com";
    /**联动数据源*/
    public static final String KEY_INFORMATIION_SOURCE_URL = "information_source_url";
    
    /**Marquee*/
    public static final String KEY_MARQUEE = "marquee";
    public static final String KEY_KEYBOARD_FUTURES = "keyboard_futures";
    /**
     * Entries are separated by commas; each one is a group number, a colon, then symbols joined by
     * hyphens. For example, the last entry is group 3 with a single symbol.
     */
    private static final String DEFAULT_KEYBOARD_FUTURES = "0:A-B-M-Y-C-L-P-V-J,1:SR-TA-CF-WS-WT-ER-RO-ME,2:CU-AL-ZN-RU-FU-AU-RB-WR-PB,3:IF";//期货键盘
    /**
     * Key
     */
    public static final String KEY_HK_AISLE_TRADE_OVERNIGHT_INCREASE_ENABLE = "hk_aisle_trade_overnight_increase_enable";//隔夜增发隔夜赎回菜单是否显示  默认【false】
    
    /**
     * KEY_APP_TYPE defaults to APP_TYPE_TZYJ. KEY_HOME_MODEL defaults to null and
     * KEY_BOTTOM_MENU_FUNCTION to an empty string.
     */
    public static final String KEY_APP_TYPE = "app_type";
    private static final String DEFAULT_WEB_URL_ADVERTISEMENT = "";
    public static final String KEY_HOME_MODEL = "home_model";
    public static final String KEY_BOTTOM_MENU_FUNCTION = "bottom_menu_function";
    /**复合指数*/
    public static final String KEY_COMPOSITE_INDEX = "composite_index";
    
    /**首页首屏指数配置项*/
    public static final String KEY_HOME_INDEX_SHOW_MODE = "home_index_show_mode";
    
    /**
     * Index lists are comma-separated pairs of a decimal market number, a hyphen and a code. The
     * market-type lists below instead pair a label with a hexadecimal code.
     */
    private static final String DEFAULT_COMPOSITE_INDEX = "4352-1A0001,4608-2A01";
    
    /**
     * These market-type defaults are label-0x-code entries separated by commas, and they belong to
     * keys listed in withoutEnterHashMap. Carriage returns and line feeds are stripped from them
     * when they are loaded and when getConfig returns them.
     */
    private static final String DEFAULT_DDE_TYPE = "自选股-0x00,沪深A股-0x1301,上证A股-0x1101,深证A股-0x1201,创业板-0x120d,中小板-0x1206";
    private static final String DEFAULT_ZZ_INDEXS = "4352-1B0300,4352-1B0903,4352-1B0905,4352-1B0906,4352-1B0914,4352-1B0902,4352-1B0922";
    private static final String DEFAULT_SZ_INDEXS = "4352-1B0010,4352-1B0016,4352-1B0009,4352-1A0001,4352-1B0012,4352-1B0011,4352-1B0013";
    /** 指数 */
    private static final String DEFAULT_PAGE_INDEXS = "4352-1B0010,4352-1B0016,4352-1B0009,4352-1A0001,4608-2A01,4352-1B0012,4352-1B0011,4352-1B0013,4352-1A0002,4608-2C01,4352-1A0003,4608-399006,4608-2C02,4608-2C03,4352-1B0300,4352-1B0007,4608-399004,4352-1B0905,4608-399009,4608-399010,4608-399344,4608-399011,4608-399628,4608-399630,4608-399629,4608-399631";
    private static final String DEFAULT_HOME_INDEXS = "4352-1A0001,4608-2A01,4352-1A0002,4608-399005,4608-399006,4352-1B0300,17665-IF0001";
    private static final String DEFAULT_HK_TYPE = "港指-0x2300,主板-0x2103,创业板-0x2200,A/H对照-0x0001,债券-0x2101,股票-0x2103,信托-0x2104,Warrant-0x2105,ETS-0x2500,NTSD-0x2400";
    private static final String DEFAULT_BLOCK_TYPE = "地域板块-0xa501,概念板块-0xa502,证监会行业板块-0xa503,行业板块-0xa504,指数板块-0xa505";
    
    //======================== 应用类型 =================================
    public static final String APP_TYPE_FZZQ = "fzzq";
    /**
     * Possible values of KEY_APP_TYPE; initConfig starts it at APP_TYPE_TZYJ.
     */
    public static final String APP_TYPE_GDZQ = "gdzq";
    public static final String APP_TYPE_GSZQ = "gszq";
    public static final String APP_TYPE_TZYJ = "tzyj";
    public static final String APP_TYPE_XNZQ = "xnzq";
    public static final String APP_TYPE_XSD = "xsdzq";
    
    //======================== 默认值 =================================
    private static final String DEFAULT_ABOUT = "本产品由示例科技提供技术支持和客服热线。欢迎使用者访问本网站：www.vendor.example，并提出产品的改进建议，以及获取本产品的最新信息及其他产品信息.";
    /**
     * Kept as text, so getConfigInt(KEY_CERT_VERIFY_ERROR_NO) returns 20215008 unscaled.
     */
    public static final String DEFAULT_CERT_VERIFY_ERROR_NO = "20215008";
    private static final String DEFAULT_COPY_RIGHT = "示例科技";
    /**
     * initConfig turns both ints into text with Integer.toString for the foreign exchange and
     * outer futures data source keys, giving "0" and "1".
     */
    private static final int DEFAULT_DATA_SOURCE_INFO = 0;
    private static final int DEFAULT_DATA_SOURCE_QUOTE = 1;
    private static final String DEFAULT_DISCLAIMER = "\t\t\t本着对投资者负责的态度，本软件在此郑重提醒投资者，本软件是指用户通过无线互联网络，用手机等无线终端进行行情浏览，自行下达交易指令、获取成交结果及其他相关资讯的一种服务方式。\n\n\t\t\t投资者在得到服务的同时存在着以下风险：由于无线通信网、互联网上存在被恶意攻击、感染病毒的可能性，无线通信网、互联网服务器可能会出现故障及其他不可预测因素，交易指令可能会出现中断、停顿、延迟、数据错误等情况；行情信息及其他信息可能会出现错误或者延迟；手机内的交易、资讯信息及相关信息可以能被他人获知，投资者必须谨慎。";
    private static final String DEFAULT_EXIT_TYPE = "上证退市-上证退市整理板,上证风险-上证风险警示板,深证退市-深证退市整理板";
    /**
     * Groups are separated by #. Each group is a title, a colon, then comma-separated label-hex
     * entries. KEY_FUTURES_MARKET uses it and is also in withoutEnterHashMap.
     */
    private static final String DEFAULT_FUTURES_TYPE = "股指期货:股指期货-0x4501,国债期货-0x4504#上海:上海市场-0x4200,上海金属-0x4201,上海橡胶-0x4202,上海能源-0x4203,螺纹钢-0x4204,上海黄金-0x4205,铅期货-0x4206,白银期货-0x4207,上海其他-0x420f#大连:大连市场-0x4100,大连豆类-0x4101,大连玉米-0x4102,大连豆油-0x4106,聚乙烯-0x4107,棕榈油-0x4108,聚氯乙烯-0x4109,焦炭-0x410b#郑州:郑州市场-0x4300,郑州小麦-0x4301,郑州棉花-0x4302,郑州白糖-0x4303,PTA-0x4304,菜籽油-0x4305,早籼稻-0x4306,甲醇-0x4307,新麦-0x4308";
    private static final String DEFAULT_HOME_INDEX_SHOW_MODE = "0";
    private static final String DEFAULT_HOME_INFO_NO = "我的自选-8,众家论市-4050,全球股指-4060";
    /**
     * The default for KEY_HOME_NOTICE has four comma-separated fields: a date, a letter, a number
     * and a URL.
     */
    private static final String DEFAULT_HOME_NOTICE = "2013-08-16,N,11,http://www.baidu.com";
    private static final String DEFAULT_HOME_NOTICE_EX = "";
    /**
     * One comma-separated list of name=URL pairs whose query strings carry brace placeholders.
     * Splitting on commas is safe because none of the URLs contains a comma.
     */
    private static final String DEFAULT_INFORMATIION_SOURCE_URL = "f10_url=http://192.168.44.160/trade_dbzq/stock/stocks_business_app.html?stock_code={full_stock_code}&prod=tzyjhtml5&chnl=html5hczq&user_impType={app_type}&openid={openid},stock_info_url=http://192.168.44.160/trade_dbzq/stock/news_app.html?stock_code={full_stock_code}&prod=tzyjhtml5&chnl=html5hczq&user_impType={app_type}&openid={openid},capital_url=http://192.168.44.160/trade_dbzq/stock/capital_pie_chart_app.html?stock_code={full_stock_code}&prod=tzyjhtml5&chnl=html5hczq&user_impType={app_type}&openid={openid}";
    private static final String DEFAULT_INFO_ATTACH_DOWNLOAD_ADDS = "http://203.0.113.11/front/info/getInfoAtattchContent.action";
    private static final String DEFAULT_INFO_DATA_MODE = "1";
    public static final String DEFAULT_IS_SHOW_QUOTE_CROSS_SCREEN = "false";
    private static final String DEFAULT_KEY_IS_LOGIN_SECURITY_SWITCH_OPEN = "true";
    private static final String DEFAULT_LIST_SIZE = "20";
    private static final String DEFAULT_MY_STOCKS = "4352-1A0001,4608-2A01";
    /**
     * Two parts separated by the first hyphen. The part after it contains no hyphen, so a split on
     * "-" yields exactly two pieces.
     */
    private static final String DEFAULT_PDFREADER_APK = "com.adobe.reader-http://wap.shouji.com.cn/wap/wdown/softversion?id=63085";
    private static final String DEFAULT_PRE_STOCK_PRICE_URL = "http://192.168.76.48:8021/stocks/maidan/app/welcome.html";
    private static final String DEFAULT_REFRESH_TIME = "5";
    private static final String DEFAULT_REG_HELP = "获取验证码后,您将收到一条包含验证码的短信,该信息免费.";
    /**
     * Three comma-separated entries, each made of three colon-separated fields.
     */
    private static final String DEFAULT_REG_NO = "1:10086:11,2:10010:11,3:10000:11";
    /**
     * KEY_REG_SUPPROT defaults to DEFAULT_REG_SUPPORT_VERIFY, so getConfigInt returns 2 unless a
     * source switches it to the SMS value.
     */
    public static final String DEFAULT_REG_SUPPORT_SMS = "1";
    public static final String DEFAULT_REG_SUPPORT_VERIFY = "2";
    /**
     * Semicolon-separated level=name pairs for levels 0 to 4; this is the default for
     * KEY_RISKLEVELNAMERELATIONSHIP.
     */
    public static final String DEFAULT_RISKLEVELNAMERELATIONSHIP = "0=保守型;1=相对保守型;2=稳健型;3=相对积极型;4=积极型";
    private static final String DEFAULT_SERVICES_HELP = "欢迎拨打客服，选择以下客服热线我们将帮您拨打至客服中心，若拨打无法成功，请您手动拨打该热线，感谢您的合作！";
    private static final String DEFAULT_SERVICES_TELEPHONE = "0000-00000000";
    /**
     * This is the default for KEY_SHARE_TRANSFER_LAYER_INDEX, read unscaled as 3 by getConfigInt.
     */
    private static final String DEFAULT_SHARE_TRANSFER_SORT_LAYER_INDEX = "3";
    private static final String DEFAULT_SHARE_TRANSFER_SORT_TYPE = "协议转让-0x1C05,做市转让-0x1C06,两网及退市-0x1C07,其它转让方式-0x1C0F";
    private static final String DEFAULT_SORT_TYPE = "沪深A股-0x1301,创业板-0x120d,中小板-0x1206,上证指数-0x1100,上证B股-0x1102,上证债券-0x1103,上证基金-0x1104,上证ETF-0x1109,上证其他-0x110f,深证指数-0x1200,深证B股-0x1202,深证债券-0x1203,深证基金-0x1204,LOF基金-0x1208,深证ETF-0x1209,深证其他-0x120f";
    private static final String DEFAULT_SPECIAL_BLOCK_TIP = "签署协议请点 “确定”，不签请点“取消”。";
    /**
     * KEY_SPLASH_OUT_TIME is not among getConfigInt's timing keys, so this "30" comes back as 30,
     * not 30000.
     */
    private static final String DEFAULT_SPLASH_OUT_TIME = "30";
    /**
     * A six-digit hex colour with no leading #.
     */
    private static final String DEFAULT_SPLASH_TEXT_COLOR = "ffffff";
    /**
     * The SSL default "10" and the TCP default "15" belong to KEY_NETWORK_SSL_TIMEOUT and
     * KEY_NETWORK_TIMEOUT. Both are timing keys, so getConfigInt returns 10000 and 15000.
     */
    private static final String DEFAULT_SSL_TIMEOUT = "10";
    private static final String DEFAULT_TCP_TIMEOUT = "15";
    /**
     * KEY_TRADE_OTC_AISLE defaults to DEFAULT_TRADE_AISLE_ADAPTER; the ifs constant is the other
     * value callers compare against.
     */
    public static final String DEFAULT_TRADE_AISLE_ADAPTER = "adapter";
    public static final String DEFAULT_TRADE_AISLE_IFS = "ifs";
    /**
     * Login input entries are separated by commas, and each is a label with two colon-separated
     * fields. The secu default below extends the margin default with two more entries.
     */
    private static final String DEFAULT_TRADE_FUTS_LOGININPUT = "资金账号:1:0";
    private static final String DEFAULT_TRADE_MARGIN_LOGININPUT = "资金账号:1:0,客户编号:6:0,深证A股:5:2,上证A股:5:1,深证B股:5:H,上证B股:5:D";
    private static final String DEFAULT_TRADE_MENU_ETF_NAME = "货币基金";
    private static final String DEFAULT_TRADE_SECU_LOGININPUT = "资金账号:1:0,客户编号:6:0,深证A股:5:2,上证A股:5:1,深证B股:5:H,上证B股:5:D,用户账号:1:0,交易帐号:1:1";
    /**
     * The default for KEY_TRADE_TIME_INTERVAL: getConfigInt returns 600 × 1000 = 600000.
     */
    private static final String DEFAULT_TRADE_TIME_INTERVAL = "600";
    /**
     * It serves both as the default for KEY_VERSION_CLIENT and as the value requestParamUpdate
     * compares with, and stores under, "clientversion". Raising it makes the first
     * requestParamUpdate after an upgrade send zero versions.
     */
    private static final String DEFAULT_VERSION = "5.6.1.3";
    private static final String DEFAULT_VERSION_UPDATE = "有版本更新";
    private static final String DEFAULT_VERSION_UPDATE_URL = "http://app.example/client/tzyj5.0.apk";
    private static final String DEFAULT_WEB_SERVER_ADDRS = "http://203.0.113.10:11351/Info_Center";
    private static final String DEFULT_TRADE_SAFE_INFO = "\t\t\t1. 什么是预留信息？预留信息有什么作用？\r\n\t\t\t 答：预留信息即您在我公司网上交易软件中预先设置的一段文字信息。当您登录我公司网上交易软件时，软件会显示该段文字信息，以确认您登录的是我公司安全的交易站点，防范不法分子利用非法站点进行网上诈骗。如果软件未显示“预留信息”或显示信息与您预留的信息不符，请与我公司全国统一客服电话00000联系。\r\n\t\t\t2. 如何设置预留信息？\r\n\t\t\t答：登录网上交易软件后，初始预留信息为空，请您点击“安全”-“设置预留信息”菜单，输入预留信息，点击“确定修改”即可。\r\n\t\t\t3. 如何修改预留信息？\r\n\t\t\t答：登录网上交易软件后，“当前预留信息”会显示你最近一次设置的预留信息，请您点击“安全”-“设置预留信息”菜单，输入预留信息，点击“确定修改”即可。";
    
    //======================== Key =================================
    public static final String KEY_APP_URL_SHBANK = "app_url_shbank";
    public static final String KEY_BALANCE_ADDRESS_TYPE = "balance_address_type";
    public static final String KEY_BLOCK_MARKET = "block_market_type";
    /**
     * The update version keys are plain text compared elsewhere; here they are only registered
     * with defaults.
     */
    public static final String KEY_CLIENT_UPDATE_FORCE_VERSION = "c_update_force_ver";
    public static final String KEY_CLIENT_UPDATE_SUGGESTION_VERSION = "c_update_sug_ver";
    public static final String KEY_CLIENT_UPDATE_URL = "c_update_url";
    public static final String KEY_DDE_MARKET = "dde_market_type";
    public static final String KEY_DTK_LOG_PACKET_DEBUG = "dtk_log_packet_debug";
    public static final String KEY_ENCRYPT_FOR_TEL = "encrypt_for_tel";
    public static final String KEY_EXIT_MARKET = "exit_market_type";
    public static final String KEY_FILE_GOLDEN_IDEA = "file_golden_idea";
    public static final String KEY_FOREIGN_EXCHANGE_DATA_SOURCE = "foreign_exchange_data_source";
    public static final String KEY_FUTURES_MARKET = "futures_market";
    public static final String KEY_GET_CURRENT_TIME_URL = "get_current_time_url";
    public static final String KEY_HK_MARKET = "hk_market";
    public static final String KEY_HOME_INFO_NO = "home_info_no";
    public static final String KEY_HOME_NOTICE = "homeaffiche";
    public static final String KEY_HOME_NOTICE_EX = "homeaffiche_ex";
    public static final String KEY_INFO_ATTACHMENTS_DOWNLOAD_ADDS = "info_attachments_download_adds";
    public static final String KEY_IS_SHOW_QUOTE_CROSS_SCREEN = "key_is_show_quote_cross_screen";
    public static final String KEY_MARGIN_CREDIT_DEBT_ISHISTORY = "margin_credit_debt_ishistory";
    public static final String KEY_MARGIN_FINISH_CONTRACT_ISHISTORY = "margin_finish_contract_ishistory";
    public static final String KEY_MARGIN_RATE_CHARGE = "margin_rate_charge";
    public static final String KEY_NETWORK_TIMEOUT = "network_timeout";
    public static final String KEY_NEW_STOCK_CALENNAR_QUOTE_URL = "new_stock_calendar_quote_url";
    public static final String KEY_NEW_STOCK_LUCKYNUM_REMIND_CONTENT = "newstock_luckynum_remind_content";
    public static final String KEY_NEW_STOCK_SUBSCRIBE_REMIND_CONTENT = "newstock_subscribe_remind_content";
    public static final String KEY_OTC_SERVICE_PRODUCTS = "otc_service_products";
    public static final String KEY_OUTER_DISC_FUTURES_DATA_SOURCE = "outer_disc_futures_data_source";
    public static final String KEY_PAGE_INDEXS = "page_indexs";
    public static final String KEY_PDFREADER_APK = "pdf_reader_apk";
    public static final String KEY_PERFECT_USER_INFO = "perfect_user_info";
    public static final String KEY_PRODUCT_MALL_MODE = "products_mall_mode";
    public static final String KEY_QUOTE_CONFIG_STR = "quote_config_str";
    public static final String KEY_QUOTE_FUNCTION = "quote_function";
    public static final String KEY_QUOTE_INIT_DATA = "quote_init_data";
    public static final String KEY_QUOTE_INIT_DATE = "quote_init_date";
    public static final String KEY_RISKLEVELNAMERELATIONSHIP = "risk_level_name_relationship";
    public static final String KEY_RISK_TEST_QUESTIONS = "risk_test_questions";
    public static final String KEY_SHARE_TRANSFER_LAYER_INDEX = "share_transfer_layer_index";
    public static final String KEY_SHOW_MYSTOCK_INFO = "show_mystock_info";
    public static final String KEY_SHOW_SALE_DEPARTMENT = "sale_department_available";
    public static final String KEY_SORT_MARKET = "sort_market";
    public static final String KEY_SORT_OPTION_TYPE = "sort_option_type";
    public static final String KEY_SORT_SHARE_TRANSFER = "share_transfer_market";
    public static final String KEY_SPLASH_TEXT_COLOR = "splash_text_color";
    public static final String KEY_SZMARKET_CONTAIN_SANBAN = "szmarket_contain_sanban";
    public static final String KEY_SZ_INDEXS = "sz_indexs";
    public static final String KEY_TRADE_CASH_PRODUCT_TYPE = "trade_cash_product_type";
    public static final String KEY_TRADE_CONFIG_STR = "trade_config_str";
    public static final String KEY_TRADE_COUNTER_TYPE = "counter_type";
    public static final String KEY_TRADE_DBW_ONE_STOCKACCOUNT = "trade_dbw_one_stockaccount";
    public static final String KEY_TRADE_DEFAULT_TAB_PAGE = "trade_default_tab_page";
    public static final String KEY_TRADE_ETC_CONTRACT_SIGN_TYPE = "trade_etc_contract_sign_type";
    public static final String KEY_TRADE_FUNCTION_CONFIG = "url_trade_function_config";
    public static final String KEY_TRADE_FUND_NEW_RULE = "fund_new_rule";
    public static final String KEY_TRADE_KYR_AGREEMENT_URL = "kyr_agreement_url";
    /**
     * It holds the same string, "counter_type", as KEY_TRADE_COUNTER_TYPE, so both constants read
     * and write the one ConfigItem registered under that key.
     */
    public static final String KEY_TRADE_LOF_COUNTER_TYPE_SUPPORT = "counter_type";
    public static final String KEY_TRADE_MARGIN_GUARANTEE_BACK = "margin_guarantee_back";
    public static final String KEY_TRADE_MARGIN_GUARANTEE_SUBMIT = "margin_guarantee_submit";
    public static final String KEY_TRADE_MARGIN_MONEYDEBIT_DETAIL = "margin_moneydebit_detail";
    public static final String KEY_TRADE_MARGIN_MONEY_PAY_BACK_WAY = "margin_money_pay_back_way";
    public static final String KEY_TRADE_MARGIN_STOCKDEBIT_DETAIL = "margin_stockdebit_detail";
    public static final String KEY_TRADE_MULTIBANK_TRANSFER_ISHISTORY = "multibank_transfer_ishistory";
    public static final String KEY_TRADE_NET_VOTE_ROUTER_SYS_ID = "trade_net_vote_router_system_id";
    public static final String KEY_TRADE_OTC_AISLE = "trade_otc_aisle";
    public static final String KEY_TRADE_SAFE_INFO = "trade_safe_info";
    public static final String KEY_TRADE_SETTING_DEFAULT_TYPE = "hs_setting_default_trade_type";
    public static final String KEY_TRADE_TERMINAL_WAY = "terminal_way";
    public static final String KEY_TRADE_TTLC_AGREEMENT_URL = "ttlc_agreement_url";
    public static final String KEY_TRADE_XYR_AGREEMENT_URL = "xyr_agreement_url";
    public static final String KEY_URL_CPSC_HOME_FILE = "url_cpsc_home_file";
    public static final String KEY_URL_QUOTE_MOREITEM_CONFIG = "url_quote_moreitem_config";
    public static final String KEY_URL_QYH_SHBANK_FUND = "url_qyh_shbank_fund";
    public static final String KEY_VERSION_CLIENT = "version_client";
    /**
     * receiveData matches parameter rows against this key: exact equality for groups 1 and 2, and
     * a startsWith test for group 3.
     */
    public static final String KEY_VERSION_CONFIG = "version";
    public static final String KEY_VERSION_SERVER = "version_server";
    /**
     * Defaults to "0". receiveData writes it from the version row of group 2 in a 300 reply, after
     * that reply's other rows.
     */
    public static final String KEY_VERSION_SITE = "version_site";
    public static final String KEY_VERSION_UPDATE = "c_update_str";
    public static final String KEY_WAIVE_PAYMENT = "waive_payment";
    public static final String KEY_ZHIGU_SERVER = "zhigu_server";
    public static final String KEY_ZZ_INDEXS = "zz_indexs";
    
    //======================== Value =================================
    public static final String VALUE_FALSE = "false";
    /**
     * The boolean texts used as defaults; getConfigBoolean parses them with Boolean.parseBoolean.
     */
    public static final String VALUE_TRUE = "true";
    public static final String VALUE_INFO_MAIN_URL = "http://203.0.113.12/operation_web/view";
    public static final String VALUE_MAIN_URL = "http://main.example/";
    public static final String VALUE_NETWORK_TYPE_HTTP = "http";
    public static final String VALUE_NETWORK_TYPE_TCP = "tcp";
    /**
     * Site type indexes; CT is 1 and UN is 2, which is not the order in which their keys are
     * declared.
     */
    public static final int VALUE_SITE_TYPE_CM = 0;
    public static final int VALUE_SITE_TYPE_CT = 1;
    public static final int VALUE_SITE_TYPE_UN = 2;
    public static final String VALUE_TRADE_CASH_PRODUCT_TYPE_0 = "0";
    public static final String VALUE_TRADE_CASH_PRODUCT_TYPE_1 = "1";
    /**
     * Zero-based ints for the DBW options. KEY_TRADE_DBW_ONE_STOCKACCOUNT defaults to "0", which
     * matches VALUE_TRADE_DBW_ONE.
     */
    public static final int VALUE_TRADE_DBW_ONE = 0;
    public static final int VALUE_TRADE_DBW_TWO = 1;
    public static final int VALUE_TRADE_DBW_THREE = 2;
    public static final int VALUE_TRADE_DBW_FOUR = 3;
    public static final int VALUE_TRADE_DBW_FIVE = 4;
    public static final String VALUE_TRADE_ETC_CONTRACT_SIGN_TYPE_0 = "0";
    public static final String VALUE_TRADE_ETC_CONTRACT_SIGN_TYPE_1 = "1";
    public static final String VALUE_TRADE_ETC_CONTRACT_SIGN_TYPE_2 = "2";
    public static final int VALUE_TRADE_LOGIN_MODE_MORE = 1;
    
    //无需回车的键值,Key值要一致
    private HashMap<String, String> withoutEnterHashMap = new HashMap<String, String>();
    
    /**
     * Used to reach every storage singleton (DBUtils, ShPrefUtils, default SharedPreferences), the
     * bundled config stream and the telephony service.
     */
    private Context context;
    /**
     * Filled only by initConfig. Later loads update existing items but never add keys, so a key
     * missing here is ignored by every load and by setConfig.
     */
    private HashMap<String, ConfigItem> configMap = new HashMap<String, ConfigItem>();
    /**
     * 该字段用于标识参数配置是否发生更新
     */
    private boolean isParamConfigUpdate;
    
    /**
     * It is set to true in receiveData when a 300 reply arrives; nothing in this class sets it
     * back to false.
     */
    public boolean isParamConfigUpdate() {
        return isParamConfigUpdate;
    }
    
    /**
     * It only stores the context; init must be called before any getter, because configMap starts
     * empty and getConfigInt and getConfigBoolean throw on keys that are not registered.
     */
    public ParamConfig(Context context) {
        this.context = context;
    }
    
    /**
     * 初始化
     */
    public void init() {
        // The market-list keys go into withoutEnterHashMap first, because loadUserConfig checks it
        // while reading SharedPreferences and the database. If it were empty then, CR/LF would
        // stay in the stored user values, although getConfig would still strip them.
        withoutEnterHashMap.put(ParamConfig.KEY_SORT_MARKET, "");
        withoutEnterHashMap.put(ParamConfig.KEY_HK_MARKET, "");
        withoutEnterHashMap.put(ParamConfig.KEY_FUTURES_MARKET, "");
        withoutEnterHashMap.put(ParamConfig.KEY_DDE_MARKET, "");
        withoutEnterHashMap.put(ParamConfig.KEY_BLOCK_MARKET, "");
        
        // The order matters: defaults first, then the bundled properties file as local values,
        // then SharedPreferences and database user values, then the FileUtils file. When a key
        // appears in several user sources, the later loader makes the last setUserConfig call.
        initConfig();
        loadConfig();
        loadUserConfig();
        loadSDFile();
    }
    
    /**
     * 初始化所有默认配置
     */
    private void initConfig() {
        // Registers every known key with its default and two int arguments that ConfigItem exposes
        // through getSave and getCycle, which setConfig and saveConfig use to pick storage. put
        // replaces an existing entry, so when a key is registered twice only the later call
        // counts.
        configMap.put(KEY_NEW_STOCK_SUBSCRIBE_REMIND_CONTENT, new ConfigItem(KEY_NEW_STOCK_SUBSCRIBE_REMIND_CONTENT, "", 0, 1));
        configMap.put(KEY_NEW_STOCK_LUCKYNUM_REMIND_CONTENT, new ConfigItem(KEY_NEW_STOCK_LUCKYNUM_REMIND_CONTENT, "", 0, 1));
        
        // KEY_TRADE_COUNTER_TYPE is registered again further down with "1" and 0, 0. That later
        // put replaces this item, so the effective default is "1".
        configMap.put(KEY_TRADE_COUNTER_TYPE, new ConfigItem(KEY_TRADE_COUNTER_TYPE, "", 0, 1));
        configMap.put(KEY_NEWTHURDMARK_QUOTE_TYPE, new ConfigItem(KEY_NEWTHURDMARK_QUOTE_TYPE, "", 0, 1));
        configMap.put(KEY_OPTION_HOLD_DETAIL_PINGCHANG, new ConfigItem(KEY_OPTION_HOLD_DETAIL_PINGCHANG, "0", 0, 0));
        configMap.put(KEY_NEW_STOCK_CALENNAR_QUOTE_URL, new ConfigItem(KEY_NEW_STOCK_CALENNAR_QUOTE_URL, "", 0, 1));
        
        configMap.put(KEY_SITE_USE_LOAD_BALANCE_PROTOCOL, new ConfigItem(KEY_SITE_USE_LOAD_BALANCE_PROTOCOL, VALUE_FALSE, 0, 0));
        configMap.put(KEY_BALANCE_ADDRESS_TYPE, new ConfigItem(KEY_BALANCE_ADDRESS_TYPE, "1", 0, 0));
        
        configMap.put(KEY_VERSION_CONFIG, new ConfigItem(KEY_VERSION_CONFIG, "0", 0, 0));
        configMap.put(KEY_HOME_INFO_NO, new ConfigItem(KEY_HOME_INFO_NO, DEFAULT_HOME_INFO_NO, 0, 0));
        // A null default makes getConfig return null, while getConfigInt and getConfigBoolean
        // throw a NullPointerException on the trim call until some source sets a value.
        configMap.put(KEY_MARQUEE, new ConfigItem(KEY_MARQUEE, null, 0, 0));
        configMap.put(KEY_KEYBOARD_FUTURES, new ConfigItem(KEY_KEYBOARD_FUTURES, DEFAULT_KEYBOARD_FUTURES, 0, 0));
        configMap.put(KEY_ZHIGU_SERVER, new ConfigItem(KEY_ZHIGU_SERVER, "", 0, 0));
        configMap.put(KEY_TRADE_FUNCTION_CONFIG, new ConfigItem(KEY_TRADE_FUNCTION_CONFIG, null, 0, 0));
        configMap.put(KEY_URL_QUOTE_MOREITEM_CONFIG, new ConfigItem(KEY_URL_QUOTE_MOREITEM_CONFIG, null, 0, 0));
        configMap.put(KEY_TRADE_CONFIG_STR, new ConfigItem(KEY_TRADE_CONFIG_STR, null, 0, 0));
        configMap.put(KEY_QUOTE_CONFIG_STR, new ConfigItem(KEY_QUOTE_CONFIG_STR, null, 0, 0));
        configMap.put(KEY_XNREALTIME_MARKET_TYPE, new ConfigItem(KEY_XNREALTIME_MARKET_TYPE, DEFAULT_XNREALTIME_MARKET, 0, 0));
        configMap.put(KEY_XNINFO_MARKET_TYPE, new ConfigItem(KEY_XNINFO_MARKET_TYPE, DEFAULT_XNINFO_MAKET, 0, 0));
        configMap.put(KEY_XNHOME_INFO_NO, new ConfigItem(KEY_XNHOME_INFO_NO, DEFAULT_XNHOME_INFO_NO, 0, 0));
        
        configMap.put(KEY_INFO_DATA_MODE, new ConfigItem(KEY_INFO_DATA_MODE, DEFAULT_INFO_DATA_MODE, 0, 0));
        configMap.put(KEY_IS_LOGIN_SECURITY_SWITCH_OPEN, new ConfigItem(KEY_IS_LOGIN_SECURITY_SWITCH_OPEN, DEFAULT_KEY_IS_LOGIN_SECURITY_SWITCH_OPEN, 0, 0));
        
        configMap.put(KEY_VERSION_CLIENT, new ConfigItem(KEY_VERSION_CLIENT, DEFAULT_VERSION, 0, 0));
        configMap.put(KEY_CLIENT_UPDATE_SUGGESTION_VERSION, new ConfigItem(KEY_CLIENT_UPDATE_SUGGESTION_VERSION, "1.0.0.0", 0, 0));
        configMap.put(KEY_CLIENT_UPDATE_FORCE_VERSION, new ConfigItem(KEY_CLIENT_UPDATE_FORCE_VERSION, null, 0, 0));
        configMap.put(KEY_CLIENT_UPDATE_URL, new ConfigItem(KEY_CLIENT_UPDATE_URL, DEFAULT_VERSION_UPDATE_URL, 0, 0));
        configMap.put(KEY_VERSION_UPDATE, new ConfigItem(KEY_VERSION_UPDATE, DEFAULT_VERSION_UPDATE, 0, 0));
        configMap.put(KEY_NETWORK_TIMEOUT, new ConfigItem(KEY_NETWORK_TIMEOUT, DEFAULT_TCP_TIMEOUT, 0, 0));
        configMap.put(KEY_PDFREADER_APK, new ConfigItem(KEY_PDFREADER_APK, DEFAULT_PDFREADER_APK, 0, 0));
        
        configMap.put(KEY_VERSION_SITE, new ConfigItem(KEY_VERSION_SITE, "0", 0, 0));
        configMap.put(KEY_SITE_CM, new ConfigItem(KEY_SITE_CM, "", 0, 0));
        configMap.put(KEY_SITE_CT, new ConfigItem(KEY_SITE_CT, "", 0, 0));
        configMap.put(KEY_SITE_UN, new ConfigItem(KEY_SITE_UN, "", 0, 0));
        configMap.put(KEY_SITE_RANDOM_COUNT, new ConfigItem(KEY_SITE_RANDOM_COUNT, "0", 0, 0));
        // KEY_SHOW_SALE_DEPARTMENT is registered again a few lines below with identical arguments,
        // so the second put just replaces it with an equal item.
        configMap.put(KEY_SHOW_SALE_DEPARTMENT, new ConfigItem(KEY_SHOW_SALE_DEPARTMENT, VALUE_TRUE, 0, 0));
        
        configMap.put(KEY_HOME_NOTICE, new ConfigItem(KEY_HOME_NOTICE, DEFAULT_HOME_NOTICE, 0, 0));
        configMap.put(KEY_HOME_NOTICE_EX, new ConfigItem(KEY_HOME_NOTICE_EX, DEFAULT_HOME_NOTICE_EX, 0, 0));
        configMap.put(KEY_SHOW_SALE_DEPARTMENT, new ConfigItem(KEY_SHOW_SALE_DEPARTMENT, VALUE_TRUE, 0, 0));
        configMap.put(KEY_SHOW_MYSTOCK_INFO, new ConfigItem(KEY_SHOW_MYSTOCK_INFO, VALUE_TRUE, 0, 0));
        
        configMap.put(KEY_DESKTOP_FUNCTION, new ConfigItem(KEY_DESKTOP_FUNCTION, DEFAULT_DESKTOP_FUNCTION, 0, 0));
        configMap.put(KEY_SOURCE_OF_INFORMATION, new ConfigItem(KEY_SOURCE_OF_INFORMATION, VALUE_TRUE, 0, 0));
        configMap.put(KEY_HOME_MODEL, new ConfigItem(KEY_HOME_MODEL, null, 0, 0));
        configMap.put(KEY_COMPOSITE_INDEX, new ConfigItem(KEY_COMPOSITE_INDEX, DEFAULT_COMPOSITE_INDEX, 0, 0));
        configMap.put(KEY_BOTTOM_MENU_FUNCTION, new ConfigItem(KEY_BOTTOM_MENU_FUNCTION, "", 0, 0));
        
        configMap.put(KEY_ABOUT, new ConfigItem(KEY_ABOUT, DEFAULT_ABOUT, 0, 0));
        configMap.put(KEY_PAGE_INDEXS, new ConfigItem(KEY_PAGE_INDEXS, DEFAULT_PAGE_INDEXS, 0, 0));
        configMap.put(KEY_ZZ_INDEXS, new ConfigItem(KEY_ZZ_INDEXS, DEFAULT_ZZ_INDEXS, 0, 0));
        configMap.put(KEY_SZ_INDEXS, new ConfigItem(KEY_SZ_INDEXS, DEFAULT_SZ_INDEXS, 0, 0));
        
        configMap.put(KEY_REG_HELP, new ConfigItem(KEY_REG_HELP, DEFAULT_REG_HELP, 0, 0));
        configMap.put(KEY_REG_HELP_SMS, new ConfigItem(KEY_REG_HELP_SMS, DEFAULT_REG_HELP, 0, 0));
        configMap.put(KEY_REG_HELP_ONEKEY, new ConfigItem(KEY_REG_HELP_ONEKEY, "", 0, 0));
        configMap.put(KEY_REG_RECOMMEND, new ConfigItem(KEY_REG_RECOMMEND, VALUE_TRUE, 0, 0));
        configMap.put(KEY_REG_NO, new ConfigItem(KEY_REG_NO, DEFAULT_REG_NO, 0, 0));
        configMap.put(KEY_REG_SUPPROT, new ConfigItem(KEY_REG_SUPPROT, DEFAULT_REG_SUPPORT_VERIFY, 0, 0));
        configMap.put(KEY_CERT_VERIFY_ERROR_NO, new ConfigItem(KEY_CERT_VERIFY_ERROR_NO, DEFAULT_CERT_VERIFY_ERROR_NO, 0, 0));
        configMap.put(KEY_REG_SUPPROT_WITH_TITLE, new ConfigItem(KEY_REG_SUPPROT_WITH_TITLE, null, 0, 0));
        configMap.put(KEY_REG_PROTECT_TIME, new ConfigItem(KEY_REG_PROTECT_TIME, "0", 0, 0));
        
        configMap.put(KEY_SERVICES_TELEPHONE, new ConfigItem(KEY_SERVICES_TELEPHONE, DEFAULT_SERVICES_TELEPHONE, 0, 0));
        configMap.put(KEY_SERVICES_HELP, new ConfigItem(KEY_SERVICES_HELP, DEFAULT_SERVICES_HELP, 0, 0));
        configMap.put(KEY_COPY_RIGHT, new ConfigItem(KEY_COPY_RIGHT, DEFAULT_COPY_RIGHT, 0, 0));
        configMap.put(KEY_DISCLAIMER, new ConfigItem(KEY_DISCLAIMER, DEFAULT_DISCLAIMER, 0, 0));
        configMap.put(KEY_PERFECT_USER_INFO, new ConfigItem(KEY_PERFECT_USER_INFO, VALUE_FALSE, 0, 0));
        configMap.put(KEY_LIST_SIZE, new ConfigItem(KEY_LIST_SIZE, DEFAULT_LIST_SIZE, 0, 0));
        configMap.put(KEY_IS_FORBIDDEN_REG, new ConfigItem(KEY_IS_FORBIDDEN_REG, VALUE_FALSE, 0, 0));
        
        configMap.put(KEY_SPLASH_OUT_TIME, new ConfigItem(KEY_SPLASH_OUT_TIME, DEFAULT_SPLASH_OUT_TIME, 0, 0));
        configMap.put(KEY_REFRESH_TIME, new ConfigItem(KEY_REFRESH_TIME, DEFAULT_REFRESH_TIME, 0, 0));
        configMap.put(KEY_ADVERTISEMENT, new ConfigItem(KEY_ADVERTISEMENT, DEFAULT_ADVERTISEMENT, 0, 0));
        configMap.put(KEY_DESKTOP_WEBURL, new ConfigItem(KEY_DESKTOP_WEBURL, DEFAULT_DESKTOP_WEBURL, 0, 0));
        configMap.put(KEY_SPLASH_TEXT_COLOR, new ConfigItem(KEY_SPLASH_TEXT_COLOR, DEFAULT_SPLASH_TEXT_COLOR, 0, 0));
        configMap.put(KEY_HOME_INDEX_SHOW_MODE, new ConfigItem(KEY_HOME_INDEX_SHOW_MODE, DEFAULT_HOME_INDEX_SHOW_MODE, 0, 0));
        
        configMap.put(KEY_PLATFROM_FULL_NAME, new ConfigItem(KEY_PLATFROM_FULL_NAME, null, 0, 0));
        
        configMap.put(KEY_INFO_ATTACHMENTS_DOWNLOAD_ADDS, new ConfigItem(KEY_INFO_ATTACHMENTS_DOWNLOAD_ADDS, DEFAULT_INFO_ATTACH_DOWNLOAD_ADDS, 0, 0));
        configMap.put(KEY_ENCRYPT_FOR_TEL, new ConfigItem(KEY_ENCRYPT_FOR_TEL, DEFAULT_ENCRYPT_FOR_TEL_0, 0, 0));
        
        configMap.put(KEY_SORT_OPTION_TYPE, new ConfigItem(KEY_SORT_OPTION_TYPE, DEFAULT_SORT_OPTION_TYPE_0, 0, 0));
        
        configMap.put(KEY_MESSAGE_CENTER_SERVER, new ConfigItem(KEY_MESSAGE_CENTER_SERVER, DEFAULT_MESSAGE_CENTER_SERVER, 0, 0));
        configMap.put(KEY_MESSAGE_CENTER_MODE, new ConfigItem(KEY_MESSAGE_CENTER_MODE, VALUE_MESSAGE_CENTER_MODE_HS, 0, 0));
        configMap.put(KEY_MESSAGE_CENTER_T2HEART_TIME, new ConfigItem(KEY_MESSAGE_CENTER_T2HEART_TIME, "30", 0, 0));
        
        configMap.put(KEY_HOME_INDEXS, new ConfigItem(KEY_HOME_INDEXS, DEFAULT_HOME_INDEXS, 0, 0));
        configMap.put(KEY_MY_STOCKS, new ConfigItem(KEY_MY_STOCKS, DEFAULT_MY_STOCKS, 0, 1));
        configMap.put(KEY_TRADE_ENTRUST_WAY_SECU, new ConfigItem(KEY_TRADE_ENTRUST_WAY_SECU, VALUE_TRADE_ENTRUST_WAY_PHONE, 0, 1));
        configMap.put(KEY_TRADE_ENTRUST_WAY_FUTURES, new ConfigItem(KEY_TRADE_ENTRUST_WAY_FUTURES, VALUE_TRADE_ENTRUST_WAY_PHONE, 0, 1));
        configMap.put(KEY_UNIFIED_ISMISS_VALUE, new ConfigItem(KEY_UNIFIED_ISMISS_VALUE, VALUE_TRUE, 0, 1));
        configMap.put(KEY_IS_NEED_SAFETY_INFO_MARGIN, new ConfigItem(KEY_IS_NEED_SAFETY_INFO_MARGIN, VALUE_FALSE, 0, 1));
        configMap.put(KEY_TRADE_ENTRUST_WAY_MARGIN, new ConfigItem(KEY_TRADE_ENTRUST_WAY_MARGIN, VALUE_TRADE_ENTRUST_WAY_PHONE, 0, 1));
        configMap.put(KEY_NETWORK_SSL_TIMEOUT, new ConfigItem(KEY_NETWORK_SSL_TIMEOUT, DEFAULT_SSL_TIMEOUT, 0, 1));
        configMap.put(KEY_TRADE_TIME_INTERVAL, new ConfigItem(KEY_TRADE_TIME_INTERVAL, DEFAULT_TRADE_TIME_INTERVAL, 0, 1));
        
        configMap.put(KEY_TRADE_SECU_SAFETY, new ConfigItem(KEY_TRADE_SECU_SAFETY, VALUE_TRADE_SAFETY_CODE, 0, 1));
        configMap.put(KEY_TRADE_FUTS_SAFETY, new ConfigItem(KEY_TRADE_FUTS_SAFETY, VALUE_TRADE_SAFETY_CODE, 0, 1));
        configMap.put(KEY_TRADE_MARGIN_SAFETY, new ConfigItem(KEY_TRADE_MARGIN_SAFETY, VALUE_TRADE_SAFETY_CODE, 0, 1));
        configMap.put(KEY_TRADE_OPTION_SAFETY, new ConfigItem(KEY_TRADE_OPTION_SAFETY, VALUE_TRADE_SAFETY_CODE, 0, 1));
        configMap.put(KEY_TRADE_SECU_LOGININPUT, new ConfigItem(KEY_TRADE_SECU_LOGININPUT, DEFAULT_TRADE_SECU_LOGININPUT, 0, 1));
        configMap.put(KEY_TRADE_FUTS_LOGININPUT, new ConfigItem(KEY_TRADE_FUTS_LOGININPUT, DEFAULT_TRADE_FUTS_LOGININPUT, 0, 1));
        configMap.put(KEY_TRADE_MARGIN_LOGININPUT, new ConfigItem(KEY_TRADE_MARGIN_LOGININPUT, DEFAULT_TRADE_MARGIN_LOGININPUT, 0, 1));
        configMap.put(KEY_TRADE_SECU_CENTERTRADE, new ConfigItem(KEY_TRADE_SECU_CENTERTRADE, VALUE_TRUE, 0, 1));
        configMap.put(KEY_TRADE_FUTS_CENTERTRADE, new ConfigItem(KEY_TRADE_FUTS_CENTERTRADE, VALUE_TRUE, 0, 1));
        configMap.put(KEY_TRADE_MARGIN_CENTERTRADE, new ConfigItem(KEY_TRADE_MARGIN_CENTERTRADE, VALUE_TRUE, 0, 1));
        configMap.put(KEY_TRADE_ETC_CONTRACT_URL, new ConfigItem(KEY_TRADE_ETC_CONTRACT_URL, null, 0, 0));
        configMap.put(KEY_TRADE_CASH_FINANCIAL_CONTRACT, new ConfigItem(KEY_TRADE_CASH_FINANCIAL_CONTRACT, null, 0, 0));
        configMap.put(KEY_ECONTRACT_CANCEL_PROMPT, new ConfigItem(KEY_ECONTRACT_CANCEL_PROMPT, "", 0, 0));
        configMap.put(KEY_ECONTRACT_PREFUND_PROMPT, new ConfigItem(KEY_ECONTRACT_PREFUND_PROMPT, "", 0, 0));
        configMap.put(KEY_FUND_SUPER_DANGER_PROMPT, new ConfigItem(KEY_FUND_SUPER_DANGER_PROMPT, "", 0, 0));
        configMap.put(KEY_TRADE_ENABLE_DELIST, new ConfigItem(KEY_TRADE_ENABLE_DELIST, VALUE_FALSE, 0, 0));
        configMap.put(KEY_TRADE_FORBIDDEN_SIGN, new ConfigItem(KEY_TRADE_FORBIDDEN_SIGN, "", 0, 0));
        configMap.put(KEY_TRADE_FUND_RISK_EVALUATION_URL, new ConfigItem(KEY_TRADE_FUND_RISK_EVALUATION_URL, DEFAULT_TRADE_FUND_RISK_EVALUATION_URL, 0, 0));
        configMap.put(KEY_TRADE_FUND_RISK_EVALUATION_TYPE, new ConfigItem(KEY_TRADE_FUND_RISK_EVALUATION_TYPE, "0", 0, 0));
        configMap.put(KEY_TRADE_FUND_DIVIDEND_FLAG, new ConfigItem(KEY_TRADE_FUND_DIVIDEND_FLAG, "0", 0, 0));
        configMap.put(KEY_TRADE_BJHG_ENTRUST_MODE, new ConfigItem(KEY_TRADE_BJHG_ENTRUST_MODE, Integer.toString(DEFAULT_TRADE_BJHG_ENTRUST_MODE_MONEY), 0, 0));
        configMap.put(KEY_TRADE_MODE_SEAT, new ConfigItem(KEY_TRADE_MODE_SEAT, VALUE_FALSE, 0, 0));
        configMap.put(KEY_TRADE_FUND_RULE_CLINET_LEVEL, new ConfigItem(KEY_TRADE_FUND_RULE_CLINET_LEVEL, "", 0, 0));
        configMap.put(KEY_TRADE_FUND_RISK_NEVER_DONE, new ConfigItem(KEY_TRADE_FUND_RISK_NEVER_DONE, "0", 0, 0));
        configMap.put(KEY_BJHG_HISTORY_QUERY_TIME_SHOW, new ConfigItem(KEY_BJHG_HISTORY_QUERY_TIME_SHOW, VALUE_FALSE, 0, 0));
        configMap.put(KEY_TRADE_BJHG_ENTRUST_DATE, new ConfigItem(KEY_TRADE_BJHG_ENTRUST_DATE, "", 0, 0));
        configMap.put(KEY_TRADE_MENU_ETF_NAME, new ConfigItem(KEY_TRADE_MENU_ETF_NAME, DEFAULT_TRADE_MENU_ETF_NAME, 0, 0));
        
        configMap.put(KEY_TRADE_SAFE_INFO, new ConfigItem(KEY_TRADE_SAFE_INFO, DEFULT_TRADE_SAFE_INFO, 0, 0));
        configMap.put(KEY_TRADE_ETC_AGREEMENT_RIGHT_TAG, new ConfigItem(KEY_TRADE_ETC_AGREEMENT_RIGHT_TAG, "e", 0, 0));
        configMap.put(KEY_TRADE_ETC_AGREEMENT_DOC_DETAILS, new ConfigItem(KEY_TRADE_ETC_AGREEMENT_DOC_DETAILS, "", 0, 0));
        configMap.put(KEY_TRADE_FUND_OPEN_ACCOUNT_DOC_DETAILS, new ConfigItem(KEY_TRADE_FUND_OPEN_ACCOUNT_DOC_DETAILS, "", 0, 0));
        configMap.put(KEY_TRADE_TERMINAL_WAY, new ConfigItem(KEY_TRADE_TERMINAL_WAY, null, 0, 0));
        configMap.put(KEY_TERMINAL_OS, new ConfigItem(KEY_TERMINAL_OS, DEFAULT_TERMINAL_OS, 0, 0));
        // The IMEI slot has a null default; loadConfig fills it with the device ID when the
        // telephony lookup succeeds and returns a non-empty string.
        configMap.put("phone_imei", new ConfigItem("phone_imei", null, 0, 0));
        
        configMap.put(KEY_TRADE_TTLC_AGREEMENT_URL, new ConfigItem(KEY_TRADE_TTLC_AGREEMENT_URL, null, 0, 0));
        configMap.put(KEY_TRADE_XYR_AGREEMENT_URL, new ConfigItem(KEY_TRADE_XYR_AGREEMENT_URL, null, 0, 0));
        configMap.put(KEY_TRADE_KYR_AGREEMENT_URL, new ConfigItem(KEY_TRADE_KYR_AGREEMENT_URL, null, 0, 0));
        configMap.put(KEY_URL_AGENCY_BUSINESS_PROTOCOL, new ConfigItem(KEY_URL_AGENCY_BUSINESS_PROTOCOL, null, 0, 0));
        configMap.put(KEY_URL_AGENCY_RISK, new ConfigItem(KEY_URL_AGENCY_RISK, null, 0, 0));
        configMap.put(KEY_URL_AGENCY_PROTOCOL, new ConfigItem(KEY_URL_AGENCY_PROTOCOL, null, 0, 0));
        
        configMap.put(KEY_TRADE_MULTIBANK_TRANSFER_ISHISTORY, new ConfigItem(KEY_TRADE_MULTIBANK_TRANSFER_ISHISTORY, VALUE_FALSE, 0, 0));
        configMap.put(KEY_TRADE_HISTORY_QUERY_TIME_TYPE, new ConfigItem(KEY_TRADE_HISTORY_QUERY_TIME_TYPE, "0", 0, 0));
        configMap.put(KEY_TRADE_OPEN_ACCOUNT_URL_NORMAL, new ConfigItem(KEY_TRADE_OPEN_ACCOUNT_URL_NORMAL, "", 0, 0));
        configMap.put(KEY_TRADE_OPEN_ACCOUNT_URL_THIRD, new ConfigItem(KEY_TRADE_OPEN_ACCOUNT_URL_THIRD, "", 0, 0));
        configMap.put(KEY_WEALTH_URL, new ConfigItem(KEY_WEALTH_URL, "", 0, 0));
        configMap.put(KEY_TRADE_SCHEMA_NAME, new ConfigItem(KEY_TRADE_SCHEMA_NAME, "", 0, 0));
        configMap.put(KEY_CASH_REGISTER_PROTOCOL_CONTENT, new ConfigItem(KEY_CASH_REGISTER_PROTOCOL_CONTENT, "", 0, 0));
        configMap.put(KEY_ETF_AVAILABLE_REDEMPTION_ENTUST, new ConfigItem(KEY_ETF_AVAILABLE_REDEMPTION_ENTUST, VALUE_ETF_AVAILABLE_REDEMPTION_ENTUST, 0, 0));
        
        configMap.put(KEY_TRADE_ETC_CONTRACT_SIGN_TYPE, new ConfigItem(KEY_TRADE_ETC_CONTRACT_SIGN_TYPE, "0", 0, 0));
        configMap.put(KEY_OTC_SERVICE_PRODUCTS, new ConfigItem(KEY_OTC_SERVICE_PRODUCTS, VALUE_OTC_SERVICE_PRODUCTS, 0, 0));
        
        configMap.put(KEY_TRADE_DBW_ONE_STOCKACCOUNT, new ConfigItem(KEY_TRADE_DBW_ONE_STOCKACCOUNT, "0", 0, 0));
        configMap.put(KEY_TRADE_CASH_PRODUCT_TYPE, new ConfigItem(KEY_TRADE_CASH_PRODUCT_TYPE, "0", 0, 0));
        configMap.put(KEY_TRADE_OTC_AISLE, new ConfigItem(KEY_TRADE_OTC_AISLE, DEFAULT_TRADE_AISLE_ADAPTER, 0, 0));
        configMap.put(KEY_TRADE_SETTING_DEFAULT_TYPE, new ConfigItem(KEY_TRADE_SETTING_DEFAULT_TYPE, "1", 0, 0));
        
        configMap.put(KEY_RISKLEVELNAMERELATIONSHIP, new ConfigItem(KEY_RISKLEVELNAMERELATIONSHIP, DEFAULT_RISKLEVELNAMERELATIONSHIP, 0, 0));
        configMap.put(KEY_RISK_TEST_QUESTIONS, new ConfigItem(KEY_RISK_TEST_QUESTIONS, "", 0, 0));
        configMap.put(KEY_TRADE_DEFAULT_TAB_PAGE, new ConfigItem(KEY_TRADE_DEFAULT_TAB_PAGE, TRADE_DEFAULT_TRADE_TAB_PAGE, 0, 0));
        configMap.put(KEY_TRADE_MARGIN_GUARANTEE_SUBMIT, new ConfigItem(KEY_TRADE_MARGIN_GUARANTEE_SUBMIT, Integer.toString(0), 0, 0));
        configMap.put(KEY_TRADE_MARGIN_GUARANTEE_BACK, new ConfigItem(KEY_TRADE_MARGIN_GUARANTEE_BACK, Integer.toString(0), 0, 0));
        configMap.put(KEY_TRADE_MARGIN_MONEYDEBIT_DETAIL, new ConfigItem(KEY_TRADE_MARGIN_MONEYDEBIT_DETAIL, Integer.toString(0), 0, 0));
        configMap.put(KEY_TRADE_MARGIN_STOCKDEBIT_DETAIL, new ConfigItem(KEY_TRADE_MARGIN_STOCKDEBIT_DETAIL, Integer.toString(0), 0, 0));
        configMap.put(KEY_TRADE_MARGIN_MONEY_PAY_BACK_WAY, new ConfigItem(KEY_TRADE_MARGIN_MONEY_PAY_BACK_WAY, "0,0,0,0", 0, 0));
        configMap.put(KEY_TRADE_FUND_NEW_RULE, new ConfigItem(KEY_TRADE_FUND_NEW_RULE, Integer.toString(0), 0, 0));
        configMap.put(KEY_TRADE_CIRCUIT_BOND_REPO, new ConfigItem(KEY_TRADE_CIRCUIT_BOND_REPO, "0", 0, 0));
        configMap.put(KEY_TRADE_MARGIN_DEBT_CODE_QUERY, new ConfigItem(KEY_TRADE_MARGIN_DEBT_CODE_QUERY, "0", 0, 0));
        configMap.put(KEY_TRADE_NET_VOTE_TYPE, new ConfigItem(KEY_TRADE_NET_VOTE_TYPE, "0", 0, 0));
        configMap.put(KEY_TRADE_HOLD_TO_HISTROY_DELL_TYPE, new ConfigItem(KEY_TRADE_HOLD_TO_HISTROY_DELL_TYPE, "0", 0, 0));
        
        configMap.put(KEY_TRADE_THRIDMARKET_ENTRUST_SHOW_QUOTE_YTPE, new ConfigItem(KEY_TRADE_THRIDMARKET_ENTRUST_SHOW_QUOTE_YTPE, "0", 0, 0));
        configMap.put(KEY_TRADE_REPURCHASE_REPAIR_QUERY_YTPE, new ConfigItem(KEY_TRADE_REPURCHASE_REPAIR_QUERY_YTPE, "0", 0, 0));
        configMap.put(KEY_TRADE_NET_VOTE_ROUTER_SYS_ID, new ConfigItem(KEY_TRADE_NET_VOTE_ROUTER_SYS_ID, "9", 0, 0));
        configMap.put(KEY_TRADE_COUNTER_TYPE, new ConfigItem(KEY_TRADE_COUNTER_TYPE, "1", 0, 0));
        // The six market-list keys here carry 1 as the last constructor argument. Five of them
        // (all except KEY_EXIT_MARKET) are also in withoutEnterHashMap.
        configMap.put(KEY_SORT_MARKET, new ConfigItem(KEY_SORT_MARKET, DEFAULT_SORT_TYPE, 0, 1));
        configMap.put(KEY_FUTURES_MARKET, new ConfigItem(KEY_FUTURES_MARKET, DEFAULT_FUTURES_TYPE, 0, 1));
        configMap.put(KEY_HK_MARKET, new ConfigItem(KEY_HK_MARKET, DEFAULT_HK_TYPE, 0, 1));
        configMap.put(KEY_DDE_MARKET, new ConfigItem(KEY_DDE_MARKET, DEFAULT_DDE_TYPE, 0, 1));
        configMap.put(KEY_BLOCK_MARKET, new ConfigItem(KEY_BLOCK_MARKET, DEFAULT_BLOCK_TYPE, 0, 1));
        configMap.put(KEY_EXIT_MARKET, new ConfigItem(KEY_EXIT_MARKET, DEFAULT_EXIT_TYPE, 0, 1));
        configMap.put(KEY_FOREIGN_EXCHANGE_DATA_SOURCE, new ConfigItem(KEY_FOREIGN_EXCHANGE_DATA_SOURCE, Integer.toString(DEFAULT_DATA_SOURCE_INFO), 0, 1));
        configMap.put(KEY_OUTER_DISC_FUTURES_DATA_SOURCE, new ConfigItem(KEY_OUTER_DISC_FUTURES_DATA_SOURCE, Integer.toString(DEFAULT_DATA_SOURCE_QUOTE), 0, 1));
        configMap.put(KEY_SZMARKET_CONTAIN_SANBAN, new ConfigItem(KEY_SZMARKET_CONTAIN_SANBAN, VALUE_FALSE, 0, 1));
        configMap.put(KEY_SORT_SHARE_TRANSFER, new ConfigItem(KEY_SORT_SHARE_TRANSFER, DEFAULT_SHARE_TRANSFER_SORT_TYPE, 0, 1));
        configMap.put(KEY_SHARE_TRANSFER_LAYER_INDEX, new ConfigItem(KEY_SHARE_TRANSFER_LAYER_INDEX, DEFAULT_SHARE_TRANSFER_SORT_LAYER_INDEX, 0, 1));
        
        configMap.put(KEY_WEB_URL_HOME, new ConfigItem(KEY_WEB_URL_HOME, DEFAULT_WEB_URL_HOME, 0, 0));
        configMap.put(KEY_WEB_URL_INFO, new ConfigItem(KEY_WEB_URL_INFO, DEFAULT_WEB_URL_INFO, 0, 0));
        
        configMap.put(KEY_INFORMATIION_SOURCE_URL, new ConfigItem(KEY_INFORMATIION_SOURCE_URL, DEFAULT_INFORMATIION_SOURCE_URL, 0, 0));
        
        configMap.put(KEY_SHOW_TYPE_HOME, new ConfigItem(KEY_SHOW_TYPE_HOME, String.valueOf(VALUE_SHOW_TYPE_NORMAL), 0, 0));
        configMap.put(KEY_SHOW_TYPE_INFO, new ConfigItem(KEY_SHOW_TYPE_INFO, String.valueOf(VALUE_SHOW_TYPE_NORMAL), 0, 0));
        
        configMap.put(KEY_WEB_SERVER_ADDRS, new ConfigItem(KEY_WEB_SERVER_ADDRS, DEFAULT_WEB_SERVER_ADDRS, 0, 0));
        configMap.put(KEY_WEB_EVALUATION_URL, new ConfigItem(KEY_WEB_EVALUATION_URL, "", 0, 0));
        configMap.put(KEY_WEB_NATIVE_ADVERTISEMENT, new ConfigItem(KEY_WEB_NATIVE_ADVERTISEMENT, DEFAULT_WEB_URL_ADVERTISEMENT, 0, 0));
        configMap.put(KEY_GET_CURRENT_TIME_URL, new ConfigItem(KEY_GET_CURRENT_TIME_URL, null, 0, 0));
        
        configMap.put(KEY_APP_TYPE, new ConfigItem(KEY_APP_TYPE, APP_TYPE_TZYJ, 0, 0));
        configMap.put(KEY_TRADE_SITE, new ConfigItem(KEY_TRADE_SITE, VALUE_FALSE, 0, 0));
        configMap.put(KEY_QUOTE_SITE, new ConfigItem(KEY_QUOTE_SITE, VALUE_FALSE, 0, 0));
        configMap.put(KEY_SPECIAL_BLOCK_SH_S, new ConfigItem(KEY_SPECIAL_BLOCK_SH_S, DEFAULT_SPECIAL_BLOCK_TIP, 0, 0));
        configMap.put(KEY_SPECIAL_BLOCK_SH_Z, new ConfigItem(KEY_SPECIAL_BLOCK_SH_Z, DEFAULT_SPECIAL_BLOCK_TIP, 0, 0));
        configMap.put(KEY_SPECIAL_BLOCK_SZ_S, new ConfigItem(KEY_SPECIAL_BLOCK_SZ_S, DEFAULT_SPECIAL_BLOCK_TIP, 0, 0));
        configMap.put(KEY_SPECIAL_BLOCK_SZ_Z, new ConfigItem(KEY_SPECIAL_BLOCK_SZ_Z, DEFAULT_SPECIAL_BLOCK_TIP, 0, 0));
        configMap.put(KEY_MARGIN_CREDIT_DEBT_ISHISTORY, new ConfigItem(KEY_MARGIN_CREDIT_DEBT_ISHISTORY, VALUE_TRUE, 0, 0));
        configMap.put(KEY_MARGIN_FINISH_CONTRACT_ISHISTORY, new ConfigItem(KEY_MARGIN_FINISH_CONTRACT_ISHISTORY, VALUE_FALSE, 0, 0));
        
        configMap.put(KEY_QUOTE_INIT_DATE, new ConfigItem(KEY_QUOTE_INIT_DATE, null, 0, 0));
        configMap.put(KEY_QUOTE_INIT_DATA, new ConfigItem(KEY_QUOTE_INIT_DATA, null, 0, 0));
        
        configMap.put(KEY_DTK_HEARTBEAT_TIME, new ConfigItem(KEY_DTK_HEARTBEAT_TIME, DEFAULT_DTK_HEARTBEAT_TIME, 0, 0));
        
        configMap.put(KEY_FILE_GOLDEN_IDEA, new ConfigItem(KEY_FILE_GOLDEN_IDEA, null, 0, 0));
        configMap.put(KEY_MARGIN_RATE_CHARGE, new ConfigItem(KEY_MARGIN_RATE_CHARGE, VALUE_TRUE, 0, 0));
        configMap.put(KEY_HK_AISLE_TRADE_OVERNIGHT_INCREASE_ENABLE, new ConfigItem(KEY_HK_AISLE_TRADE_OVERNIGHT_INCREASE_ENABLE, VALUE_FALSE, 0, 0));
        configMap.put(KEY_PRODUCT_FUND_TYPE, new ConfigItem(KEY_PRODUCT_FUND_TYPE, DEFAULT_PRODUCT_FUND_TYPE, 0, 1));
        configMap.put(KEY_PRODUCT_FINANCE_TYPE, new ConfigItem(KEY_PRODUCT_FINANCE_TYPE, DEFAULT_PRODUCT_FINANCE_TYPE, 0, 1));
        configMap.put(KEY_URL_CPSC_HOME_FILE, new ConfigItem(KEY_URL_CPSC_HOME_FILE, null, 0, 0));
        configMap.put(KEY_PRODUCT_MALL_MODE, new ConfigItem(KEY_PRODUCT_MALL_MODE, DEFAULT_PRODUCT_MALL_MODE, 0, 0));
        
        configMap.put(KEY_URL_QYH_SHBANK_FUND, new ConfigItem(KEY_URL_QYH_SHBANK_FUND, null, 0, 0));
        configMap.put(KEY_APP_URL_SHBANK, new ConfigItem(KEY_APP_URL_SHBANK, null, 0, 0));
        configMap.put(KEY_SOFTKEYBOARD_TYPE, new ConfigItem(KEY_SOFTKEYBOARD_TYPE, DEFAULT_SOFTKEYBOARD_TYPE, 0, 0));
        configMap.put(KEY_DTK_LOG_PACKET_DEBUG, new ConfigItem(KEY_DTK_LOG_PACKET_DEBUG, VALUE_FALSE, 0, 0));
        configMap.put(KEY_TRADE_THIRDMARKET_QUOTE_SEARCH, new ConfigItem(KEY_TRADE_THIRDMARKET_QUOTE_SEARCH, VALUE_TRADE_THIRDMARKET_QUOTE_SEARCH, 0, 0));
        configMap.put(KEY_NEED_SYSTEM_KEYBOARD, new ConfigItem(KEY_NEED_SYSTEM_KEYBOARD, DEFAULT_NEED_SYSTEM_KEYBOAR, 0, 0));
        configMap.put(KEY_IS_SHOW_QUOTE_CROSS_SCREEN, new ConfigItem(KEY_IS_SHOW_QUOTE_CROSS_SCREEN, DEFAULT_IS_SHOW_QUOTE_CROSS_SCREEN, 0, 1));
        
        configMap.put(KEY_HOST_WHITE_ADDRESS, new ConfigItem(KEY_HOST_WHITE_ADDRESS, "", 0, 0));
        configMap.put(KEY_SYNC_MY_STOCK, new ConfigItem(KEY_SYNC_MY_STOCK, "", 0, 0));
        
        configMap.put(KEY_PRE_STOCK_PRICE_URL, new ConfigItem(KEY_PRE_STOCK_PRICE_URL, DEFAULT_PRE_STOCK_PRICE_URL, 0, 0));
    }
    
    /**
     * 从配置文件中读Config到configMap中
     */
    private void loadConfig() {
        // Reads the bundled properties stream. If opening or loading fails, the exception is
        // printed and p stays empty, so every item keeps its default.
        InputStream is = null;
        Properties p = new Properties();
        try {
            is = FileUtils.getWinnerConfig(context);
            p.load(is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        
        String key;
        String value;
        // Only keys already in configMap are copied, so an unknown property is ignored.
        // Properties.load decodes bytes as ISO 8859-1, so re-encoding each value to ISO8859-1
        // bytes and decoding them as UTF-8 recovers text written in UTF-8.
        Enumeration<Object> keyEnum = p.keys();
        while (keyEnum.hasMoreElements()) {
            key = (String) keyEnum.nextElement();
            if (configMap.containsKey(key)) {
                try {
                    value = new String(p.getProperty(key.trim()).getBytes("ISO8859-1"), "UTF-8");
                    configMap.get(key).setLocalConfig(value.trim());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        
        //手机imei
        try {
            // getDeviceId can throw when the permission is missing; any exception here is
            // swallowed and phone_imei keeps its null default.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephonyManager.getDeviceId();
            if (imei != null && imei.length() > 0) {
                configMap.get("phone_imei").setLocalConfig(imei);
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * User values read here go in through setUserConfig. receiveData calls this again after
     * writing server rows to the database, which is how those rows reach memory.
     */
    public void loadUserConfig() { //从Android SharePreferences和数据库中读用户级别的配置
        //从Android SharePreferences中读用户级别的配置
        ShPrefUtils shprefUtils = ShPrefUtils.getInstance(context);
        String key, value;
        // SharedPreferences entries come first. A key held in both SharedPreferences and the
        // database gets the database value, because that setUserConfig call comes later.
        Map<String, ?> allMap = shprefUtils.getAll();
        Iterator<String> iter = allMap.keySet().iterator();
        while (iter.hasNext()) {
            key = iter.next();
            if (configMap.containsKey(key)) {
                value = shprefUtils.get(key, null);
                
                if (value != null) {
                    if (withoutEnterHashMap.containsKey(key)) {
                        value = value.replace("\r", "");
                        value = value.replace("\n", "");
                    }
                    configMap.get(key).setUserConfig(value);
                }
            }
        }
        
        //从数据库中读用户级别的配置
        DBUtils dbUtils = DBUtils.getInstance(context);
        // Column 0 of each row is the key and column 1 the value. The count and column checks skip
        // the do-while on an empty table, and the cursor is closed in every non-null case.
        Cursor cursor = dbUtils.fetchAllData();
        if (cursor != null) {
            cursor.moveToFirst();
            if (cursor.getCount() > 0 && cursor.getColumnCount() > 0) {
                do {
                    key = cursor.getString(0);
                    if (configMap.containsKey(key)) {
                        value = cursor.getString(1);
                        
                        if (withoutEnterHashMap.containsKey(key)) {
                            value = value.replace("\r", "");
                            value = value.replace("\n", "");
                        }
                        configMap.get(key).setUserConfig(value);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }
    
    /**
     * 从cfg文件中读取配置
     */
    public void loadSDFile() {
        // Entries from the FileUtils file are applied last, so for a shared key its setUserConfig
        // call follows those from SharedPreferences and the database. Unlike loadUserConfig, it
        // does not strip CR/LF here; getConfig still strips them for the keys in
        // withoutEnterHashMap.
        Map<String, String> allMap = FileUtils.getInstance().getAll();
        Iterator<String> iter = allMap.keySet().iterator();
        String key;
        String value;
        while (iter.hasNext()) {
            key = iter.next();
            if (configMap.containsKey(key)) {
                value = allMap.get(key);
                if (value != null) {
                    configMap.get(key).setUserConfig(value);
                }
            }
        }
    }
    
    /**
     * 根据Key得到Value
     * 
     * @param key
     */
    public String getConfig(String key) {
        // The result is null when the key is not registered or its item yields null. For a
        // withoutEnterHashMap key, "a-1,\r\nb-2" comes back as "a-1,b-2".
        String value = null;
        ConfigItem item = configMap.get(key);
        if (item != null && item.getConfig() != null) {
            value = item.getConfig();
            if (withoutEnterHashMap.containsKey(key)) {
                value = value.replace("\r", "");
                value = value.replace("\n", "");
            }
        }
        return value;
    }
    
    public int getConfigInt(String key) {
        String str;
        
        // The six timing keys hold seconds and are returned in milliseconds, so "15" for
        // KEY_NETWORK_TIMEOUT gives 15000. Every other key is returned unscaled. The key must be
        // registered and have a non-null value, otherwise configMap.get or trim throws a
        // NullPointerException.
        int val = 1;
        if (key.equals(KEY_NETWORK_TIMEOUT) || key.equals(KEY_NETWORK_SSL_TIMEOUT)
                || key.equals(KEY_REFRESH_TIME) || key.equals(KEY_TRADE_TIME_INTERVAL)
                || key.equals(KEY_DTK_HEARTBEAT_TIME) || key.equals(KEY_MESSAGE_CENTER_T2HEART_TIME)) {
            val = 1000;
        }
        str = configMap.get(key).getConfig().trim();
        return Tool.stringToInt(str, 0) * val;
    }
    
    public boolean getConfigBoolean(String key) {
        boolean result = false;
        
        // Boolean.parseBoolean returns true only for "true" in any letter case, so "1", "Y" or "N"
        // all read as false. As in getConfigInt, an unregistered key or a null value makes this
        // line throw before the null check is reached.
        String value = configMap.get(key).getConfig().trim();
        if (value == null) {
            result = false;
        } else {
            result = Boolean.parseBoolean(value);
        }
        return result;
    }
    
    /**
     * 设置key的value
     * 
     * @param key
     * @param value
     */
    public void setConfig(String key, String value) {
        // A null key or one not registered in initConfig is ignored, with no error and nothing
        // stored.
        if (key != null) {
            if (configMap.containsKey(key)) {
                ConfigItem item = configMap.get(key);
                item.setUserConfig(value);
                
                // A getSave value of 0 upserts the value into the database table and 1 writes it
                // to SharedPreferences; getCycle 1 also writes it to the FileUtils file and
                // commits at once. Any other value skips that store, so the change then lives only
                // in memory.
                if (item.getSave() == 0) {
                    DBUtils dbUtils = DBUtils.getInstance(context);
                    updateData(dbUtils, item.getName(), item.getUserConfig(), "");
                } else if (item.getSave() == 1) {
                    ShPrefUtils.getInstance(context).put(item.getName(), item.getUserConfig());
                }
                
                if (item.getCycle() == 1) {
                    FileUtils fileUtils = FileUtils.getInstance();
                    fileUtils.write(item.getName(), item.getUserConfig());
                    fileUtils.commit();
                }
            }
        }
    }
    
    /**
     * Writes every item that has a user value with the same routing as setConfig. Items whose user
     * value is null are skipped, and the FileUtils file is committed only once, after the loop.
     */
    public void saveConfig() {
        DBUtils dbUtils = DBUtils.getInstance(context);
        ShPrefUtils shPrefUtils = ShPrefUtils.getInstance(context);
        FileUtils fileUtils = FileUtils.getInstance();
        Iterator<ConfigItem> iter = configMap.values().iterator();
        ConfigItem item;
        while (iter.hasNext()) {
            item = iter.next();
            if (item.getUserConfig() != null) {
                if (item.getSave() == 0) {
                    updateData(dbUtils, item.getName(), item.getUserConfig(), "");
                } else if (item.getSave() == 1) {
                    shPrefUtils.put(item.getName(), item.getUserConfig());
                }
                
                if (item.getCycle() == 1) {
                    fileUtils.write(item.getName(), item.getUserConfig());
                }
            }
        }
        fileUtils.commit();
    }
    
    /**
     * The two version strings are read from the database by function number. req goes into the
     * normal request, while sys is sent in both branches.
     */
    public void requestParamUpdate(Handler mHandler) {
        /* macs参数 */
        String req = DBUtils.getInstance(context).getVersionFunction(3);
        String sys = DBUtils.getInstance(context).getVersionFunction(4);
        
        /* 根据APP类型选择交易服务器类型：s 股票；f 期货 */
        String client = "";
        // Builds the client type from the app type: "stock" adds s and "future" adds f. For
        // example, "stock_future" gives "sf", and a type with neither falls back to "s".
        String types = WinnerApplication.getInstance().getRequirmentConfig().getAppType();
        if (types.indexOf("stock") != -1) {
            client += "s";
        }
        if (types.indexOf("future") != -1) {
            client += "f";
        }
        if (client.length() == 0) {
            client = "s";
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // On the first run the stored version is "0". When compareVersion returns a positive
        // value, DEFAULT_VERSION is saved and zeros are sent in place of the stored parameter
        // versions; otherwise the current KEY_VERSION_CONFIG value and req are sent.
        String lastVersion = prefs.getString("clientversion", "0");
        if (Tool.compareVersion(DEFAULT_VERSION, lastVersion) > 0) {
            prefs.edit().putString("clientversion", DEFAULT_VERSION).commit();
            RequestAPI.requestParamUpdateWithIP("0", "0", sys, client, mHandler);
        } else {
            String version = this.getConfig(ParamConfig.KEY_VERSION_CONFIG);
            RequestAPI.requestParamUpdateWithIP(version, req, sys, client, mHandler);
        }
    }
    
    public void receiveData(INetworkEvent event) {
        // For function 204, the version is taken from the first row whose version field is not
        // empty, and the loop stops there.
        if (204 == event.getFunctionId()) { //版本号更新
            MacsQueryVersionPacket macsQueryVersionPacket = new MacsQueryVersionPacket(event.getMessageBody());
            
            String macsVersion;
            macsQueryVersionPacket.beforeFirst();
            while (macsQueryVersionPacket.nextRow()) {
                macsVersion = macsQueryVersionPacket.getDataset().getString("version");
                if (macsVersion != null && macsVersion.length() > 0) {
                    this.setConfig(ParamConfig.KEY_VERSION_SERVER, macsVersion);
                    break;
                }
            }
            return;
        }
        
        // For function 300, rows are written straight to the database, not to configMap;
        // loadUserConfig near the end brings them into memory. Keys are trimmed and lower-cased
        // before matching and storing.
        if (300 == event.getFunctionId()) {//普通参数和功能参数更新
            isParamConfigUpdate = true;
            
            MacsParamUpdatePacket ansParamUpdatePacket = new MacsParamUpdatePacket(event.getMessageBody());
            ansParamUpdatePacket.beforeFirst();
            
            final DBUtils dbUtils = DBUtils.getInstance(context);
            String key;
            long group;
            ArrayList<Runnable> laterRunnableList = new ArrayList<Runnable>();
            
            boolean need = false;
            
            while (ansParamUpdatePacket.nextRow()) {
                group = ansParamUpdatePacket.getGroup();
                if (group == 1) {
                    key = ansParamUpdatePacket.getKey().trim().toLowerCase();
                    // Version rows are held back in laterRunnableList so the stored version
                    // changes only after every other row of this reply has been written.
                    if (ParamConfig.KEY_VERSION_CONFIG.equals(key)) { //version放到最后更新
                        final String value = ansParamUpdatePacket.getValue();
                        laterRunnableList.add(new Runnable() {
                            @Override
                            public void run() {
                                updateData(dbUtils, ParamConfig.KEY_VERSION_CONFIG, value, "");
                            }
                        });
                        continue;
                    }
                    updateData(dbUtils, key, ansParamUpdatePacket.getValue(), "");
                } else if (group == 2) {
                    key = ansParamUpdatePacket.getKey().trim().toLowerCase();
                    // A group 2 version row is stored under KEY_VERSION_SITE, not
                    // KEY_VERSION_CONFIG. Because there is no continue here, the site-key check
                    // below also runs, but "version" never matches it.
                    if (ParamConfig.KEY_VERSION_CONFIG.equals(key)) { //站点version放到最后更新
                        final String value = ansParamUpdatePacket.getValue();
                        laterRunnableList.add(new Runnable() {
                            @Override
                            public void run() {
                                updateData(dbUtils, ParamConfig.KEY_VERSION_SITE, value, "");
                            }
                        });
                    } else {
                        updateData(dbUtils, key, ansParamUpdatePacket.getValue(), "");
                    }
                    //site地址更新后， 重置本地维护的地址
                    if (key.equals(ParamConfig.KEY_SITE_CM)
                            || key.equals(ParamConfig.KEY_SITE_CT)
                            || key.equals(ParamConfig.KEY_SITE_UN)) {
                        need = true;
                    }
                } else if (group == 3) {
                    key = ansParamUpdatePacket.getKey().trim().toLowerCase();
                    // startsWith means any group 3 key beginning with "version" is deferred and
                    // stored with the f_id KEY_VERSION_CONFIG. That deferred row passes the row's
                    // value as the enable argument, while other rows pass getEnable.
                    if (key.startsWith(ParamConfig.KEY_VERSION_CONFIG)) {
                        final int finalGroup = (int) group;
                        final String name = ansParamUpdatePacket.getShowName();
                        final String type = ansParamUpdatePacket.getType();
                        final String marketType = ansParamUpdatePacket.getMarketType();
                        final String value = ansParamUpdatePacket.getValue();
                        laterRunnableList.add(new Runnable() {
                            @Override
                            public void run() {
                                updateFunction(dbUtils, ParamConfig.KEY_VERSION_CONFIG, name, finalGroup, type, marketType, value);
                            }
                        });
                        continue;
                    }
                    updateFunction(dbUtils, key, ansParamUpdatePacket.getShowName(), (int) group, ansParamUpdatePacket.getType(), ansParamUpdatePacket.getMarketType(),
                            ansParamUpdatePacket.getEnable());
                }
            }
            
            //版本更新后，更新新版本的行情交易配置
            String urlTradeFuncCfg = dbUtils.getContent(ParamConfig.KEY_TRADE_FUNCTION_CONFIG);
            if (!TextUtils.isEmpty(urlTradeFuncCfg)) {
                RequestAPI.requestLoadTradeCoifg(urlTradeFuncCfg, mHandler);
            }
        
            String urlQuoteItem = dbUtils.getContent(ParamConfig.KEY_URL_QUOTE_MOREITEM_CONFIG);
            if (!TextUtils.isEmpty(urlQuoteItem)) {
                RequestAPI.requestLoadTradeCoifg(urlQuoteItem, mHandler);
            } else {
                WinnerApplication.getInstance().initQuoteCofig();
            }
            
            // 初始化首页下载地址
            String url = dbUtils.getContent(ParamConfig.KEY_URL_CPSC_HOME_FILE);
            if (!TextUtils.isEmpty(url)) {
                WinnerApplication.getInstance().setHomeDownLoad(false);
            }
            
            // The deferred version writes run here, after the configuration downloads have been
            // requested but before the site refresh and the memory reload.
            for (Runnable runnable : laterRunnableList) {
                runnable.run();
            }
            
            //同步更新完参数后， 更新下次服务地址
            if (need) {
                SiteOffer.getInstance().updateAddrNextTime();
            }

            
            //更新内存值
            loadUserConfig();
            
            WinnerApplication.getInstance().getRequirmentConfig().loadRequirmentUpdate();
            WinnerApplication.getInstance().getTradeConfig().loadTradeConfig();
        }
    }
    
    /**
     * 插入或更新数据
     */
    private void updateData(DBUtils dbUtils, String key, String value, String other) {
        // This is an upsert: a row is inserted when getContent returns null for the key and
        // updated otherwise. A key whose stored content reads as null is therefore inserted again,
        // not updated.
        if (dbUtils.getContent(key) == null) {
            dbUtils.insertData(key, value, other);
        } else {
            dbUtils.updateData(key, value, other);
        }
    }
    
    /**
     * Same upsert pattern for function rows, keyed by f_id, group and type together, so the same
     * f_id with a different type gets a separate row.
     */
    private void updateFunction(DBUtils dbUtils, String f_id, String name, int group, String type, String market, String enable) {
        if (dbUtils.getFunction(f_id, group, type) == null) {
            dbUtils.insertFunction(f_id, group, name, type, market, enable);
        } else {
            dbUtils.updateFunction(f_id, group, name, type, market, enable);
        }
    }
    
    /**
     * Only keys present in SharedPreferences lose their user value in memory, and that includes
     * values that came from the database or the file for the same key. Then all SharedPreferences
     * entries are removed, including keys this class does not know.
     */
    public void clearUserInfo() {
        ShPrefUtils shprefUtils = ShPrefUtils.getInstance(context);
        Map<String, ?> allMap = shprefUtils.getAll();
        Iterator<String> iter = allMap.keySet().iterator();
        String key;
        while (iter.hasNext()) {
            key = iter.next();
            if (configMap.containsKey(key)) {
                configMap.get(key).setUserConfig(null);
            }
        }
        
        shprefUtils.clear();
    }
    
    /**
     * 重置参数配置
     */
    public void reset() {
        // Only storage is wiped; configMap keeps the values already loaded until init or
        // loadUserConfig runs again.
        DBUtils.getInstance(context).deleteAllData();
        ShPrefUtils.getInstance(context).clear();
        WinnerApplication.getInstance().getRuntimeConfig().setConfig("use_macs_mystocks", ParamConfig.VALUE_TRUE);
    }
    
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates this
     * ParamConfig, so handleMessage runs on that thread, and that thread must have a Looper.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj != null) {
                if (msg.obj instanceof INetworkEvent) {
                    INetworkEvent event = (INetworkEvent) msg.obj;
                    // A 5006 reply is only parsed to log the number of markets, and nothing is
                    // stored. The separate if means the later checks are still evaluated for the
                    // same event.
                    if (event.getFunctionId() == 5006) {
                        QuoteSimpleInitPacket quoteSimpleInitPacket = new QuoteSimpleInitPacket(event.getMessageBody());
                        LogUtils.i("初始化 市场数量", quoteSimpleInitPacket.getSecuMarketList().size() + "");
                    }
                    if (event.getFunctionId() == 300
                            || 204 == event.getFunctionId()) {
                        receiveData(event);
                    } else if (event.getFunctionId() == 303) {
                        MacsFileDownPacket fileInfoPacket = new MacsFileDownPacket(event.getMessageBody());
                        DBUtils dbUtils = DBUtils.getInstance(context);
                        // The downloaded file is matched by comparing its name with the stored URL
                        // value. Its content then replaces KEY_TRADE_CONFIG_STR and the URL row is
                        // deleted, so a later receiveData requests it again only if a new
                        // parameter reply writes that URL back. Empty content is ignored and
                        // leaves the old configuration in place.
                        if (fileInfoPacket.getFileName().equals(dbUtils.getContent(ParamConfig.KEY_TRADE_FUNCTION_CONFIG))) {
                            String fileString = fileInfoPacket.getFileContent();
                            if (!Tool.isEmpty(fileString)) {
                                System.out.println(fileString);
                                //删除以前保存的
                                dbUtils.deleteData(ParamConfig.KEY_TRADE_FUNCTION_CONFIG);
                                //,保存服务器下来的配置
                                updateData(dbUtils, ParamConfig.KEY_TRADE_CONFIG_STR, fileString, "");
                                //刷新修改过的环境
                                WinnerApplication.getInstance().tradeSysConfig = null;
                                WinnerApplication.getInstance().initTradeSysConfig();
                            }
                            
                        } else if (fileInfoPacket.getFileName().equals(dbUtils.getContent(ParamConfig.KEY_URL_QUOTE_MOREITEM_CONFIG))) {
                            //取值
                            String fileString = fileInfoPacket.getFileContent();
                            //删除以前的历史数据
                            dbUtils.deleteData(ParamConfig.KEY_URL_QUOTE_MOREITEM_CONFIG);
                            //更新为新数据
                            updateData(dbUtils, ParamConfig.KEY_QUOTE_CONFIG_STR, fileString, "");
                            WinnerApplication.getInstance().initQuoteCofig();
                        }
                        
                    }
                }
            }
            
        }
    };
}
