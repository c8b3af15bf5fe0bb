/*
 * Builds a k-line search request: the no-argument constructor registers one ReqDaySearch as the
 * request body, and the date, period and code setters write into it before sending. The byte
 * constructor only unpacks a reply and creates no ReqDaySearch, so the setters belong to request
 * packets.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.kline.ReqDaySearch;

/**
 * 查询k线数据的报文对象
 *
 */
public class QuoteSearchKLinePacket extends QuoteKlinePacket {

	// 功能号
	public static final int FUNCTION_ID = 5007;
	
	private ReqDaySearch reqDaySearch;

	/**
	 * 构造函数
	 */
	public QuoteSearchKLinePacket() {
		super(109, FUNCTION_ID, FUNCTION_ID);
		reqDaySearch = new ReqDaySearch();
		addReqData(reqDaySearch);
	}
	
	/**
	 * 根据字节组构造报文实例
	 */
	public QuoteSearchKLinePacket(byte[] buff) {
		super(buff);
		setFunctionId(FUNCTION_ID);
		unpack(buff);
	}
	
	/**
	 * 设置开始时间
	 */
	public void setStartDate(int startDate){
		reqDaySearch.setStartDate(startDate);
	}
	
	/**
	 * 设置结束时间
	 */
	public void setEndDate(int endDate){
		reqDaySearch.setEndDate(endDate);
	}

	/**
	 * 设置K线数据周期
	 * @param  period k线的周期的值
	 */
	@Override
	public void setReqPeriod(short period) {
		reqDaySearch.setPeriod(period);
	}
	
	/**
	 * 设置证券代码信息
	 * @param codeInfo 代申请数据的证券
	 */
	@Override
	public void setReqCodeInfo(CodeInfo codeInfo) {
		reqDaySearch.setCodeInfo(codeInfo);
	}
}
