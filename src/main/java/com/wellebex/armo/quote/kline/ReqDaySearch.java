/*
 * Serializes an 18-byte search request: 8 bytes of code information, a 2-byte period, then 4-byte
 * start and end dates.
 */
package com.wellebex.armo.quote.kline;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.IQuoteRequest;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

public class ReqDaySearch implements IQuoteRequest {

	private CodeInfo                codeInfo;
	private short					period;			//请求的周期，由REQ_DAY_PERIOD_ 指定
	private int						startDate;
	private int 					endDate;

	public void check(){
		if(codeInfo == null){
			throw new NullPointerException("CodeInfo not initialized");
		}
	}

    public static final int LENGTH = 18;

	@Override
	public int getLength() {
    	return LENGTH;
	}

	@Override
	public byte[] toByteArray(){
		byte[] data = new byte[LENGTH];
		int pos = 0;
		// The position advances by 8, 2 and 4, placing period at byte 8, startDate at 10 and
		// endDate at 14, and ending exactly at 18.
		System.arraycopy(codeInfo.toByteArray(),0,data,pos,8);
		pos += 8;
		System.arraycopy(ByteArrayUtil.shortToByteArray(period), 0, data, pos, 2);
		pos += 2;
		System.arraycopy(ByteArrayUtil.intToByteArray(startDate), 0, data, pos, 4);
		pos += 4;
		System.arraycopy(ByteArrayUtil.intToByteArray(endDate), 0, data, pos, 4);
		return data;
	}

	public CodeInfo getCodeInfo() {
		return codeInfo;
	}

	public void setCodeInfo(CodeInfo codeInfo) {
		this.codeInfo = codeInfo;
	}

	public short getPeriod() {
		return period;
	}

	public void setPeriod(short period) {
		this.period = period;
	}

	public int getStartDate() {
		return startDate;
	}

	public void setStartDate(int startDate) {
		this.startDate = startDate;
	}

	public int getEndDate() {
		return endDate;
	}

	public void setEndDate(int endDate) {
		this.endDate = endDate;
	}

}
