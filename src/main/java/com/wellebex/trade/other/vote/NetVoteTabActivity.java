/*
 * Builds a three-tab network-vote screen: two NetVoteMeetingPage tabs, built with 1 and 2, and a
 * third TradeQueryListPage driven by the "general_netvote_query" query business. createTitleView
 * adds one header button tagged "head_text", and a click on it is passed to onTitleRightBtnClick
 * of whichever page the pager is showing. Moving to the third tab hides that button and moving
 * back shows it again. getCurrentTabPage reads mTabPage without a null check, so it relies on
 * onWellebexInitPage having run before any header click.
 */
package com.wellebex.trade.other.vote;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.trade.other.R;
import com.wellebex.trade.other.vote.model.NetVoteMeetingPage;
import com.wellebex.winner.business.hswidget.header.HeaderTypeName;
import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.business.hswidget.tab.TabPageAdapter;
import com.wellebex.winner.business.hswidget.tab.TabViewPager;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.business.hswidget.tab.TradeUnderlineTabView;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.biz.query.TradeQueryListPage;
import com.wellebex.winner.trade.factory.BusinessFactory;
import com.wellebex.winner.trade.utils.ItemUtils;

import java.util.ArrayList;
import java.util.List;

public class NetVoteTabActivity extends AbstractTradeActivity implements TabViewPagerController {

	/**
	 * Pager holding the three tab pages; getCurrentTabPage reads its adapter and current index to
	 * route header clicks.
	 */
	private TabViewPager mTabPage;

	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		View.inflate(context, R.layout.stock_net_vote_tab_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		TradeUnderlineTabView tabView = (TradeUnderlineTabView)this.findViewById(R.id.tab_view);
		mTabPage = (TabViewPager)this.findViewById(R.id.tab_pager);
		List<String> titles = new ArrayList<String>();
        titles.add("上海");
        titles.add("深圳");
        titles.add("其他");
        tabView.setTabItems(titles);
        tabView.setFocusTextColor(getResources().getColor(R.color._f24957));
		tabView.setDefaultTextColor(getResources().getColor(R.color._444444));
        // Linking the tab strip to the pager lets a tap on a title change the page shown.
        tabView.setTabPager(mTabPage);
        
        List<TabPage> tabPages = new ArrayList<TabPage>();
		// Tab order is fixed: index 0 and 1 are meeting pages, index 2 is the query list; the page
		// listener below hides the header button by testing position 2.
		tabPages.add(new NetVoteMeetingPage(this, this, 1)); // SH
		tabPages.add(new NetVoteMeetingPage(this, this, 2)); // SZ
		// other tradequerypage
        TradeQueryListPage tradeQueryListPage = new TradeQueryListPage(this);
        String bizAction = "general_netvote_query";
        tradeQueryListPage.setBusiness(BusinessFactory.getQueryList(bizAction));
        // This activity is the controller, but its onTabChange is empty, so tab-change callbacks
        // from the query page have no effect here.
        tradeQueryListPage.setTabViewPagerController(this);
        
        tabPages.add(tradeQueryListPage);
        TabPageAdapter tab = new TabPageAdapter(tabPages);
        mTabPage.setAdapter(tab);
        mTabPage.setTabView(tabView);
        
		// Only position 2, the query-list tab, loses the header button; every other position makes
		// it visible again.
		mTabPage.setOnpageChageListener(new TabViewPager.OnpageChageListener() {
			@Override
			public void pageChage(int position) {
				if (null != mHeaderView) {
					if (position == 2){
						NetVoteTabActivity.this.mHeaderView.setButtonVisibility("head_text", View.GONE);
					} else {
						NetVoteTabActivity.this.mHeaderView.setButtonVisibility("head_text", View.VISIBLE);
					}
				}
			}
			
		});
        
	}
	
	@Override
	protected void createTitleView() {
		super.createTitleView();
		// The tag "head_text" must match the tag used by setButtonVisibility and by onHeaderClick.
		HeaderTypeName right_text = new HeaderTypeName("head_text", getResources().getString(R.string.filtrate));
		mHeaderView.setButtons(1, right_text);
	}
	
	@Override
	public void onHeaderClick(String viewTag) {
		super.onHeaderClick(viewTag);
		if ("head_text".equals(viewTag)) {
			ItemUtils.protectView(mHeaderView.findViewWithTag(viewTag), 2, false);
			TabPage page = getCurrentTabPage();
			if (page != null) {
				page.onTitleRightBtnClick();
			}
		}
	}
	
	/**
	 * Returns the page at the pager's current index, or null when the adapter or its page list is
	 * missing or the index is -1. Example: on the second tab getCurrentItem gives 1, so the
	 * meeting page built with 2 is returned.
	 */
	private TabPage getCurrentTabPage() {
		TabPageAdapter tabPageAdapter = (TabPageAdapter) mTabPage.getAdapter();
		if ((tabPageAdapter != null) && (tabPageAdapter.geTabPages() != null)) {
			int pageId = mTabPage.getCurrentItem();
			if (-1 != pageId) {
				return (TabPage) tabPageAdapter.geTabPages().get(pageId);
			}
		}
		return null;
	}

	/**
	 * Left empty; nothing reacts when the query page reports a tab change.
	 */
	@Override
	public void onTabChange(String condition, Bundle bundle) {
		
	}
	
	@Override
	public CharSequence getCustomeTitle() {
		return "网络投票";
	}

}
