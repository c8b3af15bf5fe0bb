/*
 * Lazily created process-wide holder that lets screens pass stock and market lists and one untyped
 * object between them. The fields are public, so direct writes such as
 * HsConfiguration.setShareDataStockList and the setters act on the same state.
 */
package com.wellebex.common.config;

import com.wellebex.common.model.Market;
import com.wellebex.common.model.Stock;

import java.util.List;

public class ActivityShareData {

	private ActivityShareData(){
		
	}
	
	private static ActivityShareData activityShareData = null;
	
	/**
	 * Creates the instance on the first call, with no locking around the null check.
	 */
	public static ActivityShareData getInstances(){
		if (activityShareData == null) {
			activityShareData = new ActivityShareData();
		}
		return activityShareData;
	}
	
	public List<Stock> stockList;

	public List<Market> marketTypeList;

	public Object winnersListdata;

	public List<Market> getMarketTypeList() {
		return marketTypeList;
	}

	public void setMarketTypeList(List<Market> marketTypeList) {
		this.marketTypeList = marketTypeList;
	}

	public List<Stock> getStockList() {
		return stockList;
	}

	public void setStockList(List<Stock> stockList) {
		this.stockList = stockList;
	}

	public Object getWinnersListdata() {
		return winnersListdata;
	}

	public void setWinnersListdata(Object winnersListdata) {
		this.winnersListdata = winnersListdata;
	}
}
