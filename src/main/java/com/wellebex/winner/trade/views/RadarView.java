/*
 * Draws a five-spoke radar chart: a custom RelativeLayout paints concentric pentagon rings, spokes
 * with five fixed labels, and a translucent polygon for five data values. onSizeChanged derives
 * the centre and radius from the view size, and each onDraw then runs drawPolygon, drawLines and
 * drawRegion in that order. The labels are TextViews placed in the parent RelativeLayout, not in
 * this view, and drawLines reuses them by id through addLabel on every redraw. The setters only
 * store values, so a redraw must be requested, for example through dataSetChanged, before a change
 * shows.
 */
package com.wellebex.winner.trade.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.utils.ColorUtils;

/**
 * Defaults give five rings, five spokes and sample values 2, 3, 5, 4, 1 against a maximum of 5;
 * angle is fixed at 2π/5 (72°) from the initial lineCount when the object is built.
 */
public class RadarView extends RelativeLayout {
    /**多边形个数*/
    private int valueCount = 5;
    /**直线个数*/
    private int lineCount = 5;
    /**每个多边形之间距离*/
    private float ringSpacing;
    /**多边形最大半径*/
    private float radius;
    /**数据值*/
    private double[] data = {2, 3, 5, 4, 1};
    /**最大值*/
    private float maxValue = 5;
    /**文字数组*/
    private String[] titles;
    /**标签点击事件监听*/
    private onTitleClickListener onTitleClickListener;
    /**雷达图中心点X*/
    private int centerX;
    /**雷达图中心点Y*/
    private int centerY;
    /**数据范围内的画笔*/
    private Paint valuePaint;
    /**背景画笔*/
    private Paint mainPaint;

    /**每个角的角度*/
    private float angle = (float)((Math.PI * 2 )/ lineCount);

    /**
     * Both constructors build the same two paints with 3 px strokes in the white_list_bg color:
     * mainPaint strokes the grid, and valuePaint starts as FILL_AND_STROKE, the style drawRegion
     * expects for its value dots.
     */
    public RadarView(Context context) {
        super(context);
        // A ViewGroup skips onDraw by default, so without clearing this flag nothing of the chart
        // would be painted.
        setWillNotDraw(false);
        mainPaint = new Paint();
        mainPaint.setColor(ColorUtils.getColor(R.color.white_list_bg));
        mainPaint.setStrokeWidth(3);
        mainPaint.setAntiAlias(true);
        mainPaint.setStyle(Paint.Style.STROKE);
        valuePaint = new Paint();
        valuePaint.setColor(ColorUtils.getColor(R.color.white_list_bg));
        valuePaint.setStrokeWidth(3);
        valuePaint.setAntiAlias(true);
        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);

    }

    /**
     * Used when inflated from XML; the setup matches the single-argument constructor.
     */
    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mainPaint = new Paint();
        mainPaint.setColor(ColorUtils.getColor(R.color.white_list_bg));
        mainPaint.setStrokeWidth(3);
        mainPaint.setAntiAlias(true);
        mainPaint.setStyle(Paint.Style.STROKE);
        valuePaint = new Paint();
        valuePaint.setColor(ColorUtils.getColor(R.color.white_list_bg));
        valuePaint.setStrokeWidth(3);
        valuePaint.setAntiAlias(true);
        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Grid first, then spokes and labels, then the data region, so the region is painted over the
     * grid lines beneath it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPolygon(canvas);
        drawLines(canvas);
        drawRegion(canvas);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // min(h, w)/2 is integer division before scaling: w = 300, h = 400 gives radius 112.5,
        // ringSpacing 28.125 and centre (150, 200).
        radius = Math.min(h,w)/2 * 0.75f;
        ringSpacing = radius / (valueCount - 1);
        centerX = w/2;
        centerY = h/2;
        // Requests a redraw with the new geometry; the draw methods recompute their ring step from
        // radius on each pass rather than reading ringSpacing.
        postInvalidate();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**多边形个数设置*/
    public void setValueCount(int valueCount) {
        // Only stores the count with no redraw; the next draw uses it for the ring step radius /
        // (valueCount - 1), the number of rings and the value scaling in drawRegion.
        this.valueCount = valueCount;
    }

    /**直线个数设置*/
    public void setLineCount(int lineCount) {
        // Only stores the count; angle keeps the value it got at construction, and drawLines and
        // drawRegion place exactly five spokes. It also sets the length setTitles and setDatas
        // require.
        this.lineCount = lineCount;
    }

    /**标签设置
     * @param titles 标签数组，和直线个数相同
     * */
    public void setTitles(String[] titles) {
        // null or an array of any other length is ignored without error, and the previous titles
        // stay.
        if(titles != null && titles.length == lineCount){
            this.titles = titles;
        }
    }

    /**数据集合设置
     * @param datas double数组，长度和直线个数相同
     * */
    public void setDatas(double[] datas) {
        if(datas != null && datas.length == lineCount){
            // The array is kept by reference, so later writes by the caller show on the next draw;
            // drawRegion reads only its first five entries.
            this.data = datas;
        }
    }

    /**数值最大值设置*/
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    /**背景画笔颜色设置*/
    public void setMainPaintColor(int color) {
        mainPaint.setColor(color);
    }

    /**数据范围内的画笔颜色设置*/
    public void setValuePaintColor(int color) {
        // drawRegion sets the alpha to 255 and then 90 on every draw, so only the RGB part of this
        // color takes effect.
        valuePaint.setColor(color);
    }

    /**标签点击事件监听设置*/
    public void setOnTitleClickListener(onTitleClickListener onTitleClickListener) {
        // Attached to the labels the next time drawLines runs; addLabel also moves it onto labels
        // that already exist.
        this.onTitleClickListener = onTitleClickListener;
    }

    /**
     * 绘制多边形
     */
    private void drawPolygon(Canvas canvas){
        Path path = new Path();
        // Ring step: radius 112.5 and valueCount 5 give 28.125, so rings sit at 28.125, 56.25, …
        // 140.625 px, the outermost one step beyond radius.
        float r = radius /(valueCount -1);
        for (int j = 1; j <= valueCount; j ++){
            float curR = r * j;
            // Resetting per ring makes each drawPath call stroke a single ring.
            path.reset();
            for(int i = 0; i < valueCount ; i ++){
                if(i == 0){
                    // Screen y grows downward, so subtracting cos moves up: with angle 72°, sin ≈
                    // 0.951 and cos ≈ 0.309, the first vertex of a 100 px ring is at (centerX +
                    // 95.1, centerY - 30.9).
                    path.moveTo((float)(centerX + curR * Math.sin(angle)),(float) (centerY - curR * Math.cos(angle)));
                } else{
                    // Vertices go clockwise from the one 72° right of the top: 144° (lower right),
                    // 216° (lower left), 288° (upper left), the top, and back to the start.
                    path.lineTo((float)(centerX + curR * Math.sin(angle/2)),(float) (centerY + curR * Math.cos(angle/2)));
                    path.lineTo((float)(centerX - curR * Math.sin(angle/2)),(float) (centerY + curR * Math.cos(angle/2)));
                    path.lineTo((float)(centerX - curR * Math.sin(angle)),(float) (centerY - curR * Math.cos(angle)));
                    path.lineTo(centerX,centerY - curR);
                    path.lineTo((float)(centerX + curR * Math.sin(angle)),(float) (centerY - curR * Math.cos(angle)));
                }
            }
            path.close();
            canvas.drawPath(path, mainPaint);
        }
    }

    /**
     * 绘制直线
     */
    private void drawLines(Canvas canvas){
        // The parent must be a RelativeLayout or this cast throws ClassCastException; label
        // margins use this view's coordinates, so labels line up with the spokes only when this
        // view sits at the parent's top-left corner.
        RelativeLayout parent = (RelativeLayout) getParent();
        Path path = new Path();
        path.reset();

        // Five ring steps, equal to the outermost ring when valueCount is 5 (28.125 × 5 =
        // 140.625).
        float lineRadius = radius /(valueCount -1) * 5f;
        float lineX = (float)(centerX + lineRadius * Math.sin(angle));
        float lineY =(float) (centerY - lineRadius * Math.cos(angle));
        // A fresh TextView is built on every draw; addLabel adds it only when no label with this
        // id is in the parent yet, otherwise it copies text, listener and position onto the
        // existing one.
        TextView tvText1 = new TextView(getContext());
        // Labels follow drawRegion's clockwise data order: shares held at data[0], profit/loss
        // ratio at data[1], win rate at data[2], concentration at data[3] and stop loss at
        // data[4], the top vertex.
        tvText1.setText("持股股数");
        tvText1.setOnClickListener(this.onTitleClickListener);
        tvText1.setTextColor(ColorUtils.getColor(R.color.white_list_bg));
        // Ids 1000 to 1004 are how addLabel finds the label from the previous draw, so they must
        // stay unique within the parent.
        tvText1.setId( 1000);
        LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp1.addRule(ALIGN_PARENT_LEFT);
        lp1.addRule(ALIGN_PARENT_TOP);
        lp1.leftMargin = (int) lineX;
        lp1.topMargin = (int) lineY;
        addLabel(parent, tvText1, lp1);
        // Each spoke runs from a vertex to the centre as its own subpath; moveTo starts the next
        // one so no segment joins neighbouring vertices.
        path.moveTo(lineX, lineY);
        path.lineTo(centerX,centerY);
        lineX = (float)(centerX + lineRadius * Math.sin(angle/2));
        lineY = (float)(centerY + lineRadius * Math.cos(angle/2));
        path.moveTo(lineX, lineY);
        TextView tvText2 = new TextView(getContext());
        tvText2.setText("盈亏比");
        tvText2.setOnClickListener(this.onTitleClickListener);
        tvText2.setId( 1001);
        tvText2.setTextColor(ColorUtils.getColor(R.color.white_list_bg));
        LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp2.addRule(ALIGN_PARENT_LEFT);
        lp2.addRule(ALIGN_PARENT_TOP);
        lp2.leftMargin = (int) (lineX - Tools.dpToPx(10));
        lp2.topMargin = (int) (lineY + Tools.dpToPx(10));
        addLabel(parent, tvText2, lp2);
        path.lineTo(centerX,centerY);
        lineX = (float)(centerX - lineRadius * Math.sin(angle/2));
        lineY = (float)(centerY + lineRadius * Math.cos(angle/2));
        TextView tvText3 = new TextView(getContext());
        tvText3.setText("胜率");
        tvText3.setId( 1002);
        tvText3.setOnClickListener(this.onTitleClickListener);
        tvText3.setTextColor(ColorUtils.getColor(R.color.white_list_bg));
        LayoutParams lp3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp3.addRule(ALIGN_PARENT_LEFT);
        lp3.addRule(ALIGN_PARENT_TOP);
        lp3.leftMargin = (int) (lineX - Tools.dpToPx(10));
        lp3.topMargin = (int) (lineY + Tools.dpToPx(10));
        addLabel(parent, tvText3, lp3);
        path.moveTo(lineX, lineY);
        path.lineTo(centerX,centerY);
        lineX = (float)(centerX - lineRadius * Math.sin(angle));
        lineY = (float)(centerY - lineRadius * Math.cos(angle));
        path.moveTo(lineX, lineY);

        TextView tvText4 = new TextView(getContext());
        tvText4.setText("集中度");
        tvText4.setOnClickListener(this.onTitleClickListener);
        tvText4.setId( 1003);
        tvText4.setTextColor(ColorUtils.getColor(R.color.white_list_bg));
        LayoutParams lp4 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp4.addRule(ALIGN_PARENT_LEFT);
        lp4.addRule(ALIGN_PARENT_TOP);
        // This upper-left label is shifted further left than the others, by Tools.dpToPx(40).
        lp4.leftMargin = (int) (lineX - Tools.dpToPx(40));
        lp4.topMargin = (int) (lineY);
        addLabel(parent, tvText4, lp4);

        path.lineTo(centerX,centerY);
        lineX =(float) centerX;
        lineY =centerY-lineRadius;
        path.moveTo(lineX, lineY);
        TextView tvText5 = new TextView(getContext());
        tvText5.setText("止损");
        tvText5.setOnClickListener(this.onTitleClickListener);
        tvText5.setId( 1004);
        tvText5.setTextColor(ColorUtils.getColor(R.color.white_list_bg));
        LayoutParams lp5 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp5.addRule(ALIGN_PARENT_LEFT);
        lp5.addRule(ALIGN_PARENT_TOP);
        lp5.leftMargin = (int) (lineX - Tools.dpToPx(5));
        lp5.topMargin = (int) (lineY - Tools.dpToPx(5));
        addLabel(parent, tvText5, lp5);

        path.lineTo(centerX,centerY);
        path.close();
        canvas.drawPath(path, mainPaint);
    }

    /**
     * 绘制表示数据范围内部图形
     */
    private void drawRegion(Canvas canvas){
        // Draws nothing unless data holds at least five values, whatever lineCount is.
        if (data.length < 5) return;
        Path path = new Path();
        // Full alpha for the dots and outline, since the previous draw left it at 90 for the fill.
        valuePaint.setAlpha(255);
        float r = radius /(valueCount -1);
        // Values are capped at maxValue and scaled so that maxValue reaches the outermost ring.
        // The distance from the centre is cur * r, so with maxValue 5 a value of 4 with r =
        // 28.125 lands 112.5 px out.
        double cur = Math.min(data[0], maxValue) * valueCount / maxValue;
        // data[0] goes on the upper-right spoke, the first vertex in drawPolygon; a negative value
        // is not clamped and lands on the opposite side of the centre.
        float curX = (float)(centerX + r * cur * Math.sin(angle));
        float curY = (float)(centerY - cur * r * Math.cos(angle));
        path.moveTo(curX, curY);
        // Each value gets a dot of 5 px radius, filled because the paint is FILL_AND_STROKE at
        // this point.
        canvas.drawCircle(curX, curY, 5, valuePaint);
        // 起点，最后回到此处闭合图形
        float startX = curX;
        float startY = curY;

        cur = Math.min(data[1], maxValue) * valueCount / maxValue;
        curX = (float)(centerX + r * cur * Math.sin(angle/2));
        curY = (float)(centerY + cur * r * Math.cos(angle/2));
        path.lineTo(curX, curY);
        canvas.drawCircle(curX, curY, 5, valuePaint);

        cur = Math.min(data[2], maxValue) * valueCount / maxValue;
        curX = (float)(centerX - r * cur * Math.sin(angle/2));
        curY = (float)(centerY + cur * r * Math.cos(angle/2));
        path.lineTo(curX, curY);
        canvas.drawCircle(curX, curY, 5, valuePaint);

        cur = Math.min(data[3], maxValue) * valueCount / maxValue;
        curX = (float)(centerX - r * cur * Math.sin(angle));
        curY = (float)(centerY- cur * r * Math.cos(angle));
        path.lineTo(curX, curY);
        canvas.drawCircle(curX, curY, 5, valuePaint);

        cur = Math.min(data[4], maxValue) * valueCount / maxValue;
        curX = (float)(centerX);
        // The top spoke is vertical, so only y changes: value 5 with r = 28.125 sits 140.625 px
        // above the centre.
        curY = (float)(centerY- cur * r);
        path.lineTo(curX, curY);
        canvas.drawCircle(curX, curY, 5, valuePaint);
        path.lineTo(startX, startY);
        path.close();
        // Outline stroked opaque, then the same path filled at alpha 90 of 255, then the style
        // restored to FILL_AND_STROKE so the next draw's dots are filled again.
        valuePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, valuePaint);
        valuePaint.setAlpha(90);
        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(path, valuePaint);
    }

    /**绘制文本*/
    private void drawText(final onTitleClickListener onTitleClickListener){
        if(titles != null){
            RelativeLayout parent = (RelativeLayout) getParent();
            // Gap between each point and its label.
            int padding = dip2px(this.getContext(), 2.0f);
            for (int i = 0; i < lineCount; i++){
                float curR = radius;
                // Angles here start at the positive x-axis and turn clockwise on screen because y
                // grows downward; i = 0 is the point straight right of the centre at distance
                // radius.
                float curX =(float) (centerX + curR * Math.cos(angle * i));
                float curY =(float) (centerY + curR * Math.sin(angle * i));
                TextView tvText = new TextView(getContext());
                tvText.setId(1000+i);
                tvText.setText(titles[i]);
                tvText.setTextColor(ColorUtils.getColor(R.color.white_list_bg));
                if (onTitleClickListener != null){
                    tvText.setOnClickListener(onTitleClickListener);
                }
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.addRule(ALIGN_PARENT_LEFT);
                lp.addRule(ALIGN_PARENT_TOP);

                // UNSPECIFIED specs give the label's natural width and height before layout,
                // needed to place it beside its point.
                int w = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED);
                int h = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED);
                tvText.measure(w,h);
                int tvHeight = tvText.getMeasuredHeight();
                int tvWidth = tvText.getMeasuredWidth();

                // With five lines, i = 0 (0°) centres the label vertically to the right of its
                // point, 72° puts it right and below, 144° left and below, 216° left and above,
                // and 288° right and above.
                if(i == 0){
                    lp.leftMargin = (int) (curX + padding);
                    lp.topMargin = (int) (curY - tvHeight/2);
                }else if(angle * i > 0 && angle * i <= Math.PI/2){//第一象限
                    lp.leftMargin = (int) (curX + padding);
                    lp.topMargin = (int) (curY + padding);
                }else if(angle * i > Math.PI *3 /2 && angle * i < Math.PI *2){//第四象限
                    lp.leftMargin = (int) (curX + padding);
                    lp.topMargin = (int) (curY - tvHeight - padding);
                }else if(angle * i > Math.PI / 2 && angle * i <= Math.PI){//第二象限
                    lp.leftMargin = (int) (curX - tvWidth - padding);
                    lp.topMargin = (int) (curY + padding);
                }else if(angle * i > Math.PI && angle * i <= Math.PI *3 /2){//第三象限
                    lp.leftMargin = (int) (curX - tvWidth - padding);
                    lp.topMargin = (int) (curY - tvHeight - padding);
                }

                // Each call adds new TextViews to the parent; there is no lookup by id here.
                parent.addView(tvText,lp);
            }
        }
    }

    /** 数据集合改变
     */
    public void dataSetChanged(){
        // Removes only this view's own children, not the labels drawLines put in the parent, then
        // asks for a redraw that re-reads data and updates those labels through addLabel.
        this.removeAllViews();
        this.invalidate();
    }
    private int dip2px(Context context , float dip){
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncation rounds to nearest: density 2.75 and 2 dp give 6.0, so 6,
        // where plain truncation of 5.5 gives 5.
        return (int)(metrics.density*dip+0.5F);
    }
    /**
     * Keeps one label per id in the parent across redraws: a label is added only when the id is
     * not found, or the match is not a TextView directly in the parent; otherwise the existing
     * view is updated in place.
     */
    private void addLabel(RelativeLayout parent, TextView label, LayoutParams lp){
        View old = parent.findViewById(label.getId());
        if(!(old instanceof TextView) || old.getParent() != parent){
            parent.addView(label, lp);
            return;
        }
        TextView oldText = (TextView) old;
        oldText.setOnClickListener(this.onTitleClickListener);
        // Text and layout params are set only when they differ; both calls can request a new
        // layout, and onDraw reaches here on every frame.
        if(!label.getText().toString().equals(oldText.getText().toString())){
            oldText.setText(label.getText());
        }
        LayoutParams oldLp = (LayoutParams) oldText.getLayoutParams();
        // Only the margins are compared, since every caller passes the same ALIGN_PARENT_LEFT and
        // ALIGN_PARENT_TOP rules.
        if(oldLp.leftMargin != lp.leftMargin || oldLp.topMargin != lp.topMargin){
            oldText.setLayoutParams(lp);
        }
    }
    /**
     * onClick receives the clicked label, whose id, 1000 to 1004, tells which one it was.
     */
    public interface onTitleClickListener extends View.OnClickListener{
    }
}
