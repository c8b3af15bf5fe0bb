/*
 * A ListView that measures itself tall enough to show all its rows instead of scrolling, for
 * placing inside a scrolling parent.
 */
package com.wellebex.winner.business.hswidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class HsListView extends ListView {

	public HsListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HsListView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// This is the largest size a MeasureSpec can hold. Used with AT_MOST, it replaces the
		// parent's height limit, so the list measures to the total height of its rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
