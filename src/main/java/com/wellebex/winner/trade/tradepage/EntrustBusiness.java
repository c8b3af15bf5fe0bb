/*
 * Business helper bound to an entrust page, keeping a typed reference to it alongside the base
 * page reference.
 */
package com.wellebex.winner.trade.tradepage;

public class EntrustBusiness extends TradeBusiness {

	private WinnerTradeEntrustPage entrustActivity;

	protected EntrustBusiness(WinnerTradeEntrustPage activity) {
		super(activity);
		entrustActivity = activity;
	}

	public WinnerTradeEntrustPage getEntrustPage() {
		return entrustActivity;
	}
}
