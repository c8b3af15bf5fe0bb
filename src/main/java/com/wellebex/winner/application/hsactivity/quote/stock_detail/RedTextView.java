/*
 * Draws a small filled red dot near the right edge of a TextView's text. drawRed turns the dot on
 * only when the given title equals the current text and num is positive; isRedVisibility stores
 * the flag and invalidates, and onDraw paints the text first and the dot on top.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class RedTextView extends TextView {
    private Paint paint;
    private TextPaint textPaint;
    private String title;
    private int num;
    /**
     * False by default, so no dot appears until drawRed or isRedVisibility sets it.
     */
    private boolean isVisibility;
    public RedTextView(Context context) {
        super(context);
        init();
    }

    public RedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Every constructor calls this; textPaint only measures the text for the dot's position, and
     * paint fills the dot.
     */
    public void init() {
        textPaint = new TextPaint();
        textPaint.setTextSize(16.0f);
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public void isRedVisibility(boolean isVisibility) {
        this.isVisibility = isVisibility;
        invalidate();
    }

    public void drawRed(String title, int num) {
         this.title = title;
         this.num = num;
        String oldtitle = getText().toString();
        if(!TextUtils.isEmpty(this.title)){
            // For example, text "News" with drawRed("News", 3) shows the dot, while ("News", 0) or
            // ("Other", 3) hides it; an empty title leaves the flag unchanged.
            isRedVisibility(this.title.equals(oldtitle) && num > 0 );
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Use the width the view was laid out with.
        int width = this.getWidth();
        if (isVisibility) {
            String oldtitle = getText().toString();
            if(!TextUtils.isEmpty(oldtitle)){
            float textwidth = textPaint.measureText(oldtitle);
            float textFontHeight = textPaint.getFontMetrics().bottom;
            // For example, width 200 and textwidth 50 give x = 200 - 60 = 140. y is the font
            // bottom plus 10, and the radius is 5.
            canvas.drawCircle(width - (textwidth + 10), textFontHeight + 10, 5, paint);

            }
        }
    }
}
