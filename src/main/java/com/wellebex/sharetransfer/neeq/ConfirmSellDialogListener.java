/*
 * Dialog button handler for the sell confirmation screen. It dismisses the dialog and sends the
 * prepared entrust packet through TradeRequestAPI, with replies going to the activity's handler.
 */
package com.wellebex.sharetransfer.neeq;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

final class ConfirmSellDialogListener implements DialogInterface.OnClickListener {
    final NeeqConfirmSellActivity activity;
    /**
     * Flipped on the first click and never reset, so at most one request goes out per listener.
     */
    private boolean confirmExcutedSign;
    final ThirdMarketEntrustPacket packet;

    ConfirmSellDialogListener(NeeqConfirmSellActivity neeqconfirmsellactivity, ThirdMarketEntrustPacket packet) {
        super();
        activity = neeqconfirmsellactivity;
        this.packet = packet;
        confirmExcutedSign = false;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        if (!confirmExcutedSign) {
            confirmExcutedSign = true;
            dialoginterface.dismiss();
            TradeRequestAPI.sendJYrequest(packet, activity.handler);
        }
    }
}
