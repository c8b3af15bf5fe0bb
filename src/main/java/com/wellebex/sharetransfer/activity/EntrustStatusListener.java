/*
 * Connects the entrust view's change callbacks to the page. A price change calls sendEntrustPrice,
 * a loaded code info sets the page's stock, and a code change clears it. Stock account and entrust
 * prop changes are ignored.
 */
package com.wellebex.sharetransfer.activity;

import com.wellebex.common.model.Stock;
import com.wellebex.sharetransfer.widget.TransferTradeNormalEntrustView;

final class EntrustStatusListener implements TransferTradeNormalEntrustView.entrustStatusChanged {
	final AbstractTransferEntrustPage page;

	EntrustStatusListener(AbstractTransferEntrustPage page) {
		this.page = page;
	}

	public final void OnStockAccountChanged(String text) {

	}

	public final void OnPriceChanged(String text) {
		page.sendEntrustPrice(text);
	}

	public final void OnCodeInfoLoaded(Stock stock) {
		AbstractTransferEntrustPage.onStockLoaded(page, stock);
	}

	public final void OnCodeChanged() {
		AbstractTransferEntrustPage.clearStock(page);
	}

	public final void OnEntrustPropChanged(String str) {

	}
}
