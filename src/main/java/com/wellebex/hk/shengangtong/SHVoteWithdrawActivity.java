/*
 * Screen that shows a single SHVoteWithDrawPage inside a TabViewPager with the tab strip hidden.
 * The page is resumed through its adapter at setup, and it is stopped and destroyed through the
 * same adapter when the activity ends.
 */
package com.wellebex.hk.shengangtong;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.business.hswidget.tab.TabPageAdapter;
import com.wellebex.winner.business.hswidget.tab.TabViewPager;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票撤单
 */
public class SHVoteWithdrawActivity extends AbstractTradeActivity {
	private TabViewPager viewPager;

	@Override
	protected void onSetContentView(Context context, ViewGroup rootLayout) {
		View.inflate(context, R.layout.underline_tab_layout, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		findViewById(R.id.tab_view).setVisibility(View.GONE);
		viewPager = (TabViewPager) findViewById(R.id.tab_pager);
		List<TabPage> pages = new ArrayList<TabPage>();
		// The page gets a null TabViewPagerController; with the tab strip hidden there are no tabs
		// to switch between.
		pages.add(new SHVoteWithDrawPage(this, null));
		final TabPageAdapter adapter = new TabPageAdapter(pages);
		adapter.resume(0);
		viewPager.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		TabPageAdapter adapter = (TabPageAdapter) viewPager
				.getAdapter();
		// Stops the page shown and releases the adapter before super.onDestroy, reaching it
		// through viewPager, which still holds the adapter set at init.
		adapter.stop(viewPager.getCurrentItem());
		adapter.destroy();
		super.onDestroy();
	}
}
