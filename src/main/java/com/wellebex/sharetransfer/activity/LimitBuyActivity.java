/*
 * Activity that hosts one LimitBuyPage inside a TabViewPager with the tab strip hidden. It passes
 * a Stock from its intent to the page and forwards pause and destroy to the page adapter.
 */
package com.wellebex.sharetransfer.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.Tools;
import com.wellebex.hs_sharetransfer.R;
import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.business.hswidget.tab.TabPageAdapter;
import com.wellebex.winner.business.hswidget.tab.TabViewPager;
import com.wellebex.winner.trade.base.AbstractTradeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 限价买入
 */
public class LimitBuyActivity extends AbstractTradeActivity
{
	
	
	TabViewPager tabViewPager;
	
	@Override
	protected void onWellebexInitPage()
	{
		super.onWellebexInitPage();
		findViewById(R.id.tab_view).setVisibility(View.GONE);
		tabViewPager = (TabViewPager) findViewById(R.id.tab_pager);
		List<TabPage> tabPages = new ArrayList<TabPage>();
		
		// Only the "stock_key" extra is forwarded, wrapped in a fresh bundle; with no stock the
		// page gets no bundle from here.
		LimitBuyPage limitBuy = new LimitBuyPage(this, null);
		Stock stock = (Stock) getIntent().getSerializableExtra("stock_key");
		if (stock != null)
		{
			Bundle bundle = new Bundle();
			bundle.putSerializable("stock_key", stock);
			limitBuy.setBundle(bundle);
		}
		// The page's keyboard is created before it is added to the adapter, so onCreate can bind
		// it to the page's scroll view.
		limitBuy.createKeyBoard(this);
		tabPages.add(limitBuy);

		TabPageAdapter adapter = new TabPageAdapter(tabPages);
		tabViewPager.setAdapter(adapter);
	}

	@Override
	protected void onSetContentView(Context context, ViewGroup tabLayout)
	{
		View.inflate(context, R.layout.underline_tab_layout, getMainLayout());
	}
	
	
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Page 0 is selected again on every resume, without animation.
		tabViewPager.setCurrentItem(0, false);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Stops the page at the current index so it can release what it registered while running,
		// such as auto-push.
		TabPageAdapter ajpa = (TabPageAdapter) tabViewPager.getAdapter();
		ajpa.stop(tabViewPager.getCurrentItem());
	}
	
	@Override
	protected void onDestroy()
	{
		TabPageAdapter ajpa = (TabPageAdapter) tabViewPager.getAdapter();
		ajpa.destroy();
		super.onDestroy();
	}
	
	@Override
	public CharSequence getCustomeTitle()
	{
		String title=getIntent().getStringExtra("title_name");
		// An empty or whitespace-only "title_name" extra falls back to "限价买入".
		return Tools.isTrimEmpty(title)?"限价买入":getIntent().getStringExtra("title_name");
	}
	

	
	
}
