/*
 * Shows the IPO calendar's "market performance" tab: new shares listed within the last 90 days,
 * with profit per winning lot, consecutive limit-up days and listing date. It reuses
 * IPOTodayCalendarListView's list, listener and page flow, overriding initData, sendPacket and
 * parsePacket. parsePacket keeps the raw "data" array in dataArray so a tapped row can look up its
 * secu_code. The tap starts a code query whose reply comes back to the private HsHandler, and that
 * handler opens the stock screen for the first matching code.
 */
package com.wellebex.trade.general.ipo.views;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsCodeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.json.JSONArray;
import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.model.Stock;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.center.HsHttpResponse;
import com.wellebex.common.network.center.WinnerNetManager;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.SPUtil;
import com.wellebex.common.utils.ShPrefUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.ipo.fragment.IPOCalendarFragment;
import com.wellebex.winner.business.packet.IpoCalendarPacket;
import com.wellebex.winner.trade.biz.query.view.OnItemMenuClickListener;
import com.wellebex.winner.trade.biz.query.view.TextViewItem;
import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewAdapter;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewTitle;
import com.wellebex.winner.trade.data.TradeIntentKeys;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 上市表现calendars list view
 * 
 */
public class MarketPerformCalendarListView extends IPOTodayCalendarListView{

	public MarketPerformCalendarListView(Context context) {
		super(context);
	}
	
	public MarketPerformCalendarListView(Context context, IPOCalendarFragment f) {
		super(context);
		// Configures fields inherited from the parent view: page type 1, no purchase button, code
		// column shown, and eight title slots where null leaves a slot without a title. The
		// one-argument constructor keeps the parent's defaults.
		this.pageDataType = 1;
		this.showPurchase = false;
		this.showCode = true;
		this.titles = new String[] {"名称", "代码", "每中1签获利", null, "连续涨停", null, "上市时间", null};
	}
	
	@Override
	protected void initData() {
		// Today's date comes from the server time cached in preferences, falling back to the
		// device clock. It is formatted as yyyy-MM-dd so parsePacket can spot shares that list
		// today.
		String serverTime = ShPrefUtils.getInstance(context).get("sp_macs_server_time", String.valueOf(System.currentTimeMillis()));
		Date date = new Date(Long.valueOf(serverTime));
		currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
		mAdapter = new TitleListViewAdapter(getContext());
		mAdapter.setOnItemMenuClickListener(new OnItemMenuClickListener() {

			@Override
			public void onItemMenu(TitleListViewAdapter adapter,
					TitleListMenuItem item, int Id, int position) {
				
			}

			@Override
			public void onItem(int which) {

				try {
					// Strips the three-character suffix from secu_code, so "000001.SZ" becomes
					// "000001", before querying it. Any failure is only logged.
					JSONObject object = dataArray.getJSONObject(which);
					String item2 = object.getString("secu_code");
					String code = item2.substring(0, item2.length()-3);
					
					TradeRequestAPI.requestCodeQuery(handler, 0L, code);
				} catch (Exception e) {
					LogUtils.e("HSEXCEPTION", e.getMessage());
				}
			}

		});
		mAdapter.setTitle(new TitleListViewTitle(titles));
		listView.setAdapter(mAdapter);
	}
	
	@Override
	protected void parsePacket(HsHttpResponse response) {
		IpoCalendarPacket packet = new IpoCalendarPacket(response);
		// A new row list replaces the previous one on each response.
		datas = new ArrayList<TitleListViewItem>();
		JSONObject json = packet.getJson();
		try {
			dataArray = json.getJSONArray("data");
			for (int i = 0; i < dataArray.length(); i++) {
				JSONObject o = dataArray.getJSONObject(i);
				// 名称、代码、每中1签获利、连续涨停/今日上市、未开板、上市时间
				TitleListViewItem item = new TitleListViewItem();
				item.setItem1(new TextViewItem(o.getString("secu_abbr"), getResources().getColor(R.color._454545)));
				String code = o.getString("secu_code");
				if (code != null && code.endsWith(".SZ")) {
					// Prefixes the market name and drops the suffix. For "000001.SZ", the prefixed
					// string "深000001.SZ" is cut to the original length 9 minus 2 = 7 characters,
					// giving "深000001". Codes with any other suffix are shown unchanged.
					code = ("深" + code).substring(0, code.length() - 2);
				} else if (code != null && code.endsWith(".SS")) {
					code = ("沪" + code).substring(0, code.length() - 2);
				}
				item.setItem2(new TextViewItem(code, getResources().getColor(R.color._999999)));
				item.setItem3(new TextViewItem(o.getString("each_sign_profit"), getResources().getColor(R.color._f24957)));
				item.setItem4(null);
				
				TextViewItem tvItem6 = new TextViewItem("未开板", getResources().getColor(R.color._999999));
				// The "未开板" marker is shown only when open_flag is "2".
				if(!"2".equals(o.getString("open_flag"))){
					tvItem6 = null;
				}
				item.setItem6(tvItem6);
				
				TextViewItem tvItem5 = null;
				String list_date = o.getString("list_date");
				// When currentDate ends with list_date, the row says "今日上市" and the 未开板 marker is
				// cleared. Otherwise it shows continu_open_num followed by 天.
				if(currentDate != null && currentDate.endsWith(list_date)){
					tvItem5 = new TextViewItem("今日上市", getResources().getColor(R.color._454545));
					item.setItem6(null);
				} else {
					tvItem5 = new TextViewItem(o.getString("continu_open_num")+"天", getResources().getColor(R.color._454545));
				}
				item.setItem5(tvItem5);
				
				item.setItem7(new TextViewItem(list_date, getResources().getColor(R.color._454545)));
				item.setItem8(null);
				datas.add(item);
			}
			mAdapter.setItems(datas);
			// The rows are set immediately, but the adapter is notified via the handler's post.
			handler.post(new Runnable() {
				@Override
				public void run() {
					mAdapter.notifyDataSetChanged();
				}
			});
		} catch (JSONException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
	}
	
	@Override
	protected void sendPacket() {

		IpoCalendarPacket packet = new IpoCalendarPacket("info/v3/new_share_performance");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		Calendar cal = Calendar.getInstance();
		// Start date is 90 days before the device's current date, sent as yyyyMMdd; at most 100
		// records are requested.
		cal.add(Calendar.DATE, -90);
		packet.setStartDate(sdf.format(new Date(cal.getTimeInMillis())));

		packet.setPageCount("100");
		WinnerNetManager.getInstance().sendHttp(packet, listener);
	}
	
	private String currentDate;
	
	private JSONArray dataArray;
	/**
	 * 实际处理函数
	 */
	private HsHandler handler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message msg) {

			// Reacts only to network events with function id 200, whose body is read as a code
			// query result. An empty result shows a "无此代码" toast.
			if (msg.obj != null && msg.obj instanceof INetworkEvent) {
				INetworkEvent netWorkEvent = (INetworkEvent) msg.obj;
				int functionId = netWorkEvent.getFunctionId();

				switch (functionId) {
				case 200:
					MacsCodeQuery query = new MacsCodeQuery(netWorkEvent
							.getMessageBody());
					if (query.getRowCount() == 0) {
						Tools.showToast("无此代码");
						return;
					}
					if (query.getRowCount() > 0) {
						if (query.getRowCount() > 0) {
							// Uses the first matching row's code and stock type to build the Stock
							// passed to the quote screen.
							query.setIndex(0);
							CodeInfo codeInfo = new CodeInfo(query
									.getInfoByParam("stock_code"), (int)query.getStockType());
							final Stock stockInfo = new Stock(codeInfo);
							post(new Runnable() {

								@Override
								public void run() {
									HsConfiguration.getInstance()
											.setShareDataStockList(null);
									Intent intent = new Intent();
									intent.putExtra("stock_key", stockInfo);
									ForwardUtils.forward(getContext(), "1-6",
											intent);
			                        SPUtil.put(getContext(), TradeIntentKeys.FRAGMENT_SHOW, 1);
								}
							});
						}
					}

					break;
				}

			}
		}

		@Override
		public void errorResult() {

		}
	};
}
