/*
 * Draws a profit-rate line chart on a 1080 by 450 design grid, scaled to the measured view size.
 * Callers pass one series (drawPic or drawLineChart) or two (drawPicD). Each entry point records
 * the values and times, sets the vertical range and the time span, and turns every point into
 * pixel coordinates kept in the point lists. onMeasure rebuilds those lists when the size changes,
 * because the stored coordinates already include the scale ratios. onDraw only reads the lists,
 * adding the axis, four grid lines, scale numbers and date labels; times are epoch milliseconds.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.wellebex.data.ProfitRateLineVO;
import com.bridelia.stockscontest.util.TimeFactoryUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 折线图表视图
 */
public class LineChartView extends ImageView {
    private static final String X_KEY = "Xpos"; // 保存X坐标的关键字
    private static final String Y_KEY = "Ypos"; // 保存Y坐标的关键字
    private List<BigDecimal> list;
    private BigDecimal[] array;
    private Long beginTime; // 开始时间
    private Long endTime;   // 结束时间
    private String beginAt; // 开始日期文本
    private String endAt;  // 结束日期文本
    /**
     * Plot area in design units: x runs from 200 to 1000 (800 wide, the same 800 used for point x)
     * and y from 45 to 405 (360 tall, the same 360 used in posY); multiply by wRatio or hRatio for
     * pixels.
     */
    private float START_X = 200; // 起始X
    private float STOP_X = 1000; // 结束X
    private float START_Y = 45;  // 起始Y
    private float STOP_Y = 405;  // 结束Y
    /**
     * Spacing of the four horizontal grid lines, which fall at 45, 165, 285 and 405, the last on
     * the bottom edge.
     */
    private float gapY = 120;    // 间隔Y
    private float tickX = 70;    // 补充X
    private float tickY = 8;     // 补充Y
    /**
     * Value step between grid labels: a third of maxY minus minY, rounded; for example maxY 12 and
     * minY 0 give 4, so the labels read 12, 8, 4, 0.
     */
    private int tickValue = 0;   // 设置Y坐标刻度大小值
    private float dateX = 65;    // 补充时间X
    private float dateY = 40;    // 补充时间Y
    private float maxY;          // 设置Y坐标刻度最大值
    private float minY;          // 设置Y坐标刻度最小值
    private float minYY;
    private float maxYY;
    /**
     * Pixels per design unit: measured width over 1080 and height over 450; a view 540 px wide
     * gives wRatio 0.5.
     */
    private float wRatio;        // 屏幕比率
    private float hRatio;
    /**
     * Pixel coordinates of the first and second series, one map per point under X_KEY and Y_KEY,
     * in time order; onDraw joins neighbours with segments.
     */
    private List<Map<String, Float>> mListPointPT = new ArrayList<Map<String, Float>>();
    private List<Map<String, Float>> mListPointRZRQ = new ArrayList<Map<String, Float>>();
    private Paint tPaint = new Paint(); // 绘制刻度字体画笔
    private Paint sPaint = new Paint(); // 绘制Y坐标刻度数字画笔
    private Paint mPaintPT = new Paint(); //绘画PT
    private Paint lPaint = new Paint(); // 绘制折线图背景实线画笔
    private Paint mPaintRZRQ = new Paint(); //绘制RZRQ
    private int mColorPT = Color.parseColor("#fa7a23");
    /**
     * Values and times of the first series, index-aligned; list3 and list4 hold the second series,
     * and a non-null list3 is what makes onMeasure rebuild both lines.
     */
    private List<BigDecimal> list1;
    private List<Long> list2;
    private int widthL;
    private int heightL;
    private List<ProfitRateLineVO.Data> profitRates;
    private ProfitRateLineVO profitRateLineVO;

    private List<BigDecimal> list3;
    private List<Long> list4;
    private Context context1;


    public LineChartView(Context context) {
        super(context);
        context1 = context;
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        context1 = context;
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        context1 = context;
    }

    /**
     * 设置大小
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Ratios come from the raw spec sizes whatever the spec mode, and the same sizes are
        // reported back below.
        wRatio = width / 1080.0f;
        hRatio = height / 450.0f;
        mPaintPT.setStrokeWidth(5 * hRatio);
        mPaintPT.setColor(mColorPT);
        mPaintPT.setAntiAlias(true);

        mPaintRZRQ.setStrokeWidth(5 * hRatio);
        mPaintRZRQ.setColor(Color.parseColor("#4380d3"));
        mPaintRZRQ.setAntiAlias(true);
        // points placed before the view had a size all sit at 0: place the lines again at this size
        if (list1 != null && list3 == null) {
            init();
        } else if (list3 != null) {
            // The two-series state wins over the other two; the profit-rate branch clears the list
            // first because placeProfitRates only appends.
            initD();
        } else if (profitRates != null) {
            mListPointPT.clear();
            placeProfitRates();
        }
        setMeasuredDimension(width, height);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制刻度字体画笔
        tPaint.setTextSize(26 * hRatio);
        tPaint.setColor(Color.parseColor("#999999"));
        tPaint.setAntiAlias(true);

        // 绘制Y坐标刻度数字画笔
        sPaint.setTextSize(38 * hRatio);
        sPaint.setColor(Color.BLACK);
        sPaint.setAntiAlias(true);

        // 绘制折线图背景实线画笔
        lPaint.setStrokeWidth(3 * hRatio);
        lPaint.setColor(Color.parseColor("#cccccc"));
        lPaint.setAntiAlias(true);

        // 绘方向字样
        initDesc(canvas);

        // 绘制纵向实线
        canvas.drawLine(START_X * wRatio, START_Y * hRatio, START_X * wRatio, STOP_Y * hRatio, lPaint);

        // 绘制横向实线及Y坐标刻度数字
        for (int i = 0; i <= 3; i++) {
            // i from 0 to 3 puts y at 45, 165, 285 and 405 design units.
            float y = (START_Y + (gapY * i)) * hRatio;
            // The bottom label shows minY itself rather than maxY minus three steps, because
            // tickValue is rounded: maxY 10 and minY 0 give a step of 3, and 10 - 9 = 1 would
            // mislabel the bottom line.
            if (i == 3) {
                canvas.drawText((int) minY + "", (START_X - tickX) * wRatio, (tickY * hRatio) + y, sPaint);
            } else {
                canvas.drawText((int) (maxY - (tickValue * i)) + "", (START_X - tickX) * wRatio, (tickY * hRatio) + y, sPaint);
            }

            canvas.drawLine(START_X * wRatio, y, STOP_X * wRatio, y, lPaint);

        }

        // 绘制横向起始与结束时间
        if (beginTime != null && endTime != null) {
            canvas.drawLine(START_X * wRatio, STOP_Y * hRatio, START_X * wRatio, (STOP_Y + tickY) * hRatio, lPaint);
            canvas.drawText(TimeFactoryUtil.getYYYYMMddTime(beginTime), (START_X - dateX) * wRatio, (STOP_Y + dateY) * hRatio, tPaint);
            canvas.drawLine((START_X + 800) * wRatio, STOP_Y * hRatio, (START_X + 800) * wRatio, (STOP_Y + tickY) * hRatio, tPaint);
            canvas.drawText(TimeFactoryUtil.getYYYYMMddTime(endTime), (START_X + 800 - dateX) * wRatio, (STOP_Y + dateY) * hRatio, tPaint);

        }

        // 绘制折线
        for (int i = 0; i < mListPointPT.size(); i++) {
            if (i > 0) {
                canvas.drawLine(mListPointPT.get(i - 1).get(X_KEY), mListPointPT.get(i - 1).get(Y_KEY), mListPointPT.get(i).get(X_KEY), mListPointPT.get(i).get(Y_KEY),
                        mPaintPT);
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                        | Paint.FILTER_BITMAP_FLAG));
                Log.i("line", "画点" + i);
                Log.i("X_start", "" + mListPointPT.get(i - 1).get(X_KEY));
                Log.i("Y_start", "" + mListPointPT.get(i - 1).get(Y_KEY));
                Log.i("X_end", "" + mListPointPT.get(i).get(X_KEY));
                Log.i("Y_end", "" + mListPointPT.get(i).get(Y_KEY));
            }
        }

        for (int j = 0; j < mListPointRZRQ.size(); j++) {
            if (j > 0) {
                canvas.drawLine(mListPointRZRQ.get(j - 1).get(X_KEY), mListPointRZRQ.get(j - 1).get(Y_KEY),
                        mListPointRZRQ.get(j).get(X_KEY), mListPointRZRQ.get(j).get(Y_KEY),
                        mPaintRZRQ);
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                        | Paint.FILTER_BITMAP_FLAG));
                Log.i("line", "画点" + j);
            }
        }


    }

    /**
     * 描绘方向字样
     */
    private void initDesc(Canvas canvas) {
        // Rotating by -90 degrees around (100, 300) writes the axis title from bottom to top, to
        // the left of the scale numbers.
        drawText(canvas, "收益率 (%)",
                100 * wRatio, 300 * hRatio, sPaint, -90.0f);
    }

    /**
     * 计算PT的坐标点
     */
    @SuppressLint("NewApi")
    public void setLinePointOne(float curX, float curY) {
        // Maps a time linearly onto the 800-unit width: beginTime gives 200, endTime gives 1000
        // and their midpoint gives 600, all times wRatio. Points earlier than one day (86400000
        // ms) before beginTime are dropped, while later points are kept, so times past endTime
        // land right of the plot edge. beginTime and endTime must be set before this is called.
        Map<String, Float> temp1;
        if (curX >= beginTime - 86400000) {
            if (profitRates!=null){
                temp1 = new HashMap<String, Float>();
                temp1.put(X_KEY, (START_X + ((curX - beginTime.floatValue()) / (endTime.floatValue() - beginTime.floatValue()) * 800)) * wRatio);
                temp1.put(Y_KEY, posY(curY));
                mListPointPT.add(temp1);
            }else{
                temp1 = new HashMap<String, Float>();
                temp1.put(X_KEY, (START_X + ((curX - beginTime.floatValue()) / (endTime.floatValue() - beginTime.floatValue()) * 800)) * wRatio);
                temp1.put(Y_KEY, posY(curY));
                mListPointPT.add(temp1);
            }
        }
    }

    /**
     * 计算RZRQ的坐标点
     */
    @SuppressLint("NewApi")
    public void setLinePointTwo(float curX2, float curY2) {
        Map<String, Float> temp2;
        // Same time mapping and one-day cutoff as setLinePointOne, appended to the second series.
        if (curX2 >= beginTime - 86400000) {
            temp2 = new HashMap<String, Float>();
            temp2.put(X_KEY, (START_X + ((curX2 - beginTime.floatValue()) / (endTime.floatValue() - beginTime.floatValue()) * 800)) * wRatio);
            temp2.put(Y_KEY, posY(curY2));
            mListPointRZRQ.add(temp2);
        }

    }

    private float posY(float curY) {
        // maxY maps to the top line at 45 and minY to the bottom line at 405. With maxY 10 and
        // minY -2, a value of 4 gives 45 + 360 × 6/12 = 225. A flat series (range 0) is also
        // placed at 225, the middle.
        float range = maxY - minY;
        return (START_Y + (range == 0 ? 180 : 360 * ((maxY - curY) / range))) * hRatio;
    }

    /**
     * 画文字
     */
    public void drawText(Canvas canvas, String text, float x, float y, Paint paint, float angle) {
        if (angle != 0) {
            // Rotating around the text anchor and back leaves the canvas as it was, so later
            // drawing is unaffected.
            canvas.rotate(angle, x, y);
        }
        canvas.drawText(text, x, y, paint);
        if (angle != 0) {
            canvas.rotate(-angle, x, y);
        }
    }

    /**
     * 设置Y坐标刻度数值
     */
    public void setMaxAndMinYValue(BigDecimal maxValue, BigDecimal minValue) {
        // 向上取整
        BigDecimal bdMax = maxValue.setScale(0, RoundingMode.CEILING);
        BigDecimal bdMin = minValue.setScale(0, RoundingMode.CEILING);

        // Both ends round towards positive infinity: maxValue 9.2 becomes 10 and minValue -3.7
        // becomes -3, so the step below is round(13 / 3) = 4.
        this.maxY = bdMax.floatValue();
        this.minY = bdMin.floatValue();
        // 计算刻度间隔
        tickValue = Math.round((maxY - minY) / 3f);
    }

    /**
     * 设置开始与结束标题
     */
    public void setBeginAndEndTime(Long begin, Long end) {
        // Fills only the text fields; the date labels in onDraw come from beginTime and endTime,
        // which this method does not change.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        this.beginAt = sdf.format(begin);
        this.endAt = sdf.format(end);
    }
    /**
     * 画纯折线图
     */
    public void drawLineChart(ProfitRateLineVO profitRateLineVO) {
        // Needs a non-empty profitRates list in time order, because its first and last rateDate
        // become the time span. The range is widened to whole numbers, so a max of 7.3 and a min
        // of -1.2 give 8 and -2. Points are appended to the first series.
        this.profitRateLineVO = profitRateLineVO;
        this.profitRates = this.profitRateLineVO.profitRates;
        this.maxY = (float) Math.ceil(this.profitRateLineVO.max.doubleValue());
        this.minY = (float) Math.floor(this.profitRateLineVO.min.doubleValue());

        this.beginTime = this.profitRateLineVO.profitRates.get(0).rateDate;
        this.endTime = this.profitRateLineVO.profitRates.get(this.profitRates.size() - 1).rateDate;


        placeProfitRates();


        this.invalidate();
    }

    private void placeProfitRates() {
        for (ProfitRateLineVO.Data profitRate1 : this.profitRates) {
            setLinePointOne(profitRate1.rateDate.floatValue(), profitRate1.rateValue.floatValue());
        }
    }
 /**
  * An mPTRZRQ of "0" gives the first colour and any other value the second. Both lists are
  * reversed in place, so the caller's lists change, and they must arrive latest first so that
  * list2's first entry becomes beginTime. list2 must be at least as long as list1, and one value
  * is refused because one point draws no segment.
  */
 public void drawPic(final List<BigDecimal> list1,final List<Long> list2,final int widthL,final int heightL,String mPTRZRQ) {
        if ("0".equals(mPTRZRQ)){
            mColorPT = Color.parseColor("#fa7a23");
        }else{
            mColorPT = Color.parseColor("#4380d3");
        }
        mPaintPT.setColor(mColorPT);
        if ( list1.size() >1) {
            Collections.reverse(list1);
            this.list1 = list1;
            Collections.reverse(list2);
            this.list2 = list2;
            this.widthL = widthL;
            this.heightL = heightL;
            init();
            this.invalidate();
        } else {
            Log.i("line","点的数量少于2，无法画线");
        }
    }


    private void init() {
        mListPointPT.clear();
        // Single series: the range is the exact minimum and maximum of the values, unrounded;
        // values 1.5, 4.2 and 3.0 give 1.5 to 4.2, and onDraw's int cast shows the labels as 4 and
        // 1.
        array = list1.toArray(new BigDecimal[list1.size()]);
        float a;
        float b;
        a = b = array[0].floatValue();
        for (BigDecimal anArray : array) {
            if (anArray.floatValue() > a) {
                a = anArray.floatValue();
            }
            if (anArray.floatValue() < b) {
                b = anArray.floatValue();
            }
        }
        this.maxY = a;
        this.minY = b;
        // After the reversal in drawPic, list2 runs from oldest to latest.
        this.beginTime = this.list2.get(0);
        this.endTime = this.list2.get(list2.size() - 1);
        for (int i = 0; i < list1.size(); i++) {
            setLinePointOne(this.list2.get(i), this.list1.get(i).floatValue());
        }
        tickValue = Math.round((maxY - minY) / 3f);

    }

    //画两条折线
    public void drawPicD(final List<BigDecimal> list1, final List<Long> list2, final int widthL, final int heightL,final List<BigDecimal> list3,final List<Long> list4) {
        // Needs at least two points in the first series and one in the second. Each pair is
        // reversed only when its first time is later than its last, so either order is accepted,
        // and a reversal changes the caller's lists.
        if (list1.size() > 1 && !list3.isEmpty() && !list4.isEmpty()) {
            if (list2.get(0) > list2.get(list2.size() - 1)) {
                Collections.reverse(list1);
                Collections.reverse(list2);
            }
            this.list1 = list1;
            this.list2 = list2;

            if (list4.get(0) > list4.get(list4.size() - 1)) {
                Collections.reverse(list3);
                Collections.reverse(list4);
            }
            this.list3 = list3;
            this.list4 = list4;

            this.widthL = widthL;
            this.heightL = heightL;
            // 取两组数据中较晚的开始时间和较晚的结束时间
            beginTime = list2.get(0) > list4.get(0) ? list2.get(0) : list4.get(0);
            endTime = list2.get(list2.size() - 1) > list4.get(list4.size() - 1) ? list2.get(list2.size() - 1) : list4.get(list4.size() - 1);
            // Because beginTime is the later of the two starts, points of the earlier-starting
            // series that lie more than a day before it are dropped by the setLinePoint methods.
            initD();
            this.invalidate();
        } else {
            Log.i("line","点的数量少于2，无法画线");
        }
    }


    private void initD() {
        mListPointPT.clear();
        mListPointRZRQ.clear();
        array = list1.toArray(new BigDecimal[list1.size()]);
        float a, b, c, d, e, f;
        a = b = array[0].floatValue();
        for (BigDecimal anArray : array) {
            if (anArray.floatValue() > a) {
                a = anArray.floatValue();
            }
            if (anArray.floatValue() < b) {
                b = anArray.floatValue();
            }
        }
        BigDecimal[] array2 = list3.toArray(new BigDecimal[list3.size()]);
        c = d = array2[0].floatValue();
        for (BigDecimal anArray : array2) {
            if (anArray.floatValue() > c) {
                c = anArray.floatValue();
            }
            if (anArray.floatValue() < d) {
                d = anArray.floatValue();
            }
        }
        // Both series share one range: a first series of {1, 5} and a second of {-2, 3} give maxY
        // 5 and minY -2, so the two lines use the same y scale.
        e = a > c ? a : c;
        f = b < d ? b : d;
        this.maxY = e;
        this.minY = f;
        for (int i = 0; i <= list1.size() - 1; i++) {
            setLinePointOne(list2.get(i), list1.get(i).floatValue());
        }
        for (int j = 0; j <= list3.size() - 1; j++) {
            setLinePointTwo(list4.get(j), list3.get(j).floatValue());
        }
        tickValue = Math.round((maxY - minY) / 3f);
    }
}
