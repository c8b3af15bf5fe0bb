package com.bridelia.stockscontest.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ListView;

/*
 * Use this class can will not intercept the touch event. Used when this view
 * is under the parent that have been intercepted
 */
public class UnmovedListView extends ListView {
	public static String TAG = "UnmovedListView";

	public UnmovedListView(Context context) {
		super(context);
	}

	public UnmovedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UnmovedListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// set the listview can over the screen's height
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			Log.d(TAG, "filt move event for the UnmovedListView");
			break;
		default:
			result = super.onTouchEvent(ev);
			break;
		}
		return result;
	}

}
