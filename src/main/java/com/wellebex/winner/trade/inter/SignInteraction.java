/*
 * Contract for a signing flow started from a StockInfomation: it exposes that info, its
 * StockEligMode, getInstrBatcNo, a read-write confirm flag, a phone query and the entrust step.
 */
package com.wellebex.winner.trade.inter;

import com.wellebex.winner.trade.biz.adequacy.StockEligMode;
import com.wellebex.winner.trade.biz.adequacy.StockInfomation;

public interface SignInteraction {
	StockInfomation getStockInfo();
	
	StockEligMode getMode();
	
	String getInstrBatcNo();
	
	String getRegisteSureFlag();
	void setRegisteSureFlag(String confirm);
	
	void start(StockInfomation stockinfomation);
	
	void queryPhone();
	
	void entruest();
}
