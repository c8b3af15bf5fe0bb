/*
 * Hosts the debt-swap entrust screen as a one-page tab pager with its tab strip hidden. Init
 * builds a single DebtSwapPage with a keyboard and hands it to the adapter. On every resume the
 * pager jumps back to that page without animation. On destroy the current page is stopped and the
 * adapter torn down before the base activity is destroyed.
 */
package com.wellebex.trade.other.debtswap;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.trade.other.R;
import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.business.hswidget.tab.TabPageAdapter;
import com.wellebex.winner.business.hswidget.tab.TabView;
import com.wellebex.winner.business.hswidget.tab.TabViewPager;
import com.wellebex.winner.trade.base.AbstractTradeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 债券置换
 */
public class DebtSwapActivity extends AbstractTradeActivity {
	private TabViewPager viewPager;

	@Override
	protected void onSetContentView(Context ctx, ViewGroup parent) {
		View.inflate(ctx, R.layout.underline_tab_layout, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		TabView tabViewLable = (TabView) findViewById(R.id.tab_view);
		// Hidden because there is only one page, yet it is still linked to the pager below.
		tabViewLable.setVisibility(View.GONE);

		viewPager = (TabViewPager) findViewById(R.id.tab_pager);
		viewPager.setTabView(tabViewLable);

		List<TabPage> pages = new ArrayList<TabPage>();

		TabPage templatePage = new DebtSwapPage(DebtSwapActivity.this, null);
		templatePage.createKeyBoard(DebtSwapActivity.this);
		pages.add(templatePage);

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
		// Runs before super.onDestroy(), so the page is stopped and the adapter released while the
		// base activity has not yet been destroyed.
		adapter.stop(viewPager.getCurrentItem());
		adapter.destroy();
		super.onDestroy();
	}

}
