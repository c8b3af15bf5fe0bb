/*
 * Decodes an extended stock quote body: a 2-byte size, a 2-byte version, a nested
 * HSStockRealTimeData, then a StockRealTimeExt_Other block read right after the nested record. It
 * copies the nested record's common fields into the inherited fields, so callers can treat this
 * like any other body.
 */
package com.wellebex.armo.quote.realtime;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

/**
 * 实时行情（长度：136 扩容后的扩展长度：184）
 */ 
public class StockRealTimeExt extends AbstractRealTimeData
{
	public static final int LENGTH = 136;
	/**
	 * Width reported under protocol 64; getLength chooses between this and LENGTH.
	 */
	public static final int LENGTH_INT64 = 184;

	private short size;
	private short version;

	private HSStockRealTimeData stockRealTime;

	private StockRealTimeExt_Other stockOther;

	public StockRealTimeExt(byte[] data) throws Exception
	{
		this(data, 0);
	}

	public StockRealTimeExt(byte[] data, int offset) throws Exception
	{ 
		int pos = offset;
		this.size = ByteArrayTool.byteArrayToShort(data, pos);
		pos += 2;
		this.version = ByteArrayTool.byteArrayToShort(data, pos);	// 版本号
		pos += 2; 
		this.stockRealTime = new HSStockRealTimeData(data, pos);
		// The next block's offset comes from the nested record's own length, not from the
		// constants here.
		pos += stockRealTime.getLength();

		HSStockRealTimeData stcokRealTime = this.stockRealTime;
		this.buyCount1 = stcokRealTime.getBuyCount1();		//买入量1  
		this.buyPrice1 = stcokRealTime.getBuyPrice1();		//买入价格1  
		this.hand = stcokRealTime.getHand();		//现手  
		this.maxPrice = stcokRealTime.getMaxPrice();		//最高价  
		this.minPrice = stcokRealTime.getMinPrice();		//最低价  
		this.nationDebtratio = stcokRealTime.getNationDebtratio();		//参考国债利率  
		this.newPrice = stcokRealTime.getNewPrice();		//最新价（当前价）  
		this.open = stcokRealTime.getOpen();		//开盘价  
		this.sellCount1 = stcokRealTime.getSellCount1();		//卖出量1  
		this.sellPrice1 = stcokRealTime.getSellPrice1();		//卖出价格1（最小值）  
		this.total = stcokRealTime.getTotal();		//成交量  
		this.totalAmount = stcokRealTime.getTotalAmount();		//成交额  

		// The offset is not advanced after this last block; getLength reports a fixed width
		// instead.
		this.stockOther = new StockRealTimeExt_Other(data, pos);

	}

	public short getSize()
	{
		return size;
	}

	public short getVersion()
	{
		return version;
	}

	public HSStockRealTimeData getStockRealTime()
	{
		return stockRealTime;
	}

	public StockRealTimeExt_Other getStockOther()
	{
		return stockOther;
	}

	@Override
	public int getLength()
	{
		// The width depends only on the protocol type, not on the size field read in the
		// constructor.
		if (DtkConfig.getInstance().getProtocolType() == 64) {
			return LENGTH_INT64;
		} else {
			return LENGTH;
		}
	}

}
