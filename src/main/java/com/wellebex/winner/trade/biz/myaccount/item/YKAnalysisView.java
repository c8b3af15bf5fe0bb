/*
 * A custom View whose three constructors all chain to the three-argument one, so init runs once
 * per instance; init is empty and onDraw only defers to View.
 */
package com.wellebex.winner.trade.biz.myaccount.item;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class YKAnalysisView extends View {
	
	public YKAnalysisView(Context context) {
		this(context, null);
	}
	
	public YKAnalysisView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public YKAnalysisView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init();
	}

	private void init() {
		
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
}
