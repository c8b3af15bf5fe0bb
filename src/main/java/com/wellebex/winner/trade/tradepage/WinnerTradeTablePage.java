/*
 * Serves as the base list page. On each resume it builds a request packet from the reflectively
 * loaded ITradeList business object and sends it through a position-string page turner. That
 * turner rewrites "position_str" and "request_num" on the same packet for every page. A response
 * with the packet's function id refreshes the page turner, the three two-line column headers and
 * the list adapter; any other response goes to the business object. Tapping a row opens a detail
 * window for that row, and one activity id also switches a close-position button from
 * configuration.
 */
package com.wellebex.winner.trade.tradepage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuCodeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.thirdwidget.pulllist.PullToRefreshListView;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.adapter.TradeListAdapter;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.ITradeList;
import com.wellebex.winner.trade.inter.TradePageLoader;
import com.wellebex.winner.trade.model.PositionstrPageTurner;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.TradeListItemDetailWindow;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表入口页面
 * 
 */
public class WinnerTradeTablePage extends AbstractTradePage {
	/**
	 * Holds the packet from the latest loadData, reused by every page turn and used to match
	 * response function ids.
	 */
	private TablePacket mUpdatePacket;
	protected TradeQuery mTradeQuery;

	protected TradeListAdapter mAdapter;

	private TradePageLoader mPageTurner;
	protected PullToRefreshListView mListView;
	private TradeListItemDetailWindow mTradeListItemDetailWindow;
	/**
	 * There are three header cells, and each one shows up to two column titles.
	 */
	protected TextView[] mTitleTextViews;
	/**
	 * Holds the TradeQuery column offsets of the shown columns, in header order, and is handed to
	 * the adapter with each result.
	 */
	protected List<Integer> mIndexList;
	private ITradeList tradeList;

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		mTitleTextViews = new TextView[3];
		mTitleTextViews[0] = (TextView) findViewById(R.id.trade_list_title1);
		mTitleTextViews[1] = (TextView) findViewById(R.id.trade_list_title2);
		mTitleTextViews[2] = (TextView) findViewById(R.id.trade_list_title3);
		mListView = (PullToRefreshListView) findViewById(R.id.trade_list);
		mListView.setOnItemClickListener(itemClickListener);
		mListView.setCurrentIndex(1, true, true);
		mListView.setPageChangListener(getPageTurner());
		findViews();
	}

	private EditText stockCodeText;

	private void findViews() {
		String code = HsConfiguration.getInstance().getParamConfig()
				.getConfig("trade_thirdmarket_quote_search");
		LinearLayout topRefresh = (LinearLayout) findViewById(R.id.top_refresh);
		// stockCodeText is assigned only in this branch, which is also the only place the listener
		// that reads it is attached. The top bar is shown only for activity id "1-21-21-1-2".
		if (Tools.isSCZQ()) {
			if (getActivityId().equals("1-21-21-1-2")) {
				topRefresh.setVisibility(View.VISIBLE);
			} else {
				topRefresh.setVisibility(View.GONE);
			}
			Button refresh = (Button) findViewById(R.id.refresh);
			Button query = (Button) findViewById(R.id.query);
			stockCodeText = (EditText) findViewById(R.id.stock_code);
			refresh.setOnClickListener(clickListener);
			query.setOnClickListener(clickListener);
		}
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.refresh || id == R.id.query) {
				loadData1();
			}
		}
	};

	/**
	 * The product-code query is sent through the same handler; if its function id differs from
	 * mUpdatePacket's, handleEvent routes its response to handleOtherEvent. The listener ignores
	 * the return value.
	 */
	private boolean loadData1() {
		String code = stockCodeText.getText().toString();
		FinanceSecuCodeQuery request = new FinanceSecuCodeQuery();
		request.setPositionStr("");
		request.setProdCode(code);// 设置产品代码
		request.setProdtaNo("");
		request.setEnProdStatus("");

		TradeRequestAPI.sendJYrequest(request, mHandler, true);
		return false;
	}

	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		// Subclasses change the page body by overriding getContentView, as the history page does.
		View.inflate(context, getContentView(), getMainLayout());
	}

	protected int getContentView() {
		return R.layout.winner_trade_list_activity;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is queried again on every resume, so returning to the page reloads the first
		// page.
		loadData();
	}

	@Override
	protected void initBusiness() {
		Class<? extends TradeBusiness> clazz = PageClassLoader.loadPageClass(getIntent().getStringExtra("page_class_name"));
		if (clazz != null && ITradeList.class.isAssignableFrom(clazz)) {
			try {
				final Constructor<? extends TradeBusiness> c = clazz.getConstructor(AbstractTradePage.class);
				tradeList = (ITradeList) c.newInstance(this);
			} catch (Exception e) {
				LogUtils.e("HSEXCEPTION", e.getMessage());
			}
		}
	}
	
	protected void loadData() {
		TablePacket packet = onCreatePacket();
		if (packet != null) {
			// The packet is stored before refresh because onTurnPage writes the paging parameters
			// into mUpdatePacket and sends that packet.
			mUpdatePacket = packet;
			TradePageLoader pt = getPageTurner();
			if (pt != null) {
				pt.reset();
				pt.refresh();
			} else {
				TradeRequestAPI.sendJYrequest(packet, mHandler, true);				
			}
		}
	}

	private TradePageLoader getPageTurner() {
		if (mPageTurner == null) {
			// Created once and shared. onTurnPage clears the column indexes, sets the page cursor
			// and size on the stored packet, sends it, and moves the list's page indicator;
			// onPageReady ends the pull-to-refresh animation.
			mPageTurner = new PositionstrPageTurner() {
				@Override
				protected final void onTurnPage(int index, String positionStr, String requestNum) {
					fillList(null);
					mUpdatePacket.setInfoByParam("position_str", positionStr);
					mUpdatePacket.setInfoByParam("request_num", requestNum);
					TradeRequestAPI.sendJYrequest(mUpdatePacket, mHandler, true);
					mListView.setCurrentIndex(index, true, true);
				}

				@Override
				protected final void onPageReady() {
					mListView.compeleteRefresh();
				}
			};
		}
		return mPageTurner;
	}

	protected TablePacket onCreatePacket() {
		return tradeList != null ? tradeList.onCreatePacket() : null;		
	}

	@Override
	protected void handleEvent(INetworkEvent event) {
		// Before the first packet is stored, every response counts as an other event.
		if (mUpdatePacket != null
				&& event.getFunctionId() == mUpdatePacket.getFunctionId()) {
			handleMainEvent(event);
			mListView.compeleteRefresh();
		} else {
			handleOtherEvent(event);
		}
	}

	private void handleMainEvent(INetworkEvent event) {
		mTradeQuery = new TradeQuery(event.getMessageBody());
		// mPageTurner was created during init, and it takes the new result before the list is
		// redrawn so that it can compute the next page.
		mPageTurner.update(mTradeQuery);
		fillList(mTradeQuery);
		mListView.setselection(0);
	}
	
	protected void handleOtherEvent(INetworkEvent event) {
		if (tradeList != null) {
			tradeList.handleOtherEvent(event);
		}
	}
	
	protected void fillList(TradeQuery tradeQuery) {
		// The list is reused and cleared on each call so offsets from an earlier response never
		// carry over; a null query stops right after this reset.
		if (mIndexList == null) {
			mIndexList = new ArrayList<Integer>(6);
		} else {
			mIndexList.clear();
		}
		if (tradeQuery == null) {
			return;
		}

		// A negative row count is taken to mean the title data is missing, and the list is left
		// unchanged.
		if (tradeQuery.getRowCount() < 0) {
			Tools.showToast("无标题");
			return;
		}

		int[] offsets;
		if ((offsets = tradeQuery.getListIndexs()) == null) {
			Tools.showToast("标题信息返回异常");
		} else {
			List<String> titleList = new ArrayList<String>(6);
			// Keeps only offsets that have a short title, at most six, so titleList and mIndexList
			// stay the same length and in the same order.
			for (int i = 0; i < offsets.length; i++) {
				String title = tradeQuery.getShortTitle(offsets[i]);
				if (title != null) {
					titleList.add(title.trim());
					mIndexList.add(offsets[i]);
					if (titleList.size() >= 6) {
						break;
					}
				}
			}
			int len = titleList.size();
			// 每两个标题合并到一个标题栏中显示
			for (int i = 0; i < len; i += 2) {
				String title = titleList.get(i);
				if (i + 1 < len) {
					title += "/\n" + titleList.get(i + 1);
				}
				mTitleTextViews[i / 2].setVisibility(View.VISIBLE);
				mTitleTextViews[i / 2].setText(title);
			}
			// Hides the unused cells: for two titles, (2+1)/2 = 1, so cells 1 and 2 are hidden.
			for (int i = (titleList.size() + 1) / 2; i < mTitleTextViews.length; i++) {
				mTitleTextViews[i].setVisibility(View.GONE);
			}
		}

		// The adapter comes from the overridable onCreateAdapter and is created only once, then
		// reused.
		if (mAdapter == null) {
			mAdapter = onCreateAdapter();
			mListView.setAdapter(mAdapter);
		}

		// An empty result shows a notice and detaches the adapter, so the next non-empty result
		// creates a fresh one.
		if (tradeQuery.getRowCount() == 0) {
			TradeDialogUtils.showCommonSelectDialog(this, "提示", "无记录");
			mAdapter = null;
			mListView.setAdapter(null);
		} else {
			mAdapter.setList(tradeQuery, mIndexList);
			mAdapter.notifyDataSetChanged();
		}
	}

	protected AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			onItemClicked(position);
		}
	};

	private void onItemClicked(int position) {
		showDetail(mTradeQuery, position);
	}

	private void showDetail(TradeQuery tradeQuery, int position) {
		if (mAdapter == null || tradeQuery == null) {
			return;
		}
		if (mTradeListItemDetailWindow == null) {
			mTradeListItemDetailWindow = new TradeListItemDetailWindow(this);
		}

		// The adapter maps the tapped list position to a row index; a negative result means there
		// is no data row there, and nothing opens.
		position = mAdapter.transPosition(position);
		if (position < 0) {
			return;
		}

		if (TextUtils.isEmpty(getCustomeTitle())) {
			mTradeListItemDetailWindow
					.setTitle(R.string.trade_query_detail_title);
		} else {
			mTradeListItemDetailWindow.setTitle(getCustomeTitle() + "详情");
		}
		mTradeListItemDetailWindow.setData(tradeQuery, position);
		// Only activity "1-21-24-2-3" sets the close-position button, turning it on when the
		// config value is exactly "1"; other pages leave the window's existing setting.
		if (getActivityId() != null
				&& getActivityId().equals("1-21-24-2-3")) {
			if (HsConfiguration
					.getInstance()
					.getParamConfig()
					.getConfig("option_hold_detail_pingcang")
					.equals("1")) {
				mTradeListItemDetailWindow.setPingCangBtn(true);
			} else {
				mTradeListItemDetailWindow.setPingCangBtn(false);
			}
		}
		mTradeListItemDetailWindow.show();
	}

	protected TradeListAdapter onCreateAdapter() {
		return new TradeListAdapter(this);
	}

	public TradeListAdapter getAdapter() {
		return mAdapter;
	}

	public final TradeQuery getDataSet(int position) {
		// Returns null when no adapter is attached, for example after an empty result.
		return mAdapter == null ? null : (TradeQuery) mAdapter.getItem(position);
	}
}
