package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A list meant to sit inside a scroll view. It measures tall enough for all rows and does not
 * scroll itself.
 */
public class UnmovedListView extends ListView {
	
	/**
	 * TAG
	 */
	public static String TAG = UnmovedListView.class.getSimpleName();
	
	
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
		// Shifting right by two keeps the size out of MeasureSpec's two mode bits. With AT_MOST,
		// the list can then report the full height of every row.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	/**
	 * return true mean will not execute scrollview touch event.<br>
	 * return false mean will execute scrollview touch event.<br>
	 * if listview scrolled, not do scrollview touch event<br> 
	 */
	@Override
    public boolean onTouchEvent(MotionEvent ev) {
		// Only ACTION_MOVE is swallowed, so the list never drags. Downs and ups still reach
		// ListView, and item clicks keep working.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			Log.d(TAG, "filt move event for the UnmovedListView");
			return false;
		default: 
			return super.onTouchEvent(ev);
		}
	}

}
