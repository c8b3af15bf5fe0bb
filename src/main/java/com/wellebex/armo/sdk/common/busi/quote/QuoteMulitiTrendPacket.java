/*
 * Requests multi-day minute trend data for one security and serves per-point values from the
 * answer. The no-arg constructor attaches a ReqMultiTrend that setReqCodeInfo, setCount and
 * setOffet fill in. unpack parses an AnsMultiTrendInt64 and keeps its per-day point lists plus a
 * flattened list holding the same point objects, then builds per-day running average prices.
 * Getters read the point at dayIndex and the inherited index, dividing raw integer prices by
 * priceUnit, while range queries scan the flattened list and map it to days through pointsPerDay.
 * updateAutoPushData replaces or appends the latest point from a real-time push and rebuilds the
 * averages.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.DataHead;
import com.wellebex.armo.quote.trend.AnsMultiTrendInt64;
import com.wellebex.armo.quote.trend.MultiTrendDataInt64;
import com.wellebex.armo.quote.trend.OneTrendDataInt64;
import com.wellebex.armo.quote.trend.ReqMultiTrend;
import com.wellebex.armo.quote.trend.StockCompHistoryInt64Data;
import com.wellebex.armo.sdk.common.util.CommUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通股票, 行情分时报文封装类
 */
public class QuoteMulitiTrendPacket extends QuoteTrendAbstractPacket {

	/**
	 * Passed as both the function id and the request type in the no-arg constructor, and set as
	 * the function id when the packet is built from received bytes.
	 */
	public final static int FUNCTION_ID = 0x30f;



	/**
	 *	数据头
	 */
	private DataHead dataHead;
	/**
	 * 	当前所处的分时请求应答包
	 */
	private AnsMultiTrendInt64 ansMultiTrend;
	/**
	 *  多日分时数据
	 */
	private MultiTrendDataInt64 multiTrendData;
	/**
	 *	每天的分时数据列表
	 */
	private List<OneTrendDataInt64> oneTrendDataList = new ArrayList<OneTrendDataInt64>();
	/**
	 *	分时总数据列表
	 */
	private List<StockCompHistoryInt64Data> totalDataList = new ArrayList<StockCompHistoryInt64Data>();
	/**
	 *	均价列表
	 */
	protected List<List<Float>> averagePriceList  = new ArrayList<List<Float>>();
	/**
	 *	每天的分时点数
	 */
	private int pointsPerDay = 241;

	/**
	 * Selects which day's list the per-point getters read, and is set by setDataIndex,
	 * getCurrentTotalAveragePrice and updateAutoPushData. A value at or past the day count makes
	 * the day-based getters return 0 or null.
	 */
	int dayIndex = 0;
	/**
	 * 	前收盘价
	 */
	private long preClosePrice = 0;
	/**
	 * 	分时请求包
	 */
	private ReqMultiTrend reqMultiTrend;

	/**
	 * Factory 109 is the same value as QuotePacket.SUB_SYS_FUCTION_ID. The ReqMultiTrend is kept
	 * in a field because setReqCodeInfo, setCount and setOffet write to it.
	 */
	public QuoteMulitiTrendPacket() {
		super(109, FUNCTION_ID, FUNCTION_ID);
		reqMultiTrend = new ReqMultiTrend();
		addReqData(reqMultiTrend);
	}

	/**
	 * reqMultiTrend stays null here, so the request setters do nothing on an instance built this
	 * way.
	 */
	public QuoteMulitiTrendPacket(byte[] data){
		super(data);
		setFunctionId(FUNCTION_ID);
		unpack(data);
	}

	@Override
	public boolean unpack(byte[] data) {
		// totalDataList is replaced rather than cleared, so a repeated unpack does not append onto
		// an older answer. Any exception, including a null trend block, sets the error text and
		// returns false.
		try {
			totalDataList = new ArrayList<StockCompHistoryInt64Data>();
			ansMultiTrend = new AnsMultiTrendInt64(data);
			this.dataHead = ansMultiTrend.getDataHead();
			this.multiTrendData = ansMultiTrend.getM_sTrendData();
			this.oneTrendDataList = multiTrendData.getDataList();

			// Days are flattened in order, so flat position = day * pointsPerDay + point holds
			// only while every day has exactly pointsPerDay points; the volume maximum and
			// updateAutoPushData use that mapping.
			for (int i = 0; i < oneTrendDataList.size(); i++) {
				List<StockCompHistoryInt64Data> list = oneTrendDataList.get(i)
						.getDataList();

				for (int j = 0; j < list.size(); j++) {
					StockCompHistoryInt64Data data2 = list.get(j);

					totalDataList.add(data2);
				}
			}
			// The price unit must be set before the averages, because initAveragePrice divides by
			// priceUnit.
			initPriceUnit();
			initAveragePrice();
		} catch (Exception e) {
			setErrorInfo("普通股票历史分时报文解包失败！");
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public void setDataIndex(int dayIndex) {
		this.dayIndex = dayIndex;
	}



	/**
	 * Builds one list per day of running volume-weighted average prices. Each point's volume is
	 * the rise in cumulative total over the previous point, clamped at 0; the first point uses its
	 * own total. Example with priceUnit 1000: totals 100 then 300 at raw prices 10000 and 11000
	 * give amounts 1000, then 1000 + 2200, so the averages are 10.0 and 3200 / 300 ≈ 10.67.
	 */
	public void initAveragePrice() {
		averagePriceList = new ArrayList<List<Float>>();
		for (int i = 0;i < oneTrendDataList.size(); i++) {

			long averageTotal = 0;
			List<Float> averagePriceChildList = new ArrayList<Float>();
			List<StockCompHistoryInt64Data> list = oneTrendDataList.get(i).getDataList();
			float amount = 0;
			for (int j = 0 ;j < list.size(); j++) {
				StockCompHistoryInt64Data data = list.get(j);
				StockCompHistoryInt64Data prestockCompHistoryData = null;
				if (j != 0) {
					 prestockCompHistoryData = list.get(j-1);
				}
				long tempTotal;
				if (prestockCompHistoryData == null) {
					tempTotal = data.getTotal();
				} else {
					tempTotal = data.getTotal() - prestockCompHistoryData.getTotal();
				}
				float newPrice = data.getNewPrice();
				//如果当前这一分钟的价格为0,那么用上一分钟的价格补齐
				if (newPrice == 0) {
					if (j == 0) {
						newPrice = getOpenPrice()*priceUnit;
					} else {
						newPrice = list.get(j-1).getNewPrice();
					}
					StockCompHistoryInt64Data stockCompHistoryData = list.get(j);
					stockCompHistoryData.setNewPrice((int)newPrice);
					list.set(j, stockCompHistoryData);
				}
				tempTotal = tempTotal > 0 ? tempTotal : 0;
				averageTotal += tempTotal;
				amount += tempTotal * newPrice / priceUnit;
				float tempAverage;
				// With no volume yet, or a zero weighted result, the average falls back to the
				// point's own price.
				if (averageTotal == 0) {
					tempAverage = newPrice / priceUnit;
				} else {
					tempAverage = amount / averageTotal;
					if (tempAverage == 0) {
						tempAverage = newPrice / priceUnit;
					}
				}
				averagePriceChildList.add(tempAverage);
			}
			averagePriceList.add(averagePriceChildList);

		}

	}

	// 设置编号
	@Override
	public void setReqCodeInfo(CodeInfo codeInfo) {
		// Writes the code both into the ReqMultiTrend body and into the data head's private key; a
		// null code changes nothing.
		if (reqMultiTrend!= null && codeInfo != null) {
			reqMultiTrend.setCodeinfo(codeInfo);
			setReqInfo(codeInfo);
		}
	}

	/**
	 * 设置请求条数
	 */
	public void setCount(short count) {

		if ( reqMultiTrend != null) {
			reqMultiTrend.setM_count(count);
		}
	}

	/**
	 * 设置请求偏移量
	 */
	public void setOffet(short offet) {

		if ( reqMultiTrend != null) {
			reqMultiTrend.setM_offset(offet);
		}
	}

	/**
	 * 获得总的数据中当前位置的数据
	 */
	public StockCompHistoryInt64Data getTotalCurrentData(int index) {
		if (index >= 0 && index < totalDataList.size()) {
			return totalDataList.get(index);
		} else {
			return null;
		}
	}

	/**
	 * 获得分时总数据的长度
	 */
	public int getTotalDataSize() {
		return totalDataList.size();
	}

	@Override
	public int getDataSize() {
		// This is the point count of the selected day, and QuotePacket.setIndex clamps index
		// against it.
		return dayIndex >= oneTrendDataList.size() ? 0 : oneTrendDataList.get(dayIndex).getDataList().size();
	}

	@Override
	public boolean setAnsCodeInfo(CodeInfo ansCodeInfo) {
		// Stores the answer code, then sets the time segments, the number format df and the price
		// unit from it. getFocusTime and the df-formatted strings depend on this call.
		if (ansCodeInfo != null) {
			this.ansCodeInfo = ansCodeInfo;
			setTimeArray(ansCodeInfo.getCodeType());
			this.df = QuoteSimpleInitPacket.getDecimalFormat(ansCodeInfo);
			initPriceUnit(ansCodeInfo);
			return true;
		}
		return false;
	}


	/**
	 * 获取当前分钟最新价
	 */
	@Override
	public float getCurrentPrice() {

		if (dayIndex >= oneTrendDataList.size()) {
			return 0;
		}

		List<StockCompHistoryInt64Data> stockCompHistoryDatas = oneTrendDataList.get(dayIndex).getDataList();

		if (stockCompHistoryDatas.size() < index + 1) {
			return 0;
		}

		return stockCompHistoryDatas.get(index).getNewPrice() / priceUnit;
	}

	@Override
	public String getCurrentPriceStr() {

		// CommUtil.isSuspension decides from the open, current, buy-1 and sell-1 prices whether to
		// show "--" instead of a number.
		return CommUtil.isSuspension( getOpenPrice(), getCurrentPrice(),getBuyPrice1(),getSellPrice1())? "--":this.df
				.format(getCurrentPrice());
	}

	@Override
	public long getCurrentTotal() {

		if (dayIndex >= oneTrendDataList.size()) {
			return 0;
		}
		List<StockCompHistoryInt64Data> stockCompHistoryDatas = oneTrendDataList.get(dayIndex).getDataList();
		long totalPerMin = 0;
		if (index == 0) {
			totalPerMin = stockCompHistoryDatas.get(index).getTotalPerMin();
		} else {
			totalPerMin = stockCompHistoryDatas.get(index).getTotalPerMin();
		}
		return totalPerMin;
	}

	@Override
	public String getCurrentTotalStr() {

		return CommUtil.isSuspension( getOpenPrice(), getCurrentPrice(),getBuyPrice1(),getSellPrice1())? "--":getCurrentTotal()
				+ "";
	}

	/**
	 * 获取成交金额
	 */
	public float getDealAmount() {

		if (dayIndex >= oneTrendDataList.size()) {
			return 0;
		}

		// The point's avgPrice field carries the deal amount; updateAutoPushData fills it from the
		// push's total amount of money.
		return oneTrendDataList.get(dayIndex).getDataList().get(index).getAvgPrice();
	}

	/**
	 * 获取总成交金额最大值
	 */
	public float getTopDealAmount() {
		return getTopDealAmount(0, totalDataList.size()-1);
	}

	/**
	 * 获取总的成交金额在给定时段内的最大值
	 */
	public float getTopDealAmount(int start, int end) {
		// An out-of-range start falls back to 0 and an out-of-range end to the last point. Because
		// top starts at 0, a range holding only negative amounts returns 0.
		float top = 0;
		if (totalDataList != null && totalDataList.size() > 0) {

			if (start < 0 || start >= totalDataList.size()) {
				start = 0;
			}
			if (end < 0 || end >= totalDataList.size()) {
				end = totalDataList.size() - 1;
			}
			for (int i = start; i <= end; i++) {
				StockCompHistoryInt64Data stockCompHistoryInt64Data = totalDataList.get(i);
				float amount = stockCompHistoryInt64Data.getAvgPrice();
				if (amount > top) {
					top = amount;
				}
			}
		}

		return top;
	}

	/**
	 * 获取总的成交金额的最小值
	 */
	public float getBottomDealAmount() {
		return getBottomDealAmount(0, totalDataList.size()-1);
	}

	/**
	 * 获取总的成交金额在指定时间段内的最小值
	 */
	public float getBottomDealAmount(int start, int end) {
		// Unlike the maximum, bottom is seeded from the first point in the range, so negative
		// values are kept. An empty list returns 0.
		float bottom = 0;
		if (totalDataList != null && totalDataList.size() > 0) {

			if (start < 0 || start >= totalDataList.size()) {
				start = 0;
			}
			if (end < 0 || end >= totalDataList.size()) {
				end = totalDataList.size() - 1;
			}
			for (int i = start; i <= end; i++) {
				StockCompHistoryInt64Data stockCompHistoryInt64Data = totalDataList.get(i);
				float amount = stockCompHistoryInt64Data.getAvgPrice();
				if (i == start || amount < bottom) {
					bottom = amount;
				}
			}
		}

		return bottom;
	}

	public String getDealAmountStr() {

		return CommUtil.isSuspension( getOpenPrice(), getCurrentPrice(),getBuyPrice1(),getSellPrice1())?"--":df.format(getDealAmount());
	}


	/**
	 * 获取委买
	 */
	public long getBuyCount() {

		if (dayIndex >= oneTrendDataList.size()) {
			return 0 ;
		}

		return oneTrendDataList.get(dayIndex).getDataList().get(index).getBuyCount();
	}

	public String getBuyCountStr() {

		return df.format(getBuyCount());
	}

	/**
	 * 获取委卖
	 */
	public long getSellCount() {

		if (dayIndex >= oneTrendDataList.size()) {
			return 0 ;
		}

		return oneTrendDataList.get(dayIndex).getDataList().get(index).getSellCount();
	}

	public String getSellCountStr() {

		return df.format(getSellCount());
	}

	@Override
	public float getTopDealAmountDuringPointedTimes() {
		return getTopDealAmountDuringPointedTimes(0, totalDataList.size()-1);
	}

	/**
	 * 获取每分钟成交量的最小值
	 */
	@Override
	public float getBottomDealAmountDuringPointedTimes() {
		// Minimum of totalPerMin over all days, in hands. 0 when the list is
		// empty.
		float bottom = 0;
		// This reads each point's stored totalPerMin, whereas the maximum below derives volume
		// from cumulative totals.
		int end = totalDataList.size() - 1;
		for (int i = 0 ; i <= end ; i++) {
			StockCompHistoryInt64Data current = totalDataList.get(i);
			float tempCurrent = 0;
			if (current instanceof StockCompHistoryInt64Data) {
				StockCompHistoryInt64Data hisdata = current;
				tempCurrent = hisdata.getTotalPerMin();
			}
			if (i == 0) {
				bottom = tempCurrent;
			}

			if (bottom > tempCurrent) {
				bottom = tempCurrent;
			}
		}
		return bottom / getPerHandAmount();
	}
	/**
	 * 获取指定时段内每分钟成交量的最大值(手)
	 */
	@Override
	public float getTopDealAmountDuringPointedTimes(int start, int end) {
		// Per-minute volume is the difference of cumulative totals, and the first point of each day
		// uses its own total. The maximum is returned in hands.
		float top = 0;
		if (end >= totalDataList.size()) {
			end = totalDataList.size() - 1;
		}
		for (int i = start ; i <= end; i++) {
			 StockCompHistoryInt64Data last = null;
			 // A position that is a multiple of pointsPerDay starts a day, so its volume is its
			 // own cumulative total. Example with 241: i = 241 opens the second day, while i = 242
			 // uses total(242) − total(241).
			 if (i % pointsPerDay != 0) {
				 last = totalDataList.get(i-1);
			 }
			 StockCompHistoryInt64Data current = totalDataList.get(i);
			 float tempCurrent = 0;
			 if (current instanceof StockCompHistoryInt64Data) {
				 if (last == null){
					 tempCurrent = current.getTotal();
				 }else {
					 tempCurrent = current.getTotal() - last.getTotal();
				 }
			 }
			 if (top < tempCurrent) {
				 top = tempCurrent;
			 }
		}
		return (top / getPerHandAmount());
	}

	// 最高价
	@Override
	public float getMaxPrice() {

		// Takes the highest raw price across all days, including prices filled in by
		// initAveragePrice, and divides it by priceUnit. An empty list gives 0.
		float max = 0;
		if (totalDataList != null && totalDataList.size() > 0) {

			float maxValue = 0;
			for (int i = 0; i < totalDataList.size(); i++) {
				float newPrice = totalDataList.get(i).getNewPrice();
				if (i == 0) {
					maxValue = newPrice;
				} else {
					if (newPrice > maxValue) {
						maxValue = newPrice;
					}
				}
			}
			max = maxValue / priceUnit;
		}
		return max;
	}

	// 当天的最高价
	public float getCurrentMaxPrice() {
		float max = 0;
		if (dayIndex < oneTrendDataList.size()) {
			List<StockCompHistoryInt64Data> stockCompHistoryDatas = oneTrendDataList.get(dayIndex).getDataList();
			if (stockCompHistoryDatas != null && stockCompHistoryDatas.size() > 0) {
				float maxValue = 0;
				for (int i = 0; i < stockCompHistoryDatas.size(); i++) {
					float newPrice = stockCompHistoryDatas.get(i).getNewPrice();
					if (i == 0) {
						maxValue = newPrice;
					} else {
						if (newPrice > maxValue) {
							maxValue = newPrice;
						}
					}
				}
				max = maxValue / priceUnit;
			}
		}

		return max;
	}

	@Override
	public String getMaxPriceStr() {
		return df.format(getMaxPrice());
	}

	// 最低价
	@Override
	public float getMinPrice() {
		// Zero prices are skipped, and a zero first point seeds the minimum with preClosePrice,
		// which is held in raw units. Example: raw prices 0, 10500, 10200 with preClosePrice 10000
		// and priceUnit 1000 return 10.0, since neither later price is below the seed.
		float min = 0;
		for (int i = 0; i < totalDataList.size(); i++) {
			float newPrice = totalDataList.get(i).getNewPrice();
			if (i == 0) {
				min = newPrice == 0 ? preClosePrice : newPrice;
			} else {
				if (newPrice < min && newPrice != 0) {
					min = newPrice;
				}
			}
		}

		return min / priceUnit;

	}

	// 当天的最低价
	public float getCurrentMinPrice() {
		if (dayIndex >= oneTrendDataList.size()) {
			return 0;
		}
		List<StockCompHistoryInt64Data> stockCompHistoryDatas = oneTrendDataList.get(dayIndex).getDataList();

		// Unlike getMinPrice, this does not skip zero prices.
		float min = 0;
		for (int i = 0; i < stockCompHistoryDatas.size(); i++) {
			float newPrice = stockCompHistoryDatas.get(i).getNewPrice();
			if (i == 0) {
				min = newPrice;
			} else {
				if (newPrice < min) {
					min = newPrice;
				}
			}
		}
		return min / priceUnit;
	}

	@Override
	public String getMinPriceStr() {
		return df.format(getMinPrice());
	}

	@Override
	public String getUpdown(float preClosePrice) {

		return CommUtil.isSuspension( getOpenPrice(), getCurrentPrice(),getBuyPrice1(),getSellPrice1())?"--":QuoteSimpleInitPacket.DECIMALFORMAT_2.format(getCurrentPrice() -
				preClosePrice);
	}

	@Override
	public String getUpdownPercent(float preClosePrice) {

		// The percentage is taken against the preClosePrice argument: a current price of 10.5
		// against 10.0 gives 0.5 * 100 / 10 = 5.
		return CommUtil.isSuspension( getOpenPrice(), getCurrentPrice(),getBuyPrice1(),getSellPrice1())?"--":QuoteSimpleInitPacket.DECIMALFORMAT_2.format((getCurrentPrice() -
				preClosePrice) * 100 / preClosePrice);
	}

	@Override
	public float getCurrentAveragePrice() {
		float averagePrice = 0;

		try {
			averagePrice = averagePriceList.get(dayIndex).get(index);
		} catch (Exception e) {
		}

		return averagePrice;

	}

	/**
	 * Sets pointsPerDay (default 241), which maps flat positions to days in
	 * getCurrentTotalAveragePrice, the volume maximum and updateAutoPushData.
	 */
	public void setTotal(int total) {
		this.pointsPerDay = total;
	}

	/**
	 * This also moves dayIndex to the day of the flat position, which changes what every other
	 * day-based getter reads. Example with 241 points per day: index_total 250 gives day 1, point
	 * 9. A missing entry returns 0.
	 */
	public float getCurrentTotalAveragePrice(int index_total) {
		this.dayIndex = index_total / pointsPerDay;
		int pointIndex = index_total - pointsPerDay * dayIndex;

		float averagePrice = 0;

		try {
			averagePrice = averagePriceList.get(dayIndex).get(pointIndex);
		} catch (Exception e) {
		}

		return averagePrice;
	}

	@Override
	public String getCurrentAveragePriceStr() {
		return df.format(getCurrentAveragePrice());
	}

	@Override
	public String getFocusTime() {
		// timeArray holds start/end pairs. The loop subtracts each segment's length until index
		// falls inside a segment, then offsets from that segment's start. Example with pairs
		// (100,200),(300,400): index 130 passes the first 100 and gives timeToStr(300 + 30). An
		// index equal to a running total maps to the end of the earlier segment, so index 100
		// gives 200.
		if (timeArray == null) {
			return "00:00";
		}
		int start = 0;
		int end = 0;
		int dayTotal = 0;
		for (int i = 0; i < timeArray.length / 2; i++) {
			start = timeArray[i * 2];
			end = timeArray[i * 2 + 1];
			if (dayTotal + end - start >= index && index >= dayTotal) {
				return CommUtil.timeToStr(index - dayTotal + start);
			}
			dayTotal += end - start;
		}
		return "00:00";

	}



	/**
	 * 返回当前分时点对应的成交量(手)
	 */
	@Override
	public long getCurrentTotal2() {
		// This is integer division, so the volume is in whole hands and any remainder is dropped.
		return getCurrentTotal() / getPerHandAmount();

	}

	@Override
	public String getCurrentTotal2Str() {
		return CommUtil.isSuspension( getOpenPrice(), getCurrentPrice(),getBuyPrice1(),getSellPrice1())?"--":getCurrentTotal2() + "";
	}



	@Override
	public void updateAutoPushData(QuoteRtdAutoPacket rtdAutoPacket){

		// Compares the flat position of the last stored point with the push's position
		// pointsPerDay * lastDay + getMinute(). An older push is dropped, an equal one replaces
		// the last point, and a newer one is appended. Example with 241 points per day, two days
		// and 300 points (last position 299): minute 57 maps to 298 and is ignored, 58 maps to 299
		// and replaces, 59 maps to 300 and appends.
		if (totalDataList == null) {
			return ;
		}


		int dataIndex = oneTrendDataList.size() - 1;

		if (getTotalDataSize() - 1 > pointsPerDay * (dataIndex) + rtdAutoPacket.getMinute()) {
			return ;
		}
		StockCompHistoryInt64Data removed = null;
		//如果最后一个分时点与推送的分钟重叠,则执行如下代码
		if (getTotalDataSize() - 1 == pointsPerDay * (dataIndex) + rtdAutoPacket.getMinute()) {
			//总分时数据,弹出最后一个数据,并且一天的分时数据,也弹出最后一个数据
			removed = totalDataList.remove(getTotalDataSize()-1);
			// dayIndex is moved to the last day so that getDataSize() below measures that day's
			// list.
			dayIndex = dataIndex;
			oneTrendDataList.get(dayIndex).getDataList().remove(getDataSize()-1);
		}
			//弹出完毕,开始添加数据
			StockCompHistoryInt64Data last = totalDataList.isEmpty() ? null : totalDataList.get(totalDataList.size() - 1);

			StockCompHistoryInt64Data data = new StockCompHistoryInt64Data();

			int index3 = oneTrendDataList.size() -1;
			// The pushed price is multiplied by priceUnit so it is held in the same raw units as
			// the stored points.
			data.setNewPrice(rtdAutoPacket.getNewPrice() * priceUnit);
			data.setTotal(rtdAutoPacket.getTotalDealAmount());//总量
			// A flat size that is a multiple of pointsPerDay means the new point opens a day, so
			// its per-minute volume is the whole cumulative total; otherwise it is the rise over
			// the previous point.
			if (totalDataList.size() % pointsPerDay == 0) {
				data.setTotalPerMin(rtdAutoPacket.getTotalDealAmount());//该单位分钟的交易量
			} else {
				data.setTotalPerMin(rtdAutoPacket.getTotalDealAmount() - last.getTotal());//该单位分钟的交易量
			}
			// The time continues from the previous point, or reuses the replaced point's time when
			// the list became empty.
			data.setTime(last != null ? last.getTime() + 1 : removed.getTime());
			data.setDate(oneTrendDataList.get(index3).getM_lDate());
			data.setBuyCount(rtdAutoPacket.getEntrustBuy());//委买
			data.setSellCount(rtdAutoPacket.getEntrustSell());//委卖
			data.setAvgPrice(rtdAutoPacket.getTotalAmountOfMoney());
			totalDataList.add(data);
			oneTrendDataList.get(index3).getDataList().add(data);

			initAveragePrice();

	}

	public StockCompHistoryInt64Data getCurrentCompHistoryInt64Data() {
		if (dayIndex < oneTrendDataList.size()) {
			List<StockCompHistoryInt64Data> stockCompHistoryDatas = oneTrendDataList.get(dayIndex).getDataList();
			if (stockCompHistoryDatas.size() < index + 1) {
				return null;
			}
			return stockCompHistoryDatas.get(index);
		}
		return null;
	}

	public List<Float> getCurrentAvgList(){
		return dayIndex < averagePriceList.size() ? averagePriceList.get(dayIndex) : null;
	}

	public void setPreClosePrice(float preClosePrice) {
		// The price is stored in raw units using priceUnit as it is when this is called, so call
		// it after the price unit is set.
		this.preClosePrice = (long)(priceUnit*preClosePrice);
	}
	/**
	 * 获取当前指针指向的一天的分钟数据
	 */
	public OneTrendDataInt64 getCurrentOneTrendData(){
		return dayIndex < oneTrendDataList.size() ? oneTrendDataList.get(dayIndex) : null;
	}

	public int getCountDay() {
		return oneTrendDataList != null ?oneTrendDataList.size():0;
	}
}
