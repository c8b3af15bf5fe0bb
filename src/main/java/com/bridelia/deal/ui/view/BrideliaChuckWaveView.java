/*
 * Draws a translucent white filled sine wave with exactly one period across the view's width.
 * Changing the shift ratio through setWaveShiftRatio slides the phase and triggers a redraw, so
 * animating that property moves the wave. Amplitude and water level are fixed fractions of the
 * height.
 */
package com.bridelia.deal.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水波纹视图：正弦波，waveShiftRatio (0..1) 为水平相位，由属性动画驱动
 */
public class BrideliaChuckWaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float waveShiftRatio = 0f;
    private float amplitudeRatio = 0.05f;
    private float waterLevelRatio = 0.5f;

    public BrideliaChuckWaveView(Context context) {
        this(context, null);
    }

    public BrideliaChuckWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(60, 255, 255, 255));
        paint.setStyle(Paint.Style.FILL);
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        // Skips invalidate when the value is unchanged, avoiding redundant redraws.
        if (this.waveShiftRatio != waveShiftRatio) {
            this.waveShiftRatio = waveShiftRatio;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        // For a 200px-high view: amplitude 10px and baseline at y=100, so the curve spans y
        // 90..110.
        float amplitude = h * amplitudeRatio;
        float level = h * waterLevelRatio;
        // omega maps x=0..w onto one full 2π cycle. A ratio of 0.25 on a 400px view shifts the
        // phase by 100px, a quarter period; ratio 1 looks the same as ratio 0.
        double omega = 2 * Math.PI / w;
        float shift = waveShiftRatio * w;
        path.reset();
        // Starts at the bottom-left, traces the curve, then returns to the bottom-right before
        // closing, so the fill covers everything below the wave.
        path.moveTo(0, h);
        for (int x = 0; x <= w; x++) {
            float y = (float) (level + amplitude * Math.sin((x + shift) * omega));
            path.lineTo(x, y);
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
