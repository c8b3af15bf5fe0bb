/*
 * Shows a single HKFractionSellPage in a TabViewPager with the tab strip hidden. The page gets its
 * keyboard before it is added to the adapter; onResume returns to page 0, and onDestroy stops the
 * current page and destroys the adapter before the activity itself is torn down.
 */
package com.wellebex.hk.hugangtong;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.winner.business.hswidget.tab.TabPageAdapter;
import com.wellebex.winner.business.hswidget.tab.TabViewPager;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;

import java.util.ArrayList;
import java.util.List;

public class HKFractionSellActivity extends AbstractTradeActivity {
	private TabViewPager viewPager;

	@Override
	protected void onSetContentView(Context context, ViewGroup frameLayout) {
		View.inflate(context, R.layout.underline_tab_layout, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// With one page only, the tab strip has nothing to switch between.
		findViewById(R.id.tab_view).setVisibility(View.GONE);
		viewPager = (TabViewPager) findViewById(R.id.tab_pager);
		List list = new ArrayList<>();
		HKFractionSellPage pageR = new HKFractionSellPage(this,null);
		pageR.createKeyBoard(this);
		list.add(pageR);

		TabPageAdapter adapterR = new TabPageAdapter(list);
		viewPager.setAdapter(adapterR);
	}

	@Override
	protected void onResume() {
		super.onResume();
		viewPager.setCurrentItem(0, false);
	}

	@Override
	protected void onDestroy() {

		// The adapter is read back from the pager because no field keeps a reference to it.
		TabPageAdapter adapterR = (TabPageAdapter) viewPager.getAdapter();
		adapterR.stop(viewPager.getCurrentItem());
		adapterR.destroy();

		super.onDestroy();
	}
}
