/*
 * Collects identifier strings for the app's configurable addresses, one per feature such as
 * payment, unified login, news, K-line pages and options, plus one boolean feature switch. The
 * values are short identifiers, not addresses. Every identifier here is distinct, so no two
 * features share an entry.
 */
package com.wellebex.common.constant;

/**
 *
 * 定义常量值
 */
public class ConstantValue {

    /**
     * Being final and set to true, every check on this flag takes the same branch; changing that
     * behaviour means editing this value.
     */
    public static final boolean IS_HS_UNPOPULARIZE_FUNCTION = true;//是否是推广定制功能

    public static final String WX_PREPAY_SERVER_URL = "wx_prepay_server";             //微信支付接口地址

    public static final String UC_DOMAIN_URL = "uc_domain_url";            //统一登录域名

    public static final String UC_SERVER_URL = "uc_server_url";             //统一登录接口地址

    public static final String UC_ADVISER_LIST_URL = "uc_adviser_list_url";             //投顾列表地址
    /**
     * USER_IM_URL, STOCK_YINGKUI_URL and ACCOUNT_ANALYSIS_URL carry the same comment but name
     * three different identifiers, "uc_account_analyse_url", "account_analyse_url" and
     * "account_analysis_url", so swapping one for another reaches a different entry.
     */
    public static final String USER_IM_URL = "uc_account_analyse_url"; //收益分析
    public static final String STOCK_YINGKUI_URL = "account_analyse_url"; //收益分析
    public static final String STOCK_SCHOOL_URL = "stock_school_url"; /*股市学堂*/
    public static final String STOCK_SHANGCHENG_URL = "store_list_url"; /*商城*/
    public static final String NEW_STOCK_CALENDAR_URL = "new_stock_calendar_url"; //大数据--》打新股日历
    public static final String ECONOMIC_CALENDAR_URL = "economic_calendar_url";     //大数据--》经济日历



    public static final String ISEE_RECOMMEND_ASSEMBLY_URL = "isee_recommend_assembly_url";     //推荐组件地址

    /**
     * Not every identifier ends in _url: this one, "wx_prepay_server", PRODUCT_INFO,
     * BUSINESS_PROCESSING, the two UPADV entries and the two OPTION entries do not, so copy values
     * from here rather than rebuilding them from the constant name.
     */
    public static final String MY_FINANCEING_DETAIL = "my_financing_detail";
    public static final String UPUSH_MSGCENTER_URL = "upush_msgcenter_url";


    public static final String APP_INTEGRATION_URL = "app_integration_url";     //营业部，微信公众号等应用一体化



    public static final String HT_SELECT_DATA_STOCK_URL = "ht_select_data_stock_url";

    public static final String HT_USER_COMMUNICATION_URL = "user_communication_url"; //用户交互地址


    public static final String SELECT_STOCK_URL = "select_stock_url";  //股币精选

    public static final String PRODUCT_INFO_URL = "product_info";     //产品信息

    public static final String BUSINESS_PROCESSING = "business_processing";     //业务办理

    public static final String ACCOUNT_ANALYSIS_URL = "account_analysis_url"; //收益分析
    /**
     * Several HT_ names drop that prefix in their values, such as "message_server_url", while
     * HT_SELECT_DATA_STOCK_URL and the two HT_WEB entries keep it.
     */
    public static final String HT_MESSAGE_SERVER_URL = "message_server_url"; //消息服务器地址
    public static final String HT_MESSAGE_QUOTE_URL = "message_quote_url"; //获取行情的url
    public static final String HT_WEB_PERSON_INFO_URL = "ht_web_person_info_url"; //公告、研报的url
    public static final String HT_WEB_MARKET_INFO_URL = "ht_web_market_info_url"; //固收市场的url

    public static final String SERVICE_IM_URL = "service_im_url";  //智能财顾服务链接
    public static final String SINGLE_STOCK_ANALYSE_URL = "single_stock_analyse_url"; /*智能财顾个股分析*/

    //新闻快讯链接
    public static final String NEWS_LIVE_URL = "news_live_url";
    public static final String NEWS_LIVE_MARQUEE_URL = "news_live_marquee_url";

    //daily_checking_url 每日比价
    public static final String DAILY_CHECKING_URL = "daily_checking_url";

    public static final String HOME_AUDIO_NEWS_URL = "home_audio_news_url"; //音频新闻首页

    public static final String UPADV_HOME_VIEW_URL = "upadv_home_view";          //专家观点首页
    public static final String UPADV_HOME_LIVE_URL = "upadv_home_live";          //直播间首页
    /**
     * From here to the end the fields are not final, so any code can reassign them at runtime, and
     * they cannot serve as case labels in a switch.
     */
    public static String F10TAG = "f10_url";                /*F10获取地址*/

    public static String CAPITALTAG = "capital_url";/*资金流向*/

    /**
     * 情报
     */
    public static String STOCKINFOTAG = "stock_info_url"; /**个股情报*/

    public static String MYSTOCKNEWS = "mystock_url";

    public static String HOMENEWSTIP="home_news_tip_url";//获取快速滚动的标题

    public static String WEBINFOURL="web_info_url";//获取公告、资讯、客户服务

    public static String PARTNERINFOTAG="shareholder_info_url"; /**十大股东*/

    public static String MARKETINFOTAG="market_info_url"; /*市场动态*/

    public static String NEWRESEARCHREPORT = "new_stock_info_url";



    public static String GLOBAL_INDEX_URL="global_index_url"; /*国际指数*/

    public static String KCB_STOCK_URL="kcb_stock_url"; /*科创板*/

    //K线页面相关地址


    public static String MARKET_SIMILAR_K_URL="market_similar_k_url"; /*穿越历史*/
    public static String MARKET_CYQ_URL="market_cyq_url";
    public static String MARKET_WINNER_URL="market_winner_url";

    public static String STOCK_DETAIL_SHARE_URL="stock_detail_share_url"; /*股票详情分享*/

    public static String INTELLIGENT_CHAT_URL="intelligent_chat_url"; /*智能对话*/

    public static String OPTION_INFO="option_info"; /*期权资讯*/

    public static String OPTION_F10 = "option_f10";         //期权F10
}
