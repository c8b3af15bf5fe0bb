package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * List view variant used by the Rxhui trade screens.
 */
public class RxhuiPullToRefreshListView extends PullToRefreshListView {

    public RxhuiPullToRefreshListView(Context context) {
        super(context);
    }

    public RxhuiPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
