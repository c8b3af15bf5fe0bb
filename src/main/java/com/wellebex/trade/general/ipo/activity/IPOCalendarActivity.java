/*
 * Shows an IPO calendar screen in one of two layouts, chosen by activity id: a single query list
 * filled from one trade request, or three tab pages built from calendar list views. In the
 * single-list layout, requetStockList sends the request and mHandler parses the reply into the
 * shared tradeQuery. setItem then turns its rows into IPOPurchaseItem entries, and the list view
 * shows the same data. The purchase-all button is enabled once rows arrive and is shown only on
 * the first tab page. It forwards the collected items, or first sends the user to login or profile
 * screens. onDestroy stops and releases the tab adapter.
 */
package com.wellebex.trade.general.ipo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.ipo.views.CompleteCalendarListView;
import com.wellebex.trade.general.ipo.views.FutureCalendarListView;
import com.wellebex.trade.general.ipo.views.TodayCalendarListView;
import com.wellebex.winner.business.base.AbstractBaseActivity;
import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.business.hswidget.tab.TabPageAdapter;
import com.wellebex.winner.business.hswidget.tab.TabView;
import com.wellebex.winner.business.hswidget.tab.TabViewPager;
import com.wellebex.winner.business.model.IPOPurchaseItem;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.TradeListItemDetailWindow;
import com.wellebex.winner.trade.views.TradeQueryListView;
import com.wellebex.winner.trade.views.entrustview.TradeEnableEntrustView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新股日历Activity
 */
public class IPOCalendarActivity extends AbstractBaseActivity {
	private TabViewPager mTabPager;// tag内容
	private Button purchaseAll;
	private TradeQueryListView queryListView;
	private TradeQuery tradeQuery;
	/**
	 * Filled only by setItem in the single-list layout; it is the purchase-all payload whenever
	 * listView1 is null.
	 */
	private List<IPOPurchaseItem> ipoPurchaseItems = new ArrayList<IPOPurchaseItem>();

	/**
	 * Set only in the tab layout; whether it is null decides which list the purchase-all click
	 * sends.
	 */
	private TodayCalendarListView listView1;

	private Handler mHandler = new HsHandler() {
		@Override
		public void hsHandleMessage(Message msg) {
			INetworkEvent networkEvent = (INetworkEvent) msg.obj;
			byte[] data = networkEvent.getMessageBody();
			// Replaces the shared tradeQuery that the item detail window also reads, so a tapped
			// row shows data from the latest reply.
			tradeQuery = new TradeQuery(data);

			runOnUiThread(new Runnable() {
				public void run() {

					// With zero rows, no items are added and the button keeps its prior state, but
					// the list still receives the empty data set.
					if (tradeQuery.getRowCount() > 0) {

						// setItem appends to ipoPurchaseItems, so each reply adds to whatever
						// earlier replies left there.
						setItem(tradeQuery);
						setPurchaseBtnEnable(true);

					}

					if (queryListView != null) {
						queryListView.setDataSet(tradeQuery);
					}

				}

			});

		}

		@Override
		public void errorResult() {

		}

	};

	@Override
	protected void onWellebexInitPage() {
		TradeEnableEntrustView tradeEnableEntrustView = (TradeEnableEntrustView) findViewById(R.id.trade_enable_entrustview);
		// The entrust view is shown and loaded only when a trade session exists.
		if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() != null) {
			tradeEnableEntrustView.setViewVisibility(View.VISIBLE);
			tradeEnableEntrustView.loadData();
		}

		TabView tabView = (TabView) findViewById(R.id.tab_view);
		mTabPager = (TabViewPager) findViewById(R.id.tab_pager);
		queryListView = (TradeQueryListView) findViewById(R.id.new_stock_list);
		queryListView.initViews();
		queryListView.setItemClick(new TradeQueryListView.OnItemClick() {

			@Override
			public void onItemClick(int index) {
				TradeListItemDetailWindow tradeListItemDetailWindow = new TradeListItemDetailWindow(
						IPOCalendarActivity.this);
				tradeListItemDetailWindow.setTitle("申购详情");
				tradeListItemDetailWindow.setData(tradeQuery, index);
				tradeListItemDetailWindow.show();
			}
		});

		purchaseAll = (Button) findViewById(R.id.purchase_all);

		List<String> typeNames = new ArrayList<String>();
		typeNames.add("申购中");
		typeNames.add("未发行");
		typeNames.add("未上市");
		List<TabPage> list = new ArrayList<TabPage>();

		// These two activity ids select the single-list layout; any other id builds the three tab
		// pages.
		if (getActivityId().equals("1-21-4-14-7")
				|| getActivityId().equals("1-21-9-1-19")) {
			tabView.setVisibility(View.GONE);
			mTabPager.setVisibility(View.GONE);
			queryListView.setVisibility(View.VISIBLE);
			
			requetStockList();
			
		} else {
			queryListView.setVisibility(View.GONE);
			tabView.setTabItems(typeNames);

			listView1 = new TodayCalendarListView(IPOCalendarActivity.this);
			FutureCalendarListView listView2 = new FutureCalendarListView(
					IPOCalendarActivity.this);
			CompleteCalendarListView listView3 = new CompleteCalendarListView(
					IPOCalendarActivity.this);
			// Pages match the tab labels by position: index 0 is listView1, 1 is listView3 and 2
			// is listView2.
			list.add(listView1);
			list.add(listView3);
			list.add(listView2);
			
			listView1.setActivity(this);
		}

		// In the single-list layout the page list is empty, so the hidden pager gets an adapter
		// with no pages; onDestroy still needs this adapter to exist.
		TabPageAdapter pageAdapter2 = new TabPageAdapter(list);

		mTabPager.setAdapter(pageAdapter2);
		mTabPager.setTabView(tabView);
		mTabPager.setOnpageChageListener(new TabViewPager.OnpageChageListener() {

			@Override
			public void pageChage(int currentIndex) {
				// Only page 0 offers purchase-all; moving to page 1 or 2 hides the button.
				if (currentIndex == 0) {
					purchaseAll.setVisibility(View.VISIBLE);
				} else {
					purchaseAll.setVisibility(View.GONE);
				}
			}
		});

		purchaseAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When isNeedPerfectUserInfo is true, the session check is skipped and the screen
				// always forwards to 1-875 or 1-3 and closes.
				if (!HsConfiguration.getInstance().getRuntimeConfig().isNeedPerfectUserInfo()) {
					// 如果未登录，先拉起登录界面
					if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() == null) {
						Intent intent = new Intent();
						// next_activity_id passes this screen's id on to the forwarded screen.
						intent.putExtra("next_activity_id", getActivityId());
						TradeForwardUtils.forward(IPOCalendarActivity.this,
								"1-21-1", intent);
						finish();
					} else {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();

						// In the tab layout listView1 supplies the items when it has any;
						// otherwise the list built by setItem is sent.
						if (listView1 != null
								&& listView1.getIpoPurchaseItems() != null)
							bundle.putSerializable(
									"purchase_all",
									(Serializable) listView1
											.getIpoPurchaseItems());
						else
							bundle.putSerializable(
									"purchase_all",
									(Serializable) ipoPurchaseItems);

						intent.putExtras(bundle);
						TradeForwardUtils
								.forward(
										IPOCalendarActivity.this,
										"1-21-4-14-10",
										intent);
					}
				} else {
					
					Intent intent = new Intent();
					intent.putExtra("next_activity_id", getActivityId());
					
					// user_active_mode 1 selects 1-875; any other value selects 1-3.
					if (HsConfiguration.getInstance().getParamConfig().getConfigInt("user_active_mode") == 1) {
						TradeForwardUtils.forward(IPOCalendarActivity.this,
								"1-875", intent);
					} else {
						TradeForwardUtils.forward(IPOCalendarActivity.this,
								"1-3", intent);
					}
					finish();
				}
			}
		});

	}

	@Override
	protected void onSetContentView(Context context, ViewGroup container) {
		View.inflate(context, R.layout.ipo_calendar_activity,
				this.getMainLayout());
	}

	/**
	 * 设置申购Button的状态
	 * 
	 * @param isEnable
	 */
	public void setPurchaseBtnEnable(boolean isEnable) {
		if (isEnable) {
			purchaseAll.setEnabled(true);
		} else {
			purchaseAll.setEnabled(false);
		}

	}

	private void requetStockList() {
		// The function id defaults to 103 and becomes 112 only when the session trade type is 3.
		// Type 1, any other type or no session keeps 103, so type 2 gives TradeQuery(103, 107).
		int functionId = 103;
		if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() != null) {
			int typeValue = HsConfiguration.getInstance().getTradeConfig()
					.getCurrentSession().getTradeType().getTypeValue();

			if (typeValue != 1) {
				functionId = (typeValue == 3) ? 112
						: 103;
			}
		}
		TradeQuery tradeQuery = new TradeQuery(functionId,
				107);
		tradeQuery.setInfoByParam("position_str", "");
		TradeRequestAPI.sendJYrequest(tradeQuery, mHandler, true);
	}

	/**
	 * 解析列表数据
	 * 
	 * @param tradeQueryResult
	 */
	private void setItem(TradeQuery tradeQueryResult) {
		for (int i = 0; i < tradeQueryResult.getRowCount(); i++) {
			// setIndex moves the query's row cursor, so each getInfoByParam below reads row i.
			tradeQueryResult.setIndex(i);
			IPOPurchaseItem entityStock = new IPOPurchaseItem();
			entityStock.setStockName(tradeQueryResult
					.getInfoByParam("stock_name"));
			entityStock
					.setStockCode(tradeQueryResult.getInfoByParam("stock_code"));
			String priceStr = tradeQueryResult.getInfoByParam("last_price");
			// If formatBalance throws, the price stays "--" and the loop goes on to the next row.
			String buyPriceStr = "--";
			try {
				buyPriceStr = TradeTools.formatBalance(priceStr, 2);
			} catch (Exception e) {

			}
			entityStock.setMaxPurchaseAmount(tradeQueryResult
					.getInfoByParam("high_amount"));
			entityStock.setPurchasePrice(buyPriceStr);
			entityStock.setMaketType(tradeQueryResult
					.getInfoByParam("exchange_type"));
			ipoPurchaseItems.add(entityStock);
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the page currently shown before destroying the adapter, and calls super only after
		// both.
		TabPageAdapter adapter = (TabPageAdapter) mTabPager.getAdapter();
		adapter.stop(mTabPager.getCurrentItem());
		adapter.destroy();
		super.onDestroy();
	}
}
