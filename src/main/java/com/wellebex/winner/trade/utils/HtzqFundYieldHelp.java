/*
 * Shows a cash fund's income or yield and caches yield series per fund code. For a stock-type
 * session, queryYesterday sends trade function 28045 over a 30-day window that ends two days ago,
 * and mHandler picks the matching row's occur_amount. If no row matches or the request errors,
 * loadDataView fetches the seven-day annualized yield over HTTP instead. onDataBack hands each
 * result to a one-shot DataViewCallback, or else to the TextView given to loadDataView. load fills
 * yieldMap on the handler passed to setContext and then messages that handler, so setContext must
 * come before load.
 */
package com.wellebex.winner.trade.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.json.JSONArray;
import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.FailureCallback;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.OkHttpUtils;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.network.ServerAddr;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.winner.trade.model.FundYield;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 汇添金昨日收益和七日年化收益率的查询
 * 
 */
public class HtzqFundYieldHelp {

	/**
	 * Period codes: load sends them back as msg.what, and getLongTime takes them as its len
	 * argument.
	 */
	public static final int WEEK_FUND_YIELD = 0, MONTH_FUND_YIELD = 1, QUARTER_FUND_YIELD = 2,
			YEAR_FUND_YIELD = 3;
	/**
	 * Keyed by fund code and written only inside the Runnable that load posts to handler. The
	 * getters read it and return null or -1 until that Runnable has run.
	 */
	private HashMap<String, ArrayList<FundYield>> yieldMap = new HashMap<String, ArrayList<FundYield>>();
	private Context context;
	private Handler handler;
	/**
	 * One-shot: onDataBack clears it after the first delivery, so later results go to mTvExtend.
	 */
	private DataViewCallback dataViewCallback;

	/**
	 * Created lazily on the first getInstance call; every caller shares this one instance's state.
	 */
	private static HtzqFundYieldHelp instance;
	private TextView mTvExtend;

	/**
	 * Set by queryYesterday to the day two days back in yyyyMMdd form; mHandler keeps only rows
	 * whose init_date equals it.
	 */
	private String lastDateStr;

	private HtzqFundYieldHelp() {
	}

	public static HtzqFundYieldHelp getInstance(){
		
		if(instance == null){
			instance = new HtzqFundYieldHelp();
		}
		return instance;
	}

	/**
	 * Read on every call from the param config key cash_fund_code; both the trade query and the
	 * yield query use it.
	 */
	public String getCashFundCode() {

		return HsConfiguration.getInstance().getParamConfig().getConfig("cash_fund_code");
	}

	public void setContext(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Keeps the view so onDataBack can write to it when no callback is pending.
	 */
	public void loadDataView(TextView mTvExtend) {

		this.mTvExtend = mTvExtend;
		loadDataView();
	}
	
	/**
	 * Takes the same branch as loadData but leaves any pending callback in place.
	 */
	public void onLoginRefresh(){
		Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		if (session != null && session.isStockType()) {
			queryYesterday();
		}else{
			loadDataView();
		}
	}

	/**
	 * 显示当前的汇添金昨日收益
	 * 
	 * @param callback
	 */
	public void loadData(DataViewCallback callback) {

		this.dataViewCallback = callback;

		Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		if (session != null && session.isStockType()) {
			queryYesterday();
		} else {
			loadDataView();
		}
	}

	/**
	 * 使用股票交易的查询获取昨日收益，查询两天前往前30天的记录
	 */
	public void queryYesterday() {

		// 1000*60*60*24*2 = 172,800,000 ms, which fits in int, so the product does not overflow
		// before it is widened to long.
		long currentTime = System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 2;// 毫秒
		Date date = new Date(currentTime);
		Calendar ca = Calendar.getInstance();
		ca.setTime(date);
		lastDateStr = TradeTools.getDateStr(ca.getTimeInMillis());

		TradePacket packet = new TradePacket(103, 28045);
		packet.setInfoByParam("prod_code", getCashFundCode());
		// The end date is the same two-days-back day stored in lastDateStr.
		packet.setInfoByParam("end_date", TradeTools.getDateStr(ca.getTimeInMillis()));
		int currenrDay = ca.get(Calendar.DATE);
		// A lenient Calendar normalizes DATE values below 1 into earlier months, so from the 5th,
		// set(DATE, -25) gives the day 30 days earlier in the previous month.
		ca.set(Calendar.DATE, currenrDay - 30);
		packet.setInfoByParam("begin_date", TradeTools.getDateStr(ca.getTimeInMillis()));

		RequestAPI.sendJYrequest(packet, mHandler);
	}

	@SuppressLint("HandlerLeak")
	HsHandler mHandler = new HsHandler() {
		@Override
		public void hsHandleMessage(Message msg) {

			INetworkEvent event = (INetworkEvent) msg.obj;

			if (event.getFunctionId() == 28045) {

				TradePacket packet = new TradePacket(event.getMessageBody());
				// The placeholder survives when no row matches.
				String incomeString = "--";
				if (packet.getRowCount() > 0) {
					packet.beforeFirst();
					// The loop does not stop at a match, so the last matching row's occur_amount
					// wins.
					while (packet.nextRow()) {

						if (packet.getInfoByParam("init_date").equals(lastDateStr) && "44143".equals(packet.getInfoByParam("business_flag"))) {
							incomeString = packet.getInfoByParam("occur_amount");
						}
					}
				}

				// An empty or unmatched income falls back to the annualized-yield query. That
				// query then reports through the same callback, which has not been cleared yet.
				if (incomeString.equals("") || incomeString.equals("--")) {
					loadDataView();
				} else {
					onDataBack(incomeString);
				}

			}
		}

		@Override
		public void errorResult() {
			loadDataView();
		}

	};

	/**
	 * 传回汇添金收益
	 * 
	 * @param count
	 */
	private void onDataBack(final String count) {

		// The callback takes precedence, and the view is updated only when no callback is pending.
		if (dataViewCallback != null) {
			dataViewCallback.onDataBack(count);
			dataViewCallback = null;
		} else if (mTvExtend != null) {
			// The view update runs on the UI thread of the Activity that owns the view. A context
			// that is not an Activity throws ClassCastException, and the empty catch absorbs it.
			try {
				((Activity) mTvExtend.getContext()).runOnUiThread(new Runnable() {

					@Override
					public void run() {

						// An empty result hides the view instead of showing an empty label.
						if (!TradeTools.isEmpty(count)) {
							mTvExtend.setVisibility(View.VISIBLE);
							mTvExtend.setText("昨日收益" + count);
						} else {
							mTvExtend.setVisibility(View.GONE);
						}
					}
				});

			} catch (Exception e) {
			}

		}
	}

	/**
	 * 查询最近一周的七日年化收益率，取最新一条传回
	 * */
	public void loadDataView() {
		// The window runs from seven days ago (getLongTime(0)) to today and is limited to 7 items.
		String nowTime = getCurrentDay();
		String entime = getLongTime(0);

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("fund_code", getCashFundCode());
		hashMap.put("begin_date", entime);
		hashMap.put("end_date", nowTime);
		hashMap.put("start", "0");
		hashMap.put("limit", "7");

		OkHttpUtils.getEnqueue(ServerAddr.getServerAddr("/prod/fund/net/query"), hashMap,new FailureCallback() {
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if(response.isSuccessful()){
					try {
						String result = response.body().string();
						JSONArray items = new JSONObject(result).getJSONArray("items");
						ArrayList<FundYield> fundYieldList = new ArrayList<FundYield>();

						if (items.length() > 0) {
							// The items are added in reverse, so the list's last element is the
							// response's first item. With items [A,B,C] the list is [C,B,A] and
							// A's yield is shown.
							for (int i = items.length()-1; i >= 0 ; i--) {
								JSONObject jsonObject = items.getJSONObject(i);
								FundYield fundYield = new FundYield();
								fundYield.setDate(jsonObject.getString("data_date"));
								fundYield.setYield(jsonObject.getDouble("fund_yield"));
								fundYield.setGain(jsonObject.getDouble("gain"));
								fundYieldList.add(fundYield);
							}
						}
						if (fundYieldList.size() > 0) {
							onDataBack("7日年化收益率" + TradeTools.doubleToString(fundYieldList.get(fundYieldList.size() - 1).getYield()) + "%");
						} else {
							onDataBack("");
						}
					} catch (JSONException e) {
						LogUtils.e("HSEXCEPTION", e.getMessage());
						onDataBack("");
					}

				}else {
					// Every failure path, including a parse error or a transport error, reports
					// "", which onDataBack turns into a hidden view.
					response.close();
					onDataBack("");
				}

			}

			@Override
			public void onFailure(Call call, IOException e) {
				onDataBack("");
			}
		});
	}

	/**
	 * 按时间段查询基金收益率，完成后通过handler通知
	 * 
	 * @param type
	 */
	public void load(final int type, final String fundCode) {
		final String fundNetCode = fundCode;

		String nowTime = getCurrentDay();
		String entime = "";
		// The defaults apply to an unrecognized type: limit 7 and an empty begin_date.
		int currentpag = 7;
		switch (type) {
		case WEEK_FUND_YIELD: // 近一个星期
			currentpag = 7;
			entime = getLongTime(0);
			break;
		case MONTH_FUND_YIELD: // 近一个月
			currentpag = 31;
			entime = getLongTime(1);
			break;
		case QUARTER_FUND_YIELD: // 近三个月
			// The quarter limit is 93 items, enough for three 31-day months.
			currentpag = 31 * 3;
			entime = getLongTime(2);
			break;
		case YEAR_FUND_YIELD: // 一年
			currentpag = 365;
			entime = getLongTime(3);
			break;
		}
		String endqequest = nowTime;
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("fund_code", fundCode);
		hashMap.put("begin_date", entime);
		hashMap.put("end_date", endqequest);
		hashMap.put("start", "0");
		hashMap.put("limit", String.valueOf(currentpag));

		OkHttpUtils.getEnqueue(ServerAddr.getServerAddr("/prod/fund/net/query"), hashMap,new FailureCallback() {
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if(response.isSuccessful()){
					try {
						String result = response.body().string();
						JSONArray items = new JSONObject(result).getJSONArray("items");

						final ArrayList<FundYield> newList = new ArrayList<FundYield>();

						if (items.length() > 0) {
							// Stored in reverse of the response order, the same as loadDataView.
							for (int i = items.length()-1; i >= 0 ; i--) {
								JSONObject jsonObject = items.getJSONObject(i);
								FundYield fundYield = new FundYield();
								fundYield.setDate(jsonObject.getString("data_date"));
								fundYield.setYield(jsonObject.getDouble("fund_yield"));
								fundYield.setGain(jsonObject.getDouble("gain"));
								newList.add(fundYield);
							}
						}

						// The handler comes from setContext. Updating the map on its thread keeps
						// writes on the thread that receives the completion message.
						final Handler h = handler;
						h.post(new Runnable() {
							@Override
							public void run() {
								// An existing list is cleared and refilled in place, so any
								// reference earlier obtained through getFundYieldList sees the new
								// data.
								ArrayList<FundYield> fundYieldList = yieldMap.get(fundNetCode);
								if (fundYieldList == null) {
									fundYieldList = new ArrayList<FundYield>();
								} else {
									fundYieldList.clear();
								}
								fundYieldList.addAll(newList);
								yieldMap.put(fundNetCode, fundYieldList);

								Message msg = h.obtainMessage();
								// what carries the period type, so the receiver knows which range
								// finished.
								msg.what = type;
								h.sendMessage(msg);
							}
						});
					} catch (JSONException e) {
						// On a parse error the handler gets no message, so no completion arrives
						// for this load.
						LogUtils.e("HSEXCEPTION", e.getMessage());
					}

				}
				// FailureCallback's own onResponse handling runs after this, whether the response
				// succeeded or not.
				super.onResponse(call, response);

			}

			@Override
			public void onFailure(Call call, IOException e) {
				super.onFailure(call, e);
			}
		});
	}


	/**
	 * 实现当前时间的yyyyMMdd格式化输出
	 */
	public String getCurrentDay() {
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
		Date date = new Date(System.currentTimeMillis());
		return f.format(date);
	}

	/**
	 * 按时间段返回起始日期的yyyyMMdd格式化输出
	 */
	public String getLongTime(int len) {
		// With an unrecognized len the switch is skipped and today's date is returned.
		Calendar ca = Calendar.getInstance();
		Date date = new Date();
		switch (len) {
		case WEEK_FUND_YIELD:
			int mainDay = ca.get(Calendar.DATE);
			// The week case steps back 7 days through lenient DATE normalization.
			ca.set(Calendar.DATE, mainDay - 7);
			break;
		case MONTH_FUND_YIELD:
			ca.setTime(date);
			// add(MONTH, -1) clamps the day, so 31 March becomes the last day of February.
			ca.add(Calendar.MONTH, -1);
			break;
		case QUARTER_FUND_YIELD:
			ca.setTime(date);
			ca.add(Calendar.MONTH, -3);
			break;
		case YEAR_FUND_YIELD:
			int mainYear = ca.get(Calendar.DATE);
			// The year case is 365 days, not a calendar year, so a span containing 29 February
			// lands one day later than the same date last year.
			ca.set(Calendar.DATE, mainYear - 365);
			break;
		}

		return getDateStr(ca.getTimeInMillis());
	}

	/**
	 * 实现将输入的毫秒数转换为yyyyMMdd格式的时间显示
	 */
	public static String getDateStr(long timestamp) {

		// A new formatter is made on each call. It uses the default time zone, so the day follows
		// device local time.
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
		Date date = new Date(timestamp);
		return f.format(date);
	}

	/**
	 * 返回基金的七日年化收益率数据
	 */
	public ArrayList<FundYield> getFundYieldList(String fundCode) {
		// Returns null until a load for this code has completed; otherwise it returns the cached
		// list itself.
		return yieldMap.get(fundCode);
	}

	/**
	 * 根据基金的七日年化收益率的数据情况显示数据中最大值
	 */
	public double getMaxFundYield(String fundCode) {

		// Returns -1 when nothing is cached and 0 for an empty list. Otherwise it scans for the
		// largest yield: [2.1, 3.4, 1.9] gives 3.4.
		ArrayList<FundYield> yieldList = yieldMap.get(fundCode);
		if (yieldList == null) {
			return -1;
		}
		try {
			double mMax = 0;
			int len = yieldList.size();
			if (len > 0) {
				mMax = yieldList.get(0).getYield();
				for (int i = 0; i < len; i++) {
					double mData = yieldList.get(i).getYield();
					if (mData > mMax) {
						mMax = mData;
					}
				}
			}

			return mMax;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 根据基金的七日年化收益率的数据情况显示数据中最小值
	 */
	public double getMinFundYield(String fundCode) {

		// Mirrors getMaxFundYield: -1 when nothing is cached, 0 when the list is empty, else the
		// smallest yield, so [2.1, 3.4, 1.9] gives 1.9.
		ArrayList<FundYield> yieldList = yieldMap.get(fundCode);
		if (yieldList == null) {
			return -1;
		}
		try {
			double mMin = 0;
			int len = yieldList.size();
			if (len > 0) {
				mMin = yieldList.get(0).getYield();
				for (int i = 0; i < len; i++) {
					double mData = yieldList.get(i).getYield();
					if (mMin > mData) {
						mMin = mData;
					}
				}
			}
			return mMin;
		} catch (Exception e) {
			throw e;
		}
	}


	/**
	 * Implemented by callers of loadData, which receive a single string: either the yesterday
	 * income amount or a "7日年化收益率…%" label, or "" on failure.
	 */
	public interface DataViewCallback {

		/**
		 * 返回汇添金收益
		 * 
		 * @param income
		 */
		void onDataBack(String income);
	}
}
