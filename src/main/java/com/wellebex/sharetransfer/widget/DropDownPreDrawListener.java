/*
 * Opens the code field's suggestion list once, just before the next draw. By then the field is
 * laid out.
 */
package com.wellebex.sharetransfer.widget;

import android.view.ViewTreeObserver;

final class DropDownPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final TransferTradeNormalEntrustView entrustView;

    DropDownPreDrawListener(TransferTradeNormalEntrustView transferTradeNormalEntrustView) {
        this.entrustView = transferTradeNormalEntrustView;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        // Removing itself first makes this a one-shot listener. Without it the list would be
        // reopened on every frame.
        this.entrustView.codeAndNameInput.getViewTreeObserver().removeOnPreDrawListener(this);
        try {
            this.entrustView.codeAndNameInput.showDropDown();
            // Returning true lets the draw go ahead. Any exception from showing the list is
            // dropped, and the draw still goes ahead.
            return true;
        } catch (Exception e) {
            return true;
        }
    }
}
