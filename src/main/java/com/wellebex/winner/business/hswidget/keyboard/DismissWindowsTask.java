/*
 * Closes the board's key preview, its popup window and any toast window, in that order. If any
 * step throws, it logs the message instead of propagating it.
 */
package com.wellebex.winner.business.hswidget.keyboard;

import com.wellebex.common.utils.LogUtils;

/**
 * 取消弹窗弹出的任务
 */
final class DismissWindowsTask implements Runnable {

    /** stockSearchkeyBoard*/
    final MySoftKeyBoard board;

    DismissWindowsTask(MySoftKeyBoard board) {
        this.board = board;
    }

    @Override
    public final void run() {
        try {
            if(this.board.previewBtn != null && this.board.pressPreview.isShowing()) {
                this.board.pressPreview.dismiss();
            }

            if(this.board.window != null && this.board.window.isShowing()) {
                this.board.window.dismiss();
            }

            // The pending disMissToastWindow callback is removed only when the toast was still
            // showing. mToastWindow is reset to null either way.
            if(this.board.mToastWindow != null) {
                if(this.board.mToastWindow.isShowing()) {
                    this.board.mToastWindow.dismiss();
                    this.board.stockQueryHandler.removeCallbacks(this.board.disMissToastWindow);
                }

                this.board.mToastWindow = null;
            }
        }
        catch(Exception e) {
            LogUtils.e("HSEXCEPTION", e.getMessage());
        }
    }
}
