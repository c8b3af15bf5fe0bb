/*
 * Attaches a ReqDynAuctionTick body that the setters fill with code, count and offset. Its unpack
 * does not set the price unit, leaving that to setAnsCodeInfo.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.tick.AnsDynAuctionTick;
import com.wellebex.armo.quote.tick.ReqDynAuctionTick;

public class QuoteDynAuctionTickPacket extends QuoteDynAuctionTickAbstractPacket {

	/**
	 * 功能号
	 */
	public static final int FUNCTION_ID = 538;

	/**
	 * Null on packets built from bytes, so the setters work only after the no-argument
	 * constructor.
	 */
	private ReqDynAuctionTick reqDynAuctionTick;

	/**
	 * 构造函数 指定数据包的功能类型，请求的功能号
	 */
	public QuoteDynAuctionTickPacket() {
		super(109, FUNCTION_ID, FUNCTION_ID);

		reqDynAuctionTick = new ReqDynAuctionTick();
		addReqData(reqDynAuctionTick);
	}

	public QuoteDynAuctionTickPacket(byte[] data) {
		// The parent constructor already calls this class's unpack, so decoding runs twice and the
		// second result replaces the first.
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
			mDynAuctionTickList = ((AnsDynAuctionTick) mResponseData).getData();

			result = true;
		} catch (Exception e) {
			result = false;
			setErrorInfo("动态竞价报文解包失败！");
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 设置请求的代码
	 * 
	 * @param codeInfo
	 */
	public void setReqCodeInfo(CodeInfo codeInfo) {
		// The code goes into the request body instead of being added as separate request data, as
		// the parent does.
		reqDynAuctionTick.setCodeInfo(codeInfo);
	}

	/**
	 * 请求参数-分笔数量
	 * 
	 * @param count
	 */
	public void setReqCount(short count) {
		reqDynAuctionTick.setCount(count);
	}

	/**
	 * 动态竞价偏移量 如：-1取前一天数据
	 * 
	 * @param offsetTick
	 *            short
	 */
	public void setReqOffset(short offsetTick) {
		reqDynAuctionTick.setOffsetTick(offsetTick);
	}

}
