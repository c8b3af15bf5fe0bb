/*
 * Builds the after-hours trading screen as four tabs: buy, sell, withdraw and query. getTabPages
 * and getTabNames must list the tabs in the same order, because the controller pairs each page
 * with the name at the same position. The buy and sell pages get their own keyboards here. The
 * query page is filled with the menu items of TradeStockQueryOrMoreList for "1-21-80-2".
 * getTabIndexByActivityId ignores its argument, so the screen always opens on the buy tab.
 */
package com.wellebex.winner.kcb.kcb;

import android.app.Activity;

import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.kcb.page.KcbBuyPage;
import com.wellebex.winner.kcb.page.KcbQueryPage;
import com.wellebex.winner.kcb.page.KcbSellPage;
import com.wellebex.winner.kcb.page.KcbWithdrawPage;
import com.wellebex.winner.trade.biz.stock.page.TradeStockQueryOrMoreList;
import com.wellebex.winner.trade.inter.TradeMainBusiness;

import java.util.ArrayList;
import java.util.List;

/**
 * 盘后交易的标签页业务类：买入、卖出、撤单、查询
 */
public  final class KcbTradeTabs implements TradeMainBusiness{
	@Override
	public final List<TabPage> getTabPages(Activity activity,TabViewPagerController controller) {
		// Insertion order is tab order; adding, removing or reordering a page here needs the same
		// change in getTabNames.
		List<TabPage> pages = new ArrayList<TabPage>();
		
		KcbBuyPage kcbBuyPage = new KcbBuyPage(activity,controller);
		kcbBuyPage.createKeyBoard(activity);
		pages.add(kcbBuyPage);

		KcbSellPage kcbSellPage = new KcbSellPage(activity,controller);
		kcbSellPage.createKeyBoard(activity);
		pages.add(kcbSellPage);

		KcbWithdrawPage withdrawPage = new KcbWithdrawPage(activity,controller);
		pages.add(withdrawPage);

		KcbQueryPage kcbQueryPage = new KcbQueryPage(activity);
		// setBusiness loads the menu items right away, and the query page shows them on its next
		// resume.
		kcbQueryPage.setBusiness(new TradeStockQueryOrMoreList("1-21-80-2"));
		pages.add(kcbQueryPage);

		return pages;
	}

	@Override
	public final List<String> getTabNames() {
		// Index 0 to 3 must match the pages built in getTabPages: buy, sell, withdraw, query.
		List<String> list = new ArrayList<String>();
		list.add("买入");
		list.add("卖出");
		list.add("撤单");
		list.add("查询");
		return list;
	}

	@Override
	public final int getTabIndexByActivityId(String activityId) {
		return 0;
	}

	@Override
	public final String getTitle() {
		return "盘后交易";
	}

}
