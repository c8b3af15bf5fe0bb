/*
 * Holds one trading session as an open time and a close time, encoded as two shorts in a fixed
 * 4-byte record. The byte constructor and toBytes use the same order, and SecuType steps through
 * its session list 4 bytes at a time.
 */
package com.wellebex.armo.quote.initdata;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.io.Serializable;

public class SecuTypeTime implements Serializable{

	/** 小类交易时间长度 */
	public static final int LENGTH = 4;

	/** 小类交易开始时间 */
	private short openTime;

	/** 小类交易结束时间 */
	private short closeTime;
	
  public SecuTypeTime(short openTime, short closeTime){
    this.openTime = openTime;
    this.closeTime = closeTime;
  }

	public SecuTypeTime(byte[] b) {
		this(b, 0);
	}

	/**
	 * Reads the open time at offset and the close time at offset + 2, so the caller must leave 4
	 * bytes available.
	 */
	public SecuTypeTime(byte[] b, int offset) {
		this.openTime = ByteArrayUtil.byteArrayToShort(b, offset);
		this.closeTime = ByteArrayUtil.byteArrayToShort(b, offset + 2);
	}

	public byte[] toBytes(){
		byte[] ns = new byte[getLength()];
		System.arraycopy(ByteArrayUtil.shortToByteArray(openTime), 0, ns, 0, 2);
		System.arraycopy(ByteArrayUtil.shortToByteArray(closeTime), 0, ns, 2, 2);
		return ns;
	}

	public short getOpenTime() {
		return openTime;
	}

	public void setOpenTime(short openTime) {
		this.openTime = openTime;
	}

	public short getCloseTime() {
		return closeTime;
	}

	public void setCloseTime(short closeTime) {
		this.closeTime = closeTime;
	}

	public int getLength() {
		return LENGTH;
	}
}
