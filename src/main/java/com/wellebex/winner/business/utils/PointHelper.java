/*
 * Collects a trading session's buy and sell points and its cost prices for a stock, for the
 * intraday, five-day and K-line charts. Each request method first binds klinePointData to the
 * current session's tagged data, then asks requestCode whether the stock's exchange is cached. If
 * a lookup is sent, its event id is saved, and the 217 response caches the exchange and calls
 * requestData, which re-enters the same request method by matching that id. The handler parses the
 * trade replies into the klinePoints, fenshiPoints and costPrices of the session bound last, and
 * the getters hand out those live maps.
 */
package com.wellebex.winner.business.utils;

import android.annotation.SuppressLint;
import android.os.Message;
import android.text.TextUtils;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.Stock;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.model.StockEntrustPoint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 该类主要用于标记逻辑的处理，暂时只供分时，五日及k线使用
 * 
 */
public class PointHelper {
	/**
	 * Receives the replies and errors of all requests this class sends; the handler picks the
	 * parsing by the reply's function id, not by which method sent it.
	 */
	@SuppressLint("HandlerLeak")
	private HsHandler mHandler;
	// 缓存每个股票code对应的交易所
	HashMap<String, String> stockExchange = new HashMap<String, String>();

	private static PointHelper sInstance = new PointHelper();

	/**
	 * Data of the session passed to the most recent refreshUser call; it stays null until a
	 * request method runs with a session, and replies write into whatever it holds when they
	 * arrive.
	 */
	KlinePointData klinePointData;

	public static PointHelper getInstance() {
		return sInstance;
	}

	public PointHelper() {
		mHandler = new HsHandler() {
			@Override
			public void hsHandleMessage(Message msg) {
				if (msg.obj != null && msg.obj instanceof INetworkEvent) {
					INetworkEvent iNetworkEvent = (INetworkEvent) msg.obj;
					switch (iNetworkEvent.getFunctionId()) {
					// 先请求交易所，再请求对应的交易信号和成本价
					case 217:
						MacsStockExQuery backParams = new MacsStockExQuery(
								iNetworkEvent.getMessageBody());
						// Only a single-row answer is used; any other answer leaves the pending
						// chart request unresumed.
						if (backParams.getRowCount() == 1) {
							backParams.setIndex(0);
							String exchagneType = backParams.getExchangeType();
							// 缓存股票代码对应的交易所
							stockExchange.put(backParams.getStockCode(),
									exchagneType);
							Stock stock = new Stock();
							stock.setCodeInfo(new CodeInfo(backParams
									.getStockCode(), (short) backParams
									.getStockType()));
							// The lookup's event id decides which request method runs again; the
							// exchange is now cached, so that method goes on to send its trade
							// query.
							requestData(stock, iNetworkEvent.getEventId());
						}
						break;
					// 获取成本价结束
					case 403:
						TablePacket costTablePacket = new TablePacket(
								iNetworkEvent.getMessageBody());
						if (costTablePacket.getRowCount() > 0) {
							while (costTablePacket.nextRow()) {
								// Cost prices are keyed by stock code, so a later row for the same
								// code overwrites an earlier one.
								klinePointData.costPrices.put(costTablePacket
										.getInfoByParam("stock_code"),
										costTablePacket
												.getInfoByParam("cost_price"));
							}
						}
						break;
					// 历史成交返回后解析
					case 411:
						// The answered window leaves the pending list before parsing, so the next
						// requestKlinePoint call does not resend it; five-day replies match no
						// window and remove nothing.
						TablePacket historyTablePacket = new TablePacket(
								iNetworkEvent.getMessageBody());
						// 移除已返回的请求，有数据时再更新信号点
						filterRequestKlineList(iNetworkEvent.getEventId());
						if (historyTablePacket.getRowCount() > 0) {
							klinePointParse(historyTablePacket);
						}
						break;
					case 402:
						TablePacket stockSearchTablePacket = new TablePacket(
								iNetworkEvent.getMessageBody());
						stockSearchTablePacket.beforeFirst();
						if (stockSearchTablePacket.getRowCount() > 0) {
							klinePointParse(stockSearchTablePacket);
						}
						break;
					}
				}
			}

			@Override
			public void error(INetworkEvent iNetworkEvent) {
				super.error(iNetworkEvent);
				// A failed request also leaves the pending list, so its window is dropped, not
				// retried.
				filterRequestKlineList(iNetworkEvent.getEventId());
			}

			@Override
			public void errorResult() {
			}
		};
	}

	/**
	 * -1402 is also what requestCode returns when no lookup is needed, so after a method proceeds
	 * directly its id field holds -1402 again.
	 */
	private int fenshiEventId = -1402;
	private int fiveFenshiEventId = -1402;
	private int klinePointEventId = -1402;
	/**
	 * KlinePoints在会话中的标识
	 */
	private final String klinePointsTag = "klinePoints";

	/**
	 * 请求该股票的分时交易信号
	 */
	public void requestFenshiData(Stock stock) {
		Session currentSession = HsConfiguration.getInstance()
				.getTradeConfig().getCurrentSession();
		if (currentSession != null) {
			klinePointData = refreshUser(currentSession);

			fenshiEventId = requestCode(stock);
			// Any other value means an exchange lookup was sent, and this method runs again from
			// the 217 response.
			if (fenshiEventId != -1402) {
				return;
			}
			TablePacket tradePacket = new TablePacket(103, 402);
			// Margin sessions switch to the 112 form of each query, and option sessions return
			// before anything is sent.
			if (currentSession.isMarginType()) {
				tradePacket = new TablePacket(112, 402);
			} else if (currentSession.isOptionType()) {
				return;
			}

			tradePacket.setInfoByParam("request_num", "1000");
			RequestAPI.sendJYrequest(tradePacket, mHandler);

			/*********************************** 请求成本价 ***************************************************/
			TradeQuery stkbdPriceQuery = new TradeQuery(103, 403);
			if (currentSession.isMarginType()) {
				stkbdPriceQuery = new TradeQuery(112, 403);
			} else if (currentSession.isOptionType()) {
				return;
			}

			stkbdPriceQuery
					.setInfoByParam("stock_code", stock.getCode());
			// exchange_type is read from the cache that the 217 response fills, which is why the
			// lookup has to complete first.
			stkbdPriceQuery.setInfoByParam("exchange_type",
					stockExchange.get(stock.getCode()));
			stkbdPriceQuery.setInfoByParam("position_str", "");
			RequestAPI.sendJYrequest(stkbdPriceQuery, mHandler, false);
		}
	}

	/**
	 * 五日分时图
	 * 
	 * @param stock
	 */
	public void requestFiveFenshiPoint(Stock stock) {
		Session currentSession = HsConfiguration.getInstance()
				.getTradeConfig().getCurrentSession();
		if (currentSession != null) {
			klinePointData = refreshUser(currentSession);
			fiveFenshiEventId = requestCode(stock);
			if (fiveFenshiEventId != -1402) {
				return;
			}
			long todayTime = System.currentTimeMillis();
			Date currentdate = new Date(todayTime);
			Calendar sCalendar = Calendar.getInstance();
			sCalendar.setTime(currentdate);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

			// With today as day D, end_date is D−1 and start_date is D−8, both formatted yyyyMMdd.
			sCalendar.add(Calendar.DATE, -1);
			String end_date = sdf.format(new Date(sCalendar.getTimeInMillis()));
			sCalendar.add(Calendar.DATE, -7);
			String start_date = sdf.format(new Date(sCalendar.getTimeInMillis()));
			TradePacket pkg = new TradePacket(103, 411);
			if (currentSession.isMarginType()) {
				pkg = new TradePacket(112, 411);
			} else if (currentSession.isOptionType()) {
				return;
			}

			pkg.setInfoByParam("start_date", start_date);
			pkg.setInfoByParam("end_date", end_date);
			pkg.setInfoByParam("request_num", "1000");
			// The returned event id is not kept, so this 411 reply parses without removing any
			// K-line window.
			RequestAPI.sendJYrequest(pkg, mHandler);
		}
	}

	/**
	 * 请求k线交易信号点
	 */
	public void requestKlinePoint(Stock stock) {
		Session currentSession = HsConfiguration.getInstance()
				.getTradeConfig().getCurrentSession();
		if (currentSession != null) {
			klinePointData = refreshUser(currentSession);
			klinePointEventId = requestCode(stock);

			if (klinePointEventId != -1402) {
				return;
			}
			// The window list is built once per session data, and windows stay in it until their
			// reply or error arrives, so a repeated call before then resends the same first
			// windows.
			initRequestKlineMap();
			if (klinePointData.requestKlineList == null
					|| klinePointData.requestKlineList.isEmpty())
				return;

			// 每次请求三组
			for (int i = 0; i < requestHistorySingleTimes; i++) {
				if (i >= klinePointData.requestKlineList.size())
					break;
				KlineRequestData requestKlineData = klinePointData.requestKlineList
						.get(i);
				TradePacket pkg = new TradePacket(103, 411);
				if (currentSession.isMarginType()) {
					pkg = new TradePacket(112, 411);
				} else if (currentSession.isOptionType()) {
					return;
				}

				pkg.setInfoByParam("start_date",
						requestKlineData.startDate);
				pkg.setInfoByParam("end_date", requestKlineData.endDate);
				pkg.setInfoByParam("request_num", "1000");
				// Storing the event id lets the 411 reply, or an error, remove exactly this
				// window.
				requestKlineData.evnetId = RequestAPI.sendJYrequest(pkg, mHandler);
			}
		}
	}

	private class KlineRequestData {
		/**
		 * Stays 0 until the window is sent.
		 */
		int evnetId;
		String startDate;
		String endDate;
	}

	/**
	 * 指定用户
	 */
	class KlinePointData {
		// 记录成本价
		HashMap<String, String> costPrices = new HashMap<String, String>();

		/**
		 * Pending K-line windows: null means not yet built, and empty means all were answered,
		 * after which requestKlinePoint sends nothing until clear runs.
		 */
		ArrayList<KlineRequestData> requestKlineList;
		// key为时间
		HashMap<String, ArrayList<StockEntrustPoint>> klinePoints = new HashMap<String, ArrayList<StockEntrustPoint>>();
		// 分时与五日使用的响应数据
		HashMap<String, ArrayList<StockEntrustPoint>> fenshiPoints = new HashMap<String, ArrayList<StockEntrustPoint>>();

		private KlinePointData() {
		}

		/**
		 * Dropping the windows makes the next requestKlinePoint rebuild them from that day's date;
		 * costPrices is left as it is.
		 */
		public void clear() {
			if (fenshiPoints != null)
				fenshiPoints.clear();
			if (klinePoints != null) {
				klinePoints.clear();
			}
			requestKlineList = null;
		}

	}

	/**
	 * Returns the lookup's event id when Tools.isEmpty finds no exchange cached for the code, or
	 * -1402 when the caller can send its trade query now.
	 */
	private int requestCode(Stock stock) {
		if (Tools.isEmpty(stockExchange.get(stock.getCode()))) {
			MacsStockExQuery sendStockEx = new MacsStockExQuery();
			sendStockEx.setCode(stock.getCode());
			sendStockEx.setType(stock.getCodeType());
			sendStockEx.setCount(20L);
			return MacsNetManager.sendRequest(sendStockEx, mHandler);
		}
		return -1402;
	}

	/**
	 * Six windows are built in total, and at most three are sent per requestKlinePoint call.
	 */
	private final int requestHistoryTimes = 6;
	private final int requestHistorySingleTimes = 3;

	/**
	 * 初始化每次获取数据
	 */
	private void initRequestKlineMap() {
		// Without a session the data is cleared and the list stays null, so the caller returns
		// without sending.
		if (HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession() == null) {
			klinePointData.clear();
			return;
		}
		if (klinePointData.requestKlineList == null) {
			klinePointData.requestKlineList = new ArrayList<KlineRequestData>();
			// 默认取六段的信号
			long todayTime = System.currentTimeMillis();
			Date currentdate = new Date(todayTime);
			Calendar sCalendar = Calendar.getInstance();
			sCalendar.setTime(currentdate);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			// 以三十天为单位
			for (int i = 0; i < requestHistoryTimes; i++) {
				sCalendar.add(Calendar.DATE, -1);
				String end_date = sdf.format(new Date(sCalendar.getTimeInMillis()));
				sCalendar.add(Calendar.DATE, -30);
				String start_date = sdf.format(new Date(sCalendar.getTimeInMillis()));
				KlineRequestData klineRequset = new KlineRequestData();
				klineRequset.startDate = start_date;
				klineRequset.endDate = end_date;
				klinePointData.requestKlineList.add(klineRequset);
			}
		}
	}

	final void requestData(Stock stock, int eventId) {
		// The ids are compared in this order, so the first field equal to eventId decides.
		if (eventId == fenshiEventId) {
			requestFenshiData(stock);
		} else if (eventId == fiveFenshiEventId) {
			requestFiveFenshiPoint(stock);
		} else if (eventId == klinePointEventId) {
			requestKlinePoint(stock);
		}
	}

	/**
	 * 过滤列表
	 */
	final void filterRequestKlineList(int eventId) {
		if (klinePointData.requestKlineList == null)
			return;
		// The loop breaks right after remove, since iterating further over the changed ArrayList
		// would throw ConcurrentModificationException.
		for (KlineRequestData klineRequestData : klinePointData.requestKlineList) {
			if (klineRequestData.evnetId == eventId) {
				klinePointData.requestKlineList.remove(klineRequestData);
				break;
			}
		}
	}

	/**
	 * 解析交易信号返回
	 */
	final void klinePointParse(TablePacket table) {
		// Rewinds the cursor so that a table already moved past its first row is still read from
		// the start.
		table.beforeFirst();
		while (table.nextRow()) {
			StockEntrustPoint stockEntrust = new StockEntrustPoint();
			stockEntrust.businessTime = table.getInfoByParam("business_time");
			stockEntrust.entrustPrice = table.getInfoByParam("business_price");
			stockEntrust.businessDate = table.getInfoByParam("date");
			stockEntrust.stockCode = table.getInfoByParam("stock_code");
			// Rows without a stock code are skipped, as are rows whose entrust_bs is not "1" or
			// "2"; a blank exchange is stored as "" so isEqualStock can compare it.
			if (TextUtils.isEmpty(stockEntrust.stockCode)
					|| TextUtils.isEmpty(stockEntrust.stockCode.trim())) {
				continue;
			}
			if (TextUtils.isEmpty(table.getInfoByParam("exchange_type"))) {
				stockEntrust.exchangeType = "";
			} else {
				stockEntrust.exchangeType = table.getInfoByParam("exchange_type");
			}
			if (table.getInfoByParam("entrust_bs").equals("1")) {
				stockEntrust.pointType = "B";
				stockEntrust.fenshiPointType = "B";
			} else if (table.getInfoByParam("entrust_bs").equals("2")) {
				stockEntrust.pointType = "S";
				stockEntrust.fenshiPointType = "S";
			} else {
				continue;
			}
			ArrayList<StockEntrustPoint> tempList;
			// Both maps are keyed by the row's date, and a missing list is created on first use,
			// so later rows of that date share it.
			if (klinePointData.klinePoints.containsKey(stockEntrust.businessDate)) {
				tempList = klinePointData.klinePoints
						.get(stockEntrust.businessDate);
			} else {
				tempList = new ArrayList<StockEntrustPoint>();
				klinePointData.klinePoints.put(stockEntrust.businessDate,
						tempList);
			}

			ArrayList<StockEntrustPoint> tempFenshiList;
			if (klinePointData.fenshiPoints
					.containsKey(stockEntrust.businessDate)) {
				tempFenshiList = klinePointData.fenshiPoints.get(stockEntrust.businessDate);
			} else {
				tempFenshiList = new ArrayList<StockEntrustPoint>();
				klinePointData.fenshiPoints.put(stockEntrust.businessDate,
						tempFenshiList);
			}

			// 将变化存放到数据中
			if (!containsFenshiPoint(tempFenshiList, stockEntrust))
				tempFenshiList.add(stockEntrust);
			// fenshiPoints keeps every distinct time, price and side, while klinePoints keeps one
			// point per stock and exchange per date through refreshPoint.
			refreshPoint(tempList, stockEntrust);
		}

	}

	/**
	 * A second point for the same stock and exchange on that date is not added; if its side
	 * differs the kept point becomes "T", so a buy then a sell gives one "T" point and a later buy
	 * leaves it "T".
	 */
	private void refreshPoint(ArrayList<StockEntrustPoint> pointList,
			StockEntrustPoint add) {
		boolean addSuccess = false;
		// 有相同的信号存放在类型为T，相同的不加记录
		for (StockEntrustPoint stockEntrustPoint : pointList) {
			if (isEqualStock(stockEntrustPoint, add)) {
				if (!stockEntrustPoint.pointType.equals(add.pointType))
					stockEntrustPoint.pointType = "T";
				addSuccess = true;
				break;
			}
		}
		if (!addSuccess) {
			pointList.add(add);
		}
	}

	/**
	 * Exact-duplicate test, so overlapping or repeated replies do not add the same intraday point
	 * twice.
	 */
	private boolean containsFenshiPoint(ArrayList<StockEntrustPoint> pointList,
			StockEntrustPoint add) {
		for (StockEntrustPoint stockEntrustPoint : pointList) {
			if (isEqualStock(stockEntrustPoint, add)
					&& TextUtils.equals(stockEntrustPoint.businessTime, add.businessTime)
					&& TextUtils.equals(stockEntrustPoint.entrustPrice, add.entrustPrice)
					&& TextUtils.equals(stockEntrustPoint.fenshiPointType, add.fenshiPointType))
				return true;
		}
		return false;
	}

	private boolean isEqualStock(StockEntrustPoint oldPoint,
			StockEntrustPoint addPoint) {
		// Relies on klinePointParse having set a nonblank stockCode and a non-null exchangeType on
		// the incoming point.
		return (addPoint.stockCode.equals(oldPoint.stockCode) && addPoint.exchangeType
				.equals(oldPoint.exchangeType));
	}

	/**
	 * Keeps one KlinePointData per session as a tag, created on first use, so switching sessions
	 * also switches the data that later replies write to.
	 */
	private KlinePointData refreshUser(Session session) {
		KlinePointData mKlinePointData = (KlinePointData) session.getTagValue(klinePointsTag);
		if (mKlinePointData == null) {
			mKlinePointData = new KlinePointData();
			session.putTag(klinePointsTag, mKlinePointData);
		}
		return mKlinePointData;
	}

	/***********************************************************
	 * ********************************取K线点********************************************
	 */
	public HashMap<String, ArrayList<StockEntrustPoint>> getKlinePoints() {
		// Null without a session or before any request has bound data; otherwise the live map
		// itself, which later replies keep changing.
		if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() == null
				|| klinePointData == null)
			return null;
		return klinePointData.klinePoints;
	}

	public HashMap<String, ArrayList<StockEntrustPoint>> getFenshiPoints() {
		if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() == null
				|| klinePointData == null)
			return null;
		return klinePointData.fenshiPoints;
	}

	public HashMap<String, String> getCostPrices() {
		if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() == null
				|| klinePointData == null)
			return null;
		return klinePointData.costPrices;
	}
}
