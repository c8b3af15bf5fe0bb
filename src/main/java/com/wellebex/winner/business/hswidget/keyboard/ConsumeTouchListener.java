/*
 * Returns true for every touch, so the view this is set on consumes whole gestures and nothing
 * beneath it receives them.
 */
package com.wellebex.winner.business.hswidget.keyboard;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 拦截触摸事件，防止点击穿透到下层
 */
final class ConsumeTouchListener implements View.OnTouchListener {
    /** 搜索的键盘 */
    final MySoftKeyBoard board;

    ConsumeTouchListener(MySoftKeyBoard board) {
        this.board = board;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View v, MotionEvent event)  {
        return true;
    }
}
