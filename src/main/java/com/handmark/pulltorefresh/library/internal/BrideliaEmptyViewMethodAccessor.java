package com.handmark.pulltorefresh.library.internal;

import android.view.View;

/**
 * Simple Interface which allows us to call value protected methods.
 * 
 */
public interface BrideliaEmptyViewMethodAccessor {

	/**
	 * Calls View.setEmptyView(View) on the internal view
	 * 
	 * @param emptyView
	 */
	public void setEmptyView(View emptyView);

	/**
	 * Calls View.setEmptyViewInternal(View) on the internal view
	 * 
	 * @param emptyView
	 */
	public void setEmptyViewInternal(View emptyView);

}
