/*
 * Grid that measures at the full height of all its rows instead of a height bounded by its parent,
 * so it does not scroll by itself.
 */
package com.wellebex.winner.business.hswidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NineCaseGridView extends GridView {

	public NineCaseGridView(Context context) {
		super(context);
	}

	public NineCaseGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NineCaseGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps its mode in the top two bits, so the size is shifted right by 2 to
		// fit.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
