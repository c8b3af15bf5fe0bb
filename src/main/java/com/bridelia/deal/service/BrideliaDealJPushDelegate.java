/*
 * Sends four trade-record queries (transfer flows, historical transfer bills, liquidation-day
 * lists and per-stock liquidation details). Each method passes a parameter map built by the caller
 * straight to the service, then registers the Call in the inherited mCalls.
 */
package com.bridelia.deal.service;

import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import com.bridelia.network.lib.core.BrideliaHttpDelegate;

import java.util.Map;

public class BrideliaDealJPushDelegate extends BrideliaHttpDelegate {
	
	private BrideliaDealNewService BrideliaDealNewService;
	
	public BrideliaDealJPushDelegate(){
		// Because the service comes from getJPushUrlService, these relative .do paths resolve
		// against that base URL rather than the deal URL used by BrideliaDealDelegate.
		BrideliaDealNewService = mBrideliaNetworkManager.getJPushUrlService(BrideliaDealNewService.class);
	}
	
	
	/**
	 * 根据日期查询转账流水历史记录
	 */
	public void getTransferAccounts(Map<String, String> parmes,IBrideliaOnResultListener listener) {
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(
				BrideliaDealNewService.getTransferAccounts(parmes), listener));
	}
	
	/**
	 * 扫描历史银证转账列表
	 */
	public void getHistTransBill(Map<String, String> parmes,IBrideliaOnResultListener listener) {
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(
				BrideliaDealNewService.getHistTransBill(parmes), listener));
	}
	
	/**
	 * 清算日列表查询
	 */
	public void getLiquidatedStocks(Map<String, String> parmes,IBrideliaOnResultListener listener) {
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(
				BrideliaDealNewService.getLiquidatedStocks(parmes), listener));
	}
	
	/**
	 * 清算日查询所有股票的清算明细
	 */
	public void getLiquidatedStockTrans(Map<String, String> parmes,IBrideliaOnResultListener listener) {
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(
				BrideliaDealNewService.getLiquidatedStockTrans(parmes), listener));
	}
	
	
	
}
