/*
 * Holds the quote fields of one stock as public mutable fields; toString renders them as a
 * brace-wrapped list of quoted keys.
 */
package com.wellebex.winner.trade.biz.stock.page;

final class StockQuoteInfo {
	/**
	 * -1 marks a current amount that has not been set, while the other numbers start at 0.
	 */
	public double currentAmount = -1;
	//前收盘价 
	public double preClosePrice = 0;
	//当前成交金额
	public double businessAmount = 0;
	//股票类别
	public long stockType = 0;

    public String exchangeType = null;


    @Override
	public final String toString() {
		return  "{'current_amount'=" + currentAmount 
                + ", 'preCloseprice'=" + preClosePrice
                + ", 'bussinessAmount'=" + businessAmount
                + ", 'stockType'=" + stockType
                + ", 'exchangeType'='" + exchangeType + '\''
                + '}';
	}
}
