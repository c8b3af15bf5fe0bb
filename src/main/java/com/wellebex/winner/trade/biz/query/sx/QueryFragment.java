/*
 * Displays one query as a date-range bar above a titled list; pull gestures only show a toast and
 * reset, so no further pages load. A presenter must be set before the view is created, because
 * initView calls mPresenter.start, which decides whether the date bar shows. Every resume and
 * every refresh call query, which sends dates only while the bar is visible. Results return
 * through showListData, and tapping a row asks the presenter to build a detail bundle, which
 * showDetail forwards to the page named by its activity_id.
 */
package com.wellebex.winner.trade.biz.query.sx;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.biz.query.TradeDateSearchView;
import com.wellebex.winner.trade.biz.query.TradeDateSearchViewForSx;
import com.wellebex.winner.trade.biz.query.view.OnItemMenuClickListener;
import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;
import com.wellebex.winner.trade.biz.query.view.TitleListView;
import com.wellebex.winner.trade.biz.query.view.TitleListViewAdapter;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewTitle;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryFragment extends Fragment implements QueryContract.View {
	
	/**
	 * Used without a null check in initView, query, onPause and row taps, so setPresenter must run
	 * before the fragment's view is created.
	 */
	private QueryContract.Presenter mPresenter;
	
	public static QueryFragment newInstance() {
		return new QueryFragment();
	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.sx_trade_general_query, container, false);
		initView(rootView);
		return rootView;
	}
	
	void initView(View rootView) {
		dateSearchView = (TradeDateSearchViewForSx) rootView.findViewById(R.id.date_search);
		listView = (TitleListView) rootView.findViewById(R.id.trade_titlelist);
		dateSearchView.setOnDateSearchListener(onDateSearchListener);
		listView.setOnItemMenuClickListener(onItemMenuClickListener);
		// Both pull directions only show a toast and end the indicator after one second; the list
		// is never paged.
		listView.initPagination(new PullToRefreshBase.OnRefreshListener2() {
			
			@Override
			public void onPullDownToRefresh(final PullToRefreshBase refreshView) {
				Tools.showToast("已经是首页了");
				refreshView.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						refreshView.onRefreshComplete();
					}
				}, 1000);
			}
			
			@Override
			public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
				
				Tools.showToast("已经是最后一页了");
				refreshView.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						refreshView.onRefreshComplete();
					}
				}, 1000);
			}
		});
		
		mAdapter = new TitleListViewAdapter(getActivity());
		listView.setAdapter(mAdapter);
		
		
		// Called last, after dateSearchView and the adapter exist, because start may show or hide
		// the date bar or set its dates.
		mPresenter.start();
	}

	protected TradeDateSearchViewForSx dateSearchView;
	protected TitleListView listView;
	protected TitleListViewAdapter mAdapter;
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including the first, so each return to the page reloads its data.
		query();
	}
	@Override
	public void onPause() {
		super.onPause();
		// Drops messages still queued on the presenter's handler while the page is paused.
		mPresenter.removeHandler();
	}
	
	@Override
	public void setPresenter(QueryContract.Presenter presenter) {
		this.mPresenter = presenter;
	}

	@Override
	public boolean isAlive() {
		// True only while the fragment is attached to an activity.
		return isAdded();
	}
	@Override
	public void showDateSelector(boolean isShow) {
		dateSearchView.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setSearchDate(Calendar beginDate, Calendar endDate) {
		dateSearchView.setBeginDate(beginDate);
		dateSearchView.setEndDate(endDate);
	}

	@Override
	public void showListData(int functionId, List<TitleListViewItem> items, TitleListViewTitle title) {
		mAdapter.setFunctionId(functionId);
		mAdapter.setItems(items);
		mAdapter.setTitle(title);
		if (title != null) {
			int singleTitleLength = title.getTitleLength();
			// Uses half the title length, rounded up, as the column count: a length of 6 gives 3
			// columns and a length of 5 also gives 3.
			if (singleTitleLength % 2 == 0) {
				mAdapter.setColumnCount(singleTitleLength / 2);
			} else {
				mAdapter.setColumnCount((singleTitleLength + 1) / 2);
			}
		}

		listView.setFunctionId(functionId);
		listView.initTitle(mAdapter);
		mAdapter.notifyDataSetChanged();
		// Ends any pull-to-refresh indicator once the data is shown.
		listView.getPullToRefreshListView().onRefreshComplete();
	}
	protected TradeDateSearchView.OnDateSearchListener onDateSearchListener = new TradeDateSearchView.OnDateSearchListener() {
		
		@Override
		public void onDateSearch(String beginDate, String endDate) {
			Map<String, String> params = new HashMap<>();
			// Strips the dashes so a yyyy-MM-dd value is sent as yyyyMMdd.
			params.put("begin_date", beginDate.replace("-", ""));
			params.put("end_date", endDate.replace("-", ""));
			if (mPresenter != null)
				mPresenter.sendPacket(params);
		}
	};
	
	
	private OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
		
		@Override
		public void onItemMenu(TitleListViewAdapter adapter, TitleListMenuItem item, int functionId, int position) {
			
		}
		
		@Override
		public void onItem(int position) {
			mPresenter.forwardToDetail(position);
		}
	};
	
	@Override
	public void showDetail(Bundle b) {
		Intent intent = new Intent();
		intent.putExtras(b);
		// Routes by the detail activity_id that the presenter put in the bundle.
		TradeForwardUtils.forward(getActivity(), b.getString("activity_id"), intent);
	}
	@Override
	public void onRefreshClick() {
		query();
	}
	
	/**
	 * 查询
	 */
	void query() {
		// Stays null while the date bar is hidden, so the request then carries only the query's
		// own parameters.
		Map<String, String> params = null;
		if (dateSearchView.getVisibility() == View.VISIBLE) {
			params = new HashMap<>();
			params.put("begin_date", dateSearchView.getBeginDate().replace("-", ""));
			params.put("end_date", dateSearchView.getEndDate().replace("-", ""));
		}
		mPresenter.sendPacket(params);
	}
	
}
