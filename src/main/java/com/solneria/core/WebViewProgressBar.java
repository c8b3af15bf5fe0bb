/*
 * Draws a filled bar whose width follows progress, driven by a main-thread handler that adds one
 * point every STEP_DELAY ms.
 */
package com.solneria.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin page-load bar: startProgress creeps towards 90%, finishProgress fills it and hides it.
 */
@Keep
public class WebViewProgressBar extends View {
    private static final int STEP_DELAY = 30;
    private static final int CREEP_LIMIT = 90;
    private final Paint paint = new Paint();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int progress;
    /**
     * Stops reposting itself at CREEP_LIMIT, so from 0 the bar reaches 90 after about 90 steps of
     * 30 ms, roughly 2.7 seconds.
     */
    private final Runnable creep = new Runnable() {
        @Override
        public void run() {
            if (progress < CREEP_LIMIT) {
                setProgress(progress + 1);
                handler.postDelayed(this, STEP_DELAY);
            }
        }
    };

    public WebViewProgressBar(Context context) {
        this(context, null);
    }

    public WebViewProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF3B30"));
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamps to 0..100: 120 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void startProgress() {
        // Removing a pending step first keeps two starts from running two chains at double speed.
        handler.removeCallbacks(creep);
        setProgress(0);
        setVisibility(VISIBLE);
        handler.post(creep);
    }

    public void finishProgress() {
        handler.removeCallbacks(creep);
        setProgress(100);
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops any pending step so the runnable stops once the view leaves the window.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a width of 400 at progress 45 draws 180 px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
