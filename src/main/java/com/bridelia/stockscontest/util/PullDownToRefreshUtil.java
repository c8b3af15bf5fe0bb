/*
 * Adapts the pull-to-refresh library's two-direction ListView listener to the one-method
 * IOnPullDownToRefresh interface. Pull-down events are forwarded to it and pull-up events are
 * ignored.
 */
package com.bridelia.stockscontest.util;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新工具类
 */
public final class PullDownToRefreshUtil {

	private PullDownToRefreshUtil() {

	}

	public static PullToRefreshBase.OnRefreshListener2<ListView> createOnRefreshListener(
			final IOnPullDownToRefresh refresh) {
		return new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// refresh must not be null, or the first pull-down throws.
				refresh.onPullDownToRefresh();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {

			}
		};
	}

	public interface IOnPullDownToRefresh {
		public void onPullDownToRefresh();
	}

}
