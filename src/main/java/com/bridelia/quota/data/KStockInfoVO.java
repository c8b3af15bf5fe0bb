/*
 * One price bar decoded from a BitCompress stream, plus average and display fields that the
 * decoder leaves unset.
 */
package com.bridelia.quota.data;

public class KStockInfoVO extends BaseStockVO{
	/** 数据类型: 周期 + 1 */
	public int dataType;
	/** 均线 MA5**/
	public float ma5;
	/** 均线 MA10**/
	public float ma10;
	/** 均线 MA20**/
	public float ma20;
	/** 是否需要 显示天数 文字描述 */
	public boolean needText;
	/** 是否需要 虚线显示 */
	public boolean needLine;
	
	public KStockInfoVO(){}
	
	/**
	 * The four prices arrive as offsets from a base that is read after them, so they are added to
	 * it afterwards and everything is divided by num. Example: base 1000, open offset 25 and num
	 * 100 give open 10.25 and lastClose 10.00. Flag 0 keeps the volume, and any other flag
	 * multiplies it by 10000.
	 */
	public KStockInfoVO(BitCompress compress, int flag, int num){
		if(compress != null){
			long l_date = compress.readInt();
			date = String.valueOf(l_date);
			
			int open = compress.uncompressInt();
			int high = compress.uncompressInt();
			int low = compress.uncompressInt();
			int close = compress.uncompressInt();
			
			compress.readFloat();
			
			long tmpvol = compress.uncompressLong() / 100;
			
			int tmpamt = compress.uncompressInt();
			lastClose = tmpamt;
			
			this.open = (open+tmpamt);
			this.high = (high+tmpamt);
			this.low = (low+tmpamt);
			this.close = (close+tmpamt);
			
			this.close = this.close / num;
			this.open = this.open / num;
			this.high = this.high / num;
			this.low = this.low / num;
			this.lastClose = this.lastClose / num;
			
			if(flag == 0){
				volume = tmpvol;
			}else{
				volume = tmpvol*10000;
			}
			
			this.dataType = (flag + 1);
			compress.uncompressInt();
			compress.uncompressInt();
		}
	}
	
	/**
	 * ma5, ma10, ma20, needText and needLine are not copied and stay at their defaults.
	 */
	public KStockInfoVO copy(){
		KStockInfoVO info = new KStockInfoVO();
		info.high = high;
		info.open = open;
		info.low = low;
		info.close = close;
		info.lastClose = lastClose;
		info.dataType = dataType;
		info.date = date;
		info.volume = volume;
		info.amount = amount;
		return info;
	}
	
}
