/*
 * Keeps one line of text inside the view's width by shrinking the font. The starting size comes
 * from the style when the view is built. Every text change or width change calls refit, which
 * starts again from that size and steps it down until the text fits between the paddings. That is
 * also how the text grows back when it gets shorter.
 */
package com.wellebex.winner.business.thirdwidget.autofittext;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A single-line TextView that shrinks its text size (down to 8sp) until the text fits the width
 * it is given, and grows back to its original size when the text gets shorter.
 */
public class AutofitTextView extends TextView {

    private static final float MIN_TEXT_SIZE_SP = 8f;

    private float maxTextSize;
    private float minTextSize;
    private final Paint paint = new Paint();

    public AutofitTextView(Context context) {
        super(context);
        init();
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        maxTextSize = getTextSize();
        // Converts 8 sp to pixels with the display metrics, so a font scale of 2.0 gives 16 px.
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        setSingleLine(true);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Before the first layout the width is 0, so refit returns at once and onSizeChanged fits
        // the text later.
        refit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A change of height alone does not affect the fit, so it is skipped.
        if (w != oldw) {
            refit(w);
        }
    }

    private void refit(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || maxTextSize <= 0) {
            return;
        }
        String text = getText().toString();
        float size = maxTextSize;
        // Measures with a copy of the view's paint, so the trial sizes never touch the paint used
        // for drawing.
        paint.set(getPaint());
        paint.setTextSize(size);
        // Drops 1 px per step from maxTextSize. Because min may be fractional, the result can end
        // up to 1 px below minTextSize: max 40 with min 16.5 stops at 16.
        while (size > minTextSize && paint.measureText(text) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
