/*
 * List-dialog confirm handler that closes the dialog and sends the prepared entrust packet once
 * through TradeRequestAPI, with the reply routed to the buy/sell activity's handler.
 */
package com.wellebex.sharetransfer.neeq;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

final class BuySellListConfirmListener implements OnDialogClickListener {
    final NeeqBaseBuySellActivity activity;
    /**
     * Never reset after the first click, so each instance sends at most one request.
     */
    boolean confirmExcutedSign;
    final ThirdMarketEntrustPacket packet;

    BuySellListConfirmListener(NeeqBaseBuySellActivity buysellactivity, ThirdMarketEntrustPacket packet) {
        super();
        activity = buysellactivity;
        this.packet = packet;
        confirmExcutedSign = false;
    }

    @Override
    public final void onClickListener(MiddleRealMiddleList middlerealmiddlelist) {
        // The dismiss comes before the guard check, so a repeat click still closes the dialog.
        middlerealmiddlelist.dismiss();
        if (!confirmExcutedSign) {
            confirmExcutedSign = true;
            TradeRequestAPI.sendJYrequest(packet, activity.handler);
            middlerealmiddlelist.dismiss();
        }
    }
}
