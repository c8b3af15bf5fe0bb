/*
 * Holds one virtual matching point, either decoded from a 16-byte record or filled through
 * setters. Price is stored as a scaled integer, which QuoteVirtualAuctionPacket divides by its
 * price unit.
 */
package com.wellebex.armo.quote.trend;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 虚拟匹配数据
 * 
 *
 */
public class StockVirtualAuction {
	//时间
	private long time;	
	//价格
	private long price;
	//数量 
	private float fQty;	
	//剩余数量 
	private float fQtyLeft;
	
	public StockVirtualAuction() {
		
	}
	
	public StockVirtualAuction(byte[] array,boolean isData2Sdk){
		this(array,0,isData2Sdk);
	}
	
	/**
	 * Layout from i: time as int, price as int, then quantity and remaining quantity as floats,
	 * four bytes each. isData2Sdk does not change the layout.
	 */
	public StockVirtualAuction(byte[] array,int i,boolean isData2Sdk){
		time =ByteArrayUtil.byteArrayToInt(array, i);
		i=i+4;
		price=ByteArrayUtil.byteArrayToInt(array, i);
		i=i+4;
		fQty =ByteArrayUtil.byteArrayToFloat(array, i);
		i+=4;
		fQtyLeft =ByteArrayUtil.byteArrayToFloat(array, i);
	}
 
	public long getPrice() {
		return price;
	}

	public long getTime() {
		return time;
	}

	public float getfQty() {
		return fQty;
	}
 

	public float getfQtyLeft() {
		return fQtyLeft;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setfQty(float fQty) {
		this.fQty = fQty;
	}
 

	public void setfQtyLeft(float fQtyLeft) {
		this.fQtyLeft = fQtyLeft;
	}

	public void setPrice(long price) {
		this.price = price;
	}
  
	
	
}
