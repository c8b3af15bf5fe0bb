/*
 * Holds fixed codes for the trade module: tab indexes for the main trade screen, two byte codes, a
 * version string and three string tags.
 */
package com.wellebex.winner.trade.data;

/**
 * 交易相关的常量值
 * 
 * 
 */
public class TradeConstantValue
{

    public static final int HS_TRADE_MAIN_INDEX_BUY = 0;

    public static final int HS_TRADE_MAIN_INDEX_SELL = 1;

    public static final int HS_TRADE_MAIN_INDEX_WITHDRAW = 2;

    public static final int HS_TRADE_MAIN_INDEX_HOLD = 3;

    public static final int HS_TRADE_MAIN_INDEX_QUERY = 4;

    /**
     * Has the same value 4 as HS_TRADE_MAIN_INDEX_QUERY, so a check of an index against 4 matches
     * both constants.
     */
    public static final int HS_TRADE_MAIN_INDEX_MARGIN_MORE = 4;

    public static final int HS_TRADE_MAIN_INDEX_MORE = 5;

    public static final byte COMMON_YZ = 1;

    public static final byte MULTI_BANK_YZ = 2;

    public static final String NEW_TRADE_HOME_VERSION = "5.7.1.5";

    public static final String MY_INFO_LOGIN = "my_info_login";

    public static final String MY_INFO_LOGIN_RETURN = "my_info_login_return";

    public static final String MY_INFO_SWITCH_ACCOUNT = "my_info_switch_account";

}
