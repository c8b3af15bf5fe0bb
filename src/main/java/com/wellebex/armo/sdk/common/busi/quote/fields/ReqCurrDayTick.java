/*
 * Encodes a fixed 16-byte request for the current day's tick records. The first 8 bytes hold the
 * code, followed by min, offset, count and reserved, each written as two bytes low byte first.
 */
package com.wellebex.armo.sdk.common.busi.quote.fields;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.IQuoteRequest;

/**
 * 当日分笔成交的请求字段
 */
public class ReqCurrDayTick implements IQuoteRequest{
	
	/**
	 * 协议总长度
	 */
	public final static int LENGTH = 16;
	
	/**
	 * 协议元素数据
	 */
	private CodeInfo codeInfo;
	
	private short min;
	
	/**
	 * 起始偏移位置
	 */
	private short offset;
	
	private short count;
	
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

	/**
	 * 设置起始位置偏移
	 * 
	 * @param offset 起始偏移
	 */
	public void setOffset(short offset) {
		this.offset = offset;
	}

	/**
	 * 设置总共分笔总数
	 * 
	 * @param count 分笔总数
	 */
	public void setCount(short count) {
		this.count = count;
	}

	/**
	 * 设置保留字段
	 * 
	 * @param reserved 保留字段
	 */
	public void setReserved(short reserved) {
		this.reserved = reserved;
	}
	
	/* (non-Javadoc)
	 * @see com.wellebex.armo.quote.IQuoteRequest#toByteArray()
	 */
	@Override
	public byte[] toByteArray() {
		// With a null codeInfo, the first 8 bytes stay zero. Otherwise the code's own byte form
		// must be at least 8 bytes long for the copy to succeed.
		byte[] dest = new byte[LENGTH];
		if(codeInfo != null){
			byte[] codeBytes = codeInfo.toByteArray(); 
			System.arraycopy(codeBytes, 0, dest, 0, 8);
		}
		
		// Each short is written low byte first. An offset of 300 (0x012C), for example, becomes
		// 0x2C followed by 0x01.
		dest[8] = (byte)(0xff & min);
		dest[9] = (byte)((0xff00 & min)>>8);
		dest[10] = (byte)(0xff & offset);
		dest[11] = (byte)((0xff00 & offset)>>8);
		dest[12] = (byte)(0xff & count);
		dest[13] = (byte)((0xff00 & count)>>8);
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
