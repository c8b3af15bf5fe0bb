/*
 * Hosts a single tab page, supplied by the abstract createTabPage, inside a TabViewPager. The page
 * gets a keyboard created for this activity and is wrapped in a one-item adapter. On every resume
 * that item is selected again. On destroy the page is stopped and the adapter destroyed before the
 * base class tears down.
 */
package com.wellebex.winner.trade.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.business.hswidget.tab.TabPageAdapter;
import com.wellebex.winner.business.hswidget.tab.TabViewPager;
import com.wellebex.winner.trade.R;

import java.util.ArrayList;
import java.util.List;

public abstract class TradeSingleTabPageActivity extends AbstractTradeActivity {
	protected TabViewPager viewPager;

	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		View.inflate(context, R.layout.single_tab_page_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		viewPager = (TabViewPager) findViewById(R.id.tab_pager);

		List<TabPage> tabPages = new ArrayList<TabPage>();
		TabPage tabPage = createTabPage();
		// When createTabPage returns null the pager gets no adapter, and onDestroy's null check
		// handles that case.
		if (tabPage != null) {
			tabPage.createKeyBoard(this);
			tabPages.add(tabPage);
			TabPageAdapter adapter = new TabPageAdapter(tabPages);
			viewPager.setAdapter(adapter);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Selects the only page without a scroll animation each time the activity resumes.
		viewPager.setCurrentItem(0, false);
	}

	@Override
	protected void onDestroy() {
		TabPageAdapter adapter = (TabPageAdapter) viewPager.getAdapter();
		if (adapter != null) {
			// The current page is stopped before the adapter is destroyed, and both happen before
			// super.onDestroy.
			adapter.stop(viewPager.getCurrentItem());
			adapter.destroy();
		}
		super.onDestroy();
	}

	protected abstract TabPage createTabPage();
}
