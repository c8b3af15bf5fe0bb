/*
 * Hosts a single market-buy trading page inside a tab pager with its tab strip hidden. The page is
 * built with its keyboard and wrapped in a TabPageAdapter during init. Each resume jumps back to
 * it, and on destroy the adapter stops and releases it before the activity itself is torn down.
 */
package com.wellebex.winner.trade.biz.stock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.business.hswidget.tab.TabPageAdapter;
import com.wellebex.winner.business.hswidget.tab.TabViewPager;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.biz.stock.page.TradeStockMarketBuyPage;

import java.util.ArrayList;
import java.util.List;

public class StockMarketBuyActivity extends AbstractTradeActivity {
	private TabViewPager viewPager;

	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		View.inflate(context, R.layout.underline_tab_layout, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// The tab strip is hidden because there is only one page to switch to.
		findViewById(R.id.tab_view).setVisibility(View.GONE);
		viewPager = (TabViewPager) findViewById(R.id.tab_pager);
		List<TabPage> pages = new ArrayList<TabPage>();

		TabPage tradeAccountPage;
		tradeAccountPage = new TradeStockMarketBuyPage(this, null);
		// The keyboard is created before the page is handed to the adapter.
		tradeAccountPage.createKeyBoard(this);
		pages.add(tradeAccountPage);
		TabPageAdapter viewPagerAdapter = new TabPageAdapter(pages);
		viewPager.setAdapter(viewPagerAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		viewPager.setCurrentItem(0, false);
	}
	
	@Override
	protected void onDestroy() {
		TabPageAdapter adapter = (TabPageAdapter) viewPager.getAdapter();
		// Stops the visible page, then destroys the adapter. Both run before super.onDestroy,
		// while the pager still holds the adapter.
		adapter.stop(viewPager.getCurrentItem());
		adapter.destroy();
		super.onDestroy();
	}
}
