/*
 * Builds the six pages of a Hong Kong stock connect trading screen (buy, sell, withdraw, holdings,
 * query, other) and their tab labels, and maps an activity id to a tab position. The three methods
 * must stay aligned: page i from getTabPages, label i from getTabNames and index i from
 * getTabIndexByActivityId all refer to the same tab.
 */
package com.wellebex.hk.hugangtong;

import android.app.Activity;

import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.biz.query.TradeQueryListPage;
import com.wellebex.winner.trade.factory.BusinessFactory;
import com.wellebex.winner.trade.inter.TradeMainBusiness;

import java.util.ArrayList;
import java.util.List;

/**
 * 港股通
 *
 */
public final class HKTradeTabBusiness implements TradeMainBusiness{

	/**
	 * A new list is built on each call. The buy and sell pages get a keyboard created with the
	 * activity before being added; no keyboard call is made here for the other pages.
	 */
	@Override
	public final List<TabPage> getTabPages(Activity activity, TabViewPagerController topPageIndicator) {
		List<TabPage> list = new ArrayList<TabPage>();
		HKStockBuyPage buyPage = new HKStockBuyPage(activity, topPageIndicator);
		buyPage.createKeyBoard(activity);
		list.add(buyPage);
		HKStockSellPage sellPage = new HKStockSellPage(activity, topPageIndicator);
		sellPage.createKeyBoard(activity);
		list.add(sellPage);
		list.add(new HKTradeWithdrawPage(activity, topPageIndicator));
		
		list.add(new HKHoldPage(activity, topPageIndicator));
		
		// The query and other tabs both use the generic query list page, differing only in the
		// query-list key passed to BusinessFactory.
		TradeQueryListPage queryPage = new TradeQueryListPage(activity);
		queryPage.setBusiness(BusinessFactory.getQueryList("general_hugangtong_query"));
		queryPage.setTabViewPagerController(topPageIndicator);
		list.add(queryPage);
		
		TradeQueryListPage otherPage = new TradeQueryListPage(activity);
		otherPage.setBusiness(BusinessFactory.getQueryList("general_hugangtong_trade"));
		otherPage.setTabViewPagerController(topPageIndicator);
		list.add(otherPage);
		return list;
	}

	@Override
	public final List<String> getTabNames() {
		List<String> list = new ArrayList<String>();
		list.add("买入");
		list.add("卖出");
		list.add("撤单");
		list.add("持仓");
		list.add("查询");
		list.add("其他");
		return list;
	}

	/**
	 * The buy id and any unknown id both give 0, so an unrecognised value opens the buy tab.
	 * typeValue must not be null, since equals is called on it. Example: "1-21-4-6" gives 3, the
	 * holdings tab.
	 */
	@Override
	public final int getTabIndexByActivityId(String typeValue) {
		int currentType = 0;
		if (typeValue.equals("1-21-4-1")) { // 买入
			currentType = 0;
		
		} else if (typeValue.equals("1-21-4-2")) { // 卖出
			currentType = 1;
			
		} else if (typeValue.equals("1-21-4-5")) { // 撤单
			currentType = 2;

		} else if (typeValue.equals("1-21-4-6")) { // 持仓
			currentType = 3;
			
		} else if (typeValue.equals("general_stock_query")) { // 查询
			currentType = 4;
			
		} else if (typeValue.equals("general_stock_other")) { // 其他
			currentType = 5;
		}
		return currentType;
	}

	@Override
	public final String getTitle() {
		return null;
	}

}
