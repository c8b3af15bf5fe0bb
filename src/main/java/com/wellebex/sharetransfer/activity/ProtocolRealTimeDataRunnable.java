/*
 * Applies a pushed quote packet to the protocol activity's stock. It sets the new price, clears
 * the change percent and refreshes the three-price panel when one exists.
 */
package com.wellebex.sharetransfer.activity;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

final class ProtocolRealTimeDataRunnable implements Runnable {
	final ProtocolEachBuyActivity activity;
	final QuoteRtdAutoPacket packet;

	ProtocolRealTimeDataRunnable(ProtocolEachBuyActivity activity, QuoteRtdAutoPacket packet) {
		this.activity = activity;
		this.packet = packet;
	}

	public final void run() {
		if (packet != null) {
			if (activity.stock != null) {
				// A null packet or stock, or a false result from setAnsCodeInfo, leaves the stock
				// and panel unchanged.
				if (packet.setAnsCodeInfo(activity.stock.getCodeInfo())) {
					activity.stock.setNewPrice(packet.getNewPrice());
					activity.stock.setAnyPersent(null);
					if (activity.threePriceInfoView != null) {
						activity.threePriceInfoView.setRealTimeData(activity.stock, packet);
					}
				}
			}
		}
	}
}
