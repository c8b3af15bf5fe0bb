/*
 * ScrollView that forwards every scroll position change to one optional listener after ScrollView
 * has handled it. Setting a new listener replaces the old one, and null turns reporting off. The
 * arguments are the new and previous scroll offsets in pixels.
 */
package com.wellebex.winner.business.hswidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class StockDetailScrollview extends ScrollView {

    private onScrollChangedListener scrollListener;

    public StockDetailScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StockDetailScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockDetailScrollview(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // With no listener set, scroll changes are not reported.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(x, y, oldX, oldY);
        }
    }

    /**
     * Returns the listener last set, or null when none has been.
     */
    public onScrollChangedListener getScrollChangedListener() {
        return this.scrollListener;
    }

    public void setScrollChangedListener(onScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    public interface onScrollChangedListener {
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }
}
