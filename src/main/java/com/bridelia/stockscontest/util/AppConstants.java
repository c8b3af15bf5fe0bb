/*
 * Holds the app's fixed values: lookup keys for server addresses and user fields, trade cost
 * rates, input length limits, share texts and int request codes for starting screens. The rates
 * are fractions of the trade value, so on a trade worth 10000, FEE_RATE gives 0.2, STAMP_DUTY_RATE
 * gives 10 and COMMISSION_RATE gives 5. Passwords must be 6 to 8 characters long and mobile
 * numbers 11 digits. The class holds no state or logic.
 */
package com.bridelia.stockscontest.util;

import com.bridelia.common.BrideliaAppSingleValueModel;

/**
 * app里使用的不能改变的常量
 */
public final class AppConstants {

    /**
     * These are keys, not addresses: each names the field under which one service area's server
     * address is read, as the comments beside them say.
     */
    public static final String API_SERCURITY_SERVER = "httpsUrl"; // 信息中读取IP的标志
    public static final String API_SERVER = "getInfoUrl"; // 信息中读取IP的标志
    public static final String GET_URL_FOR_DEAL = "getUrlForDeal"; // 交易IP标志
    public static final String GET_URL_FOR_STOCK = "getUrlForStock"; // 行情IP标志
    public static final String GET_URL_FOR_TARGET = "getUrlForTarget"; // 猜盘IP标志
    public static final String GET_URL_FOR_APP = "getUrlForApp";  //我的 页面IP标志
    public static final String GET_URL_FOR_PUBLIC = "getUrlForPublic";  //公共IP 标志
    public static final String GET_URL_FOR_RESOURCE = "getResourceUrl";  //静态资源IP 标志
    public static final String GET_URL_FOR_JPUSH = "getUrlForJPush";  //Jpush IP 标志
    public static final String SHARE_CONFIG = "STOCK_MASTER_DATA";
    //二级简历URL,用于获取缓存数据
    public static final String INTRODUCE = "introduce";
    /**
     * Field names of the user profile data, such as the account, its Weibo link and a description.
     */
    public static final String INVESTMENT_TYPE = "investmentType";
    public static final String ACCOUNT_NAME = "accountName";
    public static final String WEIBO_NAME = "weiboName";
    public static final String WEIBO_ID = "weiboId";
    public static final String USER_DESC = "desc";
    /**
     * Keys for the buy and sell lists.
     */
    public static final String LIST_BUY = "buy";
    public static final String LIST_SELL = "sell";
    public static final String ACCOUNT_ID = "accountId";
    public static final String ACCOUNT_PRO = "accountPro";
    public static final String USER_ID = "userId";
    public static final String USER_NICKNAME = "userNickName";
    //Jpusn标志位
    public static final String INESTMENT_FLAG = "InestementFlag";
    public static final String PRICE_OF_FOLLOWED = "PriceOfFollowed";
    public static final String PRODUCT_ID = "CP150114001";
    /**
     * Index 0 is taking a photo and index 1 is picking from the album.
     */
    public static final String[] PHOTO_SELECTOR_ITEMS = new String[] {"拍照", "从相册选择", };
    /** 手机号长度 */
    public static final int MOBILE_LEN = 11;
    /** 密码 最小长度*/
    public static final int PASSWORD_MIN_LEN = 6;
    /** 密码 最大长度*/
    public static final int PASSWORD_MAX_LEN = 8;
    /**
     * 手续费
     */
    public static final double FEE_RATE = 0.00002;
    /**
     * 印花税
     */
    public static final double STAMP_DUTY_RATE = 0.001;
    /**
     * 佣金
     */
    public static final double COMMISSION_RATE = 0.0005;
    /**
     * 分享的内容
     */
    public static final String SHARE_CONTENT = "浓情感恩节，股票跟头王携手58到家，派送100元大礼包！";
    /**
     * 分享给朋友圈 内容
     */
    public static final String SHARE_TITLE_CIRCLE = "浓情感恩节，股票跟头王携手58到家，派送100元大礼包！";
    /**
     * 分享的 标题
     */
    public static final String SHARE_TITLE = "";
    /**
     * 分享的 图标地址
     */
    public static final String SHARE_IMAGES = "http://www.share-logo.example/r/common/images/logo_200px.png";

    /**
     * Built once, when AppConstants is first loaded, from the value of getUrlForAppValue at that
     * moment; a later change to that value does not update this URL, and if it is still null then,
     * the text "null" starts the URL.
     */
    public static final String SHARE_TARGET_URL = BrideliaAppSingleValueModel.instance().getUrlForAppValue + "/r/common/zt2015/phone_gtwGNJ_down.html";

    /** 选择 自选 返回投资经理 */
    public static final int START_FOR_NOT_SELF_SELECTION = 1;
    /** 选择 投资经理 返回投资经理 */
    public static final int START_FOR_NOT_USER_ACTIVITY = 5;
    /** 选择 讨论主题 返回投资经理*/
    public static final int START_FOR_NOT_DISCUSS_ACTIVITY = 6;
    /** 选择搜索 */
    public static final int START_FOR_NOT_SEARCH_ACTIVITY = 7;
    /** 选择  消息点开 主页*/
    public static final int START_FOR_NOT_SMS_MAIN_ACTIVITY = 8;

    /** 修改 投资收益*/
    public static final int START_FOR_USER_EARNING_ACTIVITY = 201;
    /** 您还没有交易账号,请去开户*/
    public static final int START_FOR_GOTO_DEAL_FRAGMENT = 202;
    

    /**
     * Unlike the int request codes around it, this is a string key.
     */
    public static final String ADVERTISE_CLOSE = "ADVERTISE_CLOSE";
    /**
     * 不向调用应用返回回调
     */
    public static final int START_FOR_NOT_RESULT = 0;
    /**
     * 开通/修改用户的模拟账号时
     */
    public static final int START_FOR_USER_FRAGMENT = 1;


    /**
     * The private constructor keeps the class as a holder of constants that is never instantiated.
     */
    private AppConstants() {
    }
}
