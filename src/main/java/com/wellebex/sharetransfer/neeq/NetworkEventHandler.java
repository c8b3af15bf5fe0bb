/*
 * Handles network replies for the main menu screen, reacting only to the rights query with
 * function id 28544: an enable_flags value of 1 sets the activity's enabled field, and any other
 * value shows a notice whose button closes the screen through ExitDialogListener.
 */
package com.wellebex.sharetransfer.neeq;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

final class NetworkEventHandler extends Handler {
    final NeeqStockMainActivity activity;

    NetworkEventHandler(final NeeqStockMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        final INetworkEvent result = (INetworkEvent) msg.obj;
        // Replies with any other function id are ignored.
        if (result.getFunctionId() == 28544) {
            final TablePacket tablePacket = new TablePacket(result.getMessageBody());
            String enables = tablePacket.getInfoByParam("enable_flags");
            if (enables.equals("1")) {
                activity.enabled = true;
            } else {
                TradeDialogUtils.showCommonSelectDialog(activity, "提示", "对不起， 您还未开通优先股权限",
                        new ExitDialogListener(activity));
            }
        }
    }

}
