package com.bridelia.common;

/**
 * Holder for constants only. The private constructor prevents instances.
 */
public final class BrideliaAppConstants {



    public static final String BRIDELIA_DEAL_LIB = "bridelia_deal_lib";
    public static final String INTENT = "intent";


    public static final int START_FOR_GOTO_DEAL_FRAGMENT = 202;

    public static final String SESSION_INVALID_CHINESE = "会话超时,请重新登陆"; // 会话过期的中文提示
    public static final String SESSION_INVALID_ENGLISH = "session id not found"; // 会话过期的英文提示

    public static final String PRODUCT_ID = "CP140813001";

    /**
     * Keys that name the URL lookups. Each GET_URL_FOR_* key pairs with a matching *Value field in
     * BrideliaAppSingleValueModel. GET_URL_FOR_RESOURCE does not follow the naming pattern, since its
     * value is "getResourceUrl".
     */
    public static final String OPEN_ACCOUNT = "openAccount";

    public static final String GET_URL_FOR_APP = "getUrlForApp";

    public static final String GET_URL_FOR_DEAL = "getUrlForDeal";

    public static final String GET_URL_FOR_PUBLIC = "getUrlForPublic";

    public static final String GET_URL_FOR_JPUSH = "getUrlForJPush";

    public static final String GET_URL_FOR_STOCK = "getUrlForStock";

    public static final String GET_URL_FOR_TARGET = "getUrlForTarget";

    public static final String GET_URL_FOR_RESOURCE = "getResourceUrl";

    private BrideliaAppConstants() {

    }
}
