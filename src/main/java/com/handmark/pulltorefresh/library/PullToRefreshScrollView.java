/*
 * Wraps a ScrollView, which is ready to pull from the start at scroll offset 0 and from the end
 * once scrolled to the bottom of its first child.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Pull-to-refresh wrapper around a ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs);
        // Gives the list a generated id, so it does not clash with ids used elsewhere in the
        // hierarchy.
        scrollView.setId(View.generateViewId());
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View child = getRefreshableView().getChildAt(0);
        // With no child there is nothing to scroll, so a pull from the end is allowed at once.
        if (child == null) {
            return true;
        }
        // A child 1200 tall in an 800-tall view is at the end from scroll 400; a child shorter
        // than the view gives a negative limit, so it is always ready.
        return getRefreshableView().getScrollY() >= (child.getHeight() - getRefreshableView().getHeight());
    }
}
