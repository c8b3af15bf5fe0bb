/*
 * Decodes a spot-market quote body in this order: six 4-byte price and volume fields, then a
 * 4-byte float turnover except under protocol 64, then five bid and five offer levels of 8 bytes
 * each, then seven more 4-byte fields. After reading, it copies level 0 of each queue into the
 * inherited best-price fields. Generic code can then read the best bid and offer without knowing
 * this layout.
 */
package com.wellebex.armo.quote.realtime;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

public class SpotRealTime extends AbstractRealTimeData
{
	/**
	 * Full width with the turnover field: 28 + 80 + 28 = 136 bytes.
	 */
	public static final  int LENGTH = 136;
	/**
	 * Depth of each queue; the arrays and both loops use it, so changing it changes the byte
	 * layout and LENGTH.
	 */
	private final int levelCount = 5;
	//持仓量
	private long position;
	//申买队列
	private SpotRealTime_OrderUnit[] bid = new SpotRealTime_OrderUnit[levelCount];
	//申卖队列
	private SpotRealTime_OrderUnit[] offer = new SpotRealTime_OrderUnit[levelCount];
	//均价
	private long avgPrice;
	//前结算价
	private long preJieSuanPrice;
	//结算价
	private long jieSuanPrice;
	//报单笔数
	private long orderAmount;
	//昨持仓量
	private long prevPosition;  
	
	// 预留
	private long reserved;
	
	public SpotRealTime(byte[] data, int offset) throws Exception
	{
		int pos = offset;
		this.open = ByteArrayTool.byteArrayToInt(data, pos);
		pos += 4;
		this.maxPrice = ByteArrayTool.byteArrayToInt(data, pos);
		pos += 4;
		this.minPrice = ByteArrayTool.byteArrayToInt(data, pos);
		pos += 4;
		this.newPrice = ByteArrayTool.byteArrayToInt(data, pos);
		pos += 4;
		// Unsigned reads can reach 2^32 - 1, so they are held in long fields.
		this.total = ByteArrayTool.byteArrayToInt_unsigned(data, pos);
		pos += 4;
		this.position = ByteArrayTool.byteArrayToInt_unsigned(data, pos);
		pos += 4;
		// Under protocol 64 the turnover is absent, everything after it sits 4 bytes earlier, and
		// totalAmount is left unset.
		if (DtkConfig.getInstance().getProtocolType() != 64) 
		{
			this.totalAmount = ByteArrayUtil.byteArrayToFloat(data, pos);
			pos += 4;
		}
		
		// All bids come first, then all offers, each level 8 bytes, with the best level at index
		// 0.
		for (int i = 0; i < levelCount; i++) 
		{
			this.bid[i] = new SpotRealTime_OrderUnit(data, pos);
			pos += SpotRealTime_OrderUnit.LENGTH;
		}
		
		for (int i = 0; i < levelCount; i++) 
		{
			this.offer[i] = new SpotRealTime_OrderUnit(data, pos);
			pos += SpotRealTime_OrderUnit.LENGTH;
		}
		
		this.avgPrice = ByteArrayTool.byteArrayToInt(data, pos);
		pos += 4;
		this.preJieSuanPrice = ByteArrayTool.byteArrayToInt(data, pos);
		pos += 4;
		this.jieSuanPrice = ByteArrayTool.byteArrayToInt(data, pos);
		pos += 4;
		this.orderAmount = ByteArrayTool.byteArrayToInt_unsigned(data, pos);
		pos += 4;
		this.prevPosition = ByteArrayTool.byteArrayToInt_unsigned(data, pos);
		pos += 4;
		
		this.reserved = ByteArrayTool.byteArrayToInt(data, pos);
		pos += 4;
		
		this.hand = ByteArrayTool.byteArrayToInt(data, pos);
		pos += 4;
		
		// The int casts keep the low 32 bits of each unsigned level value.
		this.sellPrice1 = (int) this.offer[0].getPrice();
		this.sellCount1 = (int) this.offer[0].getQty();
		
		this.buyPrice1 = (int) this.bid[0].getPrice();
		this.buyCount1 = (int) this.bid[0].getQty();
	}

	public long getPosition()
	{
		return position;
	}

	public void setPosition(
			long position)
	{
		this.position = position;
	}

	public SpotRealTime_OrderUnit[] getBid()
	{
		return bid;
	}

	public void setBid(SpotRealTime_OrderUnit[] bid)
	{
		this.bid = bid;
	}

	public SpotRealTime_OrderUnit[] getOffer()
	{
		return offer;
	}

	public void setOffer(
			SpotRealTime_OrderUnit[] offer)
	{
		this.offer = offer;
	}

	public long getAvgPrice()
	{
		return avgPrice;
	}

	public void setAvgPrice(long avgPrice)
	{
		this.avgPrice = avgPrice;
	}

	public long getPreJieSuanPrice()
	{
		return preJieSuanPrice;
	}

	public void setPreJieSuanPrice(
			long preJieSuanPrice)
	{
		this.preJieSuanPrice = preJieSuanPrice;
	}

	public long getJieSuanPrice()
	{
		return jieSuanPrice;
	}

	public void setJieSuanPrice(
			long jieSuanPrice)
	{
		this.jieSuanPrice = jieSuanPrice;
	}

	public long getOrderAmount()
	{
		return orderAmount;
	}

	public void setOrderAmount(long orderAmount)
	{
		this.orderAmount = orderAmount;
	}

	public long getPrevPosition()
	{
		return prevPosition;
	}

	public void setPrevPosition(long prevPosition)
	{
		this.prevPosition = prevPosition;
	}

	public long getReserved()
	{
		return reserved;
	}

	public void setReserved(long reserved)
	{
		this.reserved = reserved;
	}

	@Override
	public int getLength()
	{
		// Matches the constructor: 132 bytes under protocol 64, where the turnover field is
		// skipped, otherwise 136.
		return DtkConfig.getInstance().getProtocolType() == 64 ? LENGTH - 4 : LENGTH;
	}

}
