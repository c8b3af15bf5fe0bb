/*
 * Shows the current day's deals in a pull-to-refresh list. getDealData sends one request for up to
 * 10000 rows, starting from " " with direction "0". getDealHandler then either fills a new
 * TodayInquiryAdapter with the results in reversed order or shows the no-data layout. Pull-down
 * empties the current list and repeats the same request.
 */
package com.bridelia.stockscontest.deal.gaiban;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bridelia.data.core.IHttpResponseHandler;
import com.bridelia.event.R;
import com.bridelia.stockscontest.base.BaseActivity;
import com.bridelia.stockscontest.data.deal.DealDelegate;
import com.bridelia.stockscontest.data.deal.DealVO;
import com.bridelia.stockscontest.util.PullDownToRefreshUtil;
import com.bridelia.utils.ListUtil;

import java.util.Collections;
import java.util.Map;

/**
 * 当日成交
 *
 */
public class TodayInquiryActivity extends BaseActivity implements PullDownToRefreshUtil.IOnPullDownToRefresh {
	
	@ViewInject(R.id.deal_now_lv)
	private PullToRefreshListView contentLV;
	@ViewInject(R.id.no_today_deal_data_rl_view)
	private RelativeLayout noDataTodayDealRL;
	/**
	 * 当日成交的索引文字布局
	 */
	@ViewInject(R.id.today_deal_index_ll)
	private LinearLayout todayDealIndexLL;
	private ListView listView;
	private TodayInquiryAdapter adapter;
	
	/** 当日成交数据 */
	private DealVO dealvo = new DealVO();

	/**
	 * All rows come from a single request of this size; there is no load-more listener or cursor.
	 */
	private final int num = 10000;
	/**
	 * Passed as the third argument to every getDeal call.
	 */
	private String queryDirection = "0";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_deal_now_content);
		ViewUtils.inject(this);
		initComponents();
	}
	
	private void initComponents() {
		contentLV.setOnRefreshListener(PullDownToRefreshUtil.createOnRefreshListener(this));

		// Initial load; it is the same request a pull-down sends.
		getDealData(num, " ");

		listView = contentLV.getRefreshableView();
	}
	
	/**
	 * 获取当日成交数据
	 * 
	 * @param num
	 * @param ps
	 */
	public void getDealData(int num, String ps) {
		// Both handler paths hide this indicator and end the pull-to-refresh state.
		showLoading();
		DealDelegate dealDelegate = new DealDelegate();
		dealDelegate.getDeal(num, ps, queryDirection, getDealHandler);
	}
	
	private IHttpResponseHandler getDealHandler = new IHttpResponseHandler() {

		@Override
		public void faultHandler(Object response, Map<String, String> responseHeader) {
			hideLoading();
			contentLV.onRefreshComplete();
			showToastFault();
			// 显示没有数据界面
			noDataTodayDealRL.setVisibility(View.VISIBLE);
		}

		@Override
		public void resultHandler(Object response, Map<String, String> responseHeader) {
			hideLoading();
			contentLV.onRefreshComplete();
			contentLV.cancelLongPress();
			// Replaces dealvo, so the next pull-down clears this reply's list.
			dealvo = JSON.parseObject(response.toString(), DealVO.class);
			// A code other than "0" and an empty result list both lead to the no-data layout, with
			// the index row and list hidden.
			if ("0".equals(dealvo.message.code)) {
				if (ListUtil.isNotEmpty(dealvo.results)) {
					noDataTodayDealRL.setVisibility(View.GONE);
					contentLV.setVisibility(View.VISIBLE);
					todayDealIndexLL.setVisibility(View.VISIBLE);
					// Reversed in place, so rows appear in the opposite of the server's order.
					Collections.reverse(dealvo.results);
					adapter = new TodayInquiryAdapter(TodayInquiryActivity.this);
					adapter.setList(dealvo.results);
					listView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				} else {
					// 显示没有数据界面
					noDataTodayDealRL.setVisibility(View.VISIBLE);
					todayDealIndexLL.setVisibility(View.GONE);
					contentLV.setVisibility(View.GONE);
				}
			} else {
				// 显示没有数据界面
				noDataTodayDealRL.setVisibility(View.VISIBLE);
				todayDealIndexLL.setVisibility(View.GONE);
				contentLV.setVisibility(View.GONE);
			}
		}

	};

	@Override
	public void onPullDownToRefresh() {
		// results can be null before the first successful reply. Clearing it and notifying the
		// adapter empties the rows while the new request runs.
		if (dealvo.results != null) {
			dealvo.results.clear();
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		getDealData(num, " ");
	}
}
