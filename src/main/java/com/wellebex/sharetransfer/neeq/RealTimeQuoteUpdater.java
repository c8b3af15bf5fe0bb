/*
 * Applies a real-time quote packet to the activity's current stock, updating its latest price and
 * the price panel.
 */
package com.wellebex.sharetransfer.neeq;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

final class RealTimeQuoteUpdater implements Runnable {
    final NeeqBaseBuySellActivity activity;
    final QuoteRtdAutoPacket packet;
    
    RealTimeQuoteUpdater(NeeqBaseBuySellActivity activity,final QuoteRtdAutoPacket packet) {
        super();
        this.activity = activity;
        this.packet = packet;
    }

    @Override
    public final void run() {
        // The packet is applied only when both objects exist and setAnsCodeInfo returns true for
        // the current stock's code; otherwise the update is skipped.
        if (packet != null && activity.stock != null && packet.setAnsCodeInfo(activity.stock.getCodeInfo())) {
            activity.stock.setNewPrice(packet.getNewPrice());
            activity.stock.setAnyPersent(null);

            if (activity.priceInfoView != null) {
                activity.priceInfoView.setRealTimeData(activity.stock, packet);
            }

        }
    }
}
