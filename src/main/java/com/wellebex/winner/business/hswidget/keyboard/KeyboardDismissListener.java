/*
 * Calls the board's dismiss whenever the popup this listener is attached to closes, so the board's
 * cleanup follows the window.
 */
package com.wellebex.winner.business.hswidget.keyboard;

import android.widget.PopupWindow;

/**
 * dismiss监听
 */
final class KeyboardDismissListener implements PopupWindow.OnDismissListener {
    /** stockSearchkeyBoard */
    final MySoftKeyBoard board;

    KeyboardDismissListener(MySoftKeyBoard board) {
        this.board = board;
    }

    @Override
    public final void onDismiss() {
        this.board.dismiss();
    }
}
