/*
 * A ListView meant to sit inside a ScrollView: it keeps the ScrollView from taking over a gesture
 * that begins on the list, so the list can scroll its own rows. The first intercept check finds
 * and caches the nearest ScrollView ancestor. DOWN then blocks that ScrollView from intercepting,
 * and UP or CANCEL allows it again. With no ScrollView ancestor it acts as a plain ListView.
 */
package com.wellebex.winner.business.hswidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ListView;
import android.widget.ScrollView;

public class InnerListView extends ListView {

    /**
     * Found once and kept for the life of the view, so a later move under a different ScrollView
     * still targets the first one.
     */
    private ScrollView parentScrollView;

    public InnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public InnerListView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 去获取 parent ScrollView
        if (parentScrollView == null) {
            ViewParent parent = this;
            // The walk starts from the list itself and stops at the first ScrollView, or at the
            // root, where getParent returns null.
            while (parent != null) {
                parent = parent.getParent();
                if (parent instanceof ScrollView) {
                    parentScrollView = (ScrollView) parent;
                    break;
                }
            }
        }

        if (parentScrollView != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 禁止外部滚动
                    setParentScrollAble(false);
                    break;

                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // 开启外部滚动
                    setParentScrollAble(true);
                    break;
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    private void setParentScrollAble(boolean b) {
        // The argument is inverted here: scrollable true means the ScrollView may intercept again.
        parentScrollView.requestDisallowInterceptTouchEvent(!b);
    }
}
