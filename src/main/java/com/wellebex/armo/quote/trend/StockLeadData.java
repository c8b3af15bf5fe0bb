/*
 * Decodes one leading-indicator point: a four-byte price, a total whose width follows the
 * configured protocol type, and three shorts. The record is 20 bytes under protocol 64 and 16
 * otherwise, matching LENGTH_INT64 and LENGTH.
 */
package com.wellebex.armo.quote.trend;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
* 领先指标数据
*
*/
public class StockLeadData {
	/**长度 16*/
	public static final int LENGTH = 16;
	public static final int LENGTH_INT64 = 16 + 4;

	private int 	newPrice;	//价格

	private long 	total;		//期货现仓，期权为流通股数

	private short	nLead;		//领先指标，OBV能量，国债持仓，成份股上涨家数

	private short	riseTrend;	//上涨趋向,外盘，股票总市值

	private short	fallTrend;	//下跌趋向,内盘

	public StockLeadData(){

	}
	
	/**
	 * Reads a record starting at the beginning of the buffer.
	 */
	public StockLeadData(byte[] buffer){
		this(buffer,0);
	}

	public StockLeadData(byte[] buffer,int i){
		newPrice =ByteArrayUtil.byteArrayToInt(buffer, i);
		i=i+4;
		if(DtkConfig.getInstance().getProtocolType() == 64) {
			this.total=ByteArrayTool.byteArrayToLong(buffer, i);
			i=i+8;
		}else{
			// Read as unsigned so totals above the signed int maximum stay positive in the long
			// field.
			this.total=ByteArrayTool.byteArrayToInt_unsigned(buffer, i);
			i=i+4;
		}

		// The three shorts follow at offsets 12, 14 and 16 under protocol 64, or at 8, 10 and 12
		// otherwise.
		nLead=ByteArrayUtil.byteArrayToShort(buffer, i);
		i=i+2;

		riseTrend=ByteArrayUtil.byteArrayToShort(buffer, i);
		i=i+2;

		fallTrend=ByteArrayUtil.byteArrayToShort(buffer, i);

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

	public void setTotal(long total) {
		this.total = total;
	}

	public short getNLead() {
		return nLead;
	}

	public void setNLead(short nLead) {
		this.nLead = nLead;
	}

	public short getRiseTrend() {
		return riseTrend;
	}

	public void setRiseTrend(short riseTrend) {
		this.riseTrend = riseTrend;
	}

	public short getFallTrend() {
		return fallTrend;
	}

	public void setFallTrend(short fallTrend) {
		this.fallTrend = fallTrend;
	}



}
