/*
 * Holds fixed string keys that name the server URL settings.
 */
package com.bridelia.network.lib.util;

public class BrideliaConstants {
    /**
     * These are compile-time constants, so the compiler copies each value into the code that uses
     * it. Changing a value therefore needs those callers to be recompiled as well.
     */
    public static final String API_SERCURITY_SERVER = "httpsUrl";
    public static final String API_SERVER = "getInfoUrl";
    public static final String GET_URL_FOR_STOCK = "getUrlForStock";
    public static final String GET_URL_FOR_RESOURCE = "getResourceUrl";
    public static final String GET_URL_FOR_DEAL = "getUrlForDeal";
    public static final String GET_URL_FOR_TARGET = "getUrlForTarget";
    public static final String GET_URL_FOR_PUBLIC = "getUrlForPublic";
    public static final String GET_URL_FOR_JPUSH = "getUrlForJPush";
    public static final String GET_URL_FOR_APP = "getUrlForApp";
}
