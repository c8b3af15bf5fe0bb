/*
 * Draws an intraday chart for one security: a shaded price line with an average or lead line over
 * a dashed grid, volume bars below, an optional call-auction strip, an optional overlay line, a
 * touch cursor, entrust points and a cost line. Data setters store a trend packet and set mode
 * flags, and getQuoteTrendAbstractPacket picks which packet drawing reads: five-day first, then
 * history, lead and normal. setStock derives the sessions, the minute count that x positions
 * divide by, and the time labels. onDraw calls drawTrendChart first because it fixes the price
 * scale and plot rectangle that later steps read.
 */
package com.wellebex.winner.business.hswidget.trend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.initdata.SecuTypeTime;
import com.wellebex.armo.quote.trend.OneTrendDataInt64;
import com.wellebex.armo.quote.trend.StockCompHistoryInt64Data;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMulitiTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.ColorUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.QuoteSettingManager;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.R;
import com.wellebex.winner.business.model.StockEntrustPoint;
import com.wellebex.winner.business.model.StockHeaderKlineModel;
import com.wellebex.winner.business.utils.BaseModuleTools;
import com.wellebex.winner.business.utils.PointHelper;
import com.wellebex.winner.business.utils.ToolUtils;
import com.wellebex.winner.skin_module.SkinManager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class FenshiView extends View {
	/**
	 * Plain normal-weight typeface shared by setStock's width measurement and every text draw, so
	 * measured widths match drawn text.
	 */
	public static final Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
	// 底部成交量的高度
	private int volumeHeight = 40;
	/**
	 * getIndexAt turns a computed index equal to this into 1, because cursorIndex 0 means no
	 * cursor; a touch at the plot's left edge therefore selects the first point.
	 */
	private static final int baseIndex = 0;

	// 成交明细(标题行)
	private static final String[] headerLabels = {"时间", "现价", "涨跌", "幅度", "均价"};
	/**
	 * Fallback axis labels: drawTimeLabels uses them when timeLabels is still null, and
	 * buildTimeLabels starts from them before replacing them with labels built from the sessions.
	 */
	private static final String[] defaultTimeLabels = {"9:30", "11:30/13:00", "15:00"};
	private static final int sectionCount = 5;
	/**
	 * Context from the constructor; setStock and drawAverageLine read resources through it.
	 */
	private Context context = null;
	// 当前股票
	Stock stock = null;

	/**
	 * One holder per data source. getQuoteTrendAbstractPacket chooses among the first four by
	 * mode, so a stored history packet outranks lead and normal data until one of the clear
	 * methods drops it. The auction packet feeds only the auction strip, its curve and the
	 * price-scale widening.
	 */
	QuoteTrendPacket trendPacket = null;
	QuoteLeadTrendPacket leadTrendPacket = null;
	private QuoteHisTrendPacket historyTrendPacket = null;
	QuoteMulitiTrendPacket multiTrendPacket = null;
	QuoteVirtualAuctionPacket virtualAuctionPacket = null;

	/**
	 * Six pixels on, six off; shared by the dashed grid lines of the price, volume and auction
	 * areas and by the cost-price line.
	 */
	private DashPathEffect dashEffect = new DashPathEffect(new float[]{6.0f, 6.0f}, 0);
	// 报价日期
	private Date quoteDate = null;
	/**
	 * Point count of the most recently set packet, or the total across days for five-day data. It
	 * bounds the price, average, lead and overlay loops, caps getIndexAt and sets the wrap point
	 * for key and trackball cursor moves. setVirtualAuctionData leaves it unchanged.
	 */
	int dataCount = 0;

	// 默认的交易日的分钟数是241
	private static final int defaultMinutes = 241;
	/**
	 * Minutes spanned by the x axis. Horizontal positions divide by it, or by tradingMinutes - 1
	 * for the single-day price line and entrust points. setStock sums the session lengths and
	 * replaces a zero sum with 241; setFiveTrendData multiplies the result by five.
	 */
	private int tradingMinutes = defaultMinutes;

	// 画图共用的画笔
	private Paint paint;

	// 字号
	private int fontSize = 14;
	// 字体高度
	private int fontHeight = 0;
	// 左边缘空白
	private int leftPadding = 0;
	// 百分比文字宽度
	private int percentTextWidth = 0;
	// 成交明细数据宽度
	private int dataWidth = 80;
	// 焦点(cursor对应处)的x坐标
	private float hoverX = 0;
	// 是否使用领先分时数据
	boolean leadMode = false;
	// 时间标签
	private String[] timeLabels = null;
	// 开闭市时间列表
	private List<SecuTypeTime> openCloseTimes = null;
	// 五日分时的前收盘集合
	private List<Double> prevCloseList = new ArrayList<Double>();

	// 指示光标位置，该值表示位于第几个节点，默认为0
	public int cursorIndex = 0;

	/**
	 * Previous close of the overlay security, set separately from the overlay packet.
	 * drawTrendChart centres the overlay scale on it and divides by it when computing the
	 * overlay's percentage range.
	 */
	private float overlapPrevClose = 0;

	/**
	 * Receives setAvgTextAva after each drawTrendChart with data: false when lead mode is on but
	 * the code does not qualify for a lead line, true otherwise.
	 */
	private FenshiMainView mainView = null;

	int scrollOffsetX;
	int scrollOffsetY;
	int flingOffsetX;
	int flingOffsetY;

	// 价格走势图区域
	int plotLeft;
	/**
	 * Price plot rectangle, rewritten on each drawTrendChart. getIndexAt and isNearFocusRange map
	 * touches with it, so touches before the first draw with a stock see zeros.
	 */
	int plotTop;
	int plotWidth;
	int plotHeight;

	private final float dragThreshold = 50;

	// 是否为五日分时
	public boolean fiveDayMode = false;
	// 是否为行情设置里面的夏时令，默认0冬令，1夏令
	private int summerTimeFlag = 0;
	// 时区偏移(分钟)
	private int timeZoneOffset = 1;

	// 标记是否是横屏显示
	private boolean landscape = false;
	// 集合竞价区(左坐标图)的宽度
	private int leftAxisWidth = 0;

	// 最大最小价格
	private double maxPriceScale = 0;
	/**
	 * Scale written by drawTrendChart after it makes the range symmetric about the previous close
	 * but before any overlay stretch; drawVirtualAuctionCurve, which onDraw calls afterwards, maps
	 * auction prices with it.
	 */
	private double minPriceScale = 0;

	// 闪烁圆点的位置和半径
	int touchX = -1;
	/**
	 * End of the last drawn price segment, stored by drawTrendChart. onDraw draws the blinking dot
	 * here while bringPaint is set, and stopBring invalidates a 40-pixel square around it.
	 */
	int touchY = -1;
	int touchRadius = 10;
	int longPressDelay = 200;
	/**
	 * Created by startBring and cleared by stopBring and clearPacket; onDraw draws the dot only
	 * while it is non-null.
	 */
	Paint bringPaint = null;
	/**
	 * Runs a GradientAnimationTask after 100 ms and then every 400 ms. stopBring, onDestroy and
	 * clearPacket cancel it and null the field, so a later startBring can create a new one.
	 */
	private Timer bringTimer = null;

	boolean zoomEnabled = true;
	// 是否为交易模式
	private boolean tradeMode = false;
	// 是否要时区调整
	private boolean timeZoneEnabled = true;
	//  时区参数是否有效
	private boolean timeZoneValid = true;
	// 判断当前主题是白天模式还是黑夜模式
	String skinSuffix = "";
	/**
	 * Recomputed at the start of each onDraw: false only when the skin suffix is "night" and
	 * showSkin is set, so night colours need both.
	 */
	boolean dayTheme = true;

	//判断是否显示换肤的背景
	boolean showSkin = false;

	//是否使用历史分时的昨收价
	boolean historyPreClose = false;
	//是否隐藏成交量区域
	boolean amountViewGone = false;

	/**
	 * Set by setStock from the code's decimal settings; drawTrendChart formats the five-day cursor
	 * price with it.
	 */
	DecimalFormat priceFormat;

	/**
	 * Both constructors store the context and run initView.
	 */
	public FenshiView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public FenshiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	/**
	 * Prepares the shared paint and makes the view focusable in touch mode too, which lets
	 * onKeyDown receive D-pad keys. It also reads the font size and volume height from dimensions
	 * and builds focusPatch from a nine-patch drawable.
	 */
	private void initView() {
		paint = new Paint();
		setClickable(true);
		setFocusable(true);
		setFocusableInTouchMode(true);

		// gestureListener is a field initializer declared further down; Java runs field
		// initializers before the constructor body, so it is already set when this line runs.
		gestureDetector = new GestureDetector(gestureListener);
		fontSize = getResources().getDimensionPixelSize(R.dimen.fenshi_price_text_size);
		volumeHeight = (int) getResources().getDimension(R.dimen.space_chengjiaoliang_height);
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_focus_bgd);
		byte[] chunk = bitmap.getNinePatchChunk();
		focusPatch = new NinePatch(bitmap,chunk, null);
	}

	/**
	 * Idempotent: the paint and the timer are created only when missing, so repeated calls do not
	 * schedule extra tasks.
	 */
	public void startBring() {

		if (bringPaint == null) {
			bringPaint = new Paint();
		}
		if (bringTimer == null) {
			bringTimer = new Timer();
			GradientAnimationTask gradientAnimationTask = new GradientAnimationTask(this);
			bringTimer.schedule(gradientAnimationTask, 100, 400);
		}
	}

	/**
	 * Stops the blink timer and drops every pending message and callback on msgHandler when one is
	 * set.
	 */
	public void onDestroy() {
		if (bringTimer != null) {
			bringTimer.cancel();
			bringTimer = null;
		}
		if (msgHandler != null) {
			msgHandler.removeCallbacksAndMessages(null);
		}
	}

	public void stopBring() {
		if (bringTimer != null){
			bringTimer.cancel();
			bringTimer = null;
		}
		bringPaint = null;
		// bringPaint is now null, so onDraw skips the dot; redrawing a 20-pixel margin around
		// touchX/touchY erases it.
		postInvalidate(touchX - 20, touchY - 20, touchX + 20, touchY + 20);
	}

	/**
	 * Push data is applied by a TrendAutoPushTask posted to this view's message queue, so it runs
	 * on the UI thread after the work already queued there.
	 */
	public void setAutoData(QuoteRtdAutoPacket auto, CodeInfo codeInfo) {
		post(new TrendAutoPushTask(this, auto, codeInfo));
	}

	/**
	 * Picks the packet all drawing reads: five-day, then history, then lead, then normal. When the
	 * runtime config binds session times to this code, it also writes them into that packet as
	 * open/close minute pairs. It reads the stock's code info, so a stock must be set, and callers
	 * must handle a null return.
	 */
	private QuoteTrendAbstractPacket getQuoteTrendAbstractPacket() {
		QuoteTrendAbstractPacket abstractPacket;
		if (fiveDayMode) {
			abstractPacket = multiTrendPacket;
		} else if (historyTrendPacket != null) {
			abstractPacket = historyTrendPacket;
		} else if (leadMode) {
			abstractPacket = leadTrendPacket;
		} else {
			abstractPacket = trendPacket;
		}

		if (HsConfiguration.getInstance().getRuntimeConfig()
				.getBoundOpenCloseTime(stock.getCodeInfo()) != null) {
			List<SecuTypeTime> list = HsConfiguration.getInstance()
					.getRuntimeConfig()
					.getBoundOpenCloseTime(stock.getCodeInfo());
			// Fallback pairs in minutes of the day, the same two sessions setStock falls back to;
			// used only when the bound list is empty.
			short[] time = new short[]{570, 690, 780, 900};
			if (list.size() > 0) {
				time = new short[list.size() * 2];
				for (int i = 0; i < list.size(); i++) {
					// An open time of -1 ends the list; later slots keep the 0 that Java gives new
					// arrays. Example: sessions 570–690 and 780–900 fill the array as [570, 690,
					// 780, 900].
					if (list.get(i).getOpenTime() == -1) {
						break;
					}
					time[i * 2] = list.get(i).getOpenTime();
					time[i * 2 + 1] = list.get(i).getCloseTime();
				}
			}
			if (abstractPacket != null) {
				abstractPacket.setTimeArray(time);
			}
		}

		return abstractPacket;
	}

	/**
	 * Stores the auction packet, leaves five-day mode so the strip can show, and re-runs setStock
	 * with the current stock, which rebuilds sessions and labels; dataCount is untouched.
	 */
	public void setVirtualAuctionData(QuoteVirtualAuctionPacket virtualAuctionPacket, CodeInfo codeInfo) {
		if (virtualAuctionPacket == null || codeInfo == null) {
			return;
		}
		this.virtualAuctionPacket = virtualAuctionPacket;
		this.virtualAuctionPacket.setAnsCodeInfo(codeInfo);
		fiveDayMode = false;
		setStock(stock);
	}

	public void setQuoteDate(Date quoteDate) {
		this.quoteDate = quoteDate;
	}

	/**
	 * Formats quoteDate as yyyyMMdd, the key drawTrendChart uses to look up entrust points. Any
	 * exception while formatting yields the empty string, and that lookup is then skipped.
	 */
	private String getQuoteDateString() {
		String quoteDateString = "";
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
			quoteDateString = simpleDateFormat.format(quoteDate);
		} catch (Exception e) {
		}
		return quoteDateString;
	}

	// 设置普通分时数据
	public void setGeneralTrendData(QuoteTrendPacket packet, CodeInfo codeInfo) {
		// Null input keeps all previous state. Otherwise this normal packet becomes current unless
		// a history packet is held, because getQuoteTrendAbstractPacket ranks history above it.
		if (packet == null || codeInfo == null) {
			return;
		}
		trendPacket = packet;
		trendPacket.setAnsCodeInfo(codeInfo);
		leadMode = false;
		dataCount = packet.getDataSize();
		fiveDayMode = false;
		setStock(stock);
	}

	/**
	 * Like setHistroyTrendData but re-runs setStock, which recomputes tradingMinutes and labels
	 * from the sessions. The stored history packet outranks lead and normal data until a clear
	 * method removes it.
	 */
	public void setGeneralTrendData(QuoteHisTrendPacket packet, CodeInfo codeInfo) {
		if (packet == null || codeInfo == null) {
			return;
		}
		historyTrendPacket = packet;
		historyTrendPacket.setAnsCodeInfo(codeInfo);
		leadMode = false;
		dataCount = packet.getDataSize();
		fiveDayMode = false;
		setStock(stock);
	}

	// 设置领先分时数据
	public void setLeadTrendData(QuoteLeadTrendPacket packet, CodeInfo codeInfo) {
		// Unlike the other setters it does not re-run setStock, so sessions, labels and
		// tradingMinutes stay as the last setStock left them.
		if (packet == null || codeInfo == null) {
			return;
		}
		leadTrendPacket = packet;
		leadTrendPacket.setAnsCodeInfo(codeInfo);
		leadMode = true;
		dataCount = packet.getDataSize();
		fiveDayMode = false;
	}

	/**
	 * Stores the history packet without re-running setStock. For a KCB code the axis goes back to
	 * 241 minutes, and a four-label axis drops its last label and keeps only the part before '/'
	 * of the third. timeLabels must already exist here, so setStock has to run first.
	 */
	public void setHistroyTrendData(QuoteHisTrendPacket packet, CodeInfo codeInfo) {
		if (packet == null || codeInfo == null) {
			return;
		}
		historyTrendPacket = packet;
		historyTrendPacket.setAnsCodeInfo(codeInfo);
		leadMode = false;
		dataCount = packet.getDataSize();
		if (Tools.isKcb(codeInfo)) {
			tradingMinutes = defaultMinutes;
			// Example: labels [A, B/C, D/E, F] become [A, B/C, D].
			if (timeLabels.length == 4) {
				String[] newTimeLabels = new String[timeLabels.length - 1];
				for (int i = 0; i < newTimeLabels.length; i++) {
					if (i != newTimeLabels.length - 1) {
						newTimeLabels[i] = timeLabels[i];
					} else {
						newTimeLabels[i] = timeLabels[i].split("/")[0];
					}
				}
				timeLabels = newTimeLabels;
			}
		}
		fiveDayMode = false;
	}

	// 五日
	public void setFiveTrendData(QuoteMulitiTrendPacket packet, CodeInfo codeInfo) {
		// Five-day data. setStock first computes one day's minutes; KCB codes recompute them from
		// ToolUtils' session list, without setStock's 241 fallback. The packet total is set to one
		// day's minutes plus one, and only then is tradingMinutes multiplied by five: 240 minutes
		// a day gives setTotal(241) and an axis of 1200. A later setStock call resets the axis to
		// a single day.
		if (packet == null || codeInfo == null) {
			return;
		}
		multiTrendPacket = packet;
		multiTrendPacket.setAnsCodeInfo(codeInfo);
		fiveDayMode = true;
		dataCount = packet.getTotalDataSize();
		setStock(stock);
		if (fiveDayMode && Tools.isKcb(stock.getCodeInfo())) {
			tradingMinutes = 0;
			List<SecuTypeTime> list = ToolUtils.getOpenCloseTime(codeInfo);
			for (int i = 0; i < list.size(); i++) {
				SecuTypeTime time = list.get(i);
				tradingMinutes += time.getCloseTime() - time.getOpenTime();
			}
		}
		packet.setTotal(tradingMinutes + 1);
		tradingMinutes *= 5;
	}

	public void setFenshiMainView(FenshiMainView mainView) {
		this.mainView = mainView;
	}

	// ---------------------------------
	// 代码和叠加代码的设置
	// ---------------------------------
	QuoteTrendAbstractPacket overlapPacket;

	/**
	 * Replaces the overlay packet and requests a redraw; null removes the overlay line and the
	 * percentage rescaling it causes.
	 */
	public void setOverlapData(QuoteTrendAbstractPacket packet) {
		overlapPacket = packet;
		postInvalidate();
	}

	/**
	 * Push data for the overlay is dropped until an overlay packet exists; otherwise an
	 * AuctionAutoPushTask applies it on the UI thread.
	 */
	public void setOverlapAutoData(QuoteRtdAutoPacket packet, CodeInfo codeInfo) {
		if (packet == null || overlapPacket == null)
			return;
		post(new AuctionAutoPushTask(this, packet, codeInfo));
	}

	/**
	 * Centre of the overlay's scale; drawTrendChart divides the overlay's half-range by it.
	 */
	public void setOverlapPrcClosePrice(float price) {
		this.overlapPrevClose = price;
	}

	public Stock getStock() {
		return stock;
	}

	/**
	 * Builds the per-code layout state. The stock must be non-null because its code info is read
	 * at once. Session lengths are summed into tradingMinutes (570–690 and 780–900 give 240); with
	 * no sessions it falls back to 241 and those two sessions. Then the time zone, the axis labels
	 * and the percent text width are set.
	 */
	public void setStock(Stock stock) {
		this.stock = stock;

		CodeInfo info = this.stock.getCodeInfo();
		priceFormat = QuoteSimpleInitPacket.getDecimalFormat(this.stock.getCodeInfo());

		if (info != null) {
			// 根据股票代码的不同,初始化相应的时间点值
			SecuTypeTime time = null;
			List<SecuTypeTime> openCloseTimes = new ArrayList<>();
			List<SecuTypeTime> list = ToolUtils.getOpenCloseTime(info);
			tradingMinutes = 0;
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					time = list.get(i);
					tradingMinutes += time.getCloseTime() - time.getOpenTime();
					// Each session is copied into a new SecuTypeTime, so the view's list holds its
					// own objects.
					time = new SecuTypeTime(time.getOpenTime(), time.getCloseTime());
					openCloseTimes.add(time);
				}
			}
			if (tradingMinutes == 0) {
				tradingMinutes = defaultMinutes;
				openCloseTimes.clear();
				time = new SecuTypeTime((short) 570, (short) 690);
				openCloseTimes.add(time);
				time = new SecuTypeTime((short) 780, (short) 900);
				openCloseTimes.add(time);
			}

			// The zone arrives as signed hours-and-minutes digits: 800 becomes 8 * 60 + 0 = 480
			// minutes, and -530 becomes -300 + (-30) = -330, since Java's / and % keep the sign.
			// -1 marks no zone, and adjustMinute then only wraps.
			int nTimeZone = QuoteSimpleInitPacket.getInstance()
					.getTimeZone(this.stock.getCodeInfo());
			if (-1 != nTimeZone) {
				int tmp = nTimeZone / 100;
				tmp = tmp * 60;
				timeZoneValid = true;
				timeZoneOffset = tmp + (nTimeZone % 100);
				summerTimeFlag = QuoteSimpleInitPacket.getInstance().getSummerTimeFlag(this.stock.getCodeInfo());
			} else {
				timeZoneValid = false;
			}


			this.openCloseTimes = openCloseTimes;
			buildTimeLabels();

			Paint tmpP = new Paint();
			tmpP.setTextSize(fontSize);
			tmpP.setTypeface(defaultTypeface);
			leftPadding = 0;
			// Width of a worst-case percent string; drawTrendChart uses it to place the cursor
			// percent box flush with the chart's right edge.
			percentTextWidth = (int) tmpP.measureText("-00.00%");

			dataWidth = context.getResources().getDimensionPixelSize(R.dimen.fenshidata_datawidth);
			// fontHeight doubles as the height of the time-label row and sets the top price
			// label's baseline.
			fontHeight = context.getResources().getDimensionPixelSize(R.dimen.fenshidata_fontheight);
		}
	}

	public List<SecuTypeTime> getOpenCloseTimeList() {
		return openCloseTimes;
	}

	/**
	 * 将时间加上时区偏移，并减去夏令时
	 * 参数为时间，单位为分钟，比如14:23则为 14*60 + 23
	 */
	private int adjustMinute(int minute) {
		if (!timeZoneEnabled || !timeZoneValid) {
			return (minute < 0 ? minute + 24 * 60 : minute) % (24 * 60);
		}
		// The shift is 480 minus the market offset and one hour per summer flag. Example: offset
		// 420 with flag 1 gives 0, so 570 stays 9:30; offset 60 with flag 0 gives 420, moving 570
		// to 990, which labels as 16:30.
		int nTimeOffset = 480 - (timeZoneOffset + summerTimeFlag * 60);
		minute += nTimeOffset;
		// Adding one day before the modulo keeps results in 0..1439 for inputs down to -1440.
		minute = minute < 0 ? minute + 24 * 60 : minute;
		return minute % (24 * 60);
	}

	/**
	 * 生成横坐标的时间标签，中间的标签为前一个时间段的结束时间和后一个时间段的开始时间
	 */
	private void buildTimeLabels() {
		// Produces one label more than there are sessions: the first open time, then "close/open"
		// for each boundary, then the last close. Hours are not zero-padded and minutes are. Two
		// sessions 570–690 and 780–900 with no shift give [9:30, 11:30/13:00, 15:00]. An empty
		// session list leaves timeLabels as it was.
		if (openCloseTimes != null && openCloseTimes.size() > 0) {
			String time = "";
			int row = openCloseTimes.size();
			List<String> realTimeLabels = new ArrayList<String>();
			for (int i = 0; i < row; i++) {
				SecuTypeTime temSecuType = openCloseTimes.get(i);
				if (i == 0) {
					// 第一个时间段
					int openHour = adjustMinute(temSecuType.getOpenTime()) / 60;
					int openMinute = adjustMinute(temSecuType.getOpenTime()) % 60;
					if (openMinute < 10) {
						realTimeLabels.add(openHour + ":" + "0" + openMinute);
					} else {
						realTimeLabels.add(openHour + ":" + openMinute);
					}

					int closeHour = adjustMinute(temSecuType.getCloseTime()) / 60;
					int closeMinute = adjustMinute(temSecuType.getCloseTime()) % 60;
					if (closeMinute < 10) {
						time = closeHour + ":" + "0" + closeMinute;
					} else {
						time = closeHour + ":" + closeMinute;
					}
				} else if (row - 1 == i) {
					// 最后一个时间段
					int openHour = adjustMinute(temSecuType.getOpenTime()) / 60;
					int openMinute = adjustMinute(temSecuType.getOpenTime()) % 60;
					if (openMinute < 10) {
						realTimeLabels.add(time + "/" + openHour + ":" + "0" + openMinute);
					} else {
						realTimeLabels.add(time + "/" + openHour + ":" + openMinute);
					}

					int closeHour = adjustMinute(temSecuType.getCloseTime()) / 60;
					int closeMinute = adjustMinute(temSecuType.getCloseTime()) % 60;
					if (closeMinute < 10) {
						realTimeLabels.add(closeHour + ":" + "0" + closeMinute);
					} else {
						realTimeLabels.add(closeHour + ":" + closeMinute);
					}
				} else {
					// 其它时间段
					int openHour = adjustMinute(temSecuType.getOpenTime()) / 60;
					int openMinute = adjustMinute(temSecuType.getOpenTime()) % 60;
					if (openMinute < 10) {
						realTimeLabels.add(time + "/" + openHour + ":" + "0" + openMinute);
					} else {
						realTimeLabels.add(time + "/" + openHour + ":" + openMinute);
					}

					int closeHour = adjustMinute(temSecuType.getCloseTime()) / 60;
					int closeMinute = adjustMinute(temSecuType.getCloseTime()) % 60;
					if (closeMinute < 10) {
						time = closeHour + ":" + "0" + closeMinute;
					} else {
						time = closeHour + ":" + closeMinute;
					}
				}
			}
			// With a single session the loop took only the first branch, so the close time saved
			// in time is added here to give [open, close].
			if (1 == row) {
				realTimeLabels.add(time);
			}

			String[] tmp = defaultTimeLabels;
			if (realTimeLabels.size() > 0) {
				tmp = new String[realTimeLabels.size()];
				for (int i = 0; i < tmp.length; i++) {
					tmp[i] = realTimeLabels.get(i);
				}
			}
			timeLabels = tmp;
		}
	}

	public void goneAmountView() {
		amountViewGone = true;
	}

	public boolean isShowSkin() {
		return showSkin;
	}

	public void setShowSkin(boolean showSkin) {
		this.showSkin = showSkin;
	}

	public void setHistoryPreClosePrice(boolean historyPreClose) {
		this.historyPreClose = historyPreClose;
	}

	/**
	 * Read only in trade mode, where it makes the chart show the top and bottom price labels
	 * instead of none.
	 */
	private boolean topBottomOnly;

	public void onlyShowTopBottomValue() {
		this.topBottomOnly = true;
	}

	/**
	 * Lays out the view top to bottom: the price chart over 70% of the height, a time-label row
	 * fontHeight tall, then the volume area. Example: h = 500 and fontHeight = 30 give a price
	 * bottom of 350, a label row from 350 to 380 and volume from 380 to 500.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The skin is read on every frame, so a theme switch shows on the next redraw without
		// resetting the view.
		skinSuffix = SkinManager.getInstance().getmSuffix();
		if (skinSuffix.equals("night") && showSkin){
			dayTheme = false;
		}else {
			dayTheme = true;
		}
		// Nothing is drawn until setStock has run, but the theme flag above is already refreshed.
		if (stock == null)
			return;
		int headerHeight = fontHeight;
		int w = getWidth();
		int h = getHeight();

		// 分时走势图的底部
		int stockChartBottom = h * 7 / 10;
		// 成交量区的高度
		int volumeChartHeight = h * 3 / 10 - headerHeight;
		// 成交量区的顶部（时间标签行的下方）
		int infoTextTop = stockChartBottom + headerHeight;
		int infoTextBottom = volumeChartHeight + infoTextTop;
		// HK indexes and a hidden volume area give the price chart everything above a bottom label
		// row, and the volume area collapses to zero height at the view's bottom.
		if (Tools.isHKIndex(stock.getCodeType()) || amountViewGone) {
			stockChartBottom = h - headerHeight;
			infoTextTop = h;
			infoTextBottom = h;
		}

		paint.setAntiAlias(true);
		paint.setTextSize(fontSize);
		paint.setTypeface(defaultTypeface);

		if (!dayTheme) {
			//背景
			paint.setColor(getResources().getColor(
					R.color.zx_main_bg_night));
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(new RectF(leftPadding, 0, w - leftPadding, stockChartBottom),
					paint);
			canvas.drawRect(new RectF(leftPadding, infoTextTop,
					w - leftPadding, infoTextBottom), paint);
		}

		paint.setStrokeWidth(2);
		// 时间标签行的背景
		if (!landscape) {
			paint.setStyle(Paint.Style.FILL);
			if (dayTheme) {
				paint.setColor(getResources()
						.getColor(R.color.list_bg_color));
			} else {
				paint.setColor(getResources().getColor(
						R.color._1A1D26));
			}
			canvas.drawRect(
					new RectF(0, infoTextTop - headerHeight, w, infoTextTop), paint);
		}

		if (landscape && !dayTheme) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(
					getResources().getColor(R.color._1A1D26));
			canvas.drawRect(
					new RectF(0, infoTextTop - headerHeight, w, infoTextTop), paint);
		}

		// 确定集合竞价区的宽度
		if (isCallAuctionShown()) {
			if (landscape) {
				leftAxisWidth = Tools.dpToPx(100);// 左坐标轴宽度
			} else {
				leftAxisWidth = Tools.dpToPx(66);// 左坐标轴宽度
			}
		} else {
			leftAxisWidth = 0;
		}

		// drawTrendChart must come first: it stores maxPriceScale/minPriceScale for the auction
		// curve, the plot rectangle for touch mapping and touchX/touchY for the blinking dot
		// below.
		drawTrendChart(canvas, paint, leftAxisWidth, w - leftAxisWidth, stockChartBottom,
				cursorIndex);
		//画虚拟集合竞价的曲线
		if (isCallAuctionShown()) {
			drawVirtualAuctionCurve(canvas, paint, leftAxisWidth, stockChartBottom);
			// 集合竞价部分的成交量
			drawAuctionSection(canvas, paint, infoTextTop, leftAxisWidth, volumeChartHeight);
		}
		// 成交量
		drawVolumeChart(canvas, paint, leftAxisWidth, infoTextTop, w - leftAxisWidth,
				volumeChartHeight, cursorIndex);
		// 横坐标
		if (!fiveDayMode) {
			drawTimeLabels(canvas, paint, w, stockChartBottom, infoTextTop);
		}

		// 显示光标处的时间
		if (cursorIndex != 0) {
			drawFocusData(canvas, paint, leftAxisWidth, w - leftAxisWidth, stockChartBottom,
					cursorIndex);
		}

		// bringPaint's circle of touchRadius is drawn first, under a fixed 10-pixel dot at the end
		// of the price line.
		if (bringPaint != null) {
			canvas.drawCircle(touchX, touchY, touchRadius, bringPaint);
			paint.setColor(0x9F328DEB);
			canvas.drawCircle(touchX, touchY, 10, paint);
		}

	}

	/**
	 * 在时间轴上画光标处的时间
	 */
	private void drawFocusData(Canvas canvas, Paint paint, int left, int right, int top, int index) {
		// Draws the cursor's time in a box centred on the cursor's x inside the label row, whose
		// top is the price chart's bottom; the x formula follows the price chart's cursor line
		// closely. Example: left 0, right 480, leftPadding 0, 240 minutes and index 121 give 479 *
		// 120 / 240 = 239.5.
		QuoteTrendAbstractPacket packet = getQuoteTrendAbstractPacket();
		if (packet == null) {
			return;
		}
		float x = left + (float) (right - (leftPadding + 1)) * (index - 1) / tradingMinutes + leftPadding;
		String timeStr;
		if (fiveDayMode) {
			QuoteMulitiTrendPacket fivePacket = (QuoteMulitiTrendPacket) packet;
			index--;
			StockCompHistoryInt64Data data = fivePacket.getTotalCurrentData(index);
			timeStr = BaseModuleTools.getDateByStr("" + data.getDate(), data.getTime());
		} else {
			index--;
			timeStr = packet.getFocusTime(index);
		}
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(ColorUtils.TREND_FOCUSDATA_BG_COLOR);
		Paint.FontMetrics fm = paint.getFontMetrics();
		int textHeight = (int) Math.ceil(fm.descent - fm.top) + 2;
		float textWidth = paint.measureText(timeStr);
		paint.setAlpha(255);
		paint.setStyle(Paint.Style.FILL);
		RectF rectF = new RectF();
		rectF.left = x - textWidth / 2 - 10;
		rectF.top = top;
		rectF.right = x + textWidth / 2 + 10;
		rectF.bottom = top + textHeight;
		// Keeps the box on screen: shifted left by its overflow plus 2 pixels past the right edge,
		// or shifted right when it starts left of leftPadding.
		if (right < rectF.right) {
			float offset = rectF.right - right + 2;
			rectF.right -= offset;
			rectF.left -= offset;
		} else if (leftPadding > rectF.left) {
			float offset = leftPadding - rectF.left - 3;
			rectF.right += offset;
			rectF.left += offset;
		}
		RectF bg = new RectF(rectF.left + 1, rectF.top - 1, rectF.right - 1, rectF.bottom + 1);
		// Color.TRANSPARENT has zero colour channels, so raising alpha to 179 yields a semi-opaque
		// black backdrop; the other cursor boxes use the same pattern.
		paint.setColor(Color.TRANSPARENT);
		paint.setAlpha(179);
		canvas.drawRoundRect(bg, Tools.dpToPx(2), Tools.dpToPx(2), paint);
		paint.setColor(getContext().getResources().getColor(R.color._ffffff));
		paint.setStrokeWidth(0f);
		canvas.drawText(timeStr, (rectF.left + rectF.right) / 2, rectF.bottom - textHeight / 4, paint);
	}

	/**
	 * Decides from the runtime setting whether the left auction strip is drawn: "2" never, "1" for
	 * eligible codes, "0" for eligible codes only while quoteDate is from 9:15 to 9:35 inclusive,
	 * any other value never. Eligible means an A/B share, treasury bond or KCB code outside trade,
	 * five-day and history-close modes. onDraw and its helpers call it several times per frame.
	 */
	private boolean isCallAuctionShown() {
		boolean isAuctionShown = false;
		if (stock != null) {
			String showAuctionConfig = HsConfiguration.getInstance()
					.getRuntimeConfig().getConfig("key_fenshi_call_auction");
			if ("2".equals(showAuctionConfig)) {
				isAuctionShown = false;
			} else if ("1".equals(showAuctionConfig)) {
				if ((Tools.isStockAB(stock.getCodeType()) || Tools.isTreasuryBonds(stock) || Tools.isKcb(stock.getCodeInfo())) && !tradeMode && !fiveDayMode && !historyPreClose) {
					isAuctionShown = true;
				}
			} else if ("0".equals(showAuctionConfig)) {
				if (quoteDate != null) {
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(quoteDate);
					int hour = calendar.get(Calendar.HOUR_OF_DAY);
					int minute = calendar.get(Calendar.MINUTE);
					if (hour == 9 && minute >= 15 && minute <= 35) {
						if ((Tools.isStockAB(stock.getCodeType()) || Tools.isTreasuryBonds(stock) || Tools.isKcb(stock.getCodeInfo())) && !tradeMode && !fiveDayMode && !historyPreClose) {
							isAuctionShown = true;
						}
					}
				}
			}
		}
		return isAuctionShown;
	}

	/**
	 * 画分时走势下面的时间标签
	 */
	private void drawTimeLabels(Canvas canvas, Paint paint, int right,
	                            int stockChartTop, int stockChartBottom) {
		if (openCloseTimes != null && openCloseTimes.size() > 0) {
			//颜色
			paint.setColor(ColorUtils.OPENCLOSE_COLOR_NEW);
			// Baseline that centres the text vertically in the label row; the parameters receive
			// the price chart's bottom and the volume area's top, so their difference is the row
			// height.
			Paint.FontMetrics fm = paint.getFontMetrics();
			// 计算文字baseline
			int y = (int) ((stockChartBottom - stockChartTop)
					* 0.5f + (fm.descent - fm.ascent) * 0.5 - fm.descent);

			if (timeLabels == null) {
				timeLabels = defaultTimeLabels;
			}
			y = stockChartTop + y;
			int row = openCloseTimes.size();
			// The auction window caption sits in the strip's part of the label row.
			if (isCallAuctionShown()) {
				paint.setTextAlign(Paint.Align.LEFT);
				canvas.drawText("09:15~25", 1, y, paint);
			}
			int xOffset = leftAxisWidth + 1;

			int dpX = 0;
			int length = timeLabels.length;
			for (int i = 0; i < length; i++) {
				if (i == 0) {
					paint.setTextAlign(Paint.Align.LEFT);
				} else if (timeLabels.length - 1 == i) {
					paint.setTextAlign(Paint.Align.RIGHT);
				} else {
					paint.setTextAlign(Paint.Align.CENTER);
				}
				String hJustTime = timeLabels[i];
				// With four or more labels only the first, second and last are drawn, and a KCB
				// code without a history packet replaces the last one with getKcbLastTime's range.
				if (length >= 4) {
					if (i == 0 || i == 1 || i == length - 1) {
						if (!Tools.isKcb(stock.getCodeInfo()) || i != length - 1 || historyTrendPacket != null) {
							canvas.drawText(hJustTime, xOffset + dpX, y, paint);
						} else {
							hJustTime = getKcbLastTime();
							canvas.drawText(hJustTime, xOffset + dpX, y, paint);
						}
					}
				} else {
					canvas.drawText(hJustTime, xOffset + dpX, y, paint);
				}

				// 看看有几个时间段，时间对齐，求出线的位置来
				int hj = 0;
				if (i < row) {
					SecuTypeTime temSec = openCloseTimes.get(i);
					hj = temSec.getCloseTime() - temSec.getOpenTime();
				}
				if (i > 0 && i < (length - 1)) {
					if (length < 4 || i != length - 2) {
						paint.setColor(ColorUtils.BORDER_COLOR);
						paint.setColor(ColorUtils.OPENCLOSE_COLOR);
					}
				}
				// Each label moves right by its session's width, computed with a truncated
				// per-pixel factor. Example: 500 pixels over 241 minutes gives 500 * 100 / 241 =
				// 207, so a 120-minute session advances 120 * 207 / 100 = 248 pixels. Labels past
				// the session count get hj = 0 and do not move the position.
				if (tradingMinutes != 0) {
					dpX += hj * (((right - leftAxisWidth) * 100 / tradingMinutes)) / 100;
				}
			}
		}
	}

	/**
	 * Joins the open time after '/' in the second-to-last label with the minutes of the last
	 * label: "A/15:05" and "15:30" give "15:05~30". The second-to-last label must contain '/';
	 * fewer than two labels yield the fixed text.
	 */
	public String getKcbLastTime() {
		if (timeLabels.length >= 2) {
			return timeLabels[timeLabels.length - 2].split("/")[1] + "~" + timeLabels[timeLabels.length - 1].split(":")[1];
		}
		return "15:05~30";
	}

	/**
	 * 集合竞价的成交量区
	 */
	private void drawAuctionSection(Canvas canvas, Paint paint,
	                                int top, int right, int bottom) {
		// Draws the auction strip's volume box; here right is the strip width and bottom is the
		// box height, not a coordinate. The box gets a frame, a dashed middle line, one bar per
		// auction record scaled to the largest quantity in lots, and max, half and zero labels.
		if (dayTheme) {
			paint.setColor(getResources().getColor(R.color._eeeeee));
		} else {
			paint.setColor(getResources().getColor(R.color._1f212d));
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(Tools.dpToPx(1));
		paint.setAntiAlias(false);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(false);
		paint.setStrokeWidth(Tools.dpToPx(1));
		canvas.drawLine(0, top, right, top, paint);
		canvas.drawLine(0, top + bottom, right, top + bottom, paint);
		canvas.drawLine(0, top, 0, top + bottom, paint);
		PathEffect ef = paint.getPathEffect();
		// reset() wipes colour, stroke and text settings, so the text size is set again and the
		// saved path effect is put back after the dashed line.
		paint.reset();
		paint.setTextSize(fontSize);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(Tools.dpToPx(0.5f));
		paint.setAntiAlias(true);

		paint.setPathEffect(dashEffect);
		if(dayTheme){
		paint.setColor(ColorUtils.TREND_DASH_LINE_COLOR);
		}else {
			paint.setColor(0xFF454545);
		}
		Path p = new Path();
		canvas.drawPath(p, paint);
		p.moveTo(0, (bottom - 2) / 2 + top);
		p.lineTo(right, (bottom - 2) / 2 + top);
		canvas.drawPath(p, paint);
		paint.setPathEffect(ef);

		// 在底上画集合竞价某个时间的成交量
		if (virtualAuctionPacket != null) {
			float flag = 0;
			try {
				// The scale top is the largest quantity divided by the lot size; it stays 0 when
				// that maximum is not positive or the division throws.
				if (virtualAuctionPacket.getMaxFQT() > 0) {
					flag = virtualAuctionPacket.getMaxFQT() / stock.getHand();
				}
			} catch (Exception e) {
				LogUtils.e("HSEXCEPTION", e.getMessage());
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(ColorUtils.VIRTUALAUCTION_COLOR);
			paint.setStrokeWidth(Tools.dpToPx(1));
			for (int i = 0; i < virtualAuctionPacket.getDataSize(); i++) {
				virtualAuctionPacket.setIndex(i);
				paint.setColor(ColorUtils.VIRTUALAUCTION_COLOR);
				float hand = virtualAuctionPacket.getFQT() / stock
						.getHand();
				if (hand <= 0)
					continue;
				// 09:15:00.000 起的时间，按10分钟铺满左侧区域
				float x = (virtualAuctionPacket.getTime() - 91500000L) / 1000000f * leftAxisWidth;
				// Bar top: with flag 1000, hand 250, box height 120 and top 380, y = 2 + 750 * 120
				// / 1000 + 380 = 472, and the bar runs down to 500.
				float y = 2 + ((flag - hand) * bottom / flag + top);
				canvas.drawLine(x, y, x, top + bottom, paint);
			}
			paint.setColor(0xFF9B9B9C);
			paint.setStyle(Paint.Style.FILL);
			paint.setTextAlign(Paint.Align.RIGHT);
			paint.setAntiAlias(true);
			paint.setTextAlign(Paint.Align.LEFT);
			String txtS = Tools.numberToStringWithUnit(String.valueOf(flag), 2);
			String txtT = Tools.numberToStringWithUnit((flag / 2) + "", 2);
			paint.setTextSize(getAdjustedTextSize(txtS, ""));

			canvas.drawText(txtS, 1, (int) paint.measureText("0") + top + 4, paint);
			canvas.drawText(txtT, 1, (bottom - 2) / 2 + top, paint);
			canvas.drawText("0(手)", 1, top + bottom - 2, paint);
			paint.setTextSize(fontSize);
			// A faint fill is laid over the whole strip after the bars and labels.
			paint.setColor(0x0D000000);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(new RectF(0, top, right, top + bottom),
					paint);

		}
	}

	/**
	 * Sets alignment for a price label: left edge for start, right edge otherwise. In landscape
	 * the size comes from Tools.formatTextSize with the base size, 6 and the label; in portrait
	 * the base size is used.
	 */
	private void applyLabelStyle(boolean start, String content) {
		if (start) {
			paint.setTextAlign(Paint.Align.LEFT);

		} else {
			paint.setTextAlign(Paint.Align.RIGHT);
		}
		if (landscape) {
			paint.setTextSize(Tools.formatTextSize(fontSize, 6, content));
		} else {
			paint.setTextSize(fontSize);
		}
	}

	/**
	 * 画集合竞价曲线
	 */
	private void drawVirtualAuctionCurve(Canvas canvas, Paint paint, int right,
	                                     int bottom) {
		// Draws the strip's divider and the auction price line with a flat fill beneath it; right
		// is the strip width and bottom the price chart's bottom. Prices map through
		// maxPriceScale/minPriceScale from drawTrendChart, so this must run after it.
		if (dayTheme) {
			paint.setColor(getResources().getColor(R.color._eeeeee));
		} else {
			paint.setColor(getResources().getColor(R.color._32364C));
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(Tools.dpToPx(1));
		paint.setAntiAlias(false);

		canvas.drawLine(leftAxisWidth, 0, leftAxisWidth, bottom, paint);

		if (virtualAuctionPacket != null) {
			Path pathLine = new Path();
			Path pathBg = new Path();
			virtualAuctionPacket.setIndex(0);
			float price1 = virtualAuctionPacket.getPrice();
			// Example: a scale from 9.5 to 10.5, bottom 350 and price 10.0 give y = 0.5 * 350 /
			// 1.0 = 175. The first record is placed at x = 0 whatever its time.
			float y1 = (float) (((maxPriceScale - price1) * bottom) / (maxPriceScale - minPriceScale) + 0.0);
			pathLine.moveTo(0, y1);
			pathBg.moveTo(0, y1 + 1);
			float pos = 0;
			for (int i = 1; i < virtualAuctionPacket.getDataSize(); i++) {
				virtualAuctionPacket.setIndex(i);
				pos = (virtualAuctionPacket.getTime() - 91500000L) / 1000000f * leftAxisWidth;
				double price = virtualAuctionPacket.getPrice();
				float y = (float) (0.0 + (bottom * (maxPriceScale - price))
						/ (maxPriceScale - minPriceScale));
				// A zero price keeps the previous y, so gaps draw as flat segments.
				if (0 != price) {
					y1 = y;
				}
				pathLine.lineTo(pos, y1);
				pathBg.lineTo(pos, y1 + 1);
			}
			paint.setAntiAlias(true);
			// The fill path is closed down to the bottom and back to x = 0. The PathShape's
			// standard size equals the drawable's bounds, so the path is drawn at its own
			// coordinates without scaling, and equal gradient colours give a flat fill.
			pathBg.lineTo(pos, bottom + 1);
			pathBg.lineTo(0, bottom + 1);
			Shader mShader = new LinearGradient(0, 0, 0, bottom,
					new int[]{0x0D0080FF, 0x0D0080FF},
					null, Shader.TileMode.CLAMP);
			Path bgPatch = pathBg;
			ShapeDrawable mShapeDrawable = new ShapeDrawable(new PathShape(
					bgPatch, (int) pos, bottom));
			mShapeDrawable.getPaint().setShader(mShader);
			mShapeDrawable.getPaint().setAntiAlias(true);
			mShapeDrawable.setBounds(0, 0, (int) pos, bottom);
			mShapeDrawable.draw(canvas);

			paint.setColor(ColorUtils.TREND_PRICE_LINE_COLOR);
			paint.setStrokeWidth(Tools.dpToPx(1));
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(pathLine, paint);
			paint.setColor(0x0D000000);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(new RectF(0, 0, right, bottom),
					paint);
		}
	}

	/**
	 * 画成交量区的网格和成交量柱
	 */
	private void drawVolumeChart(Canvas canvas, Paint paint, int x, int y, int width,
	                             int height, int currentIndex) {
		// Draws the volume area: frame, dashed middle and session lines, one bar per point, the
		// scale labels and, with a cursor, a crosshair and a value box. x is the strip width, y
		// the area's top, width the remaining width and height the area's height.
		int stockLeft = x + leftPadding;
		int width2 = width - (leftPadding + 1);

		// 画出所有的边框和边框中的点线
		if (dayTheme) {
			paint.setColor(getResources().getColor(R.color._dddddd));
		}else {
			paint.setColor(getResources().getColor(R.color._32364C));
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(false);
		paint.setStrokeWidth(Tools.dpToPx(0.5f));
		// The right border is drawn only for five-day data or when the volume area is hidden.
		if (fiveDayMode || this.amountViewGone) {
			canvas.drawLine(stockLeft + width2, y, stockLeft + width2, y + height, paint);
		}
		canvas.drawLine(stockLeft, y, stockLeft + width2, y, paint);
		canvas.drawLine(stockLeft, y + height, stockLeft + width2,
				y + height, paint);
		canvas.drawLine(stockLeft, y, stockLeft, y + height, paint);

		if (landscape) {
			canvas.drawLine(stockLeft, y, stockLeft, y + height, paint);
			canvas.drawLine(stockLeft + width2,
					y, stockLeft + width2, y + height, paint);
		}
		PathEffect ef = paint.getPathEffect();
		paint.reset();
		paint.setTextSize(fontSize);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(Tools.dpToPx(0.5f));
		paint.setAntiAlias(true);

		paint.setPathEffect(dashEffect);
		if(dayTheme){
		paint.setColor(ColorUtils.TREND_DASH_LINE_COLOR);
		}else {
			paint.setColor(0xFF454545);
		}
		Path p = new Path();
		canvas.drawPath(p, paint);
		p.moveTo(stockLeft, (height - 2) / 2 + y);
		p.lineTo(stockLeft + width2, (height - 2) / 2 + y);
		// Five-day charts split into five equal day columns instead of session lines.
		if (fiveDayMode) {
			for (int i = 1; i < 5; i++) {
				p.moveTo(stockLeft + (float) width2 * i / 5, y);
				p.lineTo(stockLeft + (float) width2 * i / 5, y + height);
			}
		} else {
			float p3 = 0;
			int chartWidth = 0;
			int stockWidth = leftAxisWidth;
			if (landscape) {
				stockWidth = leftPadding + leftAxisWidth;
			}
			for (int i = 0; i < 2 && i < openCloseTimes.size(); i++) {
				// 看看有几个时间段，时间对齐，求出线的位置来
				int opencloseTime = openCloseTimes.get(i).getOpenTime();
				int temTime = openCloseTimes.get(i).getCloseTime()
						- opencloseTime;
				int halfWidth = temTime / 2 + chartWidth;
				if (tradingMinutes != 0) {
					// Dashed verticals go at the middle and end of the first two sessions, or of
					// the only one. This uses the same truncated
					// per-minute width as drawTimeLabels: 240 minutes over 480 px put the first
					// mid line at 60 × 200 / 100 = 120 px.
					p3 = halfWidth * (width2 * 100 / tradingMinutes) / 100;
				}
				p.moveTo(stockWidth + p3, y);
				p.lineTo(stockWidth + p3, y + height);
				// For the second session, an odd session count adds its end line, and for KCB
				// codes the area right of that line up to the view's edge gets a flat shade; a
				// ShapeDrawable with no shape fills its bounds as a rectangle. With two sessions
				// the lines are mid 1, end 1 and mid 2.
				if (i == 1) {
					if ((openCloseTimes.size() % 2) != 0) {
						int endWidth = chartWidth + temTime;
						if (tradingMinutes != 0) {
							// This order multiplies after the truncated division: 480 pixels over
							// 240 minutes gives 200, then 120 minutes give 200 * 120 / 100 = 240
							// pixels.
							p3 = width2 * 100 / tradingMinutes * endWidth / 100;
						}
						p.moveTo(stockWidth + p3, y);
						p.lineTo(stockWidth + p3, y + height);
						chartWidth += temTime;
						if (Tools.isKcb(stock.getCodeInfo())) {
							Shader mShader = new LinearGradient(stockWidth + p3, y, getWidth(), y + height,
									new int[]{0x0D0080FF, 0x0D0080FF},
									null, Shader.TileMode.CLAMP);
							ShapeDrawable mShapeDrawable = new ShapeDrawable();
							mShapeDrawable.getPaint().setShader(mShader);
							mShapeDrawable.getPaint().setAntiAlias(true);
							mShapeDrawable.setBounds((int) p3 + stockWidth, y, getWidth(), y + height);
							mShapeDrawable.draw(canvas);
						}
					}

				} else {
					int endWidth = chartWidth + temTime;
					if (tradingMinutes != 0) {
						p3 = width2 * 100 / tradingMinutes * endWidth / 100;
					}
					p.moveTo(stockWidth + p3, y);
					p.lineTo(stockWidth + p3, y + height);
					chartWidth += temTime;
				}
			}
		}
		canvas.drawPath(p, paint);
		paint.setPathEffect(ef);

		// 去掉最上面和最下面的线用的
		int barLeft = stockLeft + 1;
		int barTop = y + 1;
		if (landscape) {
			width2 -= 2;
		}
		int barHeight = height - 2;

		QuoteTrendAbstractPacket packet = getQuoteTrendAbstractPacket();
		if (packet != null && packet.getDataSize() > 0) {
			int defaultHand = QuoteTool.getDefaultHand(stock.getCodeInfo());
			float maxVolume = 0;
			// Scale top: five-day data scans every day's per-minute totals divided by the default
			// lot; single-day data takes the packet's top amount.
			if (fiveDayMode) {
				int countDay = ((QuoteMulitiTrendPacket) packet).getCountDay();
				for (int i = 0; i < countDay; i++) {
					((QuoteMulitiTrendPacket) packet).setDataIndex(i);
					for (int j = 0; j < packet.getDataSize(); j++) {
						packet.setIndex(j);
						long volume = ((QuoteMulitiTrendPacket) packet).getCurrentCompHistoryInt64Data()
								.getTotalPerMin() / defaultHand;
						if (maxVolume < volume) {
							maxVolume = volume;
						}
					}
				}
			} else {
				maxVolume = packet.getTopDealAmountDuringPointedTimes();
			}
			packet.setIndex(0);
			packet.getCurrentTotal2();
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(ColorUtils.AMOUNT_COLOR);
			paint.setStrokeWidth(Tools.dpToPx(1));
			if (fiveDayMode) {
				float lastPrice = 0;
				int countDay = ((QuoteMulitiTrendPacket) packet).getCountDay();
				for (int i = 0; i < countDay; i++) {
					((QuoteMulitiTrendPacket) packet).setDataIndex(i);
					for (int j = 0; j < packet.getDataSize(); j++) {
						packet.setIndex(j);
						// 涨跌决定成交量柱的颜色
						if (j == 0) {
							lastPrice = packet.getCurrentPrice();
							if (stock.getPrevClosePrice() > packet.getCurrentPrice()) {
								paint.setColor(ColorUtils.UPDOWN_NEW_COLOR[1]);
							} else {
								paint.setColor(ColorUtils.UPDOWN_NEW_COLOR[0]);
							}
						} else if (lastPrice > packet.getCurrentPrice()) {
							paint.setColor(ColorUtils.UPDOWN_NEW_COLOR[1]);
						} else {
							paint.setColor(ColorUtils.UPDOWN_NEW_COLOR[0]);
						}
						long volume = ((QuoteMulitiTrendPacket) packet).getCurrentCompHistoryInt64Data()
								.getTotalPerMin() / defaultHand;
						if (volume > 0) {
							// width2 / 5 is integer division and gives the day column's left edge;
							// j then spreads over the five-day minute total. Example: width2 500,
							// tradingMinutes 1200, day 2 and j = 120 give 200 + 50 pixels past
							// barLeft.
							float dayLeft = width2 / 5 * i + barLeft;
							float barX = (float) j * width2 / tradingMinutes + dayLeft;
							canvas.drawLine(barX, (maxVolume - volume) * barHeight / maxVolume + barTop, barX,
									barTop + barHeight, paint);
							lastPrice = packet.getCurrentPrice();
						}
					}
				}
			} else {
				float lastPrice = 0;
				for (int i = 0; i < packet.getDataSize(); i++) {
					packet.setIndex(i);
					if (i == 0) {
						lastPrice = packet.getCurrentPrice();
						if (stock.getPrevClosePrice() > packet.getCurrentPrice()) {
							paint.setColor(ColorUtils.UPDOWN_NEW_COLOR[1]);
						} else {
							paint.setColor(ColorUtils.UPDOWN_NEW_COLOR[0]);
						}
					} else if (lastPrice > packet.getCurrentPrice()) {
						paint.setColor(ColorUtils.UPDOWN_NEW_COLOR[1]);
					} else {
						paint.setColor(ColorUtils.UPDOWN_NEW_COLOR[0]);
					}
					long volume = packet.getCurrentTotal2();
					if (volume > 0) {
						// Single-day bars use i * width2 / tradingMinutes, the same position as
						// the cursor crosshair below, so the crosshair sits on bar currentIndex -
						// 1.
						float barX = (float) i * width2 / tradingMinutes + barLeft;
						canvas.drawLine(barX, 2 + (barTop + (maxVolume - volume) * barHeight / maxVolume), barX,
								barTop + barHeight, paint);
						lastPrice = packet.getCurrentPrice();
					}
				}
			}
			paint.setColor(0xFF666666);
			paint.setStyle(Paint.Style.FILL);
			paint.setTextAlign(Paint.Align.RIGHT);
			paint.setAntiAlias(true);
			int textLeft = barLeft + 1;
			paint.setTextAlign(Paint.Align.LEFT);
			// Scale labels and the landscape volume caption are skipped in trade mode.
			if (!tradeMode) {
				String maxText = Tools.numberToStringWithUnit(String.valueOf(maxVolume), 2) + "(手)";
				// HK securities show the maximum in shares. The label maximum is multiplied by the
				// lot size, and the half label uses the multiplied value.
				float labelMax = maxVolume;
				if (stock != null && (Tools.isHK(stock.getCodeInfo()) || Tools.isHKIndex(stock.getCodeType()))) {
					labelMax *= (float) packet.getPerHandAmount();
					maxText = Tools.numberToStringWithUnit("" + labelMax, 2) + "(股)";
				}
				String halfText = Tools.numberToStringWithUnit("" + labelMax / 2, 2);
				paint.setTextSize(getAdjustedTextSize(maxText, ""));
				canvas.drawText(maxText, textLeft, (int) paint.measureText("0") + barTop + 4, paint);
				// The half label sits two thirds of the way down the bar area, below the dashed
				// middle line; the zero label sits at the bottom.
				canvas.drawText(halfText, textLeft, (barHeight - 2) * 4 / 6 + barTop, paint);
				paint.setTextSize(fontSize);
				canvas.drawText("0", textLeft, barTop + barHeight - 2, paint);
				// Leaves the packet on the cursor's point, or on the last point without a cursor,
				// for the landscape caption.
				int lastIndex = packet.getDataSize() - 1;
				if (lastIndex < 0) {
					return;
				}
				packet.setIndex(lastIndex);
				if (currentIndex != 0) {
					packet.setIndex(currentIndex - 1);
				}
				if (landscape) {
					if (dayTheme) {
						paint.setColor(0xFF454545);
					} else {
						paint.setColor(getContext().getResources().getColor(R.color._666666));
					}
					long volume;
					if (fiveDayMode) {
						// Five-day data looks the point up by its overall index: cursorIndex - 1,
						// or the last point of all days without a cursor; missing data counts as
						// zero volume.
						int index = currentIndex > 0 ? currentIndex - 1
								: ((QuoteMulitiTrendPacket) packet).getTotalDataSize() - 1;
						StockCompHistoryInt64Data data = ((QuoteMulitiTrendPacket) packet)
								.getTotalCurrentData(index);
						if (data != null) {
							volume = data.getTotalPerMin() / defaultHand;
						} else {
							volume = 0;
						}
					} else {
						volume = packet.getCurrentTotal2();
					}
					String volumeText;
					if (volume < 0) {
						volumeText = "成交量  --";
					} else {
						volumeText = "成交量  " + Tools.numberToStringWithUnit(String.valueOf(volume), 2);
					}
					// The x includes the caption's own width, so the text starts one text width
					// plus 5 dp right of the bars' left edge.
					canvas.drawText(volumeText, paint.measureText(volumeText) + barLeft + Tools.dpToPx(5),
							Tools.dpToPx(15) + barTop, paint);
				}
			}
			// Crosshair for the cursor: a vertical line at the cursor's bar, a horizontal one at
			// its height, and the value boxed at the left edge.
			if (currentIndex != 0) {
				// 光标处的竖线和横线
				paint.setStrokeWidth(1);
				if (dayTheme) {
					paint.setColor(0xFF454545);
				} else {
					paint.setColor(getContext().getResources().getColor(R.color._999999));
				}
				float cursorX = (float) (currentIndex - 1) * width2 / tradingMinutes + barLeft;
				canvas.drawLine(cursorX, barTop, cursorX, barTop + barHeight, paint);
				long volume;
				if (fiveDayMode) {
					int index = currentIndex > 0 ? currentIndex - 1
							: ((QuoteMulitiTrendPacket) packet).getTotalDataSize() - 1;
					StockCompHistoryInt64Data data = ((QuoteMulitiTrendPacket) packet)
							.getTotalCurrentData(index);
					volume = data != null ? data.getTotalPerMin() / defaultHand : 0;
				} else {
					volume = packet.getCurrentTotal2();
				}
				// The +2 matches the offset used for single-day bar tops.
				float volumeY = barTop + barHeight * (maxVolume - volume) / maxVolume + 2;
				canvas.drawLine(barLeft, volumeY, barLeft + width2, volumeY, paint);
				paint.setAntiAlias(true);
				float oldTextSize = paint.getTextSize();
				paint.setTextSize(getAdjustedTextSize(BaseModuleTools.formatAmount(volume), ""));
				paint.setTextAlign(Paint.Align.RIGHT);
				paint.setAntiAlias(true);
				int textH = getTextLineHeight(paint);
				float textWidth = paint.measureText(BaseModuleTools.formatAmount(volume));
				RectF rectF = new RectF();
				rectF.left = Tools.dpToPx(2) + barLeft;
				rectF.top = volumeY - textH / 2;
				rectF.right = textWidth + (barLeft + 10) + 2;
				rectF.bottom = volumeY + textH / 2;
				// Keeps the box inside the bar area, moved just below the top or just above the
				// bottom with a 2 dp margin.
				if (rectF.top < barTop) {
					rectF.top = Tools.dpToPx(2) + barTop;
					rectF.bottom = textH + barTop + Tools.dpToPx(2);
				} else if (rectF.bottom > barTop + barHeight) {
					rectF.top = barTop + barHeight - Tools.dpToPx(2) - textH;
					rectF.bottom = barTop + barHeight - Tools.dpToPx(2);
				}
				paint.setStrokeWidth(1);
				paint.setColor(Color.TRANSPARENT);
				paint.setAlpha(179);
				paint.setStyle(Paint.Style.FILL);
				canvas.drawRoundRect(rectF, Tools.dpToPx(2), Tools.dpToPx(2), paint);
				paint.setStrokeWidth(0f);
				// -1 as an ARGB int has every bit set, which is opaque white.
				paint.setColor(-1);
				paint.setStyle(Paint.Style.FILL);
				paint.setTextAlign(Paint.Align.CENTER);
				drawCenteredText(Tools.numberToStringWithUnit(String.valueOf(volume), 2), paint, canvas, rectF);
				paint.setTextSize(oldTextSize);
			}
		}
	}

	/**
	 * 画价格走势图：网格、价格线、均价线、叠加线、光标及委托点
	 */
	private void drawTrendChart(Canvas canvas, Paint paint, int x, int width, int height,
	                            int currentIndex) {
		// Draws the price area and decides its scale, in this order: frame and grid; range
		// symmetric about the previous close; widening for lead or auction data; stretching for an
		// overlay; price path with fill; average line; labels; lead and overlay lines; cursor or
		// latest-price message; entrust points; cost line. x is the strip width and height the
		// price area's bottom.
		int stockLeft = x + leftPadding;
		int width2 = width - (leftPadding + 1);
		if (dayTheme) {
			paint.setColor(getResources().getColor(R.color._eeeeee));
		} else {
			paint.setColor(getResources().getColor(R.color._32364C));
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(Tools.dpToPx(0.5f));
		paint.setAntiAlias(false);
		if (landscape) {
			canvas.drawLine(stockLeft, 0, stockLeft, height, paint);
			canvas.drawLine(stockLeft + width2, 0, stockLeft + width2, height, paint);
		}
		if (fiveDayMode || amountViewGone) {
			canvas.drawLine(stockLeft + width2, 0, stockLeft + width2, height, paint);
		}
		// Top, bottom and left frame lines start at stockLeft - leftAxisWidth, so they also
		// enclose the auction strip.
		canvas.drawLine(stockLeft - leftAxisWidth, 0, stockLeft + width2, 0, paint);
		canvas.drawLine(stockLeft - leftAxisWidth, height + 1, stockLeft + width2, height + 1, paint);
		canvas.drawLine(stockLeft - leftAxisWidth, 0, stockLeft - leftAxisWidth, height, paint);
		// Stored before the landscape narrowing below, so touch mapping uses the unnarrowed width.
		plotLeft = stockLeft;
		plotTop = 0;
		plotWidth = width2;
		plotHeight = height;
		int chartLeft = stockLeft + 1;
		int chartHeight = height - 2;
		if (landscape) {
			width2 -= 2;
		}
		// Four rows; the middle line, at the previous close, goes into midPath and is drawn
		// darker.
		int rowHeight = chartHeight / 4;
		PathEffect ef = paint.getPathEffect();
		paint.reset();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(Tools.dpToPx(0.5f));
		paint.setAntiAlias(true);
		paint.setPathEffect(dashEffect);
		if (dayTheme) {
			paint.setColor(ColorUtils.getColor(R.color.C6));
		} else {
			paint.setColor(ColorUtils.getColor(R.color.C14));
		}
		Path p = new Path();
		// 中间的昨收线
		Path midPath = new Path();
		// Five-day: four day separators and row lines at one and three quarters; i = 4 adds no row
		// line because that position is the bottom border.
		if (fiveDayMode) {
			for (int i = 1; i < 5; i++) {
				p.moveTo(chartLeft + (float) width2 * i / 5, 1);
				p.lineTo(chartLeft + (float) width2 * i / 5, chartHeight + 1);
				if (i == 2) {
					midPath.moveTo(chartLeft - leftAxisWidth, rowHeight * i + 1);
					midPath.lineTo(chartLeft + width2, rowHeight * i + 1);
				} else if (i != 4) {
					p.moveTo(chartLeft - leftAxisWidth, rowHeight * i + 1);
					p.lineTo(chartLeft + width2, rowHeight * i + 1);
				}
			}
		} else {
			for (int i = 1; i < 4; i++) {
				if (i == 2) {
					midPath.moveTo(chartLeft, rowHeight * i + 1);
					midPath.lineTo(chartLeft + width2, rowHeight * i + 1);
				} else {
					p.moveTo(chartLeft, rowHeight * i + 1);
					p.lineTo(chartLeft + width2, rowHeight * i + 1);
				}
			}
			int stockWidth = leftAxisWidth;
			if (landscape) {
				stockWidth = leftPadding + leftAxisWidth;
			}
			float p3 = 0;
			int chartWidth = 0;
			for (int i = 0; i < 2 && i < openCloseTimes.size(); i++) {
				int opencloseTime = openCloseTimes.get(i).getOpenTime();
				int temTime = openCloseTimes.get(i).getCloseTime() - opencloseTime;
				int halfWidth = temTime / 2 + chartWidth;
				if (tradingMinutes != 0) {
					p3 = halfWidth * (width2 * 100 / tradingMinutes) / 100;
				}
				p.moveTo(stockWidth + p3, 1);
				p.lineTo(stockWidth + p3, chartHeight + 1);
				if (i == 1) {
					if ((openCloseTimes.size() % 2) != 0) {
						int endWidth = chartWidth + temTime;
						if (tradingMinutes != 0) {
							p3 = width2 * 100 / tradingMinutes * endWidth / 100;
						}
						p.moveTo(stockWidth + p3, 1);
						p.lineTo(stockWidth + p3, chartHeight + 1);
						chartWidth += temTime;
						if (Tools.isKcb(stock.getCodeInfo())) {
							Path kcbPath = new Path();
							Shader mShader = new LinearGradient(stockWidth + p3, 0, getWidth(), chartHeight,
									new int[]{0x0D0080FF, 0x0D0080FF},
									null, Shader.TileMode.CLAMP);
							new PathShape(kcbPath, getWidth() - p3 - stockWidth, chartHeight);
							ShapeDrawable mShapeDrawable = new ShapeDrawable();
							mShapeDrawable.getPaint().setShader(mShader);
							mShapeDrawable.getPaint().setAntiAlias(true);
							mShapeDrawable.setBounds((int) p3 + stockWidth, 0, getWidth(), chartHeight);
							mShapeDrawable.draw(canvas);
						}
					}
				} else {
					int endWidth = chartWidth + temTime;
					if (tradingMinutes != 0) {
						p3 = width2 * 100 / tradingMinutes * endWidth / 100;
					}
					p.moveTo(stockWidth + p3, 1);
					p.lineTo(stockWidth + p3, chartHeight + 1);
					chartWidth += temTime;
				}
			}
			p.moveTo(stockWidth + p3, 1);
			p.lineTo(stockWidth + p3, chartHeight + 1);
		}
		canvas.drawPath(p, paint);
		if (dayTheme) {
			paint.setColor(ColorUtils.getColor(R.color.C666666));
		} else {
			paint.setColor(ColorUtils.getColor(R.color.C999999));
		}
		canvas.drawPath(midPath, paint);
		paint.setPathEffect(ef);

		QuoteTrendAbstractPacket packet = getQuoteTrendAbstractPacket();
		// Five-day data needs more than one point in total; single-day data needs at least one.
		if (packet != null && packet.getDataSize() > 0
				&& (!fiveDayMode || ((QuoteMulitiTrendPacket) packet).getTotalDataSize() > 1)) {
			paint.setAntiAlias(true);
			// The previous close goes into the packet: as it is for five-day data, multiplied by
			// the price unit for a QuoteTrendPacket.
			if (fiveDayMode) {
				((QuoteMulitiTrendPacket) packet).setPreClosePrice(stock.getPrevClosePrice());
			} else if (packet instanceof QuoteTrendPacket) {
				((QuoteTrendPacket) packet).setPreClosePrice(stock.getPrevClosePrice() * packet.getPriceUint());
			}

			double maxP = packet.getMaxPrice();
			double minP = packet.getMinPrice();
			double prevPrice;
			if (fiveDayMode) {
				prevCloseList.clear();
				((QuoteMulitiTrendPacket) packet).setDataIndex(0);
				if (((QuoteMulitiTrendPacket) packet)
						.getCurrentOneTrendData() != null) {
					double prevClosePrice = ((QuoteMulitiTrendPacket) packet)
							.getCurrentOneTrendData().getM_lPrevClose()
							/ 1000d;
					prevCloseList.add(prevClosePrice);
				}
				// The list is rebuilt on each draw starting from the first day, and only element 0
				// is read, so the five-day base is the first day's previous close.
				if (prevCloseList != null && prevCloseList.size() > 0) {
					prevPrice = prevCloseList.get(0);
				} else {
					prevPrice = 0;
				}
			} else if (historyPreClose) {
				prevPrice = ((QuoteHisTrendPacket) packet).getPreClosedPrice();
				if (Tools.isEmpty(String.valueOf(prevPrice)) || 0.0 == prevPrice) {
					prevPrice = stock.getPrevClosePrice();
				}
			} else {
				prevPrice = stock.getPrevClosePrice();
			}

			// 最大最小值围绕昨收对称
			double max = Math.abs(maxP - prevPrice);
			double min = Math.abs(minP - prevPrice);
			if (maxP != prevPrice && minP != prevPrice) {
				if (max > min) {
					minP = prevPrice - max;
				} else {
					maxP = prevPrice + min;
				}
			} else {
				DecimalFormat df = QuoteSimpleInitPacket.getDecimalFormat(stock.getCodeInfo());
				int bit = df.getMaximumFractionDigits();
				float priceUnit = packet.getPriceUint() > 0 ? packet.getPriceUint() : 1000;

				double roundVal;
				if (bit > 0) {
					roundVal = 2 / Math.pow(10, bit);
				} else {
					roundVal = 2f / priceUnit;
				}
				if (maxP == prevPrice) {
					maxP = prevPrice + roundVal;
				}
				minP = minP == prevPrice ? prevPrice - roundVal : minP;
			}
			// Lead values are scaled by 10000 around the previous close: a top lead of 200 with
			// close 10 gives (200 + 10000) * 10 / 10000 = 10.2. The range grows to include both
			// lead extremes and is made symmetric again.
			if (leadMode && !fiveDayMode) {
				QuoteLeadTrendPacket leadTrendpacket = (QuoteLeadTrendPacket) packet;
				float maxTopNLead = (float) ((leadTrendpacket.getTopNLead() + 10000f) * prevPrice / 10000.0);
				if (maxTopNLead > maxP) {
					maxP = maxTopNLead;
				}
				float bottomNLead = (float) ((leadTrendpacket.getBottomNLead() + 10000f) * prevPrice / 10000.0);
				if (bottomNLead < minP) {
					minP = bottomNLead;
				}
				if (maxP - prevPrice > prevPrice - minP) {
					minP = prevPrice - (maxP - prevPrice);
				} else {
					maxP = prevPrice + (prevPrice - minP);
				}
			} else if (isCallAuctionShown() && virtualAuctionPacket != null
					&& (virtualAuctionPacket.getMinPrice() != 0.00f || virtualAuctionPacket.getMaxPrice() != 0.00f)) {
				if (minP > virtualAuctionPacket.getMinPrice()) {
					minP = virtualAuctionPacket.getMinPrice();
				}
				if (maxP < virtualAuctionPacket.getMaxPrice()) {
					maxP = virtualAuctionPacket.getMaxPrice();
				}
			}

			// Symmetry is restored after the widening, which may have moved one side only: high
			// 10.4 and low 9.7 around 10 make the low 9.6.
			if (maxP - prevPrice > prevPrice - minP) {
				minP = prevPrice - (maxP - prevPrice);
			} else {
				maxP = prevPrice - minP + prevPrice;
			}
			// Saved before the overlay stretch below, so the auction curve keeps this scale.
			maxPriceScale = maxP;
			minPriceScale = minP;

			// 叠加数据的缩放比例
			double maxRatio = -1;
			double mainRatio = 0;
			double overlapRatio = 0;
			// Overlay scaling puts both lines on one percentage range. mainRatio is the main
			// half-range over its close, overlayRatio the overlay's symmetric half-range over its
			// close. Example: main 10 with high 10.2 gives 0.02, overlay 20 with ±0.8 gives 0.04;
			// maxRatio 2 stretches the main range to 9.6–10.4, ±4% on both. maxRatio stays -1 when
			// either ratio is zero.
			if (null != overlapPacket && !fiveDayMode) {
				mainRatio = (maxP - prevPrice) / prevPrice;
				double maxOverlap = overlapPacket.getMaxPrice();
				double minOverlap = overlapPacket.getMinPrice();
				// A zero high or low is replaced by ±1% of the overlay's close, and a flat overlay
				// at its close gets 0.1 of headroom.
				if (maxOverlap == 0) {
					maxOverlap = overlapPrevClose + overlapPrevClose * 0.01;
				}
				if (minOverlap == 0) {
					minOverlap = overlapPrevClose - overlapPrevClose * 0.01;
				}
				if (maxOverlap == minOverlap && maxOverlap == overlapPrevClose) {
					maxOverlap = overlapPrevClose + 0.1;
				}
				overlapRatio = ((!(maxOverlap - overlapPrevClose > overlapPrevClose - minOverlap)
						? overlapPrevClose + (overlapPrevClose - minOverlap) : maxOverlap) - overlapPrevClose)
						/ overlapPrevClose;
				if (mainRatio != 0 && overlapRatio != 0) {
					maxRatio = overlapRatio / mainRatio;
				}
				if (maxRatio > 1) {
					minP = prevPrice - (prevPrice - minP) * maxRatio;
					maxP = (maxP - prevPrice) * maxRatio + prevPrice;
				}
			}

			float x2 = 0;
			Path p2 = new Path();
			Path pathBg = new Path();
			// Five-day path: each day starts its own subpath at its column's left edge plus one
			// minute. A zero opening price is replaced by that day's previous close and written
			// back into the packet, so later reads of that point see the patched value.
			if (fiveDayMode) {
				int countDay = ((QuoteMulitiTrendPacket) packet).getCountDay();
				for (int i = 0; i < countDay; i++) {
					((QuoteMulitiTrendPacket) packet).setDataIndex(i);
					packet.setIndex(0);
					StockCompHistoryInt64Data fiveQuoteTrendData = ((QuoteMulitiTrendPacket) packet).getCurrentCompHistoryInt64Data();
					float tmpPrice = fiveQuoteTrendData.getNewPrice() / packet.getPriceUint();
					if(tmpPrice == 0f){
						if(((QuoteMulitiTrendPacket) packet).getCurrentOneTrendData()!=null){
							tmpPrice = ((QuoteMulitiTrendPacket) packet).getCurrentOneTrendData().getM_lPrevClose()
									/ packet.getPriceUint();
						}
						fiveQuoteTrendData.setNewPrice(packet.getPriceUint() * tmpPrice);
					}

					float y2;
					if (maxP == minP) {
						if (maxP > prevPrice) {
							y2 = 1;
						} else {
							y2 = chartHeight + 1;
						}
					} else {
						y2 = (float) ((maxP - tmpPrice) * chartHeight / (maxP - minP) + 1.0);
					}
					// Points use (j + 1) minutes, matching the five-day average line.
					x2 = width2 / 5 * i + chartLeft + 1.0f * width2 / tradingMinutes;
					p2.moveTo(x2, y2);
					pathBg.moveTo(x2, 1 + y2);
					// 价格为0的点用前一个点补齐，补齐后需重算均价
					boolean patched = false;
					for (int j = 1; j < packet.getDataSize(); j++) {
						packet.setIndex(j);
						x2 = width2 / 5 * i + chartLeft + (float) (j + 1) * width2 / tradingMinutes;
						StockCompHistoryInt64Data fiveQuoteTrendData2 = ((QuoteMulitiTrendPacket) packet).getCurrentCompHistoryInt64Data();
						double newPrice = fiveQuoteTrendData2.getNewPrice() / packet.getPriceUint();
						if (0 == newPrice) {
							packet.setIndex(j - 1);
							StockCompHistoryInt64Data prevData = ((QuoteMulitiTrendPacket) packet).getCurrentCompHistoryInt64Data();
							newPrice = prevData.getNewPrice() / packet.getPriceUint();
							packet.setIndex(j);
							fiveQuoteTrendData2.setNewPrice(prevData.getNewPrice());
							patched = true;
						}
						y2 = (float) ((maxP - newPrice) * chartHeight / (maxP - minP) + 1.0);
						p2.lineTo(x2, y2);
						pathBg.lineTo(x2, 1 + y2);
					}
					if (patched)
						((QuoteMulitiTrendPacket) packet).initAveragePrice();

					touchX = (int) x2;
					touchY = (int) y2;
					paint.setAntiAlias(true);
					// Each day's fill is closed down to the chart bottom and back to the day's
					// left edge; touchX/touchY end at the last point of the last day.
					pathBg.lineTo(x2, plotHeight + 1);
					pathBg.lineTo(width2 / 5 * i + chartLeft, plotHeight + 1);
				}

			} else {
				// Single-day path: a zero first price uses the previous close, and when the range
				// has collapsed the point sits at the top if above the close, otherwise at the
				// bottom.
				packet.setIndex(0);
				float tmpPrice = packet.getCurrentPrice();
				if (0 == tmpPrice) {// 价格不正常时用昨收
					tmpPrice = stock.getPrevClosePrice();
				}
				float y2;
				if (maxP == minP) {
					if (maxP > prevPrice) {
						y2 = 1;
					} else {
						y2 = chartHeight + 1;
					}
				} else {
					y2 = (float) ((maxP - tmpPrice) * chartHeight / (maxP - minP) + 1.0);
				}
				p2.moveTo(chartLeft, y2);
				pathBg.moveTo(chartLeft, 1 + y2);
				x2 = chartLeft;
				for (int i = 1; i < dataCount; i++) {
					packet.setIndex(i);
					// Dividing by tradingMinutes - 1 puts the last minute on the right edge: 241
					// minutes over 480 pixels put point 120 at 240 pixels.
					x2 = chartLeft + (float) i * width2 / (tradingMinutes - 1);
					double oldPrice = packet.getCurrentPrice();
					float y = maxP == minP ? (maxP > prevPrice ? 1 : (float) (chartHeight + 1))
							: (float) (1.0 + chartHeight * (maxP - oldPrice) / (maxP - minP));
					// Zero prices keep the previous y, drawing missing minutes as a flat line.
					if (0 != oldPrice) {
						y2 = y;
					}
					p2.lineTo(x2, y2);
					pathBg.lineTo(x2, 1 + y2);
				}

				touchX = (int) x2;
				touchY = (int) y2;
				paint.setAntiAlias(true);
				pathBg.lineTo(x2, plotHeight + 1);
				pathBg.lineTo(chartLeft, plotHeight + 1);
			}
			// 画曲线下面的背景
			Shader mShader = new LinearGradient(0, 0, 0, plotHeight,
					new int[]{0x0D0080FF, 0x0D0080FF}, null,
					Shader.TileMode.CLAMP);
			ShapeDrawable mShapeDrawable = new ShapeDrawable(new PathShape(
					pathBg, ((int) x2) - chartLeft, plotHeight));
			mShapeDrawable.getPaint().setShader(mShader);
			mShapeDrawable.getPaint().setAntiAlias(true);
			mShapeDrawable.setBounds(0, 0, ((int) x2) - chartLeft, plotHeight);
			mShapeDrawable.draw(canvas);

			// The average line is drawn before the price line so the price stays on top.
			drawAverageLine(canvas, paint, chartLeft, width2, chartHeight, packet, maxP, minP);

			paint.setColor(ColorUtils.TREND_PRICE_LINE_COLOR);
			paint.setStrokeWidth(Tools.dpToPx(1));
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(p2, paint);
			double maxPriceValue;
			double minPriceValue;
			// With an overlay and a flat main range, the labels show the overlay's percentage
			// range around the main close.
			if (null != overlapPacket && mainRatio == 0) {
				maxPriceValue = prevPrice * (1 + overlapRatio);
				minPriceValue = (1 - overlapRatio) * prevPrice;
			} else {
				minPriceValue = minP;
				maxPriceValue = maxP;
			}
			paint.setStyle(Paint.Style.FILL);
			float oldTextSize = paint.getTextSize();
			// Outside trade mode: the top label with its percent, the previous close with 0.00% in
			// the middle, and the bottom label with its percent, coloured with the up, neutral and
			// down colours.
			if (!tradeMode) {
				int w = getWidth();
				// 顶部
				paint.setColor(ColorUtils.UPDOWN_NEW_COLOR[0]);
				String str = QuoteSimpleInitPacket.getDecimalFormat(stock.getCodeInfo()).format(maxPriceValue);
				String percent = formatChangePercentFrom(maxPriceValue, prevPrice);
				applyLabelStyle(true, str);
				canvas.drawText(str, 1, fontHeight * 2 / 3 + 1, paint);
				applyLabelStyle(false, percent);
				canvas.drawText(percent, w, fontHeight * 2 / 3 + 1, paint);
				QuoteSimpleInitPacket.getDecimalFormat(stock.getCodeInfo()).format((maxPriceValue + prevPrice) / 2);
				formatChangePercentFrom((maxPriceValue + prevPrice) / 2, prevPrice);
				applyLabelStyle(true, "");
				canvas.drawText("", 1, chartHeight / 4 + 1, paint);
				applyLabelStyle(false, "");
				canvas.drawText("", w, chartHeight / 4 + 1, paint);
				// 中间
				paint.setColor(0xFF9B9B9C);
				String prevStr;
				// A zero previous close is shown as "--".
				if (0 != prevPrice) {
					prevStr = QuoteSimpleInitPacket.getDecimalFormat(stock.getCodeInfo()).format(prevPrice);
				} else {
					prevStr = "--";
				}
				applyLabelStyle(true, prevStr);
				canvas.drawText(prevStr, 1, chartHeight / 2 + 1, paint);
				applyLabelStyle(false, "0.00%");
				canvas.drawText("0.00%", w, chartHeight / 2 + 1, paint);
				// 底部
				paint.setColor(ColorUtils.UPDOWN_NEW_COLOR[1]);
				QuoteSimpleInitPacket.getDecimalFormat(stock.getCodeInfo()).format((minPriceValue + prevPrice) / 2);
				formatChangePercentFrom((minPriceValue + prevPrice) / 2, prevPrice);
				applyLabelStyle(true, "");
				canvas.drawText("", 1, chartHeight * 3 / 4 + 1, paint);
				applyLabelStyle(false, "");
				canvas.drawText("", w, chartHeight * 3 / 4 + 1, paint);
				String minStr = QuoteSimpleInitPacket.getDecimalFormat(stock.getCodeInfo()).format(minPriceValue);
				String minPercent = formatChangePercentFrom(minPriceValue, prevPrice);
				applyLabelStyle(true, minStr);
				canvas.drawText(minStr, 1, chartHeight + 1 - 3, paint);
				applyLabelStyle(false, minPercent);
				canvas.drawText(minPercent, w, chartHeight + 1 - 3, paint);
			} else if (this.topBottomOnly) {
				int w = getWidth();
				paint.setColor(ColorUtils.UPDOWN_NEW_COLOR[0]);
				String str = QuoteSimpleInitPacket.getDecimalFormat(stock.getCodeInfo()).format(maxPriceValue);
				String percent = formatChangePercent(maxPriceValue);
				applyLabelStyle(true, str);
				canvas.drawText(str, 1, fontHeight * 2 / 3 + 1, paint);
				applyLabelStyle(false, percent);
				canvas.drawText(percent, w, fontHeight * 2 / 3 + 1, paint);
				paint.setColor(ColorUtils.UPDOWN_NEW_COLOR[1]);
				String minStr = QuoteSimpleInitPacket.getDecimalFormat(stock.getCodeInfo()).format(minPriceValue);
				String minPercent = formatChangePercent(minPriceValue);
				applyLabelStyle(true, minStr);
				canvas.drawText(minStr, 1, chartHeight + 1 - 3, paint);
				applyLabelStyle(false, minPercent);
				canvas.drawText(minPercent, w, chartHeight + 1 - 3, paint);
			}

			paint.setTextSize(oldTextSize);
			paint.setAntiAlias(false);
			paint.setStyle(Paint.Style.STROKE);
			// The lead line is drawn only when lead data is current and the code qualifies, and
			// mainView is told whether average text applies; drawAverageLine skips its own line
			// whenever lead mode is on.
			if (leadMode && packet instanceof QuoteLeadTrendPacket
					&& !fiveDayMode) {
				// 画领先线
				if (BaseModuleTools.isLeadTrend(stock.getCodeInfo())) {
					QuoteLeadTrendPacket leadPacket = (QuoteLeadTrendPacket) packet;
					leadPacket.setIndex(0);
					paint.setColor(ColorUtils.TREND_AVERAGE_LINE_COLOR);
					Path p3 = new Path();
					float y2 = (float) (1.0 + (float) chartHeight
							* (maxP - (float) ((leadPacket.getCurrentNLead() + 10000f) * prevPrice / 10000.0))
							/ (maxP - minP));

					p3.moveTo(chartLeft, y2);

					for (int i = 1; i < dataCount; i++) {
						leadPacket.setIndex(i);
						float leadX = (float) i * width2 / tradingMinutes + chartLeft;
						float leadPrice = (float) ((leadPacket.getCurrentNLead() + 10000f) * prevPrice / 10000.0);
						float leadY = (float) (1.0 + (float) chartHeight * (maxP - leadPrice) / (maxP - minP));
						// A point above the top edge is moved near the bottom edge.
						if (leadY < 0) {
							leadY = chartHeight + 1 - 3;
						}
						if (0 != leadPrice) {
							y2 = leadY;
						}
						p3.lineTo(leadX, y2);
					}
					canvas.drawPath(p3, paint);

					if (mainView != null) {
						mainView.setAvgTextAva(true);
					}
				} else {
					if (mainView != null) {
						mainView.setAvgTextAva(false);
					}
				}
			} else {
				if (mainView != null) {
					mainView.setAvgTextAva(true);
				}
			}

			// 如果有叠加数据，按比例缩放后画叠加线
			if (null != overlapPacket && !fiveDayMode) {

				// The overlay range is made symmetric about its close, and when maxRatio is at
				// most 1 it grows by 1 / maxRatio so both lines share one percentage scale.
				// Example: main ±4% at 10, overlay 20 ± 0.4: maxRatio 0.5 turns the overlay range
				// into 20 ± 0.8.
				double maxOverlap = overlapPacket.getMaxPrice();
				double minOverlap = overlapPacket.getMinPrice();
				if (maxOverlap - overlapPrevClose > overlapPrevClose - minOverlap) {
					minOverlap = overlapPrevClose - (maxOverlap - overlapPrevClose);
				} else {
					maxOverlap = overlapPrevClose + (overlapPrevClose - minOverlap);
				}

				if (Double.compare(maxRatio, -1) != 0 && maxRatio <= 1) {
					maxOverlap = (maxOverlap - overlapPrevClose) / maxRatio + overlapPrevClose;
					minOverlap = overlapPrevClose - (overlapPrevClose - minOverlap) / maxRatio;
				}
				paint.setColor(ColorUtils.TREND_OVERLAY_LINE_COLOR);
				Path p3 = new Path();
				overlapPacket.setIndex(0);
				float tmpPrice = overlapPacket.getCurrentPrice();
				// A zero first overlay price is plotted at the main stock's previous close.
				float y2 = (float) ((maxOverlap - (0 == tmpPrice ? stock.getPrevClosePrice() : tmpPrice)) * chartHeight
						/ (maxOverlap - minOverlap) + 1.0);
				p3.moveTo(chartLeft, y2);

				for (int i = 1; i < dataCount; i++) {
					overlapPacket.setIndex(i);
					float overlapX = (float) i * width2 / tradingMinutes + chartLeft;
					double tempPrice = overlapPacket.getCurrentPrice();
					float overlapY = (float) (1.0 + chartHeight * (maxOverlap - tempPrice) / (maxOverlap - minOverlap));
					if (0 != tempPrice) {
						y2 = overlapY;
					}
					p3.lineTo(overlapX, y2);
				}
				canvas.drawPath(p3, paint);
			}
			paint.setStrokeWidth(1);

			if (currentIndex != 0) {
				// 画指示线
				if (fiveDayMode) {
					// Clamped locally to the data size; the cursorIndex field itself is not
					// changed.
					if (currentIndex > ((QuoteMulitiTrendPacket) packet).getTotalDataSize()) {
						currentIndex = ((QuoteMulitiTrendPacket) packet).getTotalDataSize();
					}
				} else {
					if (currentIndex > packet.getDataSize()) {
						currentIndex = packet.getDataSize();
					}
					packet.setIndex(currentIndex - 1);
				}
				packet.setIndex(currentIndex - 1);
				paint.setAntiAlias(true);
				if(dayTheme){
					paint.setColor(0xFF454545);
				}else {
					paint.setColor(0xFF999999);
				}

				// hoverX is stored for isNearFocus; its divisor is tradingMinutes, as in the
				// volume crosshair.
				hoverX = chartLeft + (float) (currentIndex - 1) * width2 / tradingMinutes;
				paint.setStrokeWidth(1);
				canvas.drawLine(hoverX, 1, hoverX, chartHeight + 1, paint);

				double cursorPrice = packet.getCurrentPrice();
				if (fiveDayMode) {
					cursorPrice = ((QuoteMulitiTrendPacket) packet).getTotalCurrentData(currentIndex - 1).getNewPrice()
							/ packet.getPriceUint();
				}

				float hoverY = chartHeight / 2 + 1;
				if (fiveDayMode) {
					hoverY = (float) ((maxP - cursorPrice) * chartHeight / (maxP - minP) + 1.0);
				} else {
					// Single-day y is split at the close: above it the upper half scales by the
					// distance to maxP, below it the lower half by the distance to minP, and with
					// the symmetric range both match the linear mapping. Example: close 10, range
					// 9.6–10.4, chartHeight 200: hoverY starts at 101, and 10.2 gives 101 - 100 *
					// 0.5 = 51. A zero price stays on the middle line.
					float y = cursorPrice > prevPrice
							? (float) (hoverY - (hoverY - 1) * (cursorPrice - prevPrice) / (maxP - prevPrice))
							: cursorPrice < prevPrice
							? (float) (hoverY + (chartHeight + 1 - hoverY) * (prevPrice - cursorPrice) / (prevPrice - minP))
							: hoverY;
					if (cursorPrice != 0) {
						hoverY = y;
					}
				}
				canvas.drawLine(chartLeft, hoverY, chartLeft + width2, hoverY, paint);
				// 画指示点Bitmap
				redpointBitmap = getRedpointBitmap();
				redpointX = hoverX - redpointBitmap.getWidth() / 2;
				redpointY = hoverY - redpointBitmap.getHeight() / 2;
				redpointWidth = redpointBitmap.getWidth();
				redpointHeight = redpointBitmap.getHeight();
				canvas.drawBitmap(redpointBitmap, hoverX - redpointBitmap.getWidth() / 2, hoverY - redpointBitmap.getHeight() / 2, paint);
				float x0 = chartLeft - 5;
				int x01 = percentTextWidth + (chartLeft + width2);
				float fs = paint.getTextSize();
				String tmpS = packet.getCurrentPriceStr();
				if (fiveDayMode) {
					tmpS = priceFormat.format(((QuoteMulitiTrendPacket) packet)
							.getTotalCurrentData(cursorIndex - 1).getNewPrice() / packet.getPriceUint());
				}
				paint.setTextSize(getAdjustedTextSize(tmpS, ""));
				paint.setTextAlign(Paint.Align.RIGHT);

				paint.setAntiAlias(true);
				int textH = getTextLineHeight(paint);

				float paintTextWidth = paint.measureText(tmpS);
				RectF rectF = new RectF();
				rectF.left = Tools.dpToPx(2) + x0;
				rectF.top = hoverY - textH / 2;
				rectF.right = x0 + 10 + paintTextWidth + 2;
				rectF.bottom = textH / 2 + hoverY;

				// A box reaching above the top is moved down to start at 1, keeping its height.
				if (rectF.top < 0) {
					float offset = rectF.top;
					rectF.top = 1;
					rectF.bottom -= offset - 1;
				}

				paint.setStrokeWidth(1);
				if (dayTheme) {
					paint.setColor(Color.TRANSPARENT);
				} else {
					paint.setColor(getContext().getResources().getColor(
							R.color._1f212d));
				}
				paint.setAlpha(179);
				paint.setStyle(Paint.Style.FILL);
				canvas.drawRoundRect(new RectF(rectF.left - 2, rectF.top - 1,
								rectF.right + 2, rectF.bottom + 1), Tools.dpToPx(2),
						Tools.dpToPx(2), paint);

				paint.setStrokeWidth(0f);
				paint.setColor(-1);

				paint.setTextAlign(Paint.Align.CENTER);
				drawCenteredText(tmpS, paint, canvas, rectF);

				String percent;
				// Price text containing '-' shows "--" instead of a percent; any other text is
				// parsed back to a number for formatChangePercent.
				if (tmpS.contains("-")) {
					percent = "--";
				} else {
					percent = formatChangePercent((double) Float.parseFloat(tmpS));
				}

				float paintTextWidthPrecent = paint.measureText(percent);
				// x01 - percentTextWidth equals the chart's right edge, so the percent box ends 1
				// dp inside it.
				rectF.left = x01 - percentTextWidth - 10 - paintTextWidthPrecent - Tools.dpToPx(1);
				rectF.right = x01 - percentTextWidth - Tools.dpToPx(1);

				RectF bg = new RectF(rectF.left, rectF.top - 1, rectF.right + 2, rectF.bottom + 1);

				if (dayTheme) {
					paint.setColor(Color.TRANSPARENT);
				}else {
					paint.setColor(getContext().getResources().getColor(
							R.color._1f212d));
				}

				paint.setAlpha(179);
				paint.setStyle(Paint.Style.FILL);
				canvas.drawRoundRect(bg, Tools.dpToPx(2), Tools.dpToPx(2), paint);

				paint.setStrokeWidth(0f);
				paint.setColor(-1);
				paint.setTextAlign(Paint.Align.CENTER);
				drawCenteredText(percent, paint, canvas, rectF);
				paint.setTextSize(fs);
				// Cursor details go out only when a handler is set.
				if (null != msgHandler) {
					sendFocusMessage();
				}
			} else {
				// 发送最新价格信息
				Message msg = new Message();
				// Without a cursor the latest point is sent as message 990; sendMessage is called
				// on msgHandler directly here, so a handler must be set before any draw with data
				// and no cursor.
				msg.what = 990;
				Bundle data = new Bundle();
				data.putFloat("prevClosePrice", stock.getPrevClosePrice());
				String priceStr;
				String avgPrice;
				if (fiveDayMode) {
					QuoteMulitiTrendPacket fiveDayTrendPacket = (QuoteMulitiTrendPacket) getQuoteTrendAbstractPacket();
					priceStr = "" + fiveDayTrendPacket
							.getTotalCurrentData(fiveDayTrendPacket.getTotalDataSize() - 1)
							.getNewPrice() / packet.getPriceUint();
					avgPrice = QuoteSimpleInitPacket.getDecimalFormat(
							stock.getCodeInfo()).format(
							((QuoteMulitiTrendPacket) packet)
									.getCurrentTotalAveragePrice(fiveDayTrendPacket.getTotalDataSize() - 1));
				} else {
					QuoteTrendAbstractPacket synPacket = getQuoteTrendAbstractPacket();
					synPacket.setIndex(synPacket.getDataSize() - 1);
					priceStr = synPacket.getCurrentPriceStr();

					avgPrice = QuoteSimpleInitPacket.getDecimalFormat(
							stock.getCodeInfo()).format(
							packet.getCurrentAveragePrice());
					// In lead mode the lead price replaces the average.
					if (leadMode && packet instanceof QuoteLeadTrendPacket) {
						avgPrice = ""
								+ QuoteSimpleInitPacket.getDecimalFormat(
										packet.getCodeInfo()).format(
										(((QuoteLeadTrendPacket) packet).getCurrentNLead() + 10000f)
												* stock.getPrevClosePrice() / 10000f);
					}
					// With a K-line packet, the change from its previous close and a matching
					// colour are added.
					if (null != klinePacket) {

						data.putString("range_value", String.valueOf(synPacket
								.getCurrentPrice()
								- klinePacket.getPreClosePrice()));
						int color = ColorUtils.getColor(synPacket.getCurrentPrice(), klinePacket.getPreClosePrice());
						data.putInt("range_value_Color", color);
					}

				}
				if (null != overlapPacket) {
					overlapPacket.setIndex(overlapPacket.getDataSize() - 1);
					data.putString("fenshi_overlap_price",
							overlapPacket.getCurrentPriceStr());
				}

				if (priceStr != null && avgPrice != null) {
					data.putFloat("prevClosePrice", stock.getPrevClosePrice());

					data.putString("fenshi_price", priceStr);
					data.putString("fenshi_average_price", avgPrice);
					msg.setData(data);
					msgHandler.sendMessage(msg);
				}
			}
			HashMap<String, ArrayList<StockEntrustPoint>> stockEntrustPoints = PointHelper
					.getInstance().getFenshiPoints();
			// Entrust points appear outside trade mode when the entrust_point setting is on.
			// Points are sorted, and only the first buy and the first sell get a labelled flag; in
			// five-day mode those counters run across all days.
			if (!tradeMode
					&& QuoteSettingManager.getInstance().getQuoteTradeMap()
					.get("entrust_point")
					&& null != stockEntrustPoints) {

				if (fiveDayMode) {
					int countDay = ((QuoteMulitiTrendPacket) packet)
							.getCountDay();
					int buy = 0, sell = 0;
					for (int i = 0; i < countDay; i++) {
						((QuoteMulitiTrendPacket) packet).setDataIndex(i);
						ArrayList<StockEntrustPoint> points = stockEntrustPoints
								.get(String.valueOf(((QuoteMulitiTrendPacket) packet)
										.getCurrentOneTrendData().getM_lDate()));

						if (null != points) {
							Collections.sort(points);
							for (StockEntrustPoint point : points) {
								if (point.stockCode.equals(stock.getCode())) {
									drawEntrustPoint(
											canvas,
											paint,
											prevPrice,
											maxP,
											minP,
											chartLeft,
											width2,
											chartHeight,
											point,
											point.fenshiPointType.equals("B") ? buy <= 0
													: point.fenshiPointType
													.equals("S") ? sell <= 0
													: true);
									if (point.fenshiPointType.equals("B"))
										buy++;
									else if (point.fenshiPointType.equals("S"))
										sell++;
								}
							}
						}
					}
				} else {
					// Single-day points are looked up by the quote date and skipped when there is
					// no date or the history close is in use.
					String dateString = getQuoteDateString();
					if (!Tools.isEmpty(dateString) && !historyPreClose) {
						ArrayList<StockEntrustPoint> points = stockEntrustPoints
								.get(dateString);
						if (null != points) {
							Collections.sort(points);
							int buy = 0, sell = 0;
							for (StockEntrustPoint point : points) {
								if (point.stockCode.equals(stock.getCode())) {
									drawEntrustPoint(
											canvas,
											paint,
											prevPrice,
											maxP,
											minP,
											chartLeft,
											width2,
											chartHeight,
											point,
											point.fenshiPointType.equals("B") ? buy <= 0
													: point.fenshiPointType
													.equals("S") ? sell <= 0
													: true);
									if (point.fenshiPointType.equals("B"))
										buy++;
									else if (point.fenshiPointType.equals("S"))
										sell++;
								}
							}
						}
					}
				}

			}

			String costPrice;
			try {
				// Cost line: the stock's cost price from PointHelper, drawn dashed when strictly
				// inside the final scale, with a label box only while the cursor is shown. A
				// non-numeric cost is logged and skipped.
				costPrice = PointHelper.getInstance().getCostPrices()
						.get(stock.getCode());
			} catch (Exception e) {
				LogUtils.e("HSEXCEPTION", e.getMessage());
				costPrice = null;
			}
			if (!tradeMode && !Tools.isEmpty(costPrice)
					&& QuoteSettingManager.getInstance().getQuoteTradeMap()
					.get("entrust_cost_price") && !historyPreClose) {

				try {
					double cost = Double.valueOf(costPrice);

					// Example: range 9.6–10.4, chartHeight 200 and cost 10.1 give y = 0.3 * 200 /
					// 0.8 + 1 = 76.
					if (cost > minP && cost < maxP) {
						float hoverY2 = (float) ((maxP - cost) * chartHeight / (maxP - minP) + 1.0);

						if (currentIndex != 0) {
							String text = "成本价:" + costPrice;

							paint.setTextAlign(Paint.Align.CENTER);
							paint.setAntiAlias(true);
							paint.setTextSize(Tools.dpToPx(10));
							paint.measureText(text);
							Rect bounds = new Rect();
							paint.getTextBounds(text, 0, text.length(), bounds);
							int textWidth = bounds.width();
							int textHeight = bounds.height();

							paint.setStyle(Paint.Style.FILL);
							RectF rectF = new RectF();
							rectF.right = chartLeft + width2 - Tools.dpToPx(4);
							rectF.top = Tools.dpToPx(2) + hoverY2;

							rectF.bottom = textHeight + (Tools.dpToPx(2) + hoverY2 + 10);
							rectF.left = chartLeft + width2 - Tools.dpToPx(4)
									- textWidth - 10;

							RectF bg = new RectF(rectF.left + 1,
									rectF.top - 1, rectF.right - 1, rectF.bottom + 1);

							paint.setColor(ColorUtils.getColor(R.color._F55523));
							paint.setAlpha(178);
							canvas.drawRoundRect(bg, Tools.dpToPx(2),
									Tools.dpToPx(2), paint);

							paint.setColor(getContext().getResources().getColor(
									R.color._ffffff));
							paint.setStrokeWidth(0f);
							paint.setTextAlign(Paint.Align.CENTER);
							drawCenteredText(text, paint, canvas, rectF);
						}

						PathEffect ef2 = paint.getPathEffect();

						paint.setStyle(Paint.Style.STROKE);
						paint.setStrokeWidth(Tools.dpToPx(1));
						paint.setAntiAlias(true);
						paint.setPathEffect(dashEffect);
						paint.setColor(ColorUtils.getColor(R.color._F55523));
						Path costPath = new Path();
						costPath.moveTo(chartLeft, hoverY2);
						costPath.lineTo(chartLeft + width2, hoverY2);

						canvas.drawPath(costPath, paint);

						paint.setPathEffect(ef2);
					}
				} catch (NumberFormatException e) {
					LogUtils.e("HSEXCEPTION", e.getMessage());
				}
			}
		}
	}

	/**
	 * In five-day mode it first draws each day's date centred in its column just below the chart,
	 * then each day's average line, returning at once if a day has no average list. Single-day
	 * averages are skipped in lead mode or for lead-trend codes. bottom is the chart height here.
	 */
	private void drawAverageLine(Canvas canvas, Paint paint, int left, int width,
	                             int bottom, QuoteTrendAbstractPacket packet, double maxP, double minP) {
		if (fiveDayMode) {
			// 五日分时下方的日期
			int countDay = ((QuoteMulitiTrendPacket) packet).getCountDay();
			for (int i = 0; i < countDay; i++) {
				((QuoteMulitiTrendPacket) packet).setDataIndex(i);
				OneTrendDataInt64 fiveData = ((QuoteMulitiTrendPacket) packet)
						.getCurrentOneTrendData();
				// Dates stop at the first day without data.
				if (null == fiveData) {
					break;
				}
				paint.setColor(context.getResources().getColor(
						R.color._666666));
				paint.setStrokeWidth(1);
				paint.setTextSize(fontSize);
				paint.setStyle(Paint.Style.FILL);
				paint.setTextAlign(Paint.Align.CENTER);
				String date = "" + fiveData.getM_lDate();
				String showDate = BaseModuleTools.getMonthAndDayByStr(date);
				canvas.drawText(showDate, (width / 5) * i + left
						+ (width / 10), bottom + 1
						- paint.getFontMetrics().top, paint);
			}

		}
		paint.setStyle(Paint.Style.STROKE);
		// 画分时均价线
		if (packet != null) {
			paint.setColor(ColorUtils.TREND_AVERAGE_LINE_COLOR);
			paint.setStrokeWidth(Tools.dpToPx(1));
			paint.setAntiAlias(true);
			Path p = new Path();

			if (fiveDayMode) {
				int countDay = ((QuoteMulitiTrendPacket) packet).getCountDay();
				for (int i = 0; i < countDay; i++) {
					paint.setColor(ColorUtils.TREND_AVERAGE_LINE_COLOR);
					paint.setAntiAlias(true);
					Path dayPath = new Path();
					((QuoteMulitiTrendPacket) packet).setDataIndex(i);

					List<Float> averageDatas = ((QuoteMulitiTrendPacket) packet)
							.getCurrentAvgList();
					if (null == averageDatas)
						return;

					packet.setIndex(0);
					float tmpPrice = packet.getCurrentAveragePrice();
					if (0 == tmpPrice) {// 价格不正常时用昨收
						tmpPrice = stock.getPrevClosePrice();
					}
					float y = (float) ((maxP - tmpPrice) * bottom / (maxP - minP) + 1.0);
					dayPath.moveTo((width / 5) * i + left, y);

					for (int j = 1; j < averageDatas.size(); j++) {
						float x = (width / 5) * i + left + (float) (j + 1) * width / tradingMinutes;
						float tmp3 = (float) (1.0 + bottom * (maxP - averageDatas.get(j)) / (maxP - minP));
						// Non-positive averages keep the previous y.
						if (0 < averageDatas.get(j)) {
							y = tmp3;
						}
						dayPath.lineTo(x, y);
					}
					canvas.drawPath(dayPath, paint);
				}
				return;
			}

			if (leadMode || BaseModuleTools.isLeadTrend(stock.getCodeInfo()))
				return;

			packet.setIndex(0);
			float tmpPrice = packet.getCurrentAveragePrice();
			float y = (float) ((maxP - (0 == tmpPrice ? stock.getPrevClosePrice() : tmpPrice)) * bottom
					/ (maxP - minP) + 1.0);
			p.moveTo(left, y);

			for (int i = 1; i < dataCount; i++) {

				packet.setIndex(i);

				// Single-day average points divide by tradingMinutes, while the price line divides
				// by tradingMinutes - 1.
				float x = (float) i * width / tradingMinutes + left;

				float tmp3 = (float) (1.0 + bottom * (maxP - packet
						.getCurrentAveragePrice()) / (maxP - minP));
				if (0 < packet.getCurrentAveragePrice()) {
					y = tmp3;
				}
				p.lineTo(x, y);
			}
			canvas.drawPath(p, paint);
		}
	}

	/**
	 * Turns an entrust time into a 0-based minute index on a day of 9:30–11:30 and 13:00–15:00:
	 * 10:15 gives 45, 13:05 gives 125, 15:00 gives 240. Other hours map to tradingMinutes, and a
	 * missing hour or minute to -1, which callers skip. In five-day mode the point counts of the
	 * days before the matching date are added.
	 */
	private int getEntrustPointIndex(StockEntrustPoint stockEntrustPoint) {
		int posPoint;
		if (Tools.isEmpty(stockEntrustPoint.getBusinessHourTime())
				|| Tools.isEmpty(stockEntrustPoint.getBusinessMinuteTime())) {
			posPoint = -1;
		} else {
			int hh = Integer.valueOf(stockEntrustPoint.getBusinessHourTime());
			int mm = Integer.valueOf(stockEntrustPoint.getBusinessMinuteTime());

			// 按 9:30-11:30、13:00-15:00 的交易时段换算成分钟序号
			if (hh == 9) {
				posPoint = mm - 30;
			} else if (hh == 10) {
				posPoint = mm + 30;
			} else if (hh == 11) {
				posPoint = mm + 90;
			} else if (hh == 13) {
				posPoint = mm + 120;
			} else if (hh == 14) {
				posPoint = mm + 180;
			} else if (hh == 15) {
				posPoint = mm + 240;
			} else {
				posPoint = tradingMinutes;
			}
		}

		if (fiveDayMode) {
			QuoteTrendAbstractPacket packet = getQuoteTrendAbstractPacket();
			int countDay = ((QuoteMulitiTrendPacket)packet).getCountDay();
			int indexPoint = 0;
			for (int j = 0; j < countDay; j++) {
				((QuoteMulitiTrendPacket)packet).setDataIndex(j);
				OneTrendDataInt64 fiveData = ((QuoteMulitiTrendPacket)packet)
						.getCurrentOneTrendData();
				if (null == fiveData)
					return posPoint;

				String dateString = String.valueOf(fiveData.getM_lDate());
				if (dateString.equals(stockEntrustPoint.businessDate)) {
					return posPoint + indexPoint;
				}
				// Days before the matching one add their point counts; with no matching date the
				// single-day index is returned.
				indexPoint += fiveData.getDataList().size();
			}
			return posPoint;
		}
		return posPoint;
	}

	/**
	 * Draws one entrust point as a white ring with a coloured centre, optionally with a dashed
	 * pointer and a B/S flag. widthTmpN is the chart's left, widthTmpW its width and bottom its
	 * height. y uses the index clamped to the data size, while x recomputes the index unclamped
	 * and divides by tradingMinutes - 1 like the price line.
	 */
	private void drawEntrustPoint(Canvas canvas, Paint paint, double prevPrice, double maxP,
	                              double minP, int widthTmpN, int widthTmpW, int bottom,
	                              StockEntrustPoint stockEntrustPoint, boolean drawName) {

		QuoteTrendAbstractPacket packet = getQuoteTrendAbstractPacket();
		int index = getEntrustPointIndex(stockEntrustPoint);
		if (index != -1) {
			if (fiveDayMode) {
				if (index > ((QuoteMulitiTrendPacket)packet).getTotalDataSize()) {
					index = ((QuoteMulitiTrendPacket)packet).getTotalDataSize();
				}
			} else {
				if (index > packet.getDataSize()) {
					index = packet.getDataSize();
				}
			}

			packet.setIndex(index);

			float midY = bottom / 2 + 1;
			double currentPrice = packet.getCurrentPrice();
			float hoverY;
			if (fiveDayMode) {
				if(((QuoteMulitiTrendPacket)packet).getTotalCurrentData(index) == null){
					return;
				}
				hoverY = (float) ((maxP - ((QuoteMulitiTrendPacket) packet).getTotalCurrentData(index)
						.getNewPrice() / packet.getPriceUint()) * bottom / (maxP - minP) + 1.0);
			} else {
				// Same split mapping as the cursor; a zero price sits on the middle line.
				if (currentPrice > prevPrice) {
					hoverY = (float) (midY - (midY - 1) * (currentPrice - prevPrice) / (maxP - prevPrice));
				} else if (currentPrice < prevPrice) {
					hoverY = (float) (midY + (bottom + 1 - midY) * (prevPrice - currentPrice) / (prevPrice - minP));
				} else {
					hoverY = midY;
				}
				if (currentPrice == 0) {
					hoverY = midY;
				}
			}

			// 画指示点
			float hoverX = (float) getEntrustPointIndex(stockEntrustPoint) * widthTmpW / (tradingMinutes - 1)
					+ widthTmpN;

			int color = ColorUtils.getColor(R.color.g5_entrust_buy);

			if (stockEntrustPoint.fenshiPointType.equals("B")) {// 买点
				color = ColorUtils.getColor(R.color.g5_entrust_buy);
			} else if (stockEntrustPoint.fenshiPointType.equals("S")) { // 卖点
				color = ColorUtils.getColor(R.color.g6_entrust_sell);
			}

			paint.setStrokeWidth(0.5f);
			paint.setAlpha(255);
			paint.setColor(-1);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(hoverX, hoverY, Tools.dpToPx(4), paint);

			paint.setStrokeWidth(0.5f);
			paint.setAlpha(255);
			paint.setColor(color);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(hoverX, hoverY, Tools.dpToPx(3), paint);

			if (drawName) {
				// 画指针线
				Paint myPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				myPaint.setStyle(Paint.Style.STROKE);
				myPaint.setColor(color);
				myPaint.setStrokeWidth(2);
				PathEffect effects = new DashPathEffect(new float[]{4, 2}, 0);
				myPaint.setPathEffect(effects);

				// Points below the middle get a pointer upward and others downward, so the flag
				// stays inside the chart.
				if (hoverY > bottom / 2 + 1) {
					canvas.drawLine(hoverX, hoverY, hoverX, hoverY - Tools.dpToPx(20), myPaint);
				} else {
					canvas.drawLine(hoverX, hoverY, hoverX, hoverY + Tools.dpToPx(20), myPaint);
				}

				// 画text
				paint.setTextAlign(Paint.Align.CENTER);
				paint.setAntiAlias(true);

				paint.setTextSize(Tools.dpToPx(12));

				float textWidth = paint.measureText(stockEntrustPoint.fenshiPointType);

				paint.setAlpha(255);
				paint.setStyle(Paint.Style.FILL);

				RectF rectF = new RectF();
				rectF.left = hoverX - textWidth / 2 - 10;

				if (hoverY > bottom / 2 + 1) {
					// The flag box's height is 20 pixels plus the text width.
					rectF.top = hoverY - Tools.dpToPx(20) - 20 - textWidth;
					rectF.bottom = hoverY - Tools.dpToPx(20);
				} else {
					rectF.top = hoverY + Tools.dpToPx(20);
					rectF.bottom = hoverY + Tools.dpToPx(20) + 20 + textWidth;
				}

				rectF.right = textWidth / 2 + hoverX + 10;
				// The box is kept between the strip's right edge and the chart's right edge.
				if (leftAxisWidth + widthTmpW < rectF.right) {
					float offset = rectF.right - widthTmpW - leftAxisWidth + 2;
					rectF.right -= offset;
					rectF.left -= offset;
				} else if (leftPadding + leftAxisWidth > rectF.left) {
					float offset = leftPadding + leftAxisWidth - rectF.left - 3;
					rectF.right += offset;
					rectF.left += offset;
				}

				RectF bg = new RectF(rectF.left + 1,
						rectF.top - 1, rectF.right - 1, rectF.bottom + 1);

				paint.setColor(color);
				paint.setAlpha(255);
				canvas.drawRoundRect(bg, Tools.dpToPx(2), Tools.dpToPx(2), paint);

				paint.setColor(getContext().getResources().getColor(
						R.color._ffffff));
				paint.setStrokeWidth(0f);
				paint.setTextAlign(Paint.Align.CENTER);
				drawCenteredText(stockEntrustPoint.fenshiPointType, paint, canvas, rectF);
			}
		}
	}

	private static void drawCenteredText(String txt, Paint paint,
	                                     Canvas canvas, RectF rectF) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		paint.setTextAlign(Paint.Align.CENTER);
		float blcTop = fm.top;
		float blcBottom = fm.bottom;

		// top is negative and bottom positive, so this centres the glyph box: centre 100, top -20
		// and bottom 5 give 100 + 10 - 2.5 = 107.5, truncated to 107.
		int baseline = (int) (rectF.centerY() - blcTop / 2 - blcBottom / 2);
		canvas.drawText(txt, rectF.centerX(), baseline, paint);
	}

	/**
	 * 判断当前触点是不是在激活聚焦的点范围内
	 */
	protected final boolean isNearFocus(float x2, float y2) {
		// True when x falls within the cursor dot's columns, or y within its rows, or x within 50
		// pixels of the cursor line; either axis alone is enough.
		return ((x2 > redpointX && x2 < redpointX + redpointWidth) || (y2 > redpointY && y2 < redpointY + redpointHeight))
				|| (x2 >= hoverX - 50 && x2 <= hoverX + 50);
	}

	/**
	 * Line height from top to descent, rounded up, plus 2 pixels of padding.
	 */
	private static int getTextLineHeight(Paint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		int height = (int) Math.ceil(fm.descent - fm.top) + 2;
		return height;
	}

	/**
	 * 发送光标处的信息
	 */
	private void sendFocusMessage() {

		// Sends message 987 with the cursor point's figures. The five-day branch takes the
		// previous close and day high and low from the day the packet's data index was last set to
		// by the drawing loops. In the single-day branch minPrice holds the average used for
		// colouring.
		float minPrice = 0;
		DecimalFormat df = QuoteSimpleInitPacket.getDecimalFormat(stock.getCodeInfo());
		if (fiveDayMode) {
			QuoteMulitiTrendPacket packet = (QuoteMulitiTrendPacket) getQuoteTrendAbstractPacket();

			StockCompHistoryInt64Data compFiveData = packet.getTotalCurrentData(cursorIndex - 1);

			String avgPrice = df.format(packet.getCurrentTotalAveragePrice(cursorIndex - 1));

			float prcClose;
			if (packet.getCurrentOneTrendData() != null) {
				prcClose = packet.getCurrentOneTrendData().getM_lPrevClose()
						/ packet.getPriceUint();
			} else {
				prcClose = 0;
			}
			// 当前选择点的点的信息
			Message msg = new Message();

			msg.what = 987;

			Bundle data = new Bundle();
			data.putString("fenshi_average_price", avgPrice);

			float avgPriceFloat = 0;
			try {
				avgPriceFloat = Float.valueOf(avgPrice);
			} catch (Exception e) {

			}
			data.putFloat("prevClosePrice", prcClose);
			int color = ColorUtils.getColor(avgPriceFloat, prcClose);
			data.putInt("fenshi_average_price_color", color);
			StockHeaderKlineModel headerModel = new StockHeaderKlineModel();
			headerModel.setOpenPrice(packet.getOpenPrice());
			float maxPrice;
			// Day high and low come from that day's list; if reading them throws, the high is 0
			// and the low keeps its value.
			try {
				maxPrice = getMaxPrice(packet.getCurrentOneTrendData()
						.getDataList(), packet.getPriceUint());
				minPrice = getMinPrice(packet.getCurrentOneTrendData()
						.getDataList(), packet.getPriceUint());
			} catch (Exception e) {
				maxPrice = 0;
			}
			headerModel.setMaxDealPrice(maxPrice);
			headerModel.setMinDealPrice(minPrice);
			headerModel.setTotalDealAmount(compFiveData
					.getTotalPerMin());
			headerModel.setTotalAmountOfMoneyStr(String.valueOf(compFiveData.getNewPrice()
					/ packet.getPriceUint()
					* compFiveData.getTotalPerMin()));
			headerModel.setNewPrice(compFiveData
					.getNewPrice() / packet.getPriceUint());
			headerModel.setPrevPrice(prcClose);
			headerModel.setPrevSettlementPrice(prcClose);
			headerModel.setDataType(2);

			data.putSerializable(StockHeaderKlineModel.TAG, headerModel);

			msg.setData(data);
			msgHandler.sendMessage(msg);
		} else {
			// Single-day figures come from the packet at the index the cursor drawing left it on.
			float prcClose = stock.getPrevClosePrice();

			QuoteTrendAbstractPacket synPacket = getQuoteTrendAbstractPacket();
			// 当前选择点的点的信息
			Message msg = new Message();

			msg.what = 987;

			Bundle data = new Bundle();
			String avgPrice = df.format(synPacket
					.getCurrentAveragePrice());
			if (leadMode && synPacket instanceof QuoteLeadTrendPacket) {
				avgPrice = df.format((((QuoteLeadTrendPacket) synPacket).getCurrentNLead() + 10000f) * stock.getPrevClosePrice() / 10000f);
			}
			data.putString("fenshi_average_price", avgPrice);

			try {
				minPrice = Float.valueOf(avgPrice);
			} catch (Exception e) {

			}
			data.putFloat("prevClosePrice", prcClose);
			int color = ColorUtils.getColor(minPrice, prcClose);
			data.putInt("fenshi_average_price_color", color);

			StockHeaderKlineModel headerModel = new StockHeaderKlineModel();
			headerModel.setOpenPrice(synPacket.getOpenPrice());
			headerModel.setMaxDealPrice(synPacket.getMaxDealPrice());
			headerModel.setMinDealPrice(synPacket.getMinDealPrice());
			headerModel.setTotalDealAmount(synPacket
					.getCurrentTotal());
			headerModel
					.setTotalAmountOfMoneyStr(String.valueOf((synPacket.getCurrentPrice() * synPacket.getCurrentTotal())));

			headerModel
					.setNewPrice(synPacket.getCurrentPrice());
			headerModel.setPrevPrice(stock.getPrevClosePrice());
			headerModel
					.setPrevSettlementPrice(stock.getPrevClosePrice());

			data.putSerializable(StockHeaderKlineModel.TAG, headerModel);

			// The overlay is read at cursorIndex - 1 from the field.
			if (null != overlapPacket) {
				overlapPacket.setIndex(cursorIndex - 1);
				data.putString("fenshi_overlap_price",
						overlapPacket.getCurrentPriceStr());
			}
			msg.setData(data);
			msgHandler.sendMessage(msg);
		}
	}

	// 获取涨跌百分比
	private String formatChangePercent(double currentPrice) {
		// Percent change against the stock's previous close, the first five-day close, or the
		// history packet's close. Five-day calls append to prevCloseList, which only
		// drawTrendChart clears, and read element 0. historyTrendPacket must be set whenever
		// historyPreClose is. Example: 10.2 against 10 passes 0.02 to Tools.formatPrecent.
		double prcClose = stock.getPrevClosePrice();
		if (fiveDayMode) {
			QuoteTrendAbstractPacket packet = getQuoteTrendAbstractPacket();
			if (((QuoteMulitiTrendPacket) packet).getCurrentOneTrendData() != null) {

				double prevClosePrice = ((QuoteMulitiTrendPacket) packet)
						.getCurrentOneTrendData().getM_lPrevClose()
						/ 1000d;
				prevCloseList.add(prevClosePrice);
			}
			if (prevCloseList != null && prevCloseList.size() > 0) {
				prcClose = prevCloseList.get(0);
			}
		}
		if (historyPreClose) {
			prcClose = historyTrendPacket.getPreClosedPrice();
		}
		if (prcClose == 0) {
			return "0.00%";
		}
		return Tools.formatPrecent((currentPrice - prcClose) / prcClose);
	}

	/**
	 * The caller's close is kept only for single-day charts using the history close; otherwise it
	 * is replaced as in formatChangePercent. A zero close gives "0.00%".
	 */
	private String formatChangePercentFrom(double cPrice, double prcClose) {

		if (fiveDayMode) {
			QuoteTrendAbstractPacket packet = getQuoteTrendAbstractPacket();
			if (((QuoteMulitiTrendPacket) packet).getCurrentOneTrendData() != null) {

				double prevClosePrice = ((QuoteMulitiTrendPacket) packet)
						.getCurrentOneTrendData().getM_lPrevClose()
						/ 1000d;
				prevCloseList.add(prevClosePrice);
			}
			if (prevCloseList != null && prevCloseList.size() > 0) {
				prcClose = prevCloseList.get(0);
			} else {
				prcClose = stock.getPrevClosePrice();
			}
		} else if (!historyPreClose) {
			prcClose = stock.getPrevClosePrice();
		}

		if (prcClose == 0) {
			return "0.00%";
		}

		return Tools.formatPrecent((cPrice - prcClose) / prcClose);
	}

	/**
	 * Cursor dot bitmap and its last drawn bounds, refreshed on each cursor frame.
	 */
	private Bitmap redpointBitmap;
	private float redpointX;
	private float redpointY;
	private int redpointWidth;
	private int redpointHeight;
	private NinePatch focusPatch;

	/**
	 * Recycles the previous bitmap before decoding a new one, so a reference taken earlier must
	 * not be drawn again.
	 */
	private Bitmap getRedpointBitmap() {
		if (redpointBitmap != null) {
			redpointBitmap.recycle();
		}
		redpointBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.graypoint);
		return redpointBitmap;
	}

	/**
	 * 得到当前坐标索引
	 */
	protected final int getIndexAt(float eventX) {
		// Maps a touch x to a 1-based index. Example: plotLeft 0, plotWidth 481, 241 minutes and x
		// = 240 give 240 * 241 / 480 = 120. Left of the plot keeps the current cursor; at or past
		// the right edge gives dataCount; every result is capped at dataCount.
		int index = cursorIndex;
		if (eventX >= plotLeft && eventX <= plotLeft + plotWidth) {
			index = (int) ((eventX - plotLeft) * tradingMinutes / (plotWidth - 1));
			if (index == baseIndex) {
				index = 1;
			}
		}
		if (eventX >= plotLeft + plotWidth) {
			index = dataCount;
		}
		if (index > dataCount) {
			index = dataCount;
		}
		return index;
	}

	/**
	 * Returns to the just-pressed state without repainting; call repaint to clear the drawn
	 * cursor.
	 */
	public void cancelFocus() {
		isPressPoint = true;
		isMovePoint = false;
		cursorIndex = 0;
	}

	/**
	 * Last touch position; each move updates it, so the move distances add up step by step.
	 */
	float downX = 0;
	float downY = 0;
	private float moveDistanceX = 0;
	private float moveDistanceY = 0;
	private GestureDetector gestureDetector;
	/**
	 * Touch flow: down clears the cursor and schedules a CursorRefreshTask after 200 ms. The first
	 * move with no cursor cancels it and, if Tools.isRealMoveEvent reports a move, hands the
	 * gesture to the parent and ignores later moves; a smaller first move falls through, so later
	 * moves drag the cursor. Up within 100 ms of down clears the cursor.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				moveDistanceX = 0f;
				moveDistanceY = 0f;

				isPressPoint = true;
				isMovePoint = false;
				cursorIndex = 0;
				delayHandler.postDelayed(new CursorRefreshTask(this), 200);
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				delayHandler.removeCallbacksAndMessages(null);
				if (isClick(event)) {

					cursorIndex = 0;
				}

				break;

			case MotionEvent.ACTION_MOVE: {
				if (isMovePoint) {
					return false;
				}
				if (isPressPoint && cursorIndex == 0) {
					// 按下后第一次移动：真正的滑动交给父控件处理
					delayHandler.removeCallbacksAndMessages(null);
					isPressPoint = false;
					if (Tools.isRealMoveEvent(event, downX, downY, moveThreshold)){
						getParent().requestDisallowInterceptTouchEvent(false);
						isMovePoint = true;
						return false;
					}else {
						return true;
					}
				}
				moveDistanceX += Math.abs(event.getX() - downX);
				moveDistanceY += Math.abs(event.getY() - downY);
				downX = event.getX();
				downY = event.getY();

				cursorIndex = getIndexAt(event.getX());

				break;
			}
			default:
				return true;
		}
		repaint();
		return true;
	}

	/**
	 * A tap is any gesture shorter than 100 ms.
	 */
	public boolean isClick(MotionEvent event) {
		return event.getEventTime()- event.getDownTime() < 100;
	}

	/**
	 * Handler on the thread that builds the view; it runs the delayed cursor task.
	 */
	private Handler delayHandler = new Handler();
	private final float minDragDistance = 30f;
	private final int holdTime = 100;
	private boolean isPressPoint = false;
	private boolean isMovePoint = false;
	private final float focusOffset = Tools.dpToFloatPx(3);
	/**
	 * One dp, passed to Tools.isRealMoveEvent for the first move.
	 */
	private final float moveThreshold = Tools.dpToFloatPx(1);

	/**
	 * Field initializers run before the constructors, so initView can hand this to the
	 * GestureDetector.
	 */
	private GestureDetector.OnGestureListener gestureListener = new FenshiGestureListener(this);

	/**
	 * Horizontal trackball motion steps the cursor; motion with any vertical part goes to the
	 * default handling.
	 */
	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		boolean flag;
		float value = event.getX();
		if (0 == event.getY()) {
			if (value > 0)
				moveCursorForward();
			else if (value < 0)
				moveCursorBack();
			invalidate();
			flag = true;
		} else {
			flag = super.onTrackballEvent(event);
		}
		return flag;
	}

	/**
	 * Steps back with wrap-around: from 1 to dataCount, and from 0 to dataCount - 1 (with 240
	 * points, 0 becomes 239). No effect without data.
	 */
	private void moveCursorBack() {
		if (dataCount != 0) {
			--cursorIndex;
			if (cursorIndex <= 0) {
				cursorIndex += dataCount;
			}
		}
	}

	/**
	 * Steps forward, wrapping from dataCount to 1; from 0 it goes to 1.
	 */
	private void moveCursorForward() {
		if (dataCount != 0) {
			if (cursorIndex == dataCount) {
				cursorIndex = 1;
			} else {
				++cursorIndex;
			}
		}
	}
	//方向键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Left and right D-pad keys move the cursor and redraw; other keys go to the default
		// handling.
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			moveCursorBack();
			invalidate();
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			moveCursorForward();
			invalidate();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/**
	 * 刷新
	 */
	public void repaint() {
		postInvalidate();
	}

	/**
	 * Shrinks the base size in proportion once the longer text exceeds six characters: base 30 and
	 * "12345.67" give 30 * 6 / 8 = 22.
	 */
	private int getAdjustedTextSize(String text, String otherText) {
		int textsize = fontSize;
		float size = text.length();
		if (text.length() < otherText.length()) {
			size = otherText.length();
		}
		float ratio = size / 6;

		if (ratio > 1) {
			textsize = (int) ((fontSize * 6) / size);
		}
		return textsize;
	}

	/**
	 * Largest raw price in the list divided by the unit; a null or empty list gives 0.
	 */
	public float getMaxPrice(List<StockCompHistoryInt64Data> list,
	                         float priceUnit) {
		float maxPrice = 0;
		float tempMaxPrice = 0;
		if (null != list && list.size() > 0) {

			for (int i = 0; i < list.size(); i++) {
				float tempPrice = list.get(i).getNewPrice();

				if (i == 0) {
					tempMaxPrice = tempPrice;
				} else {
					if (tempPrice > tempMaxPrice) {
						tempMaxPrice = tempPrice;
					}
				}
			}
			maxPrice = tempMaxPrice / priceUnit;
		}
		return maxPrice;
	}

	/**
	 * Starts from the first raw price even if it is zero, then keeps the smallest non-zero one; an
	 * empty list gives 0, and the list must not be null.
	 */
	public float getMinPrice(List<StockCompHistoryInt64Data> list,
	                         float priceUnit) {
		float minPrice = 0;
		float tempMinPrice = 0;

		for (int i = 0; i < list.size(); i++) {
			float tempPrice = list.get(i).getNewPrice();
			if (i == 0) {
				tempMinPrice = tempPrice;
			} else {
				if (tempPrice < tempMinPrice && tempPrice != 0) {
					tempMinPrice = tempPrice;
				}
			}
		}
		minPrice = tempMinPrice / priceUnit;
		return minPrice;
	}

	/**
	 * While the cursor is shown the parent may not intercept touches, so drags move the cursor
	 * instead of scrolling the parent.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (isCursorShow()) {
			getParent().requestDisallowInterceptTouchEvent(true);
		} else {
			getParent().requestDisallowInterceptTouchEvent(false);
		}
		return super.dispatchTouchEvent(event);
	}

	public boolean isCursorShow() {
		return cursorIndex != 0;
	}

	/**
	 * Drops the history packet and the stock; onDraw then draws nothing until setStock runs again.
	 */
	public void clear() {
		historyTrendPacket = null;
		stock = null;
		invalidate();
	}

	/**
	 * Drops the four trend packets and the stock without redrawing; auction and overlay data stay.
	 */
	public void clearData() {
		trendPacket = null;
		leadTrendPacket = null;
		historyTrendPacket = null;
		multiTrendPacket = null;
		stock = null;
	}

	/**
	 * Drops every trend packet including the auction data and stops the blink, keeping the stock;
	 * dataCount is left as it was.
	 */
	public void clearPacket() {
		trendPacket = null;
		leadTrendPacket = null;
		historyTrendPacket = null;
		multiTrendPacket = null;

		virtualAuctionPacket = null;
		if (null != bringTimer) {
			bringTimer.cancel();
			bringTimer = null;
		}
		bringPaint = null;
	}

	/**
	 * Trade mode hides the auction strip, the scale labels unless onlyShowTopBottomValue was
	 * called, the entrust points and the cost line.
	 */
	public void setTrade(boolean isTradeMode) {
		this.tradeMode = isTradeMode;
	}

	/**
	 * Landscape widens the auction strip, adds side borders and narrows the drawn plot by 2
	 * pixels.
	 */
	public void setLand(boolean isLand) {
		this.landscape = isLand;
	}

	/**
	 * Receives message 987 for the cursor point and 990 for the latest point.
	 */
	Handler msgHandler;

	public void setMsgHandler(Handler msgHandler) {
		this.msgHandler = msgHandler;
	}

	public Handler getMsgHandler() {
		return msgHandler;
	}

	/**
	 * Only its previous close is read, for the change value in message 990.
	 */
	private QuoteKlinePacket klinePacket;

	public void setQuoteKlinePacket(QuoteKlinePacket packet) {
		klinePacket = packet;
	}

	/**
	 * Inclusive hit test against the plot rectangle saved by the last drawTrendChart.
	 */
	static boolean isNearFocusRange(FenshiView fenshiView, float eventX,
	                                float eventY) {
		return eventX >= fenshiView.plotLeft && eventX <= fenshiView.plotLeft + fenshiView.plotWidth
				&& eventY >= fenshiView.plotTop && eventY <= fenshiView.plotTop + fenshiView.plotHeight;
	}
}
