/*
 * Supplies a ListView as the refreshable view and takes the list-based readiness checks and
 * empty-view handling from the adapter-view base. The inner list sends its setEmptyView calls back
 * to the outer container, which then calls setEmptyViewInternal to reach the platform method.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.internal.BrideliaEmptyViewMethodAccessor;

/**
 * Pull-to-refresh wrapper around a ListView.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // Built from the container's own attributes while the base constructor runs.
        ListView lv = new InternalListView(context, attrs);
        // The standard list id, so code that looks up android.R.id.list finds this list.
        lv.setId(android.R.id.list);
        // the list's own header (where the library keeps its loading row): the callers' positions count it
        lv.addHeaderView(new FrameLayout(context), null, false);
        return lv;
    }

    protected class InternalListView extends ListView implements BrideliaEmptyViewMethodAccessor {

        public InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            // Sends callers through the container's bookkeeping; the container answers with
            // setEmptyViewInternal, so the two calls do not loop.
            PullToRefreshListView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }
    }
}
