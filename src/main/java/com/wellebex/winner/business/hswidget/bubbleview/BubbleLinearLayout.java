/*
 * Gives a LinearLayout a speech-bubble background that follows its size. After a layout pass that
 * changed the bounds, onLayout posts a BubbleLayoutUpdater to the view's queue. updateBubble
 * builds a COLOR BubbleDrawable over the rectangle (0,0)-(width,height), with the arrow at
 * arrowLocation, and sets it as the background.
 */
package com.wellebex.winner.business.hswidget.bubbleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout drawn on a bubble background; the bubble is rebuilt for the current size after
 * each layout pass (through BubbleLayoutUpdater).
 */
public class BubbleLinearLayout extends LinearLayout {

	private BubbleDrawable bubbleDrawable;
	/**
	 * Stays LEFT, since nothing in this class reassigns it.
	 */
	private BubbleDrawable.ArrowLocation arrowLocation = BubbleDrawable.ArrowLocation.LEFT;

	public BubbleLinearLayout(Context context) {
		super(context);
	}

	public BubbleLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Passes that leave the bounds unchanged keep the previous drawable.
		if (changed) {
			post(new BubbleLayoutUpdater(this));
		}
	}

	void updateBubble(int width, int height) {
		// A zero or negative size leaves the current background in place.
		if (width <= 0 || height <= 0) {
			return;
		}
		bubbleDrawable = new BubbleDrawable.Builder()
				.rect(new android.graphics.RectF(0, 0, width, height))
				.arrowLocation(arrowLocation)
				.bubbleType(BubbleDrawable.BubbleType.COLOR).build();
		setBackgroundDrawable(bubbleDrawable);
	}
}
