/*
 * Reopens the search keyboard when the search box is touched while curKeyboardType is 1 or 2. It
 * returns false so the box still handles the touch itself.
 */
package com.wellebex.winner.business.hswidget.keyboard;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 搜索文字落下监听
 */
final class SearchTouchListener implements View.OnTouchListener {
    /** 搜索的键盘 */
    final MySoftKeyBoard board;

    SearchTouchListener(MySoftKeyBoard board) {
        this.board = board;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v,
            MotionEvent event) {
        // Every touch action runs this check, not only the first down.
        if(this.board.curKeyboardType == 1 || this.board.curKeyboardType == 2) {
            this.board.showSearchKeyboard();
            return false;
        }

        return false;
    }

}
