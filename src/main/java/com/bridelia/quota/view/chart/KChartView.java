/*
 * Draws a scrollable, zoomable candlestick chart with 5-, 10- and 20-period moving averages, a
 * volume strip and a long-press crosshair, for day, week or month cycles. setSymbol picks the
 * symbol and cycle, then renders cached bars or requests them over a socket; a response fills
 * per-cycle caches and calls renderKChart. parseStock merges the live report into the cached list
 * and copies it reversed into dataList, so index 0 is the last cached bar. It then computes price
 * extremes for the visible window startPos..endPos, marks axis labels and computes averages. Touch
 * handling only moves startPos/endPos, curSpace/curShowNumber and handleMode and requests a
 * redraw; onDraw re-runs parseStock and draws from that state.
 */
package com.bridelia.quota.view.chart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.Toast;

import com.bridelia.quota.core.ISocketResponseHandler;
import com.bridelia.quota.data.KStockInfoVO;
import com.bridelia.quota.data.KStockListDataVO;
import com.bridelia.quota.data.MoReportVO;
import com.bridelia.quota.data.ddePacket.DdePacket;
import com.bridelia.quota.delegate.ChartDataSocketDelegate;
import com.bridelia.quota.util.ChartDataUtil;
import com.bridelia.quota.util.DisplayUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * K线图控件类
 */
public class KChartView extends BaseChart<KStockInfoVO> {

	/**
	 * Size of each per-cycle cache array, one slot per index that getParamDateByCycle returns (0
	 * day, 1 week, 2 month).
	 */
	private static final int CYCLE_COUNT = 3;
	//k线图 屏幕上显示条数的最少条数
	private static final int SHOW_MIN_NUMBER = 30;

	/**
	 * 交叉线参数 默认为true
	 */
	private boolean isDisplayCrossX = true;
	/**
	 * Both flags are passed to drawCrossLine to enable the vertical and horizontal crosshair
	 * lines.
	 */
	private boolean isDisplayCrossY = true;

	/**
	 * 手指按下不移动时显示交叉线
	 */
	private boolean displayCrossOnTouch = false;
	// 滑动开始的x坐标
	private float startX = 0;
	/**
	 * Last clamped touch position of the crosshair; both at zero means no crosshair, which
	 * drawWithFingerLongPress checks.
	 */
	private float startPressY = 0;
	private float startPressX = 0;
	private float startY = 0;
	// 滑动手势
	private GestureDetector gestureDetector;
	// 模式
	private MODE mode = MODE.NONE;
	/**
	 * Last window change (zoom or pan direction), read in onDraw to decide how parseStock is
	 * re-run and by translateCandle to pick the inertial direction.
	 */
	private HANDLE_MODE handleMode = HANDLE_MODE.NONE;

	/**
	 * Obtained on the first ACTION_DOWN and cleared on later ones, then fed move events to
	 * estimate the fling speed.
	 */
	private VelocityTracker vt = null;

	/**
	 * 原始k线数据
	 */
	private KStockListDataVO[] cacheKData;

	/**
	 * 原始数据最后一条数据
	 */
	private KStockInfoVO[] cacheKLastItem;

	/**
	 * 数据显示最大长度
	 */
	private int[] dataMaxShowCount;

	/**
	 * K线数据数量
	 */
	private int[] cacheKDataCount;
	
	/**
	 * k线周期：日、周、月
	 */
	private KCycle currCycle = KCycle.DAY;

	/**
	 * 当前显示股票
	 */
	private String currSymbol = "";

	/**
	 * 行情简报数据
	 */
	private MoReportVO currReport;

	// 均线及交叉线的颜色
	private int ma5Color;
	/**
	 * Line and crosshair colours are read from the style model in loadStyle.
	 */
	private int ma10Color;
	private int ma20Color;
	private int kchartCrossColor;
	private int kchartCrossXTextColor;
	private int kchartCrossXTextBgColor;
	private int kchartCrossYTextColor;
	private int kchartCrossYTextBgColor;

	// 交叉线文字大小
	private int crossXTextFontSize;
	private int crossYTextFontSize;

	// 均线坐标点
	private List<Point> ma5Points = new ArrayList<>();
	/**
	 * Screen points of each moving average, rebuilt on every draw in randerCustom.
	 */
	private List<Point> ma10Points = new ArrayList<>();
	private List<Point> ma20Points = new ArrayList<>();

	//惯性滑动剩余的k线数量
	int fillingCount = 0;

	/**
	 * Bar width and bar count chosen by initPosition or a zoom; onDraw recomputes showNumber from
	 * space, so handleOperationEvent restores these afterwards.
	 */
	private float curSpace = 0;
	private int curShowNumber = 0;

	/**
	 * Visible window as dataList indexes; endPos is drawn at the left edge and startPos at the
	 * right.
	 */
	private int startPos;
	private int endPos;
	/**
	 * True until initPosition has sized the window for the current data; setSymbol sets it again
	 * on every symbol or cycle switch.
	 */
	private boolean initPos = true;

	private Context context;

	/**
	 * Single-flight flag for socket requests; set in getKChartData and cleared by every result or
	 * fault handler that gets called.
	 */
	private boolean isGetKChartData = false;

	/**
	 * Both constructors keep the context for broadcasts and attach the gesture listener that sets
	 * TRANSLATE on down and DRAG on long press.
	 */
	public KChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		gestureDetector = new GestureDetector(context, new KChartGestureListener());
	}

	public KChartView(Context context) {
		super(context);
		this.context = context;
		gestureDetector = new GestureDetector(context, new KChartGestureListener());
	}

	/**
	 * Routes touches into a mode: a down starts TRANSLATE, a long press becomes DRAG, a second
	 * finger ZOOM; moves are dispatched by mode, and the up event ends a pan with inertia or hides
	 * the crosshair with a broadcast.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;
		int action = event.getAction();

		// Events after the down also go to the gesture detector, so moving cancels a pending
		// long press.
		if ((action & MotionEvent.ACTION_MASK) != MotionEvent.ACTION_DOWN) {
			gestureDetector.onTouchEvent(event);
		}

		// The masked action ignores the pointer index bits, so secondary-finger events match
		// POINTER_DOWN/UP.
		switch (action & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN:

			if (vt == null) {
				vt = VelocityTracker.obtain();
			} else {
				vt.clear();
			}

			// The down is passed to the gesture detector here. onDown starts TRANSLATE, and
			// onLongPress turns it into DRAG.
			result = gestureDetector.onTouchEvent(event);
			break;
		// Lifting after a pan hands the measured velocity to inertial scrolling; lifting after a
		// long press hides the crosshair and tells listeners the finger left.
		case MotionEvent.ACTION_UP:
			if (mode == MODE.TRANSLATE) {
				handleDelayTranslateEvent();
			} else if (mode == MODE.DRAG) {
				cancelCrossShow(true);
			}
			mode = MODE.NONE;
			break;

		// Only exactly two fingers start zooming, and the starting distance becomes the reference
		// for scale ratios.
		case MotionEvent.ACTION_POINTER_DOWN:
			if (displayCrossOnTouch) {
				cancelCrossShow();
			}
			if (event.getPointerCount() == 2) {
				mode = MODE.ZOOM;
				beforeLenght = getDistance(event);// 获取两点的距离
			} else {
				mode = MODE.NONE;
			}

			break;
		case MotionEvent.ACTION_POINTER_UP:
			mode = MODE.NONE;
			break;
		case MotionEvent.ACTION_CANCEL:
			mode = MODE.NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == MODE.TRANSLATE) {
				handleTranslateEvent(event);
			} else if (mode == MODE.DRAG) {
				handleLongPressEvent(event);
			} else if (mode == MODE.ZOOM) {
				handleZoomEvent(event);
			}

			break;
		default:
			result = false;
			break;
		}

		return result;
	}

	/**
	 * Loads colours, spacing and crosshair font sizes from the style model; space here is the raw
	 * style value until setSymbol converts it with the screen density.
	 */
	@Override
	public void loadStyle(Context mContext) {
		super.loadStyle(mContext);

		ma5Color = model.getColorByKey("kchart_ma5");
		ma10Color = model.getColorByKey("kchart_ma10");
		ma20Color = model.getColorByKey("kchart_ma20");
		kchartCrossColor = model.getColorByKey("kchart_cross_color");
		kchartCrossXTextColor = model.getColorByKey("cross_xtext_color");
		kchartCrossXTextBgColor = model.getColorByKey("cross_xtext_bgcolor");
		kchartCrossYTextColor = model.getColorByKey("cross_ytext_color");
		kchartCrossYTextBgColor = model.getColorByKey("cross_ytext_bgcolor");
		space = model.getIntValueByKey("kchart_space");
		
		crossYTextFontSize = model.getIntValueByKey("cross_ytext_size");
		crossXTextFontSize = model.getIntValueByKey("cross_xtext_size");
	}

	private Activity curActivity;

	/**
	 * Shortcut for the day cycle.
	 */
	public void setSymbol(String symbol, Activity activity) {
		setSymbol(symbol, KCycle.DAY, activity);
	}

	/**
	 * 设置日K周K月K
	 * @param symbol
	 * @param period
	 * @param activity
	 */
	public void setSymbol(final String symbol, KCycle period, Activity activity) {

		// An empty symbol is ignored, and asking again for the same symbol and cycle does nothing,
		// so repeated calls do not refetch.
		if (symbol == null || symbol.isEmpty()) {
			return;
		}

		if (symbol.equals(currSymbol)
				&& period == currCycle) {
			return;
		}

		// The activity is used only to read the screen density, converting kchart_space from dip
		// to pixels and deriving how many bars fit in the plot width.
		curActivity = activity;

		if (curActivity != null) {
			DisplayMetrics metric = new DisplayMetrics();
			curActivity.getWindowManager().getDefaultDisplay()
					.getMetrics(metric);
			space = DisplayUtil.dipTwoPx(model.getIntValueByKey("kchart_space"), metric.density);

			// Example: width 1000, paddings 50 each and space 10 give 90 bars.
			showNumber = (int) ((width - paddingLeft - paddingRight) / space);
		}

		// Caches are reset only for a new symbol, so switching cycle keeps the other cycles'
		// cached bars and their pending-request flag.
		if (symbol.equals(currSymbol) == false) {
			cacheKData = new KStockListDataVO[CYCLE_COUNT];
			cacheKLastItem = new KStockInfoVO[CYCLE_COUNT];
			cacheKDataCount = new int[CYCLE_COUNT];
			dataMaxShowCount = new int[CYCLE_COUNT];
			isGetKChartData = false;
		}

		// Forces initPosition to size the window again and hides any crosshair from the previous
		// chart.
		initPos = true;
		displayCrossOnTouch = false;

		dataList = new ArrayList<KStockInfoVO>();
		this.currCycle = period;
		this.currSymbol = symbol;

		handleMode = HANDLE_MODE.NONE;

		// Cached bars for this cycle render at once; otherwise the loading listener is told and a
		// request for today's date is sent.
		KStockListDataVO kdata = getCacheData(currCycle);
		if (kdata != null) {
			renderKChart(kdata, getParamDateByCycle(currCycle));
		} else {
			if (loadingListener != null) {
				loadingListener.loadStart();
			}

			getKChartData();
		}
	}

	/**
	 * 设置行情简报数据
	 * @param item
	 */
	public void setReportVO(MoReportVO item) {

		// An equal report is skipped; a new one re-renders only when bars for the current cycle
		// are cached, so the live bar is merged on that render.
		Log.i("AA", "5");

		if (currReport != null && currReport.isSameItem(item)) {
			return;
		}

		this.currReport = item;
		KStockListDataVO kdata = getCacheData(currCycle);
		if (kdata != null) {
			Log.i("AA", "repoprt:" + currReport.close);
			renderKChart(kdata, getParamDateByCycle(currCycle));
		}
	}

	/**
	 * 取K线内容，从绘画进行分发。
	 * @param data
	 */
	private void renderKChart(KStockListDataVO data, int period) {
		// Extremes are reset so parseStock recomputes them only from the window it walks.
		highest = 0;
		lowest = 0;
		mostVolume = 0;

		parseStock(data, period);

		invalidate();

	}

	/**
	 * 判断返回k线周期值 0:日K 1：周K 2：月K
	 * @param mcycle
	 * @return
	 */
	private int getParamDateByCycle(KCycle mcycle) {
		// Maps a cycle to the cache slot and request period: DAY 0, WEEK 1, MONTH 2; any other
		// value falls back to 0.
		int result = 0;

		if (mcycle == KCycle.DAY) {
			result = 0;
		} else if (mcycle == KCycle.WEEK) {
			result = 1;
		} else if (mcycle == KCycle.MONTH) {
			result = 2;
		}

		return result;
	}

	/**
	 * Number of cached bars for a cycle, or 0 before any symbol has been set.
	 */
	private int getParamDateCountByCycle(KCycle mcycle) {

		return cacheKData != null ? cacheKDataCount[getParamDateByCycle(mcycle)]
				: 0;
	}

	/**
	 * Cached response for a cycle, or null before any symbol or before its response arrives.
	 */
	private KStockListDataVO getCacheData(KCycle mcycle) {

		return cacheKData != null ? cacheKData[getParamDateByCycle(mcycle)]
				: null;
	}

	/**
	 * Largest bar count a zoom may show for a cycle, capped at 700 when the response arrives.
	 */
	private int getParamDateMaxCountByCycle(KCycle mcycle) {
		return cacheKData != null ? dataMaxShowCount[getParamDateByCycle(mcycle)]
				: 0;
	}

	/**
	 * Running copy of the last bar for a week or month cycle, used to decide when a live report
	 * opens a new period.
	 */
	private KStockInfoVO getCacheLastItem(KCycle mcycle) {

		return cacheKLastItem != null ? cacheKLastItem[getParamDateByCycle(mcycle)]
				: null;
	}

	/**
	 * k线最低、最高价格及对应显示，并按PEROID定位信息列表
	 * @param data k线结果数据
	 * @param period 周期
	 */
	public void parseStock(KStockListDataVO data, int period) {

		// dataList is replaced on each parse; a null response or list leaves it empty, which
		// drawXYScale shows as the loading text.
		dataList = new ArrayList<KStockInfoVO>();
		// Order matters: the live report must be merged before the list is copied, and the
		// averages need the window set by calculateAxisValue and the copied list.
		if (data != null && data.listData != null) {

			// 处理实时数据
			megerData();

			// 计算屏幕k线动态数据
			calculateAxisValue(data);

			// 日周月，定位信息列表
			handlerStockNeedLine(period, dataList);

			// Averages run last so they can widen highest/lowest computed from the bars.
			manageData(dataList);
		}
	}

	/**
	 * 计算屏幕k线对应显示数据
	 */
	private void calculateAxisValue(KStockListDataVO data) {
		// Walks the cached list from its end to its start, so dataList receives the bars reversed:
		// dataList[j] is listData[size-1-j].
		List<KStockInfoVO> listData; // 所有价格

		listData = data.listData;
		highest = 0;
		lowest = 0;
		mostVolume = 0;
		if (listData != null && listData.size() > 0) {
			// Sizes the window once the plot width is known, before extremes are limited to it.
			initPosition(listData);
			for (int i = listData.size() - 1; i >= 0; i--) {
				calulateMaxMinValue(listData, i);
			}
		}
	}

	/**
	 * Adds one bar to dataList and folds it into the extremes only when its mirrored dataList
	 * position lies in startPos..endPos.
	 */
	private void calulateMaxMinValue(List<KStockInfoVO> listData, int i) {
		KStockInfoVO info = listData.get(i);
		// Example: size 100, startPos 0, endPos 59 accepts listData indexes 40..99, which become
		// dataList 59..0.
		if (i <= listData.size() - startPos - 1
				&& i >= listData.size() - endPos - 1) {
			if (info.high > highest) {
				highest = info.high;
			}
			// lowest uses 0 as "unset", so the first in-window low seeds it before the minimum
			// test.
			if (lowest == 0) {
				lowest = info.low;

			}
			if (info.low < lowest) {
				lowest = info.low;
			}
			if (mostVolume < info.volume) {
				mostVolume = info.volume;
			}
		}
		// Every bar is added regardless of the window, so dataList always mirrors the whole cached
		// list.
		dataList.add(info);
	}

	/**
	 * 日周月，定位信息列表
	 * @param period
	 * @param dataList
	 */
	private void handlerStockNeedLine(int period, List<KStockInfoVO> dataList) {
		// Chooses where vertical date lines fall by the cycle index from getParamDateByCycle;
		// other values leave all flags untouched.
		if (period == 0) {
			dayNeedLine(dataList);
		} else if (period == 1) {
			weekNeedLine(dataList);
		} else if (period == 2) {
			monthNeedLine(dataList);
		}
	}

	/**
	 * 日k定位信息列表
	 * @param dataList
	 */
	private void dayNeedLine(List<KStockInfoVO> dataList) {
		// The loop stops one short of the end because each bar is compared with the next; the last
		// bar never gets a line.
		for (int i = 0; i < dataList.size() - 1; i++) {
			KStockInfoVO info = dataList.get(i);
			KStockInfoVO nextInfo = dataList.get(i + 1);
			// Dates are compared by their first six characters; a change marks the boundary bar
			// for a line and a label.
			if (info.date.substring(0, 6).equals(nextInfo.date.substring(0, 6))) {
				info.needLine = false;
			} else {
				info.needLine = true;
				info.needText = true;
			}
		}
	}

	/**
	 * 周k定位信息列表
	 * @param dataList
	 */
	private void weekNeedLine(List<KStockInfoVO> dataList) {
		// Collects the distinct first-six-character keys seen since the last line, so lines appear
		// once six of them have passed.
		List<String> monthList = new ArrayList<String>();
		for (int i = 0; i < dataList.size() - 1; i++) {
			KStockInfoVO info = dataList.get(i);
			KStockInfoVO nextInfo = dataList.get(i + 1);
			String month = info.date.substring(0, 6);
			String nextMonth = nextInfo.date.substring(0, 6);
			// Each key is recorded once even though many weekly bars share it.
			if (!monthList.contains(month)) {
				monthList.add(month);
			}
			if (!month.equalsIgnoreCase(nextMonth)) {
				// Example: at the boundary where the sixth distinct key has been collected, this
				// bar gets a line and the count restarts.
				if (monthList.size() % 6 == 0) {
					monthList.clear();
					info.needLine = true;
					info.needText = true;
				}

			}
		}
	}

	/**
	 * 月k定位信息列表
	 * @param dataList
	 */
	private void monthNeedLine(List<KStockInfoVO> dataList) {
		// Marks a line and label wherever the first four characters of the date change between
		// neighbours.
		for (int i = 0; i < dataList.size() - 1; i++) {
			KStockInfoVO info = dataList.get(i);
			KStockInfoVO nextInfo = dataList.get(i + 1);
			String year = info.date.substring(0, 4);
			String nextYear = nextInfo.date.substring(0, 4);
			if (!year.equalsIgnoreCase(nextYear)) {
				info.needLine = true;
				info.needText = true;
			}
		}
	}

	/**
	 * 计算显示区间内的5、10、20日均线
	 * @param dataList k线图数据
	 */
	public void manageData(List<KStockInfoVO> dataList) {
		// Computes averages only for bars inside the window, skipping indexes beyond the list.
		initPosition(dataList);
		// The window is in dataList indexes, and each average uses the bar and the following
		// dataList entries.
		for (int i = startPos; i <= endPos; i++) {
			if (i <= dataList.size() - 1) {
				KStockInfoVO info = dataList.get(i);
				calulateMaFiveLine(dataList, i, info);
				calulateMaTenLine(dataList, i, info);
				calulateMaTwentyLine(dataList, i, info);
			}
		}
	}

	/**
	 * k线初次显示或重绘，初始化相关数据
	 * @param dataList
	 */
	private void initPosition(List<KStockInfoVO> dataList) {
		// The window is sized from the plot width, known once the chart has been drawn; bars that
		// come before that are placed by the first draw (handleOperationEvent).
		if (initPos && width > 0) {
			// The window starts at dataList 0 and holds at most showNumber bars; an empty list
			// still gives endPos 0.
			int ei = dataList.size() <= showNumber ? dataList.size() : showNumber;
			ei = ei - 1 < 0 ? 0 : ei - 1;
			startPos = 0;
			endPos = ei;
			//设置k线图零界值,当K线总数小于既定值时显示条数以总数为准
			if (dataList.size() < (width - paddingLeft - paddingRight) / space) {
				// When fewer bars exist than fit the plot, bars are widened to fill it: 900 px and
				// 40 bars give space 22.5 and endPos 39.
				float x = (width - paddingLeft - paddingRight);
				showNumber = dataList.size();
				space = x / dataList.size();

				//设置末尾
				endPos = showNumber - 1;
			}

			// Records the sizing so onDraw can restore it after it recomputes showNumber from
			// space.
			curSpace = space;
			curShowNumber = showNumber;
			initPos = false;
		}
	}

	/**
	 * 计算该交易日(重新计算)20均线
	 * @param dataList
	 * @param i
	 * @param info
	 */
	private void calulateMaTwentyLine(List<KStockInfoVO> dataList, int i,
			KStockInfoVO info) {
		// Needs 20 bars from i onward; nearer the end of dataList ma20 is not assigned here, and a
		// zero value gives no point in getPointByValue.
		if (i <= dataList.size() - 20) {
			float sum = 0.0f;
			for (int k = 0; k < 20; k++) {
				sum += dataList.get(i + k).close;
			}
			// Example: closes summing to 210 give ma20 10.5.
			info.ma20 = sum / 20;
			// 重新计算最大最小值
			if (i <= endPos) {
				if (info.ma20 < lowest) {
					lowest = info.ma20;
				}
				if (info.ma20 > highest) {
					highest = info.ma20;

				}
			}
		}
	}

	/**
	 * 计算该交易日(重新计算)10均线
	 * @param dataList
	 * @param i
	 * @param info
	 */
	private void calulateMaTenLine(List<KStockInfoVO> dataList, int i,
			KStockInfoVO info) {
		// Same rule with a 10-bar span: an average beyond the bars widens the price range so its
		// line stays on screen.
		if (i <= dataList.size() - 10) {
			float sum = 0.0f;
			for (int k = 0; k < 10; k++) {
				sum += dataList.get(i + k).close;
			}
			info.ma10 = sum / 10;
			//重新计算最大最小值
			if (i <= endPos) {
				if (info.ma10 < lowest) {
					lowest = info.ma10;
				}
				if (info.ma10 > highest) {
					highest = info.ma10;

				}
			}
		}
	}

	/**
	 * 计算该交易日(重新计算)5均线
	 * @param dataList
	 * @param i
	 * @param info
	 */
	private void calulateMaFiveLine(List<KStockInfoVO> dataList, int i,
			KStockInfoVO info) {
		// With a 5-bar span, dataList size 8 allows i up to 3.
		if (i <= dataList.size() - 5) {//之后至少还有5条数据
			float sum = 0.0f;
			for (int k = 0; k < 5; k++) {
				sum += dataList.get(i + k).close;
			}
			info.ma5 = sum / 5;
			//重新计算最大最小值
			if (i <= endPos) {
				if (info.ma5 < lowest) { //当前可用天数均线值小于最低
					lowest = info.ma5;
				}
				if (info.ma5 > highest) { //当前可用天数均线值大于最高
					highest = info.ma5;
				}
			}
		}
	}

	/**
	 * Folds the live report into the current cycle's cached list, but only when there are bars,
	 * the report is for the current symbol and it has a nonzero open.
	 */
	private void megerData() {

		KStockListDataVO kdata = getCacheData(currCycle);

		if (kdata == null || kdata.listData == null || kdata.listData.isEmpty()
				|| currReport == null || currReport.symbol == null
				|| currReport.symbol.equals(currSymbol) == false
				|| currReport.open == 0) {
			return;
		}

		// The last cached bar is the one the report updates or follows; after reversal it sits at
		// dataList 0, the rightmost slot.
		int len = kdata.listData.size();
		KStockInfoVO info = kdata.listData.get(len - 1);

		calulateLastItem(kdata, info);

	}

	/**
	 * 资讯数据，生成K图状态
	 * @param kdata
	 * @param info
	 */
	private void calulateLastItem(KStockListDataVO kdata, KStockInfoVO info) {
		// For days the report becomes a bar via ChartDataUtil: appended when the last bar has
		// another date, otherwise replacing the last bar.
		if (currCycle == KCycle.DAY) {
			KStockInfoVO newInfo = ChartDataUtil.getStockInfoByReport(currReport,
					info.dataType);
			// 最后一条不是当天数据时追加当天数据
			if (info.date.equals(currReport.date) == false) {
				// Before appending, the previous bar's close is set to the report's last close.
				info.close = currReport.lastClose;
				kdata.listData.add(newInfo);
				return;
			}
			// 最后一条是当天数据时用实时数据更新
			kdata.listData.set(kdata.listData.size() - 1, newInfo);
		} else {
			handlerNonDay(kdata, info);
		}
	}

	/**
	 * 资讯(非日k)数据重构k线图
	 * @param kdata
	 * @param info
	 */
	private void handlerNonDay(KStockListDataVO kdata, KStockInfoVO info) {

		// A copy of the last bar is cached per cycle on first use so later reports are compared
		// with the same running bar.
		KStockInfoVO lastItem = getCacheLastItem(currCycle);
		if (lastItem == null) {
			lastItem = info.copy();
			cacheKLastItem[getParamDateByCycle(currCycle)] = lastItem;
		}

		// 判断是否周期到了新的时段
		if (!inSamePeriod(lastItem)) {
			// A report in a new week or month appends a new bar, its volume divided by 10000, and
			// restarts the running bar's volume and date.
			KStockInfoVO newInfo = ChartDataUtil.getStockInfoByReport(currReport,
					lastItem.dataType);
			newInfo.volume /= 10000;
			lastItem.volume = 0;
			lastItem.date = newInfo.date;
			kdata.listData.add(newInfo);
		} else {
			// Within the same period the last cached bar is updated from the report and the
			// running copy.
			ChartDataUtil.updateLastKDataItem(info, lastItem, currReport);
		}
	}

	private boolean inSamePeriod(KStockInfoVO lastItem) {

		// For MONTH, only the first six characters of the dates are compared. DAY always counts
		// as the same period.
		if (currCycle == KCycle.MONTH) {
			return lastItem.date.substring(0, 6).equals(
					currReport.date.substring(0, 6));
		} else if (currCycle == KCycle.WEEK) {
			return ChartDataUtil.inSameWeek(currReport.date, lastItem.date);
		}

		return true;
	}

	/**
	 * 绘制图表方法，由系统调用
	 */
	@Override
	public void onDraw(Canvas canvas) {
		// Per draw: shrink the price area by the volume strip, size the window, re-parse for any
		// pending operation, draw, then draw the crosshair on top.
		super.onDraw(canvas);

		// 手动计算处理数据的高度，去掉成交量的高度，
		height = height - defaultVolumeHeight;
		// k线图 屏幕上显示条数
		showNumber = (int) ((width - paddingLeft - paddingRight) / space);
		// 处理当前数据的成交量的高度，根据容器的高度动态计算
		volumeHeight = getHeight() - paddingBottom - height - paddingTop;
		// 处理操作事件
		handleOperationEvent();

		// Start time for the draw-duration log line.
		long time = System.currentTimeMillis();
		// 处理绘制容器
		drawView(canvas);
		// 绘制交叉线
		drawWithFingerLongPress(canvas);

		Log.i("AA", "耗时：" + (System.currentTimeMillis() - time));
	}

	/**
	 * 处理放大，缩小，移动的操作事件
	 */
	private void handleOperationEvent() {
		// After a zoom or pan the saved bar count and width replace the values onDraw just
		// derived, then the current cycle is parsed again for the moved window.
		if (handleMode == HANDLE_MODE.ZOOM_IN
				|| handleMode == HANDLE_MODE.ZOOM_OUT) {
			showNumber = curShowNumber;
			space = curSpace;
			parseStock(cacheKData[getParamDateByCycle(currCycle)], getParamDateByCycle(currCycle));
		} else if (handleMode == HANDLE_MODE.TRANSLATE_LEFT || handleMode == HANDLE_MODE.TRANSLATE_RIGHT) {
			// A pan before any sizing keeps the derived values, since curShowNumber is still 0.
			if (curShowNumber != 0) {
				showNumber = curShowNumber;
				space = curSpace;
			}
			parseStock(cacheKData[getParamDateByCycle(currCycle)], getParamDateByCycle(currCycle));
		} else if (initPos && getCacheData(currCycle) != null) {
			// Without an operation, data is parsed here only while the window still needs its
			// first sizing.
			parseStock(getCacheData(currCycle), getParamDateByCycle(currCycle));
		}
	}

	/**
	 * 画X轴与Y轴的刻度
	 */
	@Override
	public void drawXYScale(Canvas canvas, Paint paint) {
		// 如果当前数据为空时
		if (dataList == null || dataList.size() == 0) {
			// 设置显示当前的正在加载数据
			String text = "正在加载数据";
			// With no bars a centred loading message replaces the grid.
			paint.setColor(axisTextcolor);
			paint.setTextSize(tipFontSize);
			paint.setStyle(Paint.Style.FILL);
			// 绘制当前显示提示
			canvas.drawText(text, width / 2 - text.length() / 2 * tipFontSize, (paddingTop + height - paddingBottom) / 2, paint);

		} else {
			// 画Y轴的刻度的格子行数
			int between = (height - paddingTop - paddingBottom - padding * 2)
					/ (vLine - 1);
			// Draws vLine horizontal grid rows evenly across the price area with values from
			// highest down to lowest.
			Paint textPaint = new Paint();
			textPaint.setColor(axisTextcolor);
			textPaint.setTextSize(axisFontSize);
			DecimalFormat df = new DecimalFormat("0.00");
			// Example: vLine 5, highest 20, lowest 10 give labels 20.00, 17.50, 15.00, 12.50,
			// 10.00.
			for (int i = 0; i < vLine; i++) {
				// 设置Y轴的值
				String text = df.format(highest - (highest - lowest)
						/ (vLine - 1) * i);
				// 在y轴左边画出左边移动格子的值
				canvas.drawText(text, paddingLeft - textPaint.measureText(text)
								- gap, paddingTop + padding + between * i + 5,
						textPaint);
				// 绘制y轴的格子
				canvas.drawLine(paddingLeft, paddingTop + padding + between * i,
						width - paddingRight,
						paddingTop + padding + between * i, paint);
			}
		}
	}

	/**
	 * Draws the bars and average lines, then advances any inertial scroll or triggers a load of
	 * more bars.
	 */
	@Override
	public void randerCustom(Canvas canvas) {
		// 如果数据不为空时
		if (dataList != null && !dataList.isEmpty()) {
			Paint textPaint = new Paint();
			textPaint.setColor(axisTextcolor);
			textPaint.setTextSize(axisFontSize);
			// 绘制VOL文字
			canvas.drawText("VOL", paddingLeft, getHeight() - volumeHeight
					- paddingBottom, textPaint);
			// Covers data drawn before the plot width was known.
			initPosition(dataList);
			//清理数组
			ma10Points.clear();
			// Point lists are rebuilt each draw because the window or scale may have changed.
			ma20Points.clear();
			ma5Points.clear();
			// 填充当前数据
			calulateMaPoints(canvas, endPos, startPos);
			// 画三种类别的线条
			drawLine(canvas, ma5Points, ma5Color);
			drawLine(canvas, ma10Points, ma10Color);
			drawLine(canvas, ma20Points, ma20Color);

			// 处理惯性滑动及加载更多数据
			handleTranslateCandle();

		}

	}

	/**
	 * 处理惯性滑动剩余的k线移动，显示到最后一条时加载更多数据
	 */
	private void handleTranslateCandle() {

		// A remaining inertial count moves the window two bars per draw, or one for the last bar;
		// translateCandle calls invalidate, so the next draw continues until the count is spent.
		if (fillingCount > 0) {

			// Bound for moving right: the total cached bars for this cycle.
			int maxCount = getParamDateCountByCycle(currCycle);
			//判断剩余的移动数量
			if (fillingCount >= 2) {
				translateCandle(maxCount, 2);
			} else if (fillingCount >= 1) {
				translateCandle(maxCount, 1);
			}
		} else if (fillingCount == 0
				&& endPos == getParamDateCountByCycle(currCycle) - 1) { // 处理最后一个显示k线
			// With no inertia and the window at the far end of the cached list, up to 1000 more
			// bars are requested from the date of that end bar, unless a request is already out.
			if (isGetKChartData) {
				return;
			}
			String date = dataList.get(endPos).date;
			getKChartData(date, 1000, addDataResponseHandler);
		}
	}

	// 按candleSize条移动当前显示的k线
	private void translateCandle(int maxCount, int candleSize) {
		// Shifts the window by candleSize while it stays inside 0..maxCount-1 and lowers the
		// remaining count; a blocked move clears it.
		if (handleMode == HANDLE_MODE.TRANSLATE_RIGHT) {

			// Example: endPos 97, maxCount 100, step 2 moves to 99; from 98 the count is cleared.
			if (endPos + candleSize <= maxCount - 1) {
				startPos += candleSize;
				endPos += candleSize;
				invalidate();
				fillingCount -= candleSize;
			} else {
				// 已到末尾，清空剩余的移动数量
				fillingCount = 0;
				postInvalidate();
			}
		} else if (handleMode == HANDLE_MODE.TRANSLATE_LEFT) {

			// Moving left stops at startPos 0 the same way.
			if (startPos - candleSize >= 0) {
				startPos -= candleSize;
				endPos -= candleSize;
				invalidate();
				fillingCount -= candleSize;
			} else {
				fillingCount = 0;
			}
		}
	}

	/**
	 * Walks from endPos to startPos so the bar at endPos gets slot 0 at the left edge.
	 */
	private void calulateMaPoints(Canvas canvas, int endPos, int startPos) {
		for (int i = endPos; i >= startPos; i--) {
			if (i <= dataList.size() - 1) {
				KStockInfoVO info = dataList.get(i);
				// 画当前一天数据

				Paint candlePaint = new Paint();
				// The slot endPos - i sets the bar's x position.
				drawCandle(canvas, candlePaint, info, endPos - i);

				// 填充当前5均线的Y轴的坐标的数组
				Point ma5Point = getPointByValue(lowest, highest, info.ma5,
						endPos - i);
				// 填充当前10均线的Y轴的坐标的数组
				Point ma10Point = getPointByValue(lowest, highest, info.ma10,
						endPos - i);
				// 填充当前20均线的Y轴的坐标的数组
				Point ma20Point = getPointByValue(lowest, highest, info.ma20,
						endPos - i);
				// 表示当前5均线的坐标的数组中有那么多的点
				if (ma5Point != null) {
					ma5Points.add(ma5Point);
				}
				// 表示当前20均线的坐标的数组中有那么多的点
				if (ma20Point != null) {
					ma20Points.add(ma20Point);
				}
				// 表示当前10均线的坐标的数组中有那么多的点
				if (ma10Point != null) {
					ma10Points.add(ma10Point);
				}
			}
		}
	}

	/**
	 * k线的画法
	 */
	public void drawCandle(Canvas canvas, Paint paint, KStockInfoVO info,
						   int index) {

		// Converts high, low, open and close to points; the body always runs from the higher price
		// point to the lower one, and the colour shows rise, fall or flat.
		int color;
		// 当前坐标点
		Point topPoint = getPointByValue(lowest, highest, info.high, index);
		Point endPoint = getPointByValue(lowest, highest, info.low, index);
		Point openPoint;
		Point closePoint;
		// Falling: the body starts at the open, which is higher.
		if (info.close < info.open) { // 收盘比开盘低，使用下跌颜色
			color = fallColor;

			openPoint = getPointByValue(lowest, highest, info.open, index);
			closePoint = getPointByValue(lowest, highest, info.close, index);
		} else if (info.close > info.open) { // 收盘比开盘高，使用上涨颜色
			color = raiseColor;
			openPoint = getPointByValue(lowest, highest, info.close, index);
			closePoint = getPointByValue(lowest, highest, info.open, index);
		} else { // 开盘跟收盘相等，使用平盘颜色
			color = normalColor;
			openPoint = getPointByValue(lowest, highest, info.close, index);
			closePoint = getPointByValue(lowest, highest, info.open, index);
		}

		// 设置画笔的颜色
		paint.setColor(color);
		// Equal open and close map to the same y, so a line stands in for a zero-height body.
		if (openPoint.y != closePoint.y) {
			// k线的矩形表示
			canvas.drawRect(openPoint.x + 2, openPoint.y, openPoint.x + space,
					closePoint.y, paint);

		} else {
			// 开盘与收盘位置相同时画一条线
			canvas.drawLine(openPoint.x + 2, openPoint.y, openPoint.x + space,
					closePoint.y, paint);
		}

		// Marked bars get a vertical line through the price area with a date label and a second
		// through the volume strip.
		if (info.needLine) {
			drawVerticalLine(canvas, topPoint.x, paddingTop, topPoint.x, height
							- paddingBottom, info, getParamDateByCycle(currCycle));
			drawVerticalLine(canvas, topPoint.x, height + paddingTop,
					topPoint.x, getHeight() - paddingBottom);

		}
		// k线的线条表示
		canvas.drawLine(topPoint.x + (space + 1) / 2, topPoint.y,
				endPoint.x + (space + 1) / 2, endPoint.y, paint);

		// k线的交易量柱形图
		long volume = info.volume;
		// Bar height scales volume to the strip: strip 100, volume 500 and top volume 2000 give
		// 25.
		float trueHeight = volumeHeight * volume / mostVolume;

		canvas.drawRect(openPoint.x + 2, getHeight() - paddingBottom
				- trueHeight, openPoint.x + space, getHeight() - paddingBottom,
				paint);
	}

	/**
	 * k线的价格转换成对应的坐标位置
	 *
	 * @param minValue
	 * @param maxValue
	 * @param value
	 * @param index
	 * @return
	 */
	private Point getPointByValue(double minValue, double maxValue,
								  double value, int index) {
		// Maps a value to x by slot and to y by its place between min and max, with max at the
		// top.
		Point result;
		// Zero yields null, which callers take as "no point" for averages that were not computed.
		if (value == 0) {
			result = null;
		} else {
			result = new Point();
			// 设置X轴的坐标
			result.x = (int) (paddingLeft + space * index); // 起始坐标点+间隔值*当前索引
			// Example: height 500, paddings 20 and 20, padding 10 give 440 px; range 10..20 and
			// value 15 put pointY at 220 and y at 250.
			int trueHeight = height - paddingBottom - paddingTop - padding * 2;
			// 价格对应的像素高度
			int pointY = (int) (trueHeight / (maxValue - minValue) * (value - minValue));
			// 实际价格值转换到对应的Y轴坐标
			result.y = height - paddingBottom - padding - pointY;

		}
		return result;
	}

	/**
	 * 画线
	 */
	protected void drawVerticalLine(Canvas canvas, float x, float y, float x1,
									float y1, KStockInfoVO info, int cycle) {
		// Draws the line in the border colour, then labels it below y1 when the bar is marked for
		// text.
		Paint paint = new Paint();
		paint.setColor(borderColor); // 线条的颜色
		canvas.drawLine(x, y, x1, y1, paint);
		paint.setColor(axisTextcolor); // 线条的坐标轴上的字体颜色
		paint.setTextSize(axisFontSize); // 坐标轴上的字体尺寸
		if (info.needText) {
			// 周期对应的X轴坐标上值
			switch (cycle) {

				// Day and week labels use the first four date characters, a slash and the next
				// two; month labels use the first four.
				case 0:
				case 1:
					String text = info.date.substring(0, 4) + "/"
							+ info.date.substring(4, 6);
					drawVerticalText(canvas,
							x - paint.measureText(text) / 2,
							y1 + gap * 3, paint, text);
					break;
				case 2:
					String text2 = info.date.substring(0, 4);
					drawVerticalText(canvas,
							x - paint.measureText(text2) / 2,
							y1 + gap * 3, paint, text2);
					break;

			}
		}
	}

	/**
	 * 画线
	 */
	protected void drawVerticalLine(Canvas canvas, float x, float y, float x1,
									float y1) {
		// Line for the volume strip, with no label.
		Paint paint = new Paint();
		paint.setColor(borderColor); // 线条的颜色
		canvas.drawLine(x, y, x1, y1, paint);

	}

	/**
	 * X轴的值的显示
	 */
	protected void drawVerticalText(Canvas canvas, float x, float y,
									Paint paint, String text) {
		// Draws the label text at the given position.
		canvas.drawText(text, x, y, paint);
	}

	/**
	 * Handles the first load for a symbol and cycle: fills the cache slot named by the "period"
	 * context key and renders it.
	 */
	private ISocketResponseHandler<KStockListDataVO> responseHandler = new ISocketResponseHandler<KStockListDataVO>() {

		// The period defaults to 0 when the context lacks it, and is passed to the response parser
		// as text.
		@Override
		public KStockListDataVO parseData(DdePacket data,
										  Map<String, String> context) {

			int period = 0;

			if (context != null && context.containsKey("period")) {
				period = Integer.parseInt(context.get("period"));
			}

			KStockListDataVO item = new KStockListDataVO(data, period + "");
			return item;
		}

		// Ends the loading state first, then caches the list, its size and the zoom-out limit.
		@Override
		public void resultHandler(final KStockListDataVO data,
								  Map<String, String> context) {

			if (loadingListener != null) {
				loadingListener.loadEnd();
			}

			int period = 0;
			if (context != null && context.containsKey("period")) {
				period = Integer.parseInt(context.get("period"));
			}

			Log.i("AA", "4");
			// The cache arrays exist because setSymbol allocates them before any request.
			cacheKData[period] = data;
			cacheKDataCount[period] = data.listData.size();
			//设置k线图最大长度
			if (data.listData.size() > 700) {
				// Zoom-out is capped at 700 bars even when more are cached.
				dataMaxShowCount[period] = 700;
			} else {
				dataMaxShowCount[period] = data.listData.size();
			}

			// Rendering happens before the flag clears, so a load-more decided during the
			// triggered draw is not blocked by this request.
			renderKChart(data, period);

			isGetKChartData = false;
		}

		// On failure the user is shown a toast and an empty chart is rendered so the loading text
		// appears.
		@Override
		public void faultHandler(KStockListDataVO data, Map<String, String> context) {

			if (loadingListener != null) {
				loadingListener.loadEnd();
			}

			Toast.makeText(getContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
			renderKChart(null, 0);
			isGetKChartData = false;
		}

	};

	/**
	 * Handles a load-more response: new bars are placed before the cached ones in one list, then
	 * the count is updated and the chart re-rendered.
	 */
	private ISocketResponseHandler<KStockListDataVO> addDataResponseHandler = new ISocketResponseHandler<KStockListDataVO>() {
		@Override
		public KStockListDataVO parseData(DdePacket data,
										  Map<String, String> context) {

			int period = 0;

			if (context != null && context.containsKey("period")) {
				period = Integer.parseInt(context.get("period"));
			}

			KStockListDataVO item = new KStockListDataVO(data, period + "");
			return item;
		}

		@Override
		public void resultHandler(final KStockListDataVO data,
								  Map<String, String> context) {

			if (loadingListener != null) {
				loadingListener.loadEnd();
			}

			// An empty reply leaves the cache unchanged but still clears the flag.
			if (data.listData.size() > 0) {
				int period = 0;
				if (context != null && context.containsKey("period")) {
					period = Integer.parseInt(context.get("period"));
				}
				// Keeps the reply list as the new backing list, with the earlier cached bars
				// appended after the new ones.
				data.listData.addAll(cacheKData[period].listData);
				cacheKData[period].listData = null;
				cacheKData[period].listData = data.listData;
				cacheKDataCount[period] = cacheKData[period].listData.size();

				renderKChart(cacheKData[period], period);
			}

			// Clearing here lets a later draw request again if the window still touches the end.
			isGetKChartData = false;

		}

		// A failed load-more only ends the loading state and clears the flag, with no message.
		@Override
		public void faultHandler(KStockListDataVO data, Map<String, String> context) {

			if (loadingListener != null) {
				loadingListener.loadEnd();
			}

			isGetKChartData = false;
		}
	};

	/**
	 * First load requests 1000 bars up to today's date in yyyyMMdd form.
	 */
	private void getKChartData() {

		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		String dateStamp = df.format(new java.util.Date());
		getKChartData(dateStamp, 1000, responseHandler);
	}

	/**
	 * Sends one K-data request for the current symbol and cycle through the delegate and forwards
	 * replies to the given handler.
	 */
	private void getKChartData(String date, int kCount,
							   ISocketResponseHandler<KStockListDataVO> handler) {
		// A request already out makes this call a no-op.
		if (isGetKChartData) {
			return;
		}

		// Set before the request is sent, so only one request for the current symbol is in
		// flight at a time.
		isGetKChartData = true;

		// The symbol at send time is kept so replies arriving after a switch are dropped.
		final String requestSymbol = currSymbol;
		final ISocketResponseHandler<KStockListDataVO> target = handler;
		final ChartDataSocketDelegate delegate = new ChartDataSocketDelegate();
		// The date string is sent as an integer.
		delegate.getKData(currSymbol, Integer.valueOf(date), kCount,
				1, getParamDateByCycle(currCycle), new ISocketResponseHandler<KStockListDataVO>() {
					@Override
					public KStockListDataVO parseData(DdePacket data,
													  Map<String, String> context) {
						return target.parseData(data, context);
					}

					@Override
					public void resultHandler(KStockListDataVO data,
											  Map<String, String> context) {
						// Results and faults for a symbol no longer shown are ignored; the flag is
						// not cleared by them.
						if (requestSymbol.equals(currSymbol)) {
							target.resultHandler(data, context);
						}
					}

					@Override
					public void faultHandler(KStockListDataVO data,
											 Map<String, String> context) {
						if (requestSymbol.equals(currSymbol)) {
							target.faultHandler(data, context);
						}
					}
				});
	}

	/**
	 * 交叉线
	 */
	protected void drawWithFingerLongPress(Canvas canvas) {
		// Draws only after a long press has set a nonzero touch position.
		if (displayCrossOnTouch) {
			// 交叉线类
			Paint mPaint = new Paint();
			//交叉线颜色值
			mPaint.setColor(kchartCrossColor);//交叉线颜色
			// Labels are drawn before the lines.
			if (startPressX > 0 && startPressY > 0) {
				drawCrossText(canvas, mPaint); //交叉线x,y坐标文字显示
				drawCrossLine(canvas, isDisplayCrossY, isDisplayCrossX, mPaint);//交叉线
			}
		}
	}

	/**
	 * Draws the date box under the plot and the price box left of it.
	 */
	private void drawCrossText(Canvas canvas, Paint mPaint) {
		drawCrossYText(canvas, mPaint);
		drawCrossXText(canvas, mPaint);
	}

	/**
	 * A box under the plot, centred on the touch x by the label's measured width, showing the date
	 * of the touched bar.
	 */
	private void drawCrossYText(Canvas canvas, Paint mPaint) {
		PointF pointS1 = new PointF(startPressX
				- mPaint.measureText(getCrossXText(startPressX)), getHeight()
				- paddingBottom);//坐标点1
		PointF pointE1 = new PointF(startPressX
				+ mPaint.measureText(getCrossXText(startPressX)), getHeight()
				- paddingBottom + crossYTextFontSize);//坐标点2
		drawTextBox(pointS1, pointE1, getCrossXText(startPressX),
				crossYTextFontSize, canvas, kchartCrossYTextColor,
				kchartCrossYTextBgColor);

	}

	/**
	 * A box left of the plot, centred vertically on the touch y, showing a bar's close.
	 */
	private void drawCrossXText(Canvas canvas, Paint mPaint) {
		PointF pointS2 = new PointF(paddingLeft - crossXTextFontSize
				- mPaint.measureText(getCrossYText(startPressY)) - gap / 2,
				startPressY - crossXTextFontSize / 2.0F);//坐标点1
		PointF pointE2 = new PointF(paddingLeft - gap, startPressY
				+ crossXTextFontSize / 2.0F);//坐标点2
		drawTextBox(pointS2, pointE2, getCrossYText(startPressX),
				crossXTextFontSize, canvas, kchartCrossXTextColor,
				kchartCrossXTextBgColor);
	}

	/**
	 * Draws the vertical line over the full view height and the horizontal one across the plot.
	 */
	private void drawCrossLine(Canvas canvas, boolean displayCrossY,
							   boolean displayCrossX, Paint mPaint) {
		if (displayCrossY) {
			canvas.drawLine(startPressX, paddingTop, startPressX, getHeight()
					- paddingBottom, mPaint);//竖线
		}
		if (displayCrossX) {
			canvas.drawLine(paddingLeft, startPressY, getWidth() - paddingRight,
					startPressY, mPaint);//横线
		}
	}

	/**
	 * Fills a background widened by gap on each side and below, then draws the text with its
	 * baseline at the box's lower edge.
	 */
	private void drawTextBox(PointF ptStart, PointF ptEnd, String content,
							 int fontSize, Canvas canvas, int textColor, int textBgColor) {
		// for background
		Paint mPaintBox = new Paint();
		mPaintBox.setColor(textBgColor);
		// for text
		Paint mPaintText = new Paint();
		mPaintText.setColor(textColor);
		mPaintText.setAntiAlias(true);
		mPaintText.setTextSize(fontSize);

		canvas.drawRect(ptStart.x - gap, ptStart.y, ptEnd.x + gap, ptEnd.y
				+ gap, mPaintBox);

		canvas.drawText(content, ptStart.x, ptEnd.y, mPaintText);
	}

	/**
	 * Finds the bar under x: its share of the visible width, counted back from endPos at the left
	 * and clamped to the window.
	 */
	public String getCrossXText(Object value) {
		float length = showNumber * space;
		float valueLength = (Float) value - paddingLeft;
		float scale = valueLength / length;

		// Example: showNumber 90, space 10, paddingLeft 50, x 350 give scale 1/3 and pos
		// endPos-30.
		int pos = (int) (endPos - Math.floor(showNumber * scale));
		if (pos < startPos) {
			pos = startPos;
		} else if (pos > endPos) { // 适配越来越小的情况
			pos = endPos;
		}

		String date = dataList.get(pos).date.substring(0, 4) + "-"
				+ dataList.get(pos).date.substring(4, 6) + "-"
				+ dataList.get(pos).date.substring(6, 8);

		// Resolving the date also broadcasts that bar's prices, so each crosshair draw updates
		// listeners.
		sendUpdateKChartBroadcast(pos);

		return date;
	}

	/**
	 * Broadcasts UPDATE_REPORT with the bar's price, volume, last close and signed change and
	 * percent.
	 */
	private void sendUpdateKChartBroadcast(int pos) {
		Intent i = new Intent();
		// 广播当前k线的数据
		i.putExtra("newPrice", dataList.get(pos).close);
		i.putExtra("volume", dataList.get(pos).volume);
		// 非负值前面加上正号
		String change = dataList.get(pos).close - dataList.get(pos).lastClose >= 0 ? ("+" + String
				.format("%.2f", dataList.get(pos).close
						- dataList.get(pos).lastClose))
				: String.format("%.2f", dataList.get(pos).close
				- dataList.get(pos).lastClose);
		// Example: close 10.5 and last close 10 give change "+0.50" and raise "+5.00".
		String raise = dataList.get(pos).close - dataList.get(pos).lastClose >= 0 ? ("+" + String
				.format("%.2f", (dataList.get(pos).close - dataList
						.get(pos).lastClose)
						/ dataList.get(pos).lastClose * 100))
				: String.format("%.2f", (dataList.get(pos).close - dataList
				.get(pos).lastClose)
				/ dataList.get(pos).lastClose * 100);
		i.putExtra("raise", raise);
		i.putExtra("change", change);
		i.putExtra("lastClose", dataList.get(pos).lastClose);
		i.putExtra("close_refresh_report", true);
		i.setAction("UPDATE_REPORT");
		context.sendBroadcast(i);
	}

	/**
	 * Uses the same x-to-bar mapping as getCrossXText and returns that bar's close as text.
	 */
	public String getCrossYText(Object value) {
		float length = showNumber * space;
		float valueLength = (Float) value - paddingLeft;
		float scale = valueLength / length;

		int pos = (int) (endPos - Math.floor(showNumber * scale));
		if (pos < startPos) {
			pos = startPos;
		} else if (pos > endPos) {
			pos = endPos;
		}
		String text = String.valueOf(dataList.get(pos).close);

		return text;
	}

	/**
	 * 初始化长按事件的状态
	 */
	private void initLongPressEvent(MotionEvent e) {
		// A window past the list end blocks the crosshair, since its lookups use dataList.get.
		if (dataList == null || endPos > dataList.size() - 1) {
			return;
		}
		mode = MODE.DRAG;

		startPressX = e.getX(); // 当前手触摸的x坐标
		startPressY = e.getY(); // 当前手触摸的y坐标
		displayCrossOnTouch = true;
		postInvalidate();
	}

	/**
	 * Down starts a possible pan, and a long press switches to the crosshair only while still in
	 * that pan state.
	 */
	private class KChartGestureListener extends
			GestureDetector.SimpleOnGestureListener {

		/**
		 * Saves the start point that pan moves are measured from.
		 */
		@Override
		public boolean onDown(MotionEvent e) {
			mode = MODE.TRANSLATE;
			startX = e.getX();
			startY = e.getY();
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			if (mode == MODE.TRANSLATE) {
				initLongPressEvent(e);
			}
		}

	}

	// 缩放前后两指之间的距离
	private float beforeLenght;

	/**
	 * Finger distance from the latest move, divided by beforeLenght to give the zoom ratio.
	 */
	private float afterLenght;

	/**
	 * 获取两指之间的距离
	 *
	 * @param event
	 * @return
	 */
	private float getDistance(MotionEvent event) {
		// Euclidean distance between the first two pointers.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * 获取距离
	 *
	 * @return
	 */
	private float getDistance(float startX, float staryY, float endX,
							  float endY) {
		float x = endX - startX;
		float y = endY - staryY;
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * 取消交叉线的显示
	 *
	 * @param isSendBroadcast
	 */
	private void cancelCrossShow(boolean isSendBroadcast) {
		// Clears the touch position so drawWithFingerLongPress draws nothing on the next draw.
		displayCrossOnTouch = false;
		startPressX = 0;
		startPressY = 0;
		postInvalidate();

		// When asked, tells listeners with close_refresh_report false that the finger left the
		// chart.
		if (isSendBroadcast) {
			// 广播手指离开了K线
			Intent i = new Intent();
			i.putExtra("close_refresh_report", false);
			i.setAction("UPDATE_REPORT");
			context.sendBroadcast(i);
		}
	}

	private void cancelCrossShow() {
		cancelCrossShow(false);
	}

	// 处理长按
	private void handleLongPressEvent(MotionEvent event) {
		// Follows the finger and clamps the position to the price plot so the labels stay valid.
		displayCrossOnTouch = true;
		startPressX = event.getX();
		startPressY = event.getY();
		//设置临界值
		if (startPressX < paddingLeft) {
			startPressX = paddingLeft;
		} else if (startPressX > (width - paddingRight)) {
			startPressX = (width - paddingRight);
		}

		if (startPressY < paddingTop) {
			startPressY = paddingTop;
		} else if (startPressY > height - paddingBottom) {
			startPressY = height - paddingBottom;
		}
		postInvalidate();
	}

	/**
	 * Current gesture while a finger is down.
	 */
	private enum MODE {
		NONE, DRAG, ZOOM, TRANSLATE
	}

	/**
	 * Last window change, kept after the gesture ends for drawing and inertia.
	 */
	private enum HANDLE_MODE {
		NONE, ZOOM_IN, ZOOM_OUT, TRANSLATE_LEFT, TRANSLATE_RIGHT
	}


	/**
	 * Cycle a caller selects; its ordinal matches the cache slot from getParamDateByCycle.
	 */
	public enum KCycle {
		DAY, WEEK, MONTH
	}

	// 缩放处理
	private void handleZoomEvent(MotionEvent event) {
		// The zoom-out limit is the capped count, not the full cache.
		int maxCount = getParamDateMaxCountByCycle(currCycle);
		afterLenght = getDistance(event); // 获取两点的距离

		// Above 1 the fingers moved apart and fewer, wider bars are shown.
		float scaleTemp = afterLenght / beforeLenght;

		float kwidth = (width - paddingLeft - paddingRight);

		// Example: 60 bars and distance 200 to 250 give ratio 1.25, 48 bars and space 900/48 =
		// 18.75.
		int tempShowNumber = (int) (curShowNumber / scaleTemp);
		float tempSpace = kwidth / tempShowNumber;

		//显示条数限制在最少条数与最大条数之间
		if (tempShowNumber == curShowNumber || tempShowNumber < SHOW_MIN_NUMBER
				|| tempShowNumber > maxCount) {
			return;
		}

		// The reference distance moves only when a change is applied, so small motions add up
		// until they change the bar count.
		beforeLenght = afterLenght;
		// 改动的条数
		int changeNumber = Math.abs(tempShowNumber - curShowNumber);
		// The window changes by the difference in bar count, here 12.
		if (scaleTemp > 1) { //放大
			handleZoomIn(tempSpace, tempShowNumber, changeNumber);
		} else if (scaleTemp < 1) { //缩小
			handleZoomOut(tempSpace, tempShowNumber, changeNumber);
		}

		postInvalidate();
	}

	/**
	 * Narrows the window symmetrically: removing 12 bars moves startPos up by 6 and endPos down by
	 * 6.
	 */
	private void handleZoomIn(float tempSpace, int tempShowNumber,
							  int changeNumber) {
		// 操作一半的改变条数
		float changPos = changeNumber / 2f;
		startPos = Math.round(startPos + changPos);
		endPos = Math.round(endPos - changPos);

		curSpace = tempSpace;
		curShowNumber = tempShowNumber;

		handleMode = HANDLE_MODE.ZOOM_IN; // 放大模式
	}

	/**
	 * Widens the window by half the change on each side, shifting the excess to endPos when
	 * startPos would go below 0.
	 */
	private void handleZoomOut(float tempSpace, int tempShowNumber,
							   int changeNumber) {
		// 操作一半的改变条数
		float changPos = changeNumber / 2f;

		// Example: startPos 3 and change 12 give changPos 6, endPos raised by 6+3 = 9, and
		// startPos 0.
		if ((startPos - changeNumber) < 0) {// 处理起始位置已经到头的情况
			endPos = Math.round(endPos + changPos + (changPos - startPos));
			startPos = 0;
		} else {
			startPos = Math.round(startPos - changPos);
			endPos = Math.round(endPos + changPos);
		}

		curSpace = tempSpace;
		curShowNumber = tempShowNumber;

		handleMode = HANDLE_MODE.ZOOM_OUT; // 缩小模式
	}

	/**
	 * Latest horizontal speed in pixels per second, read when the finger lifts.
	 */
	private float xVelocity;

	// 拖动处理
	private void handleTranslateEvent(MotionEvent event) {
		// Each move is tracked so lifting can start inertia with the latest speed.
		vt.addMovement(event);

		// 计算当前速度
		vt.computeCurrentVelocity(1000);

		xVelocity = vt.getXVelocity();

		int maxCount = getParamDateCountByCycle(currCycle);

		// Whole bar widths moved since the last event; each is applied one step at a time so the
		// bounds stop it at the ends.
		int count = Math.abs((int) ((event.getX() - startX) / space));

		float distance = event.getX() - startX;
		// Moves under one bar width change nothing, though the start point still moves below.
		if (distance > space) { // 右滑
			handleMode = HANDLE_MODE.TRANSLATE_RIGHT;

			for (int i = 0; i < count; i++) {

				if (endPos + 1 <= maxCount - 1) {
					startPos += 1;
					endPos += 1;
					postInvalidate();

				}
			}
		} else if (distance < -space) { // 左滑
			handleMode = HANDLE_MODE.TRANSLATE_LEFT;
			for (int i = 0; i < count; i++) {

				if (startPos - 1 >= 0) {
					startPos -= 1;
					endPos -= 1;
					postInvalidate();
				}
			}
		}

		// Each move is measured from the previous event.
		startX = event.getX();
		startY = event.getY();
	}

	/**
	 * Turns the release speed into a number of bars still to scroll in the direction of that
	 * speed.
	 */
	private void handleDelayTranslateEvent() {
		startX = 0;
		startY = 0;

		int maxCount = getParamDateCountByCycle(currCycle);

		if (xVelocity > 0) {
			handleMode = HANDLE_MODE.TRANSLATE_RIGHT;
		} else if (xVelocity < 0) {
			handleMode = HANDLE_MODE.TRANSLATE_LEFT;
		}

		xVelocity = Math.abs(xVelocity);

		// Example: 1200 px/s at space 10 gives 15 bars, capped at 20.
		fillingCount = (int) (xVelocity / space / 8);

		// Fewer than two bars only redraws; otherwise the first two-bar step runs now.
		if (fillingCount >= 2) {

			if (fillingCount > 20) {
				fillingCount = 20;
			}

			// A step that cannot move at either end clears fillingCount. Later steps come from
			// handleTranslateCandle on each redraw.
			translateCandle(maxCount, 2);
		} else {
			postInvalidate();
		}
	}
}
