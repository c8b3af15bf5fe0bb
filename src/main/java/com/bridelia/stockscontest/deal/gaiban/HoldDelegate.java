/*
 * Callback for starting a buy or sell of a stock code and name.
 */
package com.bridelia.stockscontest.deal.gaiban;

public interface HoldDelegate {
	public void buySymbol(String symbol ,String stocename);
	public void sellSybol(String symbol ,String stocename);
}
