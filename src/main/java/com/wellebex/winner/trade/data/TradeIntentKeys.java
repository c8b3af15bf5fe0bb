/*
 * Collects string keys and their paired values that trade screens share; DAYSNAME, for one, holds
 * the same text as the literal "daysname" extra that TradeDispatcher fills for treasury bonds.
 */
package com.wellebex.winner.trade.data;

public class TradeIntentKeys {
	/**
	 * The four VALUE_..._SERVER_PROTOCOL ints that follow are the values paired with this key;
	 * they run from 0 to 3 with no duplicates.
	 */
	public static final String KEY_SERVER_PROTOCOL_TYPE = "server_protocol_type";
	public static final int VALUE_XINJINBAO_SERVER_PROTOCOL = 0;
	public static final int VALUE_TIANTIANLICAI_SERVER_PROTOCOL = 1;
	public static final int VALUE_DIANZIHETONGXIANGGUANJIESHAO_SERVER_PROTOCOL = 2;
	public static final int VALUE_XIANJINBAO_FUND_QUICK_SERVER_PROTOCOL = 3;

	public static final String IS_ONLY_LOGIN = "is_only_login";

	// 融资融券AppType
	public static final String MARGIN_APP_TYPE = "114";

	// 交易AppType
	public static final String TRADE_APP_TYPE = "113";
	
	/**
	 * App type codes are kept as strings, not ints, so compare them with equals; margin is "114",
	 * trade "113" and this one "116".
	 */
	public static final String OPTION_APP_TYPE = "116";

	public static final String KEY_STADEQUACY_DATA = "stadequacy_data";
	
	public static final String KEY_STA_PRODUCT_TYPE = "sta_product_type";
	public static final String KEY_STA_RISK_CHEACK_RESULT_FLAG = "sta_risk_cheack_result_flag";
	public static final String BROAD_STA_RISK_CHEACK_RESULT = "com.wellebex.hsnet.maidanbao.local.stariskcheackresult";
	public static final String VAULE_STA_RISK_CHEACK_SUCCESS = "sta_risk_cheack_success";
	
	public static final String KEY_OPTION_SPLIT_ENTRUST_OBJECT = "option_split_entrust_object";
	
	/**
	 * Holds the same "fragments" text as TradeKeys.FRAGMENT_SHOW, so either constant names the
	 * same entry.
	 */
	public static String FRAGMENT_SHOW = "fragments";
	public static String FRAGMENT_INDEX = "fragment_index";
	public static final String DAYSNAME = "daysname";
	
	
	public static final String KEY_FUND_CODE = "fund_code";
	
	public static final String KEY_FUND_NAME = "fund_name";
	public static final String KEY_FUND_COMPANY = "fund_company";

}
