/*
 * Shows a two-tab fund fixed-investment screen: a scroll menu bar on top and a ViewPager below,
 * holding the invested-products page and the investable-products page. The header gets one extra
 * button, and tapping it forwards to another trade screen with this class's tag as an extra.
 * onWellebexInitPage binds the views and keeps the pager's selection reflected in the menu.
 * onResume builds the menu labels, both pages and the adapter. The pager listener reads the page
 * fields that onResume assigns.
 */
package com.wellebex.winner.fixedinvest.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.wellebex.winner.business.hswidget.HsViewPagerAdapter;
import com.wellebex.winner.business.hswidget.ScrollMenu.ScrollMenuOnCheckedListenner;
import com.wellebex.winner.business.hswidget.header.HeaderTypeName;
import com.wellebex.winner.fixedinvest.views.FundFixedInvestPage;
import com.wellebex.winner.fixedinvest.views.FundFixedUnInvestPage;
import com.wellebex.winner.fixedinvest.views.ScrollMenuOldBar;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

import java.util.ArrayList;

/**
 * 基金定投
 */
public class FundFixedInvestActivity extends AbstractTradeActivity {
	
	private ScrollMenuOldBar scrollMenuBar;
	private ViewPager viewPager;
	private FundFixedInvestPage investPage;
	private FundFixedUnInvestPage unInvestPage;
	private String tag="FundFixedInvestActivity";
	
	@Override
	protected void onSetContentView(Context context, ViewGroup mainLayout) {
		ViewGroup mLayout = getMainLayout();
		View.inflate(this,R.layout.stock_tab_activity, mLayout);
		
	}

	
	@Override
	protected void createTitleView() {
		super.createTitleView();
		// The button is registered under the name "head_text", which onHeaderClick matches to tell
		// it apart from the base class's header buttons. Its label comes from the add string
		// resource.
		HeaderTypeName headerName = new HeaderTypeName("head_text",getResources().getString(R.string.add));
		mHeaderView.setButtons(1, headerName);
	}
	
	@Override
	public void onHeaderClick(String name) {
		super.onHeaderClick(name);
		if("head_text".equals(name)){
			Intent intent=new Intent();
			intent.putExtra("TAG", tag);
			TradeForwardUtils.forward(this, "1-21-54-3", intent);
		}
	}


	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		scrollMenuBar = (ScrollMenuOldBar) findViewById(R.id.top_bar);
		scrollMenuBar.setFocColor(R.color.red);
		viewPager=(ViewPager)findViewById(R.id.viewpage);
		// Selecting page 0 checks tab 0 and re-runs init on the invested page; any other position
		// calls loadData on the investable page. Each page therefore refreshes whenever it becomes
		// the selected page.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				scrollMenuBar.setChecked(position);
				if(position==0){
					investPage.init();
				}
				else{
					unInvestPage.loadData();
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}


	@Override
	protected void onResume() {
		super.onResume();
		// This raw list is handed to the adapter, and its order matters: index 0 is investPage and
		// index 1 is unInvestPage, matching the two labels and the position check in the page
		// listener.
		ArrayList pages= new ArrayList();
		ArrayList<String> textList = new ArrayList<String>();
		textList.add("已定投产品");
		textList.add("可投产品");
		scrollMenuBar.setText(textList);
		scrollMenuBar
				.setCheckedListener(new ScrollMenuOnCheckedListenner() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// The checked id is passed straight to setCurrentItem as the page index.
						viewPager.setCurrentItem(checkedId);
					}
				});
		// Both pages and the adapter are built anew on every resume, replacing those created on
		// the previous resume.
		investPage=new FundFixedInvestPage(this);
		pages.add(investPage);
		unInvestPage=new FundFixedUnInvestPage(this);
		pages.add(unInvestPage);
		
		HsViewPagerAdapter adapter=new HsViewPagerAdapter();
		adapter.setPageList(pages);
		viewPager.setAdapter(adapter);
	}
}
