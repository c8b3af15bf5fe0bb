/*
 * Draws straight line segments on a view by touch. touch_start resets the live path. touch_move
 * rebuilds it each time as one segment from the start point to the current finger position.
 * touch_up writes that segment into the inherited offscreen canvas and empties the live path.
 * onShapeDraw paints the stored bitmap first and the in-progress segment on top, so only the
 * latest segment is live while earlier ones stay on the bitmap.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

public class LineDrawer extends ShapeDrawer {
	
	private Path mPath;
	private Paint mPaint;
	private float mX, mY;
	/**
	 * A drag counts only once dx or dy reaches 4; start (10,10) and move (12,13) give dx 2 and dy
	 * 3, so nothing is drawn.
	 */
	private static final float TOUCH_TOLERANCE = 4;

	public LineDrawer(View v) {
		super(v);
        mPath = new Path();
        mPaint = new Paint();
	    mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(0xFF325EEB);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(2);
	}

	@Override
	public void onShapeDraw(Canvas canvas) {
		canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        canvas.drawPath(mPath, mPaint);
	}

	@Override
	public void touch_start(float x, float y) {
		mPath.reset();
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
	}

	@Override
	public void touch_move(float startx, float starty, float moveX,float moveY) {
		mPath.reset();//动态画线不保留中间路径，仅保留起始坐标和终点坐标，起到直线效果
        float dx = Math.abs(moveX - startx);
        float dy = Math.abs(moveY - starty);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            mPath.moveTo(startx, starty);
            mPath.lineTo(moveX, moveY);
            mX = moveX;
            mY = moveY;
        }
	}

	@Override
	public void touch_up(float startx, float starty, float upX, float upY) {
		float dx = Math.abs(upX - startx);
        float dy = Math.abs(upY - starty);
        // The end point is appended to the path left by touch_move, then the path is painted onto
        // the bitmap so it outlives the reset below.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            mX = upX;
            mY = upY;
            mPath.lineTo(mX, mY);
            // commit the path to our offscreen
            mCanvas.drawPath(mPath, mPaint);
        }
        // kill this so we don't double draw
        mPath.reset();
	}

	@Override
	public void clearCanvas() {
        // Nothing to clear before the offscreen canvas exists; CLEAR mode sets every pixel of it
        // to transparent.
        if(mCanvas==null) return;
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mCanvas.drawPaint(paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
	}

	
}
