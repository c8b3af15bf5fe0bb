/*
 * Describes the tabs of the trade main page: their pages and names, the tab index for a function
 * id, and the page title.
 */
package com.wellebex.winner.trade.inter;

import android.app.Activity;

import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;

import java.util.List;

/**
 * 交易主页面的标签页：页面、标签名、按功能号定位标签、标题。
 */
public interface TradeMainBusiness {
	List<TabPage> getTabPages(Activity activity, TabViewPagerController controller);

	List<String> getTabNames();

	int getTabIndexByActivityId(String activityId);

	String getTitle();
}
