/*
 * Decodes one price level from a byte array: the price is read at the given offset and the count
 * four bytes later, through two different byte-array helpers. LENGTH and getLength report 12 as
 * the record size.
 */
package com.wellebex.armo.sdk.common.busi.quote.utils;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 档位的信息结构（用于分析处理）
 * 
 */
public class StockLevelInfo {
	private long price;		//价格 
	private long count;		//数量 
	/**
	 * 最大长度
	 */
	public static final int LENGTH = 12;

	public StockLevelInfo(byte[] levelData){
		this(levelData,0);
	}
	public StockLevelInfo(byte[] data, int offset){
		price = ByteArrayUtil.byteArrayToLong(data, offset);
		count = ByteArrayTool.byteArrayToLong(data, offset + 4);
	}
	/**
	 * 获得最大字节数
	 * 
	 * @return最大字节数
	 */
	public static int getLength() {
		return LENGTH;
	}
	
	public long getPrice(){
		return price;
	}
	
	public long getCount(){
		return count;
	}
	
	
}
