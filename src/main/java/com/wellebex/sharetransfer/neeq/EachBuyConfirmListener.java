/*
 * Confirm button of the buy-order dialog: on the first click it closes the dialog and sends the
 * entrust packet given at construction.
 */
package com.wellebex.sharetransfer.neeq;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

final class EachBuyConfirmListener implements DialogInterface.OnClickListener {
    final NeeqEachBuyActivity activity;

    final ThirdMarketEntrustPacket packet;

    /**
     * Set on the first click and never cleared, so later clicks on this listener send nothing and
     * one listener serves one order.
     */
    private boolean confirmed;

    EachBuyConfirmListener(final NeeqEachBuyActivity activity, final ThirdMarketEntrustPacket packet) {
        super();
        this.activity = activity;
        this.packet = packet;

        confirmed = false;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int whichButton) {
        if (!confirmed) {
            confirmed = true;
            // The dialog closes before the request goes out. The reply goes to
            // activity.handler.
            dialog.dismiss();

            TradeRequestAPI.sendJYrequest(packet, activity.handler);
        }
    }
}
