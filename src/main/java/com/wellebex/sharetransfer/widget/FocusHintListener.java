/*
 * Shows the clear-code icon only while the code field has focus and a stock is chosen. Losing
 * focus always hides it (0 is VISIBLE, 8 is GONE).
 */
package com.wellebex.sharetransfer.widget;

import android.view.View;

final class FocusHintListener implements View.OnFocusChangeListener {
    final TransferTradeNormalEntrustView entrustView;

    FocusHintListener(TransferTradeNormalEntrustView transferTradeNormalEntrustView) {
        this.entrustView = transferTradeNormalEntrustView;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        if (z) {
            if (this.entrustView.stock != null) {
                this.entrustView.clearView.setVisibility(0);
            }
        } else {
            this.entrustView.clearView.setVisibility(8);
        }
    }
}
