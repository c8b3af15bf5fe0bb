package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.sdk.common.util.CommUtil;

/**
 * 请求/应答报文：走势综合图 <br>
 * 
 */
public abstract class QuoteTrendAbstractPacket extends QuoteRealTimePacket {

	public QuoteTrendAbstractPacket(int packet,int func, int reqType){
		super(packet, func, reqType);
	}
	
	public QuoteTrendAbstractPacket(byte[] data) {
		super(data);
	}
	
	/**
	 * 根据当前下标返回时间
	 * @return
	 */
	public String getFocusTime()
	{
		// Uses the inherited current index.
		return getFocusTime(index);
	}
	
	/**
	 * 根据pos返回时间
	 * @param pos
	 * @return
	 */
	public String getFocusTime(int pos) {
		int time = getFocusTimeInt(pos);
		// 0 is the not-found value and prints as "00:00".
		return time == 0 ? "00:00" : CommUtil.timeToStr(time);
	}
	
	/**
	 * 根据pos返回时间
	 * @param pos
	 * @return 返回分钟
	 */
	public int getFocusTimeInt(int pos)
	{
		// timeArray holds start/end minute pairs. pos counts minutes across all segments joined
		// together. Example with {570,690,780,900}: pos 0..120 gives 570..690, pos 121 gives 781.
		// A null array, or a pos outside every segment, returns 0.
		int num = 0;
		int time = 0;
		if(timeArray == null)
		{
			return time;
		}
		
		int length = timeArray.length/2;
		for (int i = 0; i < length; i++) {
			short startTime = timeArray[i * 2];
			short endTime = timeArray[i * 2 + 1];
			// The end is inclusive, so a boundary pos is resolved by the earlier segment.
			if (num <= pos && pos <= (endTime - startTime) + num) {
				time = pos - num + startTime;
				return time;
			}
			num += (endTime - startTime);
		}
		
		return time;
	}

	/**
	 * 根据小时、分钟偏移和当前下标的时间返回时间
	 * @param hour int 小时
	 * @param minute int 分钟
	 * @return
	 */
	public String getFocusTime(int hour, int minute) {
		if(timeArray == null)
		{
			return "00:00";
		}
		// Shifts the focus minute by 480 minus the given hour and minute. Example: focus 600, hour
		// 9, minute 30 gives 480 - 570 + 600 = 510.
		return CommUtil.timeToStr(480-(hour * 60 + minute) + getFocusTimeInt(index));
	}
	
	/**
	 * 现价
	 * @return
	 */
	public abstract float getCurrentPrice();
	
	
	/**
	 * 按decimalFormat转换的现价
	 * @return
	 */
	public abstract String getCurrentPriceStr();
	
	/**
	 * 均价
	 * @return
	 */
	public abstract float getCurrentAveragePrice();
	
	
	/**
	 * 按decimalFormat转换的均价
	 * @return
	 */
	public abstract String getCurrentAveragePriceStr();
	
	
	/**
	 * 当前分时最大值
	 * @return
	 */
	public abstract float getMaxPrice();
	
	
	/**
	 * 按decimalFormat转换的当前分时最大值
	 * @return
	 */
	public abstract String getMaxPriceStr();
	
	
	/**
	 * 当前分时最小值
	 * @return
	 */
	public abstract float getMinPrice();
	
	
	/**
	 * 按decimalFormat转换的当前分时最小值
	 * @return
	 */
	public abstract String getMinPriceStr();
	
	/**
	 * 现手
	 * @return
	 */
	public abstract long getCurrentTotal();
	
	
	
	/**
	 * 按decimalFormat转换的现手
	 * @return
	 */
	public abstract String getCurrentTotalStr();
	
	/**
	 * 总手
	 * @return
	 */
	public abstract long getCurrentTotal2();
	
	/**
	 * 按decimalFormat转换的总手
	 * @return
	 */
	public abstract String getCurrentTotal2Str();	
	
	/**
	 * 对于现货走势图而言代表顶量，对于期货的走势图代表持仓量。
	 * @return
	 */
	public abstract float getTopDealAmountDuringPointedTimes();

	
	/**
	 * 对于现货走势图而言代表底量，对于期货的走势图代表投资金额。
	 * @return
	 */
	public abstract float getBottomDealAmountDuringPointedTimes();
	
	/**
	 * 用推送的数据更新持仓量和投资金额
	 * @param packet
	 */
	public abstract void updateAutoPushData(QuoteRtdAutoPacket packet);
	
	/**
	 * 对 index - fromIndex 到index 之间的 持仓量 或者顶量 最大的求和
	 * @param index
	 * @param fromIndex
	 * @return
	 */
	public abstract float getTopDealAmountDuringPointedTimes( int index, int fromIndex);
	
}
