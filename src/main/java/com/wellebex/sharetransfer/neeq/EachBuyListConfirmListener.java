/*
 * Confirm action for the list-style buy-order dialog: the first click sends the stored entrust
 * packet through the trade request API and then closes the dialog.
 */
package com.wellebex.sharetransfer.neeq;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

final class EachBuyListConfirmListener implements OnDialogClickListener {
    final NeeqEachBuyActivity activity;

    final ThirdMarketEntrustPacket packet;

    /**
     * Starts false and is only ever set to true, so this listener ignores every click after the
     * first.
     */
    boolean confirmed;

    EachBuyListConfirmListener(final NeeqEachBuyActivity activity, final ThirdMarketEntrustPacket packet) {
        super();
        this.activity = activity;
        this.packet = packet;

        confirmed = false;
    }

    @Override
    public final void onClickListener(MiddleRealMiddleList dialog) {
        // The flag keeps repeated clicks from submitting the packet twice. The reply goes to
        // activity.handler.
        if (!confirmed) {
            confirmed = true;

            TradeRequestAPI.sendJYrequest(packet, activity.handler);

            // Unlike the plain-dialog confirm listener, this one dismisses the dialog after the
            // request is sent, not before.
            dialog.dismiss();
        }
    }
}
