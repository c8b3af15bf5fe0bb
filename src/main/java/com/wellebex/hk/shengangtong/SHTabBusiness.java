/*
 * Supplies the tabs of a trading screen. getTabPages builds six pages and getTabNames six labels
 * in the same order, so position i in one list belongs to position i in the other.
 * getTabIndexByActivityId turns an activity id into one of those positions so a caller can pick
 * the tab to open.
 */
package com.wellebex.hk.shengangtong;

import android.app.Activity;

import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.biz.query.TradeQueryListPage;
import com.wellebex.winner.trade.factory.BusinessFactory;
import com.wellebex.winner.trade.inter.TradeMainBusiness;

import java.util.ArrayList;
import java.util.List;

public final class SHTabBusiness implements TradeMainBusiness {

	@Override
	public final List<TabPage> getTabPages(Activity activity, TabViewPagerController tabViewPagerController) {
		List<TabPage> result = new ArrayList<TabPage>();
		
		// Only the buy and sell pages get their input keyboard created, right after construction;
		// the withdraw, holdings and query pages get no such call.
		SHStockBuyPage shbuyPage = new SHStockBuyPage(activity, tabViewPagerController);
		shbuyPage.createKeyBoard(activity);
		result.add(shbuyPage);
		
		SHStockSellPage shsellPage = new SHStockSellPage(activity, tabViewPagerController);
		shsellPage.createKeyBoard(activity);
		result.add(shsellPage);
		
		SHTradeWithdrawPage shwithdrawPage = new SHTradeWithdrawPage(activity, tabViewPagerController);
		result.add(shwithdrawPage);
		
		SHHoldPage shholdPage = new SHHoldPage(activity, tabViewPagerController);
		result.add(shholdPage);
		
		// The last two tabs share one page class and differ only in the query list key given to
		// BusinessFactory, so each tab needs its own instance.
		TradeQueryListPage queryPage = new TradeQueryListPage(activity);
		queryPage.setBusiness(BusinessFactory.getQueryList("general_shengangtong_query"));
		queryPage.setTabViewPagerController(tabViewPagerController);
		result.add(queryPage);

		TradeQueryListPage tradequeryPage = new TradeQueryListPage(activity);
		tradequeryPage.setBusiness(BusinessFactory.getQueryList("general_shengangtong_trade"));
		tradequeryPage.setTabViewPagerController(tabViewPagerController);
		result.add(tradequeryPage);
		return result;
	}

	@Override
	public final List<String> getTabNames() {
		// The labels read buy, sell, withdraw, holdings, query and other, matching the page order
		// above; reordering one list without the other mismatches tabs and titles.
		List<String> result = new ArrayList<String>(0);
		result.add("买入");
		result.add("卖出");
		result.add("撤单");
		result.add("持仓");
		result.add("查询");
		result.add("其他");
		return result;
	}

	@Override
	public final int getTabIndexByActivityId(String activityId) {
		// Unknown ids fall through to 0, the buy tab; for example "1-21-4-5" yields 2, the
		// withdraw tab. activityId must be non-null, because equals is called on it.
		int myOption = 0;
		if (activityId.equals("1-21-4-1")) {
			myOption = 0;
		} else if (activityId.equals("1-21-4-2")) {
			myOption = 1;
		} else if (activityId.equals("1-21-4-5")) {
			myOption = 2;
		} else if (activityId.equals("1-21-4-6")) {
			myOption = 3;
		} else if (activityId.equals("general_stock_query")) {
			myOption = 4;
		} else if (activityId.equals("general_stock_other")) {
			myOption = 5;
		}

		return myOption;
	}

	@Override
	public final String getTitle() {
		return null;
	}

}
