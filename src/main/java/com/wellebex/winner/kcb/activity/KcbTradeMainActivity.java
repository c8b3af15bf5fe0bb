/*
 * Shows a trading screen with four tabs: buy, sell, cancel and query. The tab pages come from
 * KcbTradeTabs and sit in a pager linked to a sliding tab strip. The intent's "index" picks the
 * starting tab, and an optional "stock_key" stock is passed to that page through its bundle. The
 * current page is resumed at init and in onResume, onTabSelect resumes each newly chosen page, and
 * onDestroy stops the current page and destroys the adapter. The header refresh button is
 * forwarded to the current page and is shown only on the first three tabs.
 */
package com.wellebex.winner.kcb.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.common.model.Stock;
import com.wellebex.widget.indicator.OnTabSelectListener;
import com.wellebex.widget.indicator.SlidingModel;
import com.wellebex.widget.indicator.SlidingTabLayout;
import com.wellebex.winner.business.hswidget.header.HeaderTypeName;
import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.business.hswidget.tab.TabPageAdapter;
import com.wellebex.winner.business.hswidget.tab.TabViewPager;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.kcb.R;
import com.wellebex.winner.kcb.kcb.KcbTradeTabs;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.inter.TradeMainBusiness;
import com.wellebex.winner.trade.utils.UiTools;

import java.util.ArrayList;
import java.util.List;

public class KcbTradeMainActivity extends AbstractTradeActivity implements OnTabSelectListener, TabViewPagerController {

	private TradeMainBusiness mBusiness;

	private TabViewPager tabViewPager;
	private SlidingTabLayout tabView;
	private List<TabPage> pages;
	/**
	 * Last tab handled by onTabSelect. It starts at the start index, and selecting the same index again does
	 * nothing.
	 */
	private int prePosition;

	@Override
	protected void onSetContentView(Context context, ViewGroup view) {
		View.inflate(context, R.layout.kcb_main_layout, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// Defaults to the first tab; the value is used directly as a list index below, so it must
		// be within the page count.
		int startIndex = getIntent().getIntExtra("index", 0);
		getActivityId();

		mBusiness = new KcbTradeTabs();
		tabView = (SlidingTabLayout) this.findViewById(R.id.kcb_tab_view);
		tabView.setOnTabSelectListener(this);
		tabViewPager = (TabViewPager) findViewById(R.id.tab_pager);
		if (mBusiness != null) {
			pages = mBusiness.getTabPages(this, this);
			Stock stock = (Stock) getIntent().getSerializableExtra("stock_key");
			if (stock != null) {
				// The stock goes only to the starting page, wrapped in a new bundle under the same
				// "stock_key" key.
				TabPage page = pages.get(startIndex);
				Bundle bundle = new Bundle();
				bundle.putSerializable("stock_key", stock);
				page.setBundle(bundle);
			}
			TabPageAdapter adapter = new TabPageAdapter(pages);
			tabViewPager.setAdapter(adapter);
		}
		// The four tab labels are bound by position, in the order buy, sell, cancel, query.
		tabView.setViewPager(tabViewPager, getSlidingModels());

		tabViewPager.setCurrentItem(startIndex);
		TabPageAdapter adapter = ((TabPageAdapter) tabViewPager.getAdapter());
		// The starting page is resumed here because onTabSelect acts only on a change of index,
		// and prePosition starts at this same index.
		adapter.resume(tabViewPager.getCurrentItem());
		prePosition = startIndex;
	}

	@Override
	protected void createTitleView() {
		super.createTitleView();
		mHeaderView.setButtons(1, new HeaderTypeName("head_btn_refresh", null));
		// Refresh visibility starts from the start index.
		showTitleRefreshBtn(getIntent().getIntExtra("index", 0));
	}

	private void showTitleRefreshBtn(int position) {
		if (mHeaderView != null) {
			// Indexes 0 to 2 (buy, sell, cancel) show refresh; index 3 (query) and above hide it.
			int visibility = (position < 3) ? View.VISIBLE : View.GONE;
			mHeaderView.setButtonVisibility("head_btn_refresh", visibility);
		}
	}

	@Override
	public void onHeaderClick(String buttonId) {
		super.onHeaderClick(buttonId);
		if ("head_btn_refresh".equals(buttonId)) {
			UiTools.refreshAnimation(mHeaderView.findViewWithTag("head_btn_refresh"));
			// Refresh is handled by the current tab page through its own onTitleRightBtnClick.
			this.getCurrentTabPage().onTitleRightBtnClick();
		}
	}

	private TabPage getCurrentTabPage() {
		TabPageAdapter adapter = (TabPageAdapter) tabViewPager.getAdapter();
		// Returns null when the pager has no adapter or page list, or when the current item is -1;
		// otherwise it returns the page at the pager position.
		if (adapter == null || adapter.geTabPages() == null) {
			return null;
		}
		int position = tabViewPager.getCurrentItem();
		if (-1 == position) {
			return null;
		}
		return (TabPage) adapter.geTabPages().get(position);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TabPageAdapter adapter = ((TabPageAdapter) tabViewPager.getAdapter());
		adapter.resume(tabViewPager.getCurrentItem());
	}

	public List<SlidingModel> getSlidingModels() {
		List<SlidingModel> slidingModels = new ArrayList<SlidingModel>();
		SlidingModel buyModel = new SlidingModel();
		buyModel.setText("买入");
		slidingModels.add(buyModel);
		SlidingModel sellModel = new SlidingModel();
		sellModel.setText("卖出");
		slidingModels.add(sellModel);
		SlidingModel withDrawModel = new SlidingModel();
		withDrawModel.setText("撤单");
		slidingModels.add(withDrawModel);
		SlidingModel queryModel = new SlidingModel();
		queryModel.setText("查询");
		slidingModels.add(queryModel);
		return slidingModels;
	}

	@Override
	public void onTabChange(String id, Bundle bundle) {
		if (mBusiness != null) {
			// An activity id that matches no tab gives -1 and is ignored, so the current tab
			// stays.
			int sub = mBusiness.getTabIndexByActivityId(id);
			if (sub == -1) {
				return;
			}
			// The pager gets the bundle for the page, then the strip is moved to the same index so
			// the two stay in step.
			tabViewPager.setCurrentItem(sub, bundle);
			tabView.setCurrentTab(sub);
		}
	}

	@Override
	protected void onDestroy() {
		TabPageAdapter adapter = ((TabPageAdapter) tabViewPager.getAdapter());
		if (adapter != null) {
			// The current page is stopped before the adapter is torn down, and both happen before
			// the inherited onDestroy.
			adapter.stop(tabViewPager.getCurrentItem());
			adapter.destroy();
		}
		super.onDestroy();
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "盘后交易";
	}

	@Override
	public void onTabSelect(int sub, View oldTab) {
		// Reselecting the current tab is skipped, so a page is not resumed twice in a row.
		if (this.prePosition != sub) {
			prePosition = sub;
			pages.get(prePosition).resume();
			showTitleRefreshBtn(prePosition);
		}
	}

	@Override
	public void onTabReselect(int sub, View oldTab) {

	}

}
