/*
 * A ViewPager whose paging can be switched off with setCanScroll; both touch hooks then return
 * false without calling the superclass.
 */
package com.wellebex.user.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * @desc : 可禁止滑动的ViewPager
 */
public class ScrollViewPage extends ViewPager {
    private boolean isCanScroll = true;

    public ScrollViewPage(Context context) {
        super(context);
    }

    public ScrollViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        // While disabled, the event is reported as unhandled.
        return isCanScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting while disabled leaves touches to the child pages, so their own clicks
        // still work.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }
}
