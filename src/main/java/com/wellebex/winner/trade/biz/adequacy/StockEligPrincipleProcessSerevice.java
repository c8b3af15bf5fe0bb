/*
 * Contract for an eligibility check: start it for an order, then read the confirmation flag.
 */
package com.wellebex.winner.trade.biz.adequacy;

public interface StockEligPrincipleProcessSerevice {

	public void start(StockInfomation stockInfomation);
	
	public String getRegisteSureFlag();
	
	public void queryUserAge();
	
	public void setEnEligBusiKind(String busiKind);
	
}
