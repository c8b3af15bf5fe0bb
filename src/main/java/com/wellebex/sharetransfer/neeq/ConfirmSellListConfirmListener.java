/*
 * List-dialog confirm handler for the sell confirmation screen. It sends the prepared entrust
 * packet through TradeRequestAPI to the activity's handler and then closes the dialog.
 */
package com.wellebex.sharetransfer.neeq;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

final class ConfirmSellListConfirmListener implements OnDialogClickListener {
    final NeeqConfirmSellActivity activity;
    boolean confirmExcutedSign;
    final ThirdMarketEntrustPacket packet;

    ConfirmSellListConfirmListener(NeeqConfirmSellActivity neeqconfirmsellactivity, ThirdMarketEntrustPacket packet) {
        super();
        activity = neeqconfirmsellactivity;
        this.packet = packet;
        confirmExcutedSign = false;
    }

    @Override
    public final void onClickListener(MiddleRealMiddleList middlerealmiddlelist) {
        // Only the first click sends and dismisses; later clicks do nothing, so the request cannot
        // be repeated.
        if (!confirmExcutedSign) {
            confirmExcutedSign = true;
            TradeRequestAPI.sendJYrequest(packet, activity.handler);
            middlerealmiddlelist.dismiss();
        }
    }
}
