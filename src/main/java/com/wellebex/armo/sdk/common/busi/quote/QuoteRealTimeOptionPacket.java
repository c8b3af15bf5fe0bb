/*
 * Parses an option real-time extension response: unpack decodes the body into an AnsRealTimeExtend
 * answer, takes its record list and initialises price units, and reports a failure as false with
 * an error message. The byte-array constructor sets this class's function id and parses
 * immediately; everything beyond parsing is inherited.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.realtime.AnsRealTime;
import com.wellebex.armo.quote.realtime.AnsRealTimeExtend;

/**
 * 期权实时行情扩展响应数据处理包
 *
 */
public class QuoteRealTimeOptionPacket extends QuoteRealTimePacket {
	public final static int FUNCTION_ID = 565;

	/**
	 * 构造函数。
	 */
	public QuoteRealTimeOptionPacket() {
		super(109, FUNCTION_ID, FUNCTION_ID);
	}

	/**
	 * 构造函数。<br>
	 * 用服务器返回的byte[]数据来构造
	 * 
	 * @param bytContent
	 *            byte[]对象，交易所返回对byte[]中的包体
	 */
	public QuoteRealTimeOptionPacket(byte[] bytContent) {
		super(bytContent);
		this.setFunctionId(FUNCTION_ID);
		this.unpack(bytContent);
	}

	/**
	 * 工具方法，将传入的参数解析为股票扩展数据类的对象
	 * @param content -- byte[]形式的数据
	 * @return true 操作成功，false 操作失败
	 */
	public boolean unpack(byte[] content) {
		boolean result;
		try {
			mResponseData = new AnsRealTimeExtend(content);
			mRealTimeDataList = ((AnsRealTime) mResponseData).getRealTimeData();
			initPriceUnit();
			result = true;
		} catch (Exception ex) {
			this.setErrorInfo("实时数据报文解包失败！");
			ex.printStackTrace();
			result = false;
		}
		return result;
	}
}
