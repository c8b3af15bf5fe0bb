/*
 * An ExpandableListView that measures itself to its full content height instead of scrolling, for
 * use inside another scrolling container.
 */
package com.wellebex.winner.business.hswidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class HsExpandableListView extends ExpandableListView {

	public HsExpandableListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public HsExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HsExpandableListView(Context context) {
		super(context);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size that fits a MeasureSpec's 30-bit size field.
		// AT_MOST with that size lets every row count toward the height, and the parent's own
		// height limit is ignored.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
