/*
 * Watches the code field for text that is not a code and raises the entry view's marketFlag when
 * that text is a single "-". CodeInputWatcher then skips its next change because of the flag.
 */
package com.wellebex.sharetransfer.widget;

import com.wellebex.winner.trade.inter.TextCodeListener;

final class DashInputListener implements TextCodeListener {
    final TransferTradeNormalEntrustView entrustView;

    DashInputListener(TransferTradeNormalEntrustView transferTradeNormalEntrustView) {
        this.entrustView = transferTradeNormalEntrustView;
    }

    @Override // com.wellebex.winner.trade.inter.TextCodeListener
    public final void onTextOther(CharSequence charSequence) {
        if ("-".equals(charSequence.toString())) {
            this.entrustView.marketFlag = true;
        }
    }
}
