/*
 * Decodes a 12-byte block: one 4-byte float rate of change, then two reserved 4-byte integers.
 */
package com.wellebex.armo.quote.realtime;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

/**
 * 股票实时行情第一个扩展字段 涨速
 */
public class StockRealTimeExt_Other_Speed
{
	/**
	 * Three 4-byte fields; StockRealTimeExt_Other adds this to its own 8 bytes to reach 20.
	 */
	public static final int LENGTH = 12;

	private float speedUp;							// 涨速
	private long res1;
	private long res2;
	

	public StockRealTimeExt_Other_Speed(byte[] data) throws Exception
	{
		this(data, 0);
	}

	public StockRealTimeExt_Other_Speed(byte[] data, int offset) throws Exception
	{
		int pos = offset;
		this.speedUp = ByteArrayTool.byteArrayToFloat(data, pos);
		pos += 4;
		this.res1 = ByteArrayTool.byteArrayToInt(data, pos);
		pos += 4;
		this.res2 = ByteArrayTool.byteArrayToInt(data, pos);
		pos += 4;
	}
	
	public int getLength()
	{
		return LENGTH;
	}
	
	public float getSpeedUp()
	{
		return speedUp;
	}
	public long getRes1()
	{
		return res1;
	}
	public long getRes2()
	{
		return res2;
	}
	
}
