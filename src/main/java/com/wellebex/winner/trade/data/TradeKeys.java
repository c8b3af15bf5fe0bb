/*
 * Defines string keys, the buy and sell direction codes and one prompt text that trade screens
 * share.
 */
package com.wellebex.winner.trade.data;

/**
 * 交易的字段key值
 * 
 * 
 */
public class TradeKeys {
    /** 股票账号字段标识 */
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_REMEMBER = "remember";
    public static final String KEY_TRADETYPE = "tradetype";
    public static final String KEY_ACCTYPE = "acctype";
    
    public static final int VALUE_DEFAULT_RESULT_REQUEST_CODE = 1;

    public static final String GROUP0 = "0";
    /** 买卖方向类型 */
    public static final String ENTRUST_BS_BUY = "1"; 		// 买入
    /**
     * Direction codes are the strings "1" and "2", so compare them with equals rather than as
     * numbers.
     */
    public static final String ENTRUST_BS_SELL = "2";		// 卖出

    public static final String KEY_BJHG_TRADE_VIEW_ITEM="BjhgTradeViewItem";
    public static final String KEY_BJHG_TIQIANGOUHUI_VIEW="BjhgTiQianGouHuiViewItem";
    
    public static final String KEY_DATA_SET_TABLE_VIEW = "data_set_table_view";
    
    /**
     * Same "fragments" text as TradeIntentKeys.FRAGMENT_SHOW.
     */
    public static final String FRAGMENT_SHOW = "fragments";

    public static String TYPETIMEILLEGALTIP = "截止时间不能早于开始时间，请重新输入";
}
