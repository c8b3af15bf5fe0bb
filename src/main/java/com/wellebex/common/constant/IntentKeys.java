/*
 * Names the keys under which pages hand values to one another, such as titles, URLs, stock and
 * product details, login flags and coordinates, plus a broadcast key and one marker value. A
 * sender and a receiver must use the same constant, because keys match by exact, case-sensitive
 * string. Some similar names hold different strings: TRADE_TYPE is "tradeType" while
 * KEY_TRADE_TYPE is "trade_type", so a value put under one is not found under the other.
 */
package com.wellebex.common.constant;

/**
 *
 * 跳转页面相关参数key值定义
 */
public class IntentKeys {

    /**
     * The constant name is spelled KYE_IS_PBOX while its value is "is_pbox"; search by the value
     * when tracing where it is read.
     */
    public static final String KYE_IS_PBOX="is_pbox";//是否是盘口

    public static final String  VERIFY_NUM = "verify_num";  //是否验证

    public static final String INDEX = "index";

    public static final String CLIENT_ID = "client_id";

    public static final String TITLE_NAME = "title_name";

    public static final String PAGE_TITLE = "page_title";

    public static final String BYTE_DATA = "byte_data";         //极光推送等消息透传byte[]类型数据key值

    public static final String BYTE_DATA_TYPE = "byte_data_type";

    public static final String URL = "url";

    /**
     * The value is the upper-case name itself, unlike most keys here, so a lower-case spelling at
     * a call site will not match.
     */
    public static final String SHOW_TOKEN_ERROR = "SHOW_TOKEN_ERROR";

    public static final String STOCK_LIST = "stock_list";   //收藏的自选股列表

    /**
     * 交易相关新增key
     */
    public static final String PRODUCT_CODE = "product_code";

    /**
     * 交易相关新增key
     */
    public static final String TRADE_TYPE = "tradeType";

    public static final String SX_UPADV_LOGIN_TAG = "UPAdvTAG";

    public static final String SX_UPADV_LOGIN_TYPE = "UPAdvTYPE";

    public static final String KEY_SPLASH_AD_DATA = "splash_ad_data";

    public static final String KEY_SEQUENCE_ID = "sequence_id";

    public static final String KEY_OPTION = "option";

    public static final String PRODUCT_MORE_LIST_TYPE = "product_more_list_type";

    public static final String PRODUCT_DETAIL_TYPE = "product_detail_type";

    public static final String KEY_UPDOWN_TYPE = "updown_type";

    public static final String KEY_ADEQUACY = "adequacy";

    public static final String KEY_MARGIN = "margin";

    public static final String KEY_EXCHANGE_TYPE = "exchange_type";
    
    /**
     * 事件（债券、基金等）id
     */
    public static final String KEY_EVENT_ID = "event_id";

    /**
     * 返回结果，Bundle
     */
    public static final String KEY_FOR_RESULT = "for_result";

    public static final String KEY_TAB = "tab";

    /**
     * 登录参数，请求登录的界面名称
     */
    public static final String KEY_PAGE_CLASS_NAME = "page_class_name";

    /**
     * Paired with FORBID_UPDATE_TITLE_WITH_H5 below; they are separate keys, so setting one does
     * not set the other.
     */
    public static final String FEATURE_NO_TITLE = "no_title";
    /**
     * 强制无标题，在FEATURE_NO_TITLE加载报错之前会用到的字段
     */
    public static final String FORBID_UPDATE_TITLE_WITH_H5 = "forbid_update_title_with_h5";

    /**
     * The stored key is "FROM_WHERE" in upper case, not the snake-case form most keys here use.
     */
    public static final String FROM_WHERE = "FROM_WHERE";   //标记页面来自哪里：0:从行情进入，1:从交易进入


    public static final String PRODUCT_NAME = "product_name";   //产品名称
    public static final String MARKET_NAME = "market_name";   //市场名称
    public static final String MARKET_TYPE = "market_type";   //市场类型
    public static final String PRODUCT_ID = "product_id";   //产品id
    public static final String PRODUCT_COMPANY = "product_company";   //公司
    public static final String DAYSNAME = "daysname";   //期数
    public static final String ETC_CONTRACT = "etc_contract";   //是否etc签约
    public static final String IS_SHOW_COLLECTION_TITLE = "isShowCollectionTitle";   //是否展示收藏按钮标志位

    //H5页面跳转传递参数集合
    public static final String KEY_PROTOCOL_CONFIG = "protocol_config"; //协议配置列表
    public static final String KEY_CONTROL_WEB_TITLE = "control_web_title";   //是否控制H5页面的头标题
    public static final String KEY_IS_ACCOUNT_LOGIN = "is_account_login";   //是否账户登录来手机找回页面

    //登录界面参数key值
    public static final String FUNCTION_ID = "function_id";

    public static final String FILE_PATH = "file_path";

    /*股币精选提示跳转股币*/
    public static final String KEY_IS_ENCRYPT = "isEncrypt";//是否为密文
    /**
     * Unlike its neighbours this is a value, not a key: it is what is stored under KEY_IS_ENCRYPT
     * to mark the data as ciphertext, and it is the string "1", not the integer 1.
     */
    public static final String valeur_IS_ENCRYPT = "1";//密文标识
    public static final String NEXT_ACTIVITY_ID = "next_activity_id";//下一个界面id

    /*验证公共参数*/
    public static final String HELP_ACTIVITY_CONTEXT = "help_activity_context";//帮助类界面context
    public static final String MOBILE_TEL = "mobile_tel";//手机号
    public static final String KEY_REQUEST_CODE = "request_code";//请求界面code


    public static final String lat = "lat";//纬度
    public static final String lon = "lon";//经度
    public static final String coordinate_name = "coordinate_name";//位置

    public static final String KEY_MARKET_TITLE = "market_title";
    public static final String KEY_IPO_NEW_STOCK_PAGE_DATA_TYPE = "pageDataType";

    /**
     * 首页工作台icon数据key
     */
    public static final String KEY_HOME_ICON_DATA = "icon_home_data";

    /**
     * 首次机构是否来自手机找回页面
     */
    public static final String KEY_IS_DBW_BACK = "is_dbw_back";

    /**
     * 用来区分转入转出币的查询
     */
    public static final String KEY_TRADE_TYPE = "trade_type";

    /**
     * The mixed-case value "HLTBasicData", like "UPAdvTAG", "isShowCollectionTitle" and
     * "pageDataType", breaks the snake-case pattern, so copy the constant rather than retyping the
     * string.
     */
    public static final String KEY_HLTBASICDATA = "HLTBasicData";

    /** 日志 查询是否来自其它功能列表中快速跳转*/
    public static final String KEY_ADD_SEARCH_HIS = "add_search_his";

    /** 广播key */
    public static final String BROAD_HOME_ICON_JUMP = "com.wellebex.hsnet.maidanbao.local.homeiconjump";
    /** 是否是微信分享*/
    public static final String KEY_IS_WEIXIN_SHARE=  "is_weixin_share";

    /**
     * 股票详情页面传入股票
     */
    public static final String KEY_STOCK="stock";

    /**
     * Readers must use this constant: the stored key is "stcok_account", not the constant name in
     * lower case.
     */
    public static final String KEY_STOCK_ACCOUNT="stcok_account";

    /**
     * 打开PbltActivity的来源
     */
    public static final String FROM_ACTIVITY_ID = "from_activity_id";
    /**
     * Distinct from FROM_ACTIVITY_ID above: "activity_id" and "from_activity_id" are separate
     * keys, so a value put under one is not read through the other.
     */
    public static final String ACTIVITY_ID = "activity_id";

    /** 信用全成交 预热标示*/
    public static final String LIMIT_FROM_LOGINACTIVITY = "limit_from_loginactivity";
    public static final String LIMIT_TRADE_LOGIN_ABOUT = "limit_trade_login_about";

    /** 第三方token登录统一标示*/
    public static final String TRADE_LOGIN_CARD = "trade_login_card";

    /** My_holdWebFragment协议栈展示当前营业部*/
    public static final String ZHILIAO__TRADE_HOMEPOSITION = "trade_home_position";
    public static final String ONLY_TRADE_LOGIN = "only_trade_login";
    public static final String MY_STOCK_PID = "my_stock_pid";
    /**
     * MY_HOLD_PAGE and MY_HOLD_WEB differ only in their suffix, "my_hold_page" versus
     * "my_hold_web", and are separate keys.
     */
    public static final String MY_HOLD_PAGE = "my_hold_page";
    public static final String MY_HOLD_WEB = "my_hold_web";

    //协议跳转头部传递请求key值
    public static final String REMOVE_HEAD = "remove_head";

    //黄金交易决策信号跳转，拼接的状态
    public static final String GOLDEN_IDEA_SIGN_TYPE = "golden_idea_sign_type";

    //返回GETUI推送的数据
    public static final String GETUI_JY_PUSH_FOR_BACKGROUNND_DATA = "getui_jy_push_for_background";

}
