package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Base for drawing shapes by finger on top of a chart. Committed strokes go to an offscreen bitmap
 * sized to the landscape view; touch events are turned into start/move/up calls that carry the
 * point where the gesture began.
 */
public abstract class ShapeDrawer {

	protected View mView;
	protected Bitmap mBitmap;
	protected Canvas mCanvas;
	protected Paint mBitmapPaint = new Paint(Paint.DITHER_FLAG);
	private float mStartX, mStartY;

	public ShapeDrawer(View v) {
		mView = v;
	}

	/**
	 * Makes a new offscreen bitmap for the new size; earlier strokes are dropped.
	 */
	public void onLandScapeSizeChanged(int w, int h) {
		if (w <= 0 || h <= 0) {
			return;
		}
		mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		mCanvas = new Canvas(mBitmap);
	}

	public boolean onDrawTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mStartX = x;
				mStartY = y;
				touch_start(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				touch_move(mStartX, mStartY, x, y);
				break;
			case MotionEvent.ACTION_UP:
				touch_up(mStartX, mStartY, x, y);
				break;
			default:
				return false;
		}
		mView.invalidate();
		return true;
	}

	public abstract void onShapeDraw(Canvas canvas);

	public abstract void touch_start(float x, float y);

	public abstract void touch_move(float startx, float starty, float moveX, float moveY);

	public abstract void touch_up(float startx, float starty, float upX, float upY);

	public abstract void clearCanvas();
}
