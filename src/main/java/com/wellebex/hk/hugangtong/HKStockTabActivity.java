/*
 * Hosts the HK trading tabs in a pager. The business object that HKBusinessFactory builds for this
 * activity id supplies the pages and tab names. The intent's "index" extra picks the opening tab,
 * and a "stock_key" stock is handed only to that page in a bundle. The activity is also the pages'
 * controller: onTabChange switches tabs by activity id, each page change is reported as a click
 * event, and onDestroy stops the current page before destroying all pages. The title comes from
 * the runtime config, the intent, or the trade function list.
 */
package com.wellebex.hk.hugangtong;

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

import java.util.List;

/**
 * 沪港通Tab界面
 */
public class HKStockTabActivity extends AbstractTradeActivity  implements TabViewPagerController{
	/**
	 * Stays null when the factory returns no business; then no adapter or tab names are set.
	 */
	private TradeMainBusiness mBusiness;
	private UnderlineTabView tabView;
	private TabViewPager tabViewPager;
	/**
	 * Last index chosen through onTabChange.
	 */
	private int currentIndex = 0;




	@Override
	protected void onSetContentView(Context context, ViewGroup mainLayout) {
		View.inflate(context, R.layout.underline_tab_layout, getMainLayout());
	}
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// Defaults to 0. With a stock extra present, list.get(index) needs this to be a valid page
		// position.
		int index = getIntent().getIntExtra("index", 0);

		mBusiness = HKBusinessFactory.createMainBusiness(getActivityId());
		tabView = (UnderlineTabView)findViewById(R.id.tab_view);
		tabViewPager = (TabViewPager)findViewById(R.id.tab_pager);

		if(mBusiness!=null){
			List<TabPage> list = mBusiness.getTabPages(this,this);
			Stock stock = (Stock) getIntent().getSerializableExtra("stock_key");
			if(null != stock){
				// Only the opening page receives the stock bundle.
				TabPage page = list.get(index);
				Bundle b = new Bundle();
				b.putSerializable("stock_key", stock);
				page.setBundle(b);
			}
			List<String> listTabName = mBusiness.getTabNames();
			tabView.setTabItems(listTabName);
			TabPageAdapter adapter = new TabPageAdapter(list);
			tabViewPager.setAdapter(adapter);
		}
		
		// Linked even when no business exists, so the pager always has its tab view.
		tabViewPager.setTabView(tabView);
		
		tabViewPager.setOnpageChageListener(new TabViewPager.OnpageChageListener() {
			@Override
			public void pageChage(int index) {
				// Positions 0 to 5 map to fixed names; any other position reports a null tab name.
				String tabName = null;
				switch(index){
				case 0:
					tabName = "买入";
					break;
				case 1:
					tabName = "卖出";
					break;
				case 2:
					tabName = "撤单";
					break;
				case 3:
					tabName = "持仓";
					break;
				case 4:
					tabName = "查询";
					break;
				case 5:
					tabName = "其他";
					break;
				default:
					break;
				}
				TDTools.onClickEvent(HKStockTabActivity.this, "TDSX0022", tabName);
			}
		});
		
		
		// The pager and the tab strip are both set so they show the same tab.
		tabViewPager.setCurrentItem(index);
		tabView.setSelectIndex(index);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onTabChange(String activityId, Bundle b) {
		
		if(mBusiness!=null){
			int index = mBusiness.getTabIndexByActivityId(activityId);
			// -1 means the activity id has no tab here, and the request is ignored.
			if(index!=-1){
				currentIndex = index;
				tabViewPager.setCurrentItem(index, b);
				tabView.setSelectIndex(index);
			}
		}
	}
	@Override
	protected void onDestroy() {
		// The adapter is null when no business was created. Otherwise the current page is stopped,
		// then all pages are destroyed, before super.onDestroy.
		TabPageAdapter adapterTemp = (TabPageAdapter)tabViewPager.getAdapter();
		if(adapterTemp!=null){
			adapterTemp.stop(tabViewPager.getCurrentItem());
			adapterTemp.destroy();
		}
		super.onDestroy();
	}
	
	@Override
	public CharSequence getCustomeTitle() {
		String title = "";

		// In mode "1", a missing title returns "沪港通" and a non-empty one is used, while an empty
		// string falls through to the config lookup.
		if(HsConfiguration.getInstance().getRuntimeConfig().getConfig("trade_home_mode").equals("1")){
			title = getIntent().getStringExtra("title_name");
			if(title==null){
				return "沪港通";
			}else if(!"".equals(title)){
				return title;
			}
		}
		// Uses the caption of the main function named "1-21-39"; if none matches, the app name is
		// returned.
		List<TradeSysConfig.TradeSysConfigItem> TradeFuncs = HsConfiguration.getInstance().getTradeSysConfig().getTradeFuctions("general", "main_function");
		for (TradeSysConfig.TradeSysConfigItem item:TradeFuncs) {
			if(item.getName().equals("1-21-39")){
				return item.getCaption();
			}
		}
		return getResources().getString(R.string.app_name);
	}

}
