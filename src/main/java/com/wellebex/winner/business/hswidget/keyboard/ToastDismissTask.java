/*
 * Closes the toast window if one is set; unlike DismissWindowsTask, it keeps the reference.
 */
package com.wellebex.winner.business.hswidget.keyboard;

final class ToastDismissTask implements Runnable {
    final MySoftKeyBoard board;

    ToastDismissTask(MySoftKeyBoard board) {
        this.board = board;
    }

    @Override
    public final void run() {
        if(this.board.mToastWindow != null) {
            this.board.mToastWindow.dismiss();
        }

    }
}
