package com.wellebex.sharetransfer.widget;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;

/**
 * Handler，请求完成后的事件
 *
 */

final class NetworkEventHandler extends HsHandler {

    INetworkEvent event;

    final TransferTradeNormalEntrustView owner;

    NetworkEventHandler(final TransferTradeNormalEntrustView view) {
        owner = view;
    }

    @Override
    public final void hsHandleMessage(Message msg) {
        // The posted task takes the event from this field when it is made, so a later message
        // does not replace it.
        event = (INetworkEvent) msg.obj;
        this.post(new NetworkEventTask(this));
    }

    /**
     * Errors are dropped, and the owner is not told.
     */
    @Override
    public final void errorResult() {

    }
}
