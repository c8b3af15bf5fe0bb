/*
 * Shows a single MarginMQHKPage inside a TabViewPager, with the tab strip hidden so the screen is
 * that page alone. Init builds the page, creates its keyboard with this activity and installs a
 * one-page adapter. onResume reselects page 0. onDestroy stops the current page and destroys the
 * adapter before the activity's own teardown.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.trade.general.R;
import com.wellebex.trade.general.securitiesmargin.page.MarginMQHKPage;
import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.business.hswidget.tab.TabPageAdapter;
import com.wellebex.winner.business.hswidget.tab.TabViewPager;
import com.wellebex.winner.trade.base.AbstractTradeActivity;

import java.util.ArrayList;
import java.util.List;

public class MarginMQHKActivity extends AbstractTradeActivity {

	private TabViewPager viewPager;

	@Override
	protected void onSetContentView(Context context, ViewGroup container) {
		View.inflate(context, R.layout.underline_tab_layout, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();

		final View tabView = findViewById(R.id.tab_view);
		// There is only one page, so the tab strip is hidden.
		tabView.setVisibility(View.GONE);

		viewPager = (TabViewPager) findViewById(R.id.tab_pager);

		List<TabPage> pages = new ArrayList<TabPage>();
		MarginMQHKPage tabPage1 = new MarginMQHKPage(this, null);
		// The keyboard is created before the page goes into the adapter.
		tabPage1.createKeyBoard(this);

		pages.add(tabPage1);

		TabPageAdapter tabPageAdapter = new TabPageAdapter(pages);
		viewPager.setAdapter(tabPageAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Selects the only page directly, without a scroll animation.
		viewPager.setCurrentItem(0, false);
	}

	@Override
	protected void onDestroy() {
		// Relies on viewPager and its adapter having been set during init.
		TabPageAdapter tabPageAdapter = (TabPageAdapter) viewPager.getAdapter();
		tabPageAdapter.stop(viewPager.getCurrentItem());
		tabPageAdapter.destroy();

		super.onDestroy();
	}
}
