/*
 * Applies a pushed quote packet to a transfer entrust page's stock. It sets the new price, clears
 * the change percent and refreshes the five-price view when one exists.
 */
package com.wellebex.sharetransfer.activity;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

final class RealTimeDataRunnable implements Runnable {
	final AbstractTransferEntrustPage page;
	final QuoteRtdAutoPacket packet;

	RealTimeDataRunnable(AbstractTransferEntrustPage page, QuoteRtdAutoPacket packet) {
		this.page = page;
		this.packet = packet;
	}

	public final void run() {
		if (packet != null) {
			if (page.stock != null) {
				// Nothing is updated unless setAnsCodeInfo returns true for the current stock's
				// code info.
				if (packet.setAnsCodeInfo(page.stock.getCodeInfo())) {
					page.stock.setNewPrice(packet.getNewPrice());
					page.stock.setAnyPersent(null);
					if (page.fivePriceView != null) {
						page.fivePriceView.setRealTimeData(page.stock, packet);
					}
				}
			}
		}
	}
}
