/*
 * One row of a multi-quote list, filled by MulReportListDataVO with preformatted change text.
 */
package com.bridelia.quota.data;

/**
 * 交易信息
 */
public class MulReportVO  extends  BaseStockVO {
	
	public String symbolNo;
	public String symbolName;
	public float newPrice; // 最新价格
	public float changeValue;
	public String change; //涨跌
	public  String raise; //涨幅
	public  String zf ; //振幅
}
