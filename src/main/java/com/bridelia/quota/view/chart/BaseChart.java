/*
 * Abstract base for chart views over a list of items of type T. It loads colors, grid line counts
 * and font sizes from the shared ChartStyleManager when it is constructed, and caches the view's
 * size and padding in onDraw. drawView then draws in a fixed order: the background, then subclass
 * axes, then subclass content. drawLine is a helper that strokes a list of points as a smoothed
 * curve. The style lookups need ChartStyleManager.init to have run before any instance is created.
 */
package com.bridelia.quota.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * 基础图表
 */
public abstract class BaseChart <T> extends View {

	/**每个item的基本间距*/
	protected int gap = 10;
	
	protected List<T> dataList;
	
	protected int hLine;
	
	protected int vLine;
	
	protected double highest = 0;
	
	protected double lowest = 0;
	
	protected float space = 0;  // K线间隔宽度 

	/**显示数据的最大个数*/
	protected int showNumber = 0;
	
	protected float volumeHeight = 0;
	
	protected long mostVolume = 0;
	
	protected int padding = 10;
	
	protected int defaultVolumeHeight = 100;
	
	/**图表背景*/
	protected int bgColor;
	
	/**边框*/
	protected int borderColor;
	
	/**坐标轴文字大小*/
	protected int axisFontSize;
	
	/**坐标轴字体颜色*/
	protected int axisTextcolor;
	
	/**长按提示文字大小*/
	protected int tipFontSize;
	
	/**涨的颜色*/
	protected int raiseColor;
	
	/**跌的颜色*/
	protected int fallColor;
	
	/**平盘或者合计的颜色*/
	protected int normalColor;
	
	/**
	 * Shared style singleton; its map must already be filled when a constructor calls loadStyle.
	 */
	protected ChartStyleManager model = ChartStyleManager.getInstance();
	
	protected ISocketLoading loadingListener;
	
	public BaseChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Style is read once per construction, so later changes to the style map are not seen
		// unless loadStyle is called again.
		loadStyle(context);
	}
	
	public BaseChart(Context context){
		super(context);
		loadStyle(context);
	}
	
	/**
	 * This class only stores the listener and never calls it.
	 */
	public void setISocketLoadingListener(ISocketLoading listener){
		loadingListener = listener;
	}
	
	/**
	 * 载入样式数据
	 */
	public void loadStyle(Context context) {
		// Every key must exist in the loaded style map: a missing integer key reaches
		// Integer.parseInt as null and throws NumberFormatException. Font sizes are stored in sp
		// in the config and converted to pixels here.
		bgColor = model.getColorByKey("bgchart");
		borderColor = model.getColorByKey("border");
		hLine = model.getIntValueByKey("horizontalline");
		vLine = model.getIntValueByKey("verticalline");
		axisFontSize = model.spToPx(context, model.getIntValueByKey("axistextsize"));
		tipFontSize = model.spToPx(context, model.getIntValueByKey("tiptextsize"));
		axisTextcolor = model.getColorByKey("axistextcolor");
		raiseColor = model.getColorByKey("raisecolor");
		fallColor = model.getColorByKey("fallcolor");
		normalColor = model.getColorByKey("normalcolor");
	}
	
	/**
	 * Uses the width, height and padding fields cached by onDraw, so bounds are right only after
	 * onDraw has run for the current size. One Paint is shared by the background and axis steps,
	 * so settings left by one step carry into the next.
	 */
	public void drawView(Canvas canvas) {
		Paint paint = new Paint();
		// 画背景
		drawChartBackground(canvas, paint);
		// 画坐标系
		drawXYScale(canvas, paint);

		// 画图表
		randerCustom(canvas);
	}
	/**
	 * 绘制图表背景体，包括外框，背景等
	 * 
	 * @param canvas
	 * @param paint
	 */
	public void drawChartBackground(Canvas canvas, Paint paint) {
		// 画边框
		paint.setStyle(Paint.Style.STROKE);
		// The border is a 1px stroke inset by the view padding; for example, width 400 with left
		// and right padding of 10 spans x from 10 to 390.
		paint.setStrokeWidth(1);
		paint.setColor(borderColor);
		canvas.drawRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom, paint);
		// 画成交量边框
		canvas.drawRect(paddingLeft, height + paddingTop, width - paddingRight, getHeight() - paddingBottom, paint);
	}
	
	/**
	 * 画线
	 * @param canvas
	 * @param maPoints
	 * @param color
	 */
	public void drawLine(Canvas canvas, List<Point> maPoints, int color) {
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1.4f);
		paint.setAntiAlias(true);
		paint.setColor(color);
		// An empty list draws nothing. The list is copied into an array because the Bezier helper
		// takes an array.
		if (!maPoints.isEmpty()) {
			Point[] points = new Point[maPoints.size()];
			for (int i = 0; i < maPoints.size(); i++) {
				points[i] = maPoints.get(i);
			}
			Path path = new Path();
			// A single point leaves the path empty, so nothing is drawn.
			if (points.length == 1) {
				// 没有线
			} else if (points.length == 2) {
				// 两个点画一条直线
				path.moveTo(points[0].x, points[0].y);
				path.lineTo(points[1].x, points[1].y);
				canvas.drawPath(path, paint);
			} else {
				// With three or more points, the first and last segments are quadratic curves and
				// each inner segment is cubic, all using control points from Bezier. With 4
				// points: p0 to p1 uses control 0, p1 to p2 uses controls 1 and 2, and p2 to p3
				// uses the last control point.
				Bezier bezier = new Bezier(points);
				// 3个点以上时
				path.moveTo(points[0].x, points[0].y);
				path.quadTo(bezier.getPoint(0).x, bezier.getPoint(0).y, points[1].x, points[1].y);
				for (int i = 1; i < points.length - 2; i++) {
					// Each segment starts with moveTo at its own start point, so the path is a
					// chain of separate subpaths meeting end to end rather than one contour.
					path.moveTo(points[i].x, points[i].y);
					path.cubicTo(bezier.getPoint(i * 2 - 1).x, bezier.getPoint(i * 2 - 1).y, bezier.getPoint(i * 2).x,
							bezier.getPoint(i * 2).y, points[i + 1].x, points[i + 1].y);
				}
				path.moveTo(points[points.length - 2].x, points[points.length - 2].y);
				//画贝塞尔曲线
				path.quadTo(bezier.getPoint(bezier.getPointCount() - 1).x,
						bezier.getPoint(bezier.getPointCount() - 1).y, points[points.length - 1].x,
						points[points.length - 1].y);
				canvas.drawPath(path, paint);
			}
		}
	}
	
	/**
	 * 子类渲染坐标轴，成交量等等
	 */
	public abstract void drawXYScale(Canvas canvas, Paint paint);
	
	/**
	 * 子类自己渲染自己的画布
	 */
	public abstract void randerCustom(Canvas canvas);
	
	/**页面高度*/
	 protected int height;  
	/**页面宽度*/
    protected int width;
    /**顶部间距*/
    protected int paddingTop;
    /**底部间距*/
    protected int paddingBottom;
    /**左边间距*/
    protected int paddingLeft;
    /**右边间距*/
    protected int paddingRight;

	/**
	 * Draws nothing itself; it only caches size and padding and sets the default volume height to
	 * a third of the inner height. For example, height 600 with padding 10 top and 20 bottom gives
	 * 570 / 3 = 190, using integer division.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		/**页面宽度*/
		width = getWidth();  
		/**页面高度*/
		height = getHeight(); 
		/**顶部间距*/
		paddingTop = getPaddingTop();
		/**底部间距*/
		paddingBottom = getPaddingBottom();
		/**左边间距*/
		paddingLeft = getPaddingLeft();
		/**右边间距*/
		paddingRight = getPaddingRight();
		/**默认成交量区域高度*/
		defaultVolumeHeight = (height - paddingTop - paddingBottom) / 3;
	}
	
}
