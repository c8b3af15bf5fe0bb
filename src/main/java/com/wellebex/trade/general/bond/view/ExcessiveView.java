/*
 * Draws a horizontal timeline of evenly spaced columns in three rows. Title labels sit on the top
 * padding line, time labels sit at the vertical middle of the content area, and outlined circles
 * joined by grey segments sit on the bottom padding line. Text sizes, colors and the column count
 * come from XML attributes at construction, and padding is read once at that point. The size
 * captured in onMeasure drives every coordinate. setTitle and setTime fill the label arrays and
 * request a redraw; setNumber has to run before them, because both accept exactly number labels
 * and nothing else.
 */
package com.wellebex.trade.general.bond.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.trade.general.R;

public class ExcessiveView extends View {
    private Paint mPaint;
    private Context mContext;
    /**
     * Set in onMeasure from the measure specs; every draw method derives its coordinates from
     * these two values.
     */
    private float mHeight, mWidth;
    private int paintColor1 = 0xff9b9b9b;
    private int paintColor2 = 0xff454545;
    /**
     * Held in pixels once init has run; the dp defaults here are converted there, while
     * setTextSize1 and setTextSize2 store their argument as pixels unchanged.
     */
    private float textSize1 = 12;
    private float textSize2 = 10;
    /**
     * Copied from the view's padding in init, so later setPadding calls do not move the drawing.
     */
    private int paddingTop = 10;
    private int paddingLeft = 10;
    private int paddingRight = 10;
    private int paddingBottom = 10;
    private int number = 3;
    /**
     * Circle radius in pixels, not scaled by density.
     */
    private float redius = 10;
    /**
     * One entry per column; a null entry is skipped when drawing, so a row shows nothing until its
     * setter has filled it.
     */
    private String[] time, title;

    public ExcessiveView(Context context) {
        this(context, null);
    }

    public ExcessiveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExcessiveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(attrs);

    }

    private void init(AttributeSet attrs) {

        // Each attribute falls back to the field default when absent from XML; the text-size
        // defaults pass through dip2px, so at density 2 the title size 12 becomes 24 pixels.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.ExcessiveView);
        textSize1 = typedArray.getDimension(R.styleable.ExcessiveView_oneTextSize, dip2px(mContext, textSize1));
        textSize2 = typedArray.getDimension(R.styleable.ExcessiveView_twoTextSize, dip2px(mContext, textSize2));
        paintColor1 = typedArray.getColor(R.styleable.ExcessiveView_oneTextColor, 0xff9b9b9b);
        paintColor2 = typedArray.getColor(R.styleable.ExcessiveView_twoTextColor, 0xff454545);
        number = typedArray.getInteger(R.styleable.ExcessiveView_number, 3);
        typedArray.recycle();
        paddingTop = getPaddingTop();
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        // The label arrays are sized from the resolved count, so an XML number attribute applies
        // before any setter runs.
        time = new String[number];
        title = new String[number];
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rows share one Paint, so each row method sets its own color, size and style before
        // drawing.
        drawOneRow(canvas);
        drawTwoRow(canvas);
        drawThreeRow(canvas);
    }

    private void drawOneRow(Canvas canvas) {//绘制文本一
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(paintColor1);
        mPaint.setTextSize(textSize1);
        //设置Align.CENTER 文本始终居中
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < number; i++) {
            if (title[i] == null) {
                continue;
            }
            float y = paddingTop;
            // The paint centers text on x, so the first label is shifted right by half its
            // measured width to start at the left padding, and the last is shifted left to end at
            // the right padding; a 40-pixel label with left padding 10 is centered at x 30.
            if (i == 0) {
                float length = mPaint.measureText(title[i]);
                canvas.drawText(title[i], length / 2 + paddingLeft, getCenterY(y), mPaint);
            } else if (i == number - 1) {
                float length = mPaint.measureText(title[i]);
                canvas.drawText(title[i], mWidth - length / 2 - paddingRight, getCenterY(y), mPaint);
            } else {
                // Middle columns take equal steps between the paddings: width 300, paddings 10 and
                // number 3 give a step of 140, so column 1 centers at x 150.
                canvas.drawText(title[i], (mWidth - paddingRight - paddingLeft) / (number - 1) * i + paddingLeft, getCenterY(y), mPaint);
            }

        }
    }

    private void drawTwoRow(Canvas canvas) {//绘制文本二
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(paintColor2);
        mPaint.setTextSize(textSize2);
        //设置Align.CENTER 文本始终居中
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < number; i++) {
            if (time[i] == null) {
                continue;
            }
            // Centered between the top and bottom padding; height 100 with paddings 10 puts it at
            // y 50.
            float y = paddingTop + (mHeight - paddingTop - paddingBottom) / 2;
            if (i == 0) {
                float length = mPaint.measureText(time[i]);
                canvas.drawText(time[i], length / 2 + paddingLeft, getCenterY(y), mPaint);
            } else if (i == number - 1) {
                float length = mPaint.measureText(time[i]);
                canvas.drawText(time[i], mWidth - length / 2 - paddingRight, getCenterY(y), mPaint);
            } else {
                canvas.drawText(time[i], (mWidth - paddingRight - paddingLeft) / (number - 1) * i + paddingLeft, getCenterY(y), mPaint);
            }
        }
    }

    private void drawThreeRow(Canvas canvas) {//绘制圆弧和线段
        //画圆圈
        mPaint.setColor(0xFFF24957);
        mPaint.setStrokeWidth(3);
        mPaint.setStyle(Paint.Style.STROKE);
        // The end circles are moved inward by one radius so they stay inside the padding (x 20 and
        // 280 for width 300), while middle circles center exactly on their column.
        canvas.drawCircle(paddingLeft + redius, mHeight - paddingBottom, redius, mPaint);
        canvas.drawCircle(mWidth - paddingRight - redius, mHeight - paddingBottom, redius, mPaint);
        for (int i = 1; i < number - 1; i++) {
            canvas.drawCircle(((mWidth - paddingRight - paddingLeft) / (number - 1)) * i + paddingLeft, mHeight - paddingBottom, redius, mPaint);
        }
        mPaint.setColor(0xFFD8D8D8);
        mPaint.setStyle(Paint.Style.FILL);
        //画圆圈之间的连接线段
        canvas.drawLine(paddingLeft + redius * 3, mHeight - paddingBottom,
                paddingLeft + (mWidth - paddingRight - paddingLeft) / (number - 1) - redius * 2,
                mHeight - paddingBottom, mPaint);
        // Each segment leaves one radius of gap past a circle's edge, and the outer ends start
        // three radii from the padding to match the inward end circles; with the numbers above the
        // first segment runs from x 40 to 130 and the last from 170 to 260, and this loop adds
        // nothing when number is 3.
        for (int i = 1; i < number - 2; i++) {
            canvas.drawLine(paddingLeft + (mWidth - paddingRight - paddingLeft) / (number - 1) * (i) + redius * 2,
                    mHeight - paddingBottom,
                    paddingLeft + (mWidth - paddingRight - paddingLeft) / (number - 1) * (i + 1) - redius * 2,
                    mHeight - paddingBottom, mPaint);
        }
        canvas.drawLine(paddingLeft + (mWidth - paddingRight - paddingLeft) / (number - 1) * (number - 2) + redius * 2,
                mHeight - paddingBottom,
                paddingLeft + (mWidth - paddingRight - paddingLeft) / (number - 1) * (number - 1) - redius * 3,
                mHeight - paddingBottom, mPaint);

    }

    private int getCenterY(float y) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Moves the baseline so the text's vertical middle lands on y: top is negative and bottom
        // positive, so top -30 and bottom 8 put the baseline at y + 11, truncated to int.
        return (int) (y - fm.top / 2 - fm.bottom / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are taken whatever the mode, so wrap_content gets the full size the
        // parent offers.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) mWidth, (int) mHeight);
    }

    public int getNumber() {
        return number;
    }

    /**
     * Replaces both label arrays, discarding earlier labels, and does not request a redraw.
     */
    public void setNumber(int number) {
        this.number = number;
        this.time = new String[number];
        this.title = new String[number];
    }

    public int getPaintColor1() {
        return paintColor1;
    }

    /**
     * The color and size setters only store the value; it shows on the next draw.
     */
    public void setPaintColor1(int paintColor1) {
        this.paintColor1 = paintColor1;
    }

    public int getPaintColor2() {
        return paintColor2;
    }

    public void setPaintColor2(int paintColor2) {
        this.paintColor2 = paintColor2;
    }

    public float getTextSize1() {
        return textSize1;
    }

    public void setTextSize1(float textSize1) {
        this.textSize1 = textSize1;
    }

    public float getTextSize2() {
        return textSize2;
    }

    public void setTextSize2(float textSize2) {
        this.textSize2 = textSize2;
    }

    public String[] getTitle() {
        return title;
    }

    /**
     * Splits on commas and copies only when the piece count equals number, with blank pieces
     * becoming --; with number 3, A,,C gives A, --, C, while A,B, yields two pieces because
     * String.split drops trailing empty strings, so the old labels stay.
     */
    public void setTitle(String title) {
        String[] t = title.split(",");
        if (t.length == number) {
            for (int i = 0; i < t.length; i++) {
                if (t[i].equals("") || t[i] == null) {
                    this.title[i] = "--";
                } else {
                    this.title[i] = t[i];
                }
            }
        }
        invalidate();
    }

    public String[] getTime() {
        return time;
    }

    /**
     * Same count rule as setTitle but taking the array directly; null or empty entries become --.
     */
    public void setTime(String[] time) {
        if (time.length == number) {
            for (int i = 0; i < time.length; i++) {
                if (time[i] == null || time[i].equals("")) {
                    this.time[i] = "--";
                } else {
                    this.time[i] = time[i];
                }
            }
        }
        invalidate();
    }

    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 10dp at density 2.75 is 27.5, giving
        // 28 instead of 27.
        return (int) (dpValue * scale + 0.5f);
    }

    public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of dip2px with the same rounding; 45 pixels at density 2 gives 23.
        return (int) (pxValue / scale + 0.5f);
    }
}
