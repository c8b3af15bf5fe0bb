/*
 * ScrollView that passes every scroll-offset change to at most one registered listener after its
 * own handling. Setting a new listener replaces the old one, and setting null stops the
 * forwarding.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class StockDetailScrollview extends ScrollView {
	//change listener
	public interface onScrollChangedListener {
		/**
		 * l and t are the new horizontal and vertical scroll offsets; oldl and oldt are the
		 * previous ones.
		 */
		public void onScrollChanged(int l, int t, int oldl, int oldt);
	}


	public StockDetailScrollview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public StockDetailScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StockDetailScrollview(Context context) {
		super(context);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// With no listener set, only the parent handling runs.
		if (scrollChangedListener!=null){
			scrollChangedListener.onScrollChanged(l, t, oldl, oldt);
		}
	}

	public onScrollChangedListener getScrollChangedListener() {
		return scrollChangedListener;
	}

	/**
	 * Only one listener is held, so this replaces any earlier one.
	 */
	public void setScrollChangedListener(onScrollChangedListener scrollChangedListener) {
		this.scrollChangedListener = scrollChangedListener;
	}

	//变量
	private onScrollChangedListener scrollChangedListener;
}
