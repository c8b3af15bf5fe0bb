/*
 * Routes one network reply, chosen by function id, to the matching handling step of the buy/sell
 * activity; NetworkResultHandler posts it so it runs on that handler's thread.
 */
package com.wellebex.sharetransfer.neeq;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

final class ResultDispatcher implements Runnable {
    final NetworkResultHandler handler;
    final INetworkEvent event;

    ResultDispatcher(NetworkResultHandler handler) {
        super();
        this.handler = handler;
        // The event is read once here, so run handles the event that was current at posting time.
        this.event = handler.event;
    }

    @Override
    public final void run() {
        // A 217 reply counts as a query result only when its event id equals the activity's
        // queryEventId; other 217 replies fall through to the default handling.
        if (event.getFunctionId() == 217
                && event.getEventId() == handler.activity.queryEventId) {
            NeeqBaseBuySellActivity.handleQueryResult(handler.activity, event);
        } else if (event.getFunctionId() == 36862) {
            NeeqBaseBuySellActivity.handleMarketDataResult(handler.activity, event);
        } else if (301 == event.getFunctionId()) {
            final EntrustPricePacket pkt = new EntrustPricePacket(event.getMessageBody());
            NeeqBaseBuySellActivity.handleEntrustPrice(handler.activity, pkt);
        } else if (event.getFunctionId() == 332) {
            final ThirdMarketEntrustPacket packet = new ThirdMarketEntrustPacket(event.getMessageBody());
            // An order reply with no rows shows no dialog, but the inputs are still reset below.
            if (packet.getRowCount() > 0) {
                final String text = "委托成功.\n委托编号：" + packet.getEntrustNo();

                TradeDialogUtils.showCommonSelectDialog(handler.activity, "交易结果", text,
                        new ResultDialogDismissListener(this));

            }

            NeeqBaseBuySellActivity.resetInputs(handler.activity, true);
        } else {
            NeeqBaseBuySellActivity.handleDefaultResult(handler.activity, event);
        }
    }
}
