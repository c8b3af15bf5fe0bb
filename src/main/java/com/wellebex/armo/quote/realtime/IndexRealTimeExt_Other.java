/*
 * Reads a 32-byte block made of three 8-byte text codes followed by two 4-byte unsigned counts: 8
 * × 3 + 4 + 4 = 32.
 */
package com.wellebex.armo.quote.realtime;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

public class IndexRealTimeExt_Other{
	
	public static final int LENGTH = 32;
	
	private String riseCode;
	private String fallCode;
	private String classifiedCode;
	private long rise;
	private long fall;
	
	public IndexRealTimeExt_Other(byte[] result) throws Exception {
		this(result, 0);
	}
	
	public IndexRealTimeExt_Other(byte[] result, int offset) throws Exception {
		// Each code decodes 8 bytes with the platform default charset and no trimming, so any
		// padding bytes stay in the string. The call throws IndexOutOfBoundsException if fewer
		// than 8 bytes remain.
		this.riseCode = new String(result, offset, 8);
		offset += 8;
		this.fallCode = new String(result, offset, 8);
		offset += 8;
		this.classifiedCode = new String(result, offset, 8);
		offset += 8;
		this.rise = ByteArrayTool.byteArrayToInt_unsigned(result, offset);
		offset += 4;
		this.fall = ByteArrayTool.byteArrayToInt_unsigned(result, offset);
	}
	
	public int getLength(){
		return LENGTH;
	}
	
	public String getRiseCode() {
		return riseCode;
	}
	public String getFallCode() {
		return fallCode;
	}
	public String getClassifiedCode() {
		return classifiedCode;
	}
	public long getRise() {
		return rise;
	}
	public long getFall() {
		return fall;
	}

	/**
	 * The int parameter is widened into the long field.
	 */
	public void setFall(int fall) {
		this.fall = fall;
	}


}
