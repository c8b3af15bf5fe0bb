/*
 * Adds readiness checks for an AbsListView and a last-item callback to the pull container. The
 * constructor makes this object the list's scroll listener, so onScroll records whether the end is
 * in view and onScrollStateChanged fires the callback when scrolling comes to rest there. Any
 * listener given to setOnScrollListener then gets every event passed on. Readiness for a pull
 * comes from the adapter, the visible positions and the edge of the first or last child.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.internal.BrideliaEmptyViewMethodAccessor;

/**
 * Pull-to-refresh for list views: ready to pull at the first or last item, and tells a listener
 * once when the last item scrolls into view.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T>
        implements AbsListView.OnScrollListener {

    /**
     * While this is null, onScroll leaves mLastItemVisible as it was.
     */
    private OnLastItemVisibleListener mOnLastItemVisibleListener;
    private AbsListView.OnScrollListener mOnScrollListener;
    /**
     * Written by onScroll and read by onScrollStateChanged once scrolling goes idle.
     */
    private boolean mLastItemVisible;
    /**
     * Remembered so the next setEmptyView call can take it out of its parent.
     */
    private View mEmptyView;

    public PullToRefreshAdapterViewBase(Context context) {
        this(context, null);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list holds one scroll listener, so callers' listeners must go through
        // setOnScrollListener here or they would replace this one.
        getRefreshableView().setOnScrollListener(this);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnLastItemVisibleListener != null) {
            // Counts as visible once the visible range reaches the item before the last: with 20
            // items, first 10 and 9 visible, 19 >= 19 holds. An empty list is never marked.
            mLastItemVisible = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
        }
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int state) {
        // Fires on each return to idle while the flag holds, so once per settled scroll rather
        // than on every scroll frame.
        if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mOnLastItemVisibleListener != null && mLastItemVisible) {
            mOnLastItemVisibleListener.onLastItemVisible();
        }
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, state);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        ((AdapterView<ListAdapter>) getRefreshableView()).setAdapter(adapter);
    }

    public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        mOnLastItemVisibleListener = listener;
    }

    public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /**
     * Shows the view while the adapter is empty; it is moved next to the list.
     */
    public final void setEmptyView(View newEmptyView) {
        // The old empty view is removed only when it shares the list's parent; anywhere else it
        // stays where it is.
        if (mEmptyView != null && mEmptyView.getParent() == getRefreshableView().getParent()) {
            ((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
        }
        if (newEmptyView != null) {
            newEmptyView.setClickable(true);
            // A list with the accessor reaches the platform method through setEmptyViewInternal;
            // its own setEmptyView calls back into this method, so going through it here would
            // loop.
            if (getRefreshableView() instanceof BrideliaEmptyViewMethodAccessor) {
                ((BrideliaEmptyViewMethodAccessor) getRefreshableView()).setEmptyViewInternal(newEmptyView);
            } else {
                getRefreshableView().setEmptyView(newEmptyView);
            }
        } else {
            getRefreshableView().setEmptyView(null);
        }
        mEmptyView = newEmptyView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListAdapter adapter = getRefreshableView().getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // Positions 0 and 1 both count as near the top, and then the first child's top edge
        // decides.
        if (getRefreshableView().getFirstVisiblePosition() <= 1) {
            View first = getRefreshableView().getChildAt(0);
            return first == null || first.getTop() >= getRefreshableView().getTop();
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T view = getRefreshableView();
        ListAdapter adapter = view.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // With 30 items the last index is 29, so a last visible position of 28 or 29 goes on to
        // the bottom-edge check.
        int lastItemPosition = view.getCount() - 1;
        int lastVisiblePosition = view.getLastVisiblePosition();
        if (lastVisiblePosition >= lastItemPosition - 1) {
            // Child indexes start at the first visible position, so the subtraction turns the
            // adapter position into a child index.
            View last = view.getChildAt(lastVisiblePosition - view.getFirstVisiblePosition());
            return last == null || last.getBottom() <= view.getBottom();
        }
        return false;
    }
}
