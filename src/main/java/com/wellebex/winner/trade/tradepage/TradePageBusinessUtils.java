package com.wellebex.winner.trade.tradepage;

import com.wellebex.common.config.PageConfig;
import com.wellebex.common.model.PageItem;
import com.wellebex.winner.trade.base.TradeApplication;

/**
 * 按页面号查找页面配置中登记的业务类（参数 page_class_name）。
 */
public final class TradePageBusinessUtils {

	private TradePageBusinessUtils() {
	}

	/**
	 * The business class named by the page's "page_class_name" parameter, or null when the page or
	 * the parameter is missing or the class cannot be loaded.
	 */
	public static Class<? extends TradeBusiness> getBusinessClass(String activityId) {
		PageItem item = PageConfig.getIntance(TradeApplication.getApplication()).findPageById(activityId);
		if (item == null || item.getParams() == null) {
			return null;
		}
		return PageClassLoader.loadPageClass(item.getParams().get("page_class_name"));
	}
}
