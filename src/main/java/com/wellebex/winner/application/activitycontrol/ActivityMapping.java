/*
 * Lazily builds one shared map from desktop tree ids such as "1-6" to ActivityStruct entries that
 * pair a title with an activity class. The constructor registers fixed entries. When the
 * products_mall_mode parameter equals "2:金玉管家", it also renames titles from the desktop
 * configuration and adds a trade entry. Lookups go through getAcitiActivityStruct, which returns
 * null for unknown ids. Both the constructor and initTitles read WinnerApplication, so the
 * application must be set up before the first getInstance call.
 */
package com.wellebex.winner.application.activitycontrol;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.browser.HtmlActivity;
import com.wellebex.winner.application.hsactivity.hybird.HybridBrowserActivity;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.application.hsactivity.trade.stockprice.WebHomeTradeActivity;
import com.wellebex.winner.data.requirmentconfig.RequirmentConfig;
import com.wellebex.winner.data.tradeconfig.TradeSysConfig;

import java.util.HashMap;
import java.util.Iterator;

public class ActivityMapping {
	private static ActivityMapping activityMapping;
	private HashMap<String, ActivityStruct> activityMap;

	/**
	 * Double-checked locking lets only one thread build the map. Later calls skip the lock.
	 */
	public static ActivityMapping getInstance() {
		if (activityMapping == null) {
			synchronized (ActivityMapping.class) {
				if (activityMapping == null) {
					activityMapping = new ActivityMapping();
				}
			}
		}
		return activityMapping;
	}

	private ActivityMapping() {
		activityMap = new HashMap<String, ActivityStruct>();
		activityMap.put("1-6", new ActivityStruct("股票行情",
				StockDetailActivity.class));
		activityMap.put("1-90", new ActivityStruct("单纯web页面",HtmlActivity.class));
		if (WinnerApplication.getInstance().getRequirmentConfig()
				.isSupportStockTrade()) {
		}
		activityMap.put("1-26", new ActivityStruct("浏览器",HybridBrowserActivity.class));
		if (WinnerApplication.getInstance().getParamConfig()
				.getConfig("products_mall_mode")
				.equals("2:金玉管家")) {
			RequirmentConfig.DeskTopItem tempItem = WinnerApplication.getInstance()
					.getRequirmentConfig().getDesktopHashMap()
					.get("1-17");
			// initTitles runs before "1-21-55-1" is added, so that entry keeps its hard-coded
			// title.
			initTitles();
			activityMap.put("1-21-55-1",
					new ActivityStruct("股票埋单",
							WebHomeTradeActivity.class));
		}
		

	}
	/**
	 * Walks every desktop config key. Where the key is also in activityMap, the entry's title is
	 * overwritten with the desktop item's name. Unmapped keys are ignored.
	 */
	private void initTitles() {
		HashMap<String, RequirmentConfig.DeskTopItem> tempMap = WinnerApplication.getInstance()
				.getRequirmentConfig().getDesktopHashMap();
		Iterator<String> iterator = tempMap.keySet().iterator();
		String key = null;
		while (iterator.hasNext()) {
			key = iterator.next();
			ActivityStruct vs = getAcitiActivityStruct(key);
			if (vs != null) {
				vs.setTitle(tempMap.get(key).getName());
			}
		}
	}

	public void addActivityMappingCell(TradeSysConfig.TradeSysConfigItem cell) {
		if (cell == null || cell.getName() == null || cell.getAction() == null) {
			return;
		}
	}



	/**
	 * Returns null for any id not registered. That includes the mall-only entry when the mode does
	 * not match.
	 */
	public ActivityStruct getAcitiActivityStruct(String treeID) {
		if (activityMap.containsKey(treeID)) {
			return activityMap.get(treeID);
		}
		return null;
	}

}
