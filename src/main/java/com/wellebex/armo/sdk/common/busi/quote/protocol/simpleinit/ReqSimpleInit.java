/*
 * Builds the simple init request body: a 2-byte charset, a 2-byte count of market types, then each
 * added market type as 2 bytes in insertion order, duplicates included.
 */
package com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit;

import com.wellebex.armo.quote.IQuoteRequest;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;
import java.util.List;

public class ReqSimpleInit implements IQuoteRequest {
	/**
	 * Stays 0 when setCharset is never called.
	 */
	private short  charset = 0;
	List<Short> marketTypes = null;
	
	public ReqSimpleInit(){
		marketTypes = new ArrayList<Short>();
	}
	
	public void addMarketType(short marketType) {
		marketTypes.add(marketType);
	}

	public void check() throws Exception {
		
	}

	
	public int getLength() {
		// Matches the layout written by toByteArray; with three market types it is 2 + 2 + 3*2 =
		// 10 bytes.
		return 2 + 2 + marketTypes.size() * 2;
	}
	
	public void setCharset(short charset) {
		this.charset = charset;
	}

	public byte[] toByteArray() {

		byte[] bs = new byte[getLength()];
		
		byte[] temp;
		
		int pos = 0;
		
		temp = ByteArrayUtil.shortToByteArray(charset);
		System.arraycopy(temp, 0, bs, pos, 2);
		pos += 2;
		temp = ByteArrayUtil.shortToByteArray((short)marketTypes.size());
		System.arraycopy(temp, 0, bs, pos, 2);
		pos += 2;
		
		for(int i = 0; i < marketTypes.size(); i++) {
			temp = ByteArrayUtil.shortToByteArray(marketTypes.get(i));
			System.arraycopy(temp, 0, bs, pos, 2);
			pos += 2;
		}
		
		return bs;
	}
	
	
}
