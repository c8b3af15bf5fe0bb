package com.wellebex.armo.quote.option;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

public class OrderUnit {
	private int price;
	private float qty;
	public static final int LENGTH = 8;
	public static final int LENGTH_INT64 = 12;
	
	public OrderUnit(byte[] bsOrder) throws Exception {
		this(bsOrder, 0);
	}
	
	public OrderUnit(byte[] bsOrder, int nOffset) throws Exception {
		// Fails before any field is read if fewer than LENGTH bytes remain after nOffset.
		if(bsOrder.length < nOffset + LENGTH) {
			throw new Exception("Can't Constructs OrderUnit Object");
		}

		price = ByteArrayUtil.byteArrayToInt(bsOrder, nOffset);
		nOffset += 4;
		
		// 64位协议下数量按整型读取
		if(DtkConfig.getInstance().getProtocolType() == 64)
			qty = ByteArrayTool.byteArrayToLong(bsOrder, nOffset);
		else
			qty = ByteArrayUtil.byteArrayToFloat(bsOrder, nOffset);
	}
	
	/**
	 * Writes price, then quantity, into LENGTH bytes (LENGTH_INT64 under protocol 64). The quantity encoding follows the same
	 * protocol switch as the reading constructor, so write an object under the protocol type it
	 * was read with.
	 */
	public byte[] toByteArray()
	{
		byte[] bytes = new byte[DtkConfig.getInstance().getProtocolType() == 64 ? LENGTH_INT64 : LENGTH];
		System.arraycopy(ByteArrayUtil.longToByteArray(price), 0, bytes, 0, 4);
		
		// Under protocol 64 the quantity is cast to long, which drops the fraction. For example,
		// 12.7 is written as 12.
		if(DtkConfig.getInstance().getProtocolType() == 64)
			System.arraycopy(ByteArrayUtil.longToByteArray((long)qty), 0, bytes, 4, 8);
		else
			System.arraycopy(ByteArrayUtil.floatToByteArray(qty), 0, bytes, 4, 4);
		
		return bytes;
	}
	
	public int getPrice() {
		return price;
	}
	
	public float getQty() {
		return qty;
	}
	/**
	 * Leaves price and quantity at zero.
	 */
	public OrderUnit() {
		
	}
}
