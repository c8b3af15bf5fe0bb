/*
 * Holds the application identifiers of three sharing channels as string constants.
 */
package com.wellebex.winner.business.utils;

public class ChannelTools {

    public static final String SINA_APP_ID = "";

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static final String QQ_APP_ID = "";
}
