/*
 * Draws an extra label right-aligned inside an autocomplete field, on top of its normal drawing.
 * setRightText stores the label and invalidates the view, and onDraw paints it with the field's
 * own paint, so it shares the field's text size and color.
 */
package com.wellebex.winner.trade.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.wellebex.common.utils.Tools;

public class TradeAutoCompleteTextView extends AutoCompleteTextView {

    private Rect rect = new Rect();
    private String rightText;

    public TradeAutoCompleteTextView(Context context) {
        super(context);
    }

    public TradeAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TradeAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(rightText)) {
            Paint paint = getPaint();
            this.getDrawingRect(rect);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // All whitespace is stripped before measuring, matching the string drawn below, so the
            // label ends exactly at the right padding; a right edge of 400, padding 20 and width
            // 60 give x = 320.
            float mTextWidth = paint.measureText(rightText.replaceAll("\\s*", ""));

            float mTextHeight = (float) Math.ceil(fm.descent - fm.ascent);
            float x_coord = rect.right - mTextWidth - getPaddingRight();
            float y_cootd = (mTextHeight + rect.bottom) / 2 - Tools.dpToPx(3.0F);

            canvas.drawText(rightText.replaceAll("\\s*", ""), x_coord, y_cootd, paint);
        }
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        this.invalidate();
    }

    public String getRightText() {
        return rightText;
    }
}
