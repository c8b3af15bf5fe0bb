/*
 * Decodes one point of comparison history whose width depends on the configured protocol type.
 * Under type 64 the price is four bytes and the four later fields are eight-byte longs; otherwise
 * all five fields are four bytes. getLength reports the matching record size so callers can step
 * through a buffer of records.
 */
package com.wellebex.armo.quote.trend;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
* 比较历史数据
*
*/
public class StockCompHistoryData {
	/**长度 20*/
	public static final int LENGTH = 20;
	/**
	 * A 4-byte price plus four 8-byte values, 36 bytes in total.
	 */
	public static final int LENGTH_INT64 = 4 + 8*4;

	private int newPrice;

	private long total;

	private float avgPrice;	//历史序列中放2个均价值

	private long buyCount;	//集合竞价报单累积数量，对于指数为广播成交数

	private long sellCount;	//集合竞价撤单累积数量  , 对于指数为收盘标志,!=0已收盘

	public StockCompHistoryData(){

	}

	public StockCompHistoryData(byte[] buffer,int i){
		newPrice =ByteArrayUtil.byteArrayToInt(buffer, i);
		i=i+4;
		// The protocol type is read on each call, so a record and getLength must be used under the
		// same setting.
		if(DtkConfig.getInstance().getProtocolType() == 64) {
			this.total=ByteArrayTool.byteArrayToLong(buffer, i);
			i=i+8;

			// The eight-byte integer is converted into the float field, so large values lose
			// precision.
			avgPrice=ByteArrayTool.byteArrayToLong(buffer, i);
			i=i+8;

			buyCount=ByteArrayTool.byteArrayToLong(buffer, i);
			i=i+8;

			sellCount=ByteArrayTool.byteArrayToLong(buffer, i);
		}else{
			this.total=ByteArrayUtil.byteArrayToInt(buffer, i);
			i=i+4;

			// In the narrow layout the average is a four-byte float, while the other values are
			// ints widened to long.
			avgPrice=ByteArrayUtil.byteArrayToFloat(buffer, i);
			i=i+4;

			buyCount=ByteArrayUtil.byteArrayToInt(buffer, i);
			i=i+4;

			sellCount=ByteArrayUtil.byteArrayToInt(buffer, i);
		}
	}

	public int getNewPrice() {
		return newPrice;
	}

	public void setNewPrice(int newPrice) {
		this.newPrice = newPrice;
	}

	public long getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public long getBuyCount() {
		return buyCount;
	}

	public float getAvgPrice() {
		return avgPrice;
	}

	public void setAvgPrice(long avgPrice) {
		this.avgPrice = avgPrice;
	}

	public void setBuyCount(int buyCount) {
		this.buyCount = buyCount;
	}

	public long getSellCount() {
		return sellCount;
	}

	public void setSellCount(int sellCount) {
		this.sellCount = sellCount;
	}

	public static int getLength() {
		if(DtkConfig.getInstance().getProtocolType() == 64) {
			return LENGTH_INT64;
		}else{
			return LENGTH;
		}
	}


}
