package com.wellebex.sharetransfer.widget;

/**
 * 请求网络完成后任务，回调
 */

final class NetworkEventTask implements Runnable {
    final NetworkEventHandler handler;

    NetworkEventTask(final NetworkEventHandler networkEventHandler) {
        handler = networkEventHandler;
    }

    /**
     * Delivers the handler's current event to the owner.
     */
    public final void run() {
        TransferTradeNormalEntrustView.handleNetworkEvent(handler.owner, handler.event);
    }

}
