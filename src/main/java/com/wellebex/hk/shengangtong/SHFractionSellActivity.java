/*
 * Hosts the odd-lot sell screen as the only page of a tab pager: the tab layout is inflated, its
 * tab strip hidden, and one sell page with its keyboard is given to the adapter; resume re-selects
 * that page and destroy stops and then releases it.
 */
package com.wellebex.hk.shengangtong;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.winner.business.hswidget.tab.TabPageAdapter;
import com.wellebex.winner.business.hswidget.tab.TabViewPager;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 零股卖出
 *
 */
public class SHFractionSellActivity extends AbstractTradeActivity {
	
	private TabViewPager viewPager;
	
	@Override
	protected void onSetContentView(Context context, ViewGroup main) {
		View.inflate(context, R.layout.underline_tab_layout,  getMainLayout());
	}
	
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// Only one page is added below, so the tab strip would have nothing to switch between.
		findViewById(R.id.tab_view).setVisibility(View.GONE);
		viewPager = (TabViewPager) findViewById(R.id.tab_pager);
		List pages = new ArrayList<>();
		SHFractionSellPage sellPage = new SHFractionSellPage(this, null);
		sellPage.createKeyBoard(this);
		pages.add(sellPage);
		TabPageAdapter adapter = new TabPageAdapter(pages);
		viewPager.setAdapter(adapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		viewPager.setCurrentItem(0, false);
	}
	
	@Override
	protected void onDestroy() {
		TabPageAdapter adapter = (TabPageAdapter) viewPager.getAdapter();
		// Stops the visible page first and then releases the adapter, both before super.onDestroy
		// tears down the activity.
		adapter.stop(viewPager.getCurrentItem());
		adapter.destroy();
		super.onDestroy();
	}
	
}
