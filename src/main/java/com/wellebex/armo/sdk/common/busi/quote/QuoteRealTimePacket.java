/*
 * Decodes a real-time quote response into one record per contract and exposes the selected
 * record's fields as scaled numbers and display strings. The buffer constructor calls unpack,
 * which parses an AnsRealTime, keeps its record list, takes ATP extension data from the first
 * record and sets up the price unit. A caller then picks a record with next() or setAnsCodeInfo().
 * Both fill the shared fields mRealTimeData, mAbstractRealTimeData, mStockOtherData, ansCodeInfo,
 * df, timeArray and the per-contract price unit. Until a record is picked, most getters return 0
 * or "--". Getters branch on the runtime type of mAbstractRealTimeData: prices are divided by
 * priceUnit, order quantities by getPerHandAmount(), and each Str variant returns "--" when
 * CommUtil.isSuspension judges the open, latest, bid-1 and ask-1 prices.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockOtherData;
import com.wellebex.armo.quote.initdata.SecuTypeTime;
import com.wellebex.armo.quote.realtime.AbstractRealTimeData;
import com.wellebex.armo.quote.realtime.AnsRealTime;
import com.wellebex.armo.quote.realtime.HSFTSOPTRealTimeData;
import com.wellebex.armo.quote.realtime.HSHKStockRealTimeData;
import com.wellebex.armo.quote.realtime.HSIndexRealTimeData;
import com.wellebex.armo.quote.realtime.HSOPTRealTimeData;
import com.wellebex.armo.quote.realtime.HSOPTRealTimeDataExt;
import com.wellebex.armo.quote.realtime.HSQHRealTimeData;
import com.wellebex.armo.quote.realtime.HSSpotRealTime;
import com.wellebex.armo.quote.realtime.HSStockATPRealtimeExtData;
import com.wellebex.armo.quote.realtime.HSStockRealTimeData;
import com.wellebex.armo.quote.realtime.IndexRealTimeExt;
import com.wellebex.armo.quote.realtime.RealTimeData;
import com.wellebex.armo.quote.realtime.SpotRealTime;
import com.wellebex.armo.quote.realtime.StockRealTimeExt;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.util.CommUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 实时行情报文类
 * 
 */
public class QuoteRealTimePacket extends QuotePacket {

	/** 功能号 */
	public static final int FUNCTION_ID = 0x201;

	/** 实时类数据 */
	protected AbstractRealTimeData mAbstractRealTimeData;

	/** 实时行情扩展报文数据 */
	protected RealTimeData mRealTimeData;

	/** 委托买卖 */
	protected StockOtherData mStockOtherData;

	/** 行情实时数据 */
	protected List<RealTimeData> mRealTimeDataList = new ArrayList<RealTimeData>();

	/** 返回数据包中包含的合约信息 */
	protected CodeInfo ansCodeInfo;

	/** 股票ATP实时扩展数据 */
	protected HSStockATPRealtimeExtData atpRealtimeExtData;

	/** 数字格式化 */
	protected DecimalFormat df = QuoteSimpleInitPacket.DECIMALFORMAT_2;

	/** 合约的每天交易时间段，按顺序为开市时间，休市时间 */
	protected short[] timeArray = new short[] { 9 * 60 + 30, 11 * 60 + 30, 13 * 60, 15 * 60 };

	/**
	 * Builds an outgoing request packet. It passes packet type 109 and the same function id for
	 * both trailing superclass arguments, then adds contracts through setReqCodeInfo or
	 * setReqCodeList.
	 */
	public QuoteRealTimePacket() {
		super(109, FUNCTION_ID, FUNCTION_ID);
	}

	/**
	 * Lets subclasses reuse the field accessors with their own packet type and data values,
	 * without going through FUNCTION_ID.
	 */
	protected QuoteRealTimePacket(int packetType, int tData1, int tData2) {
		super(packetType, tData1, tData2);
	}

	/**
	 * Builds the packet from a received buffer. The function id is set before unpack, and unpack's
	 * boolean result is dropped, so a failed parse shows only through the error info that unpack
	 * records.
	 */
	public QuoteRealTimePacket(byte[] buffer) {
		super(buffer);
		setFunctionId(FUNCTION_ID);
		this.unpack(buffer);
	}

	/**
	 * Returns true only when the AnsRealTime parse and initPriceUnit() both finish without
	 * throwing. On any other exception it stores an error message, prints the stack trace and
	 * returns false. It selects no record, so callers still need next() or setAnsCodeInfo() before
	 * the field getters return data.
	 */
	@Override
	public boolean unpack(byte[] buffer) {
		boolean flag = false;

		try {

			// mResponseData is kept as well as the list because setAnsCodeInfo later looks records
			// up by contract through this same object.
			mResponseData = new AnsRealTime(buffer);
			// The response's list replaces the empty list made at construction, so getDataSize()
			// and next() reflect exactly what this buffer held, and a null list gives size 0.
			mRealTimeDataList = ((AnsRealTime) mResponseData).getRealTimeData();

			try{
				// ATP extension data is taken from the first record only, and only when the list
				// holds at least one record. Any exception in this step is ignored so
				// it cannot fail the unpack.
				if(mRealTimeDataList != null && !mRealTimeDataList.isEmpty()) {
					this.atpRealtimeExtData = mRealTimeDataList.get(0).getAtpRealtimeExtData();
				}
			}catch(Exception e){
				
			}
			
			// Sets the superclass's default price unit before any record is selected. The
			// contract-specific overload is applied later by next() and setAnsCodeInfo().
			initPriceUnit();
			flag = true;
		} catch (Exception e) {
			setErrorInfo("实时数据报文解包失败！");
			e.printStackTrace();
		}
		return flag;
	}

	/** 一次请求多个合约的行情，调用此接口 */
	public void setReqCodeList(List<CodeInfo> codeList) {
		// A null list is ignored. Each contract is added in list order, but unlike setReqCodeInfo,
		// setReqInfo is not called, so no single requested contract is recorded.
		if (codeList != null) {
			for (CodeInfo codeInfo : codeList) {
				addReqData(codeInfo);
			}
		}
	}

	/** 实时行情请求函数，一次请求只支持一个合约 */
	public void setReqCodeInfo(CodeInfo info) {
		// A null contract adds nothing and leaves the recorded request info unchanged.
		if (info != null) {
			addReqData(info);
			// 为了能够获取请求的合约信息
			setReqInfo(info);
		}
	}

	/**
	 * After the superclass's next() has run, index selects the record to load. An index at or past
	 * the list size leaves every field from the previous selection in place. The code type drives
	 * setTimeArray, and the contract drives the price unit and df, so getTime and all scaled
	 * getters follow the newly selected contract. atpRealtimeExtData is not refreshed here and
	 * keeps the value set by unpack or by the last setAnsCodeInfo call.
	 */
	@Override
	public void next() {
		super.next();
		if (mRealTimeDataList != null && index < mRealTimeDataList.size()) {
			mRealTimeData = mRealTimeDataList.get(index);
			mAbstractRealTimeData = mRealTimeData.getData();
			mStockOtherData = mRealTimeData.getOtherData();
			ansCodeInfo = mRealTimeData.getCodeInfo();
			setTimeArray(ansCodeInfo.getCodeType());
			initPriceUnit(ansCodeInfo);
			df = QuoteSimpleInitPacket.getDecimalFormat(ansCodeInfo);
		}
	}

	/**
	 * 获取当前请求合约总数
	 */
	@Override
	public int getDataSize() {
		// Counts the records in the decoded response, not the contracts added to the request; a
		// null list counts as 0.
		return mRealTimeDataList == null ? 0 : mRealTimeDataList.size();
	}

	// ----------------------------------------------------------------
	// 公共实时行情信息
	// ----------------------------------------------------------------

	/** 获取合约信息 */
	public CodeInfo getCodeInfo() {
		// Prefers the selected record's own contract. When no record is held, for example after a
		// setAnsCodeInfo lookup found nothing, it falls back to the contract last passed in or
		// read by next().
		return mRealTimeData != null ? mRealTimeData.getCodeInfo() : ansCodeInfo;
	}

	/** 根据合约信息获取所对应实时数据（适用于一次请求多个实时行情情况） */
	public boolean setAnsCodeInfo(CodeInfo codeInfo) {
		boolean result = false;
		if (codeInfo != null) {
			ansCodeInfo = codeInfo;
			try {
				// The cast relies on unpack having stored an AnsRealTime. Otherwise the
				// ClassCastException or NullPointerException is caught below and the method
				// returns false.
				mRealTimeData = ((AnsRealTime) mResponseData).getRealTimeData(codeInfo);
				if(mRealTimeData!=null){
					this.atpRealtimeExtData = mRealTimeData.getAtpRealtimeExtData();
				}
				mAbstractRealTimeData = mRealTimeData.getData();
				mStockOtherData = mRealTimeData.getOtherData();
				df = QuoteSimpleInitPacket.getDecimalFormat(codeInfo);
				setTimeArray(codeInfo.getCodeType());
				initPriceUnit(codeInfo);
				result = true;
			} catch (Exception e) {
			}
		}

		return result;
	}

	/**
	 * 获取手数
	 */
	public int getHand() {
		// The two spot layouts report their own lot size. Other types use the record's data
		// object, and the method returns 1 only when no record is selected. Unlike
		// getPerHandAmount, a 0 from the feed is returned as is, so this value is not meant as a
		// divisor.
		if (mAbstractRealTimeData instanceof HSSpotRealTime) {
			return ((HSSpotRealTime) mAbstractRealTimeData).getHand();
		} else if (mAbstractRealTimeData instanceof SpotRealTime) {
			return ((SpotRealTime) mAbstractRealTimeData).getHand();
	} else if (mRealTimeData != null && mRealTimeData.getData() != null) {
		return mRealTimeData.getData().getHand();
	} else {
		return 1;
	}
	}

	/** 开盘价 */
	public float getOpenPrice() {
		// Every price getter divides the feed's raw integer by priceUnit, which next() or
		// setAnsCodeInfo set for the current contract. With no data selected it returns 0 without
		// dividing.
		return mAbstractRealTimeData == null ? 0 : mAbstractRealTimeData.getOpen() / priceUnit;
	}

	/** 开盘价 */
	public String getOpenPriceStr() {
		// Each Str getter runs the same suspension test on open, latest, bid-1 and ask-1 prices.
		// When it does not return "--", it formats with df, whose decimal pattern comes from the
		// selected contract.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getOpenPrice());
	}

	/** 最高成交价 */
	public float getMaxDealPrice() {
		return mAbstractRealTimeData == null ? 0 : mAbstractRealTimeData.getMaxPrice() / priceUnit;
	}

	/** 最高成交价 */
	public String getMaxDealPriceStr() {
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getMaxDealPrice());
	}

	/** 最新价 */
	public float getNewPrice() {
		return mAbstractRealTimeData == null ? 0 : mAbstractRealTimeData.getNewPrice() / priceUnit;
	}

	/** 最新价 */
	public String getNewPriceStr() {
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getNewPrice());
	}

	/** 最低成交价 */
	public float getMinDealPrice() {
		return mAbstractRealTimeData == null ? 0 : mAbstractRealTimeData.getMinPrice() / priceUnit;
	}

	/** 最低成交价 */
	public String getMinDealPriceStr() {
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getMinDealPrice());
	}

	/**
	 * 成交金额<br>
	 *        对于指数的成交金额*100<br>
	 */
	@Deprecated
	public float getTotalDealAmountOfMoney()
	{
		// Gives the same value as getTotalAmountOfMoney, including the ×100 for index records.
		// getAveragePrice still calls this deprecated form.
		if (mAbstractRealTimeData == null)
		{
			return 0;
		}
		// Keeping the amount in a float preserves only about seven significant digits, so very
		// large turnovers lose their low digits before formatting.
		float r = mAbstractRealTimeData.getTotalAmount();

		// 指数的成交金额*100
		if (mAbstractRealTimeData instanceof HSIndexRealTimeData
				|| mAbstractRealTimeData instanceof IndexRealTimeExt)
		{
			// Index layouts report turnover at a scale one hundredth of the other layouts, so a
			// raw 12345 is returned as 1234500.
			r *= 100;
		}
		return r;
	}
	/**
	 * Same steps as the deprecated variant: 0 with no data, the raw total amount otherwise,
	 * multiplied by 100 for either index layout. It is not divided by priceUnit.
	 */
	public float getTotalAmountOfMoney()
	{
		if (mAbstractRealTimeData == null)
		{
			return 0;
		}
		float r = mAbstractRealTimeData.getTotalAmount();

		// 指数的成交金额*100
		if (mAbstractRealTimeData instanceof HSIndexRealTimeData
				|| mAbstractRealTimeData instanceof IndexRealTimeExt)
		{
			r *= 100;
		}
		return r;
	}

	/** 成交金额 */
	@Deprecated
	public String getTotalDealAmountOfMoneyStr() {
		// The suspension check is evaluated on prices even though this formats a money total.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getTotalDealAmountOfMoney());
	}
	/**
	 * Formats the scaled turnover with the contract's df unless the suspension test returns "--".
	 */
	public String getTotalAmountOfMoneyStr() {
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getTotalAmountOfMoney());
	}

	/**
	 * 成交数量
	 */
	public long getTotalDealAmount() {
		// Raw total volume as sent, not converted to lots. Both getChangedHand and getAveragePrice
		// use this unconverted figure.
		return mAbstractRealTimeData == null ? 0L : mAbstractRealTimeData.getTotal();
	}

	/** 成交数量 */
	public String getTotalDealAmountStr() {
		// Uses plain string concatenation, not df, so the volume never shows decimal places.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":getTotalDealAmount() + "";
	}

	/**
	 * 每手个数<br>
	 * 避免除0异常
	 */
	public int getPerHandAmount() {
		// Gives the divisor that all lot-converted quantity getters use. It starts from the feed's
		// lot size. A 0 from the feed is replaced by QuoteTool's default for the contract, or by 1
		// without a contract, so the count getters do not divide by a zero sent by the feed. It
		// returns 1 when no record is selected.
		int ret = 1;
		if (mAbstractRealTimeData != null) {
			ret = mAbstractRealTimeData.getHand();
			// 没有每手个数时，取默认值
			if (ret == 0) {
				if (ansCodeInfo != null) {
					ret = QuoteTool.getDefaultHand(ansCodeInfo);
				} else {
					ret = 1;
				}
			}

			// Contracts whose market equals 8192 always count in single units: the result becomes
			// 1 even when the feed or the default gave another size. getLiangBi has a matching
			// 8192 test.
			if (ansCodeInfo.getMarket() == 8192) {
				ret = 1;
			}
		}
		return ret;
	}

	/** 国债利率 */
	public int getNationalDebtsRatio() {
		// Returned as the raw integer, with no priceUnit scaling.
		return mAbstractRealTimeData == null ? 0 : mAbstractRealTimeData.getNationDebtratio();
	}

	/** 国债利率 */
	public String getNationalDebtsRatioStr() {
		// Concatenated as an integer, not passed through df.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":getNationalDebtsRatio() + "";
	}

	/** 买入价格1 */
	public float getBuyPrice1() {
		// Best bid price from the common base type, so it works for every layout. The suspension
		// test in all Str getters reads it together with ask 1.
		return mAbstractRealTimeData == null ? 0 : mAbstractRealTimeData.getBuyPrice1() / priceUnit;
	}

	/** 买入价格1 */
	public String getBuyPrice1Str() {
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getBuyPrice1());
	}

	/** 卖出价格1 */
	public float getSellPrice1() {
		// Best ask price from the common base type, scaled like the bid.
		return mAbstractRealTimeData == null ? 0 : mAbstractRealTimeData.getSellPrice1() / priceUnit;
	}

	/** 卖出价格1 */
	public String getSellPrice1Str() {
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getSellPrice1());
	}

	/**
	 * 委买量1（手）
	 */
	public long getBuyCount1() {
		// Integer division drops partial lots: a raw 1250 with 100 per hand gives 12.
		// getPerHandAmount is recomputed on every call.
		return mAbstractRealTimeData == null ? 0L : mAbstractRealTimeData.getBuyCount1() / getPerHandAmount();
	}

	/** 委买量1 原始数据 */
	private long getRawBuyCount1() {
		// Unconverted bid-1 quantity, summed with the other raw levels in getWeiBi, getEntrustBuy
		// and getWeiCha so that lot truncation happens only once.
		return mAbstractRealTimeData == null ? 0L : mAbstractRealTimeData.getBuyCount1();
	}

	/** 委买量1 */
	public String getBuyCount1Str() {
		// Shows whole lots from getBuyCount1 as a plain integer string.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":getBuyCount1() + "";
	}

	/** 委卖量1 原始数据 */
	public long getDataSellCount1() {
		// Unconverted ask-1 quantity, used by the ask-side sums in getWeiBi, getEntrustSell and
		// getWeiCha.
		return mAbstractRealTimeData == null ? 0L : mAbstractRealTimeData.getSellCount1();
	}

	/** 委卖量1（手） */
	public long getSellCount1() {
		// Ask-1 quantity in whole lots, truncated by integer division the same way as
		// getBuyCount1.
		return mAbstractRealTimeData == null ? 0L : mAbstractRealTimeData.getSellCount1() / getPerHandAmount();
	}

	/** 委卖量1（手） */
	public String getSellCount1Str() {
		// Plain integer string of the lot-converted ask-1 quantity.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":getSellCount1() + "";
	}

	/** 上涨家数 */
	public int getRiseCount() {
		// Only the two index layouts carry this figure: one directly, the other through its nested
		// getIndexRealTime() object. Every other record type, and no data, gives 0.
		short riseCount = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSIndexRealTimeData) {
				riseCount = ((HSIndexRealTimeData) mAbstractRealTimeData).getRiseCount();
			} else if (mAbstractRealTimeData instanceof IndexRealTimeExt) {
				riseCount = ((IndexRealTimeExt) mAbstractRealTimeData).getIndexRealTime().getRiseCount();
			}
		}
		return riseCount;
	}

	/** 下跌家数 */
	public int getFallCount() {
		// Same index-only dispatch as getRiseCount, returning 0 for non-index records.
		short fallCount = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSIndexRealTimeData) {
				fallCount = ((HSIndexRealTimeData) mAbstractRealTimeData).getFallCount();
			} else if (mAbstractRealTimeData instanceof IndexRealTimeExt) {
				fallCount = ((IndexRealTimeExt) mAbstractRealTimeData).getIndexRealTime().getFallCount();
			}
		}
		return fallCount;
	}

	/** 总股数 */
	public int getTotalStockCount() {
		// Index-only, read directly or through the nested index object; 0 for any other type.
		int totalStockCount = 0;

		if (mAbstractRealTimeData != null) {

			if (mAbstractRealTimeData instanceof HSIndexRealTimeData) {
				totalStockCount = ((HSIndexRealTimeData) mAbstractRealTimeData).getTotalStock();
			} else if (mAbstractRealTimeData instanceof IndexRealTimeExt) {
				totalStockCount = ((IndexRealTimeExt) mAbstractRealTimeData).getIndexRealTime().getTotalStock();
			}
		}
		return totalStockCount;

	}

	/**
	 * 总股数
	 */
	public int getTotalStockCount2() {
		// Reads the second total-stock field of the same two index layouts; 0 otherwise.
		int totalStockCount = 0;

		if (mAbstractRealTimeData != null) {

			if (mAbstractRealTimeData instanceof HSIndexRealTimeData) {
				totalStockCount = ((HSIndexRealTimeData) mAbstractRealTimeData).getTotalStock2();
			} else if (mAbstractRealTimeData instanceof IndexRealTimeExt) {
				totalStockCount = ((IndexRealTimeExt) mAbstractRealTimeData).getIndexRealTime().getTotalStock2();
			}
		}
		return totalStockCount;
	}

	/**
	 * 获取指数类型，无数据时为-1
	 */
	public short getIndexType() {
		// -1 marks "no index data", which is different from a real type value of 0.
		short indexType = -1;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSIndexRealTimeData) {
				indexType = ((HSIndexRealTimeData) mAbstractRealTimeData).getType();
			} else if (mAbstractRealTimeData instanceof IndexRealTimeExt) {
				indexType = ((IndexRealTimeExt) mAbstractRealTimeData).getIndexRealTime().getType();
			}
		}
		return indexType;
	}

	/** 领先指标 */
	public short getLead() {
		// Index-only field; non-index records and no data both give 0, so 0 cannot tell missing
		// data from a real zero.
		short lead = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSIndexRealTimeData) {
				lead = ((HSIndexRealTimeData) mAbstractRealTimeData).getLead();
			} else if (mAbstractRealTimeData instanceof IndexRealTimeExt) {
				lead = ((IndexRealTimeExt) mAbstractRealTimeData).getIndexRealTime().getLead();
			}
		}
		return lead;
	}

	/** 上涨趋势 */
	public short getRiseTrend() {
		// Same index-only dispatch, 0 otherwise.
		short riseTrend = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSIndexRealTimeData) {
				riseTrend = ((HSIndexRealTimeData) mAbstractRealTimeData).getRiseTrend();
			} else if (mAbstractRealTimeData instanceof IndexRealTimeExt) {

				riseTrend = ((IndexRealTimeExt) mAbstractRealTimeData).getIndexRealTime().getRiseTrend();

			}
		}
		return riseTrend;
	}

	/** 下跌趋势 */
	public short getFallTrend() {
		// Same index-only dispatch, 0 otherwise.
		short fallTrend = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSIndexRealTimeData) {
				fallTrend = ((HSIndexRealTimeData) mAbstractRealTimeData).getFallTrend();
			} else if (mAbstractRealTimeData instanceof IndexRealTimeExt) {
				fallTrend = ((IndexRealTimeExt) mAbstractRealTimeData).getIndexRealTime().getFallTrend();
			}
		}
		return fallTrend;
	}

	/** 涨跌比 */
	public int getAdl() {
		// Index-only; the short or int field is returned without scaling.
		int Adl = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSIndexRealTimeData) {
				Adl = ((HSIndexRealTimeData) mAbstractRealTimeData).getAdl();
			} else if (mAbstractRealTimeData instanceof IndexRealTimeExt) {
				Adl = ((IndexRealTimeExt) mAbstractRealTimeData).getIndexRealTime().getAdl();
			}
		}
		return Adl;
	}

	/** 买入价格2 */
	public float getBuyPrice2() {
		// Tests the layouts in a fixed order and uses the first match; unknown types give 0.
		// SpotRealTime keeps its levels in a zero-based array, so index 1 is the second bid level.
		// That array must hold at least two entries, or the read throws
		// ArrayIndexOutOfBoundsException. StockRealTimeExt reads through its nested stock object.
		float buyPrice2 = 0.0f;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSStockRealTimeData) {
				buyPrice2 = ((HSStockRealTimeData) mAbstractRealTimeData).getBuyPrice2() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSHKStockRealTimeData) {
				buyPrice2 = ((HSHKStockRealTimeData) mAbstractRealTimeData).getBuyPrice2() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				buyPrice2 = ((HSOPTRealTimeData) mAbstractRealTimeData).getBuyPrice2() / priceUnit;
			} else if (isOptionExt()) {
				buyPrice2 = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getBuyPrice2() / priceUnit;
			} else if (mAbstractRealTimeData instanceof SpotRealTime) {
				buyPrice2 = ((SpotRealTime) mAbstractRealTimeData).getBid()[1].getPrice() / priceUnit;
			} else if (mAbstractRealTimeData instanceof StockRealTimeExt) {
				buyPrice2 = ((StockRealTimeExt) mAbstractRealTimeData).getStockRealTime().getBuyPrice2() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSSpotRealTime) {
				buyPrice2 = ((HSSpotRealTime) mAbstractRealTimeData).getBuyPrice2() / priceUnit;
			}
		}

		return buyPrice2;
	}

	/** 买入价格2 */
	public String getBuyPrice2Str() {
		// Formats the level-2 bid with df unless the suspension test applies.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getBuyPrice2());
	}

	/**
	 * 委买量2（手）
	 */
	public long getBuyCount2() {
		// Each branch converts its raw quantity to whole lots with getPerHandAmount, using the
		// same layout order as getBuyPrice2.
		long buyCount2 = 0;

		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSStockRealTimeData) {
				buyCount2 = ((HSStockRealTimeData) mAbstractRealTimeData).getBuyCount2() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof HSHKStockRealTimeData) {
				buyCount2 = ((HSHKStockRealTimeData) mAbstractRealTimeData).getBuyCount2() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				buyCount2 = ((HSOPTRealTimeData) mAbstractRealTimeData).getBuyCount2() / getPerHandAmount();
			} else if (isOptionExt()) {
				buyCount2 = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getBuyCount2() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof SpotRealTime) {
				// The (int) cast applies to getQty() before the division, so the quantity is
				// truncated to int first and then divided in integer arithmetic.
				buyCount2 = (int) ((SpotRealTime) mAbstractRealTimeData).getBid()[1].getQty() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof StockRealTimeExt) {
				buyCount2 = ((StockRealTimeExt) mAbstractRealTimeData).getStockRealTime().getBuyCount2() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof HSSpotRealTime) {
				buyCount2 = ((HSSpotRealTime) mAbstractRealTimeData).getBuyCount2() / getPerHandAmount();
			}
		}
		return buyCount2;
	}

	/** 委买量2（原始数据） */
	private long getRawBuyCount2() {
		// Mirrors getBuyCount2 without the lot division, so getWeiBi and the entrust totals can
		// sum raw levels.
		long buyCount2 = 0;

		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSStockRealTimeData) {
				buyCount2 = ((HSStockRealTimeData) mAbstractRealTimeData).getBuyCount2();
			} else if (mAbstractRealTimeData instanceof HSHKStockRealTimeData) {
				buyCount2 = ((HSHKStockRealTimeData) mAbstractRealTimeData).getBuyCount2();
			} else if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				buyCount2 = ((HSOPTRealTimeData) mAbstractRealTimeData).getBuyCount2();
			} else if (isOptionExt()) {
				buyCount2 = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getBuyCount2();
			} else if (mAbstractRealTimeData instanceof SpotRealTime) {
				buyCount2 = (int) ((SpotRealTime) mAbstractRealTimeData).getBid()[1].getQty();
			} else if (mAbstractRealTimeData instanceof StockRealTimeExt) {
				buyCount2 = ((StockRealTimeExt) mAbstractRealTimeData).getStockRealTime().getBuyCount2();
			} else if (mAbstractRealTimeData instanceof HSSpotRealTime) {
				buyCount2 = ((HSSpotRealTime) mAbstractRealTimeData).getBuyCount2();
			}
		}
		return buyCount2;
	}

	/** 委买量2（手） */
	public String getBuyCount2Str() {
		// Lot-converted level-2 bid as a plain integer string.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":getBuyCount2() + "";
	}

	/** 买入价格3 */
	public float getBuyPrice3() {
		// Level 3 bid: same layout order as level 2. SpotRealTime reads zero-based array index 2,
		// which needs at least three bid entries.
		float buyPrice3 = 0.0f;

		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSStockRealTimeData) {
				buyPrice3 = ((HSStockRealTimeData) mAbstractRealTimeData).getBuyPrice3() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSHKStockRealTimeData) {
				buyPrice3 = ((HSHKStockRealTimeData) mAbstractRealTimeData).getBuyPrice3() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				buyPrice3 = ((HSOPTRealTimeData) mAbstractRealTimeData).getBuyPrice3() / priceUnit;
			} else if (isOptionExt()) {
				buyPrice3 = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getBuyPrice3() / priceUnit;
			} else if (mAbstractRealTimeData instanceof SpotRealTime) {
				buyPrice3 = ((SpotRealTime) mAbstractRealTimeData).getBid()[2].getPrice() / priceUnit;
			} else if (mAbstractRealTimeData instanceof StockRealTimeExt) {
				buyPrice3 = ((StockRealTimeExt) mAbstractRealTimeData).getStockRealTime().getBuyPrice3() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSSpotRealTime) {
				buyPrice3 = ((HSSpotRealTime) mAbstractRealTimeData).getBuyPrice3() / priceUnit;
			}
		}
		return buyPrice3;
	}

	/** 买入价格3 */
	public String getBuyPrice3Str() {
		// df-formatted level-3 bid unless suspended.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getBuyPrice3());
	}

	/**
	 * 委买量3（手）
	 */
	public long getBuyCount3() {
		// Level-3 bid quantity in whole lots; every branch truncates through integer division by
		// getPerHandAmount.
		long buyCount3 = 0;

		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSStockRealTimeData) {
				buyCount3 = ((HSStockRealTimeData) mAbstractRealTimeData).getBuyCount3() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof HSHKStockRealTimeData) {
				buyCount3 = ((HSHKStockRealTimeData) mAbstractRealTimeData).getBuyCount3() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				buyCount3 = ((HSOPTRealTimeData) mAbstractRealTimeData).getBuyCount3() / getPerHandAmount();
			} else if (isOptionExt()) {
				buyCount3 = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getBuyCount3() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof SpotRealTime) {
				buyCount3 = (int) ((SpotRealTime) mAbstractRealTimeData).getBid()[2].getQty() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof StockRealTimeExt) {
				buyCount3 = ((StockRealTimeExt) mAbstractRealTimeData).getStockRealTime().getBuyCount3() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof HSSpotRealTime) {
				buyCount3 = ((HSSpotRealTime) mAbstractRealTimeData).getBuyCount3() / getPerHandAmount();
			}
		}

		return buyCount3;
	}

	/** 委买量3 原始数据 */
	public long getDataBuyCount3() {
		// Raw level-3 bid quantity, used by the entrust sums, which divide by the lot size only
		// once.
		long buyCount3 = 0;

		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSStockRealTimeData) {
				buyCount3 = ((HSStockRealTimeData) mAbstractRealTimeData).getBuyCount3();
			} else if (mAbstractRealTimeData instanceof HSHKStockRealTimeData) {
				buyCount3 = ((HSHKStockRealTimeData) mAbstractRealTimeData).getBuyCount3();
			} else if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				buyCount3 = ((HSOPTRealTimeData) mAbstractRealTimeData).getBuyCount3();
			} else if (isOptionExt()) {
				buyCount3 = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getBuyCount3();
			} else if (mAbstractRealTimeData instanceof SpotRealTime) {
				buyCount3 = (int) ((SpotRealTime) mAbstractRealTimeData).getBid()[2].getQty();
			} else if (mAbstractRealTimeData instanceof StockRealTimeExt) {
				buyCount3 = ((StockRealTimeExt) mAbstractRealTimeData).getStockRealTime().getBuyCount3();
			} else if (mAbstractRealTimeData instanceof HSSpotRealTime) {
				buyCount3 = ((HSSpotRealTime) mAbstractRealTimeData).getBuyCount3();
			}
		}

		return buyCount3;
	}

	/** 委买量3（手） */
	public String getBuyCount3Str() {
		// Plain integer string of the lot-converted level-3 bid quantity.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":getBuyCount3() + "";
	}

	/** 买入价格4 */
	public float getBuyPrice4() {
		// Level 4 bid: SpotRealTime uses array index 3, so at least four bid entries are needed.
		float buyPrice4 = 0.0f;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSStockRealTimeData) {
				buyPrice4 = ((HSStockRealTimeData) mAbstractRealTimeData).getBuyPrice4() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSHKStockRealTimeData) {
				buyPrice4 = ((HSHKStockRealTimeData) mAbstractRealTimeData).getBuyPrice4() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				buyPrice4 = ((HSOPTRealTimeData) mAbstractRealTimeData).getBuyPrice4() / priceUnit;
			} else if (isOptionExt()) {
				buyPrice4 = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getBuyPrice4() / priceUnit;
			} else if (mAbstractRealTimeData instanceof SpotRealTime) {
				buyPrice4 = ((SpotRealTime) mAbstractRealTimeData).getBid()[3].getPrice() / priceUnit;
			} else if (mAbstractRealTimeData instanceof StockRealTimeExt) {
				buyPrice4 = ((StockRealTimeExt) mAbstractRealTimeData).getStockRealTime().getBuyPrice4() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSSpotRealTime) {
				buyPrice4 = ((HSSpotRealTime) mAbstractRealTimeData).getBuyPrice4() / priceUnit;
			}
		}

		return buyPrice4;
	}

	/** 买入价格4 */
	public String getBuyPrice4Str() {
		// df-formatted level-4 bid unless suspended.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getBuyPrice4());
	}

	/**
	 * 委买量4（手）
	 */
	public long getBuyCount4() {
		// Level-4 bid quantity converted to whole lots in each branch.
		long buyCount4 = 0;

		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSStockRealTimeData) {
				buyCount4 = ((HSStockRealTimeData) mAbstractRealTimeData).getBuyCount4() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof HSHKStockRealTimeData) {
				buyCount4 = ((HSHKStockRealTimeData) mAbstractRealTimeData).getBuyCount4() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				buyCount4 = ((HSOPTRealTimeData) mAbstractRealTimeData).getBuyCount4() / getPerHandAmount();
			} else if (isOptionExt()) {
				buyCount4 = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getBuyCount4() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof SpotRealTime) {
				buyCount4 = (int) ((SpotRealTime) mAbstractRealTimeData).getBid()[3].getQty() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof StockRealTimeExt) {
				buyCount4 = ((StockRealTimeExt) mAbstractRealTimeData).getStockRealTime().getBuyCount4() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof HSSpotRealTime) {
				buyCount4 = ((HSSpotRealTime) mAbstractRealTimeData).getBuyCount4() / getPerHandAmount();
			}
		}

		return buyCount4;
	}

	/** 委买量4 原始数据 */
	public long getDataBuyCount4() {
		// Raw level-4 bid quantity for the summed ratios.
		long buyCount4 = 0;

		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSStockRealTimeData) {
				buyCount4 = ((HSStockRealTimeData) mAbstractRealTimeData).getBuyCount4();
			} else if (mAbstractRealTimeData instanceof HSHKStockRealTimeData) {
				buyCount4 = ((HSHKStockRealTimeData) mAbstractRealTimeData).getBuyCount4();
			} else if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				buyCount4 = ((HSOPTRealTimeData) mAbstractRealTimeData).getBuyCount4();
			} else if (isOptionExt()) {
				buyCount4 = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getBuyCount4();
			} else if (mAbstractRealTimeData instanceof SpotRealTime) {
				buyCount4 = (int) ((SpotRealTime) mAbstractRealTimeData).getBid()[3].getQty();
			} else if (mAbstractRealTimeData instanceof StockRealTimeExt) {
				buyCount4 = ((StockRealTimeExt) mAbstractRealTimeData).getStockRealTime().getBuyCount4();
			} else if (mAbstractRealTimeData instanceof HSSpotRealTime) {
				buyCount4 = ((HSSpotRealTime) mAbstractRealTimeData).getBuyCount4();
			}
		}

		return buyCount4;
	}

	/** 委买量4（手） */
	public String getBuyCount4Str() {
		// Plain integer string of the lot-converted level-4 bid quantity.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":getBuyCount4() + "";
	}

	/** 买入价格5 */
	public float getBuyPrice5() {
		// Level 5 bid: SpotRealTime uses array index 4, the last of five entries. Deeper levels
		// exist only for HSSpotRealTime, through getBuyPrice6 to 10.
		float buyPrice5 = 0.0f;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSStockRealTimeData) {
				buyPrice5 = ((HSStockRealTimeData) mAbstractRealTimeData).getBuyPrice5() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSHKStockRealTimeData) {
				buyPrice5 = ((HSHKStockRealTimeData) mAbstractRealTimeData).getBuyPrice5() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				buyPrice5 = ((HSOPTRealTimeData) mAbstractRealTimeData).getBuyPrice5() / priceUnit;
			} else if (isOptionExt()) {
				buyPrice5 = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getBuyPrice5() / priceUnit;
			} else if (mAbstractRealTimeData instanceof SpotRealTime) {
				buyPrice5 = ((SpotRealTime) mAbstractRealTimeData).getBid()[4].getPrice() / priceUnit;
			} else if (mAbstractRealTimeData instanceof StockRealTimeExt) {
				buyPrice5 = ((StockRealTimeExt) mAbstractRealTimeData).getStockRealTime().getBuyPrice5() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSSpotRealTime) {
				buyPrice5 = ((HSSpotRealTime) mAbstractRealTimeData).getBuyPrice5() / priceUnit;
			}
		}

		return buyPrice5;
	}

	/** 买入价格5 */
	public String getBuyPrice5Str() {
		// df-formatted level-5 bid unless suspended.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getBuyPrice5());
	}

	/**
	 * 委买量5（手）
	 */
	public long getBuyCount5() {
		// Level-5 bid quantity in whole lots, same dispatch order.
		long buyCount5 = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSStockRealTimeData) {
				buyCount5 = ((HSStockRealTimeData) mAbstractRealTimeData).getBuyCount5() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof HSHKStockRealTimeData) {
				buyCount5 = ((HSHKStockRealTimeData) mAbstractRealTimeData).getBuyCount5() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				buyCount5 = ((HSOPTRealTimeData) mAbstractRealTimeData).getBuyCount5() / getPerHandAmount();
			} else if (isOptionExt()) {
				buyCount5 = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getBuyCount5() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof SpotRealTime) {
				buyCount5 = (int) ((SpotRealTime) mAbstractRealTimeData).getBid()[4].getQty() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof StockRealTimeExt) {
				buyCount5 = ((StockRealTimeExt) mAbstractRealTimeData).getStockRealTime().getBuyCount5() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof HSSpotRealTime) {
				buyCount5 = ((HSSpotRealTime) mAbstractRealTimeData).getBuyCount5() / getPerHandAmount();
			}
		}

		return buyCount5;
	}

	/** 委买量5 原始数据 */
	public long getDataBuyCount5() {
		// Raw level-5 bid quantity, the last term of the buy-side sums.
		long buyCount5 = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSStockRealTimeData) {
				buyCount5 = ((HSStockRealTimeData) mAbstractRealTimeData).getBuyCount5();
			} else if (mAbstractRealTimeData instanceof HSHKStockRealTimeData) {
				buyCount5 = ((HSHKStockRealTimeData) mAbstractRealTimeData).getBuyCount5();
			} else if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				buyCount5 = ((HSOPTRealTimeData) mAbstractRealTimeData).getBuyCount5();
			} else if (isOptionExt()) {
				buyCount5 = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getBuyCount5();
			} else if (mAbstractRealTimeData instanceof SpotRealTime) {
				buyCount5 = (int) ((SpotRealTime) mAbstractRealTimeData).getBid()[4].getQty();
			} else if (mAbstractRealTimeData instanceof StockRealTimeExt) {
				buyCount5 = ((StockRealTimeExt) mAbstractRealTimeData).getStockRealTime().getBuyCount5();
			} else if (mAbstractRealTimeData instanceof HSSpotRealTime) {
				buyCount5 = ((HSSpotRealTime) mAbstractRealTimeData).getBuyCount5();
			}
		}

		return buyCount5;
	}

	/** 委买量5（手） */
	public String getBuyCount5Str() {
		// Plain integer string of the lot-converted level-5 bid quantity.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":getBuyCount5() + "";
	}

	/** 卖出价格2 */
	public float getSellPrice2() {
		// Ask side uses the same layout order as the bid getters. SpotRealTime reads getOffer() at
		// zero-based index 1, which needs at least two ask entries.
		float ret = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSStockRealTimeData) {
				ret = ((HSStockRealTimeData) mAbstractRealTimeData).getSellPrice2() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSHKStockRealTimeData) {
				ret = ((HSHKStockRealTimeData) mAbstractRealTimeData).getSellPrice2() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				ret = ((HSOPTRealTimeData) mAbstractRealTimeData).getSellPrice2() / priceUnit;
			} else if (isOptionExt()) {
				ret = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getSellPrice2() / priceUnit;
			} else if (mAbstractRealTimeData instanceof SpotRealTime) {
				ret = ((SpotRealTime) mAbstractRealTimeData).getOffer()[1].getPrice() / priceUnit;
			} else if (mAbstractRealTimeData instanceof StockRealTimeExt) {
				ret = ((StockRealTimeExt) mAbstractRealTimeData).getStockRealTime().getSellPrice2() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSSpotRealTime) {
				ret = ((HSSpotRealTime) mAbstractRealTimeData).getSellPrice2() / priceUnit;
			}
		}

		return ret;
	}

	/** 卖出价格2 */
	public String getSellPrice2Str() {
		// df-formatted level-2 ask unless suspended.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getSellPrice2());
	}

	/**
	 * 委卖量2（手）
	 */
	public long getSellCount2() {
		// Level-2 ask quantity in whole lots. The SpotRealTime branch truncates to int before
		// dividing.
		long ret = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSStockRealTimeData) {
				ret = ((HSStockRealTimeData) mAbstractRealTimeData).getSellCount2() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof HSHKStockRealTimeData) {
				ret = ((HSHKStockRealTimeData) mAbstractRealTimeData).getSellCount2() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				ret = ((HSOPTRealTimeData) mAbstractRealTimeData).getSellCount2() / getPerHandAmount();
			} else if (isOptionExt()) {
				ret = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getSellCount2() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof SpotRealTime) {
				ret = (int) ((SpotRealTime) mAbstractRealTimeData).getOffer()[1].getQty() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof StockRealTimeExt) {
				ret = ((StockRealTimeExt) mAbstractRealTimeData).getStockRealTime().getSellCount2() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof HSSpotRealTime) {
				ret = ((HSSpotRealTime) mAbstractRealTimeData).getSellCount2() / getPerHandAmount();
			}
		}
		return ret;
	}

	/** 委卖量2 原始数据 */
	public long getDataSellCount2() {
		// Raw level-2 ask quantity for the sell-side sums.
		long ret = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSStockRealTimeData) {
				ret = ((HSStockRealTimeData) mAbstractRealTimeData).getSellCount2();
			} else if (mAbstractRealTimeData instanceof HSHKStockRealTimeData) {
				ret = ((HSHKStockRealTimeData) mAbstractRealTimeData).getSellCount2();
			} else if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				ret = ((HSOPTRealTimeData) mAbstractRealTimeData).getSellCount2();
			} else if (isOptionExt()) {
				ret = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getSellCount2();
			} else if (mAbstractRealTimeData instanceof SpotRealTime) {
				ret = (int) ((SpotRealTime) mAbstractRealTimeData).getOffer()[1].getQty();
			} else if (mAbstractRealTimeData instanceof StockRealTimeExt) {
				ret = ((StockRealTimeExt) mAbstractRealTimeData).getStockRealTime().getSellCount2();
			} else if (mAbstractRealTimeData instanceof HSSpotRealTime) {
				ret = ((HSSpotRealTime) mAbstractRealTimeData).getSellCount2();
			}
		}
		return ret;
	}

	/** 委卖量2（手） */
	public String getSellCount2Str() {
		// Plain integer string of the lot-converted level-2 ask quantity.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":getSellCount2() + "";
	}

	/** 卖出价格3 */
	public float getSellPrice3() {
		// Level-3 ask; SpotRealTime offer index 2.
		float ret = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSStockRealTimeData) {
				ret = ((HSStockRealTimeData) mAbstractRealTimeData).getSellPrice3() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSHKStockRealTimeData) {
				ret = ((HSHKStockRealTimeData) mAbstractRealTimeData).getSellPrice3() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				ret = ((HSOPTRealTimeData) mAbstractRealTimeData).getSellPrice3() / priceUnit;
			} else if (isOptionExt()) {
				ret = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getSellPrice3() / priceUnit;
			} else if (mAbstractRealTimeData instanceof SpotRealTime) {
				ret = ((SpotRealTime) mAbstractRealTimeData).getOffer()[2].getPrice() / priceUnit;
			} else if (mAbstractRealTimeData instanceof StockRealTimeExt) {
				ret = ((StockRealTimeExt) mAbstractRealTimeData).getStockRealTime().getSellPrice3() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSSpotRealTime) {
				ret = ((HSSpotRealTime) mAbstractRealTimeData).getSellPrice3() / priceUnit;
			}
		}
		return ret;
	}

	/** 卖出价格3 */
	public String getSellPrice3Str() {
		// df-formatted level-3 ask unless suspended.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getSellPrice3());
	}

	/**
	 * 委卖量3（手）
	 */
	public long getSellCount3() {
		// Level-3 ask quantity in whole lots.
		long ret = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSStockRealTimeData) {
				ret = ((HSStockRealTimeData) mAbstractRealTimeData).getSellCount3() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof HSHKStockRealTimeData) {
				ret = ((HSHKStockRealTimeData) mAbstractRealTimeData).getSellCount3() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				ret = ((HSOPTRealTimeData) mAbstractRealTimeData).getSellCount3() / getPerHandAmount();
			} else if (isOptionExt()) {
				ret = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getSellCount3() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof SpotRealTime) {
				ret = (int) ((SpotRealTime) mAbstractRealTimeData).getOffer()[2].getQty() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof StockRealTimeExt) {
				ret = ((StockRealTimeExt) mAbstractRealTimeData).getStockRealTime().getSellCount3() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof HSSpotRealTime) {
				ret = ((HSSpotRealTime) mAbstractRealTimeData).getSellCount3() / getPerHandAmount();
			}
		}
		return ret;
	}

	/** 委卖量3 原始数据 */
	public long getDataSellCount3() {
		// Raw level-3 ask quantity for the sell-side sums.
		long ret = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSStockRealTimeData) {
				ret = ((HSStockRealTimeData) mAbstractRealTimeData).getSellCount3();
			} else if (mAbstractRealTimeData instanceof HSHKStockRealTimeData) {
				ret = ((HSHKStockRealTimeData) mAbstractRealTimeData).getSellCount3();
			} else if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				ret = ((HSOPTRealTimeData) mAbstractRealTimeData).getSellCount3();
			} else if (isOptionExt()) {
				ret = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getSellCount3();
			} else if (mAbstractRealTimeData instanceof SpotRealTime) {
				ret = (int) ((SpotRealTime) mAbstractRealTimeData).getOffer()[2].getQty();
			} else if (mAbstractRealTimeData instanceof StockRealTimeExt) {
				ret = ((StockRealTimeExt) mAbstractRealTimeData).getStockRealTime().getSellCount3();
			} else if (mAbstractRealTimeData instanceof HSSpotRealTime) {
				ret = ((HSSpotRealTime) mAbstractRealTimeData).getSellCount3();
			}
		}
		return ret;
	}

	/** 委卖量3（手） */
	public String getSellCount3Str() {
		// Plain integer string of the lot-converted level-3 ask quantity.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":getSellCount3() + "";
	}

	/** 卖出价格4 */
	public float getSellPrice4() {
		// Level-4 ask; SpotRealTime offer index 3.
		float ret = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSStockRealTimeData) {
				ret = ((HSStockRealTimeData) mAbstractRealTimeData).getSellPrice4() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSHKStockRealTimeData) {
				ret = ((HSHKStockRealTimeData) mAbstractRealTimeData).getSellPrice4() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				ret = ((HSOPTRealTimeData) mAbstractRealTimeData).getSellPrice4() / priceUnit;
			} else if (isOptionExt()) {
				ret = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getSellPrice4() / priceUnit;
			} else if (mAbstractRealTimeData instanceof SpotRealTime) {
				ret = ((SpotRealTime) mAbstractRealTimeData).getOffer()[3].getPrice() / priceUnit;
			} else if (mAbstractRealTimeData instanceof StockRealTimeExt) {
				ret = ((StockRealTimeExt) mAbstractRealTimeData).getStockRealTime().getSellPrice4() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSSpotRealTime) {
				ret = ((HSSpotRealTime) mAbstractRealTimeData).getSellPrice4() / priceUnit;
			}
		}
		return ret;
	}

	/** 卖出价格4 */
	public String getSellPrice4Str() {
		// df-formatted level-4 ask unless suspended.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getSellPrice4());
	}

	/**
	 * 委卖量4（手）
	 */
	public long getSellCount4() {
		// Level-4 ask quantity in whole lots.
		long ret = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSStockRealTimeData) {
				ret = ((HSStockRealTimeData) mAbstractRealTimeData).getSellCount4() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof HSHKStockRealTimeData) {
				ret = ((HSHKStockRealTimeData) mAbstractRealTimeData).getSellCount4() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				ret = ((HSOPTRealTimeData) mAbstractRealTimeData).getSellCount4() / getPerHandAmount();
			} else if (isOptionExt()) {
				ret = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getSellCount4() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof SpotRealTime) {
				ret = (int) ((SpotRealTime) mAbstractRealTimeData).getOffer()[3].getQty() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof StockRealTimeExt) {
				ret = ((StockRealTimeExt) mAbstractRealTimeData).getStockRealTime().getSellCount4() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof HSSpotRealTime) {
				ret = ((HSSpotRealTime) mAbstractRealTimeData).getSellCount4() / getPerHandAmount();
			}
		}
		return ret;
	}

	/** 委卖量4 原始数据 */
	public long getDataSellCount4() {
		// Raw level-4 ask quantity for the sell-side sums.
		long ret = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSStockRealTimeData) {
				ret = ((HSStockRealTimeData) mAbstractRealTimeData).getSellCount4();
			} else if (mAbstractRealTimeData instanceof HSHKStockRealTimeData) {
				ret = ((HSHKStockRealTimeData) mAbstractRealTimeData).getSellCount4();
			} else if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				ret = ((HSOPTRealTimeData) mAbstractRealTimeData).getSellCount4();
			} else if (isOptionExt()) {
				ret = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getSellCount4();
			} else if (mAbstractRealTimeData instanceof SpotRealTime) {
				ret = (int) ((SpotRealTime) mAbstractRealTimeData).getOffer()[3].getQty();
			} else if (mAbstractRealTimeData instanceof StockRealTimeExt) {
				ret = ((StockRealTimeExt) mAbstractRealTimeData).getStockRealTime().getSellCount4();
			} else if (mAbstractRealTimeData instanceof HSSpotRealTime) {
				ret = ((HSSpotRealTime) mAbstractRealTimeData).getSellCount4();
			}
		}
		return ret;
	}

	/** 委卖量4（手） */
	public String getSellCount4Str() {
		// Plain integer string of the lot-converted level-4 ask quantity.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":getSellCount4() + "";
	}

	/** 卖出价格5 */
	public float getSellPrice5() {
		// Level-5 ask; SpotRealTime offer index 4, the fifth entry.
		float ret = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSStockRealTimeData) {
				ret = ((HSStockRealTimeData) mAbstractRealTimeData).getSellPrice5() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSHKStockRealTimeData) {
				ret = ((HSHKStockRealTimeData) mAbstractRealTimeData).getSellPrice5() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				ret = ((HSOPTRealTimeData) mAbstractRealTimeData).getSellPrice5() / priceUnit;
			} else if (isOptionExt()) {
				ret = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getSellPrice5() / priceUnit;
			} else if (mAbstractRealTimeData instanceof SpotRealTime) {
				ret = ((SpotRealTime) mAbstractRealTimeData).getOffer()[4].getPrice() / priceUnit;
			} else if (mAbstractRealTimeData instanceof StockRealTimeExt) {
				ret = ((StockRealTimeExt) mAbstractRealTimeData).getStockRealTime().getSellPrice5() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSSpotRealTime) {
				ret = ((HSSpotRealTime) mAbstractRealTimeData).getSellPrice5() / priceUnit;
			}
		}
		return ret;
	}

	/** 卖出价格5 */
	public String getSellPrice5Str() {
		// df-formatted level-5 ask unless suspended.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getSellPrice5());
	}

	/**
	 * 委卖量5（手）
	 */
	public long getSellCount5() {
		// Level-5 ask quantity in whole lots.
		long ret = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSStockRealTimeData) {
				ret = ((HSStockRealTimeData) mAbstractRealTimeData).getSellCount5() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof HSHKStockRealTimeData) {
				ret = ((HSHKStockRealTimeData) mAbstractRealTimeData).getSellCount5() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				ret = ((HSOPTRealTimeData) mAbstractRealTimeData).getSellCount5() / getPerHandAmount();
			} else if (isOptionExt()) {
				ret = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getSellCount5() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof SpotRealTime) {
				ret = (int) ((SpotRealTime) mAbstractRealTimeData).getOffer()[4].getQty() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof StockRealTimeExt) {
				ret = ((StockRealTimeExt) mAbstractRealTimeData).getStockRealTime().getSellCount5() / getPerHandAmount();
			} else if (mAbstractRealTimeData instanceof HSSpotRealTime) {
				ret = ((HSSpotRealTime) mAbstractRealTimeData).getSellCount5() / getPerHandAmount();
			}
		}
		return ret;
	}

	/** 委卖量5 原始数据 */
	public long getDataSellCount5() {
		// Raw level-5 ask quantity, the last term of the sell-side sums.
		long ret = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSStockRealTimeData) {
				ret = ((HSStockRealTimeData) mAbstractRealTimeData).getSellCount5();
			} else if (mAbstractRealTimeData instanceof HSHKStockRealTimeData) {
				ret = ((HSHKStockRealTimeData) mAbstractRealTimeData).getSellCount5();
			} else if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				ret = ((HSOPTRealTimeData) mAbstractRealTimeData).getSellCount5();
			} else if (isOptionExt()) {
				ret = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getSellCount5();
			} else if (mAbstractRealTimeData instanceof SpotRealTime) {
				ret = (int) ((SpotRealTime) mAbstractRealTimeData).getOffer()[4].getQty();
			} else if (mAbstractRealTimeData instanceof StockRealTimeExt) {
				ret = ((StockRealTimeExt) mAbstractRealTimeData).getStockRealTime().getSellCount5();
			} else if (mAbstractRealTimeData instanceof HSSpotRealTime) {
				ret = ((HSSpotRealTime) mAbstractRealTimeData).getSellCount5();
			}
		}
		return ret;
	}

	/** 委卖量5（手） */
	public String getSellCount5Str() {
		// Plain integer string of the lot-converted level-5 ask quantity.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":getSellCount5() + "";
	}

	/** 持仓量 */
	public int getChiCangLiang() {
		// Each layout supplies its own open-interest field, cast to int, which drops any fraction.
		// HSFTSOPTRealTimeData gives its total long position. HSOPTRealTimeData gives
		// getPrePosition, while the extended option type gives getPosition. Types not listed give
		// 0.
		int ret = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSQHRealTimeData) {
				ret = ((HSQHRealTimeData) mAbstractRealTimeData).getChiCangLiang();
			} else if (mAbstractRealTimeData instanceof HSSpotRealTime) {
				ret = (int) ((HSSpotRealTime) mAbstractRealTimeData).getPosition();
			} else if (mAbstractRealTimeData instanceof SpotRealTime) {
				ret = (int) ((SpotRealTime) mAbstractRealTimeData).getPosition();
			} else if (mAbstractRealTimeData instanceof HSFTSOPTRealTimeData) {
				ret = (int) ((HSFTSOPTRealTimeData) mAbstractRealTimeData).getTotalLongPosition();
			} else if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				ret = (int) ((HSOPTRealTimeData) mAbstractRealTimeData).getPrePosition();
			} else if (isOptionExt()) {
				ret = (int) ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getPosition();
			}
		}
		return ret;
	}

	/** 持仓量 */
	public String getChiCangLiangStr() {
		// Shown as a plain integer string, not through df.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":getChiCangLiang() + "";
	}

	/** 日增仓 */
	public String getDayUp() {
		// Current minus previous open interest, e.g. 1500 - 1200 gives "300". getPreChiCangLiang
		// covers only the futures and spot layouts, so for option records the previous value is 0
		// and the result equals getChiCangLiang.
		int up = this.getChiCangLiang() - this.getPreChiCangLiang();
		return String.valueOf(up);
	}

	/** 昨结算 */
	public float getPreSettlementPrice() {
		// Previous settlement for futures, both option layouts and SpotRealTime. HSSpotRealTime is
		// not listed, so it gives 0.
		float ret = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSQHRealTimeData) {
				ret = ((HSQHRealTimeData) mAbstractRealTimeData).getPreSettlementPrice() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				ret = ((HSOPTRealTimeData) mAbstractRealTimeData).getPreJieSuanPrice() / priceUnit;
			} else if (isOptionExt()) {
				ret = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getPreJieSuanPrice() / priceUnit;
			} else if (mAbstractRealTimeData instanceof SpotRealTime) {
				ret = ((SpotRealTime) mAbstractRealTimeData).getPreJieSuanPrice() / priceUnit;
			}
		}
		return ret;
	}

	/** 昨结算 */
	public String getPreSettlementPriceStr() {
		// df-formatted previous settlement unless suspended.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getPreSettlementPrice());
	}

	/** 结算 */
	public float getSettlementPrice() {
		// Current settlement from futures, both spot layouts, the HSFTSOPT layout and both option
		// layouts, each scaled by priceUnit; 0 for other types.
		float ret = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSQHRealTimeData) {
				ret = ((HSQHRealTimeData) mAbstractRealTimeData).getSettlementPrice() / priceUnit;
			} else if (mAbstractRealTimeData instanceof SpotRealTime) {
				ret = ((SpotRealTime) mAbstractRealTimeData).getJieSuanPrice() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSSpotRealTime) {
				ret = ((HSSpotRealTime) mAbstractRealTimeData).getJieSuanPrice() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSFTSOPTRealTimeData) {
				ret = ((HSFTSOPTRealTimeData) mAbstractRealTimeData).getJieSuanPrice() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				ret = ((HSOPTRealTimeData) mAbstractRealTimeData).getJieSuanPrice() / priceUnit;
			} else if (isOptionExt()) {
				ret = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getJieSuanPrice() / priceUnit;
			}
		}
		return ret;
	}

	/** 结算 */
	public String getSettlementPriceStr() {
		// df-formatted settlement unless suspended.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getSettlementPrice());
	}

	/** 实际收盘 */
	public float getCurrentClose() {
		// Futures-only field; every other layout returns 0.
		float ret = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSQHRealTimeData) {
				ret = ((HSQHRealTimeData) mAbstractRealTimeData).getCurrentClose() / priceUnit;
			}
		}
		return ret;
	}

	/** 实际收盘 */
	public String getCurrentCloseStr() {
		// df-formatted actual close unless suspended.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getCurrentClose());
	}

	/** 历史最高 */
	public float getHisHigh() {
		// Futures-only historical high, scaled by priceUnit.
		float ret = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSQHRealTimeData) {
				ret = ((HSQHRealTimeData) mAbstractRealTimeData).getHisHigh() / priceUnit;
			}
		}
		return ret;
	}

	/** 历史最高 */
	public String getHisHighStr() {
		// df-formatted historical high unless suspended.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getHisHigh());
	}

	/** 历史最低 */
	public float getHisLow() {
		// Futures-only historical low, scaled by priceUnit.
		float ret = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSQHRealTimeData) {
				ret = ((HSQHRealTimeData) mAbstractRealTimeData).getHisLow() / priceUnit;
			}
		}
		return ret;
	}

	/** 历史最低 */
	public String getHisLowStr() {
		// df-formatted historical low unless suspended.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getHisLow());
	}

	/** 涨停板 */
	public float getUpperLim() {
		// Upper limit from futures (getUpperLim) or from HSFTSOPTRealTimeData (getUpPrice); 0 for
		// other types.
		float ret = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSQHRealTimeData) {
				ret = ((HSQHRealTimeData) mAbstractRealTimeData).getUpperLim() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSFTSOPTRealTimeData) {
				ret = ((HSFTSOPTRealTimeData) mAbstractRealTimeData).getUpPrice() / priceUnit;
			}
		}
		return ret;
	}

	/** 涨停板 */
	public String getUpperLimStr() {
		// df-formatted upper limit unless suspended.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getUpperLim());
	}

	/** 跌停板 */
	public float getLowerLim() {
		// Lower limit from futures (getLowerLim) or HSFTSOPT (getDownPrice); 0 for other types.
		float ret = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSQHRealTimeData) {
				ret = ((HSQHRealTimeData) mAbstractRealTimeData).getLowerLim() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSFTSOPTRealTimeData) {
				ret = ((HSFTSOPTRealTimeData) mAbstractRealTimeData).getDownPrice() / priceUnit;
			}
		}
		return ret;
	}

	/** 跌停板 */
	public String getLowerLimStr() {
		// df-formatted lower limit unless suspended.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getLowerLim());
	}

	/** 昨持仓量 */
	public int getPreChiCangLiang() {
		// Previous open interest from futures and both spot layouts, cast to int. Option layouts
		// are not read here; getPrePosition returns their value as a float.
		int ret = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSQHRealTimeData) {
				ret = ((HSQHRealTimeData) mAbstractRealTimeData).getPreChiCangLiang();
			} else if (mAbstractRealTimeData instanceof HSSpotRealTime) {
				ret = (int) ((HSSpotRealTime) mAbstractRealTimeData).getPrevPosition();
			} else if (mAbstractRealTimeData instanceof SpotRealTime) {
				ret = (int) ((SpotRealTime) mAbstractRealTimeData).getPrevPosition();
			}
		}
		return ret;
	}

	/** 昨持仓量 */
	public String getPreChiCangLiangStr() {
		// Plain integer string of the previous open interest.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":getPreChiCangLiang() + "";
	}

	/** 建仓总量 */
	public int getPositionOpen() {
		// Futures-only integer count, unscaled.
		int ret = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSQHRealTimeData) {
				ret = ((HSQHRealTimeData) mAbstractRealTimeData).getPositionOpen();
			}
		}
		return ret;
	}

	/** 建仓总量 */
	public String getPositionOpenStr() {
		// Passes an integer count through df, so it takes the contract's decimal pattern even
		// though it is a whole number.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getPositionOpen());
	}

	/** 平仓总量 */
	public int getPositionFlat() {
		// Futures-only integer count, unscaled.
		int ret = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSQHRealTimeData) {
				ret = ((HSQHRealTimeData) mAbstractRealTimeData).getPositionFlat();
			}
		}
		return ret;
	}

	/** 平仓总量 */
	public String getPositionFlatStr() {
		// df-formatted count, with decimals as for getPositionOpenStr.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getPositionFlat());
	}

	/** 量合约总量 */
	public int getNominalOpen() {
		// Futures-only integer field, unscaled.
		int ret = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSQHRealTimeData) {
				ret = ((HSQHRealTimeData) mAbstractRealTimeData).getNominalOpen();
			}
		}
		return ret;
	}

	/** 量合约总量 */
	public String getNominalOpenStr() {
		// df-formatted, with decimals as for the other futures counts.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getNominalOpen());
	}

	/** 额合约总量 */
	public int getNominalFlat() {
		// Futures-only integer field. getAveragePrice also reads it as the futures average price.
		int ret = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSQHRealTimeData) {
				ret = ((HSQHRealTimeData) mAbstractRealTimeData).getNominalFlat();
			}
		}
		return ret;
	}

	/** 额合约总量 */
	public String getNominalFlatStr() {
		// df-formatted, with decimals as for the other futures counts.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getNominalFlat());
	}

	/** 前日结算 */
	public float getBeforeYesterdayClose() {
		// Futures and HSFTSOPT records both read getPreClose() here; every other layout gives 0.
		float r = 0.0f;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSQHRealTimeData) {
				// 昨收盘作为前日结算
				r = ((HSQHRealTimeData) mAbstractRealTimeData).getPreClose() / priceUnit;
			} else if (mAbstractRealTimeData instanceof HSFTSOPTRealTimeData) {
				r = ((HSFTSOPTRealTimeData) mAbstractRealTimeData).getPreClose() / priceUnit;
			}
		}
		return r;
	}

	/** 前日结算 */
	public String getBeforeYesterdayCloseStr() {
		// df-formatted previous close unless suspended.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getBeforeYesterdayClose());
	}

	/** 买入价 */
	public float getBuyPrice() {
		// Only the HK stock layout carries this standalone price; all others return 0.
		float r = 0.0f;
		if (mAbstractRealTimeData != null && mAbstractRealTimeData instanceof HSHKStockRealTimeData) {
			r = ((HSHKStockRealTimeData) mAbstractRealTimeData).getBuyPrice() / priceUnit;
		}
		return r;
	}

	/** 买入价 */
	public String getBuyPriceStr() {
		// df-formatted HK price unless suspended.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getBuyPrice());
	}

	/** 买入价差 */
	public float getBuySpread() {
		// HK-only spread, scaled by priceUnit like a price.
		float r = 0.0f;
		if (mAbstractRealTimeData != null && mAbstractRealTimeData instanceof HSHKStockRealTimeData) {
			r = ((HSHKStockRealTimeData) mAbstractRealTimeData).getBuySpread() / priceUnit;
		}
		return r;
	}

	/** 买入价差 */
	public String getBuySpreadStr() {
		// df-formatted spread unless suspended.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getBuySpread());
	}

	/** 卖出价 */
	public float getSellPrice() {
		// HK-only ask price; 0 for other layouts.
		float r = 0.0f;
		if (mAbstractRealTimeData != null && mAbstractRealTimeData instanceof HSHKStockRealTimeData) {
			r = ((HSHKStockRealTimeData) mAbstractRealTimeData).getSellPrice() / priceUnit;
		}
		return r;
	}

	/** 卖出价 */
	public String getSellPriceStr() {
		// df-formatted HK ask price unless suspended.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getSellPrice());
	}

	/** 卖出价差 */
	public float getSellSpread() {
		// HK-only ask spread, scaled by priceUnit.
		float r = 0.0f;
		if (mAbstractRealTimeData != null && mAbstractRealTimeData instanceof HSHKStockRealTimeData) {
			r = ((HSHKStockRealTimeData) mAbstractRealTimeData).getSellSpread() / priceUnit;
		}
		return r;
	}

	/** 卖出价差 */
	public String getSellSpreadStr() {
		// df-formatted ask spread unless suspended.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getSellSpread());
	}

	/** 获取时间 */
	public String getTime() {
		// Turns the minute offset since the first open into a zero-padded HH:MM clock time using
		// timeArray. Only the first two sessions are considered, so timeArray needs at least three
		// entries; any later sessions are ignored. Returns "00:00" when no other-data block is
		// selected.
		String result = "00:00";
		if (mStockOtherData == null) {
		} else {
			StringBuffer ret = new StringBuffer();
			int hs = mStockOtherData.getTime();
			int hour = 0;
			int minute = 0;
			/**第一个交易时段的分钟数*/
			if (hs <= timeArray[1] - timeArray[0]) {
				// With the default timeArray {570, 690, 780, 900}, the first session lasts 120
				// minutes; an offset of 30 gives 600, which prints as 10:00, and 120 gives 11:30.
				hour = (hs + timeArray[0]) / 60;
				minute = (hs + timeArray[0]) % 60;
			} else {
				// Later offsets skip the break: the first session's length is subtracted and the
				// offset is counted from the second open, so 150 gives 150 + 780 - 120 = 810,
				// which prints as 13:30.
				hour = (hs + timeArray[2] - (timeArray[1] - timeArray[0])) / 60;
				minute = (hs + timeArray[2] - (timeArray[1] - timeArray[0])) % 60;
			}
			if (hour < 10) {
				ret.append("0");
			}
			ret.append(hour + ":");
			if (minute < 10) {
				ret.append("0");
			}
			ret.append(minute);
			return ret.toString();
		}
		return result;
	}

	/** 获取分时分钟值 */
	public int getMinute() {
		// Same minute offset from the first open that getTime converts to a clock time; 0 without
		// other data.
		return mStockOtherData == null ? 0 : mStockOtherData.getTime();
	}

	/** 获取秒 */
	public int getSecond() {
		// Narrowed to int; 0 without other data.
		return mStockOtherData == null ? 0 : (int) mStockOtherData.getSecond();
	}

	/** 现手 */
	public long getCurrent() {
		// Last trade quantity as sent, not divided by the lot size.
		return mStockOtherData == null ? 0 : mStockOtherData.getCurrent();
	}

	/** 现手 */
	public String getCurrentStr() {
		// Plain integer string unless suspended.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":(getCurrent()) + "";
	}

	/** 外盘 */
	public long getOutside() {
		// Raw outside-volume value, not lot-converted.
		return mStockOtherData == null ? 0 : mStockOtherData.getOutside();
	}

	/** 外盘 */
	public String getOutsideStr() {
		// Plain integer string unless suspended.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":(getOutside()) + "";
	}

	/** 内盘 */
	public long getInside() {
		// Raw inside-volume value, not lot-converted.
		return mStockOtherData == null ? 0 : mStockOtherData.getInside();
	}

	/** 内盘 */
	public String getInsideStr() {
		// Plain integer string unless suspended.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":(getInside()) + "";
	}

	/**
	 * 交易状态<br>
	 * 协议类型为64且为HSSpotRealTime数据时取实时数据中的状态，否则取其他数据中的状态
	 */
	public byte getTradeState() {
		// The protocol type is read from the DtkConfig singleton on each call, so a config change
		// affects later calls at once.
		if (DtkConfig.getInstance().getProtocolType() == 64 && mAbstractRealTimeData instanceof HSSpotRealTime) {
			return ((HSSpotRealTime) mAbstractRealTimeData).getTradeState();
		} else {

			return mStockOtherData == null ? 0 : mStockOtherData.getTradeState();
		}

	}

	/** 第一数据 */
	public int getData1() {
		// Raw integer from the other-data block; 0 without it.
		return mStockOtherData == null ? 0 : mStockOtherData.getData1();
	}

	/** 第一数据 */
	public String getData1Str() {
		// Formats the integer through df, so the contract's decimal places appear.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getData1());
	}

	/** 第二数据 */
	public int getData2() {
		// Raw integer from the other-data block; 0 without it.
		return mStockOtherData == null ? 0 : mStockOtherData.getData2();
	}

	/** 第二数据 */
	public String getData2Str() {
		// df-formatted like getData1Str.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getData2());
	}

	/** 涨跌 */
	public String getUpdown(float baseValue) {
		// Subtracts baseValue from the scaled latest price, e.g. 10.5 - 10 formatted by df. A
		// latest price of exactly 0 returns the literal "0.00" whatever df's pattern is.
		return getNewPrice() != 0.0F ? df.format(getNewPrice() - baseValue) : "0.00";
	}

	/** 涨跌幅 */
	public String getUpdownPercent(float f) {
		// Computes (latest - base) * 100 / base and appends "%", always with DECIMALFORMAT_2
		// rather than the contract's df. A latest of 11 against a base of 10 gives 10 before
		// formatting. A zero base or a zero latest price both give "0.00%".
		return QuoteTool.isFloatZero(f) ? "0.00%" : (getNewPrice() != 0.0F
				? QuoteSimpleInitPacket.DECIMALFORMAT_2.format((getNewPrice() - f) * 100.0F / f) + "%" : "0.00%");
	}

	/** 振幅 */
	public String getZhenFu(float f) {
		// Computes (high - low) * 100 / base with no "%" sign, e.g. high 11, low 9, base 10 gives
		// 20 before formatting. A zero base or a high below the low returns "--".
		if (f == 0.0F) {
			return "--";
		}
		float range = getMaxDealPrice() - getMinDealPrice();
		if (range < 0.0F) {
			return "--";
		} else {
			return QuoteSimpleInitPacket.DECIMALFORMAT_2.format((range * 100F) / f);
		}
	}

	/** 委比(原始5档数据) */
	public String getWeiBi() {
		// sellDelta holds the sum of the five raw bid quantities and buyDelta the five raw ask
		// quantities. The ratio (bids - asks) / (bids + asks) * 100 needs no lot conversion
		// because the lot size cancels, e.g. bids 300 and asks 100 give 50. Only levels 1 to 5
		// count, even for layouts with ten.
		long sellDelta = getRawBuyCount1() + getRawBuyCount2() + getDataBuyCount3() + getDataBuyCount4() + getDataBuyCount5();
		long buyDelta = getDataSellCount1() + getDataSellCount2() + getDataSellCount3() + getDataSellCount4() + getDataSellCount5();
		return buyDelta + sellDelta == 0 ? "--" : QuoteSimpleInitPacket.DECIMALFORMAT_2.format(((float) (sellDelta - buyDelta) / (buyDelta + sellDelta)) * 100) + "%";
	}

	/** 委买总数(原始5档数据) */
	public long getEntrustBuy() {
		// Summing raw levels before one division keeps partial lots that per-level conversion
		// would drop. With 100 per hand, raw 150 + 150 gives 3 here, while getBuyCount1 +
		// getBuyCount2 would give 1 + 1 = 2.
		return (getRawBuyCount1() + getRawBuyCount2() + getDataBuyCount3() + getDataBuyCount4() + getDataBuyCount5()) / getPerHandAmount();
	}

	/** 委卖总数(原始5档数据) */
	public long getEntrustSell() {
		// Sums the five raw ask levels, then divides once by the lot size, so truncation happens
		// only at the end.
		return (getDataSellCount1() + getDataSellCount2() + getDataSellCount3() + getDataSellCount4() + getDataSellCount5()) / getPerHandAmount();
	}

	/** 委差(原始5档数据) */
	public long getWeiCha() {
		// Raw bid total minus raw ask total, then one lot division. Java integer division
		// truncates toward zero, so a difference of -150 with 100 per hand gives -1.
		return (getRawBuyCount1() + getRawBuyCount2() + getDataBuyCount3() + getDataBuyCount4() + getDataBuyCount5() - (getDataSellCount1()
				+ getDataSellCount2() + getDataSellCount3() + getDataSellCount4() + getDataSellCount5()))
				/ getPerHandAmount();
	}

	/** 量比 */
	public String getLiangBi(long dealVolume, List<SecuTypeTime> secuTypeTimes) {
		// Volume ratio. It stays "--" unless a record with other data and a contract is selected,
		// the init-packet singleton exists, both the scaled volume and dealVolume are non-zero,
		// and secuTypeTimes is non-null, since the list is read without a null check.
		String ret = "--";
		if (null != mAbstractRealTimeData && null != mStockOtherData && null != ansCodeInfo && null != QuoteSimpleInitPacket.getInstance()) {
			// 总成交量
			long volume = mAbstractRealTimeData.getTotal();

			// Kind 0 outside market 8192 multiplies the raw volume by 100, and the matching step
			// below multiplies the divisor by 100, so the two cancel for those contracts.
			if (ansCodeInfo.getKind() == 0 && ansCodeInfo.getMarket() != 8192) {
				volume *= 100L;
			}

			// 交易时长
			int tradingTime = 0;
			// Sums close minus open over all listed sessions, in the same minute units as the
			// sessions; e.g. 570–690 and 780–900 give 240.
			for (int i = 0; i < secuTypeTimes.size(); i++) {
				SecuTypeTime secuTypeTime = secuTypeTimes.get(i);
				tradingTime += secuTypeTime.getCloseTime() - secuTypeTime.getOpenTime();
			}

			int nCurrentTime = mStockOtherData.getTime();
			int perHandAmount = getPerHandAmount();
			// Market 8192 skips both the lot conversion and the ×100, leaving the raw volume.
			// Elsewhere a non-positive lot size is forced to 1 before the division.
			if (ansCodeInfo.getMarket() != 8192) {
				if (perHandAmount <= 0) {
					perHandAmount = 1;
				}
				if (ansCodeInfo.getKind() == 0) {
					perHandAmount *= 100;
				}
			}
			// Divides in long arithmetic before widening to float, so partial lots are dropped,
			// e.g. 6,000,000 / 10,000 gives 600.
			float totalVolume = ansCodeInfo.getMarket() != 8192 ? volume / perHandAmount : volume;
			if (totalVolume != 0.0F && dealVolume != 0) {
				// Traced example: 600 lots, 240 session minutes, time offset 60 and dealVolume 500
				// give 600 × 240 / 60 / 500 = 4.8. At time offset 0 the elapsed-time divisor is
				// skipped.
				double liangbi = nCurrentTime != 0 ? totalVolume * tradingTime / nCurrentTime / dealVolume : (double) (totalVolume * tradingTime / dealVolume);
				ret = QuoteSimpleInitPacket.DECIMALFORMAT_2.format(liangbi);
			}
		}
		return ret;
	}

	/** 换手率(%) */
	public String getChangedHand(float flowStock) {
		// Raw total volume over flowStock times 100, e.g. 5000 / 100000 gives 5 before "%" is
		// appended. Zero flowStock returns "--".
		return flowStock != 0 ? QuoteSimpleInitPacket.DECIMALFORMAT_2.format((float) getTotalDealAmount() / flowStock * 100) + "%" : "--";
	}

	/**
	 * 均价<br>
	 * 优先取用服务器返回的值，否则为总成交金额/总成交量
	 * */
	public float getAveragePrice() {
		// Returns 0 when there is no volume. Futures return getNominalFlat() scaled by priceUnit,
		// spot layouts return their own scaled average, and every other layout divides the
		// turnover from getTotalDealAmountOfMoney by the raw volume. In that last case, 1,000,000
		// over 50,000 gives 20, with no priceUnit scaling and with the ×100 already applied to
		// index turnover.
		if (getTotalDealAmount() > 0 && mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSQHRealTimeData) {
				return ((HSQHRealTimeData) mAbstractRealTimeData).getNominalFlat() / priceUnit;
			} else {
				if (mAbstractRealTimeData instanceof HSSpotRealTime) {
					return ((HSSpotRealTime) mAbstractRealTimeData).getAvgPrice() / priceUnit;
				} else if (mAbstractRealTimeData instanceof SpotRealTime) {
					return ((SpotRealTime) mAbstractRealTimeData).getAvgPrice() / priceUnit;
				} else {
					return getTotalDealAmountOfMoney() / getTotalDealAmount();
				}
			}
		} else {
			return 0f;
		}
	}

	/** 均价字符串 */
	public String getAveragePriceStr() {
		// Unlike the other Str getters, this skips the suspension test and always formats with df.
		return df.format(getAveragePrice());
	}

	// ----------------------------------------------------------------
	// 期权特有字段
	// ----------------------------------------------------------------
	/**
	 * 集合竞价价格
	 */
	public int getAutionPrice() {
		// Option-only auction price, returned as the raw integer with no priceUnit scaling; 0 for
		// other layouts.
		int r = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				r = ((HSOPTRealTimeData) mAbstractRealTimeData).getAutionPrice();
			} else if (isOptionExt()) {
				r = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getAutionPrice();
			}
		}

		return r;
	}

	/**
	 * 总委托金额
	 * */
	public long getOrderAmount() {
		// Only HSSpotRealTime carries this; the raw value is returned unscaled, and other layouts
		// give 0.
		return mAbstractRealTimeData != null && mAbstractRealTimeData instanceof HSSpotRealTime ? ((HSSpotRealTime) mAbstractRealTimeData).getOrderAmount() : 0L;
	}

	/**
	 * Levels 6 to 10 exist only on HSSpotRealTime; every other layout returns 0 for these prices
	 * and counts.
	 */
	public float getBuyPrice6() {
		return mAbstractRealTimeData != null && mAbstractRealTimeData instanceof HSSpotRealTime ? ((HSSpotRealTime) mAbstractRealTimeData).getBuyPrice6() / priceUnit
				: 0.0F;
	}

	public String getBuyPrice6Str() {
		// df-formatted level-6 bid unless suspended.
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getBuyPrice6());
	}

	/**
	 * Level-7 bid, HSSpotRealTime only, scaled by priceUnit.
	 */
	public float getBuyPrice7() {
		return mAbstractRealTimeData != null && mAbstractRealTimeData instanceof HSSpotRealTime ? ((HSSpotRealTime) mAbstractRealTimeData).getBuyPrice7() / priceUnit
				: 0.0F;
	}

	public String getBuyPrice7Str() {
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getBuyPrice7());
	}

	/**
	 * Level-8 bid, HSSpotRealTime only.
	 */
	public float getBuyPrice8() {
		return mAbstractRealTimeData != null && mAbstractRealTimeData instanceof HSSpotRealTime ? ((HSSpotRealTime) mAbstractRealTimeData).getBuyPrice8() / priceUnit
				: 0.0F;
	}

	public String getBuyPrice8Str() {
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getBuyPrice8());
	}

	/**
	 * Level-9 bid, HSSpotRealTime only.
	 */
	public float getBuyPrice9() {
		return mAbstractRealTimeData != null && mAbstractRealTimeData instanceof HSSpotRealTime ? ((HSSpotRealTime) mAbstractRealTimeData).getBuyPrice9() / priceUnit
				: 0.0F;
	}

	public String getBuyPrice9Str() {
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getBuyPrice9());
	}

	/**
	 * Level-10 bid, the deepest level exposed, HSSpotRealTime only.
	 */
	public float getBuyPrice10() {
		return mAbstractRealTimeData != null && mAbstractRealTimeData instanceof HSSpotRealTime ? ((HSSpotRealTime) mAbstractRealTimeData).getBuyPrice10() / priceUnit
				: 0.0F;
	}

	public String getBuyPrice10Str() {
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getBuyPrice10());
	}

	/**
	 * Deep-level quantities are converted to whole lots like levels 1 to 5, but they are not part
	 * of getWeiBi or the entrust totals.
	 */
	public long getBuyCount6() {
		return mAbstractRealTimeData != null && mAbstractRealTimeData instanceof HSSpotRealTime ? ((HSSpotRealTime) mAbstractRealTimeData).getBuyCount6()
				/ getPerHandAmount() : 0L;
	}

	public String getBuyCount6Str() {
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":getBuyCount6() + "";
	}

	/**
	 * Level-7 bid quantity in whole lots, HSSpotRealTime only.
	 */
	public long getBuyCount7() {
		return mAbstractRealTimeData != null && mAbstractRealTimeData instanceof HSSpotRealTime ? ((HSSpotRealTime) mAbstractRealTimeData).getBuyCount7()
				/ getPerHandAmount() : 0L;
	}

	public String getBuyCount7Str() {
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(),
				getSellPrice1())?"--":getBuyCount7() + "";
	}

	/**
	 * Level-8 bid quantity in whole lots, HSSpotRealTime only.
	 */
	public long getBuyCount8() {
		return mAbstractRealTimeData != null && mAbstractRealTimeData instanceof HSSpotRealTime ? ((HSSpotRealTime) mAbstractRealTimeData).getBuyCount8()
				/ getPerHandAmount() : 0L;
	}

	public String getBuyCount8Str() {
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(),
				getSellPrice1())?"--":getBuyCount8() + "";
	}

	/**
	 * Level-9 bid quantity in whole lots, HSSpotRealTime only.
	 */
	public long getBuyCount9() {
		return mAbstractRealTimeData != null && mAbstractRealTimeData instanceof HSSpotRealTime ? ((HSSpotRealTime) mAbstractRealTimeData).getBuyCount9()
				/ getPerHandAmount() : 0L;
	}

	public String getBuyCount9Str() {
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(),
				getSellPrice1())?"--":getBuyCount9() + "";
	}

	/**
	 * Level-10 bid quantity in whole lots, HSSpotRealTime only.
	 */
	public long getBuyCount10() {
		return mAbstractRealTimeData != null && mAbstractRealTimeData instanceof HSSpotRealTime ? ((HSSpotRealTime) mAbstractRealTimeData).getBuyCount10()
				/ getPerHandAmount() : 0L;
	}

	public String getBuyCount10Str() {
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(),
				getSellPrice1())?"--":getBuyCount10() + "";
	}

	// ----------------------------------------------------------------
	// 卖出价格6--10 委卖量6--10
	// ----------------------------------------------------------------

	public float getSellPrice6() {
		// Ask levels 6 to 10 follow the same HSSpotRealTime-only rule as the deep bid levels,
		// scaled by priceUnit.
		return mAbstractRealTimeData != null && mAbstractRealTimeData instanceof HSSpotRealTime ? ((HSSpotRealTime) mAbstractRealTimeData).getSellPrice6() / priceUnit
				: 0.0F;
	}

	public String getSellPrice6Str() {
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getSellPrice6());
	}

	public float getSellPrice7() {
		// Level-7 ask, HSSpotRealTime only.
		return mAbstractRealTimeData != null && mAbstractRealTimeData instanceof HSSpotRealTime ? ((HSSpotRealTime) mAbstractRealTimeData).getSellPrice7() / priceUnit
				: 0.0F;
	}

	public String getSellPrice7Str() {
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(), getSellPrice1())?"--":df.format(getSellPrice7());
	}

	public float getSellPrice8() {
		// Level-8 ask, HSSpotRealTime only.
		return mAbstractRealTimeData != null && mAbstractRealTimeData instanceof HSSpotRealTime ? ((HSSpotRealTime) mAbstractRealTimeData).getSellPrice8() / priceUnit
				: 0.0F;
	}

	public String getSellPrice8Str() {
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(),
				getSellPrice1())?"--":df.format(getSellPrice8());
	}

	public float getSellPrice9() {
		// Level-9 ask, HSSpotRealTime only.
		return mAbstractRealTimeData != null && mAbstractRealTimeData instanceof HSSpotRealTime ? ((HSSpotRealTime) mAbstractRealTimeData).getSellPrice9() / priceUnit
				: 0.0F;
	}

	public String getSellPrice9Str() {
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(),
				getSellPrice1())?"--":df.format(getSellPrice9());
	}

	public float getSellPrice10() {
		// Level-10 ask, HSSpotRealTime only.
		return mAbstractRealTimeData != null && mAbstractRealTimeData instanceof HSSpotRealTime ? ((HSSpotRealTime) mAbstractRealTimeData).getSellPrice10()
				/ priceUnit : 0.0F;
	}

	public String getSellPrice10Str() {
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(),
				getSellPrice1())?"--":df.format(getSellPrice10());
	}

	public long getSellCount6() {
		// Level-6 ask quantity in whole lots, HSSpotRealTime only.
		return mAbstractRealTimeData != null && mAbstractRealTimeData instanceof HSSpotRealTime ? ((HSSpotRealTime) mAbstractRealTimeData).getSellCount6()
				/ getPerHandAmount() : 0L;
	}

	public String getSellCount6Str() {
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(),
				getSellPrice1())?"--":getSellCount6() + "";
	}

	public long getSellCount7() {
		// Level-7 ask quantity in whole lots.
		return mAbstractRealTimeData != null && mAbstractRealTimeData instanceof HSSpotRealTime ? ((HSSpotRealTime) mAbstractRealTimeData).getSellCount7()
				/ getPerHandAmount() : 0L;
	}

	public String getSellCount7Str() {
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(),
				getSellPrice1())?"--":getSellCount7() + "";
	}

	public long getSellCount8() {
		// Level-8 ask quantity in whole lots.
		return mAbstractRealTimeData != null && mAbstractRealTimeData instanceof HSSpotRealTime ? ((HSSpotRealTime) mAbstractRealTimeData).getSellCount8()
				/ getPerHandAmount() : 0L;
	}

	public String getSellCount8Str() {
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(),
				getSellPrice1())?"--":getSellCount8() + "";
	}

	public long getSellCount9() {
		// Level-9 ask quantity in whole lots.
		return mAbstractRealTimeData != null && mAbstractRealTimeData instanceof HSSpotRealTime ? ((HSSpotRealTime) mAbstractRealTimeData).getSellCount9()
				/ getPerHandAmount() : 0L;
	}

	public String getSellCount9Str() {
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(),
				getSellPrice1())?"--":getSellCount9() + "";
	}

	public long getSellCount10() {
		// Level-10 ask quantity in whole lots.
		return mAbstractRealTimeData != null && mAbstractRealTimeData instanceof HSSpotRealTime ? ((HSSpotRealTime) mAbstractRealTimeData).getSellCount10()
				/ getPerHandAmount() : 0L;
	}

	public String getSellCount10Str() {
		return CommUtil.isSuspension(getOpenPrice(), getNewPrice(), getBuyPrice1(),
				getSellPrice1())?"--":getSellCount10() + "";
	}

	// ----------------------------------------------------------------

	/** 集合竞价数量 */
	public float getAutionQty() {
		// Option-only auction quantity as sent, not divided by the lot size; 0 for other layouts.
		float r = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				r = ((HSOPTRealTimeData) mAbstractRealTimeData).getAutionQty();
			} else if (isOptionExt()) {
				r = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getAutionQty();
			}
		}

		return r;
	}

	// ----------------------------------------------------------------

	/** 昨持仓量 */
	public float getPrePosition() {
		// Previous open interest for the two option layouts as a float. getPreChiCangLiang does
		// not cover option records.
		float r = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				r = ((HSOPTRealTimeData) mAbstractRealTimeData).getPrePosition();
			} else if (isOptionExt()) {
				r = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getPrePosition();
			}
		}

		return r;
	}

	// ----------------------------------------------------------------

	/** 买盘价格，index为档位 */
	public float getBidPrice(int index) {
		// index is a zero-based level into the layout's bid array and must be within its length,
		// or the read throws. The price is divided by getPriceUint() rather than the priceUnit
		// field. Only the two option layouts and HSFTSOPT are read; others give 0.
		float r = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				r = ((HSOPTRealTimeData) mAbstractRealTimeData).getBid()[index].getPrice()
						/ getPriceUint();
			} else if (isOptionExt()) {
				r = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getBid()[index].getPrice()
						/ getPriceUint();
			} else if (mAbstractRealTimeData instanceof HSFTSOPTRealTimeData) {
				r = ((HSFTSOPTRealTimeData) mAbstractRealTimeData).getBid()[index].getPrice()
						/ getPriceUint();
			}
		}

		return r;
	}

	/** 买盘数量，index为档位 */
	public long getBidPriceAmount(int index) {
		// Quantity at a zero-based bid level, not converted to lots. The cast to long drops any
		// fraction.
		long r = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				r = (long) ((HSOPTRealTimeData) mAbstractRealTimeData).getBid()[index].getQty();

			} else if (isOptionExt()) {
				r = (long) ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getBid()[index].getQty();

			} else if (mAbstractRealTimeData instanceof HSFTSOPTRealTimeData) {
				r = (long) ((HSFTSOPTRealTimeData) mAbstractRealTimeData).getBid()[index].getQty();

			}

		}

		return r;
	}

	/** 卖盘价格，index为档位 */
	public float getOfferPrice(int index) {
		// Zero-based ask level for the option and HSFTSOPT layouts, scaled by getPriceUint(); an
		// out-of-range index throws.
		float r = 0;

		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				r = ((HSOPTRealTimeData) mAbstractRealTimeData).getOffer()[index].getPrice()
						/ getPriceUint();
			} else if (isOptionExt()) {
				r = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getOffer()[index].getPrice()
						/ getPriceUint();
			} else if (mAbstractRealTimeData instanceof HSFTSOPTRealTimeData) {
				r = ((HSFTSOPTRealTimeData) mAbstractRealTimeData).getOffer()[index].getPrice()
						/ getPriceUint();
			}
		}

		return r;
	}

	/** 卖盘数量，index为档位，不转换为手 */
	public long getOfferPriceAmount(int index) {
		// Raw ask quantity at a zero-based level, cast to long and not divided by the lot size.
		long r = 0;
		if (mAbstractRealTimeData != null) {
			if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
				r = (long) ((HSOPTRealTimeData) mAbstractRealTimeData).getOffer()[index].getQty();
			} else if (isOptionExt()) {
				r = (long) ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getOffer()[index].getQty();
			} else if (mAbstractRealTimeData instanceof HSFTSOPTRealTimeData) {
				r = (long) ((HSFTSOPTRealTimeData) mAbstractRealTimeData).getOffer()[index].getQty();
			}
		}
		return r;
	}

	/**
	 * 期权每手数量
	 */
	public int getOptionHand() {
		// Returns 0 with no record, the option layout's own lot size for option records (which may
		// itself be 0), and 1 for every other layout.
		int r = 0;
		if (mAbstractRealTimeData == null) {
			return r;
		} else if (mAbstractRealTimeData instanceof HSOPTRealTimeData) {
			r = ((HSOPTRealTimeData) mAbstractRealTimeData).getHand();
		} else if (isOptionExt()) {
			r = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getHand();
		} else {
			r = 1;
		}
		return r;
	}

	/**
	 * 设置交易时间段
	 * 
	 * @see QuoteSimpleInitPacket#getOpenCloseTime(int)
	 */
	public void setTimeArray(short[] timeArray) {
		// Stores the caller's array reference, so later changes to that array show in getTime.
		// next() and setAnsCodeInfo replace it whenever the contract's session list is non-empty.
		this.timeArray = timeArray;
	}

	/**
	 * 根据合约代码类型设置交易时间段，按顺序为开市时间，休市时间
	 * 
	 * @see QuoteSimpleInitPacket#getOpenCloseTime(int)
	 */
	protected void setTimeArray(int codeType) {
		// Keeps the current array when the init packet is missing, the code type is 0, or the
		// session list is empty, so a contract without sessions inherits the previous contract's
		// times. Otherwise it allocates two slots per session, e.g. sessions 570–690 and 780–900
		// give {570, 690, 780, 900}.
		if (QuoteSimpleInitPacket.getInstance() != null && codeType != 0) {
			List<SecuTypeTime> tmpList = QuoteSimpleInitPacket.getInstance().getOpenCloseTime(codeType);
			if (tmpList.size() > 0) {
				timeArray = new short[tmpList.size() * 2];
				for (int i = 0; i < tmpList.size(); i++) {
					// An open time of -1 ends the copy, and the unfilled slots stay 0, so getTime
					// may read 0 for a missing second session.
					if (tmpList.get(i).getOpenTime() != -1) {
						timeArray[2 * i] = tmpList.get(i).getOpenTime();
						timeArray[2 * i + 1] = tmpList.get(i).getCloseTime();
					} else {
						break;
					}
				}
			}
		}
	}

	/** 初始余额，由最高价和开盘价拼成 */
	public String getInitBalance() {
		// Packs the raw high price into the upper 32 bits and the raw open into the lower 32, both
		// unsigned and unscaled, e.g. high 1 and open 2 give (1 << 32) | 2 = 4294967298. "--"
		// means no record.
		if (mAbstractRealTimeData == null) {
			return "--";
		} else {
			return String.valueOf(toUnsignedLong(mAbstractRealTimeData.getMaxPrice()) << 32
					| toUnsignedLong(mAbstractRealTimeData.getOpen()));
		}
	}

	/** 最新余额，由最新价和最低价拼成 */
	public String getNewBalance() {
		// Same packing with the raw latest price high and the raw low price low; "--" without
		// data.
		if (mAbstractRealTimeData == null) {
			return "--";
		} else {
			return String.valueOf(toUnsignedLong(mAbstractRealTimeData.getNewPrice()) << 32
					| toUnsignedLong(mAbstractRealTimeData.getMinPrice()));
		}
	}

	/** 将值转换为无符号型 */
	private static long toUnsignedLong(int srcValue) {
		// Adds 2^32 to negative inputs, which (Integer.MAX_VALUE + 1) * 2 computes, so -1 becomes
		// 4294967295 and the upper half of the packed value stays clear.
		if (srcValue < 0) {
			return Long.valueOf(Long.valueOf(srcValue)
					+ (Long.valueOf(Integer.MAX_VALUE) + 1) * 2);
		} else {
			return Long.valueOf(srcValue);
		}
	}

	/**
	 * Returns the constant 0 for every record.
	 */
	public long getStockExt_Res2() {
		return 0;
	}

	/**
	 * Returns the constant 0 for every record.
	 */
	public long getStockExt_Ext1() {
		return 0;
	}


	/**
	 * 是否为期权实时扩展版
	 * 
	 * @return 是否为期权实时扩展版
	 */
	private boolean isOptionExt() {
		// In the dispatch chains this test comes after the HSOPTRealTimeData test, so a record
		// matching both goes to the earlier branch.
		return mAbstractRealTimeData != null && mAbstractRealTimeData instanceof HSOPTRealTimeDataExt;
	}

	
	/**
	 * 当前持仓量
	 */
	public float getPosition() {
		// Extended option layout only; all others give 0.
		float r = 0;
		if (isOptionExt()) {
			r = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getPosition();
		}
		return r;
	}

	/**
	 * 标的物数量
	 */
	public float getLevesQty() {
		// Extended option layout only, unscaled.
		float r = 0;
		if (isOptionExt()) {
			r = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getLevesQty();
		}
		return r;
	}

	/**
	 * 溢价率
	 */
	public float getPremiumRate() {
		// The raw value is in ten-thousandths: 1250 becomes 0.125. Non-extended layouts give 0.
		float r = 0;
		if (isOptionExt()) {
			r = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getPremiumRate()
					/ 10000.0F;
		}
		return r;
	}

	/**
	 * 行权价
	 * 
	 * @return 行权价
	 */
	public float getExercisePrice() {
		// Strike price scaled by priceUnit like the quote prices; extended option layout only.
		float r = 0;
		if (isOptionExt()) {
			r = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getExercisePrice()
					/ priceUnit;
		}
		return r;
	}

	/**
	 * 杠杆比例
	 */
	public float getLeverage() {
		float r = 0;
		if (isOptionExt()) {
			// Also stored in ten-thousandths: a raw 52000 becomes 5.2.
			r = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getLeverage() / 10000.0F;
		}
		return r;
	}

	/**
	 * 内在价值
	 * 
	 * @return 内在价值
	 */
	public float getIntrinsicValue() {
		// Scaled by priceUnit; extended option layout only.
		float r = 0;
		if (isOptionExt()) {
			r = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getIntrinsicValue()
					/ priceUnit;
		}
		return r;
	}

	/**
	 * 时间价值
	 * 
	 * @return 时间价值
	 */
	public float getTimeValue() {
		// Scaled by priceUnit; extended option layout only.
		float r = 0;
		if (isOptionExt()) {
			r = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getTimeValue()
					/ priceUnit;
		}
		return r;
	}

	/**
	 * 到期日
	 * 
	 * @return 到期日
	 */
	public int getExpiredDate() {
		// Raw integer date as sent, with no conversion; 0 for non-extended layouts.
		int r = 0;
		if (isOptionExt()) {
			r = ((HSOPTRealTimeDataExt) mAbstractRealTimeData).getExpiredDate();
		}
		return r;
	}
	
	/***************** ATP扩展版的实时数据 **********************/

	/** 获取ATP标志，无数据时为-1 */
	public int getAptFlag() {
		// Reads atpRealtimeExtData, which is set by unpack from the first record and by
		// setAnsCodeInfo for the chosen one, but not by next(). -1 means no extension data.
		return atpRealtimeExtData != null ? atpRealtimeExtData.getIsATP() : -1;
	}
	
	/** 获取当前股票的交易状态，无数据时为-1 */
	public int getTradeStatus() {
		// Reads the extension's Reserved1 value; -1 when there is no extension data.
		return atpRealtimeExtData != null ? atpRealtimeExtData.getReserved1() : -1;
	}

	/**
	 * ATP成交数量
	 */
	public int getATPTotal(){
		// ATP volume as sent, without lot conversion; 0 without extension data.
		return atpRealtimeExtData != null ? atpRealtimeExtData.getATPTotal() : 0;
	}

	/**
	 * ATP成交金额
	 */
	public float getATPMoney(){
		// ATP turnover unscaled, with no priceUnit division or index ×100; 0 without extension
		// data.
		return  atpRealtimeExtData != null ? atpRealtimeExtData.getATPMoney() : 0;
	}

	/**
	 * ATP申买价1
	 */
	public float getATPBuyPrice1(){
		// Scaled by priceUnit like the regular bid-1 price.
		return atpRealtimeExtData != null ? atpRealtimeExtData.getBuyPrice1()/priceUnit : 0.0f;
	}

	/**
	 * ATP申买量1（手）
	 */
	public long getATPBuyCount1(){
		// Converted to whole lots with the selected contract's lot size; 0 without extension data.
		return  atpRealtimeExtData != null ? atpRealtimeExtData.getBuyCount1()/getPerHandAmount() : 0;
	}

	/**
	 * ATP申卖价1
	 */
	public float getATPSellPrice1(){
		// Scaled by priceUnit like the regular ask-1 price.
		return atpRealtimeExtData != null ? atpRealtimeExtData.getSellPrice1()/priceUnit : 0.0f;
	}

	/**
	 * ATP申卖量1（手）
	 */
	public float getATPSellCount1(){
		// Unlike the other ATP getters, this reads the extension from the selected record, not
		// atpRealtimeExtData. After unpack alone it returns 0, while getATPBuyCount1 can already
		// return a value. The lot division runs in the operand types before the result widens to
		// float.
		return mRealTimeData != null && mRealTimeData.getAtpRealtimeExtData() != null ? 
				mRealTimeData.getAtpRealtimeExtData().getSellCount1()/getPerHandAmount() : 0;
	}

}
