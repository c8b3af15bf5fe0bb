/*
 * Closes the search keyboard when a touch goes down in the list while curKeyboardType is 1 or 2.
 */
package com.wellebex.winner.business.hswidget.keyboard;

import android.view.MotionEvent;

import com.wellebex.winner.business.hswidget.CatchEventListView;

/**
 * 键盘监听点击
 */
final class CatchEventHandler implements CatchEventListView.CatchEventListener {
    /** 搜索的键盘 */
    final MySoftKeyBoard board;

    CatchEventHandler(MySoftKeyBoard board) {
        this.board = board;
    }

    @Override
    public final void onCatchEvent(MotionEvent event) {
        // Action 0 is MotionEvent.ACTION_DOWN, so moves and releases are ignored.
        if(event.getAction() == 0 && 
                (this.board.curKeyboardType == 1 || this.board.curKeyboardType == 2)) {
            this.board.dismissSearchKeyboard();
        }
    }
}
