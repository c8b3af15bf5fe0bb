/*
 * Draws a horizontal slider of evenly spaced points, with A- and A+ at the ends and size labels
 * over the first three points, and lets the user tap or drag a dot to pick one. onSizeChanged
 * computes the point list that onDraw and onTouchEvent both index, so drawing needs a size first.
 * The selected index lives in currentProgress. The drag state and the finger position carry over
 * between touch events, and each finger lift reports the choice to OnPointResultListener.
 */
package com.wellebex.winner.business.sxwebview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 字体大小控件
 */
public class SetTextSizeView extends View {
    private Paint linePaint;   //线的画笔
    private Paint circlePaint;  //圆点的画笔
    private Paint textPaint;  //字体的画笔

    private int defaultLineColor = Color.GRAY;
    private int defaultCircleColor = Color.RED;
    private int defaultTotalCount = 5;
    private int defaultProgress = 1;

    private int lineWidth = Tools.dpToPx(1);     //线的宽度
    private int lineColor;    //线的颜色
    private int circleRadius = Tools.dpToPx(4);  //小圆的半径
    private int circleColor;  //小圆的颜色
    private int totalCount;  //设置有多少段的点
    /**
     * Used directly as an index into points; callers must keep it between 0 and totalCount - 1.
     */
    private int currentProgress = defaultProgress;  //当前是第几个点
    private int width, height, stepWidth;
    /**
     * Finger x while dragging; onDraw clamps it to the first and last point.
     */
    private float touchOffset = 0;
    private List<Point> points = new ArrayList<Point>();
    private OnPointResultListener pointListener;

    public SetTextSizeView(Context context) {
        this(context, null);
    }

    public SetTextSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    /**
     * Moves the dot without notifying the listener; the value takes effect on the next draw.
     */
    public void setCurrentProgress(int tmp) {
        currentProgress = tmp;
        invalidate();
    }

    public void setOnPointResultListener(OnPointResultListener pointListener) {
        this.pointListener = pointListener;
    }

    /**
     * 获取attrs文件的控制参数
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SetTextSizeView);
        // Only attributes set in the XML are visited, so an absent colour or totalCount stays 0;
        // totalCount must be given and be at least 2 for onSizeChanged.
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.SetTextSizeView_lineColor) {
                lineColor = typedArray.getColor(attr, defaultLineColor);
            } else if (attr == R.styleable.SetTextSizeView_circleColor) {
                circleColor = typedArray.getColor(attr, defaultCircleColor);
            } else if (attr == R.styleable.SetTextSizeView_totalCount) {
                totalCount = typedArray.getInteger(attr, defaultTotalCount);
            }
        }
        typedArray.recycle();

        // 初始化画笔
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setDither(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setDither(true);
        circlePaint.setColor(circleColor);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setDither(true);
        // 设置字体加粗
        Typeface typeface = Typeface.DEFAULT_BOLD;
        textPaint.setTypeface(typeface);
        float density = Tools.dpToPx(14);
        textPaint.setTextSize(density);
        // The circle's shadow layer is drawn only under software rendering on many Android
        // versions, so the view uses a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // 设置圆点阴影
        circlePaint.setShadowLayer(2, 0, 0, Color.rgb(33, 33, 33));
    }

    /**
     * 生成所有点的坐标
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        width = w;
        // Both sides reserve 35dp plus the dot radius. For example, width 1000px, 35dp = 105px,
        // radius 12px and 5 points give (1000 - 210 - 24) / 4 = 191, so the points sit at x = 117,
        // 308, 499, 690 and 881.
        stepWidth = (width - 2 * Tools.dpToPx(35)
                - 2 * circleRadius) / (totalCount - 1);
        // Clearing first stops a resize from appending a second set of points.
        points.clear();
        for (int i = 0; i < totalCount; i++) {
            int x = Tools.dpToPx(35) + circleRadius + stepWidth
                    * i;
            // Every point shares one y, 30dp from the top, which onDraw also uses for the line and
            // the texts.
            int y = Tools.dpToPx(30);
            Point point = new Point(x, y);
            points.add(point);
        }
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画一条线
        canvas.drawLine(Tools.dpToPx(35), points.get(0).y,
                width - Tools.dpToPx(35),
                points.get(0).y, linePaint);
        for (Point point : points) {
            canvas.drawCircle(point.x, point.y, Tools.dpToPx(2), linePaint);
        }
        // 画A+和A-
        textPaint.setColor(getResources().getColor(R.color._aaaaaa));
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("A-", Tools.dpToPx(5),
                points.get(0).y, textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("A+", width - Tools.dpToPx(5),
                points.get(0).y, textPaint);

        // 画小圆
        float drawX, drawY;
        drawY = points.get(0).y;
        // While dragging, the dot follows the finger without leaving the track ends and no label
        // is highlighted; otherwise the dot sits on the selected point and that label takes the
        // dot colour.
        if (dragging) {
            if (touchOffset < points.get(0).x) {
                touchOffset = points.get(0).x;
            } else if (touchOffset > points.get(totalCount - 1)
                    .x) {
                touchOffset = points.get(totalCount - 1).x;
            }
            drawX = touchOffset;
            drawLabels(canvas, -1);
        } else {
            drawX = points.get(currentProgress).x;
            drawLabels(canvas, currentProgress);
        }

        canvas.drawCircle(drawX, drawY, circleRadius, circlePaint);
    }

    /**
     * 画每个点代表的字体标签
     */
    private void drawLabels(Canvas canvas, int except) {
        String[] labels = {"小", "中", "大"};
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Labels exist only for indexes 0 to 2, so at least three points are needed and any later
        // points stay unlabelled; except = -1 highlights none.
        for (int i = 0; i < 3; i++) {
            if (i == except) {
                textPaint.setColor(circleColor);
            } else {
                textPaint.setColor(getResources().getColor(R.color._444444));
            }
            canvas.drawText(labels[i], points.get(i).x, points.get(i).y
                    - Tools.dpToPx(12), textPaint);
        }
    }

    /**
     * The x where the current gesture started, used to tell a tap from a drag.
     */
    float touchDownX = 0;
    private boolean dragging = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag begins only after the finger moves 30 pixels, not dp, from where it went
                // down.
                if (!dragging && Math.abs(event.getX() - touchDownX) >= 30) {
                    dragging = true;
                }
                if (dragging) {
                    touchOffset = event.getX();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                touchOffset = 0;
                float upX = event.getX();
                boolean m = false;
                if (dragging) {
                    for (int i = 0; i < points.size(); i++) {
                        Point point = points.get(i);
                        // Snaps to a point within half a step: with the example above, lifting at
                        // x = 400 picks index 1, since |308 - 400| = 92 < 95. Past the ends no
                        // point matches and the selection stays.
                        if (Math.abs(point.x - upX) < (stepWidth / 2)) {
                            currentProgress = i;
                            m = true;
                            break;
                        }
                    }
                    if (m)
                        invalidate();
                } else if (Math.abs(touchDownX - upX) < 30) {
                    // A tap must end within 30 pixels of its start and within 30 pixels of a
                    // point; a tap between points changes nothing.
                    for (int i = 0; i < points.size(); i++) {
                        Point point = points.get(i);
                        if (Math.abs(point.x - upX) < 30) {
                            currentProgress = i;
                            m = true;
                            break;
                        }
                    }
                    if (m)
                        invalidate();
                }
                // 回调点
                if (pointListener != null) {
                    // Reported on every lift, even when the selection did not change.
                    pointListener.onPointResult(currentProgress);
                }
                touchDownX = 0;
                dragging = false;
                break;
        }
        // Returning true claims the whole gesture, so the MOVE and UP events keep arriving.
        return true;
    }

    public interface OnPointResultListener {
        void onPointResult(int point);
    }

}
