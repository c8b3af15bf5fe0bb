/*
 * Tracks the vertical drag direction on a MovePageListView by writing into its fields. The press Y
 * goes into scrollOffset, and each move or release sets moveDown and clears moveEnabled. Events
 * are never consumed, so the list still scrolls normally.
 */
package com.wellebex.winner.business.hswidget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

final class MovePageTouchListener implements View.OnTouchListener {

    final MovePageListView movePageListView;

    MovePageTouchListener(MovePageListView movePageListView) {
        this.movePageListView = movePageListView;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            //按下
            case MotionEvent.ACTION_DOWN:
                // Y is truncated to an int, and later events compare against it; a press at 400.7
                // stores 400.
                movePageListView.scrollOffset = (int) event.getY();
                break;
            //滑动
            case MotionEvent.ACTION_MOVE:
                //与按下位置比较，判断滑动方向
                if (event.getY() < movePageListView.scrollOffset) {
                    // A finger above the press point means moveDown: a move from 400 to 350 sets
                    // true, while staying at 400 or going lower sets false.
                    movePageListView.moveDown = true;
                } else {
                    movePageListView.moveDown = false;
                }
                movePageListView.moveEnabled = false;
                break;
            //抬起
            case MotionEvent.ACTION_UP:
                //与按下位置比较，判断滑动方向
                if (event.getY() < movePageListView.scrollOffset) {
                    movePageListView.moveDown = true;
                } else {
                    movePageListView.moveDown = false;
                }
                movePageListView.moveEnabled = false;
                break;
        }
        return false;
    }
}
