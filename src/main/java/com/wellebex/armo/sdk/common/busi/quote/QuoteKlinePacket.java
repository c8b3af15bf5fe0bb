/*
 * Holds one security's K-line answer, turns it into a working list of bars, and derives price
 * getters and technical indicators from that list. Data enters through unpack or through a merge
 * with another packet of the same code. It then passes through dealWithZero, which fills zero
 * prices, and dealWithPeriod, which groups fetched bars into longer ones using the static
 * periodStep chosen by setReqPeriod. Last comes initData, which recomputes the moving averages,
 * EXPMA and every indicator object over the list. The ex-rights restore methods rewrite bar prices
 * in place and call initData again. The xrApplied flag makes each restore re-parse the raw answer
 * first, so adjustments do not stack.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.kline.AnsDayData;
import com.wellebex.armo.quote.kline.ReqDataRange;
import com.wellebex.armo.quote.kline.ReqDayData;
import com.wellebex.armo.quote.kline.StockCompDayDataEx;
import com.wellebex.armo.sdk.common.busi.quote.fields.XR.AnsXR;
import com.wellebex.armo.sdk.common.busi.quote.fields.XR.XRItem;
import com.wellebex.armo.sdk.common.busi.quote.hk.AnsXRHK;
import com.wellebex.armo.sdk.common.busi.quote.hk.QuoteSimpleXRHK;
import com.wellebex.armo.sdk.common.busi.quote.hk.XRItemHK;
import com.wellebex.armo.sdk.common.busi.quote.kline.Kline_ASI;
import com.wellebex.armo.sdk.common.busi.quote.kline.Kline_ATR;
import com.wellebex.armo.sdk.common.busi.quote.kline.Kline_BBI;
import com.wellebex.armo.sdk.common.busi.quote.kline.Kline_BIAS;
import com.wellebex.armo.sdk.common.busi.quote.kline.Kline_BOLL;
import com.wellebex.armo.sdk.common.busi.quote.kline.Kline_CCI;
import com.wellebex.armo.sdk.common.busi.quote.kline.Kline_DMA;
import com.wellebex.armo.sdk.common.busi.quote.kline.Kline_DMI;
import com.wellebex.armo.sdk.common.busi.quote.kline.Kline_KDJ;
import com.wellebex.armo.sdk.common.busi.quote.kline.Kline_MACD;
import com.wellebex.armo.sdk.common.busi.quote.kline.Kline_OBV;
import com.wellebex.armo.sdk.common.busi.quote.kline.Kline_PSY;
import com.wellebex.armo.sdk.common.busi.quote.kline.Kline_RSI;
import com.wellebex.armo.sdk.common.busi.quote.kline.Kline_SAR;
import com.wellebex.armo.sdk.common.busi.quote.kline.Kline_TRIX;
import com.wellebex.armo.sdk.common.busi.quote.kline.Kline_VOLHS;
import com.wellebex.armo.sdk.common.busi.quote.kline.Kline_VR;
import com.wellebex.armo.sdk.common.busi.quote.kline.Kline_WR;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Relies on the inherited priceUnit, index, mResponseData and answer accessors. Bars keep prices
 * as integers scaled by priceUnit, and the getters without an index argument read the bar at the
 * inherited index.
 */
public class QuoteKlinePacket extends QuotePacket {
	public static final int FUNCTION_ID = 1026;

	/**
	 * Period codes accepted by setReqPeriod. Several of them are never sent as they are:
	 * setReqPeriod requests a shorter listed code and sets periodStep, so dealWithPeriod merges
	 * the fetched bars locally.
	 */
	public static final short PERIOD_TYPE_DAY = 16;
	public static final short PERIOD_TYPE_MINUTE1 = 192;
	public static final short PERIOD_TYPE_MINUTE3 = 193;
	public static final short PERIOD_TYPE_MINUTE5 = 48;
	public static final short PERIOD_TYPE_MINUTE10 = 49;
	public static final short PERIOD_TYPE_MINUTE15 = 64;
	public static final short PERIOD_TYPE_MINUTE30 = 80;
	public static final short PERIOD_TYPE_MINUTE60 = 96;
	public static final short PERIOD_TYPE_MINUTE120 = 112;
	public static final short PERIOD_TYPE_MINUTE180 = 113;
	public static final short PERIOD_TYPE_MINUTE240 = 114;
	public static final short PERIOD_TYPE_WEEK = 128;
	public static final short PERIOD_TYPE_MONTH = 144;
	public static final short PERIOD_TYPE_JIDU = 145;
	public static final short PERIOD_TYPE_YEAR = 146;

	/**
	 * Moving-average periods. The field is static, so every packet shares it. initData builds one
	 * list in maLists per entry, in the same order, and the MA getters find a period by its
	 * position here.
	 */
	private static int maParams[] = new int[] { 5, 10, 30 };
	/**
	 * Pushed into Kline_ATR on every initData, so setParam_ATR takes effect at the next
	 * recomputation.
	 */
	private static int atrParams[] = new int[] { 26 };
	/**
	 * EXPMA periods. calcExpma keys its results by these values, so a period that appears twice
	 * keeps only one list.
	 */
	private static int expmaParams[] = new int[] {5, 10, 30};
	/**
	 * Number of fetched bars merged into one displayed bar; 1 means no merging. The field is
	 * static, so calling setReqPeriod on any packet changes how dealWithPeriod groups bars in
	 * every packet of this class.
	 */
	private static int periodStep = 1;

	// 基本数据及方法
	protected List<StockCompDayDataEx> mStockCompDayDataExList = new ArrayList<StockCompDayDataEx>();

	// 指标数据
	private Kline_KDJ kdjData;
	private Kline_MACD macdData;
	private Kline_PSY psyData;
	private Kline_RSI rsiData;
	private Kline_WR wrData;
	private Kline_BIAS biasData;
	private Kline_ASI asiData;
	private Kline_VR vrData;
	private Kline_OBV obvData;
	private Kline_DMA dmaData;
	private Kline_DMI dmiData;
	private Kline_VOLHS volhsData;
	private Kline_CCI cciData;
	private Kline_BBI bbiData;
	private Kline_TRIX trixData;
	private Kline_BOLL bollData;
	private Kline_SAR sarData;
	private Kline_ATR atrData;

	
	
	/**
	 * One list per maParams entry, each holding the MA in raw price units for every bar, with 0
	 * where too few bars precede it. initData rebuilds it from scratch on each call.
	 */
	private List<List<Float>> maLists;
	
	
    /**
     * EXPMA series per period, in display units (close divided by priceUnit). calcExpma fills it
     * and getEXPMA reads it.
     */
    private HashMap<Integer,ArrayList<Double>> expmaLists;
	/**
	 * Volume moving averages over 5 and 10 bars, one value per bar, rebuilt by initData. Unlike
	 * the price MAs, they are not scaled by priceUnit.
	 */
	protected List<Float> MAVOL5List;
	protected List<Float> MAVOL10List;

	/**
	 * Formatter used by every *Str getter. setAnsCodeInfo swaps in the format that
	 * QuoteSimpleInitPacket chooses for the security.
	 */
	protected DecimalFormat df = QuoteSimpleInitPacket.DECIMALFORMAT_2;

	// 是否已复权
	private boolean xrApplied = false;

	/**
	 * Passed to AnsDayData when unpack(byte[]) parses. Set it with setBigTag before unpacking.
	 */
	private boolean bigTag = false;

	/**
	 * Last period passed to setReqPeriod; it is stored even when the code matches no case.
	 */
	private short reqPeriod = QuoteKlinePacket.PERIOD_TYPE_DAY;

	/**
	 * 请求数据日K线
	 */
	protected ReqDayData reqDayData;

	/**
	 * 指定参数的构造函数，同时创建请求数据
	 */
	protected QuoteKlinePacket(int mode, int type, int functionId) {
		super(mode, type, functionId);
		// The request body is created and registered at once, so the setReq* methods can fill it
		// before the packet is sent.
		reqDayData = new ReqDayData();
		addReqData(reqDayData);
	}

	protected QuoteKlinePacket(int mode, int type, int functionId,
			boolean hasReqData) {
		super(mode, type, functionId);
		// When hasReqData is false, reqDayData stays null. setReqBeginPosition, setReqDay,
		// setReqPeriod and setReqCodeInfo then throw a NullPointerException on such a packet.
		if (hasReqData) {
			reqDayData = new ReqDayData();
			addReqData(reqDayData);
		}
	}

	public QuoteKlinePacket(byte buf[], int functionId, boolean _bigTag) {
		super(buf);
		setFunctionId(functionId);// 设置功能号
		// unpack catches parse failures and records them through setErrorInfo instead of throwing
		// them from the constructor.
		unpack(buf, _bigTag);
	}

	public QuoteKlinePacket() {
		// Builds an empty request packet that uses FUNCTION_ID as both its type and its function
		// id.
		this(109, FUNCTION_ID, FUNCTION_ID);
	}

	public QuoteKlinePacket(byte buf[]) {
		// Parses an answer with _bigTag false and this class's FUNCTION_ID.
		this(buf, FUNCTION_ID, false);
	}

	public void setBigTag(boolean _bigTag) {
		// Only later unpack(byte[]) calls read this flag; the parse constructors take their own
		// value.
		bigTag = _bigTag;
	}

	/**
	 * 将某一只股票的K线数据对象数据合并到另一个该股票的数据之前
	 */
	public boolean addDataBefore(QuoteKlinePacket destOfSameCodeInfoButMoreHistoryDataPacket) {
		// Both packets must hold an answer and report equal CodeInfo. Otherwise neither packet is
		// touched and false is returned.
		if ((null == destOfSameCodeInfoButMoreHistoryDataPacket)
				|| (null == getAnsData())
				|| (null == destOfSameCodeInfoButMoreHistoryDataPacket.getAnsData())) {
			return false;
		}
		CodeInfo ansInfo = getAnsInfo();
		CodeInfo destansinfo = destOfSameCodeInfoButMoreHistoryDataPacket
				.getAnsInfo();
		if ((null == ansInfo) || (null == destansinfo)
				|| !ansInfo.equals(destansinfo)) {
			return false;
		}
		// This packet's bars go into the other packet's answer through addStockCompDayData. This
		// packet then takes that answer's resulting data and stream, so the other packet's bars
		// come first and this packet's bars follow.
		AnsDayData srcansdaydata = (AnsDayData) mResponseData;
		AnsDayData destansdaydata = (AnsDayData) destOfSameCodeInfoButMoreHistoryDataPacket.mResponseData;
		destansdaydata.addStockCompDayData(srcansdaydata.getData(),
				srcansdaydata.getStream());
		srcansdaydata.setData(destansdaydata.getData(),
				destansdaydata.getStream());
		mResponseData = srcansdaydata;
		// The working list is re-read from the merged answer and goes through zero filling, period
		// merging and indicator recomputation, the same sequence unpack uses.
		mStockCompDayDataExList = ((AnsDayData) mResponseData).getData();
		dealWithZero();// 价格为零处理
		dealWithPeriod();
		initData();
		return true;
	}
	
	/**
	 * Merges every periodStep consecutive bars into one longer bar and replaces the list only when
	 * periodStep > 1. Example with step 3 and 10 bars: i = 2, 5 and 8 produce bars [0..2], [3..5]
	 * and [6..8], and the last bar 9 forms the current partial bar [9..9]. With exactly 9 bars,
	 * the group ending at i = 8 is the last bar.
	 */
	protected void dealWithPeriod() {
		// Results go to a new list. The list taken from the answer is only read here, and
		// mergePeriodBar clones the bars it changes.
		List<StockCompDayDataEx> unfilltedDatas = mStockCompDayDataExList;
		List<StockCompDayDataEx> destDatas = new ArrayList<StockCompDayDataEx>();
		// Fewer bars than one full group: all of them become a single partial bar. An empty list
		// gives currentIndex -1, so mergePeriodBar returns null and the result is empty.
		if (unfilltedDatas.size() < periodStep) {// 补齐的第一个bar
			StockCompDayDataEx data = mergePeriodBar(unfilltedDatas.size() - 1, unfilltedDatas.size());// 获得需要的周期bar数据
			if (data != null)
				destDatas.add(data);
		} else {
			for (int i = 0; i < unfilltedDatas.size(); i++) {
				StockCompDayDataEx data = null;
				// The group length is i % periodStep + 1, so a trailing partial group is sized by
				// how far i got into it. With step 4 and 6 bars, i = 3 merges bars 0..3, and i = 5
				// merges 4..5 as 5 % 4 + 1 = 2. The i != 0 test skips a lone first bar, which the
				// size check above already covers.
				if (((i != 0) && (periodStep != 1) && ((i % periodStep) == (periodStep - 1) || i == unfilltedDatas.size() - 1))) {
					data = mergePeriodBar(i, i % periodStep + 1);// 获得需要的周期bar数据
					if (data != null)
						destDatas.add(data);
				}
			}
		}
		// With a step of 1 the loop adds nothing, so the fetched list is kept unchanged.
		if (periodStep > 1)
			mStockCompDayDataExList = destDatas;
	}

	/**
	 * Builds the group's bar on a copy of its first bar, so the stored bars stay as parsed and
	 * can be merged again. It keeps that bar's open and date, takes the close of the last bar,
	 * takes the highest high and lowest low, and sums money and volume. It returns null unless
	 * currentIndex is a bar of the list.
	 */
	private StockCompDayDataEx mergePeriodBar(int currentIndex, int periodStep) {
		List<StockCompDayDataEx> srcDatas;
		StockCompDayDataEx data = null;
		// The sub-list start, currentIndex - periodStep + 1, is never negative for the callers
		// above, because a group's length never exceeds currentIndex + 1.
		if ((currentIndex >= 0) && ((mStockCompDayDataExList.size() - 1) >= currentIndex)) {
			srcDatas = mStockCompDayDataExList.subList(currentIndex - periodStep + 1, currentIndex + 1);
			data = srcDatas.get(0).clone();
		} else
			return data;
		// The open and the date stay from the cloned first bar; only the close comes from the
		// group's last bar.
		data.setClosePrice(srcDatas.get(srcDatas.size() - 1).getClosePrice());
		long maxPrice = data.getMaxPrice();
		long minPrice = data.getMinPrice();
		long totalAmount = data.getMoney();
		long totalVolume = data.getTotal();
		// Starts at 1 because bar 0 already seeded the running max, min, money and volume.
		for (int i = 1; i < srcDatas.size(); i++) {
			StockCompDayDataEx originalKline = srcDatas.get(i);
			// 找到最高价的bar
			if (maxPrice < originalKline.getMaxPrice()) {
				maxPrice = originalKline.getMaxPrice();
			}
			// 找到最低价的bar
			if (minPrice > originalKline.getMinPrice()) {
				minPrice = originalKline.getMinPrice();
			}
			// 累加成交量和成交金额
			totalVolume += originalKline.getTotal();
			totalAmount += originalKline.getMoney();
		}
		// Highs and lows are tracked as long while scanning and narrowed back to the int the bar
		// stores.
		data.setMaxPrice((int) maxPrice);
		data.setMinPrice((int) minPrice);
		data.setMoney(totalAmount);
		data.setTotal(totalVolume);
		return data;
	}
	/**
	 * 将某一只股票的K线数据对象数据合并到另一个该股票的数据之后
	 */
	public boolean addDataAfter(QuoteKlinePacket srcQuoteKlinePacket) {
		// Same guard as addDataBefore: both answers present and equal CodeInfo, or false with
		// nothing changed.
		if ((null == srcQuoteKlinePacket) || (null == getAnsData())
				|| (null == srcQuoteKlinePacket.getAnsData())) {
			return false;
		}
		CodeInfo ansInfo = getAnsInfo();
		CodeInfo srcansinfo = srcQuoteKlinePacket.getAnsInfo();
		if ((null == ansInfo) || (null == srcansinfo)
				|| !ansInfo.equals(srcansinfo)) {
			return false;
		}
		AnsDayData destansdaydata = (AnsDayData) mResponseData;
		AnsDayData srcansdaydata = (AnsDayData) srcQuoteKlinePacket.mResponseData;
		// The other packet's bars are added into this packet's own answer, so here this packet's
		// bars come first.
		destansdaydata.addStockCompDayData(srcansdaydata.getData(),
				srcansdaydata.getStream());
		mResponseData = destansdaydata;
		// The bars are reprocessed in the same order as after unpack.
		mStockCompDayDataExList = ((AnsDayData) mResponseData).getData();
		dealWithZero();
		dealWithPeriod();
		initData();
		return true;
	}

	/**
	 * 前复权，精确前复权一般跟 {@link QuoteRangDayKLinePacket} 配合使用
	 * 解析收到的K线数据更新指标
	 * 
	 * @param mSimpleXR
	 *            权息资料
	 * @param dayKLinePacketRang
	 * @param period
	 */
	public void fowardRestoreXR(QuoteSimpleXR mSimpleXR,
			QuoteRangDayKLinePacket dayKLinePacketRang, short period) {
		// Returns without change when no ex-rights items exist for this packet's code.
		if (mSimpleXR != null) {
			AnsXR ansXR = null;
			if (getAnsInfo() != null)
				ansXR = mSimpleXR.getAnsXRData(getAnsInfo());
			if (ansXR == null || ansXR.xrItemList == null)
				return;

			// A second adjustment would otherwise stack on already adjusted prices, so the bars
			// are first re-parsed from the raw answer bytes and merged into the period again. If
			// re-parsing fails the method returns with nothing adjusted.
			if (xrApplied) {
				try {
					mResponseData = new AnsDayData(getAnsData());
					mStockCompDayDataExList = ((AnsDayData) mResponseData)
							.getData();
					dealWithZero();
					dealWithPeriod();
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}
			xrApplied = true;

			// The range pass runs first on unadjusted prices and corrects the highs, lows and
			// opens of period bars that contain an ex-date. The plain forward pass then scales all
			// bars dated before each ex-date and recomputes the indicators.
			applyForwardRangeXR(ansXR, dayKLinePacketRang, period);
			applyForwardXR(ansXR);
		}
	}

	/**
	 * 前复权
	 * 
	 * @param xr
	 */
	private void applyForwardXR(AnsXR xr) {
		Calendar cl = Calendar.getInstance();// 日期类
		int xrdate, day;
		// Items are applied in list order. Each pass reads prices that earlier items may already
		// have changed, so adjustments compound across items.
		for (int i = 0; i < xr.xrItemList.size(); i++) {
			XRItem xritem = xr.xrItemList.get(i);
			xrdate = getStringDate(cl, xritem.time, 0);
			// Items dated before the first bar are skipped because no bar precedes them. The list
			// must be non-empty, since bar 0 is read.
			if (xrdate >= mStockCompDayDataExList.get(0).getDate_YYYYMMDD()) {
				for (StockCompDayDataEx mStockCompDayData : mStockCompDayDataExList) {
					day = mStockCompDayData.getDate_YYYYMMDD();
					// Only bars strictly before the ex-date change; the ex-date bar and later bars
					// keep their prices.
					if (day < xrdate) {
						// Each price becomes (p - fGive·u + fPgPrice·u·t) / (1 + t), with t = fSg
						// + fPg and u = priceUnit. Example with u = 100, fGive 0.5, fSg 0.1, fPg
						// 0: p = 1100 gives (1100 - 50) / 1.1 = 954.5, which truncates to 954.
						float temp = xritem.fSg + xritem.fPg;
						mStockCompDayData
								.setOpenPrice((int) ((mStockCompDayData
										.getOpenPrice() - xritem.fGive
										* priceUnit + xritem.fPgPrice
										* priceUnit * temp) / (1 + temp)));
						mStockCompDayData
								.setClosePrice((int) ((mStockCompDayData
										.getClosePrice() - xritem.fGive
										* priceUnit + xritem.fPgPrice
										* priceUnit * temp) / (1 + temp)));

						mStockCompDayData
								.setMaxPrice((int) ((mStockCompDayData
										.getMaxPrice() - xritem.fGive
										* priceUnit + xritem.fPgPrice
										* priceUnit * temp) / (1 + temp)));

						mStockCompDayData
								.setMinPrice((int) ((mStockCompDayData
										.getMinPrice() - xritem.fGive
										* priceUnit + xritem.fPgPrice
										* priceUnit * temp) / (1 + temp)));
					}
				}
			}
		}
		// Indicators are rebuilt once after every item has been applied.
		initData();
	}

	/**
	 * 前复权，解析收到的K线数据更新指标,精确前复权需要配合 {@link QuoteRangDayKLinePacket} 使用
	 * 
	 * @param mSimpleXR
	 *            权息资料
	 */
	public void fowardRestoreXR(QuoteSimpleXR mSimpleXR) {
		// Same flow as the range overload without the applyForwardRangeXR pass, so period bars
		// that straddle an ex-date are scaled as whole bars.
		if (mSimpleXR != null) {
			AnsXR ansXR = null;
			if (getAnsInfo() != null)
				ansXR = mSimpleXR.getAnsXRData(getAnsInfo());
			if (ansXR == null || ansXR.xrItemList == null)
				return;

			if (xrApplied) {
				try {
					mResponseData = new AnsDayData(getAnsData());
					mStockCompDayDataExList = ((AnsDayData) mResponseData)
							.getData();
					dealWithZero();
					dealWithPeriod();
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}
			xrApplied = true;

			applyForwardXR(ansXR);
		}
	}

	/**
	 * 前复权 精确复权 用到周期
	 * 
	 * @param xr
	 * @param dayKLinePacketRang
	 * @param period
	 */
	private void applyForwardRangeXR(AnsXR xr,
			QuoteRangDayKLinePacket dayKLinePacketRang, short period) {
		// Only week and month periods are handled. getDataRanges gives null for any other period,
		// and the method then returns at the first in-range item.
		Calendar cl = Calendar.getInstance();// 日期类
		int xrdate;
		for (int i = 0; i < xr.xrItemList.size(); i++) {
			XRItem xritem = xr.xrItemList.get(i);
			xrdate = getStringDate(cl, xritem.time, 0);
			if (xrdate >= mStockCompDayDataExList.get(0).getDate_YYYYMMDD()) {
				// The week or month that contains the ex-date; period bars dated inside it are
				// recomputed from the daily bars of dayKLinePacketRang.
				ReqDataRange reqDataRange = QuoteKlinePacket.getDataRanges(
						xrdate, period);// 当前周期起始时间
				if (reqDataRange != null) {
					for (StockCompDayDataEx mStockCompDayData : mStockCompDayDataExList) {
						int temp = mStockCompDayData.getDate_YYYYMMDD();
						// Matches the period bar by its stored date falling within the week or
						// month of the ex-date.
						if ((temp >= reqDataRange.getM_beginPos())
								&& (temp <= reqDataRange.getM_endPos())) {
							float temp2 = xritem.fSg + xritem.fPg;
							List<StockCompDayDataEx> mStockCompDayDataExList1 = dayKLinePacketRang
									.getmStockCompDayDataExList();
							int openPrice = mStockCompDayData.getOpenPrice();
							int temp3, minPrice = Integer.MAX_VALUE, maxPrice = 0;
							int index = -1;
							// j walks yyyyMMdd integers from the range start to its end. Each
							// value is looked up among the daily bars by exact date, and values
							// with no daily bar are skipped below.
							for (int j = reqDataRange.getM_beginPos(); j <= reqDataRange
									.getM_endPos(); j++) {
								boolean gotbegin = false;
								for (int k = 0; k < mStockCompDayDataExList1
										.size(); k++) {
									StockCompDayDataEx mStockCompDayData2 = mStockCompDayDataExList1
											.get(k);
									temp3 = mStockCompDayData2
											.getDate_YYYYMMDD();
									if (temp3 == j) {
										gotbegin = true;
										int mp = mStockCompDayData2
												.getMaxPrice();
										int mb = mStockCompDayData2
												.getMinPrice();
										// On the ex-date, the running max and min built from the
										// earlier days are forward-adjusted before this day's high
										// and low fold in. Days before the ex-date end up scaled,
										// and the ex-date day and later days stay raw.
										if (temp3 == xrdate) {
											maxPrice = (int) ((maxPrice
													- xritem.fGive * priceUnit + xritem.fPgPrice
													* priceUnit * temp2) / (1 + temp2));
											minPrice = (int) ((minPrice
													- xritem.fGive * priceUnit + xritem.fPgPrice
													* priceUnit * temp2) / (1 + temp2));
											index = k;
										}
										// Folds the day's raw high and low into the period's
										// running extremes.
										if (maxPrice <= mp)
											maxPrice = mp;
										if (minPrice >= mb)
											minPrice = mb;
										break;
									}
								}
								// No daily bar for this date: the range start is skipped. If the
								// ex-date itself has no bar, the running extremes are adjusted at
								// that point, and index records its offset from the range start.
								if (gotbegin == false) {
									if (j == reqDataRange.getM_beginPos())
										continue;
									else if (j == xrdate) {
										index = j
												- reqDataRange.getM_beginPos();
										maxPrice = (int) ((maxPrice
												- xritem.fGive * priceUnit + xritem.fPgPrice
												* priceUnit * temp2) / (1 + temp2));
										minPrice = (int) ((minPrice
												- xritem.fGive * priceUnit + xritem.fPgPrice
												* priceUnit * temp2) / (1 + temp2));
									}
								}
							}
							// The open is kept only when the located daily bar is dated the range
							// start, meaning the ex-date opens the period and its open is already
							// post-ex-date. Otherwise the open is forward-adjusted like the other
							// prices.
							if (index != -1
									&& index < mStockCompDayDataExList1.size()
									&& mStockCompDayDataExList1.get(index)
											.getDate_YYYYMMDD() == reqDataRange
											.getM_beginPos()) {
								mStockCompDayData.setOpenPrice((openPrice));
							} else {
								mStockCompDayData
										.setOpenPrice((int) ((openPrice
												- xritem.fGive * priceUnit + xritem.fPgPrice
												* priceUnit * temp2) / (1 + temp2)));
							}
							// High and low are replaced by the values rebuilt from the daily bars.
							// The bar scan stops once a bar passes the range end, which relies on
							// bars being in ascending date order.
							mStockCompDayData.setMaxPrice(maxPrice);
							mStockCompDayData.setMinPrice(minPrice);
						} else if (temp > reqDataRange.getM_endPos())
							break;
					}
				} else
					return;
			}
		}
	}

	/**
	 * 后复权，精确后复权需要配合 {@link QuoteRangDayKLinePacket} 使用 解析收到的K线数据更新指标
	 * 
	 * @param mSimpleXR
	 */
	public void backwardRestoreXR(QuoteSimpleXR mSimpleXR,
			QuoteRangDayKLinePacket dayKLinePacketRang, short period) {
		// Returns without change when no ex-rights items exist for this packet's code.
		if (mSimpleXR != null) {
			AnsXR ansXR = null;
			if (getAnsInfo() != null)
				ansXR = mSimpleXR.getAnsXRData(getAnsInfo());
			if (ansXR == null || ansXR.xrItemList == null)
				return;

			if (xrApplied) {
				try {
					mResponseData = new AnsDayData(getAnsData());
					mStockCompDayDataExList = ((AnsDayData) mResponseData)
							.getData();
					dealWithZero();
					dealWithPeriod();
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}
			xrApplied = true;

			// Like the forward range overload, the range pass runs on raw prices before the
			// backward pass.
			applyForwardRangeXR(ansXR, dayKLinePacketRang, period);
			applyBackwardXR(ansXR);
		}
	}

	/**
	 * 后复权
	 * 
	 * @param mSimpleXR
	 */
	public void backwardRestoreXR(QuoteSimpleXR mSimpleXR) {
		// Backward adjustment without the range pass; each bar is scaled as a whole.
		if (mSimpleXR != null) {
			AnsXR ansXR = null;
			if (getAnsInfo() != null)
				ansXR = mSimpleXR.getAnsXRData(getAnsInfo());
			if (ansXR == null || ansXR.xrItemList == null)
				return;

			if (xrApplied) {
				try {
					mResponseData = new AnsDayData(getAnsData());
					mStockCompDayDataExList = ((AnsDayData) mResponseData)
							.getData();
					dealWithZero();
					dealWithPeriod();
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}
			xrApplied = true;

			applyBackwardXR(ansXR);
		}
	}

	/**
	 * 后复权算法
	 * 
	 * @param xr
	 */
	private void applyBackwardXR(AnsXR xr) {
		Calendar cl = Calendar.getInstance();// 日期类
		int xrdate, day;
		// Items are walked from last to first, and the adjustments compound on prices already
		// changed by later items.
		for (int i = xr.xrItemList.size() - 1; i >= 0; i--) {
			XRItem xritem = xr.xrItemList.get(i);
			xrdate = getStringDate(cl, xritem.time, 0);
			if (xrdate >= mStockCompDayDataExList.get(0).getDate_YYYYMMDD()) {
				for (StockCompDayDataEx mStockCompDayData : mStockCompDayDataExList) {
					day = mStockCompDayData.getDate_YYYYMMDD();
					// Bars on or after the ex-date change, which leaves the earliest prices raw
					// and lifts later ones.
					if (day >= xrdate) {
						// Each price becomes p·(1 + t) - fPgPrice·u·t + fGive·u, the inverse of
						// the forward formula. Continuing the forward example: 954·1.1 + 50 =
						// 1099.4, which truncates to 1099.
						float temp = xritem.fSg + xritem.fPg;
						mStockCompDayData.setOpenPrice((int) (mStockCompDayData
								.getOpenPrice()
								* (1 + temp)
								- xritem.fPgPrice * priceUnit * temp + xritem.fGive
								* priceUnit));

						mStockCompDayData.setClosePrice((int) (mStockCompDayData
								.getClosePrice()
								* (1 + temp)
								- xritem.fPgPrice * priceUnit * temp + xritem.fGive
								* priceUnit));

						mStockCompDayData.setMaxPrice((int) (mStockCompDayData
								.getMaxPrice()
								* (1 + temp)
								- xritem.fPgPrice * priceUnit * temp + xritem.fGive
								* priceUnit));

						mStockCompDayData.setMinPrice((int) (mStockCompDayData
								.getMinPrice()
								* (1 + temp) - temp
								* (xritem.fPgPrice * priceUnit)
								+ xritem.fGive * priceUnit));
					}
				}
			}
		}
		initData();
	}

	/**
	 * 定权 发单日期之后未复权之前为复权
	 * 
	 * @param mSimpleXR
	 * @param xrdate
	 *            发单日 YYYYMMDD
	 */
	public void fixedRestoreXR(QuoteSimpleXR mSimpleXR, int xrdate) {
		// Prices dated on or after xrdate are moved backward-adjusted, and prices before it
		// forward-adjusted, so values around xrdate stay on one footing.
		if (mSimpleXR != null) {
			AnsXR ansXR = null;
			if (getAnsInfo() != null)
				ansXR = mSimpleXR.getAnsXRData(getAnsInfo());
			if (ansXR == null || ansXR.xrItemList == null)
				return;

			if (xrApplied) {
				try {
					mResponseData = new AnsDayData(getAnsData());
					mStockCompDayDataExList = ((AnsDayData) mResponseData)
							.getData();
					dealWithZero();
					dealWithPeriod();
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}
			xrApplied = true;

			// 解析收到的K线数据
			Calendar cl = Calendar.getInstance();// 日期类
			XRItem xritem;
			long day, xdate;
			float temp;
			for (int i = 0; i < ansXR.xrItemList.size(); i++) {
				xritem = ansXR.xrItemList.get(i);
				// 参数值为毫秒
				cl.setTimeInMillis(xritem.time * 1000L);
				// Builds yyyyMMdd; Calendar months start at 0, hence the + 1.
				xdate = (cl.get(Calendar.YEAR) * 10000)
						+ ((cl.get(Calendar.MONTH) + 1) * 100)
						+ (cl.get(Calendar.DAY_OF_MONTH));
				if (xdate >= mStockCompDayDataExList.get(0).getDate_YYYYMMDD()) {
					for (StockCompDayDataEx mStockCompDayData : mStockCompDayDataExList) {
						day = mStockCompDayData.getDate_YYYYMMDD();
						temp = xritem.fSg + xritem.fPg;
						// Bars on or after xrdate are backward-adjusted for each item whose
						// ex-date they have reached. Bars before xrdate are forward-adjusted for
						// each item whose ex-date is still ahead of them.
						if (day >= xrdate) {
							if (day >= xdate) { // 未复权之前为复权
								mStockCompDayData
										.setOpenPrice((int) (mStockCompDayData
												.getOpenPrice()
												* (1 + temp)
												- xritem.fPgPrice * priceUnit
												* temp + xritem.fGive
												* priceUnit));

								mStockCompDayData
										.setClosePrice((int) (mStockCompDayData
												.getClosePrice()
												* (1 + temp)
												- xritem.fPgPrice * priceUnit
												* temp + xritem.fGive
												* priceUnit));

								mStockCompDayData
										.setMaxPrice((int) (mStockCompDayData
												.getMaxPrice()
												* (1 + temp)
												- xritem.fPgPrice * priceUnit
												* temp + xritem.fGive
												* priceUnit));

								mStockCompDayData
										.setMinPrice((int) (mStockCompDayData
												.getMinPrice()
												* (1 + temp)
												- temp
												* (xritem.fPgPrice * priceUnit)
												+ xritem.fGive * priceUnit));
							}
						} else {
							if (day < xdate) { // 未复权之前为复权
								mStockCompDayData
										.setOpenPrice((int) ((mStockCompDayData
												.getOpenPrice()
												- xritem.fGive
												* priceUnit + xritem.fPgPrice
												* priceUnit * temp) / (1 + temp)));

								mStockCompDayData
										.setClosePrice((int) ((mStockCompDayData
												.getClosePrice()
												- xritem.fGive
												* priceUnit + xritem.fPgPrice
												* priceUnit * temp) / (1 + temp)));

								mStockCompDayData
										.setMaxPrice((int) ((mStockCompDayData
												.getMaxPrice()
												- xritem.fGive
												* priceUnit + xritem.fPgPrice
												* priceUnit * temp) / (1 + temp)));

								mStockCompDayData
										.setMinPrice((int) ((mStockCompDayData
												.getMinPrice()
												- xritem.fGive
												* priceUnit + xritem.fPgPrice
												* priceUnit * temp) / (temp + 1)));
							}
						}
					}
				}
			}
			// Indicators are recomputed once, after every item has been applied.
			initData();
		}
	}

	/**
	 * 还原成不复权
	 */
	public void cancelRestoreXR() {
		// Nothing happens unless a restore is active. Otherwise the raw answer is parsed again and
		// fully reprocessed, indicators included.
		if (xrApplied) {
			xrApplied = false;
			try {
				mResponseData = new AnsDayData(getAnsData());
				mStockCompDayDataExList = ((AnsDayData) mResponseData)
						.getData();
				dealWithZero();
				dealWithPeriod();
				initData();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 解包
	 */
	protected boolean unpack(byte buf[], boolean _bigTag) {
		try {
			// The whole answer is parsed first; a throw here leaves the previous list and
			// indicators unchanged.
			mResponseData = new AnsDayData(buf, _bigTag);

			// priceUnit must be set before initData, which scales MACD, DMA and EXPMA by it.
			initPriceUnit();// 初始化价格倍数参数

			mStockCompDayDataExList = ((AnsDayData) mResponseData).getData();
			dealWithZero();// 价格为零处理
			dealWithPeriod();
			initData();
			return true;
		} catch (Exception ex) {
			// Failures are reported through setErrorInfo and the false return value; nothing is
			// thrown to the caller.
			setErrorInfo("K线报文解包失败！");
			ex.printStackTrace();
		}
		return false;

	}

	@Override
	public boolean unpack(byte[] buf) {
		// Uses the bigTag stored by setBigTag.
		return unpack(buf, bigTag);
	}

	/**
	 * 初始化一些数据
	 */
	public synchronized void initData() {
		// An empty or null list leaves all previously computed indicators and MA lists as they
		// were.
		if (mStockCompDayDataExList != null && mStockCompDayDataExList.size() > 0) {
			// kdj、macd指标计算
			if (kdjData == null) {
				// Each indicator object is created once and later rebound to the current list
				// through setKlineData, so references handed out by the getters keep pointing at
				// the live object.
				kdjData = new Kline_KDJ(mStockCompDayDataExList);
			} else {
				kdjData.setKlineData(mStockCompDayDataExList);
			}
			if (macdData == null) {
				macdData = new Kline_MACD(mStockCompDayDataExList);
			} else {
				macdData.setKlineData(mStockCompDayDataExList);
			}
			// MACD needs the price unit to scale its values.
			macdData.setPriceUint(getPriceUint());

			int maCount = maParams.length;
			// MA lists are rebuilt on every call so that changed maParams take effect. Each calcMA
			// call sums its own window, so the cost is bars × sum of periods.
			maLists = new ArrayList<List<Float>>();
			for (int i = 0; i < maCount; i++)
				maLists.add(new ArrayList<Float>());
			MAVOL5List = new ArrayList<Float>();
			MAVOL10List = new ArrayList<Float>();

			for (int i = 0; i < getDataSize(); i++) {
				for (int j = 0; j < maCount; j++) {
					int param = maParams[j];
					maLists.get(j).add(calcMA(param, i));
				}

				// Volume averages use fixed windows of 5 and 10 bars, independent of maParams.
				MAVOL5List.add(calcVolumeMA(5, i));// ma(VOL,5)
				MAVOL10List.add(calcVolumeMA(10, i));// ma(VOL,10)
			}
			
			
			calcExpma();
			
			if (rsiData == null) {
				rsiData = new Kline_RSI(mStockCompDayDataExList);
			} else {
				rsiData.setKlineData(mStockCompDayDataExList);
			}
			if (wrData == null) {
				wrData = new Kline_WR(mStockCompDayDataExList);
			} else {
				wrData.setKlineData(mStockCompDayDataExList);
			}
			if (psyData == null) {
				psyData = new Kline_PSY(mStockCompDayDataExList);
			} else {
				psyData.setKlineData(mStockCompDayDataExList);
			}
			if (biasData == null) {
				biasData = new Kline_BIAS(mStockCompDayDataExList);
			} else {
				biasData.setKlineData(mStockCompDayDataExList);
			}
			if(bollData == null){
				bollData = new Kline_BOLL(mStockCompDayDataExList);
			} else {
				bollData.setKlineData(mStockCompDayDataExList);
			}			
			if (dmaData == null) {
				dmaData = new Kline_DMA(mStockCompDayDataExList);
			} else {
				dmaData.setKlineData(mStockCompDayDataExList);
			}
			dmaData.setPriceUint(getPriceUint());
			if (asiData == null) {
				asiData = new Kline_ASI(mStockCompDayDataExList);
			} else {
				asiData.setKlineData(mStockCompDayDataExList);
			}
			if (vrData == null) {
				vrData = new Kline_VR(mStockCompDayDataExList);
			} else {
				vrData.setKlineData(mStockCompDayDataExList);
			}
			if (obvData == null) {
				obvData = new Kline_OBV(mStockCompDayDataExList);
			} else {
				obvData.setKlineData(mStockCompDayDataExList);
			}
			if (volhsData == null) {
				volhsData = new Kline_VOLHS(mStockCompDayDataExList);
			} else {
				volhsData.setKlineData(mStockCompDayDataExList);
			}
			if (dmiData == null) {
				dmiData = new Kline_DMI(mStockCompDayDataExList);
			} else {
				dmiData.setKlineData(mStockCompDayDataExList);
			}
			if (cciData == null) {
				cciData = new Kline_CCI(mStockCompDayDataExList);
			} else {
				cciData.setKlineData(mStockCompDayDataExList);
			}

			if (bbiData == null) {
				bbiData = new Kline_BBI(mStockCompDayDataExList);
			} else {
				bbiData.setKlineData(mStockCompDayDataExList);
			}
			
			if(trixData == null){
				trixData = new Kline_TRIX(mStockCompDayDataExList);
			} else{
				trixData.setKlineData(mStockCompDayDataExList);
			}
			System.out.println("-------trixData------>" + trixData.toString());
			
			if(sarData == null){
				sarData = new Kline_SAR(mStockCompDayDataExList);
			}else{
				sarData.setKlineData(mStockCompDayDataExList);
			}
			// Pushes the ATR periods before the ATR object is built or rebound.
			Kline_ATR.setParam(atrParams);
			if(atrData == null){
				atrData = new Kline_ATR(mStockCompDayDataExList);
			}else{
				atrData.setKlineData(mStockCompDayDataExList);
			}
		}
	}

	public Kline_KDJ getKdjData() {
		return kdjData;
	}

	public Kline_MACD getMacdData() {
		return macdData;
	}

	/**
	 * 设置rsi周期参数
	 * 
	 * @param rsiParams
	 */
	public static void setParam_RSI(int[] rsiParams) {
		// Stores the periods in Kline_RSI for all packets; values already computed here change
		// only at the next initData.
		Kline_RSI.setParam(rsiParams);
	}

	public static void setParam_SAR(int[] sarParams) {
		Kline_SAR.setParam(sarParams);
	}
	/**
	 * 设置wr周期参数
	 * 
	 * @param wrParams
	 */
	public static void setParam_WR(int[] wrParams) {
		Kline_WR.setParam(wrParams);
	}

	/**
	 * 设置psy周期参数
	 * 
	 * @param psyParams
	 */
	public static void setParam_PSY(int[] psyParams) {
		Kline_PSY.setParam(psyParams);
	}

	public static void setParam_EXPMA(int params[]){
		// A null array is ignored. The new periods apply from the next initData, and getEXPMA
		// returns 0 for periods not yet computed.
		if(params!=null)
			expmaParams=params;
	}
	
	/**
	 * 设置ma周期参数
	 * 
	 * @param maParams1
	 */
	public static void setParam_MA(int maParams1[]) {
		// A null array is ignored. maLists keeps the old layout until initData runs again, and the
		// MA getters match lists to maParams by position.
		if (maParams1 != null)
			maParams = maParams1;
	}
	
	public static void setParam_ATR(int atrPara[]){
		// A null array is ignored; initData pushes the array to Kline_ATR.
		if(atrPara != null){
			atrParams = atrPara;
		}
	}

	/**
	 * 设置macd周期参数
	 * 
	 * @param macdParams
	 */
	public static void setParam_MACD(int[] macdParams) {
		Kline_MACD.setParam(macdParams);
	}

	/**
	 * 设置kdj周期参数
	 * 
	 * @param kdjParams
	 */
	public static void setParam_KDJ(int[] kdjParams) {
		Kline_KDJ.setParam(kdjParams);
	}

	/**
	 * 设置bias周期参数
	 * 
	 * @param biasParams
	 */
	public static void setParam_BIAS(int[] biasParams) {
		Kline_BIAS.setParam(biasParams);
	}

	public static void setParam_BOLL(int[] bollParams) {
		Kline_BOLL.setParam(bollParams);
	}
	
	/**
	 * 设置dma周期参数
	 * 
	 * @param dmaParams
	 */
	public static void setParam_DMA(int[] dmaParams) {
		Kline_DMA.setParam(dmaParams);
	}

	/**
	 * 设置vr周期参数
	 * 
	 * @param vrParams
	 */
	public static void setParam_VR(int[] vrParams) {
		Kline_VR.setParam(vrParams);
	}

	/**
	 * 设置volhsData周期参数
	 * 
	 * @param volhsParams
	 */
	public static void setParam_VOLHS(int[] volhsParams) {
		Kline_VOLHS.setParam(volhsParams);
	}

	/**
	 * 设置dmi周期参数
	 * 
	 * @param dmiParams
	 */
	public static void setParam_DMI(int[] dmiParams) {
		Kline_DMI.setParam(dmiParams);
	}

	/**
	 * 设置cci周期参数
	 * 
	 * @param cciParams
	 */
	public static void setParam_CCI(int[] cciParams) {
		Kline_CCI.setParam(cciParams);
	}

	/**
	 * 设置bbi周期参数
	 * 
	 * @param params
	 */
	public static void setParam_BBI(int[] params) {
		Kline_BBI.setParamValue(params);
	}
	

	/**
	 * 设置trix周期参数
	 * 
	 * @param params
	 */
	public static void setParam_TRIX(int[] params) {
		Kline_TRIX.setParamValue(params);
	}


	private void calcExpma(){
		//EXPMA(C,5)首先计算出第一天的指数平均线其值等于当天收盘价,后面的指数平均线则等于该周期的收盘价乘以平滑系数与前一天指数平均线乘以(1-平滑系数)之和，平滑系数的计算为2除以周期数加1
		int expmaCount = expmaParams.length;	
		// Runs only from initData after the non-empty check, since bar 0 seeds each series.
		expmaLists = new HashMap<Integer,ArrayList<Double>>();
		for(int i=0;i<expmaCount;i++){
			ArrayList<Double> expmaList = new ArrayList<Double>();
			//EXPMA(C,5)首先计算出第一天的指数平均线其值等于当天收盘价
			double coe = (double)2/(expmaParams[i]+1);
			// The first EMA equals the first close, so every series has exactly one value per bar.
			double curEMA = mStockCompDayDataExList.get(0).getClosePrice()/priceUnit;
			expmaList.add(curEMA);
			//YM:=2/(N+1)*C+(N-1)/(N+1)*(Ref(YM,1)); 
			for(int j=1;j<mStockCompDayDataExList.size();j++){
				curEMA = curEMA*(1-coe)+mStockCompDayDataExList.get(j).getClosePrice()/priceUnit*(coe);
				expmaList.add(curEMA);
			}
			
			expmaLists.put(expmaParams[i], expmaList);
		}	
	}
	
	public double getEXPMA(int value){
		double dataValue = 0;
		// Returns 0 when the period was not in expmaParams at the last initData or the index is
		// past the series.
		if(expmaLists != null && expmaLists.get(value)!= null && expmaLists.get(value).size() > index){
			dataValue = expmaLists.get(value).get(index);
		}
		return dataValue;
	}
	
	public ArrayList<Double> getPUBU(int expmain){
		// The three EMAs use N, 2N and 4N; expmain 4 gives 4, 8 and 16.
		int[] m_values = new int[3];
		m_values[0] = 1 * expmain;
		m_values[1] = 2 * expmain;
		m_values[2] = 4 * expmain;
		//EXPMA(C,5)首先计算出第一天的指数平均线其值等于当天收盘价,后面的指数平均线则等于该周期的收盘价乘以平滑系数与前一天指数平均线乘以(1-平滑系数)之和，平滑系数的计算为2除以周期数加1
		 HashMap<Integer,ArrayList<Double>>  expmaLists = new HashMap<Integer,ArrayList<Double>>();
		// The map used here is local, so this call leaves the EXPMA field untouched. The bar list
		// must be non-empty, since bar 0 seeds each series.
		int expmaCount = m_values.length;
		
		for(int i=0;i<expmaCount;i++){
			ArrayList<Double> expmaList = new ArrayList<Double>();
			//EXPMA(C,5)首先计算出第一天的指数平均线其值等于当天收盘价
			double coe = (double)2/(m_values[i]+1);
			double curEMA = mStockCompDayDataExList.get(0).getClosePrice()/priceUnit;
			expmaList.add(curEMA);
			//YM:=2/(N+1)*C+(N-1)/(N+1)*(Ref(YM,1)); 
			for(int j=1;j<mStockCompDayDataExList.size();j++){
				curEMA = curEMA*(1-coe)+mStockCompDayDataExList.get(j).getClosePrice()/priceUnit*(coe);
				expmaList.add(curEMA);
			}
			
			expmaLists.put(m_values[i], expmaList);
		}	
		
		ArrayList<Double> EXPMAList01 = expmaLists.get(m_values[0]);
		ArrayList<Double> EXPMAList02 = expmaLists.get(m_values[1]);
		ArrayList<Double> EXPMAList03 = expmaLists.get(m_values[2]);
		ArrayList<Double> puBuValues = new ArrayList<Double>();
		// Each result is the plain mean of the three EMAs at the same bar, one value per bar.
		for(int i=0;i<EXPMAList01.size();i++){
			double sum = EXPMAList01.get(i) + EXPMAList02.get(i) + EXPMAList03.get(i);
			puBuValues.add(sum/3);
		}
		return puBuValues;
	}
		

	public Kline_RSI getRsiData() {
		return rsiData;
	}

	public Kline_WR getWrData() {
		return wrData;
	}

	public Kline_PSY getPsyData() {
		return psyData;
	}

	/**
	 * K线起始位置 （默认从0开始，）
	 * 
	 * @param _beginPosition
	 */
	public void setReqBeginPosition(int _beginPosition) {
		reqDayData.setBeginPosition(_beginPosition);
	}

	/**
	 * 设置请求数据天数,_day值为正数，从第一根K线开始向后取_day根K线 _day值为负数,从最后一根K线开始向前取_day根K线
	 * 
	 * 
	 * @param _day
	 */
	public void setReqDay(short _day) {
		reqDayData.setDay(_day);
	}

	/**
	 * 设置请求数据的周期,默认为日线
	 * 
	 * @param _period
	 */
	public void setReqPeriod(short _period) {
		reqPeriod = _period;
		// Some periods are not requested as they are: a shorter code is requested and periodStep
		// set for local merging. 240-minute bars are fetched as 60-minute bars with step 4, a
		// quarter as monthly bars with step 3, and a year as monthly bars with step 12.
		switch (_period) {
		case PERIOD_TYPE_DAY:
			periodStep = 1;
			reqDayData.setPeriod(PERIOD_TYPE_DAY);
			break;
		case PERIOD_TYPE_MINUTE1:
			periodStep = 1;
			reqDayData.setPeriod(PERIOD_TYPE_MINUTE1);
			break;
		case PERIOD_TYPE_MINUTE3:
			periodStep = 3;
			reqDayData.setPeriod(PERIOD_TYPE_MINUTE1);
			break;
		case PERIOD_TYPE_MINUTE5:
			periodStep = 1;
			reqDayData.setPeriod(PERIOD_TYPE_MINUTE5);
			break;
		case PERIOD_TYPE_MINUTE10:
			periodStep = 10 / 5;
			reqDayData.setPeriod(PERIOD_TYPE_MINUTE5);
			break;
		case PERIOD_TYPE_MINUTE15:
			periodStep = 1;
			reqDayData.setPeriod(PERIOD_TYPE_MINUTE15);
			break;
		case PERIOD_TYPE_MINUTE30:
			periodStep = 1;
			reqDayData.setPeriod(PERIOD_TYPE_MINUTE30);
			break;
		case PERIOD_TYPE_MINUTE60:
			periodStep = 1;
			reqDayData.setPeriod(PERIOD_TYPE_MINUTE60);
			break;
		case PERIOD_TYPE_MINUTE120:
			periodStep = 120 / 60;
			reqDayData.setPeriod(PERIOD_TYPE_MINUTE60);
			break;
		case PERIOD_TYPE_MINUTE180:
			periodStep = 180 / 60;
			reqDayData.setPeriod(PERIOD_TYPE_MINUTE60);
			break;
		case PERIOD_TYPE_MINUTE240:
			periodStep = 240 / 60;// K线分割步进点数
			reqDayData.setPeriod(PERIOD_TYPE_MINUTE60);
			break;
		case PERIOD_TYPE_WEEK:
			periodStep = 1;
			reqDayData.setPeriod(PERIOD_TYPE_WEEK);
			break;
		case PERIOD_TYPE_MONTH:
			periodStep = 1;
			reqDayData.setPeriod(PERIOD_TYPE_MONTH);
			break;
		case PERIOD_TYPE_JIDU:
			periodStep = 3;
			reqDayData.setPeriod(PERIOD_TYPE_MONTH);
			break;
		case PERIOD_TYPE_YEAR:
			periodStep = 12;
			reqDayData.setPeriod(PERIOD_TYPE_MONTH);
			break;
		// An unknown code leaves both periodStep and the request period unchanged.
		default:
			break;
		}
	}

	public void setReqCodeInfo(CodeInfo _code) {
		// Sets the code in the request body and also as the packet's request info.
		reqDayData.setCodeInfo(_code);
		// 同时设置请求协议的CODEINFO
		setReqInfo(_code);
	}

	/**
	 * 获取K线数据个数
	 * 
	 * @return
	 */
	@Override
	public int getDataSize() {
		// Counts merged bars, not fetched ones, once dealWithPeriod has grouped them.
		return mStockCompDayDataExList == null ? 0
				: mStockCompDayDataExList.size();
	}

	/**
	 * 获取CodeInfo。已弃用。
	 * @see AbstractTelegram#getAnsInfo() 已由getAnsInfo()实现
	 * @return
	 */
	@Deprecated
	public CodeInfo getCodeInfo() {
		return codeInfo;
	}

	/**
	 * 已废弃。
	 * @see AbstractTelegram#setAnsInfo() 已由setAnsInfo()实现
	 */
	@Deprecated
	protected CodeInfo codeInfo;
	
	@Deprecated
	public void setAnsCodeInfo(CodeInfo codeInfo) {
		this.codeInfo = codeInfo;
		// A null code keeps the current formatter.
		if (codeInfo != null) {
			df = QuoteSimpleInitPacket.getDecimalFormat(codeInfo);
		}
	}

	public long getDate() {
		return getDate(index);
	}

	/**
	 * 获取第 count 个 K线时间，索引第一个为 0
	 * 
	 * @param count
	 * @return
	 */
	public long getDate(int count) {
		// Out-of-range positions give 0 instead of throwing.
		if ((count < 0) || (count >= getDataSize()))
			return 0;
		return (mStockCompDayDataExList.get(count).getDate());
	}

	/**
	 * 开盘价
	 * 
	 * @return
	 */
	public float getOpenPrice() {
		// Out-of-range index gives 0; otherwise the integer price is divided by priceUnit.
		if ((index < 0)||(index >=getDataSize()))
			return 0.0f;
		return (float) mStockCompDayDataExList.get(index).getOpenPrice()
				/ priceUnit;
	}

	/**
	 * 获取开盘价（格式化）
	 * 
	 * @return
	 */
	public String getOpenPriceStr() {
		return df.format(getOpenPrice());
	}

	/**
	 * 最高价
	 * 
	 * @return
	 */
	public float getMaxPrice() {
		if ((index < 0) || ( index >= getDataSize()))
			return 0.0f;
		return (float) mStockCompDayDataExList.get(index).getMaxPrice()
				/ priceUnit;
	}

	/**
	 * 获取最高价（格式化）
	 * 
	 * @return
	 */
	public String getMaxPriceStr() {
		return df.format(getMaxPrice());
	}

	/**
	 * 最低价
	 * 
	 * @return
	 */
	public float getMinPrice() {
		if ((index < 0) || (index >= getDataSize()))
			return 0.0f;
		return (float) mStockCompDayDataExList.get(index).getMinPrice()
				/ priceUnit;
	}

	/**
	 * 获取最低价（格式化）
	 * 
	 * @return
	 */
	public String getMinPriceStr() {
		return df.format(getMinPrice());
	}

	/**
	 * 收盘价（当前价）
	 * 
	 * @return
	 */
	public float getClosePrice() {
		return getClosePrice(index);
	}

	/**
	 * 获取当前收盘价（格式化）
	 * 
	 * @return
	 */
	public String getClosePriceStr() {
		return df.format(getClosePrice());
	}

	/**
	 * 昨收（昨日收盘）
	 * 
	 * @return
	 */
	public float getPreClosePrice() {
		// At index 0 this reads position -1, which getClosePrice(int) maps to 0.
		return getClosePrice(index - 1);
	}

	/**
	 * 获取昨收（格式化）
	 */
	public String getPreClosePriceStr() {
		return df.format(getClosePrice(index - 1));
	}

	/**
	 * 第index个 收盘价 用于画图
	 * 
	 * @param index
	 * @return
	 */
	public float getClosePrice(int index) throws IndexOutOfBoundsException {
		// The parameter shadows the inherited index. Out-of-range positions return 0 even though
		// the method declares IndexOutOfBoundsException.
		if(index>=0&&index<getDataSize()) {
			return (float) mStockCompDayDataExList.get(index).getClosePrice()
					/ priceUnit;
		}
		else {
			return 0;
		}
	}

	/**
	 * 第index个 收盘价 (格式化)
	 * 
	 * @param index
	 * @return
	 */
	public String getClosePriceStr(int index) throws IndexOutOfBoundsException {
		return df.format(getClosePrice(index));
	}

	/**
	 * 成交额（元）
	 * 
	 * @return
	 */
	public long getTotalDealAmountOfMoney() {
		if (index < 0 || index >= getDataSize())
			return 0;
		return mStockCompDayDataExList.get(index).getMoney();
	}

	/**
	 * 获取 成交额（元）字符串
	 * 
	 * @return
	 */
	public String getTotalDealAmountOfMoneyStr() {
		return "" + getTotalDealAmountOfMoney();
	}

	/**
	 * 成交量 单位： 手
	 * 
	 * @return
	 */
	public long getTotalDealAmount() {
		if (index < 0 || index >= getDataSize())
			return 0;
		return mStockCompDayDataExList.get(index).getTotal();
	}

	/**
	 * 获取 成交量字符串
	 * 
	 * @return
	 */
	public String getTotalDealAmountStr() {
		return "" + getTotalDealAmount();
	}

	/**
	 * 国债比率
	 * 
	 * @return
	 */
	public int getNationalDebtsRatio() {
		if (index < 0 || index >= getDataSize())
			return 0;
		return mStockCompDayDataExList.get(index).getNationalDebtRatio();
	}

	public long getAptTotal() {
		if (index < 0 || index >= getDataSize())
			return 0;
		return mStockCompDayDataExList.get(index).getATPTotal();
	}

	public long getAptMoney() {
		if (index < 0 || index >= getDataSize())
			return 0;
		return mStockCompDayDataExList.get(index).getATPMoney();
	}

	/**
	 * 获取第index个国债比率
	 * 
	 * @param index
	 * @return
	 */
	public float getNationalDebtsRatio(int index) throws IndexOutOfBoundsException {
		if (index < 0 || index >= getDataSize())
			return 0;
		return mStockCompDayDataExList.get(index).getNationalDebtRatio()
				/ priceUnit;
	}

	/**
	 * 国债利率字符串
	 * 
	 * @return
	 */
	public String getNationalDebtsRatioStr() {
		return "" + getNationalDebtsRatio();
	}

	/**
	 * 涨跌 （元）
	 * 
	 * @return
	 */
	public float getUpDown() {
		// 第一根不需要调用此方法
		if (index < 0 || index >= getDataSize() || index <= 0)
			return 0;
		// Difference of the raw closes, scaled once; the first bar gives 0 because it has no
		// predecessor.
		return (float) (mStockCompDayDataExList.get(index).getClosePrice() - mStockCompDayDataExList
				.get(index - 1).getClosePrice()) / priceUnit;
	}

	/**
	 * 格式化后的涨跌
	 * 
	 * @return
	 */
	public String getUpDownStr() {
		// Index 0 shows "--" since there is no previous bar.
		if (index == 0)
			return "--";
		return df.format(getUpDown());
	}

	/**
	 * 百分比的涨跌幅度
	 * 
	 * @return
	 */
	public double getUpDownPercent() {
		double down = 0.0d;
		if (index < 0 || index >= getDataSize()) {
			return down;
		}
		if (index > 0) {
			// Computed in hundredths of a percent and divided by 100. Closes 1050 after 1000:
			// 1050·10000/1000 - 10000 = 500, which gives 5.0 (percent).
			down = ((double) mStockCompDayDataExList.get(index)
					.getClosePrice()
					* 10000 / mStockCompDayDataExList.get(index - 1)
					.getClosePrice()) - 10000.0;
		}
		down /= 100;
		return down;
	}

	/**
	 * 格式化后的涨跌幅度 单位为%
	 * 
	 * @return
	 */
	public String getUpDownPercentStr() {
		if (index == 0)
			return "--";
		return df.format(getUpDownPercent());
	}

	// -----负责计算各移动平均指标---------------
	/**
	 * 计算移动平均值
	 * 
	 * @param number
	 * @param index
	 * @return
	 */
	private float calcMA(int number, int index) {
		// Positions with fewer than number bars before and including them give 0. For number 5,
		// index 3 gives 0 and index 4 averages bars 0..4.
		if (getDataSize() <= 0 || index <  number - 1)
			return 0;
		long _sum = 0;
		for (int i = 0; i < number; i++) {
			_sum += mStockCompDayDataExList.get(index - i).getClosePrice();
		}
		// The result stays in raw price units; the getters divide by priceUnit.
		return (float) _sum / number;
	}

	@Deprecated
	public float getMAForIndex(int which) {
		// which is a position in maParams, not a period length; out-of-range positions give 0.
		if (maParams == null || maLists == null || which < 0
				|| which >= maParams.length)
			return 0;
		int number = maParams[which];
		return getMA(number, index);
	}

	@Deprecated
	public float getMAForIndex(int which, int index) {
		if (maParams == null || maLists == null || which < 0
				|| which >= maParams.length)
			return 0;
		int number = maParams[which];
		return getMA(number, index);
	}

	/**
	 * 获取在当前K线位置的移动平均值（可接受任意正整数的参数作为平均参数）
	 * 
	 * @param number
	 *            参数，如获取MA5，传入5，可以多次设置接口QuoteKlinePacket.setParam_MA() 可以使设置的参数参与计算
	 * @return 返回计算结果
	 */
	public float getMA(int number) {
		return getMA(number, index);
	}

	/**
	 * 获取第 index个K线在平均值（可接受任意正整数的参数作为平均参数）
	 * 
	 * @param number
	 *            参数，如获取MA5，传入5
	 * @param index
	 *            索引值
	 * @return
	 */
	public float getMA(int number, int index) {
		// Only periods present in maParams at the last initData have values. Any other number
		// gives 0.
		if (maParams == null || maParams.length <= 0 || maLists == null)
			return 0;
		if (maLists.size() <= 0 || maLists.get(0) == null || index < 0
				|| index >= maLists.get(0).size())
			return 0;
		// The first matching entry wins if a period appears twice.
		for (int i = 0; i < maParams.length; i++) {
			if (number == maParams[i] && maLists.get(i) != null && index >= 0
					&& index < maLists.get(i).size()) {
				return maLists.get(i).get(index) / priceUnit;
			}
		}
		return 0;
	}

	/***
	 * 获取MA指标的最大值
	 * 
	 * @param index
	 * @return
	 */
	public float getMaxMaValue(int index) {
		if (maParams == null || maParams.length <= 0 || maLists == null)
			return 0;
		if (maLists.size() <= 0 || maLists.get(0) == null || index < 0
				|| index >= maLists.get(0).size())
			return 0;
		// Starts at 0, so zero MAs at the start of the data never win. The result is 0 when all
		// MAs at this bar are still 0.
		float max_ma = 0;
		for (int i = 0; i < maParams.length; i++) {
			if (maLists.get(i) == null || index >= maLists.get(i).size())
				continue;
			float value = maLists.get(i).get(index) / priceUnit;
			if (value > max_ma)
				max_ma = value;
		}

		return max_ma;
	}

	public int getMaxMaValue_int(int index) {
		if (maParams == null || maParams.length <= 0 || maLists == null)
			return 0;
		if (maLists.size() <= 0 || maLists.get(0) == null || index < 0
				|| index >= maLists.get(0).size())
			return 0;
		float max_ma = 0;
		for (int i = 0; i < maParams.length; i++) {
			if (maLists.get(i) == null || index >= maLists.get(i).size())
				continue;
			// Same as getMaxMaValue but in raw price units, for comparison with raw bar prices.
			float value = (float) maLists.get(i).get(index);

			if (value > max_ma)
				max_ma = value;
		}
		return (int) max_ma;
	}

	/***
	 * 获取MA指标的最小值
	 * 
	 * @param index
	 * @return
	 */
	public float getMinMaValue(int index) {
		if (maParams == null || maParams.length <= 0 || maLists == null)
			return 0;
		if (maLists.size() <= 0 || maLists.get(0) == null || index < 0
				|| index >= maLists.get(0).size())
			return 0;
		float min_ma = 0;
		for (int i = 0; i < maParams.length; i++) {
			if (maLists.get(i) == null || index >= maLists.get(i).size())
				continue;
			float value = maLists.get(i).get(index) / priceUnit;
			// Zero MAs, from bars too early for their period, are ignored. min_ma == 0 means no
			// value has been taken yet.
			if (value != 0) {
				if (value < min_ma || min_ma == 0) {
					min_ma = value;
				}
			}
		}
		return min_ma;
	}

	public int getMinMaValue_int(int index) {
		if (maParams == null || maParams.length <= 0 || maLists == null)
			return 0;
		if (maLists.size() <= 0 || maLists.get(0) == null || index < 0
				|| index >= maLists.get(0).size())
			return 0;
		float min_ma = 0;
		for (int i = 0; i < maParams.length; i++) {
			if (maLists.get(i) == null || index >= maLists.get(i).size())
				continue;
			float value = (float) maLists.get(i).get(index);
			// Raw-unit version of getMinMaValue with the same zero handling.
			if (value != 0) {
				if (value < min_ma || min_ma == 0) {
					min_ma = value;
				}
			}
		}
		return (int) min_ma;
	}

	/**
	 * 获取当前的第number 移动平均值(可接受任意正整数的参数作为平均参数) formated string
	 * 
	 * @param number
	 *            参数，如获取MA5，传入5
	 * @return
	 */
	public String getMAStr(int number) {
		return df.format(getMA(number));
	}

	/**
	 * @deprecated 获取5日平均
	 * @return
	 */
	public float getMA5() {
		return getMA(5);
	}

	@Deprecated
	public String getMA5Str() {
		return df.format(getMA5());
	}

	/**
	 * 获取10日平均 （未格式化）
	 * @deprecated
	 * @return
	 */
	public float getMA10() {
		return getMA(10);
	}

	/**
	 * 获取10日平均 （已格式化）
	 * @deprecated
	 * @return
	 */
	public String getMA10Str() {
		return df.format(getMA10());
	}

	/**
	 * 获取20日平均 （未格式化）
	 * @deprecated
	 * @return
	 */
	public float getMA20() {
		return getMA(20);
	}

	/**
	 * 获取20日平均 （已格式化）
	 * @deprecated
	 * @return
	 */
	public String getMA20Str() {
		return df.format(getMA20());
	}

	/**
	 * 获取30日平均 （未格式化）
	 * @deprecated
	 * @return
	 */
	public float getMA30() {
		return getMA(30);
	}

	/**
	 * 获取30日平均 （已格式化）
	 * @deprecated
	 * @return
	 */
	public String getMA30Str() {
		return df.format(getMA30());
	}

	/***
	 * 获取60日平均（未格式化）
	 * @deprecated
	 * @return
	 */
	public float getMA60() {
		return getMA(60);
	}

	/**
	 * 获取60日平均 （已格式化）
	 * @deprecated
	 * @return
	 */
	public String getMA60Str() {
		return df.format(getMA60());
	}

	/**
	 * 获取MA参数的最大值
	 * @param number
	 * @return
	 */
	public float getMATopValue(int number) {
		// A period not in maParams gives 0.
		if (getMAList(number) == null)
			return 0;
		return getMATopValue(number, 0, getMAList(number).size() - 1);
	}

	/**
	 * 参数which为MA线第几条线
	 * @param which
	 * @return
	 */
	@Deprecated
	public float getMATopValueForIndex(int which) {
		if (maParams == null || maLists == null || which < 0
				|| which >= maParams.length)
			return 0;
		int number = maParams[which];

		// which must be a valid position here; the period is looked up to get its list length.
		return getMATopValueForIndex(which, 0, getMAList(number).size() - 1);
	}

	/**
	 * 获取第which条MA线的最低价
	 * 
	 * @param which
	 *            具体第几个MA线
	 * @return
	 */
	@Deprecated
	public float getMABottomValueForIndex(int which) {
		if (maParams == null || maLists == null || which < 0
				|| which >= maParams.length)
			return 0;
		int number = maParams[which];

		return getMABottomValueForIndex(which, 0, getMAList(number).size() - 1);
	}

	public float getMABottomValue(int number) {
		if (getMAList(number) == null)
			return 0;
		return getMABottomValue(number, 0, getMAList(number).size() - 1);
	}

	/**
	 * 获取the的MA 的最高价（可以设置开始位置，终止位置）
	 * 
	 * @param which
	 *            具体第几个MA线
	 * @param fromIndex
	 *            起始位置
	 * @param toIndex
	 *            结束位置
	 * @return
	 */
	@Deprecated
	public float getMATopValueForIndex(int which, int fromIndex, int toIndex) {
		if (maParams == null || maLists == null || which < 0
				|| which >= maParams.length)
			return 0;
		List<Float> maList = getMAListAt(which);
		return maxOfList(maList, fromIndex, toIndex);
	}

	public float getMATopValue(int number, int fromIndex, int toIndex) {
		List<Float> maList = getMAList(number);
		return maxOfList(maList, fromIndex, toIndex);
	}

	/**
	 * 计算传入的List中的Float 值的最大值
	 * 
	 * @param list
	 * @param fromIndex
	 * @param toIndex
	 * @return
	 */
	private float maxOfList(List<Float> list, int fromIndex, int toIndex) {
		// Starts at 0, so an all-negative range gives 0. The scan is in raw units and divides once
		// at the end. A fromIndex above toIndex runs no iterations and gives 0.
		float maxValue = 0;
		if (list == null || fromIndex < 0 || toIndex < 0
				|| toIndex > list.size() - 1)
			return maxValue;
		for (int i = fromIndex; i <= toIndex; i++) {
			maxValue = maxValue > list.get(i) ? maxValue : list.get(i);
		}

		return maxValue / priceUnit;
	}

	/**
	 * 获取the的MA 的最低价（可以设置开始位置，终止位置）
	 * 
	 * @param which
	 *            具体第几个MA线
	 * @param fromIndex
	 *            起始位置
	 * @param toIndex
	 *            结束位置
	 * @return
	 */
	@Deprecated
	public float getMABottomValueForIndex(int which, int fromIndex, int toIndex) {
		float minValue = 0;
		if (maParams == null || maLists == null || which < 0
				|| which >= maParams.length)
			return minValue;
		// 起始位置不小于周期数减一，防止取到无效的均线值
		if (fromIndex < maParams[which] - 1) {
			fromIndex = maParams[which] - 1;
		}
		List<Float> maList = getMAListAt(which);
		return minOfList(maList, fromIndex, toIndex);
	}

	/**
	 * @param number
	 *            需要计算MA的周期值
	 * @param fromIndex
	 *            数据起始位置
	 * @param toIndex
	 *            数据结束位置
	 * @return
	 */
	public float getMABottomValue(int number, int fromIndex, int toIndex) {
		// 起始位置不小于周期数减一，防止取到无效的均线值
		if (fromIndex < number - 1) {
			fromIndex = number - 1;
		}
		List<Float> maList = getMAList(number);
		return minOfList(maList, fromIndex, toIndex);
	}

	/**
	 * 计算传入的List中的Float 值的最小值
	 * 
	 * @param list
	 * @param fromIndex
	 * @param toIndex
	 * @return
	 */
	private float minOfList(List<Float> list, int fromIndex, int toIndex) {
		float minValue = 0;
		if (list == null || fromIndex < 0 || toIndex < 0
				|| toIndex > list.size() - 1)
			return minValue;
		// A fromIndex above toIndex is clamped down to toIndex, so the result is that single
		// value.
		if (fromIndex > toIndex)
			fromIndex = toIndex;
		for (int i = fromIndex; i <= toIndex; i++) {
			if (i == fromIndex) {
				minValue = list.get(i);
			} else {
				minValue = minValue < list.get(i) ? minValue : list.get(i);
			}
		}

		return minValue / priceUnit;
	}

	private List<Float> getMAList(int number) {
		if (maParams == null || maLists == null)
			return null;
		// Returns the first list whose period matches, or null if none does.
		for (int i = 0; i < maParams.length; i++) {
			if (number == maParams[i] && i < maLists.size()) {
				return maLists.get(i);
			}
		}

		return null;
	}

	@Deprecated
	private List<Float> getMAListAt(int which) {
		if (maLists == null || which < 0 || which >= maLists.size())
			return null;
		return maLists.get(which);
	}

	// 负责计算各移动平均交易量指标
	/**
	 * 计算平均值
	 * 
	 * @param number
	 *            参与平均计算的个数
	 * @param index
	 *            计算的结束位置
	 * @return
	 */
	private float calcVolumeMA(int number, int index) {
		// Same window rule as calcMA but summing volume; positions with fewer than number bars
		// give 0.
		if (getDataSize() <= 0 || index < number - 1)
			return 0;
		long _sum = 0;
		for (int i = 0; i < number; i++) {
			_sum += mStockCompDayDataExList.get(index - i).getTotal();
		}
		return (float) _sum / number;
	}

	/**
	 * 获取MAVOL5
	 * @return
	 */
	public float getMAVOL5() {
		if (MAVOL5List == null || MAVOL5List.size() <= 0 || index < 0
				|| index >= MAVOL5List.size())
			return 0;
		// Returned in raw volume units, not divided by priceUnit.
		return (float) MAVOL5List.get(index);
	}

	public String getMAVOL5Str() {
		return df.format(getMAVOL5());
	}

	/**
	 * 获取MAVOL10
	 * @return
	 */
	public float getMAVOL10() {
		if (MAVOL10List == null || MAVOL10List.size() <= 0 || index < 0
				|| index >= MAVOL10List.size())
			return 0;
		return (float) MAVOL10List.get(index);
	}

	public String getMAVOL10Str() {
		return df.format(getMAVOL10());
	}

	/**
	 * 获取指定K线区间内的最大价格
	 * @param begin
	 *            起始位置
	 * @param end
	 *            结束位置
	 * @return
	 */
	public double getTopPriceDuringPointedDays(int begin, int end) {
		if (mStockCompDayDataExList == null
				|| mStockCompDayDataExList.size() <= 0)
			return 0;
		// An out-of-range begin or end is reset to the first or last bar rather than rejected.
		if (begin < 0 || begin >= mStockCompDayDataExList.size()) {
			begin = 0;
		}
		if (end < 0 || end >= mStockCompDayDataExList.size()) {
			end = mStockCompDayDataExList.size() - 1;
		}
		StockCompDayDataEx _currentStock = null;
		double maxValue = 0;
		for (int i = begin; i <= end; i++) {
			if (i < 0 || i >= getDataSize())
				continue;
			_currentStock = mStockCompDayDataExList.get(i);
			if (maxValue < _currentStock.getClosePrice()) {
				maxValue = _currentStock.getClosePrice();
			}
			if (maxValue < _currentStock.getMaxPrice()) {
				maxValue = _currentStock.getMaxPrice();
			}
			if (maxValue < _currentStock.getOpenPrice()) {
				maxValue = _currentStock.getOpenPrice();
			}
			// MA values from getMaxMaValue_int are in raw units, so they compare directly with bar
			// prices, and everything is scaled once when returning.
			if (maxValue < getMaxMaValue_int(i)) {
				maxValue = getMaxMaValue_int(i);
			}
		}
		// Starts from 0, so an empty range gives 0.
		return maxValue / priceUnit;
	}

	/**
	 * 获得指定K线区间内最小价格
	 * @param begin
	 *            起始位置
	 * @param end
	 *            结束位置
	 * @return
	 */
	public double getBottomPriceDuringPointedDays(int begin, int end) {
		if (getDataSize() <= 0 || mStockCompDayDataExList == null
				|| mStockCompDayDataExList.size() <= 0)
			return 0;
		if (begin < 0 || begin >= mStockCompDayDataExList.size()) {
			begin = 0;
		}
		if (end < 0 || end >= mStockCompDayDataExList.size()) {
			end = mStockCompDayDataExList.size() - 1;
		}
		StockCompDayDataEx _currentStock = null;
		double minValue = 0;
		// Seeded with the low of bar begin. Non-positive prices and MAs are then ignored, so zero
		// placeholders never become the minimum.
		minValue = mStockCompDayDataExList.get(begin).getMinPrice();

		for (int i = begin; i <= end; i++) {
			if (i < 0 || i >= getDataSize())
				continue;
			_currentStock = mStockCompDayDataExList.get(i);
			if (minValue > _currentStock.getClosePrice()
					&& _currentStock.getClosePrice() > 0) {
				minValue = _currentStock.getClosePrice();
			}
			if (minValue > _currentStock.getMinPrice()
					&& _currentStock.getMinPrice() > 0) {
				minValue = _currentStock.getMinPrice();
			}
			if (minValue > _currentStock.getMaxPrice()
					&& _currentStock.getMaxPrice() > 0) {
				minValue = _currentStock.getMaxPrice();
			}
			if (minValue > _currentStock.getOpenPrice()
					&& _currentStock.getOpenPrice() > 0) {
				minValue = _currentStock.getOpenPrice();
			}

			// getMinMaValue_int returns 0 when no MA is ready, which the > 0 test skips.
			if (getMinMaValue_int(i) > 0 && minValue > getMinMaValue_int(i)) {
				minValue = getMinMaValue_int(i);
			}
		}
		return (minValue) / priceUnit;
	}

	/**
	 * 获得全部K线区间内最高价格
	 * @return
	 */
	public double getTopPriceDuringPointedDays() {
		return getTopPriceDuringPointedDays(0, getDataSize() - 1);
	}

	/**
	 * 获得全部区间内最低价位置的索引
	 * @return
	 */
	public int getButtonPriceIndex() {
		return getButtonPriceIndex(0, getDataSize() - 1);
	}

	/**
	 * 获得指定K线区间最低价位置的索引
	 * @param begin
	 * @param end
	 * @return
	 */
	public int getButtonPriceIndex(int begin, int end) {
		// begin must be a valid index. The result is begin when no price in the range is strictly
		// below the low of bar begin.
		if (getDataSize() <= 0)
			return begin;
		StockCompDayDataEx _currentStock = null;
		float minValue = 0;
		int minIndex = begin;
		minValue = mStockCompDayDataExList.get(begin).getMinPrice();
		for (int i = begin; i <= end; i++) {
			if (i < 0 || i >= getDataSize())
				continue;
			_currentStock = mStockCompDayDataExList.get(i);
			if (minValue > _currentStock.getClosePrice()) {
				minValue = _currentStock.getClosePrice();
				minIndex = i;
			}
			if (minValue > _currentStock.getMinPrice()) {
				minValue = _currentStock.getMinPrice();
				minIndex = i;
			}
			if (minValue > _currentStock.getMaxPrice()) {
				minValue = _currentStock.getMaxPrice();
				minIndex = i;
			}
			if (minValue > _currentStock.getOpenPrice()) {
				minValue = _currentStock.getOpenPrice();
				minIndex = i;
			}
		}
		return minIndex;
	}

	/**
	 * 获得全部区间最高价位置的索引
	 * @return
	 */
	public int getTopPriceIndex() {
		return getTopPriceIndex(0, getDataSize() - 1);
	}

	/**
	 * 获得指定区间最高价位置的索引
	 * @param begin
	 * @param end
	 * @return
	 */
	public int getTopPriceIndex(int begin, int end) {
		StockCompDayDataEx _currentStock = null;
		float maxValue = 0;
		// Returns -1 when no bar in the range has a positive price, or when the range holds no
		// valid bar.
		int maxIndex = -1;
		for (int i = begin; i <= end; i++) {
			if (i < 0 || i >= getDataSize())
				continue;
			_currentStock = mStockCompDayDataExList.get(i);
			if (maxValue < _currentStock.getClosePrice()) {
				maxValue = _currentStock.getClosePrice();
				maxIndex = i;
			}
			if (maxValue < _currentStock.getMaxPrice()) {
				maxValue = _currentStock.getMaxPrice();
				maxIndex = i;
			}
			if (maxValue < _currentStock.getOpenPrice()) {
				maxValue = _currentStock.getOpenPrice();
				maxIndex = i;
			}
		}
		return maxIndex;
	}

	/**
	 * 获得全部K线区间内最低价格
	 */
	public double getBottomPriceDuringPointedDays() {
		return getBottomPriceDuringPointedDays(0, getDataSize() - 1);
	}

	/**
	 * 获得全部K线区间的交易量最大值
	 * 
	 * @return
	 */
	public float getTopDealAmountDuringPointedDays() {
		return getTopDealAmountDuringPointedDays(0, getDataSize() - 1);
	}

	/**
	 * 获得全部K线区间的交易量最小值
	 * 
	 * @return
	 */
	public float getBottomDealAmountDuringPointedDays() {
		return getBottomDealAmountDuringPointedDays(0, getDataSize() - 1);
	}

	/**
	 * 获得指定区间的交易量最大值
	 * 
	 * @param begin
	 * @param end
	 * @return
	 */
	public float getTopDealAmountDuringPointedDays(int begin, int end) {
		// Starts at 0, so an empty range gives 0.
		float maxValue = 0;
		StockCompDayDataEx _currentStock = null;
		for (int i = begin; i <= end; i++) {
			if (i < 0 || i >= getDataSize())
				continue;
			_currentStock = mStockCompDayDataExList.get(i);
			if (maxValue < _currentStock.getTotal()) {
				maxValue = _currentStock.getTotal();
			}
		}
		return maxValue;
	}

	/**
	 * 获得指定区间的交易量最小值
	 * 
	 * @param begin
	 * @param end
	 * @return
	 */
	public float getBottomDealAmountDuringPointedDays(int begin, int end) {
		float minValue = 0;
		if (getDataSize() <= 0)
			return minValue;
		StockCompDayDataEx _currentStock = null;
		// begin is clamped into the list. end is only bounded by the loop, so an end past the list
		// stops at the last bar.
		if (begin < 0)
			begin = 0;
		if (begin >= getDataSize()) {
			begin = getDataSize() - 1;
		}
		// Seeded with the volume of bar begin, so the minimum can be 0 when that bar has none.
		minValue = mStockCompDayDataExList.get(begin).getTotal();
		for (int i = begin; i <= end && i < getDataSize(); i++) {
			_currentStock = mStockCompDayDataExList.get(i);
			minValue = minValue > _currentStock.getTotal() ? _currentStock
					.getTotal() : minValue;
		}
		return minValue;
	}

	/**
	 * @deprecated 获取当前位置 kdjData
	 * @return
	 */
	@Deprecated
	public float getKData() {
		if (kdjData == null)
			return 0;
		// Reads the inherited index; 0 when no data has been parsed.
		return kdjData.getKData(index);
	}

	@Deprecated
	public float getDData() {
		if (kdjData == null)
			return 0;
		return kdjData.getDData(index);
	}

	@Deprecated
	public float getJData() {
		if (kdjData == null)
			return 0;
		return kdjData.getJData(index);
	}

	@Deprecated
	public float getKDJTopValue(int from, int to) {
		if (kdjData == null)
			return 0;
		return kdjData.getKDJTopValue(from, to);
	}

	@Deprecated
	public float getKDJBottomValue(int from, int to) {
		if (kdjData == null)
			return 0;
		return kdjData.getKDJBottomValue(from, to);
	}

	// macdData
	@Deprecated
	public float getMACD() {
		if (macdData == null)
			return 0;
		float value = (float) macdData.getMACD(index);
		// Scaled by priceUnit like the other MACD values.
		return value / priceUnit;
	}

	@Deprecated
	public float getDIFF() {
		if (macdData == null)
			return 0;
		return (float) macdData.getDIFF(index) / priceUnit;
	}

	@Deprecated
	public float getDea() {
		if (macdData == null)
			return 0;
		return (float) macdData.getDea(index) / priceUnit;
	}

	@Deprecated
	public float getMACDTopValue(int from, int to) {
		if (macdData == null)
			return 0;
		return (float) macdData.getMACDTopValue(from, to)/priceUnit;
	}

	@Deprecated
	public float getMACDBottomValue(int from, int to) {
		if (macdData == null)
			return 0;
		return (float) macdData.getMACDBottomValue(from, to)/priceUnit;
	}

	// rsiData
	@Deprecated
	public float getRSI(int _param) {
		if (rsiData == null)
			return 0;
		return rsiData.getRSI(_param, index);
	}

	@Deprecated
	public float getRSI6() {
		if (rsiData == null)
			return 0;
		return rsiData.getRSI(6, index);
	}

	@Deprecated
	public float getRSI12() {
		if (rsiData == null)
			return 0;
		return rsiData.getRSI(12, index);
	}

	@Deprecated
	public float getRSI24() {
		if (rsiData == null)
			return 0;
		return rsiData.getRSI(24, index);
	}

	@Deprecated
	public float getRSITopValue(int _currentIndex, int from, int to) {
		// Returns 100 instead of 0 when no RSI data exists.
		if (rsiData == null)
			return 100;
		return rsiData.getRSITopValue(_currentIndex, from, to);
	}

	@Deprecated
	public float getRSIBottomValue(int _currentIndex, int from, int to) {
		if (rsiData == null)
			return 0;
		return rsiData.getRSIBottomValue(_currentIndex, from, to);
	}

	// wrData
	@Deprecated
	public float getWR(int which_wr) {
		if (wrData == null)
			return 0;
		return wrData.getWR(which_wr, index);
	}

	@Deprecated
	public float getWRBottomValue(int which_wr, int from, int to) {
		if (wrData == null)
			return 0;
		return wrData.getWrBottomValue(which_wr, from, to);
	}

	@Deprecated
	public float getWRTopValue(int which_wr, int from, int to) {
		if (wrData == null)
			return 0;
		return wrData.getWRTopValue(which_wr, from, to);
	}

	// psyData
	@Deprecated
	public float getPSY() {
		if (psyData == null)
			return 0;
		return psyData.getPSY(index);
	}

	@Deprecated
	public float getPSYMA() {
		if (psyData == null)
			return 0;
		return psyData.getPSYMA(index);
	}

	@Deprecated
	public float getPSYMABottomValue(int from, int to) {
		if (psyData == null)
			return 0;
		return psyData.getPSYAndPSYMABottomValue(from, to); // 取最小值
	}

	@Deprecated
	public float getPSYMATopValue(int from, int to) {
		if (psyData == null)
			return 0;
		return psyData.getPSYAndPSYMATopValue(from, to); // 取最大值
	}

	@Deprecated
	public float getPSYTopValue(int from, int to) {
		if (psyData == null)
			return 0;
		return psyData.getPSYAndPSYMATopValue(from, to);
	}

	@Deprecated
	public float getPSYBottomValue(int from, int to) {
		if (psyData == null)
			return 0;
		return psyData.getPSYAndPSYMABottomValue(from, to);
	}

	/**
	 * 换手率
	 */
	public String getChangedHand(float vol) {
		// Volume at the current bar over vol, as a percent with two decimals. Volume 5000 with vol
		// 100000 gives "5.00%", and vol 0 gives "--". vol must use the same unit as the bar
		// volume.
		if (vol != 0)
			return QuoteSimpleInitPacket.DECIMALFORMAT_2.format(
					(getTotalDealAmount() / vol) * 100) + "%";
		return "--";
	}

	public Kline_BIAS getBiasData() {
		return biasData;
	}

	public Kline_ASI getAsiData() {
		return asiData;
	}

	public Kline_VR getVrData() {
		return vrData;
	}

	public Kline_BOLL getBollData() {
		return bollData;
	}
	
	public Kline_OBV getObvData() {
		return obvData;
	}

	public Kline_DMA getDmaData() {
		return dmaData;
	}

	public Kline_DMI getDmiData() {
		return dmiData;
	}

	public Kline_VOLHS getVolhsData() {
		return volhsData;
	}

	public Kline_CCI getCciData() {
		return cciData;
	}

	public Kline_BBI getBbiData() {
		return bbiData;
	}
	
	/**
	 * 获取TRIX数据
	 * @return
	 */
	public Kline_TRIX getTrixData(){
		return trixData;
	}
	
	/**
	 * 获取ATR数据
	 * @return
	 */
	public Kline_ATR getATRData(){
		return atrData;
	}
	
	
	/**
	 * 获取SAR数据
	 * @return
	 */
	public Kline_SAR getSarData(){
		return sarData;
	}

	/**
	 * 前复权 精确复权算法
	 * 
	 * @param mSimpleXR
	 */
	public void fowardRestoreXRHK(QuoteSimpleXRHK mSimpleXR) {
		if (mSimpleXR != null) {
			AnsXRHK ansXR = null;
			if (getAnsInfo() != null)
				ansXR = mSimpleXR.getAnsXRData(getAnsInfo());
			if (ansXR == null || ansXR.xrItemList == null)
				return;

			if (xrApplied) {
				try {
					mResponseData = new AnsDayData(getAnsData());
					mStockCompDayDataExList = ((AnsDayData) mResponseData)
							.getData();
					dealWithZero();
					dealWithPeriod();
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}
			xrApplied = true;

			// Items are walked from last to first. The walk stops at the first item whose ex-date
			// lies before the first bar, so items are expected in ascending date order.
			int xrItemListSize = ansXR.xrItemList.size();
			int barNum = mStockCompDayDataExList.size();
			for (int i = xrItemListSize - 1; i >= 0; i--) {
				XRItemHK xritem = ansXR.xrItemList.get(i);
				int xrdate = xritem.exDate;
				if (xrdate < mStockCompDayDataExList.get(0).getDate_YYYYMMDD())
					break;
				float dLastRatio = xritem.ratioAdjustingFactor;
				float dCurrentRatio;
				// Each bar on or before this ex-date is multiplied by the previous item's factor
				// over this item's factor. The earliest item uses 1 as the previous factor, and
				// non-positive factors count as 1.
				if (i - 1 == -1) {
					dCurrentRatio = 1;
				} else {
					dCurrentRatio = ansXR.xrItemList.get(i - 1).ratioAdjustingFactor;
				}
				if (dLastRatio <= 0)
					dLastRatio = 1.0f;
				if (dCurrentRatio <= 0)
					dCurrentRatio = 1.0f;
				StockCompDayDataEx stockCompDayDataEx;
				for (int j = 0; j < barNum; j++) {// 遍历K线数据
					stockCompDayDataEx = mStockCompDayDataExList.get(j);
					// Bars are expected in ascending date order; the first bar after the ex-date
					// ends the scan. Bars dated on the ex-date are included.
					if (stockCompDayDataEx.getDate_YYYYMMDD() > xrdate)// 遍历到配息日
						break;
					else {
						// The product is taken as long before scaling. Example: factors 1.1
						// (previous) and 1.2 (this) turn an open of 1200 into 1200·1.1/1.2 = 1100.
						stockCompDayDataEx
								.setOpenPrice((int) ((((long) stockCompDayDataEx
										.getOpenPrice() * dCurrentRatio)) / (dLastRatio)));
						stockCompDayDataEx
								.setClosePrice((int) ((((long) stockCompDayDataEx
										.getClosePrice() * dCurrentRatio)) / (dLastRatio)));
						stockCompDayDataEx
								.setMaxPrice((int) ((((long) stockCompDayDataEx
										.getMaxPrice() * dCurrentRatio)) / (dLastRatio)));
						stockCompDayDataEx
								.setMinPrice((int) ((((long) stockCompDayDataEx
										.getMinPrice() * dCurrentRatio)) / (dLastRatio)));
					}
				}
			}
			initData();
		}
	}

	/**
	 * 后复权 精确后复权算法
	 * 
	 * @param mSimpleXR
	 */
	public void backwardRestoreXRHK(QuoteSimpleXRHK mSimpleXR) {
		if (mSimpleXR != null) {
			AnsXRHK ansXR = null;
			if (getAnsInfo() != null)
				ansXR = mSimpleXR.getAnsXRData(getAnsInfo());
			if (ansXR == null || ansXR.xrItemList == null)
				return;

			if (xrApplied) {
				try {
					mResponseData = new AnsDayData(getAnsData());
					mStockCompDayDataExList = ((AnsDayData) mResponseData)
							.getData();
					dealWithZero();
					dealWithPeriod();
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}
			xrApplied = true;

			// Items in any order; each multiplies every bar on or after its ex-date by its factor.
			// Items dated before the first bar are skipped.
			for (XRItemHK xritem : ansXR.xrItemList) {
				int xrdate = xritem.exDate;
				if (xrdate < mStockCompDayDataExList.get(0)
						.getDate_YYYYMMDD())
					continue;
				float ratioAdjustingFactor = xritem.ratioAdjustingFactor;
				if (ratioAdjustingFactor <= 0)
					ratioAdjustingFactor = 1;

				for (StockCompDayDataEx stockCompDay : mStockCompDayDataExList) {
					// Example: factor 1.5 turns a close of 1000 into 1500 for every bar from the
					// ex-date on, and later items compound on that.
					if (stockCompDay.getDate_YYYYMMDD() >= xrdate) {
						stockCompDay
								.setOpenPrice((int) ((long) stockCompDay
										.getOpenPrice() * ratioAdjustingFactor));
						stockCompDay
								.setClosePrice((int) ((long) stockCompDay
										.getClosePrice() * ratioAdjustingFactor));
						stockCompDay
								.setMaxPrice((int) ((long) stockCompDay
										.getMaxPrice() * ratioAdjustingFactor));
						stockCompDay
								.setMinPrice((int) ((long) stockCompDay
										.getMinPrice() * ratioAdjustingFactor));
					}
				}
			}

			initData();
		}
	}

	/**
	 * 定权 发单日期之后未复权之前为复权
	 * 
	 * @param mSimpleXR
	 * @param xrdate
	 *            发单日 YYYYMMDD
	 */
	public void fixedRestoreXRHK(QuoteSimpleXRHK mSimpleXR, int xrdate) {
		if (mSimpleXR != null) {
			AnsXRHK ansXR = null;
			if (getAnsInfo() != null)
				ansXR = mSimpleXR.getAnsXRData(getAnsInfo());
			if (ansXR == null || ansXR.xrItemList == null)
				return;

			if (xrApplied) {
				try {
					mResponseData = new AnsDayData(getAnsData());
					mStockCompDayDataExList = ((AnsDayData) mResponseData)
							.getData(); // 未复权前数据
					dealWithZero();
					dealWithPeriod();
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}
			xrApplied = true;

			// 解析收到的K线数据
			List<XRItemHK> xrItemList = ansXR.xrItemList;
			int xrListSize = xrItemList.size();
			XRItemHK xritem = null;
			int day = 0, xdate = 0;
			float dLastRatio;
			// Items dated before the first bar are skipped.
			for (int i = 0; i < xrListSize; i++) {
				xritem = xrItemList.get(i);
				xdate = xritem.exDate;
				if (xdate < mStockCompDayDataExList.get(0).getDate_YYYYMMDD())
					continue;
				for (StockCompDayDataEx mStockCompDayData : mStockCompDayDataExList) {
					day = mStockCompDayData.getDate_YYYYMMDD();
					dLastRatio = xritem.ratioAdjustingFactor;

					// Bars on or after xrdate are multiplied by this item's factor once they have
					// reached its ex-date.
					if (day >= xrdate) {
						if (day >= xdate) { // 未复权之前为复权
							mStockCompDayData.setOpenPrice((int) ((long) mStockCompDayData
									.getOpenPrice() * dLastRatio));

							mStockCompDayData.setClosePrice((int) ((long) mStockCompDayData
									.getClosePrice() * dLastRatio));

							mStockCompDayData.setMaxPrice((int) ((long) mStockCompDayData
									.getMaxPrice() * dLastRatio));

							mStockCompDayData.setMinPrice((int) ((long) mStockCompDayData
									.getMinPrice() * dLastRatio));
						}
					} else {
						// Bars before xrdate that precede this ex-date are scaled by the previous
						// item's factor over this one's; the first item uses 1 as the previous
						// factor.
						if (day < xdate) { // 未复权之前为复权
							float dCurrentRatio = 1;
							if (i > 0)
								dCurrentRatio = xrItemList.get(i - 1).ratioAdjustingFactor;
							mStockCompDayData.setOpenPrice((int) ((long) mStockCompDayData
									.getOpenPrice() * dCurrentRatio / dLastRatio));

							mStockCompDayData.setClosePrice((int) ((long) mStockCompDayData
									.getClosePrice() * dCurrentRatio / dLastRatio));

							mStockCompDayData.setMaxPrice((int) ((long) mStockCompDayData
									.getMaxPrice() * dCurrentRatio / dLastRatio));

							mStockCompDayData
									.setMinPrice((int) (((long) mStockCompDayData
											.getMinPrice()
											* dCurrentRatio / dLastRatio)));
						}
					}
				}
			}
			initData();
		}
	}

	public List<StockCompDayDataEx> getmStockCompDayDataExList() {
		// Returns the live working list, so changes made through it affect this packet's getters
		// and later indicator runs.
		return mStockCompDayDataExList;
	}

	/**
	 * 通过日期计算 获取当月当周的 时间阶段
	 * 
	 * @param currentDate
	 * @param period
	 * @return
	 */
	public static ReqDataRange getDataRanges(int currentDate, short period) {
		// Returns null for periods other than week and month, or when the date cannot be parsed.
		String temp = String.valueOf(currentDate);
		SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
		ReqDataRange reqDataRange = null;
		Calendar cl;
		try {
			Date date = sf.parse(temp);
			cl = Calendar.getInstance();
			cl.setTime(date);
			if (period == PERIOD_TYPE_WEEK) {
				// Calendar.MONDAY is 2, so the offset moves to that week's Monday, and the range
				// ends 4 days later on Friday. A Wednesday gives its own Monday to Friday, while a
				// Sunday, DAY_OF_WEEK 1, moves forward to the following Monday.
				int offset = 2 - cl.get(Calendar.DAY_OF_WEEK);
				cl.add(Calendar.DATE, offset);
				int beginPos = Integer.valueOf(sf.format(cl.getTime()));
				cl.add(Calendar.DATE, 4);
				int endPos = Integer.valueOf(sf.format(cl.getTime()));
				reqDataRange = new ReqDataRange(beginPos, endPos);
			} else if (period == PERIOD_TYPE_MONTH) {
				// From the 1st to the day before the next month's 1st, so month length and leap
				// years come from Calendar; any day of February in a leap year gives the 1st to
				// the 29th.
				cl.set(Calendar.DAY_OF_MONTH, 1);
				int beginPos = Integer.valueOf(sf.format(cl.getTime()));
				cl.add(Calendar.MONTH, 1);
				cl.add(Calendar.DATE, -1);
				int endPos = Integer.valueOf(sf.format(cl.getTime()));
				reqDataRange = new ReqDataRange(beginPos, endPos);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return reqDataRange;
	}

	/**
	 * 获取 从KLine 时间获取 原生date 日期
	 * 
	 * @param cl
	 * 
	 * @param time
	 * @return
	 */
	public static int getStringDate(Calendar cl, long time, int timeZone) {
		int m_fDate = 0;
		try {
			SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
			sf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			// time is in seconds and is multiplied by 1000 for the formatter, which prints the
			// date in GMT+8 as yyyyMMdd. Any failure leaves the result 0.
			m_fDate = Integer.parseInt(sf.format(time * 1000));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return m_fDate;
	}

	/***
	 * 处理为零的开高低价 开盘价为零时用收盘价填充，最高价、最低价为零时用开盘价填充
	 */
	protected void dealWithZero() {
		// The order matters: the open is filled from the close first, so a bar with open 0, close
		// 1200 and high 0 ends with open 1200 and high 1200.
		int size = mStockCompDayDataExList.size();
		for (int i = 0; i < size; i++) {
			if (mStockCompDayDataExList.get(i).getOpenPrice() == 0) {
				mStockCompDayDataExList.get(i).setOpenPrice(mStockCompDayDataExList.get(i).getClosePrice());
			}
			if (mStockCompDayDataExList.get(i).getMaxPrice() == 0) {
				mStockCompDayDataExList.get(i).setMaxPrice(mStockCompDayDataExList.get(i).getOpenPrice());
			}
			if (mStockCompDayDataExList.get(i).getMinPrice() == 0) {
				mStockCompDayDataExList.get(i).setMinPrice(mStockCompDayDataExList.get(i).getOpenPrice());
			}
		}
	}

}
