/*
 * Picks the eligibility-check implementation by testing the Tools flags in a fixed order; the
 * first flag that is true wins, and StockEligPrincipleProcess is the fallback. Each implementation
 * gets the same context and callback.
 */
package com.wellebex.winner.trade.biz.adequacy;

import android.content.Context;

import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.elig.StockEligChecker;

public class StockEligPrincipleProcessFactory {

	/**
	 * Builds a new instance on every call; nothing is cached, so the caller must keep the instance
	 * it starts.
	 */
	public static StockEligPrincipleProcessSerevice getServices(Context context,
			ContinueEntruest continueEntruest) {
		if (Tools.isDWZQ()) {
			return new DwzqStockEligPrincipleProcess(context, continueEntruest);
		} else if (Tools.isZSZQ()) {
			return new StockEligChecker(context, continueEntruest);
		} else if (Tools.isHXZQ()) {
			return new HxzqStockEligPrincipleProcess(context, continueEntruest);
		} else if (Tools.isSXZQ()) {
			return new SxzqStockEligPrincipleProcess(context, continueEntruest);
		} else if (Tools.isHTZQ()) {
			return new HtzqStockEligPrincipleProcess(context, continueEntruest);
		} else if (Tools.isHCZQ()) {
			return new HczqStockEligPrincipleProcess(context, continueEntruest);
		} else {
			return new StockEligPrincipleProcess(context, continueEntruest);
		}
	}
}
