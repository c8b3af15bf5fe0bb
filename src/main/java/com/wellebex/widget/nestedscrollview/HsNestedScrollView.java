/*
 * Tells a listener this scroll view's height: at registration if it is already laid out, and again
 * on each later height change.
 */
package com.wellebex.widget.nestedscrollview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * NestedScrollView that reports its visible height whenever it changes, so a nested list can be
 * limited to one screen of this view.
 */
public class HsNestedScrollView extends NestedScrollView {

    public interface NestedScrollListener {
        void setNestedChildHeight(int height);
    }

    private NestedScrollListener nestedScrollListener;

    public HsNestedScrollView(Context context) {
        super(context);
    }

    public HsNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HsNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNestedScrollListener(NestedScrollListener listener) {
        this.nestedScrollListener = listener;
        // Before the first layout getHeight() is 0, so nothing is reported here and onSizeChanged
        // delivers the first height instead.
        if (listener != null && getHeight() > 0) {
            listener.setNestedChildHeight(getHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Width-only changes are filtered out, so the listener hears of each new height once.
        if (nestedScrollListener != null && h != oldh) {
            nestedScrollListener.setNestedChildHeight(h);
        }
    }
}
