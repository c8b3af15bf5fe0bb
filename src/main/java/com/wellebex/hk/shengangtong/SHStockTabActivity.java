/*
 * Shows a row of underline tabs above a paging view, with pages and tab names taken from the
 * business that HKBusinessFactory builds for this activity id. On init it reads the start index
 * and an optional stock from the intent and attaches the stock only to the start page. Page
 * changes report a click event through TDTools, and onTabChange lets pages jump to a tab by
 * activity id. onDestroy stops the current page before destroying the adapter. The title comes
 * from the intent in home mode "1" and otherwise from the trade function config.
 */
package com.wellebex.hk.shengangtong;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.TradeSysConfig;
import com.wellebex.common.model.Stock;
import com.wellebex.hk.factory.HKBusinessFactory;
import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.business.hswidget.tab.TabPageAdapter;
import com.wellebex.winner.business.hswidget.tab.TabViewPager;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.business.hswidget.tab.UnderlineTabView;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.inter.TradeMainBusiness;

import java.util.Iterator;
import java.util.List;

/**
 * Hosts the tab pages. Pages and tab names come from the business created by HKBusinessFactory for
 * this activity id.
 */
public class SHStockTabActivity extends AbstractTradeActivity implements TabViewPagerController {

	private UnderlineTabView tabView;
	private TabViewPager tabViewPager;

	/**
	 * Updated only by onTabChange; swiping between pages does not change it.
	 */
	private int currentIndex = 0;

	private TradeMainBusiness mBusiness;

	@Override
	protected void onSetContentView(Context context, ViewGroup viewGroup) {
		View.inflate(context, R.layout.underline_tab_layout, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// Start tab from the intent, 0 when absent, used for the stock bundle, the pager and the
		// tab view alike.
		int index = getIntent().getIntExtra("index", 0);

		mBusiness = HKBusinessFactory.createMainBusiness(getActivityId());

		tabView = (UnderlineTabView) findViewById(R.id.tab_view);
		tabViewPager = (TabViewPager) findViewById(R.id.tab_pager);

		// With a null business no adapter is set, but linking the tab view and selecting the index
		// below still run.
		if (mBusiness != null) {
			List<TabPage> pages = mBusiness.getTabPages(this, this);
			Stock stock = (Stock) getIntent().getSerializableExtra("stock_key");
			// The stock bundle goes only to the page at the start index; the other pages get none.
			if(stock != null) {
				TabPage tabPage = pages.get(index);
				Bundle bundle = new Bundle();
				bundle.putSerializable("stock_key", stock);
				tabPage.setBundle(bundle);
			}
			List<String> tabNames = mBusiness.getTabNames();
			tabView.setTabItems(tabNames);

			TabPageAdapter adapter = new TabPageAdapter(pages);
			tabViewPager.setAdapter(adapter);
		}

		tabViewPager.setTabView(tabView);
		tabViewPager.setOnpageChageListener(new TabViewPager.OnpageChageListener() {

			@Override
			public void pageChage(int index) {
				String btnName = null;
				// Indices 0 to 5 map to fixed button names, and any other index sends the event
				// with a null name.
				switch (index) {
				case 0:
					btnName = "买入";
					break;
				case 1:
					btnName = "卖出";
					break;
				case 2:
					btnName = "撤单";
					break;
				case 3:
					btnName = "持仓";
					break;
				case 4:
					btnName = "查询";
					break;
				case 5:
					btnName = "其他";
					break;
				default:
					break;
				}
				TDTools.onClickEvent(SHStockTabActivity.this, "TDSX0023", btnName);
			}
		});
		tabViewPager.setCurrentItem(index);
		tabView.setSelectIndex(index);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The current page is stopped before the adapter as a whole is destroyed.
		TabPageAdapter adapter = (TabPageAdapter) tabViewPager.getAdapter();
		if (adapter != null) {
			adapter.stop(tabViewPager.getCurrentItem());
			adapter.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onTabChange(String activityId, Bundle bundle) {
		if (mBusiness != null) {
			int index = mBusiness.getTabIndexByActivityId(activityId);
			// An activity id without a tab gives -1 and leaves the current tab unchanged.
			if (index != -1) {
				currentIndex = index;
				tabViewPager.setCurrentItem(currentIndex, bundle);
				tabView.setSelectIndex(currentIndex);
			}
		}
	}

	@Override
	public CharSequence getCustomeTitle() {
		String mode = HsConfiguration.getInstance().getRuntimeConfig().getConfig("trade_home_mode");
		String tradeTitle = null;
		// In mode "1", a missing title_name returns the fixed title, a non-empty one is returned
		// as it is, and an empty one falls through to the config lookup.
		if (mode.equals("1")) {
			tradeTitle = getIntent().getStringExtra("title_name");
			if (tradeTitle == null) {
				return "深港通";
			} else if ("".equals(tradeTitle)) {
			} else {
				return tradeTitle;
			}
		}

		// The app name is the default; the caption of the first general/main_function item named
		// "1-21-58" replaces it.
		tradeTitle = getResources().getString(R.string.app_name);
		for (Iterator<TradeSysConfig.TradeSysConfigItem> iter = HsConfiguration.getInstance().getTradeSysConfig().getTradeFuctions("general", "main_function").iterator(); iter.hasNext();) {
			TradeSysConfig.TradeSysConfigItem item = iter.next();
			if (item.getName().equals("1-21-58")) {
				tradeTitle = item.getCaption();
				break;
			}
		}

		return tradeTitle;
	}

}
