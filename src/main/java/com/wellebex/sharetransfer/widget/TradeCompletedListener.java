/*
 * Runs when TradeAccountUtils reports completion. While priceEdited is false, it calls
 * markPriceEdited and then loadAccounts. When priceEdited is already true, the notification is
 * ignored.
 */
package com.wellebex.sharetransfer.widget;

import com.wellebex.winner.trade.utils.TradeAccountUtils;

final class TradeCompletedListener implements TradeAccountUtils.ICompletedNotification {
    final TransferTradeNormalEntrustView entrustView;

    TradeCompletedListener(TransferTradeNormalEntrustView transferTradeNormalEntrustView) {
        this.entrustView = transferTradeNormalEntrustView;
    }

    @Override // com.wellebex.winner.trade.utils.TradeAccountUtils.ICompletedNotification
    public final void onCompleted() {
        if (!this.entrustView.priceEdited) {
            TransferTradeNormalEntrustView.markPriceEdited(this.entrustView);
            this.entrustView.loadAccounts();
        }
    }
}
