/*
 * Shows the current day's entrusts in a pull-to-refresh list and lets the user cancel one. A
 * first-page request goes out on create, on pull-down, from the no-data view's refresh and after a
 * successful cancel. Each reply builds a new adapter over entrustvo.results, sorted latest time
 * first. Scrolling to the last item asks for the page after positionstr, which is the cursor taken
 * from the last item received, and appends that page to the same list. A cancel goes through a
 * confirm dialog whose positive button sends the request that getEntrustExit handles.
 */
package com.bridelia.stockscontest.deal.gaiban;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bridelia.data.core.IHttpResponseHandler;
import com.bridelia.event.R;
import com.bridelia.common.BrideliaAlertDialog;
import com.bridelia.stockscontest.base.BaseActivity;
import com.bridelia.stockscontest.base.NoDataTipView;
import com.bridelia.stockscontest.data.deal.ChechanVO;
import com.bridelia.stockscontest.data.deal.DealDelegate;
import com.bridelia.stockscontest.data.deal.EntrustVO;
import com.bridelia.stockscontest.util.PullDownToRefreshUtil;
import com.bridelia.utils.ListUtil;
import com.bridelia.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

/**
 * 当日委托
 * 
 */
public class TodayEntrustActivity extends BaseActivity implements PullDownToRefreshUtil.IOnPullDownToRefresh{
	@ViewInject(R.id.deal_entrust_content_lv_view)
	private PullToRefreshListView contentLV;
	/**
	 * Inner list of contentLV, assigned in initComponents; the first-page reply sets each new
	 * adapter on it.
	 */
	private ListView listView;
	private TodayDayEntrustAdapter adapter;
	/**
	 * Holds the rows the adapter shows; each first-page reply replaces it and each further page is
	 * appended to it.
	 */
	private EntrustVO entrustvo = new EntrustVO();// 获取委托信息
	private ChechanVO cheVo = new ChechanVO();// 获取撤单返回的信息
	/**
	 * Paging cursor: the positionStr of the last item received, sent as the start marker of the
	 * next-page request.
	 */
	private String positionstr;
	@ViewInject(R.id.deal_day_entrust_position_index_view)
	private LinearLayout llIndex;
	// 底部ll空白view
	@ViewInject(R.id.entrust_ll_no_data_view)
	private LinearLayout entrustNoDataViewLL;
	@ViewInject(R.id.deal_entrust_content_lv_nodata_view)
	private NoDataTipView noDataView;
	/**
	 * Row index handed to cheDan for the entrust being cancelled.
	 */
	private int positionExit = -1;
	/**
	 * initComponents raises this to 1000 before any request is sent, and every request in this
	 * class reads the field.
	 */
	private int num = 20;// 每次请求的条数
	private String daoxu = "1";// 固定为"1"

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deal_today_entrust);
		ViewUtils.inject(this);
		initComponents();
	}
	
	private void initComponents() {
		num = 1000;// 每次请求的条数
		// A single space is the start marker for the first page; every first-page call passes " "
		// as well.
		positionstr = " ";// 起始标
		contentLV.setOnRefreshListener(PullDownToRefreshUtil
				.createOnRefreshListener(this));
		contentLV.setOnLastItemVisibleListener(loadmorelistener);
		getEntrustData(num, " ");
		listView = contentLV.getRefreshableView();
		noDataView.setOnRefreshListener(clickListener);
	}

	/**
	 * Retry from the no-data view, reloading the first page with the same size.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			getEntrustData(num, " ");
		}
	};
	
	/**
	 * 第一次加载 获取委托信息
	 * 
	 * @param num
	 * @param ps
	 */
	public void getEntrustData(int num, String ps) {
		DealDelegate delegate = new DealDelegate();
		delegate.getEntrust(num, ps, daoxu, getEntrust);
	}

	@Override
	public void onPullDownToRefresh() {
		getEntrustData(num, " ");
	}

	/**
	 * Handles first-page replies: it replaces the list, resets the cursor and rebuilds the
	 * adapter.
	 */
	private IHttpResponseHandler getEntrust = new IHttpResponseHandler() {

		@Override
		public void faultHandler(Object response, Map<String, String> responseHeader) {
			// On failure the loading and refresh indicators end and the no-data view switches to
			// its fault mode.
			hideLoading();
			contentLV.onRefreshComplete();
			 showToastFault();
			noDataView.showTip(NoDataTipView.ShowMode.FAULT);
		}

		@Override
		public void resultHandler(Object response, Map<String, String> responseHeader) {
			contentLV.cancelLongPress();
			contentLV.onRefreshComplete();
			entrustvo = JSON.parseObject(response.toString(), EntrustVO.class);
			ResultComparator sort = new ResultComparator();
			// A reply counts only when its code is "0" and it has at least one result; anything
			// else leads to the no-data layout.
			if ("0".equals(entrustvo.message.code) && ListUtil.isNotEmpty(entrustvo.results)) {
				entrustNoDataViewLL.setVisibility(View.GONE);
				contentLV.setVisibility(View.VISIBLE);
				llIndex.setVisibility(View.VISIBLE);
				// The cursor is read before sorting, so it is the last item in the server's order,
				// not the last row by time.
				positionstr = entrustvo.results.get(entrustvo.results.size()-1).positionStr;
				Collections.sort(entrustvo.results, sort);
				// A fresh adapter each time, so a refresh replaces the shown rows instead of
				// adding to them.
				adapter = new TodayDayEntrustAdapter(TodayEntrustActivity.this, listView);
				adapter.setList(entrustvo.results);
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			} else {
				// 显示没有数据
				entrustNoDataViewLL.setVisibility(View.VISIBLE);
				contentLV.setVisibility(View.GONE);
				llIndex.setVisibility(View.GONE);
				contentLV.setOnPullEventListener(null);
			}
		}
	};

	// 加载下一页的监听
	private PullToRefreshBase.OnLastItemVisibleListener loadmorelistener = new PullToRefreshBase.OnLastItemVisibleListener() {

		@Override
		public void onLastItemVisible() {
			// Asks for the page after the cursor with the same size of 1000; the reply goes to
			// getMoreEntrust.
			loadNextPage(num, positionstr);
		}
	};
	
	private void loadNextPage(int num, String ps) {
		getMoreData(num, ps);
	}

	public void getMoreData(int num, String ps) {
		// 获取委托
		DealDelegate delegate = new DealDelegate();
		delegate.getEntrust(num, ps, daoxu, getMoreEntrust);
	}
	
	// 加载更多
	private IHttpResponseHandler getMoreEntrust = new IHttpResponseHandler() {

		@Override
		public void resultHandler(Object response, Map<String, String> responseHeader) {
			contentLV.cancelLongPress();
			EntrustVO entrusiNexttvo = JSON.parseObject(response.toString(), EntrustVO.class);
			// An empty page or a code other than "0" leaves the list and cursor as they were, so
			// the next scroll to the end asks for the same page again.
			if ("0".equals(entrusiNexttvo.message.code) && ListUtil.isNotEmpty(entrusiNexttvo.results)) {
				positionstr = entrusiNexttvo.results.get(entrusiNexttvo.results.size() - 1).positionStr;
				// New rows are appended in server order without sorting again; the adapter was
				// given this list on first load, so the notify shows them.
				entrustvo.results.addAll(entrusiNexttvo.results);
				adapter.notifyDataSetChanged();
			}
		}

		@Override
		public void faultHandler(Object response, Map<String, String> responseHeader) {
			
			 showToastFault();
		}
	};
	

	/**
	 * 撤单
	 * 
	 * @param exchangeType
	 * @param entrustNo
	 * @param position
	 */
	public void cheDan(String exchangeType, final int entrustNo , int position) {
		final String type = exchangeType;
		// This local shadows the page-size field only inside cheDan; the reply handler still sees
		// the field.
		final int num = entrustNo;
		positionExit = position;
		final BrideliaAlertDialog ad = new BrideliaAlertDialog(getBaseContext());
		ad.setMessage("确定撤掉这笔委托？");
		ad.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DealDelegate delegate = new DealDelegate();
				// Sends the exchange type and entrust number of the chosen row; the reply goes to
				// getEntrustExit.
				delegate.getEntrustExit(type, num, getEntrustExit);
				ad.dismiss();
			}
		});
		ad.setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.dismiss();
			}
		});
	}

	private IHttpResponseHandler getEntrustExit = new IHttpResponseHandler() {

		@Override
		public void faultHandler(Object response, Map<String, String> responseHeader) {
			
			showToastFault();
		}

		@Override
		public void resultHandler(Object response, Map<String, String> responseHeader) {

			// An empty response body is handled like a failed request and gets the fault toast.
			if (StringUtil.isNotEmpty(response.toString())) {
				cheVo = JSON.parseObject(response.toString(), ChechanVO.class);
				if ("0".equals(cheVo.message.code)
						&& StringUtil.isNotEmpty(cheVo.results.toString())) {
					// num here is the activity's page-size field (1000), not the entrust number
					// from cheDan. The list is emptied and the first page reloaded from " ".
					entrustvo.results.clear();
					getEntrustData(num, " ");
					Toast.makeText(TodayEntrustActivity.this, "撤单成功",
							Toast.LENGTH_SHORT).show();
					// The rows disappear at once; the reload's reply then builds a new adapter.
					adapter.notifyDataSetChanged();
				} else {
					Toast.makeText(TodayEntrustActivity.this, "撤单失败",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				 showToastFault();
			}
		}
	};
	
	/**
	 * 在此进行排序
	 * 比较器类
	 */
	public class ResultComparator implements Comparator {
		/*
		 * int compare(Object o1, Object o2) 返回一个基本类型的整型， 返回负数表示：o1
		 * 小于o2， 返回0 表示：o1和o2相等， 返回正数表示：o1大于o2。
		 */
		@Override
		public int compare(Object obj1, Object obj2) {
			// 强制转换
			EntrustVO.ResultData result1 = (EntrustVO.ResultData) obj1;
			EntrustVO.ResultData result2 = (EntrustVO.ResultData) obj2;
			
			// entrustDateTime is parsed as milliseconds and formatted as a time of day in the
			// device's default time zone. Zero-padded fixed-width strings compare in time order.
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
			// The second item is compared against the first, so later times sort first: 10:05:00
			// comes before 09:31:12.
			int flag = sdf.format(Long.valueOf(result2.entrustDateTime)).compareTo(sdf.format(Long.valueOf(result1.entrustDateTime)));
			return flag;
		}

	}
}
