package com.wellebex.winner.trade.elig;

import android.content.Context;

import com.wellebex.winner.trade.biz.adequacy.ContinueEntruest;

/**
 * The suitability check under the name the fund pages use; the flow itself is StockEligChecker's.
 */
public class ZszqStockEligProcess extends StockEligChecker {
	public ZszqStockEligProcess(Context context, ContinueEntruest continueEntruest) {
		super(context, continueEntruest);
	}
}
