/*
 * Shows the key-press preview on touch down and hides it on touch up. It returns false so the key
 * still receives its normal touch handling and click.
 */
package com.wellebex.winner.business.hswidget.keyboard;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 按键点击之后的监听
 */
final class KeyPressTouchListener implements View.OnTouchListener {
    /** 搜索的键盘 */
    final MySoftKeyBoard board;

    KeyPressTouchListener(MySoftKeyBoard board) {
        this.board = board;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only down and up are handled; moves leave the preview as it is.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            this.board.showKeyPress(v);
        }
        else if(event.getAction() == MotionEvent.ACTION_UP) {
            this.board.dismissKeyPress();
        }

        return false;
    }
}
