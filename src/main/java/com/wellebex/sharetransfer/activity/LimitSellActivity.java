/*
 * Limit-sell screen that reuses LimitBuyActivity's layout but hides the tab strip and shows a
 * single LimitSellPage. A stock passed under "stock_key" is forwarded to the page, and the title
 * comes from the "title_name" extra when it is not blank.
 */
package com.wellebex.sharetransfer.activity;

import android.os.Bundle;
import android.view.View;

import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.Tools;
import com.wellebex.hs_sharetransfer.R;
import com.wellebex.winner.business.hswidget.tab.TabPageAdapter;
import com.wellebex.winner.business.hswidget.tab.TabViewPager;

import java.util.ArrayList;
import java.util.List;

public class LimitSellActivity extends LimitBuyActivity {

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// Only one page is added, so the tab strip is hidden.
		findViewById(R.id.tab_view).setVisibility(View.GONE);
		tabViewPager = (TabViewPager) findViewById(R.id.tab_pager);
		List items = new ArrayList<>();

		LimitSellPage page = new LimitSellPage(this, null);
		// The stock is forwarded in a fresh Bundle only when the intent carries one; otherwise the
		// page gets no bundle.
		Stock stock = (Stock) getIntent().getSerializableExtra("stock_key");
		if (stock != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("stock_key", stock);
			page.setBundle(bundle);
		}
		page.createKeyBoard(this);
		items.add(page);
		TabPageAdapter adapter = new TabPageAdapter(items);
		tabViewPager.setAdapter(adapter);

		
	}
	
	@Override
	public CharSequence getCustomeTitle() {
		if (Tools.isTrimEmpty(getIntent().getStringExtra("title_name"))) {
			// Default title, used when "title_name" is missing or blank.
			return "限价卖出";
		}
		return getIntent().getStringExtra("title_name");
	}

}
