/*
 * Keeps a linked TabView in step with this pager: scrolling moves the tab's arrow, and once a page
 * has nearly settled the tab's selection changes and the page-change listener is told. Only
 * TabPageAdapter adapters are accepted. When the page is changed from code, the adapter stops the
 * old page and resumes the new one. The goal field holds the target of such a switch, so pages
 * passed during a smooth scroll are not selected along the way.
 */
package com.wellebex.winner.business.hswidget.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 和TabViewPager配合使用TabView 关于{@link ViewPager}
 * 
 * @see TabView 和ViewPager的使用类似
 * 
 */
public class TabViewPager extends ViewPager {

	public interface OnpageChageListener {

		public void pageChage(int currentPage);
	}

	private TabView tabView;
	/**
	 * Target page of a pending switch made through setCurrentItem(int, boolean), or -1 when none;
	 * while it is set, onPageScrolled only moves the arrow.
	 */
	private int goal = -1;
	private OnpageChageListener onpageChageListener;

	public TabViewPager(Context context) {
		super(context);
	}

	public TabViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTabView(TabView tabView) {
		this.tabView = tabView;
		// The link goes both ways: the tab view is also given this pager.
		if (tabView != null) {
			tabView.setTabPager(this);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Scrolling has reached the target page, so the pending switch ends and normal selection
		// resumes.
		if (goal == position) {
			goal = -1;
		}
		if (null != tabView) {

			// Selects only when the page differs from the tab, the offset is under 0.1 (nearly
			// settled) and no switch is pending. For example, position 2 at offset 0.05 with tab 1
			// selected selects 2 and notifies. Otherwise the arrow goes to the fractional
			// position, such as 1.5.
			if (position != tabView.getSelectIndex() && positionOffset < 0.1 && goal == -1) {
				tabView.setSelectIndex(position);
				if (onpageChageListener != null) {
					onpageChageListener.pageChage(position);
				}
			} else {
				tabView.setArrowOffset(position + positionOffset);
			}
		}
		super.onPageScrolled(position, positionOffset, positionOffsetPixels);

	}

	/**
	 * 设置指定页数据
	 * 
	 * @param position
	 * @param bundle
	 */
	public void setCurrentItem(int position, Bundle bundle) {
		((TabPageAdapter) getAdapter()).setBundle(position, bundle);
		// Jumps without animation after handing the bundle to the adapter. The cast relies on
		// setAdapter accepting only TabPageAdapter.
		setCurrentItem(position, false);
	}

	@Override
	public void setCurrentItem(int position) {
		int oldItem = getCurrentItem();
		// The page being left is stopped only on a real change. This overload neither notifies the
		// listener nor sets goal.
		if (oldItem != position) {
			((TabPageAdapter) getAdapter()).stop(oldItem);
		}
		super.setCurrentItem(position);
		if (tabView != null) {
			tabView.setSelectIndex(position);
		}
	}

	public void setOnpageChageListener(OnpageChageListener onpageChageListener) {
		this.onpageChageListener = onpageChageListener;
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		// The listener is told before the switch, even when the item equals the current page.
		if (onpageChageListener != null) {
			onpageChageListener.pageChage(item);
		}
		int oldItem = getCurrentItem();
		if (oldItem != item) {
			((TabPageAdapter) getAdapter()).stop(oldItem);
		}

		// A target is recorded only on a real change, so re-selecting the current page leaves
		// selection unblocked.
		goal = oldItem != item ? item : -1;
		super.setCurrentItem(item, smoothScroll);
		((TabPageAdapter) getAdapter()).resume(item);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		// Any other adapter type is silently ignored, which keeps the TabPageAdapter casts above
		// valid.
		if (adapter instanceof TabPageAdapter) {
			super.setAdapter(adapter);
		}
	}
}
