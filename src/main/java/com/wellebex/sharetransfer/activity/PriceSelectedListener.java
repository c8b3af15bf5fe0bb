/*
 * Copies a price chosen in the five-price panel into the entrust view. This happens only when a
 * stock is loaded and the text parses as a double. Text that fails to parse, such as an empty
 * cell, is ignored.
 */
package com.wellebex.sharetransfer.activity;

import com.wellebex.winner.business.hswidget.fiveprice.FivePriceInfoView;

/**
 * 买卖盘价格选择事件
 */
final class PriceSelectedListener implements FivePriceInfoView.OnPriceSelected {
	final AbstractTransferEntrustPage page;

	PriceSelectedListener(AbstractTransferEntrustPage page) {
		this.page = page;
	}

	public final void onSelected(String text, int direction) {
		if (page.stock != null) {
			try {
				Double.parseDouble(text);
				page.entrustView.setPrice(text);
			} catch (Exception e) {
			}
		}
	}
}
