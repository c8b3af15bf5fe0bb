/*
 * Loads a page business class by name through reflection, returning null for an empty name or when
 * loading fails.
 */
package com.wellebex.winner.trade.tradepage;

import android.text.TextUtils;

public final class PageClassLoader {
	/**
	 * 按类名加载页面业务类，类名为空或加载失败时返回null
	 */
	public static Class<? extends TradeBusiness> loadPageClass(String className) {
		Class clazz = null;
		if (!TextUtils.isEmpty(className)) {
			try {
				clazz = Class.forName(className);
			} catch (ClassNotFoundException | ClassCastException e) {
			} catch (Exception e) {
			}
		}
		return clazz;
	}
}
