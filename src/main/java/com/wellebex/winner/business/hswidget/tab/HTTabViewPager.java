/*
 * A ViewPager that keeps an HTTabView in step with paging and tells its TabPageAdapter to stop the
 * page being left and resume the page shown. Scroll callbacks either select a tab once a page has
 * nearly settled or slide the tab arrow. goal keeps programmatic jumps from selecting the pages
 * they pass over.
 */
package com.wellebex.winner.business.hswidget.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 
 * HTTabViewPager用于联动HTTabView，同时提供快速切换的功能。 注意：需要和HTTabView配合使用。
 * 
 * 
 */
public class HTTabViewPager extends ViewPager {
	private HTTabView tabView;
	private OnpageChageListener onpageChageListener;
	/**
	 * Target page of the last setCurrentItem(int, boolean) that changed the page, or -1. While it
	 * is set, scroll callbacks only move the arrow, so pages passed over are not selected. It is
	 * cleared once a callback reports that position.
	 */
	private int goal=-1;


	public HTTabViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HTTabViewPager(Context context) {
		super(context);
	}

	
	/**
	 * The link goes both ways, so the tab view's title clicks can move this pager.
	 */
	public void setHTTabView(HTTabView tabView) {
		this.tabView = tabView;
		if (tabView != null) {
			tabView.setHTTabPager(this);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// A tab is selected only when the position differs from the tab view's, the offset is
		// under 0.1 and no jump is pending. Every other callback just slides the arrow to position
		// plus offset.
		if(goal==position) goal=-1;
		
			if (tabView != null ) {
				if (position != tabView.getSelectIndex() && positionOffset < 0.1&goal==-1) {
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
	
	public void setCurrentItem(int item, Bundle bundle) {
		((TabPageAdapter) getAdapter()).setBundle(item, bundle);
		this.setCurrentItem(item, false);
	}
	
	
	
	/**
	 * 
	 * @param item
	 * @category 用于切换viewpage的页面，同时切换头部和滚动条
	 */
	@Override
	public void setCurrentItem(int item) {
		int oldItem = this.getCurrentItem();
		if (oldItem != item) {
			((TabPageAdapter) getAdapter()).stop(oldItem);
		}
		// The tab view then stops its current page and resumes item, which needs setHTTabView to
		// have been called.
		super.setCurrentItem(item);
		tabView.setSelectIndex(item);
	}

	public void setOnpageChageListener(OnpageChageListener onpageChageListener) {
		this.onpageChageListener = onpageChageListener;
	}

	/**
	 * 用于切换viewpage的页面，同时切换头部和滚动条
	 */
	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		// The listener fires before the page changes, even when item is already current.
		if(onpageChageListener!=null){
			onpageChageListener.pageChage(item);
		}
		int oldItem = this.getCurrentItem();
		if (oldItem != item) {
			((TabPageAdapter) getAdapter()).stop(oldItem);
		}
		
		// goal is set only for a real change, so scroll callbacks treat the jump as arrow movement
		// until its target position is reported.
		goal=oldItem!=item?item:-1;
		super.setCurrentItem(item, smoothScroll);
		((TabPageAdapter) getAdapter()).resume(item);
	}

	public interface OnpageChageListener {
		public void pageChage(int currentItem);
	}

	/**
	 * 只允许绑定TabPageAdapter
	 */
	@Override
	public void setAdapter(PagerAdapter adapter) {
		// Any other adapter, null included, is ignored without error.
		if (adapter instanceof TabPageAdapter) {
			super.setAdapter(adapter);
		}
	}

	
	
	
}
