/*
 * A ViewPager whose swiping is off by default. While pagingEnabled is false it neither intercepts
 * nor handles touches, so the user cannot swipe between pages but views inside a page still get
 * their touches. setPagingEnabled(true) restores the normal swipe behaviour.
 */
package com.wellebex.winner.business.hswidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomizedViewPager extends ViewPager {

    private boolean pagingEnabled = false;

    public CustomizedViewPager(final Context context) {
        super(context);
    }

    public CustomizedViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            return super.onTouchEvent(event);
        }

        // Returning false reports that this view did not consume the gesture, so the event can go
        // back up to its ancestors.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        // Not intercepting lets child views inside the current page, such as buttons, keep
        // receiving touches while paging is off.
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (pagingEnabled)  {
            return super.dispatchTouchEvent(ev);
        }else {
            return super.dispatchTouchEvent(ev);
        }
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

}
