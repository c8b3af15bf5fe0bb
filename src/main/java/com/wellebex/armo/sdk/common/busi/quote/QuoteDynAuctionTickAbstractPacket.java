/*
 * Base packet for dynamic auction ticks. It decodes an AnsDynAuctionTick reply into
 * mDynAuctionTickList, setIndex chooses the current tick, and getters expose that tick's date,
 * time and price. setAnsCodeInfo swaps in the code's number format and price unit. The protected
 * constructor lets subclasses pass their own packet type and function ids.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.tick.AnsDynAuctionTick;
import com.wellebex.armo.quote.tick.DynAuctionTick;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class QuoteDynAuctionTickAbstractPacket extends QuotePacket implements
		QuoteDynAuctionTickInterface {

	/**
	 * 功能号
	 */
	public static final int FUNCTION_ID = 538;

	/**
	 * 数值显示的精度，以后需要在unit基础上除的都要考虑dec 原值=unit/10^dec
	 */
	protected DecimalFormat df = QuoteSimpleInitPacket.DECIMALFORMAT_2;

	/**
	 * 存放解析出的数据
	 */
	protected List<DynAuctionTick> mDynAuctionTickList = new ArrayList();

	protected DynAuctionTick mDynAuctionTick;

	public QuoteDynAuctionTickAbstractPacket() {
		super(109, FUNCTION_ID, FUNCTION_ID);
	}

	protected QuoteDynAuctionTickAbstractPacket(int packetType, int functionId,
			int functionType) {
		super(packetType, functionId, functionType);
	}

	public QuoteDynAuctionTickAbstractPacket(byte[] data) {
		super(data);
		this.setFunctionId(FUNCTION_ID);
		this.unpack(data);
	}

	/**
	 * 解析返回数据
	 */
	public boolean unpack(byte[] body) {
		boolean result;
		try {
			mResponseData = new AnsDynAuctionTick(body);
			// The decoded list replaces the previous one, and initPriceUnit runs only after
			// decoding succeeded.
			mDynAuctionTickList = ((AnsDynAuctionTick) mResponseData).getData();

			initPriceUnit();
			result = true;
		} catch (Exception e) {
			result = false;
			setErrorInfo("成交明细报文解包失败！");
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 添加单个请求代码
	 * 
	 * @param code
	 *            CodeInfo
	 */
	public void setReqCodeInfo(CodeInfo code) {
		if (code != null) {
			// The CodeInfo itself is added as request data; a null code is skipped.
			addReqData(code);
			setReqInfo(code);
		}
	}

	/**
	 * 返回从服务器端得到的分笔数量
	 */
	public int getDataSize() {
		return mDynAuctionTickList.size();
	}

	/**
	 * 内部使用，控制下标指向
	 */
	public void setIndex(int index) {
		// Valid only from 0 to getDataSize()-1. The date, time and price getters hit a null cursor
		// until this has run.
		mDynAuctionTick = mDynAuctionTickList.get(index);
	}

	/**
	 * 设置标的信息,解析此标的是需要先取此码表，以便获得价格的除数(将服务器返回的数值转换为前台显示的用户数值)
	 * 
	 * @param info
	 * @return
	 */
	public boolean setAnsCodeInfo(CodeInfo info) {
		if (info != null) {
			this.df = QuoteSimpleInitPacket.getDecimalFormat(info);

			initPriceUnit(info);
			return true;
		}
		return false;
	}

	/**
	 * 返回当前指向的日期
	 * 
	 * @return
	 */
	public long getDate() {
		return mDynAuctionTick.getDate();
	}

	/**
	 * 返回当前指向的时间
	 */
	public long getTime() {
		return mDynAuctionTick.getTime();
	}

	/**
	 * 成交价格，已经除过unit单位，单位类型：元
	 */
	public float getPrice() {
		// If priceUnit is 100, a raw 1050 becomes 10.5.
		return mDynAuctionTick.getPrice() / priceUnit;
	}

}
