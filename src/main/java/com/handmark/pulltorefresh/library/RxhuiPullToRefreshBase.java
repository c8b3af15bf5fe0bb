package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the Rxhui pull-to-refresh views; it shares the modes, listeners and pull handling of
 * PullToRefreshBase.
 */
public abstract class RxhuiPullToRefreshBase<T extends View> extends PullToRefreshBase<T> {

    public RxhuiPullToRefreshBase(Context context) {
        super(context);
    }

    public RxhuiPullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
