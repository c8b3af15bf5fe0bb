/*
 * Plain holder for one bar's date, open/high/low/close prices, previous close, volume and amount.
 */
package com.bridelia.quota.data;

public class BaseStockVO {

	public String date;
	
	public float high;
	public float open;
	public float low;
	public float close;
	/** 昨日收盘数据 */
	public float lastClose;
	
	public long volume;
	public long amount;
}
