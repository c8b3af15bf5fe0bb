/*
 * Encodes a fixed 16-byte request for deal detail records. An 8-byte code is followed by min,
 * count, direction and reserved, each written as two bytes low byte first.
 */
package com.wellebex.armo.sdk.common.busi.quote.fields;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.IQuoteRequest;

/**
 * 成交明细的请求字段
 */
public class ReqDealDetail implements IQuoteRequest{
	
	/**
	 * 协议总长度
	 */
	public final static int LENGTH = 16;
	
	/**
	 * 协议元素数据
	 */
	private CodeInfo codeInfo;
	
	private short min;
	
	private short count;
	
	private short direction;
	
	private short reserved;
	
	public CodeInfo getCodeInfo() {
		return codeInfo;
	}

	public void setCodeInfo(CodeInfo codeInfo) {
		this.codeInfo = codeInfo;
	}

	public void setMin(short min) {
		this.min = min;
	}

	public void setCount(short count) {
		this.count = count;
	}

	public void setDirection(short direction) {
		this.direction = direction;
	}

	public void setReserved(short reserved) {
		this.reserved = reserved;
	}
	
	/* (non-Javadoc)
	 * @see com.wellebex.armo.quote.IQuoteRequest#toByteArray()
	 */
	@Override
	public byte[] toByteArray() {
		// A null codeInfo leaves bytes 0 to 7 as zero. Unlike ReqCurrDayTick, bytes 10 to 13 carry
		// count and then direction, with no offset field.
		byte[] dest = new byte[LENGTH];
		if(codeInfo != null){
			byte[] codeBytes = codeInfo.toByteArray(); 
			System.arraycopy(codeBytes, 0, dest, 0, 8);
		}
		
		dest[8] = (byte)(0xff & min);
		dest[9] = (byte)((0xff00 & min)>>8);
		dest[10] = (byte)(0xff & count);
		dest[11] = (byte)((0xff00 & count)>>8);
		// The masks keep the two's-complement bits, so a direction of -1 is written as 0xFF, 0xFF.
		dest[12] = (byte)(0xff & direction);
		dest[13] = (byte)((0xff00 & direction)>>8);
		dest[14] = (byte)(0xff & reserved);
		dest[15] = (byte)((0xff00 & reserved)>>8);
		
		return dest;
	}

	/* (non-Javadoc)
	 * @see com.wellebex.armo.quote.IQuoteRequest#getLength()
	 */
	@Override
	public int getLength() {
		return LENGTH;
	}

	/* (non-Javadoc)
	 * @see com.wellebex.armo.quote.IQuoteRequest#check()
	 */
	@Override
	public void check() throws Exception {
		
	}
	

}
