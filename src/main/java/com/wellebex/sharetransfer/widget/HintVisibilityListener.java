/*
 * Keeps the submit text and the available-amount hint in step with an input field. On each change
 * it refreshes the submit text first. It then hides the amount and its label while the field has
 * text, and shows both when the text is null or empty.
 */
package com.wellebex.sharetransfer.widget;

import com.wellebex.winner.trade.inter.TextSizeListener;

final class HintVisibilityListener implements TextSizeListener {
    final TransferTradeNormalEntrustView entrustView;

    HintVisibilityListener(TransferTradeNormalEntrustView transferTradeNormalEntrustView) {
        this.entrustView = transferTradeNormalEntrustView;
    }

    @Override // com.wellebex.winner.trade.inter.TextSizeListener
    public final void handler(CharSequence charSequence) {
        this.entrustView.updateSubmitText();
        if (charSequence != null && charSequence.length() != 0) {
            this.entrustView.enableAmountView.setVisibility(8);
            this.entrustView.enableLabelView.setVisibility(8);
            return;
        }
        this.entrustView.enableAmountView.setVisibility(0);
        this.entrustView.enableLabelView.setVisibility(0);
    }
}
