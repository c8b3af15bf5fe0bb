package com.bridelia.quota.data;

public class MStockInfoVO {
	//时间
	public String time;
	//实时值
	public float price;
	//均价
	public float ma;
	//成交
	public long volume;
}
