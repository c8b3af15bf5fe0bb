package com.wellebex.sharetransfer.widget;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * 请求网络完成后任务，回调
 */

final class NetworkEventTask implements Runnable {
    final NetworkEventHandler handler;
    final INetworkEvent event;

    NetworkEventTask(final NetworkEventHandler networkEventHandler) {
        handler = networkEventHandler;
        event = networkEventHandler.event;
    }

    /**
     * Delivers the event the handler held when this task was made to the owner.
     */
    public final void run() {
        TransferTradeNormalEntrustView.handleNetworkEvent(handler.owner, event);
    }

}
