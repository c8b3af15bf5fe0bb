/*
 * Builds the four-byte request body for the simplified A/H comparison query, holding a start
 * position and a number of records.
 */
package com.wellebex.armo.quote.ahcompare;

import com.wellebex.armo.quote.IQuoteRequest;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 简洁版AH股对比请求
 * 主要元素说明
 * 
 * 名称	类型	单位	精度	说明
 * 起始点	Int16(2)			
 * 个数	Int16(2)	
 *
 */
public class ReqSimpleAH implements IQuoteRequest {

	public static final int LENGTH = 4;
	
	private short begin;
	
	private short count;
	
	public short getBegin() {
		return begin;
	}

	public void setBegin(short begin) {
		this.begin = begin;
	}

	public short getCount() {
		return count;
	}

	public void setCount(short count) {
		this.count = count;
	}

	@Override
	public void check() throws Exception {

	}

	@Override
	public int getLength() {
		return LENGTH;
	}

	@Override
	public byte[] toByteArray() {
		byte[] b = new byte[LENGTH];
		// begin fills bytes 0-1 and count fills bytes 2-3, each in the byte order that
		// ByteArrayUtil.shortToByteArray produces.
		System.arraycopy(ByteArrayUtil.shortToByteArray(begin), 0, b, 0, 2);
		System.arraycopy(ByteArrayUtil.shortToByteArray(count), 0, b, 2, 2);
		return b;
	}
}
