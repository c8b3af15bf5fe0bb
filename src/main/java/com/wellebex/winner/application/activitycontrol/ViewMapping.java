/*
 * Names view and tree ids, show-type codes and category keys, and keeps one static map from view
 * id to ViewStruct. The singleton is built eagerly while the class initialises. So the first use
 * of any static member runs the constructor, which reads ParamConfig from WinnerApplication. The
 * constructor fills viewMap through getViewStructByShowType, which returns null, so those keys map
 * to null values. getViewMap hands out the live static map itself.
 */
package com.wellebex.winner.application.activitycontrol;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.data.paramconfig.ParamConfig;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class ViewMapping {

	public static final String STOCK_HOME = "1-4";
	public static final String SERVE_HOME = "1-2";
	public static final String STOCK_INFO_MAIN = "1-18";
	public static final String STOCK_PRODUCT = "1-50";
	public static final String DELIST_BLOCK = "1-27";
	public static final String STOCK_MYACCOUNT = "1-53";
	public static final String STOCK_QUANYOUHUI = "1-52";
	
	public static final String STOCK_SERVICE_MAIN = "1-100";
	
	public static final String STOCK_SHARE_TRANSFER_SORT = "1-48";
	public static final String STOCK_OPTION_QUOTE = "1-35";
	public static final String STOCK_OPTION_QUOTE_DETAIL_LIST = "1-35-1";

	public static final String STOCK_FUND_QUOTE = "1-17";
	public static final String STOCK_HK_QUOTE = "1-14";
	public static final String STOCK_HK_AH = "1-14-1";
	public static final String STOCK_FUTRUES_QUOTE = "1-13";
	public static final String STOCK_FUTRUES_LIST = "1-13-1";
	public static final String STOCK_MYSTOCK = "1-7";
	public static final String STOCK_MYSTOCK_NEWS = "1-7-1";
	/**
	 * Not final, and it shares "1-18" with STOCK_INFO_MAIN. Reassigning it does not change that
	 * constant.
	 */
	public static String HOME_NINECASE_CAIJINGZIXUN = "1-18";
	public static final String STOCK_TAB = "1-21-4";
	
	public static final String STOCK_BUYBACK = "1-21-11";
	public static final String FUTURES_TRADE_LIST = "2-6";

	public static final int VALUE_SHOW_TYPE_NORMAL = 0;
	public static final int VALUE_SHOW_TYPE_WEB = 1;
	public static final int VALUE_SHOW_TYPE_SIMPLE = 2;
	public static final int VALUE_SHOW_TYPE_CPSC = 3;

	/**
	 * These ids are not final, so other code may reassign them after class load.
	 */
	public static String STOCK_FUNCTION_GUIDE_QUOTE = "1-21-31";
	public static String STOCK_BLOCK = "1-10";
	public static String STOCK_QUOTE_LIST = "1-21-31-1";
	public static String STOCK_HK_SH_QUOTE = "1-36";

	public static final String STOCK_FUNCTION_GUIDE_TRADE = "1-21-32";
	public static final String STOCK_BANK_MAIN = "1-21-6";
	public static final String STOCK_WITHDRAW = "1-21-4-5";
	public static final String STOCK_SELL = "1-21-4-2";
	public static final String STOCK_BUY = "1-21-4-1";
	public static final String STOCK_HOLD = "1-21-4-6";
	public static String STOCK_SORT = "1-9";
	public static String DA_PAN = "1-8";
	
	public static final String STOCK_MARGIN = "1-21-9";
	
	public static final String STOCK_MARGIN_NORMAL = "1-21-9-1";
	
	/**
	 * Category keys below are words, not dash-separated tree ids.
	 */
	public static final String STOCK_QUERY = "stock_query";

	public static final String STOCK_TRADE = "trade";

	public static final String GENERAL = "general";

	public static final String OPTION = "option";

	public static final String FUTURES = "futures";

	public static final String MARGIN = "margin";

	/**
	 * Public and mutable. Both direct access and getViewMap reach this same instance.
	 */
	public static Map<String, ViewStruct> viewMap = new HashMap<String, ViewStruct>();

	/**
	 * It must be declared after viewMap. Static fields initialise in textual order, so the
	 * constructor would otherwise put into a null map.
	 */
	private static ViewMapping viewMapping = new ViewMapping();

	private ViewMapping() {
		ParamConfig paramConfig = WinnerApplication.getInstance().getParamConfig();
		viewMap.put(STOCK_HOME, getViewStructByShowType(STOCK_HOME,
				WinnerApplication.getInstance().getParamConfig()
						.getConfigInt("show_type_home")));
		// This replaces the entry just stored under STOCK_HOME, so the show_type_home setting has
		// no effect on the final map.
		viewMap.put(STOCK_HOME, getViewStructByShowType(STOCK_HOME,
				VALUE_SHOW_TYPE_NORMAL));

		viewMap.put(STOCK_INFO_MAIN, getViewStructByShowType(STOCK_INFO_MAIN,
				paramConfig.getConfigInt("show_type_info")));

	    WinnerApplication.getInstance().getParamConfig().getConfig("products_mall_mode");
	}

	public static ViewMapping getInstance() {
		return viewMapping;
	}

	/**
	 * Ignores both arguments and returns null for every input.
	 */
	private ViewStruct getViewStructByShowType(String activityId, int showType) {
		return null;
	}

	private void initTitles() {
	}

	public Map<String, ViewStruct> getViewMap() {
		return viewMap;
	}
}
