package com.handmark.pulltorefresh.library;

import android.widget.ListView;

/**
 * Turns a plain pull-down callback into a refresh listener for list views.
 */
public final class RxhuiPullDownToRefreshUtil {

    private RxhuiPullDownToRefreshUtil() {
    }

    /**
     * Only pull-down is forwarded; pull-up does nothing.
     */
    public static RxhuiPullToRefreshBase.OnRefreshListener2<ListView> createOnRefreshListener(
            final IOnPullDownToRefresh refresh) {
        return new RxhuiPullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh.onPullDownToRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        };
    }

    public interface IOnPullDownToRefresh {
        void onPullDownToRefresh();
    }
}
