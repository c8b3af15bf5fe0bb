package com.wellebex.sharetransfer.neeq;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;

/**
 * Keeps the latest reply in a field and lets ResultDispatcher act on it.
 */
final class NetworkResultHandler extends HsHandler {
    final NeeqBaseBuySellActivity activity;
    INetworkEvent event;

    NetworkResultHandler(final NeeqBaseBuySellActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void hsHandleMessage(Message msg) {
        // ResultDispatcher takes the event from this field when it is made, so a newer message
        // does not replace it.
        event = (INetworkEvent) msg.obj;

        post(new ResultDispatcher(this));
    }

    @Override
    public final void errorResult() {
    }
}
