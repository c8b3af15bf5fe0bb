/*
 * Builds the fixed-size request for one code's historical intraday trend on a given date. The
 * request holds 8 bytes of code info followed by four bytes of the date, in a 16-byte buffer.
 */
package com.wellebex.armo.quote.trend;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.IQuoteRequest;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
* 分时历史走势请求
*
*/
public class ReqHisTrend implements IQuoteRequest{
    public static final int LENGTH = 8 + 4+2+2;//16

	private CodeInfo codeInfo;

	private long date=0;



	public ReqHisTrend(){

	}

	public ReqHisTrend(CodeInfo info,int date){
		codeInfo=info;
		this.date=date;
	}

	public CodeInfo getCodeInfo() {
		return codeInfo;
	}

	public void setCodeInfo(CodeInfo codeInfo) {
		this.codeInfo = codeInfo;
	}

	public long getM_ldate() {
		return date;
	}

	public void setM_ldate(long date) {
		this.date = date;
	}



	@Override
	public int getLength() {
		return LENGTH;
	}

	@Override
	public byte[] toByteArray() {
		byte[] buffer=new byte[getLength()];
		// codeInfo must be set first; a null code throws here. The last four bytes of the buffer
		// stay zero.
		System.arraycopy(codeInfo.toByteArray(), 0, buffer, 0, 8);
		// Only the first four of the eight bytes returned by longToByteArray are copied into the
		// date field.
		System.arraycopy(ByteArrayUtil.longToByteArray(date), 0, buffer, 8, 4);
	
		return buffer;
	}



	@Override
	public void check() throws Exception {

	}



}
