package com.wellebex.winner.trade.elig;

import android.content.Context;

import com.wellebex.winner.trade.biz.adequacy.ContinueEntruest;
import com.wellebex.winner.trade.biz.adequacy.StockInfomation;

/**
 * The suitability check under the name the fund pages use; the flow itself is StockEligChecker's.
 */
public class ZszqStockEligProcess extends StockEligChecker {
	public ZszqStockEligProcess(Context context, ContinueEntruest continueEntruest) {
		super(context, continueEntruest);
	}

	/**
	 * Starts the check for an outside fund product (type 1); the order goes on through
	 * ContinueEntruest once the check passes or is switched off.
	 */
	public void startElig(String fundCode, String fundCompany) {
		start(new StockInfomation(false, 1, fundCode, fundCompany));
	}

	/**
	 * Batch number of the suitability record from the 431 reply; null before that reply.
	 */
	public String getInstrBatcNo() {
		return instrBatchNo;
	}
}
