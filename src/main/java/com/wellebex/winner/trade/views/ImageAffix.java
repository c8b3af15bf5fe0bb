/*
 * Draws a verification image with four random digits in random dark colours over a random light
 * background, crossed by eight random lines. The first onDraw after init renders everything into a
 * cached bitmap sized to the clip bounds, and later draws reuse that bitmap. Every invalidate or
 * postInvalidate call produces a new code and a fresh image, and getVertyStr returns the digits
 * currently shown.
 */
package com.wellebex.winner.trade.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.winner.trade.R;

import java.util.Random;

/**
 * 验证码view
 */
public class ImageAffix extends View {

    /**
     * These fields are read only by drawLine for line endpoints; onDraw takes its own size from
     * the canvas clip bounds.
     */
    private int width = 100, height = 40;
    private static final int DEFAULT_WIDTH = 100;
    private static final int DEFAULT_HEIGHT = 40;
    private Paint mPaint = new Paint();
    private Canvas mCanvas;
    private Rect rect;
    private int backColor;
    private String vertyStr = null;
    private Random random = new Random();
    private char[] ranks;
    private static final int DEFAULT_LINE_NUMBER = 8;
    private Bitmap mCacheBit;
    /**
     * True while mCacheBit matches the current code; the invalidate overrides reset it so the next
     * draw renders again.
     */
    private boolean isDraw = false;

    public ImageAffix(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        mCanvas = new Canvas();
        init();
    }

    /**
     * Picks a new background and four new digits, rebuilding vertyStr from an empty string so it
     * always holds exactly the characters in ranks.
     */
    private void init() {
        rect = new Rect();
        vertyStr = "";
        ranks = new char[4];
        backColor = getRandColor(200, 250);
        for (int i = 0; i < 4; i++) {
            // 48 is the ASCII code of '0', so each character is a digit from '0' to '9'.
            char a = (char) (random.nextInt(10) + 48);
            ranks[i] = a;
            vertyStr += a;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isDraw) {
            canvas.drawBitmap(mCacheBit, 0, 0, mPaint);
        } else {
            canvas.getClipBounds(rect);
            int width = rect.width();
            int height = rect.height();
            mCacheBit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mCanvas.setBitmap(mCacheBit);
            mCanvas.drawColor(backColor);
            Resources r = getResources();
            float dimensonPixelSize = r.getDimension(R.dimen.affix_textSize);
            mPaint.setTextSize(dimensonPixelSize);
            mPaint.setAntiAlias(true);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTypeface(Typeface.create("Times New Roman", Typeface.BOLD));
            FontMetrics fMetrics = mPaint.getFontMetrics();
            // Centres the text vertically: the gap between the view height and the font height is
            // split evenly, and the descent below the baseline is subtracted.
            float baseLine = height - (height - (fMetrics.bottom - fMetrics.top)) / 2 - fMetrics.bottom;
            for (int i = 0; i < ranks.length; i++) {
                // Each channel falls in 20..129, keeping the digits darker than the 200..249
                // background.
                mPaint.setColor(Color.argb(255, random.nextInt(110) + 20, random.nextInt(110) + 20, random.nextInt(110) + 20));
                // Each digit is centred in its quarter of the width; at width 200 the x positions
                // are 25, 75, 125 and 175.
                mCanvas.drawText(String.valueOf(ranks[i]), i * width / 4 + width / 8, baseLine, mPaint);
            }
            for (int i = 0; i < DEFAULT_LINE_NUMBER; i++) {
                drawLine(mCanvas, mPaint);
            }
            isDraw = true;
            canvas.drawBitmap(mCacheBit, 0, 0, mPaint);
        }
    }

    private void drawLine(Canvas canvas, final Paint paint) {
        int color = randomColor();
        int startX = random.nextInt(width);
        int startY = random.nextInt(height);
        int stopX = random.nextInt(width);
        int stopY = random.nextInt(height);
        paint.setStrokeWidth(1);
        paint.setColor(color);
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }

    private int randomColor() {
        return randomColor(1);
    }

    private int randomColor(int rate) {
        return Color.rgb(random.nextInt(256) / rate, random.nextInt(256) / rate, random.nextInt(256) / rate);
    }

    /**
     * Returns an opaque colour with each channel in fc..bc-1; for (200, 250), that is 200..249.
     */
    private int getRandColor(int fc, int bc) {
        Random random = new Random();
        if (fc > 255)
            fc = 255;
        if (bc > 255)
            bc = 255;
        return Color.argb(255, random.nextInt(bc - fc) + fc, random.nextInt(bc - fc) + fc, random.nextInt(bc - fc) + fc);
    }

    @Override
    public void postInvalidate() {
        // Any redraw request regenerates the code, so the digits on screen and getVertyStr change
        // together.
        isDraw = false;
        init();
        super.postInvalidate();
    }

    public String getVertyStr() {
        return vertyStr;
    }

    @Override
    public void invalidate() {
        isDraw = false;
        init();
        super.invalidate();
    }
}
