/*
 * Shows a single MarginRZMRPage inside a TabViewPager with its tab strip hidden. If the launching
 * intent carries a Stock under "stock_key", that stock is copied into a fresh Bundle and handed to
 * the page before its keyboard is created. onResume reselects page 0. onDestroy stops the current
 * page and destroys the adapter before calling super.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.common.model.Stock;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.securitiesmargin.page.MarginRZMRPage;
import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.business.hswidget.tab.TabPageAdapter;
import com.wellebex.winner.business.hswidget.tab.TabViewPager;
import com.wellebex.winner.trade.base.AbstractTradeActivity;

import java.util.ArrayList;
import java.util.List;

public class MarginRZMRActivity extends AbstractTradeActivity {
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
		MarginRZMRPage tabPage1 = new MarginRZMRPage(this, null);

		// 判断是否有选择股票
			Stock s = (Stock) getIntent().getSerializableExtra("stock_key");

			// Without a stock extra the page is given no bundle at all, rather than an empty one.
			if (s != null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("stock_key", s);
				tabPage1.setBundle(bundle);
			}
		

		// The keyboard is created after the bundle is set and before the page is added to the
		// adapter.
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
