/*
 * Decodes the 20-byte tail of the extended stock quote: a reserved 4-byte value, a 4-byte
 * suspension flag, then a 12-byte speed block.
 */
package com.wellebex.armo.quote.realtime;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

/**
 * 股票实时行情其它扩展结构
 */
public class StockRealTimeExt_Other
{
	/**
	 * 4 + 4 bytes plus the 12 of the nested speed block.
	 */
	public static final int LENGTH = 20;
	
	// 停牌标志：为0时表示正常状态，为1时表示停牌，为2时表示临时停牌
	public static final int STOCK_STATE_NORMAL = 0; 			// 正常状态
	public static final int STOCK_STATE_STOP_FOREVER = 1;  		// 停止买卖
	public static final int STOCK_STATE_STOP_TEMP = 2;			// 临时停牌 
	
	// 用于股票预留字段
	private long ext1;
	// 股票停牌标签
	private long stopFlag;
	// 涨速等信息
	private StockRealTimeExt_Other_Speed speed;
	

	public StockRealTimeExt_Other(byte[] data) throws Exception
	{
		this(data, 0);
	}
	public StockRealTimeExt_Other(byte[] data, int offset) throws Exception
	{
		int pos = offset;

		this.ext1 = ByteArrayTool.byteArrayToInt(data, pos);
		pos += 4;
		// Compare with the STOCK_STATE constants: 0 normal, 1 stopped, 2 temporarily suspended;
		// other values have no constant.
		this.stopFlag = ByteArrayTool.byteArrayToInt(data, pos);
		pos += 4;
		
		this.speed = new StockRealTimeExt_Other_Speed(data, pos);
		pos += speed.getLength();

	}
	
	public int getLength()
	{
		return LENGTH;
	}
	
	public long getExt1()
	{
		return ext1;
	}
	
	public long getStopFlag()
	{
		return stopFlag;
	}

	public StockRealTimeExt_Other_Speed getSpeed()
	{
		return speed;
	}
	
}
