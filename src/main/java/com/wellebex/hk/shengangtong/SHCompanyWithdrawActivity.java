/*
 * Hosts one SHCompanyWithDrawPage inside a TabViewPager with the tab strip hidden, so the screen
 * shows a single page with no visible tabs.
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
 * 港股二级 - 公司行为撤告
 */
public class SHCompanyWithdrawActivity extends AbstractTradeActivity {

	private TabViewPager viewPager;

	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		View.inflate(context, R.layout.underline_tab_layout, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		findViewById(R.id.tab_view).setVisibility(View.GONE);
		viewPager = (TabViewPager) findViewById(R.id.tab_pager);
		List pageList = new ArrayList<>();
		// The page is built with a null tab controller.
		pageList.add(new SHCompanyWithDrawPage(this, null));
		TabPageAdapter adapter = new TabPageAdapter(pageList);
		// Page 0 is resumed before the adapter is attached to the pager.
		adapter.resume(0);
		viewPager.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Stops the current page and destroys the adapter before the activity's own teardown runs.
		TabPageAdapter adapter = (TabPageAdapter) viewPager.getAdapter();
		adapter.stop(viewPager.getCurrentItem());
		adapter.destroy();
		super.onDestroy();
	}

}
