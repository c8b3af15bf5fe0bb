/*
 * Reads one queue level as two unsigned 4-byte values, price then quantity, kept as long so values
 * above Integer.MAX_VALUE stay positive.
 */
package com.wellebex.armo.quote.realtime;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

/**
 * 买/卖队列单元
 */
public class SpotRealTime_OrderUnit
{
	/**
	 * 4 + 4 bytes; SpotRealTime advances by this after each level.
	 */
	public static final int LENGTH = 8;
	private long price;
	private long qty;
	
	public SpotRealTime_OrderUnit(byte[] data) throws Exception
	{
		this(data, 0);
	}
	
	public SpotRealTime_OrderUnit(byte[] data, int offset) throws Exception
	{
		int pos = offset;
		price = ByteArrayTool.byteArrayToInt_unsigned(data, pos);
		pos += 4;
		qty = ByteArrayTool.byteArrayToInt_unsigned(data, pos);
		pos += 4;
	}
	
	public long getPrice()
	{
		return price;
	}
	
	public long getQty()
	{
		return qty;
	}
	
}
