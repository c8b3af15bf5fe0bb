/*
 * Draws a candlestick chart in an Android View: a moving-average title row, a candle area with
 * three MA lines and price labels, then one bottom panel (volume bars or a chosen technical
 * indicator), and a date row. Data arrives through setData as a QuoteKlinePacket; the visible
 * window is startIndex plus klineCountPerScreen rows, each klineBarWidth + 1 pixels wide, and
 * focusIndex is a 1-based cursor slot in that window where 0 means no cursor. Touch, key and
 * trackball handlers scroll the window, change the bar width and move the cursor, then call
 * repaint; scrolling past the oldest row asks histroyListener for older rows, which setData
 * prepends. Most draw methods call quoteKlinePacket.setIndex, and the packet's no-argument getters
 * read the row chosen last, so each method selects its row before reading. Cursor details go out
 * as Bundle messages through msgHandler.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRangDayKLinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleXR;
import com.wellebex.armo.sdk.common.busi.quote.hk.QuoteSimpleXRHK;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.data.LineCharDataVO;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.hsinterface.KlineHistroyListener;
import com.wellebex.winner.application.hsactivity.quote.base.items.HistroyTrendDialog;
import com.wellebex.winner.application.hsactivity.quote.base.items.KLineSetDialog;
import com.bridelia.stockscontest.util.TimeFactoryUtil;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateComponent;
import com.wellebex.winner.application.hsactivity.quote.main.view.ShapeDrawer;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import android.graphics.RectF;
import android.os.Bundle;
import com.wellebex.winner.data.runtimeconfig.RuntimeConfig;
import com.wellebex.winner.tools.ColorUtils;
import android.util.Log;
import com.wellebex.armo.sdk.common.busi.quote.fields.XR.AnsXR;
import com.wellebex.armo.sdk.common.busi.quote.fields.XR.XRItem;
import com.wellebex.armo.sdk.common.busi.quote.hk.AnsXRHK;
import com.wellebex.armo.sdk.common.busi.quote.hk.XRItemHK;
import java.util.Calendar;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import java.math.BigDecimal;
import android.util.FloatMath;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.winner.network.MacsNetManager;

/**
 * The view also serves as a ColligateComponent, so outer code hands it the Stock through setStock,
 * quote rows through setData, ex-rights data through setXRData or setXRHKData, and capital fields
 * through setFiledData.
 */
public class KlineView extends View implements ColligateComponent {
	public static final String LOG_TAG = "KlineView";

	// 等比例系数50
	private final int offset = 50;
	private final int SPACE_TEXT_GRIDDING = 5;
	/**
	 * Starting value of currentDataSize and historyDataSizeOnceTime; in landscape setData
	 * overwrites currentDataSize with the row count of each incoming packet.
	 */
	public static final short REQUESTSIZE = 90;

	public static final short REQUESTSIZE_SAR = 10000;

	/**
	 * Bundle keys for the cursor message built in focusKlineData, which writes the same literal
	 * strings. NEW_PRICE has the same value as CLOSE_PRICE, so a reader looking up either key gets
	 * the one closePrice entry.
	 */
	public static final String TIME = "time";
	public static final String PREV_CLOSE_PRICE = "prevClosePrice";
	public static final String PREV_SETTLEMENT_PRICE = "prevSettlementPrice";
	public static final String OPEN_PRICE = "openPrice";
	public static final String CLOSE_PRICE = "closePrice";
	public static final String NEW_PRICE = "closePrice";
	public static final String MAX_PRICE = "maxPrice";
	public static final String MIN_PRICE = "minPrice";
	public static final String AMOUNT = "amount";
	public static final String MONEY = "money";
	public static final String HAND = "hand";
	public static final String RANGE = "range";

	/**
	 * Color keys paired with the value keys above; each carries the int color chosen by
	 * ColorUtils.getColor. NEW_PRICE_COLOR equals CLOSE_PRICE_COLOR in the same way.
	 */
	public static final String PREV_CLOSE_PRICE_COLOR = "prevClosePriceColor";
	public static final String OPEN_PRICE_COLOR = "openPriceColor";
	public static final String CLOSE_PRICE_COLOR = "closePriceColor";
	public static final String NEW_PRICE_COLOR = "closePriceColor";
	public static final String MAX_PRICE_COLOR = "maxPriceColor";
	public static final String MIN_PRICE_COLOR = "minPriceColor";
	public static final String AMOUNT_COLOR = "amountColor";
	public static final String MONEY_COLOR = "moneyColor";
	public static final String HAND_COLOR = "handColor";
	public static final String RANGE_COLOR = "rangeColor";

	// 除权类型
	public static final int XR_FORWARD = 0;
	/**
	 * These values line up with the switch cases in doXR: 0 forward, 1 backward, 2 fixed at the
	 * date argument, 3 cancel.
	 */
	public static final int XR_BACK = 1;
	public static final int XR_MARK = 2;
	public static final int XR_CANCEL = 3;

	// 指标类型
	public static final int eMACD = 0;
	/**
	 * Indicator ids equal the case labels in drawZhibiao, so the switch and these numbers must
	 * stay in step. convertZhiBiao maps names to most of them but has no name for eASI, eOBV or
	 * eCCI; those are reachable only by passing the integer to setZhiBiaoType or setZhiBiaoTypeX.
	 */
	public static final int eRSI = 1;
	public static final int eWR = 2;
	public static final int eKDJ = 3;
	public static final int ePSY = 4;
	public static final int eBIAS = 5;
	public static final int eBOLL = 6;
	public static final int eDMA = 7;
	public static final int eASI = 8;
	public static final int eVR = 9;
	public static final int eOBV = 10;
	public static final int eDMI = 11;
	public static final int eVOLHS = 12;
	public static final int eCCI = 13;
	public static final int eSAR = 14;

	// K线区和成交量区2分布情况关系
	private int klineAreaHeight;
	/**
	 * Pixel heights recomputed by onDraw on every frame from the view height; at most one of
	 * amountHeight and zhibiaoHeight is nonzero, depending on hasShowAmount.
	 */
	private int amountHeight;
	private int zhibiaoHeight;
	private int M5Height; // 顶部M5高量
	private int spaceKlineToAmount; // 成交量到k线图的间距
	private int spaceAmountToZhibiao; // 指标到成交量的间距
	private int cursorRedPointWidth;
	private int cursorRedPointHeight;

	/**
	 * Read only by doXR: when it holds rows, forward and backward restoration pass it and mPeriod
	 * to the main packet. The main quoteKlinePacket below stays null until the first non-null
	 * setData, and onDraw draws nothing while it is null.
	 */
	private QuoteRangDayKLinePacket quoteRangDayKLinePacket;
	// kline数据包
	private QuoteKlinePacket quoteKlinePacket;
	public QuoteKlinePacket quoteSARKlinePacket;

	// 股票信息
	private Stock mStock;
	/**
	 * Stored by setData and handed to KLineSetDialog and HistroyTrendDialog; requestFocusFenshi
	 * also passes it to MacsNetManager.sendRequest with the history-trend request. It is null
	 * until the first non-null setData.
	 */
	private Handler klineHandler;

	// 当前指标类型
	private int zhibiaoType;
	/**
	 * Ex-rights data for drawXRIfExist and doXR; when both this and quoteSimpleXRHK are set, both
	 * of those methods take this one and do not look at the other.
	 */
	private QuoteSimpleXR quoteSimpleXR;

	private QuoteSimpleXRHK quoteSimpleXRHK;

	// 焦点标记
	public int focusIndex;
	/**
	 * Called with the current row count when the user scrolls or steps past the oldest loaded row;
	 * the canRequest flag lets only one such call out until setData delivers the next packet.
	 */
	private KlineHistroyListener histroyListener;
	/**
	 * Position and size of the cursor point bitmap, refreshed by drawKlineBar each time the cursor
	 * is drawn and read by isPointInCursorMiddle during a long press.
	 */
	private float cursorRedPointX;
	private int cursorRedPointY;
	private Bitmap redPointBitmap;
	private LinearLayout mFunctionButtons;
	// 区域变化上下两个按钮
	ImageButton zoomInBtn;
	ImageButton zoomOutBtn;
	private static final int GESTURE_STATUS_EXTEND = 0;
	private static final int GESTURE_STATUS_SHRINK = 1;

	/**
	 * Created lazily by showSetDialog and kept, so its window size is set only on the first show.
	 */
	private KLineSetDialog kLineSetDialog;
	protected boolean hasCursor;

	/**
	 * Told whether the cursor is still shown each time releaseFocus runs.
	 */
	private CursorShowListener cursorShowListener;
	/**
	 * mHsTop 顶部菜单顶部坐标；<br/>
	 * mHsLeft 顶部菜单距左侧坐标；<br/>
	 * mHsHeight 顶部菜单高度；<br/>
	 * mHsWidth 顶部菜单宽度<br/>
	 */
	int mHsLeft, mHsTop, mHsHeight, mHsWidth;

	// k柱的基本宽度，默认5像素
	int klineBarWidth = 5;

	/**
	 * Rebuilt from scratch by initSARData on every SAR panel draw, with one entry per packet row
	 * in order, so it is indexed by absolute row and not by screen slot.
	 */
	private List<SARDataVO> sarDataVOList;

	/**
	 * First visible row. The value -1 means the window is not placed yet: the next drawKlineBar
	 * sets it so the window ends at the newest row. setData for fresh data, the zoom keys in
	 * dealKey and zoomInOut all set it back to -1.
	 */
	int startIndex = -1;
	/**
	 * X of the cursor's vertical line, written by drawKlineBar and read later in the same frame by
	 * drawDate to center the cursor date, and by isPointInCursorMiddle for hit tests.
	 */
	private float focusLineCoordinate = 0;

	private static final int BUTTON_SMALL = 0;
	private static final int BUTTON_LARGE = 1;

	/**
	 * Patterns indexed by the decimal count found in setStock; a count of 4 or more falls outside
	 * the array, and setStock then leaves decimalFormat as it was.
	 */
	private static final String[] DECIMAL_POINT = new String[] { "0", "0.0", "0.00", "0.000" };
	public DecimalFormat decimalFormat;
	public DecimalFormat decimalFormatZs;

	// KLine上方最新数据
	private int mTextSize = 14;

	// 字符串宽度
	private static final int CHAR_WIDTH = 7;

	/**
	 * Context kept from the constructor; init reads dimensions through it and both dialogs are
	 * built with it.
	 */
	private Context mContext = null;

	/**
	 * Created once by showFocusFenshiDialog; requestFocusFenshi and setHistroyTrendData call it
	 * directly, so they rely on that method having run first.
	 */
	private HistroyTrendDialog histroyTrendDialog;

	/**
	 * Row count of the latest packet, written by setData only in landscape.
	 */
	private int currentDataSize = REQUESTSIZE;
	private int historyDataSizeOnceTime = REQUESTSIZE;
	/**
	 * Set true by each non-null setData and false just before histroyListener is called, so a
	 * history request goes out once per received packet even while the user keeps dragging at the
	 * oldest row.
	 */
	private boolean canRequest = false;

	/**
	 * When true, onDraw returns before drawing anything; set through setDrawLock.
	 */
	private boolean mLock = false;

	// 绘图的区域
	private float klinex, klineWidth, charWidth;
	/**
	 * Top of the candle area; together with klinex and klineWidth it forms the hit-test box for
	 * isPointInKlineView and findCursorIndex. All three are written by drawKlineBar after the
	 * gutter shift.
	 */
	private int kliney;
	/**
	 * Top-left corner of the indicator panel as stored by onDraw, read by isPointInZhibiaoView.
	 */
	private float zhibiaox, zhibiaoy;

	int drawSize;

	// 各个指标区域的数量
	private final int zhiBiaoCnt = 15;

	/**
	 * Message codes; focusKlineData sends the literal 9997 and releaseFocus the literal 9998,
	 * which equal KLINE_MSG_FOCUS and KLINE_MSG_CLEAR.
	 */
	public static final int KLINE_MSG = 9999;
	public static final int KLINE_MSG_CLEAR = 9998;
	public static final int KLINE_MSG_FOCUS = 9997;
	public static final int KLINE_MSG_HISTROY_TREND = 9996;
	public static final int KLINE_MSG_XR = 9995;
	public static final int KLINE_MSG_SET_DISMISS = 9994;

	/**
	 * Receives the cursor detail Bundle and the clear message; when it is null neither message is
	 * sent.
	 */
	private Handler msgHandler;

	/**
	 * Price scale of the candle area for the current frame, set by drawKlineBar and reused by
	 * drawMaxMinNum to place the minimum label. drawBoll and drawSAR declare locals with the same
	 * names, so they leave these fields alone.
	 */
	float tempTopValue = 0, tempBottomValue = 0;
	/**
	 * Text size for the landscape max/min labels, loaded from a dimension in init.
	 */
	int maxMinTextSize = 10;

	/**
	 * Filled by setFiledData from getCapitalizationB when the code kind is 2, otherwise from
	 * getCapitalizationPassA, each multiplied by 10000.
	 */
	private float capitalization;

	/**
	 * True except in landscape, since setLand sets it to !isLand. When false, every area is
	 * shifted right by mLeftNumWidth and the scale labels are drawn right-aligned into that left
	 * gutter instead of inside the chart.
	 */
	public boolean isDrawIn = true;

	/**
	 * One Paint shared by all draw methods in a frame; each method sets the color, style,
	 * alignment and text size it needs, so any setting a method does not set itself is whatever
	 * the previous method left.
	 */
	Paint paint = new Paint();

	/**
	 * Chooses the bottom panel: true shows volume bars from drawAmountBar, false shows the
	 * indicator chosen by zhibiaoType. setZhiBiaoTypeX sets it to false.
	 */
	private boolean hasShowAmount = true;

	/**
	 * Landscape layout flag set by the caller through setLand; it controls labels, frame sides and
	 * the left gutter. isRealLand is read from the device configuration instead and gates only the
	 * shape drawer.
	 */
	private boolean isLand = false;

	/**
	 * Width of the left label gutter, computed by initLeftNumWidth from setStock; it is nonzero
	 * only if isLand was already true when setStock ran, because setLand does not recompute it.
	 */
	private int mLeftNumWidth = 0;

	/**
	 * Handler used by repaint; it is created with the view, so the invalidations it posts run on
	 * the constructing thread's looper.
	 */
	private Handler mHandler = new Handler();

	/**
	 * Optional overlay drawer; it receives touches and draws over the candle area only when
	 * mPaintType is SHAPE and isRealLand is true.
	 */
	private ShapeDrawer mShapeDrawer;
	private PaintType mPaintType = PaintType.NORMAL;

	// 切换指标时保存配置并刷新
	public Handler macdHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.obj carries an indicator name such as "RSI"; it is converted to an id, saved
			// under key_kline_type in the runtime config, and applied with setZhiBiaoTypeX, which
			// also switches the bottom panel from volume to that indicator. KLineSetDialog
			// receives this handler through setHandlerX, and a null obj would throw at toString.
			String zhibiaoName = msg.obj.toString();
			int zhibiao = convertZhiBiao(zhibiaoName);
			WinnerApplication.getInstance().getRuntimeConfig().setConfig("key_kline_type", String.valueOf(zhibiao));
			setZhiBiaoTypeX(zhibiao);
			super.handleMessage(msg);
		}
	};

	// 临时缓存的上次拉回来的最小数据
	public int preStartIndex = -1;

	int count = 0;

	/**
	 * NORMAL lets this view handle touches for scrolling, zooming and the cursor; SHAPE, when a
	 * drawer is set and isRealLand is true, hands touches to ShapeDrawer and draws its shapes over
	 * the candles.
	 */
	public enum PaintType {
		NORMAL, SHAPE
	};

	public void setPaintType(PaintType type) {
		mPaintType = type;
	}

	public PaintType getPaintType() {
		return mPaintType;
	}

	public void setShapeDrawer(ShapeDrawer drawer) {
		mShapeDrawer = drawer;
	}

	/**
	 * Does nothing when no drawer has been set.
	 */
	public void clearShapePaint() {

		if (mShapeDrawer != null) {
			mShapeDrawer.clearCanvas();
		}

	}

	/**
	 * Implemented by the host to learn from releaseFocus whether the cursor is visible.
	 */
	public interface CursorShowListener {
		void onCusorShow(boolean isShow);
	}

	/**
	 * Both constructors end in init, which reads dimensions and pushes indicator parameters to
	 * QuoteKlinePacket.
	 */
	public KlineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public KlineView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public static final Typeface TEXT_FONT = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
	public static final Typeface REGULAR_TEXT_FONT = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);

	/**
	 * Line height used for layout and text baselines; init first measures it and then replaces it
	 * with the kline_text_size_s dimension.
	 */
	private int fontHeight;

	/**
	 * Maps a name from the settings dialog to an indicator id; empty, null or unknown names fall
	 * back to eMACD. For example "VOL" gives eVOLHS (12) and "SAR" gives eSAR (14).
	 */
	private int convertZhiBiao(String zhibiao) {
		int ret = eMACD;
		if (TextUtils.isEmpty(zhibiao)) {
			ret = eMACD;
		} else if (zhibiao.equals("MACD")) {
			ret = eMACD;
		} else if (zhibiao.equals("RSI")) {
			ret = eRSI;
		} else if (zhibiao.equals("WR")) {
			ret = eWR;
		} else if (zhibiao.equals("KDJ")) {
			ret = eKDJ;
		} else if (zhibiao.equals("PSY")) {
			ret = ePSY;
		} else if (zhibiao.equals("BIAS")) {
			ret = eBIAS;
		} else if (zhibiao.equals("BOLL")) {
			ret = eBOLL;
		} else if (zhibiao.equals("DMA")) {
			ret = eDMA;
		} else if (zhibiao.equals("VR")) {
			ret = eVR;
		} else if (zhibiao.equals("DMI")) {
			ret = eDMI;
		} else if (zhibiao.equals("VOL")) {
			ret = eVOLHS;
		} else if (zhibiao.equals("SAR")) {
			ret = eSAR;
		}
		return ret;
	}

	/**
	 * Reads text size, spacing and bar width dimensions, then calls loadConfig so the static
	 * indicator parameters on QuoteKlinePacket match the saved settings before any data arrives.
	 */
	private void init() {

		mTextSize = getResources().getDimensionPixelSize(R.dimen.kline_text_size);
		Paint paint = new Paint();
		paint.setTextSize(mTextSize);
		paint.setTypeface(REGULAR_TEXT_FONT);

		paint.measureText("test");

		// The bounds of "test" give a first fontHeight and charWidth starts at 7, but both are
		// replaced a few lines below.
		Rect bounds = new Rect();
		paint.getTextBounds("test", 0, 4, bounds);
		fontHeight = bounds.height();
		charWidth = 7;
		// Clears the background drawable, so what onDraw paints is all that shows.
		setBackgroundDrawable(null);

		fontHeight = mContext.getResources().getDimensionPixelSize(R.dimen.kline_text_size_s);
		// Width of the digit "0" at mTextSize; the indicator headers place each value at charWidth
		// times a running character count.
		charWidth = paint.measureText("0");
		M5Height = mContext.getResources().getDimensionPixelSize(R.dimen.kline_M5height);
		spaceKlineToAmount = mContext.getResources().getDimensionPixelSize(R.dimen.kline_spacetoamount_height);
		spaceAmountToZhibiao = mContext.getResources().getDimensionPixelSize(R.dimen.kline_spacetozhibiao_height);
		// Starting bar width; pinch, D-pad and trackball zoom then change it in steps of 2 within
		// limits derived from the view width.
		klineBarWidth = mContext.getResources().getDimensionPixelSize(R.dimen.kline_bar_width);
		maxMinTextSize = mContext.getResources().getDimensionPixelSize(R.dimen.font_super_smallest);

		// quoteKlinePacket is still null here, so loadConfig only sets the static parameters and
		// skips initData.
		loadConfig();
	}

	public void setHistroyListener(KlineHistroyListener histroyListener) {
		this.histroyListener = histroyListener;

	}

	/**
	 * Turns a packet date into text: the low eight digits are kept, a seven-digit remainder gets a
	 * leading zero to make eight, and a nonzero part above 10^8 is added to 1990 and put in front.
	 * With no high part the digits are returned as they are.
	 */
	private String formartDate(long date) {
		long d = date % 100000000;
		String t = String.valueOf(d);
		if (t.length() == 7) {
			t = "0" + t;
		}

		int yearSub = (int) (date / 100000000);
		if (yearSub != 0) {
			// yearSub + 1990 is evaluated as int addition before t is appended, so the prefix is
			// their sum, not the two numbers written side by side.
			t = yearSub + 1990 + t;
		}

		return t;
	}

	/**
	 * With isHistroy false the packet replaces the data and startIndex becomes -1 so the next
	 * frame shows the newest rows. With isHistroy true the older rows are put before the existing
	 * packet, which must already exist. A null packet changes nothing, including the handler and
	 * canRequest.
	 */
	public void setData(QuoteKlinePacket klinePacket, Handler handler, boolean isHistroy) {
		if (klinePacket != null) {
			if (isHistroy) {
				preStartIndex = startIndex;
				int temp = klinePacket.getDataSize();
				quoteKlinePacket.addDataBefore(klinePacket);
				// The cursor/window stays on the same bars: if startIndex was 0 and 90 older rows
				// are prepended, the old row 0 becomes row 90, so startIndex = 90 keeps the same
				// bars in view.
				startIndex = temp;
				if (isLand) {
					this.currentDataSize = klinePacket.getDataSize();
				}
			} else {
				if (isLand) {
					this.currentDataSize = klinePacket.getDataSize();
				}

				// preStartIndex需要暂存，不设置成-1
				preStartIndex = startIndex;
				startIndex = -1;
				this.quoteKlinePacket = klinePacket;
			}

			this.klineHandler = handler;
			// Re-arms history requests; see canRequest.
			canRequest = true;
		}

	}

	@Override
	public void setStock(Stock stock) {
		// Sets the number formats and price unit for the stock and sizes the left gutter; when
		// getCodeInfo() is null every earlier format and the gutter width are kept.
		mStock = stock;
		if (stock.getCodeInfo() != null) {
			int nDecimal = QuoteSimpleInitPacket.getDecimalPointSize(stock.getCodeInfo());
			if (nDecimal < DECIMAL_POINT.length)
				decimalFormat = new DecimalFormat(DECIMAL_POINT[nDecimal]);

			// Code kind 0 uses a whole-number format for decimalFormatZs; other kinds share
			// decimalFormat.
			if (stock.getCodeInfo().getKind() == 0) {
				decimalFormatZs = new DecimalFormat(DECIMAL_POINT[0]);
			} else {
				decimalFormatZs = decimalFormat;
			}

			SimpleSecuType secuType = QuoteSimpleInitPacket.getInstance().getSecuType(mStock.getCodeType());

			// priceUnit keeps its previous value, 1000 by default, when no security type is found.
			if (secuType != null)
				priceUnit = secuType.priceUnit;

			// The gutter width is fixed here from isLand, so setLand must be called before
			// setStock for landscape to get a gutter.
			initLeftNumWidth();

		}

	}

	private float width;

	private boolean isRealLand = false;

	/**
	 * Period code read by getClosePrice and doXR; 16 is the starting value.
	 */
	private short mPeriod = 16;

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// isRealLand comes from the current configuration on every size change; only landscape
		// sizes are forwarded to the shape drawer.
		if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			isRealLand = true;
			System.out.println("is land real");
		} else {
			isRealLand = false;
			System.out.println("not real land");
		}

		if (mShapeDrawer != null && isRealLand) {
			mShapeDrawer.onLandScapeSizeChanged(w, h);
		}
	};

	/**
	 * Set from the security type in setStock.
	 */
	protected float priceUnit = (float) 1000.0;

	/**
	 * Two-decimal pattern used by drawDate for a trade's profitRate.
	 */
	DecimalFormat df = new DecimalFormat("#.00");

	/**
	 * Buy and sell markers for drawCandle, decoded once when the view is built; field initializers
	 * run after the View constructor, so getResources already works here.
	 */
	Bitmap bmpBuy = BitmapFactory.decodeResource(getResources(), R.drawable.ic_buy_gegu_linek);

	Bitmap bmpSell = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sell_gegu_linek);

	/**
	 * Trades kept for the current frame: drawCandle refills it and drawDate, which runs later in
	 * onDraw, looks up the cursor date in it to show a profit rate.
	 */
	List<LineCharDataVO.TradeListBean> timeTradeList = new ArrayList<LineCharDataVO.TradeListBean>();

	// 长按触发间隔（毫秒）
	private final int longClickTimes = 300;
	/**
	 * Runs mLongClickRunnable 300 ms after a finger goes down, unless onTouchEvent removes it
	 * first.
	 */
	private Handler touchHandler = new Handler();
	private final float touchOffset = 30.0F;
	/**
	 * Where the current press started; used as the long-press target and for the 30-pixel movement
	 * test.
	 */
	float touchX = 0;
	float touchY = 0;
	/**
	 * Last x seen while dragging without a cursor; each move past it shifts the window by one row
	 * and updates it.
	 */
	float scrollTouchX = 0;
	float scrollTouchY = 0;

	// 长按：显示、移动或取消光标
	private Runnable mLongClickRunnable = new Runnable() {
		@Override
		public void run() {
			// Runs after a 300 ms hold. With two fingers down it only clears focusIndex; with a
			// cursor shown it hides it through releaseFocus and redraws; with no cursor and the
			// press inside the candle area it places the cursor on the bar under the finger. A
			// press outside the candle area does nothing.
			if (doublePoint) {
				focusIndex = 0;
			} else if (focusIndex != 0) {
				focusIndex = 0;
				releaseFocus();
				repaint();
			} else {
				float x = touchX;
				float y = touchY;
				if (isPointInKlineView(x, y)) {
					if (!isCursorShow()) {
						focusIndex = findCursorIndex(x);
						repaint();
					} else if (isPointInCursorMiddle(x, y)) {
						repaint();
					} else {
						int currentFocusIndex = findCursorIndex(x);
						focusIndex = currentFocusIndex;
						repaint();
					}
				}
			}
		}
	};

	/**
	 * Finger distance at the previous two-pointer move; the difference to the new distance picks
	 * the zoom direction.
	 */
	private float oldDist = 0;
	/**
	 * True while exactly two pointers are down; findCursorIndex then returns 0 and the long press
	 * places no cursor.
	 */
	private boolean doublePoint = false;
	private boolean isAddSmallLarge = false;

	@Override
	protected void onDraw(Canvas canvas) {
		// Draws top to bottom: MA title row, candle area, landscape max/min marks, volume or
		// indicator panel, dates, cursor message and shape overlay. Returns early when locked or
		// when no stock or packet has been set.
		super.onDraw(canvas);

		if (mLock)
			return;
		if (null == mStock || null == quoteKlinePacket) {
			return;
		}

		int left = 0;
		int top = 0;
		int right = this.getWidth();
		// Full width kept in the width field for the zoom limits and isPointInZhibiaoView.
		this.width = right;

		// The gap between volume and indicator is forced to 0 on every frame, overriding the
		// dimension read in init, so the spaceAmountToZhibiao offsets in the indicator methods add
		// nothing.
		spaceAmountToZhibiao = 0;

		paint.setTextSize(mTextSize);
		paint.setTypeface(REGULAR_TEXT_FONT);
		paint.setAntiAlias(true);

		// 顶部状态栏
		drawKlineTitle(left, top + (M5Height - fontHeight) / 2, right, fontHeight, canvas, paint);

		// K线占主要区域,这里要去掉成交量区
		zhibiaoHeight = (this.getHeight() - M5Height - spaceKlineToAmount - spaceAmountToZhibiao) / 4;
		// The bottom panel gets a quarter of the height left after the title row and gaps, the
		// candle area the rest. Example: height 800, M5Height 40, spaceKlineToAmount 20 gives (800
		// - 40 - 20) / 4 = 185; with volume shown amountHeight is 185, zhibiaoHeight 0 and
		// klineAreaHeight 800 - 40 - 20 - 185 = 555.
		amountHeight = zhibiaoHeight;
		if (hasShowAmount) {
			zhibiaoHeight = 0;
		} else {
			amountHeight = 0;
		}

		// drawKlineBar, called next, must run before the volume, indicator and date drawing,
		// because it fixes klineCountPerScreen, places startIndex when it is -1, and stores the
		// geometry, price scale, cursor x and trade list those steps read.
		klineAreaHeight = this.getHeight() - M5Height - spaceKlineToAmount - spaceAmountToZhibiao - zhibiaoHeight - amountHeight;

		// 画k线区域
		drawKlineBar(left, top + M5Height, right, klineAreaHeight, canvas, paint);

		// Max/min marks only in landscape, where drawKlineBar reserves no label rows, so the full
		// klineAreaHeight matches the candle scale these marks use.
		if (isLand) {
			// 画最大最小值
			drawMaxMinNum(left, top + M5Height, canvas);
		}

		// 画成交量或指标
		if (hasShowAmount) {
			// The volume panel starts below the candle area and the gap.
			drawAmountBar(left, top + M5Height + klineAreaHeight + spaceKlineToAmount, right, amountHeight, canvas, paint);
		} else {
			zhibiaox = left;
			// The indicator panel receives zhibiaoHeight plus the gap as its height; its corner is
			// stored for hit tests.
			zhibiaoy = top + M5Height + klineAreaHeight + spaceKlineToAmount + amountHeight + spaceAmountToZhibiao;
			drawZhibiao(left, top + M5Height + klineAreaHeight + spaceKlineToAmount + amountHeight, right, zhibiaoHeight + spaceAmountToZhibiao, canvas,
					paint);
		}
		// 画时间
		drawDate(left, top + M5Height + klineAreaHeight + 3, right, fontHeight, canvas, paint);
		// While a cursor is shown, every frame sends the focused bar's details to msgHandler.
		if (focusIndex != 0 && quoteKlinePacket.getDataSize() > 0) {
			focusKlineData();
		}

		// Shapes are drawn last, clipped to the candle area and past the left gutter when isDrawIn
		// is false; save and restore keep the clip from affecting later drawing.
		if (mPaintType == PaintType.SHAPE && mShapeDrawer != null && isRealLand) {

			float x0 = left;
			float y0 = top + M5Height;

			float clipwidth = (float) right;
			float clipheight = (float) klineAreaHeight;

			if (!isDrawIn) {
				x0 += mLeftNumWidth;
				clipwidth -= mLeftNumWidth;
			}

			canvas.save();
			canvas.clipRect(x0, y0, x0 + clipwidth, y0 + clipheight);
			mShapeDrawer.onShapeDraw(canvas);
			canvas.restore();
		}

	}

	public void setPeriod(short period) {
		mPeriod = period;
	}

	/**
	 * Close used for change percentages and the previous-close reference in focusKlineData. For
	 * futures codes, when mPeriod is 16, 128 or 144, it reads getNationalDebtsRatio instead of the
	 * close.
	 */
	private float getClosePrice(int index) {

		float closePrice;
		if (Tool.isFutures(mStock.getCodeInfo())
				&& (mPeriod == 16 || mPeriod == 128 || mPeriod == 144)) {
			closePrice = quoteKlinePacket.getNationalDebtsRatio(index);
		} else {
			closePrice = quoteKlinePacket.getClosePrice(index);
		}

		return closePrice;
	}
	/**
	 * Bars that fit across the candle area, computed by drawKlineBar as width / (klineBarWidth +
	 * 1), since each bar takes its width plus one pixel of gap.
	 */
	private int klineCountPerScreen;

	/**
	 * Percent change of a row against the previous row's close from getClosePrice; out-of-range
	 * indexes and a non-positive previous close give 0. Example: close 10.5 after 10.0 gives (10.5
	 * * 10000 / 10.0 - 10000) / 100 = 5.0. Row 0 compares with getOpenPrice() of whichever row
	 * setIndex chose last, and focusKlineData sets that to the focused row first.
	 */
	public double getUpDownPercent(int index) {
		double percent = 0.0;
		if (index < 0 || index >= quoteKlinePacket.getDataSize()) {
			return percent;
		}
		if (index > 0) {
			if (getClosePrice(index - 1) <= 0) {
				percent = 0.0;
			} else {
				percent = (quoteKlinePacket.getClosePrice(index) * 10000.0
						/ getClosePrice(index - 1) - 10000.0) / 100.0;
			}
		} else if (index == 0) {
			percent = (quoteKlinePacket.getClosePrice(index) * 10000.0
					/ quoteKlinePacket.getOpenPrice() - 10000.0) / 100.0;
		}
		return  percent;
	}

	/**
	 * K线手势聚焦状态，向主界面发送数据
	 */
	private void focusKlineData() {
		// Builds a Bundle of the focused bar's fields under the KlineView keys, each price paired
		// with a color from ColorUtils.getColor against the previous row's close, and sends it as
		// a 9997 message. Nothing is built when msgHandler is null.
		if (msgHandler != null) {
			// focusIndex is 1-based, so startIndex 100 and focusIndex 5 select row 104; setIndex
			// makes the no-argument getters below read that row.
			quoteKlinePacket.setIndex(startIndex + focusIndex - 1);
			// Row before the focused one, clamped at 0; for the example above row 103, and for row
			// 0 the reference is row 0 itself.
			int yesIndex = startIndex + focusIndex - 1 <= 0 ? 0 : startIndex
					+ focusIndex - 1 - 1;
			float yesterdayClosePrice = getClosePrice(yesIndex);
			Message msg = new Message();
			msg.what = 9997;
			Bundle bundle = new Bundle();
			String tempTime = formartDate(quoteKlinePacket.getDate());
			bundle.putString("time", tempTime);
			float openPrice = quoteKlinePacket.getOpenPrice();

			// A zero open falls back to the previous close, and zero high or low fall back to that
			// open, matching how drawCandle draws such rows.
			if (Tool.isFloatZero(openPrice)) {
				openPrice = quoteKlinePacket.getPreClosePrice();
			}

			bundle.putString("openPrice", QuoteSimpleInitPacket
					.getDecimalFormat(mStock.getCodeInfo()).format(openPrice));
			bundle.putInt(
					"openPriceColor",
					ColorUtils.getColor(
							openPrice,
							yesterdayClosePrice));

			float maxPrice = quoteKlinePacket.getMaxPrice();
			float minPrice = quoteKlinePacket.getMinPrice();

			if (Tool.isFloatZero(minPrice)) {
				minPrice = openPrice;
			}
			if (Tool.isFloatZero(maxPrice)) {
				maxPrice = openPrice;
			}
			bundle.putString("maxPrice", QuoteSimpleInitPacket
					.getDecimalFormat(mStock.getCodeInfo()).format(maxPrice));
			bundle.putInt(
					"maxPriceColor",
					ColorUtils.getColor(
							maxPrice,
							yesterdayClosePrice));
			// Only a positive change gets a "+"; negative values carry their own minus sign from
			// the format.
			String sign = "";
			if (getUpDownPercent(startIndex + focusIndex - 1) > 0) {
				sign = "+";
			}
			// For the first row the range color compares row 0's close with its open, since there
			// is no earlier close.
			if (startIndex + focusIndex - 1 <= 0) {
				bundle.putString(
						"range",
						sign + QuoteSimpleInitPacket.DECIMALFORMAT_2
								.format(getUpDownPercent(startIndex + focusIndex
										- 1)) + "%");
				bundle.putInt("rangeColor", ColorUtils.getColor(
						quoteKlinePacket.getClosePrice(0), openPrice));
			} else {
				bundle.putString(
						"range",
						sign + QuoteSimpleInitPacket.DECIMALFORMAT_2
								.format(getUpDownPercent(startIndex + focusIndex
										- 1)) + "%");
				bundle.putInt(
						"rangeColor",
						ColorUtils.getColor(
								quoteKlinePacket.getClosePrice(startIndex + focusIndex
										- 1), yesterdayClosePrice));
			}
			// For codes whose market field equals 16384 the turnover value is shown as "--".
			if (16384 == mStock.getCodeInfo().getMarket()) {
				bundle.putString("money", "--");
				bundle.putInt("moneyColor", -859136);
			} else {
				// Turnover and volume strings are shortened with a unit by
				// Tool.numberToStringWithUnit at two decimals.
				String moneyStr = Tool.numberToStringWithUnit(
						quoteKlinePacket.getTotalDealAmountOfMoneyStr(), 2);
				bundle.putString("money", moneyStr);
				bundle.putInt("moneyColor", -859136);
			}
			bundle.putString("minPrice", QuoteSimpleInitPacket
					.getDecimalFormat(mStock.getCodeInfo()).format(minPrice));
			bundle.putInt(
					"minPriceColor",
					ColorUtils.getColor(
							minPrice,
							yesterdayClosePrice));
			bundle.putString(
					"amount",
					Tool.numberToStringWithUnit(
							quoteKlinePacket.getTotalDealAmountStr(), 2));
			bundle.putInt("amountColor", -859136);

			bundle.putString("closePrice", QuoteSimpleInitPacket
					.getDecimalFormat(mStock.getCodeInfo()).format(
							quoteKlinePacket.getClosePrice()));
			bundle.putInt(
					"closePriceColor",
					ColorUtils.getColor(
							quoteKlinePacket.getClosePrice(),
							yesterdayClosePrice));
			bundle.putString("prevClosePrice",
					quoteKlinePacket.getPreClosePriceStr());
			bundle.putInt("prevClosePriceColor",
					-12237499);

			msg.setData(bundle);
			if (msgHandler != null) {
				msgHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * 画上方的均线标题：“MA5 MA10 MA30”
	 */
	private void drawKlineTitle(int x, int y, int width, int height,
			Canvas canvas, Paint paint) {
		// Draws the three moving-average labels at the cursor row, or at the last row when there
		// is no cursor. Periods come from kline_set_ma1..3, so each label reads "MA" plus the
		// configured period.
		float ma5 = 0;
		float ma10 = 0;
		float ma30 = 0;
		paint.setColor(ColorUtils.MA_COLOR[0]);
		paint.setAntiAlias(true);
		paint.setTextSize(mTextSize);
		paint.setTextAlign(Paint.Align.LEFT);
		if (!isDrawIn) {
			x += mLeftNumWidth;
			width -= mLeftNumWidth;
		}
		if (quoteKlinePacket != null && quoteKlinePacket.getDataSize() > 0) {
			// With no cursor getFocusIndex does not depend on startIndex, so the title is right
			// even before drawKlineBar places the window in the same frame.
			int tempFocusIndex = getFocusIndex();
			if (tempFocusIndex >= 0) {
				quoteKlinePacket.setIndex(tempFocusIndex);
			}
			RuntimeConfig config = WinnerApplication.getInstance()
					.getRuntimeConfig();
			ma5 = quoteKlinePacket
					.getMA(config.getConfigInt("kline_set_ma1"));
			ma10 = quoteKlinePacket
					.getMA(config.getConfigInt("kline_set_ma2"));
			ma30 = quoteKlinePacket
					.getMA(config.getConfigInt("kline_set_ma3"));

		}
		// y becomes the text baseline at the bottom of the title row.
		y += height;
		DecimalFormat tempDf = QuoteSimpleInitPacket.getDecimalFormat(mStock
				.getCodeInfo());
		int ma1Set = WinnerApplication.getInstance().getRuntimeConfig()
				.getConfigInt("kline_set_ma1");
		int ma2Set = WinnerApplication.getInstance().getRuntimeConfig()
				.getConfigInt("kline_set_ma2");
		int ma3Set = WinnerApplication.getInstance().getRuntimeConfig()
				.getConfigInt("kline_set_ma3");
		paint.setColor(ColorUtils.MA_COLOR[0]);
		canvas.drawText(
				"MA" + ma1Set + "  " + tempDf.format(ma5),
				x, y, paint);
		float textwidth1 = paint.measureText("MA" + ma1Set + "  "
				+ tempDf.format(ma5));
		// Each label starts 12 px after the measured width of the one before it.
		textwidth1 += 12;
		paint.setColor(ColorUtils.MA_COLOR[1]);
		canvas.drawText(
				"MA" + ma2Set + "  " + tempDf.format(ma10),
				x + textwidth1, y, paint);
		float textwidth2 = paint.measureText("MA" + ma2Set + "  "
				+ tempDf.format(ma10));
		textwidth2 += 12;
		paint.setColor(ColorUtils.MA_COLOR[2]);
		canvas.drawText(
				"MA" + ma3Set + "  " + tempDf.format(ma30),
				x + textwidth1 + textwidth2, y, paint);
	}

	/**
	 * Decodes the point bitmap on first use and keeps it for later frames.
	 */
	private Bitmap getRedpointBitmap() {
		if (redPointBitmap == null) {
			redPointBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.graypoint);
		}
		return redPointBitmap;
	}

	/**
	 * 画K线区域：边框、K线实体、均线、价格刻度与焦点
	 */
	private void drawKlineBar(int x, int y, int width, int height,
			Canvas canvas, Paint paint) {

		// Draws the frame, candles, MA lines, price labels and cursor, and stores the geometry and
		// scale that other methods read later in the frame. In landscape the area starts after the
		// left gutter.
		if (!isDrawIn) {
			x += mLeftNumWidth;
			width -= mLeftNumWidth;
		}
		// Stored after the gutter shift, so hit tests and findCursorIndex measure from the gutter
		// edge.
		klinex = x;
		klineWidth = width;
		kliney = y;
		// Caps bar width at width / 15 in integer pixels. The width shrinks by only 2 per call, so
		// an oversized width reaches the cap over several frames; width 600 allows 40, and 44
		// becomes 42, then 40.
		if (klineBarWidth > width / 15) {
			klineBarWidth = klineBarWidth - 2;
		}
		// Example: width 600 and bar width 5 give 600 / 6 = 100 bars per screen.
		klineCountPerScreen = width / (klineBarWidth + 1);
		// 画框
		paint.setColor(ColorUtils.BORDER_COLOR);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		paint.setAntiAlias(false);
		canvas.drawLine(x, y, x + width - 1, y, paint);
		canvas.drawLine(x, y + height, x + width - 1, y + height, paint);// bottom
		// Side borders only in landscape; portrait draws only the top, bottom and middle lines.
		if (isLand) {
			canvas.drawLine(x, y, x, y + height, paint);
			canvas.drawLine(x + width - 1, y, x + width - 1, y + height, paint);
		}
		// 画中间横线
		canvas.drawLine(x, height / 2 + y, x + width, height / 2 + y, paint);
		if (quoteKlinePacket != null && quoteKlinePacket.getDataSize() > 0) {
			// Places the window so it ends at the newest row: 250 rows and 100 per screen give
			// startIndex 150; with 80 rows it starts at 0.
			if (-1 == startIndex) {
				if(quoteKlinePacket.getDataSize()- klineCountPerScreen>0){
					startIndex = quoteKlinePacket.getDataSize() - klineCountPerScreen;
				}else{
					startIndex = 0;
				}
			}
			int tempEndIndex = getEndIndex();
			tempTopValue = 0;
			tempBottomValue = 0;
			// Scale from the highest and lowest prices in the window, widened so the MA lines fit
			// too. MA bottoms of 0 or below are ignored, so MA values that are zero do not pull
			// the scale down.
			tempTopValue = (float) quoteKlinePacket.getTopPriceDuringPointedDays(
					startIndex, tempEndIndex);
			tempBottomValue = (float) quoteKlinePacket.getBottomPriceDuringPointedDays(
					startIndex, tempEndIndex);
			// 均线值可能超出价格的上下界
			RuntimeConfig config = WinnerApplication.getInstance()
					.getRuntimeConfig();
			float tempTopMA5 = quoteKlinePacket.getMATopValue(config
					.getConfigInt("kline_set_ma1"), startIndex,
					tempEndIndex);
			float tempTopMA10 = quoteKlinePacket.getMATopValue(config
					.getConfigInt("kline_set_ma2"), startIndex,
					tempEndIndex);
			float tempTopMA30 = quoteKlinePacket.getMATopValue(config
					.getConfigInt("kline_set_ma3"), startIndex,
					tempEndIndex);
			tempTopValue = tempTopMA5 > tempTopValue ? tempTopMA5
					: tempTopValue;
			tempTopValue = tempTopMA10 > tempTopValue ? tempTopMA10
					: tempTopValue;
			tempTopValue = tempTopMA30 > tempTopValue ? tempTopMA30
					: tempTopValue;
			float tempBottomMA5 = quoteKlinePacket.getMABottomValue(config
					.getConfigInt("kline_set_ma1"), startIndex,
					tempEndIndex);
			float tempBottomMA10 = quoteKlinePacket.getMABottomValue(config
					.getConfigInt("kline_set_ma2"), startIndex,
					tempEndIndex);
			float tempBottomMA30 = quoteKlinePacket.getMABottomValue(config
					.getConfigInt("kline_set_ma3"), startIndex,
					tempEndIndex);
			tempBottomValue = tempBottomMA5 < tempBottomValue
					&& tempBottomMA5 > 0 ? tempBottomMA5 : tempBottomValue;
			tempBottomValue = tempBottomMA10 < tempBottomValue
					&& tempBottomMA10 > 0 ? tempBottomMA10 : tempBottomValue;
			tempBottomValue = tempBottomMA30 < tempBottomValue
					&& tempBottomMA30 > 0 ? tempBottomMA30 : tempBottomValue;

			// 防止画图出现除0情况
			if (tempTopValue == tempBottomValue) {
				// Equal bounds would make every y formula divide by zero, so the bottom is lowered
				// by 0.01.
				tempBottomValue -= 0.01;
			}
			// 非横屏时上下各留出一行文字的空间
			if (!isLand) {
				// Portrait reserves one text row above and below the candles for the top and
				// bottom price labels; with fontHeight 20, y moves down 23 and height shrinks by
				// 46.
				y += fontHeight + 3;
				height -= (fontHeight + 3) * 2;
			}
			// 画k线
			drawCandle(x, y, width, height, canvas, paint, tempTopValue,
					tempBottomValue);
			// 画ma折线
			paint.setStrokeWidth(1.5f);
			// MA lines are anti-aliased and 1.5 px wide, unlike the frame lines.
			paint.setAntiAlias(true);
			float lma5 = 0;
			float lma10 = 0;
			float lma30 = 0;
			// 均线参数只读取一次
			int[] params = { config
					.getConfigInt("kline_set_ma1"), config
					.getConfigInt("kline_set_ma2"), config
					.getConfigInt("kline_set_ma3") };

			// A bar's center is x + (klineBarWidth + 1) * slot + (klineBarWidth + 1) / 2; with
			// width 5 and slot 2 that is x + 15. Each segment runs from the previous bar's center,
			// one slot to the left, to this one.
			for (int i = startIndex; i < (klineCountPerScreen + startIndex)
					&& i < quoteKlinePacket.getDataSize(); i++) {
				quoteKlinePacket.setIndex(i);
				float klineBarMiddlex = x
						+ ((klineBarWidth + 1) * (i - startIndex)
								+ (klineBarWidth + 1) / 2);
				// setIndex just above makes getMA read row i.
				float ma5 = quoteKlinePacket.getMA(params[0]);
				float ma10 = quoteKlinePacket.getMA(params[1]);
				float ma30 = quoteKlinePacket.getMA(params[2]);
				// The first visible row only seeds the previous values; segments start at the
				// second bar.
				if (i == startIndex) {
					lma5 = ma5;
					lma10 = ma10;
					lma30 = ma30;
				} else {
					// A zero at either end skips the segment, so an MA with no value leaves a gap
					// instead of a line to the zero level.
					if (0 != lma5 && 0 != ma5) {
						paint.setColor(ColorUtils.MA_COLOR[0]);
						canvas.drawLine(klineBarMiddlex - klineBarWidth - 1,
								(int) (y + height * (tempTopValue - lma5)
										/ (tempTopValue - tempBottomValue)),
								klineBarMiddlex,
								(int) (y + height * (tempTopValue - ma5)
										/ (tempTopValue - tempBottomValue)),
								paint);
					}
					if (0 != lma10 && 0 != ma10) {
						paint.setColor(ColorUtils.MA_COLOR[1]);
						canvas.drawLine(klineBarMiddlex - klineBarWidth - 1,
								(int) (y + height * (tempTopValue - lma10)
										/ (tempTopValue - tempBottomValue)),
								klineBarMiddlex,
								(int) (y + height * (tempTopValue - ma10)
										/ (tempTopValue - tempBottomValue)),
								paint);
					}
					if (0 != lma30 && 0 != ma30) {
						paint.setColor(ColorUtils.MA_COLOR[2]);
						canvas.drawLine(klineBarMiddlex - klineBarWidth - 1,
								(int) (y + height * (tempTopValue - lma30)
										/ (tempTopValue - tempBottomValue)),
								klineBarMiddlex,
								(int) (y + height * (tempTopValue - ma30)
										/ (tempTopValue - tempBottomValue)),
								paint);
					}
					lma5 = ma5;
					lma10 = ma10;
					lma30 = ma30;
				}
			}
			// 还原y与height
			if (!isLand) {
				// Restores the full area so the labels and cursor below use the unreduced bounds.
				y -= fontHeight + 3;
				height += (fontHeight + 3) * 2;
			}
			paint.setStrokeWidth(0);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(-12237499);
			paint.setTextAlign(Paint.Align.RIGHT);
			paint.setAntiAlias(true);
			// Price labels use the stock's decimal format from QuoteSimpleInitPacket.
			String topStr = QuoteSimpleInitPacket.getDecimalFormat(
					mStock.getCodeInfo()).format(tempTopValue);
			String bottomStr = QuoteSimpleInitPacket.getDecimalFormat(
					mStock.getCodeInfo()).format(tempBottomValue / 1.0f);

			paint.setColor(-12237499);
			int tmpX = 0;

			// Landscape right-aligns the labels 5 px left of the area, in the gutter, shrunk to
			// fit by correctmTextSize; portrait right-aligns them against the right edge inside
			// the reserved rows.
			if (isLand) {
				tmpX = x - 5;
				paint.setTextSize(correctmTextSize(topStr, bottomStr));
			} else {
				tmpX = x + width;
			}
			// 绘制上中下界
			canvas.drawText(topStr, tmpX, y + fontHeight, paint);

			// Midpoint label only in landscape, halfway between the two bounds.
			if (isLand) {
				String centerStr = QuoteSimpleInitPacket.getDecimalFormat(
						mStock.getCodeInfo()).format(
						(tempTopValue - tempBottomValue) / 2 + tempBottomValue);
				canvas.drawText(centerStr, tmpX,
						y + height / 2 + fontHeight / 2, paint);
			}
			canvas.drawText(bottomStr, tmpX, y + height, paint);

			paint.setTextSize(mTextSize);
			// 画焦点
			if (focusIndex > 0) {
				// Cursor: a vertical line through the focused bar's center and a horizontal line
				// at its close, with the point bitmap where they cross.
				paint.setColor(-12237499);
				int fiy = x
						+ ((klineBarWidth + 1) * (focusIndex - 1) + (klineBarWidth + 1) / 2);
				// Saved for drawDate and isPointInCursorMiddle.
				focusLineCoordinate = fiy;
				paint.setStrokeWidth(1);
				canvas.drawLine(fiy, y + 1, fiy, y + height - 2, paint);
				// startIndex + focusIndex - 1 turns the 1-based cursor slot into the absolute row.
				float closePrice = quoteKlinePacket
						.getClosePrice(startIndex + focusIndex - 1);
				canvas.drawLine(
						x + 1,
						(int) (y + height * (tempTopValue - closePrice)
								/ (tempTopValue - tempBottomValue)),
						x + width - 2,
						(int) (y + height * (tempTopValue - closePrice)
								/ (tempTopValue - tempBottomValue)), paint);
				int bmpY = (int) (y + height * (tempTopValue - closePrice)
						/ (tempTopValue - tempBottomValue));
				redPointBitmap = getRedpointBitmap();
				cursorRedPointX = focusLineCoordinate - focusLineCoordinate
						- redPointBitmap.getWidth() / 2;
				cursorRedPointY = bmpY - redPointBitmap.getHeight() / 2;
				// The bitmap's size is recorded for isPointInCursorMiddle.
				cursorRedPointWidth = redPointBitmap.getWidth();
				cursorRedPointHeight = redPointBitmap.getHeight();
				canvas.drawBitmap(redPointBitmap, focusLineCoordinate
						- redPointBitmap.getWidth() / 2, bmpY
						- redPointBitmap.getHeight() / 2, paint);
				String val = "";

				// This clamp affects only the price label below; the bitmap has already been
				// drawn.
				if (bmpY < y) {
					bmpY = y;
				}
				val = QuoteSimpleInitPacket.getDecimalFormat(
						mStock.getCodeInfo()).format(closePrice);

				// Text size saved and restored so later drawing keeps mTextSize.
				float textSize = paint.getTextSize();
				paint.setTextSize(correctmTextSize(val, ""));
				int dataWidth = (int) (paint.measureText(val) + 2);
				Paint.FontMetrics fm = paint.getFontMetrics();
				int textHeight = (int) Math.ceil(fm.descent - fm.top) + 2;
				new RectF(x - 11 - dataWidth, bmpY - 1 - (textHeight / 2),
						x + 1, bmpY - 1 + (textHeight / 2));
				paint.setColor(-12237499);
				// The price label is right-aligned 6 px left of the area, in the left gutter.
				canvas.drawText(val, x - 6, bmpY - 1
						+ fontHeight / 2, paint);
				paint.setTextSize(textSize);
			}
		}
	}

	/**
	 * 画最大值与最小值的标记
	 */
	private void drawMaxMinNum(int x, int y, Canvas canvas) {
		// Finds the visible bars holding the highest and lowest prices and labels each with its
		// value and an arrow toward the bar.
		int indexMax = 0;
		int indexMin = 0;
		if (!isDrawIn) {
			x += mLeftNumWidth;
		}
		// Float.MIN_VALUE is the smallest positive float, so the first positive price replaces it.
		float topValue = Float.MIN_VALUE;
		float bottomValue = Float.MAX_VALUE;
		for (int i = startIndex; i < klineCountPerScreen + startIndex
				&& i < quoteKlinePacket.getDataSize(); i++) {
			quoteKlinePacket.setIndex(i);
			// The high side checks close, high and open of each bar; the low side checks close,
			// low, high and open but only positive values, so zero fields never become the
			// minimum.
			if (topValue < quoteKlinePacket.getClosePrice()) {
				topValue = quoteKlinePacket.getClosePrice();
				indexMax = i;
			}
			if (topValue < quoteKlinePacket.getMaxPrice()) {
				topValue = quoteKlinePacket.getMaxPrice();
				indexMax = i;
			}
			if (topValue < quoteKlinePacket.getOpenPrice()) {
				topValue = quoteKlinePacket.getOpenPrice();
				indexMax = i;
			}
			if (bottomValue > quoteKlinePacket.getClosePrice()
					&& quoteKlinePacket.getClosePrice() > 0) {
				bottomValue = quoteKlinePacket.getClosePrice();
				indexMin = i;
			}
			if (bottomValue > quoteKlinePacket.getMinPrice()
					&& quoteKlinePacket.getMinPrice() > 0) {
				bottomValue = quoteKlinePacket.getMinPrice();
				indexMin = i;
			}
			if (bottomValue > quoteKlinePacket.getMaxPrice()
					&& quoteKlinePacket.getMaxPrice() > 0) {
				bottomValue = quoteKlinePacket.getMaxPrice();
				indexMin = i;
			}
			if (bottomValue > quoteKlinePacket.getOpenPrice()
					&& quoteKlinePacket.getOpenPrice() > 0) {
				bottomValue = quoteKlinePacket.getOpenPrice();
				indexMin = i;
			}
		}
		// A separate Paint keeps the small label size and alignment out of the shared paint.
		Paint paint = new Paint();
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setColor(-12237499);
		paint.setAntiAlias(true);
		paint.setTextSize(maxMinTextSize);
		String maxString = createString(indexMax, topValue);
		String minString = createString(indexMin, bottomValue);
		Rect bounds = new Rect();
		// labelHeight moves the maximum label down one text height so it sits inside the area.
		paint.getTextBounds("test", 0, 4, bounds);
		// This is the label height measured at maxMinTextSize.
		int labelHeight = bounds.height();
		drawMaxMinLabel(x, y + labelHeight, maxString, indexMax, canvas, paint);
		// The minimum label's y uses the candle scale: top + klineAreaHeight * (topValue - value)
		// / (topValue - bottomValue).
		drawMaxMinLabel(x, (int) (y + klineAreaHeight
				* (tempTopValue - bottomValue)
				/ (tempTopValue - tempBottomValue)), minString, indexMin,
				canvas, paint);
	}// 数值是否向内部画
	 
	/**
	 * 画最大值/最小值标注
	 */
	private void drawMaxMinLabel(int x, int y, String val, int index,
			Canvas canvas, Paint paint) {
		// 标注坐标
		int valMax = x + (index - startIndex) * (klineBarWidth + 1);
		// valMax, on the line above, is the left edge of the bar's slot. Right of center the text
		// ends there with "-->" pointing at the bar; left of center it starts one slot to the
		// right with "<--". Example: width 5 at slot 70 puts valMax at x + 420, and a 60 px label
		// then starts at x + 360.
		int valMin = 0;

		if (isPassHalf(index)) {
			float len = paint.measureText(val);
			valMin = (int) (valMax - len);
		} else {
			valMin = valMax + (klineBarWidth + 1);
		}
		canvas.drawText(val, valMin, y, paint);
		Log.i("drawText", "drawMaxMinLabel-----" + val);
	}

	/**
	 * 判断当前k线周期是不是已经超过中线 因最大和最小值出现的位置不同相差甚远，在同一个位置时应该有不同的处理
	 * 
	 * @param i
	 *            当前K线周期
	 * @return 当显示的k线周期大于一半时返回true
	 */
	private boolean isPassHalf(int i) {
		// True when the bar's offset passes half the width minus the gutter; with width 600, no
		// gutter and bar width 5, slot 70 sits at 420, past 300.
		float width = this.getWidth() - mLeftNumWidth;// 不算左侧数值区域
		return (i - startIndex) * (klineBarWidth + 1) > width / 2;
	}

	/**
	 * 生成标注字符串
	 * 
	 * @param i
	 *            最大值或最小值所在的当前周期位置
	 * @param vaule
	 *            最大值或最小值
	 * @return 标注字符串
	 */
	private String createString(int i, float vaule) {
		// 在左半张用<--右半张用-->
		String arrowLeft = "<--";
		// The arrow goes on the side facing the bar, matching where drawMaxMinLabel places the
		// text.
		String arrowRigth = "-->";
		String result;

		DecimalFormat df = QuoteSimpleInitPacket.getDecimalFormat(mStock
				.getCodeInfo());
		if (isPassHalf(i)) {
			result = df.format(vaule) + arrowRigth;
		} else {
			result = arrowLeft + df.format(vaule);
		}

		return result;
	}

	/**
	 * 画成交量
	 * 
	 * @param x
	 *            成交量指标的X
	 * @param y
	 *            成交量指标的Y
	 * @param width
	 *            成交量指标的宽度
	 * @param height
	 *            成交量指标的高度
	 * @param paint
	 *            画笔
	 * @param canvas
	 *            画布
	 */
	private void drawAmountBar(int x, int y, int width, int height,
			Canvas canvas, Paint paint) {
		// Draws the frame, bars scaled to the window's volume range, and the cursor line; returns
		// after the frame when there are no rows.
		if (!isDrawIn) {
			x = x + mLeftNumWidth;
			width = width - mLeftNumWidth;
		}

		// 画边框
		paint.setColor(ColorUtils.BORDER_COLOR);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);// 设置画笔宽度
		paint.setAntiAlias(false);

		// 矩形上走线
		canvas.drawLine(x, y, x + width - 1, y, paint);
		// 矩形下走线
		canvas.drawLine(x, y + height - 1, x + width - 1, y + height - 1, paint);

		// 画成交量柱
		if (quoteKlinePacket.getDataSize() == 0)
			return;// 没有成交量数据

		float maxAmount;
		float minAmount;

		int tempEndIndex = getEndIndex();
		// Scale from the window's highest and lowest volume, or from turnover when Tool.isHKIndex
		// is true for the code type; drawAmount applies the same switch to each bar.
		maxAmount = quoteKlinePacket.getTopDealAmountDuringPointedDays(
				startIndex, tempEndIndex);
		minAmount = quoteKlinePacket.getBottomDealAmountDuringPointedDays(
				startIndex, tempEndIndex);

		// 港股
		if (Tool.isHKIndex(mStock.getCodeType())) {
			maxAmount = getTopDealMoneyDuringPointedDays(startIndex,
					tempEndIndex);
			minAmount = getBottomDealMoneyDuringPointedDays(startIndex,
					tempEndIndex);
		}
		// height - 1 keeps the bars above the bottom frame line.
		drawAmount(x, y, width, height - 1, canvas, paint, maxAmount,
				minAmount, true);

		/*
		 * 画当前周期索引线
		 */
		if (focusIndex == 0) {// 为0说明没有当前焦点周期

		} else {
			/** 画当前周期索引线 **/
			paint.setColor(-12237499);
			// Same center formula as the candles, so this line is under the cursor.
			int fiy = (focusIndex - 1) * (klineBarWidth + 1) + x
					+ (klineBarWidth + 1) / 2;
			canvas.drawLine(fiy, y + 1, fiy, y + height - 2, paint);
		}

	}

	/**
	 * 画除权除息
	 */
	private void drawXRIfExist(int index, int x, int y, Canvas canvas,
			Paint paint) {
		// Draws a "q" at (x, y) when an ex-rights item falls after the previous row's date and on
		// or before this row's date; for row 0 only an exact date match counts. Returns at the
		// first match.
		if (quoteSimpleXR == null && quoteSimpleXRHK == null)
			return;

		if (quoteKlinePacket == null)
			return;

		/** 设置颜色 **/
		paint.setColor(ColorUtils.UPDOWN_COLOR[0]);

		long index1;
		long index2;

		/** index1 是前一个周期，index2是当前周期 **/
		if (index > 0) {
			// -1 marks row 0, which has no previous date.
			index1 = quoteKlinePacket.getDate(index - 1);
		} else {
			index1 = -1;
		}

		index2 = quoteKlinePacket.getDate(index);

		// A股
		if (quoteSimpleXR != null) {
			// This branch ends with a return whether or not an item matched, so quoteSimpleXRHK is
			// never read while quoteSimpleXR is set.
			AnsXR ansXR = quoteSimpleXR.getAnsXRData(mStock.getCodeInfo());
			if (ansXR != null) {
				List<XRItem> items = ansXR.xrItemList;
				// One Calendar instance is reused for all items.
				Calendar c = Calendar.getInstance();
				for (XRItem item : items) {
					// item.time is in seconds; times 1000 gives the milliseconds Calendar expects,
					// read in the device's default time zone.
					c.setTimeInMillis(((long) item.time) * 1000);
					// YEAR * 10000 + MONTH * 100 + DAY, with MONTH shifted by one because Calendar
					// months start at 0, gives an eight-digit yyyyMMdd number to compare with the
					// row dates.
					int myTime = c.get(Calendar.YEAR) * 10000
							+ (c.get(Calendar.MONTH) + 1) * 100
							+ c.get(Calendar.DAY_OF_MONTH);

					if (index1 == -1) {
						if (index2 == myTime) {
							canvas.drawText("q", x, y, paint);
							return;
						}
					} else if (myTime > index1 && myTime <= index2) {
						canvas.drawText("q", x, y, paint);
						return;
					}
				}
			}
			return;
		}

		// 港股
		AnsXRHK ansXRHK = quoteSimpleXRHK.getAnsXRData(mStock
				.getCodeInfo());
		// 有XR数据
		if (ansXRHK != null) {
			List<XRItemHK> items = ansXRHK.xrItemList;
			for (XRItemHK item : items) {
				// exDate is compared with the row dates as stored, with no conversion.
				int hkTime = item.exDate;
				if (index1 == -1) {
					if (index2 == hkTime) {
						canvas.drawText("q", x, y, paint);
						return;
					}
				} else if (hkTime > index1 && hkTime <= index2) {
					canvas.drawText("q", x, y, paint);
					return;
				}
			}
		}
	}

	/**
	 * 为了简化程序，在这里规定屏幕的索引指的是集合当中从0开始的连续整数
	 * 
	 * @return 最后在屏幕上的对应的K线索引(0,1,2,3,4等等)
	 */
	private int getFocusIndex() {
		// 取得十字线的当前焦点K线, 0位最后一个周期
		int iFocusIndex;
		// Absolute row of the cursor, or the last row when there is no cursor, so headers show the
		// newest values. Example: startIndex 150 and focusIndex 10 give row 159.
		if (focusIndex == 0) {
			iFocusIndex = quoteKlinePacket.getDataSize() - 1;
		} else {
			iFocusIndex = focusIndex + startIndex - 1;
		}

		return iFocusIndex;
	}

	/**
	 * 根据 startIndex k线的每屏总个数计算结束点,并且在没有更多数据时结束点不越界
	 * 
	 * @return endIndex
	 */
	private int getEndIndex() {
		int iEndIndex;

		// End row passed to the packet's range queries: startIndex + klineCountPerScreen, one past
		// the last drawn slot, clamped to the last row. Example: 150 + 100 = 250 with 250 rows
		// becomes 249.
		iEndIndex = startIndex + klineCountPerScreen;
		if (iEndIndex > (quoteKlinePacket.getDataSize() - 1)) {
			iEndIndex = quoteKlinePacket.getDataSize() - 1;
		}

		return iEndIndex;
	}

	/**
	 * 画MACD指标
	 * 
	 * @param x
	 *            macd指标的X
	 * @param y
	 *            macd指标的Y
	 * @param width
	 *            macd指标的宽度
	 * @param height
	 *            macd指标的高度
	 * @param paint
	 *            画笔
	 * @param canvas
	 *            画布
	 */
	private void drawMacd(int x, int y, int width, int height, Canvas canvas,
			Paint paint) {
		// Draws the MACD header, range labels, zero axis, histogram bars and DIFF and DEA lines
		// over the visible window.
		paint.setStrokeWidth(0);
		int klineBarMiddlex;

		int tempEndIndex = getEndIndex();
		int tempFocusIndex = getFocusIndex();

		// Header values come from the cursor row, or the last row without a cursor.
		quoteKlinePacket.setIndex(tempFocusIndex);

		paint.setColor(-12237499);
		paint.setTextAlign(Paint.Align.LEFT);
		// With the gap at 0 the header baseline sits fontHeight * 1.5 below the panel top.
		int tempy = y + spaceAmountToZhibiao + fontHeight;
		RuntimeConfig config = WinnerApplication.getInstance()
				.getRuntimeConfig();
		/** 打印MACD画面显示参数 **/
		String content = "MACD (" + config.getConfigInt("kline_index_macd1")
				+ "," + config.getConfigInt("kline_index_macd2") + ","
				+ config.getConfigInt("kline_index_macd3") + ")";
		canvas.drawText(content, x, fontHeight / 2 + tempy, paint);
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);

		/** 打印当前焦点的DIFF **/
		int length = content.length();
		content = "DIFF "
				+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(quoteKlinePacket
						.getMacdData().getDIFF(tempFocusIndex));
		// Each value is placed at charWidth times the characters already written plus one space.
		length++;
		canvas.drawText(content, (x + charWidth * length), fontHeight
				/ 2 + tempy, paint);

		paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);

		length += content.length();
		/** 打印当前焦点的DEA **/
		String deaContent = "DEA "
				+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(quoteKlinePacket
						.getMacdData().getDea(tempFocusIndex));
		length++;
		canvas.drawText(deaContent, (x + charWidth * length), fontHeight
				/ 2 + tempy, paint);

		// 位置按DIFF文字长度推算
		length += content.length();
		/** 打印当前焦点的MACD **/
		String macdContent = "MACD "
				+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(quoteKlinePacket
						.getMacdData().getMACD(tempFocusIndex));
		length++;
		canvas.drawText(macdContent, (x + charWidth * length), fontHeight
				/ 2 + tempy, paint);

		// 开始Y轴最大值最小值显示,本过程不绘制表格线
		float maxMacdValue = quoteKlinePacket.getMacdData().getMACDTopValue(
				startIndex, tempEndIndex);
		// Range labels sit inside the panel at its left edge when isDrawIn, otherwise
		// right-aligned 2 px into the gutter.
		paint.setColor(ColorUtils.AMOUNT_COLOR);
		if (isDrawIn) {
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(
					maxMacdValue), x, y + spaceAmountToZhibiao + fontHeight,
					paint);
			Log.i("drawText",
					"isDrawIn-----"
							+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(
									maxMacdValue));
		} else {
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(
					maxMacdValue), x - 2, y + spaceAmountToZhibiao + fontHeight,
					paint);
			Log.i("drawText",
					"isDrawIn---false-----"
							+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(
									maxMacdValue));
		}

		// 下方最小数值
		float minMacdValue = quoteKlinePacket.getMacdData().getMACDBottomValue(
				startIndex, tempEndIndex);

		if (isDrawIn) {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(
					minMacdValue), x, y + height, paint);
		} else {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(
					minMacdValue), x - 2, y + height, paint);
		}

		float lastDIFF = 0;
		float lastDea = 0;

		// 开始画线
		float valueRange = 0f;
		int yPos;

		paint.setAntiAlias(false);

		// 计算数轴尺寸
		valueRange = maxMacdValue - minMacdValue;

		// 画零轴线
		if (valueRange >= -0.00001 && valueRange <= 0.00001)// 当是一条直线的时候
		{
			// A range of about zero draws the axis at mid-height instead of dividing by it.
			canvas.drawLine(x, y + (height + fontHeight) / 2, x + width, y
					+ (height + fontHeight) / 2, paint);
		} else {
			// 伪0轴,即数值的上限
			yPos = (int) (y + fontHeight + (height - fontHeight)
					* maxMacdValue / valueRange);

			if (yPos < y + spaceAmountToZhibiao) {// 应该防止越界
				yPos = y + spaceAmountToZhibiao;
			}

			// 真0轴
			yPos = (int) (y + height * (maxMacdValue - 0) / valueRange);

			// The zero axis sits where 0 falls between max at the top and min at the bottom: max
			// 0.5, min -0.3 and height 160 give y + 160 * 0.5 / 0.8 = y + 100.
			canvas.drawLine(x, yPos, x + width, yPos, paint);
		}

		// With the gap forced to 0 these equal y and height.
		int startY = y + spaceAmountToZhibiao;
		int getHeight = height - spaceAmountToZhibiao;

		/** 画数据点 **/
		for (int i = startIndex; i < (klineCountPerScreen + startIndex); i++) {
			if (i >= quoteKlinePacket.getDataSize())
				break;

			klineBarMiddlex = (klineBarWidth + 1) * (i - startIndex) + x
					+ (klineBarWidth + 1) / 2;

			quoteKlinePacket.setIndex(i);

			// Per-row values are read by absolute index i.
			float macd = quoteKlinePacket.getMacdData().getMACD(i);
			float diff = quoteKlinePacket.getMacdData().getDIFF(i);
			float dea = quoteKlinePacket.getMacdData().getDea(i);

			// Each histogram bar runs from the zero line to the MACD value and is colored by its
			// sign.
			float middle_start_y = startY + getHeight
					* (maxMacdValue - macd) / valueRange;
			float middle_stop_y = startY + getHeight
					* (maxMacdValue - 0) / valueRange;

			// 颜色
			if (macd > 0) {
				paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
			} else {
				paint.setColor(ColorUtils.UPDOWN_COLOR[1]);
			}

			canvas.drawLine(klineBarMiddlex, middle_start_y, klineBarMiddlex,
					middle_stop_y, paint);

			// The first visible row only seeds the DIFF and DEA line starts.
			if (i == startIndex) {
				lastDIFF = diff;
				lastDea = dea;
				continue;
			}

			// DIFF and DEA segments are drawn only when the range is nonzero.
			if (0 != valueRange) {
				paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
				canvas.drawLine(klineBarMiddlex - klineBarWidth - 1, startY
						+ getHeight * (maxMacdValue - lastDIFF) / valueRange,
						klineBarMiddlex, startY + getHeight
								* (maxMacdValue - diff) / valueRange, paint);
			}

			if (0 != valueRange) {
				paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
				canvas.drawLine(klineBarMiddlex - klineBarWidth - 1, startY
						+ getHeight * (maxMacdValue - lastDea) / valueRange,
						klineBarMiddlex, startY + getHeight
								* (maxMacdValue - dea) / valueRange, paint);
			}
			lastDIFF = diff;
			lastDea = dea;
		}
	}

	/**
	 * 画RSI指标
	 * 
	 * @param x
	 *            rsi指标的X
	 * @param y
	 *            rsi指标的Y
	 * @param width
	 *            rsi指标的宽度
	 * @param height
	 *            rsi指标的高度
	 * @param paint
	 *            画笔
	 * @param canvas
	 *            画布
	 */
	private void drawRsi(int x, int y, int width, int height, Canvas canvas,
			Paint paint) {
		// Draws three RSI lines for the configured periods, scaled between the largest top and the
		// smallest bottom of the three over the window.
		int tempEndIndex = getEndIndex();
		int tempFocusIndex = getFocusIndex();

		quoteKlinePacket.setIndex(tempFocusIndex);

		paint.setColor(-12237499);
		paint.setTextAlign(Paint.Align.LEFT);

		RuntimeConfig config = WinnerApplication.getInstance()
				.getRuntimeConfig();

		int[] rsiParam = new int[3];
		rsiParam[0] = config.getConfigInt("kline_index_rsi1");
		rsiParam[1] = config.getConfigInt("kline_index_rsi2");
		rsiParam[2] = config.getConfigInt("kline_index_rsi3");

		/** 打印RSI画面显示参数 **/
		int tempy = y + spaceAmountToZhibiao + fontHeight;
		String content = "RSI(" + rsiParam[0] + "," + rsiParam[1] + ","
				+ rsiParam[2] + ")";
		canvas.drawText(content, x, fontHeight / 2 + tempy, paint);
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);

		/** 打印当前焦点的RSI**/
		int length = content.length();
		content = "RSI1 "
				+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(quoteKlinePacket
						.getRsiData().getRSI(rsiParam[0], tempFocusIndex));
		canvas.drawText(content, (x + charWidth * length), fontHeight
				/ 2 + tempy, paint);

		paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
		length += content.length();
		content = "RSI2 "
				+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(quoteKlinePacket
						.getRsiData().getRSI(rsiParam[1], tempFocusIndex));
		canvas.drawText(content, (x + charWidth * length), fontHeight
				/ 2 + tempy, paint);

		paint.setColor(ColorUtils.ZHIBIAO_COLOR[2]);
		length += content.length();
		content = "RSI3 "
				+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(quoteKlinePacket
						.getRsiData().getRSI(rsiParam[2], tempFocusIndex));
		canvas.drawText(content, (x + charWidth * length), fontHeight
				/ 2 + tempy, paint);

		/** 获取上限,下线，和锁定屏范围内的统计数据 **/
		float maxRsiValue = 0; // 最大值
		// The top starts at 0, so the top label never goes below 0; the bottom starts at
		// Float.MAX_VALUE so any bottom value replaces it.
		float minRsiValue = Float.MAX_VALUE; // 最小值

		float tempValue = quoteKlinePacket.getRsiData().getRSITopValue(
				rsiParam[0], startIndex, tempEndIndex);
		if (tempValue > maxRsiValue) {
			maxRsiValue = tempValue;
		}
		tempValue = quoteKlinePacket.getRsiData().getRSITopValue(rsiParam[1],
				startIndex, tempEndIndex);
		if (tempValue > maxRsiValue) {
			maxRsiValue = tempValue;
		}
		tempValue = quoteKlinePacket.getRsiData().getRSITopValue(rsiParam[2],
				startIndex, tempEndIndex);
		if (tempValue > maxRsiValue) {
			maxRsiValue = tempValue;
		}
		tempValue = quoteKlinePacket.getRsiData().getRSIBottomValue(
				rsiParam[0], startIndex, tempEndIndex);
		if (tempValue < minRsiValue) {
			minRsiValue = tempValue;
		}
		tempValue = quoteKlinePacket.getRsiData().getRSIBottomValue(
				rsiParam[1], startIndex, tempEndIndex);
		if (tempValue < minRsiValue) {
			minRsiValue = tempValue;
		}
		tempValue = quoteKlinePacket.getRsiData().getRSIBottomValue(
				rsiParam[2], startIndex, tempEndIndex);
		if (tempValue < minRsiValue) {
			minRsiValue = tempValue;
		}

		paint.setColor(ColorUtils.AMOUNT_COLOR);
		if (isDrawIn) {
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(
					maxRsiValue), x, y + spaceAmountToZhibiao + fontHeight,
					paint);
		} else {
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(
					maxRsiValue), x - 2, y + spaceAmountToZhibiao + fontHeight,
					paint);
		}

		if (isDrawIn) {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(
					minRsiValue), x, y + height, paint);
		} else {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(
					minRsiValue), x - 2, y + height, paint);
		}

		int startY = y + spaceAmountToZhibiao;
		int getHeight = height - spaceAmountToZhibiao;

		float lastRsi1 = 0, lastRsi2 = 0, lastRsi3 = 0;

		float valueRange = maxRsiValue - minRsiValue;
		for (int i = startIndex; i < (klineCountPerScreen + startIndex); i++) {
			if (i >= quoteKlinePacket.getDataSize())
				break;

			quoteKlinePacket.setIndex(i);
			int klineBarMiddlex = (klineBarWidth + 1) * (i - startIndex) + x
					+ (klineBarWidth + 1) / 2;

			// 取得当前周期的RSI指标值
			float rsi1 = quoteKlinePacket.getRsiData()
					.getRSI(rsiParam[0], i);
			float rsi2 = quoteKlinePacket.getRsiData()
					.getRSI(rsiParam[1], i);
			float rsi3 = quoteKlinePacket.getRsiData()
					.getRSI(rsiParam[2], i);

			if (i == startIndex) {
				lastRsi1 = rsi1;
				lastRsi2 = rsi2;
				lastRsi3 = rsi3;
				continue;
			}

			// A zero at either end skips the segment, as for the MA lines.
			if (0 != lastRsi1 && 0 != rsi1) {
				paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
				canvas.drawLine(klineBarMiddlex - klineBarWidth - 1,
						(int) (startY + getHeight
								* (maxRsiValue - lastRsi1) / valueRange),
						klineBarMiddlex, (int) (startY + getHeight
								* (maxRsiValue - rsi1) / valueRange), paint);
			}

			if (0 != lastRsi2 && 0 != rsi2) {
				paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
				canvas.drawLine(klineBarMiddlex - klineBarWidth - 1,
						(int) (startY + getHeight
								* (maxRsiValue - lastRsi2) / valueRange),
						klineBarMiddlex, (int) (startY + getHeight
								* (maxRsiValue - rsi2) / valueRange), paint);
			}

			if (0 != lastRsi3 && 0 != rsi3) {
				paint.setColor(ColorUtils.ZHIBIAO_COLOR[2]);
				canvas.drawLine(klineBarMiddlex - klineBarWidth - 1,
						(int) (startY + getHeight
								* (maxRsiValue - lastRsi3) / valueRange),
						klineBarMiddlex, (int) (startY + getHeight
								* (maxRsiValue - rsi3) / valueRange), paint);
			}
			lastRsi1 = rsi1;
			lastRsi2 = rsi2;
			lastRsi3 = rsi3;
		}
	}

	/**
	 * Draws two WR lines on a fixed 0..100 scale, so no range query is needed.
	 */
	private void drawWr(int left, int top, int width, int height, Canvas canvas, Paint paint){
		int tempFocusIndex = getFocusIndex();
		quoteKlinePacket.setIndex(tempFocusIndex);
		paint.setColor(0xff454545);
		paint.setTextAlign(Paint.Align.LEFT);
		int tempy = top + spaceAmountToZhibiao + fontHeight;
		RuntimeConfig config = WinnerApplication.getInstance().getRuntimeConfig();
		int[] params = new int[]{config.getConfigInt("kline_index_wr1"), config.getConfigInt("kline_index_wr2")};
		String content = "WR(" + params[0] + "," + params[1] + ")";
		canvas.drawText(content, left, fontHeight / 2 + tempy, paint);
		paint.setColor(ColorUtils.AMOUNT_COLOR);
		// Scale labels are right-aligned in both modes.
		paint.setTextAlign(Paint.Align.RIGHT);
		if (isDrawIn)
			canvas.drawText("100", left, top + spaceAmountToZhibiao + fontHeight, paint);
		else{
			canvas.drawText("100", left - 2, top + spaceAmountToZhibiao + fontHeight, paint);
		}
		if (isDrawIn)
			canvas.drawText("0", left, top + height, paint);
		else{
			canvas.drawText("0", left - 2, top + height, paint);
		}
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
		int length = content.length();
		content = ("WR1:" + QuoteSimpleInitPacket.DECIMALFORMAT_2.format(quoteKlinePacket.getWrData().getWR(params[0], tempFocusIndex)));
		length++;
		canvas.drawText(content, left + charWidth * length, fontHeight / 2 + tempy, paint);
		length += content.length();
		content = ("WR2:" + QuoteSimpleInitPacket.DECIMALFORMAT_2.format(quoteKlinePacket.getWrData().getWR(params[1], tempFocusIndex)));
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
		canvas.drawText(content, left + charWidth * (length + 1), fontHeight / 2 + tempy, paint);
		paint.setTextAlign(Paint.Align.LEFT);
		int plotTop = top + spaceAmountToZhibiao;
		int plotHeight = height - spaceAmountToZhibiao;
		float lastwr1 = 0;
		float lastwr2 = 0;
		// y = plotTop + plotHeight * (100 - wr) / 100; wr 25 with plotHeight 160 lands 120 px
		// below the top, so 100 is at the top and 0 at the bottom.
		float tbdv = 100;
		for(int index = startIndex;index < klineCountPerScreen + startIndex && index < quoteKlinePacket.getDataSize();index++){

			quoteKlinePacket.setIndex(index);
			float klineBarMiddlex = left + (klineBarWidth + 1) * (index - startIndex) + (klineBarWidth + 1) / 2;
			float wr1 = quoteKlinePacket.getWrData().getWR(params[0], index);
			float wr2 = quoteKlinePacket.getWrData().getWR(params[1], index);
			if(index == startIndex){
				lastwr1 = wr1;
				lastwr2 = wr2;
			}
			else{
				paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
				canvas.drawLine(klineBarMiddlex - klineBarWidth - 1, plotTop + plotHeight * (100 - lastwr1) / tbdv, klineBarMiddlex, plotTop + plotHeight * (100 - wr1) / tbdv, paint);
				lastwr1 = wr1;
				paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
				canvas.drawLine(klineBarMiddlex - klineBarWidth - 1, plotTop + plotHeight * (100 - lastwr2) / tbdv, klineBarMiddlex, plotTop + plotHeight * (100 - wr2) / tbdv, paint);
				lastwr2 = wr2;
			}

		}
	}

	/**
	 * Draws the first and last visible dates under the candle area and, with a cursor, the cursor
	 * date centered under the cursor line.
	 */
	private void drawDate(int left, int top, int width, int height, Canvas canvas, Paint paint){
		if(quoteKlinePacket != null && quoteKlinePacket.getDataSize() != 0){

			int numWidth = 0;

			// numWidth stays 0 when isDrawIn, so the centering clamp below works without a gutter.
			if (!isDrawIn) {
				numWidth = mLeftNumWidth;
				left += numWidth;
				width -= numWidth;
			}

			paint.setColor(ColorUtils.K_DATE_COLOR);
			paint.setTextAlign(Paint.Align.LEFT);

			paint.setAntiAlias(true);
			if(quoteKlinePacket != null){

				canvas.drawText(formartDate(quoteKlinePacket.getDate(startIndex)), left, top + height, paint);
				// The right date uses startIndex + klineCountPerScreen, clamped to the last row
				// and to 0.
				int li = startIndex + klineCountPerScreen;
				if(li > quoteKlinePacket.getDataSize()-1)
					li = quoteKlinePacket.getDataSize()-1;
				if(li >= quoteKlinePacket.getDataSize()){
					li = quoteKlinePacket.getDataSize() - 1;
				}
				if(li < 0){
					li = 0;
				}
				paint.setTextAlign(Paint.Align.RIGHT);

				canvas.drawText(formartDate(quoteKlinePacket.getDate(li)), left + width, top + height, paint);
			}
			if(focusIndex > 0){
				quoteKlinePacket.setIndex(startIndex + focusIndex - 1);
				String tempTime = formartDate(quoteKlinePacket.getDate());
				// The cursor date is centered on focusLineCoordinate but pushed inward so half its
				// width stays inside; text 80 px wide gives hdw 41, so in a 600 px area without
				// gutter the center stays between 41 and 559.
				int dataWidth = (int) (paint.measureText(tempTime) + 2);
				int hdw = dataWidth / 2;
				float tflc = focusLineCoordinate;
				if (focusLineCoordinate < hdw + numWidth) {
					tflc = hdw + numWidth;
				}
				else if (focusLineCoordinate > width - hdw + numWidth){
					tflc = width - hdw + numWidth;
				}

				paint.setAntiAlias(true);//打开抗锯齿
				paint.setColor(0xff737e85);
				paint.setColor(ColorUtils.DATE_COLOR);
				paint.setStyle(Paint.Style.FILL);
				Paint.FontMetrics fm = paint.getFontMetrics();
				int textHeight = (int) Math.ceil(fm.descent - fm.top) + 2;
				paint.setColor(0xff454545);
				paint.setTextAlign(Paint.Align.CENTER);
				paint.setAntiAlias(true);//打开抗锯齿
				canvas.drawText(tempTime, tflc, top + height + 3, paint);

				// On day charts the profit rate of a trade whose date string equals the cursor
				// date is drawn 30 px above the date.
				if (KlineModel.instance().dayK){
					for (int num = 0;num < timeTradeList.size();num++){
						if (tempTime.equals(TimeFactoryUtil.getYYYYMMddTime(timeTradeList.get(num).tradeTime))){
							canvas.drawText("" + df.format(timeTradeList.get(num).profitRate),tflc,top + height - 30,paint);
						}
					}

				}

			}


		}
	}

	/**
	 * Draws the indicator frame and middle line, then the indicator chosen by zhibiaoType, then
	 * the cursor line.
	 */
	private void drawZhibiao(int left, int top, int width, int height, Canvas canvas, Paint paint){

		if (!isDrawIn) {
			int numWidth = mLeftNumWidth;
			left += numWidth;
			width -= numWidth;

		}

		paint.setColor(ColorUtils.BORDER_COLOR);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(ColorUtils.BORDER_COLOR);
		canvas.drawRect(left, top + spaceAmountToZhibiao, left + width, top + height, paint);


		int ty = top + spaceAmountToZhibiao + (height - spaceAmountToZhibiao) / 2;
		// MACD (type 0) gets no middle line because it draws its own zero axis.
		if(zhibiaoType != 0){
			canvas.drawLine(left, ty, left + width, ty, paint);
		}
		// With no rows only the frame and middle line are drawn.
		if (quoteKlinePacket.getDataSize() == 0)
			return;
		paint.setStyle(Paint.Style.FILL);
		switch (zhibiaoType) {
			case 0:
				drawMacd(left, top, width, height, canvas, paint);
				break;
			case 1:
				drawRsi(left, top, width, height, canvas, paint);
				break;
			case 2:
				drawWr(left, top, width, height, canvas, paint);
				break;
			case 3:
				drawKdj(left, top, width, height, canvas, paint);
				break;
			case 4:
				drawPsy(left, top, width, height, canvas, paint);
				break;
			case 5:
				drawBias(left, top, width, height, canvas, paint);
				break;
			case 6:
				drawBoll(left, top, width, height, canvas, paint);
				break;
			case 7:
				drawDma(left, top, width, height, canvas, paint);
				break;
			case 8:
				drawAsi(left, top, width, height, canvas, paint);
				break;
			case 9:
				drawVr(left, top, width, height, canvas, paint);
				break;
			case 10:
				drawObv(left, top, width, height, canvas, paint);
				break;
			case 11:
				drawDMI(left, top, width, height, canvas, paint);
				break;
			case 12:
				drawVolhs(left, top, width, height, canvas, paint);
				break;
			case 13:
				drawCci(left, top, width, height, canvas, paint);
				break;
			case 14:
				drawSAR(left, top, width, height, canvas, paint);
				break;
			// Ids outside 0..14, possible through setZhiBiaoTypeX, draw MACD.
			default:
				drawMacd(left, top, width, height, canvas, paint);
				break;
		}
		if(focusIndex != 0){
			paint.setColor(0xff454545);
			int fiy = left + (focusIndex - 1) * (klineBarWidth + 1) + (klineBarWidth + 1) / 2;
			// The cursor line starts below the header row so it does not cross the header text.
			canvas.drawLine(fiy, top + 1 + fontHeight, fiy, top + height - 1, paint);
		}
	}

	/**
	 * Draws K, D and J lines scaled between the window's KDJ top and bottom, and restores the
	 * stroke width it changes.
	 */
	private void drawKdj(int left, int top, int width, int height, Canvas canvas, Paint paint){
		float tmpStockWidth = paint.getStrokeWidth();
		paint.setStrokeWidth(0);
		int tempFocusIndex = getFocusIndex();
		int tempEndIndex = getEndIndex();
		quoteKlinePacket.setIndex(tempFocusIndex);
		paint.setColor(0xff454545);
		paint.setTextAlign(Paint.Align.LEFT);
		RuntimeConfig config = WinnerApplication.getInstance().getRuntimeConfig();
		int[] params = new int[3];
		params[0] = config.getConfigInt("kline_index_kdj1");
		params[1] = config.getConfigInt("kline_index_kdj2");
		params[2] = config.getConfigInt("kline_index_kdj3");
		String content = "KDJ(" + params[0] + "," + params[1] + "," + params[2] + ")";
		int tempy = top + spaceAmountToZhibiao + fontHeight;
		canvas.drawText(content, left, fontHeight / 2 + tempy, paint);
		int length = content.length();
		content = ("K " + QuoteSimpleInitPacket.DECIMALFORMAT_2.format(quoteKlinePacket.getKdjData().getKData(tempFocusIndex)));
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
		length++;
		canvas.drawText(content, left + charWidth * length, fontHeight / 2 + tempy, paint);
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
		length += content.length();
		content = ("D " + QuoteSimpleInitPacket.DECIMALFORMAT_2.format(quoteKlinePacket.getKdjData().getDData(tempFocusIndex)));
		length++;
		canvas.drawText(content, left + charWidth * length, fontHeight / 2 + tempy, paint);
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[2]);
		length += content.length();
		content = ("J " + QuoteSimpleInitPacket.DECIMALFORMAT_2.format(quoteKlinePacket.getKdjData().getJData(tempFocusIndex)));
		length++;
		canvas.drawText(content, left + charWidth * length, fontHeight / 2 + tempy, paint);


		float topKdj = quoteKlinePacket.getKdjData().getKDJTopValue(startIndex, tempEndIndex);
		float bottomKdj = quoteKlinePacket.getKdjData().getKDJBottomValue(startIndex, tempEndIndex);
		paint.setColor(ColorUtils.AMOUNT_COLOR);
		if (isDrawIn)
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topKdj), left, top + spaceAmountToZhibiao + fontHeight, paint);
		else{
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topKdj), left - 2, top + spaceAmountToZhibiao + fontHeight, paint);
		}
		if (isDrawIn)
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(bottomKdj), left, top + height, paint);
		else{
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(bottomKdj), left - 2, top + height, paint);
		}

		int plotTop = top + spaceAmountToZhibiao;
		int plotHeight = height - spaceAmountToZhibiao;
		float lastk = 0, lastd = 0, lastj = 0;
		// The value span mapped onto plotHeight.
		float tbdv = topKdj - bottomKdj;
		for(int index = startIndex;index < klineCountPerScreen + startIndex && index < quoteKlinePacket.getDataSize();index++){

			quoteKlinePacket.setIndex(index);
			int klineBarMiddlex = left + (klineBarWidth + 1) * (index - startIndex) + (klineBarWidth + 1) / 2;
			float k = quoteKlinePacket.getKdjData().getKData(index);
			float d = quoteKlinePacket.getKdjData().getDData(index);
			float j = quoteKlinePacket.getKdjData().getJData(index);
			if(index == startIndex){
				lastk = k;
				lastd = d;
				lastj = j;
			}
			else{
				paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
				canvas.drawLine(klineBarMiddlex - klineBarWidth - 1, (int) (plotTop + plotHeight * (topKdj - lastk) / tbdv), klineBarMiddlex, (int) (plotTop + plotHeight * (topKdj - k) / tbdv), paint);
				paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
				canvas.drawLine(klineBarMiddlex - klineBarWidth - 1, (int) (plotTop + plotHeight * (topKdj - lastd) / tbdv), klineBarMiddlex, (int) (plotTop + plotHeight * (topKdj - d) / tbdv), paint);
				paint.setColor(ColorUtils.ZHIBIAO_COLOR[2]);
				canvas.drawLine(klineBarMiddlex - klineBarWidth - 1, (int) (plotTop + plotHeight * (topKdj - lastj) / tbdv), klineBarMiddlex, (int) (plotTop + plotHeight * (topKdj - j) / tbdv), paint);
				lastk = k;
				lastd = d;
				lastj = j;
			}
		}
		paint.setStrokeWidth(tmpStockWidth);
	}

	/**
	 * Draws PSY and PSYMA lines, joining each point to the one stored from the previous bar.
	 */
	private void drawPsy(int left, int top, int width, int height, Canvas canvas, Paint paint){
		int tempFocusIndex = getFocusIndex();
		int tempEndIndex = getEndIndex();
		quoteKlinePacket.setIndex(tempFocusIndex);
		paint.setColor(0xff454545);
		paint.setTextAlign(Paint.Align.LEFT);
		int tempy = top + spaceAmountToZhibiao + fontHeight;
		RuntimeConfig config = WinnerApplication.getInstance().getRuntimeConfig();
		int[] params = new int[]{config.getConfigInt("kline_index_psy1"),config.getConfigInt("kline_index_psy2")};
		String content = "PSY(" + params[0] + "," + params[1] + ")";
		canvas.drawText(content, left, fontHeight / 2 + tempy, paint);
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
		int length = content.length();
		content = ("PSY " + QuoteSimpleInitPacket.DECIMALFORMAT_2.format(quoteKlinePacket.getPsyData().getPSY(tempFocusIndex)));
		length++;
		canvas.drawText(content, left + charWidth * length, fontHeight / 2 + tempy, paint);
		length += content.length();
		content = ("PSYMA " + QuoteSimpleInitPacket.DECIMALFORMAT_2.format(quoteKlinePacket.getPsyData().getPSYMA(tempFocusIndex)));
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
		length++;
		canvas.drawText(content, left + charWidth * length, fontHeight / 2 + tempy, paint);
		paint.setColor(ColorUtils.AMOUNT_COLOR);
		float maxPsyValue = quoteKlinePacket.getPsyData().getPSYAndPSYMATopValue(startIndex,  tempEndIndex);//获取单前屏幕内PSY和PSYMA的最大值
		float tempValue = quoteKlinePacket.getPsyData().getPSYAndPSYMABottomValue(startIndex,  tempEndIndex);
		// maxPsyValue ends as the larger of the top and bottom queries; the bottom is
		// getPSYAndPSYMABottomValue.
		maxPsyValue = Math.max(maxPsyValue, tempValue);
		float minPsyValue = quoteKlinePacket.getPsyData().getPSYAndPSYMABottomValue(startIndex,  tempEndIndex);//获取单前屏幕内PSY和PSYMA的最小值
		tempValue = quoteKlinePacket.getPsyData().getPSYAndPSYMABottomValue(startIndex,  tempEndIndex);
		minPsyValue = Math.min(minPsyValue, minPsyValue);
		if (isDrawIn)
			//PSY
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(maxPsyValue), left, top + spaceAmountToZhibiao + fontHeight, paint);
		else{
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(maxPsyValue), left - 2, top + spaceAmountToZhibiao + fontHeight, paint);
		}
		if (isDrawIn)
			//PSY
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(minPsyValue), left, top + height, paint);
		else{
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(minPsyValue), left - 2, top + height, paint);
		}

		int plotTop = top + spaceAmountToZhibiao;
		int plotHeight = height - spaceAmountToZhibiao;
		float bewteenPsyValue = maxPsyValue - minPsyValue;
		// The first bar only stores its point and segments start at the second; unlike RSI, zero
		// values are not skipped.
		float proPositionXN = 0, prePosistionYN = 0, proPositionXM = 0, prePosistionYM = 0; ;
		for(int index = startIndex;index < klineCountPerScreen + startIndex && index < quoteKlinePacket.getDataSize();index++){
			quoteKlinePacket.setIndex(index);

			float positionX = left + (klineBarWidth + 1) * (index - startIndex) + (klineBarWidth + 1) / 2;
			//PSY的值
			float tempPsyN = quoteKlinePacket.getPsyData().getPSY(index);
			float positionYN = (plotTop + plotHeight * (maxPsyValue - tempPsyN) / bewteenPsyValue);
			//PSYMA的值
			float tempPsyM = quoteKlinePacket.getPsyData().getPSYMA(index);
			float positionYM = (plotTop + plotHeight * (maxPsyValue - tempPsyM) / bewteenPsyValue);
			if(index != startIndex){
				paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
				canvas.drawLine(proPositionXN, prePosistionYN, positionX, positionYN, paint);
				paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
				canvas.drawLine(proPositionXM, prePosistionYM, positionX, positionYM, paint);

			}
			proPositionXN = positionX;
			prePosistionYN = positionYN;
			proPositionXM = positionX;
			prePosistionYM = positionYM;

		}

	}

	/**
	 * 背景绘制
	 * @param canvas
	 * @param paint
	 * @param left
	 * @param top
	 * @param width
	 * @param height
     */
	private void drawBackground(Canvas canvas, Paint paint, int left, int top, int width, int height){
		// Fills the rectangle with the K_BG_COLOR from getBackgroundColor.
		paint.setColor(getBackgroundColor());
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(left, top, left + width, top + height, paint);
	}// 触发卖出点的图标


	/**
	 * 绘制BIAS指标
	 */
	private void drawBias(int rightStart, int top, int width, int height,
			Canvas canvas, Paint paint) {
		// Draws three BIAS lines; rsi6, rsi12 and rsi24 hold the BIAS values for params[0],
		// params[1] and params[2], whatever periods are configured.
		int tempFocusIndex = getFocusIndex() ;
		int tempEndIndex = getEndIndex();

		quoteKlinePacket.setIndex(tempFocusIndex);//记录当前数据的位置索引

		RuntimeConfig config = WinnerApplication.getInstance().getRuntimeConfig();
		int[] params = new int[3];


		params[0] = config.getConfigInt("kline_index_bias1");
		params[1] = config.getConfigInt("kline_index_bias2");
		params[2] = config.getConfigInt("kline_index_bias3");


		paint.setColor(-12237499);
		paint.setTextAlign(Paint.Align.LEFT);
		int tempy = spaceAmountToZhibiao + top + fontHeight ;
		String content="";
		int length=0;
		content ="BIAS"+"("+params[0]+","+params[1]+","+params[2]+")";
		canvas.drawText(content, rightStart, tempy + fontHeight / 2,paint);
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
		length=content.length();
		content = "BIAS1 "+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(quoteKlinePacket.getBiasData().getBIAS(params[0], tempFocusIndex));
		canvas.drawText(content, rightStart + charWidth * (length), tempy + fontHeight / 2, paint);
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
		length+=content.length();
		content = "BIAS2 "+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(quoteKlinePacket.getBiasData().getBIAS(params[1], tempFocusIndex));
		canvas.drawText(content, rightStart + charWidth * length, tempy + fontHeight / 2, paint);
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[2]);
		length+=content.length();
		content = "BIAS3 "+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(quoteKlinePacket.getBiasData().getBIAS(params[2], tempFocusIndex));
		canvas.drawText(content, rightStart + charWidth * length, tempy + fontHeight / 2, paint);


		float tempValue=0;
		// Same range rule as drawRsi: the top starts at 0 and the bottom at Float.MAX_VALUE.
		float maxValue =0;
		float minValue = Float.MAX_VALUE;
		tempValue = quoteKlinePacket.getBiasData().getBIASTopValue(params[0], startIndex, tempEndIndex);
		if(tempValue>maxValue ){
			maxValue  = tempValue ;
		}
		tempValue = quoteKlinePacket.getBiasData().getBIASTopValue(params[1], startIndex, tempEndIndex);
		if(tempValue>maxValue ){
			maxValue  = tempValue ;
		}
		tempValue = quoteKlinePacket.getBiasData().getBIASTopValue(params[2], startIndex, tempEndIndex);
		if(tempValue>maxValue ){
			maxValue  = tempValue ;
		}

		tempValue = quoteKlinePacket.getBiasData().getBIASBottomValue(params[0], startIndex, tempEndIndex);
		if(tempValue<minValue ){
			minValue  = tempValue ;
		}
		tempValue = quoteKlinePacket.getBiasData().getBIASBottomValue(params[1], startIndex, tempEndIndex);
		if(tempValue<minValue ){
			minValue  = tempValue ;
		}
		tempValue = quoteKlinePacket.getBiasData().getBIASBottomValue(params[2], startIndex, tempEndIndex);
		if(tempValue<minValue ){
			minValue  = tempValue ;
		}

		//绘制坐标
		paint.setColor(ColorUtils.AMOUNT_COLOR);
		if (isDrawIn) {
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(maxValue), rightStart,  spaceAmountToZhibiao + top + fontHeight, paint);
		} else {
			// 如果是绘制到左边
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(maxValue), rightStart - 2,  spaceAmountToZhibiao + top + fontHeight, paint);

		}
		if (isDrawIn) {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(minValue), rightStart, top + height, paint);
		} else {
			// 如果是绘制到左边
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(minValue), rightStart - 2, top + height, paint);
		}

		float lastBias6 = 0;
		float lastBias12 = 0;
		float lastBias24 = 0;
		float bz = maxValue - minValue;
		// Plot bounds move below the gap before the loop; the labels above used the unshifted
		// values.
		top+=spaceAmountToZhibiao;
		height -=spaceAmountToZhibiao;
		int x;
		for (int i = startIndex; i < klineCountPerScreen + startIndex && i < quoteKlinePacket.getDataSize(); i++) { //绘制到屏幕的最后部分或者绘制到总数据的最后部分
			quoteKlinePacket.setIndex(i);
			x = rightStart + (klineBarWidth + 1) * (i - startIndex) + (klineBarWidth + 1) / 2;
			float rsi6 = quoteKlinePacket.getBiasData().getBIAS(params[0], i);
			float rsi12 = quoteKlinePacket.getBiasData().getBIAS(params[1], i);
			float rsi24 = quoteKlinePacket.getBiasData().getBIAS(params[2], i);
			if (i == startIndex ) {
				lastBias6 = rsi6;
				lastBias12 = rsi12;
				lastBias24 = rsi24;
			} else {
				if( 0 != lastBias6 && 0 != rsi6){
					paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
					canvas.drawLine(x - klineBarWidth - 1,
							(int)(top+ height * (maxValue - lastBias6) / bz), x,
							(int)(top+ height * (maxValue - rsi6) / bz), paint);
				}
				if( 0 != lastBias12 && 0 != rsi12){
					paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
					canvas.drawLine(x - klineBarWidth - 1,
							(int)(top+ height * (maxValue - lastBias12) / bz), x,
							(int)(top+ height * (maxValue - rsi12) / bz), paint);
				}
				if( 0 != lastBias24 && 0 != rsi24){
					paint.setColor(ColorUtils.ZHIBIAO_COLOR[2]);
					canvas.drawLine(x - klineBarWidth - 1,
							(int)(top+ height * (maxValue - lastBias24) / bz), x,
							(int)(top+ height * (maxValue - rsi24) / bz), paint);
				}
				lastBias6 = rsi6;
				lastBias12 = rsi12;
				lastBias24 = rsi24;
			}
		}
	}

	/**
	 * Width of the bitmap when isWidth is true, otherwise its height.
	 */
	public int getBitmapSize(Bitmap b, boolean isWidth){
		return isWidth ? b.getWidth() : b.getHeight();
	}

	/**
	 * 绘制蜡烛图及日K上的买卖点
	 */
	private void drawCandle(int rightStart, int top, int width, int height,
			Canvas canvas, Paint paint, float topValue, float bottomValue) {

		// Draws candles for the window and, on day charts, buy and sell markers from KlineModel's
		// trade list. Price maps to y as top + height * (topValue - price) / (topValue -
		// bottomValue); top 12, bottom 10 and height 200 put price 11 100 px down.
		Log.i("topValue",topValue+"--------tempBottomValue"+bottomValue+"--------y"+top+"--------height"+height);
		// Same zero-span guard as drawKlineBar, for callers that pass their own bounds.
		if (topValue == bottomValue) {
			bottomValue -= 0.01;
		}

		final float bmpWidth = getBitmapSize(bmpBuy, true);
		final float bmpHeight = getBitmapSize(bmpBuy, false);

		// 每次重建买卖点
		List<LineCharDataVO.TradeListBean> tempTradeList = new ArrayList<>();
		// Both lists are refilled on every call so markers follow the current window and trade
		// list.
		timeTradeList.clear();
		if (KlineModel.instance().dayK && KlineModel.instance().tradeList != null) {
			tempTradeList.addAll(KlineModel.instance().tradeList);
			timeTradeList.addAll(KlineModel.instance().tradeList);
			//剔除不在k线时间范围内的买卖历史记录
			quoteKlinePacket.setIndex(startIndex);
			for (int i = 0; i < KlineModel.instance().tradeList.size(); i++) {
				// Trades dated before the first visible row, compared as yyyyMMdd numbers with
				// getDate(), are dropped; removal by object from the copies leaves KlineModel's
				// list unchanged.
				if (TimeFactoryUtil.convert2long(KlineModel.instance().tradeList.get(i).tradeTime,"yyyyMMdd") < quoteKlinePacket
						.getDate()) {
					tempTradeList.remove(KlineModel.instance().tradeList.get(i));
					timeTradeList.remove(KlineModel.instance().tradeList.get(i));
				}
			}
		}

		for (int i = startIndex; i < klineCountPerScreen + startIndex && i < quoteKlinePacket.getDataSize(); i++) { // 绘制到屏幕的最后部分或者绘制到总数据的最后部分
			// Only the head of tempTradeList is compared with each bar and it is removed once
			// drawn, so this relies on the list being in ascending date order with at most one
			// trade per bar.
			boolean isRemoveBuyOrSellPoint = false;// 是否存在买卖点，存在的话刷新一次即画上一个买卖点
			quoteKlinePacket.setIndex(i);
			// The bar date is formatted the same way as the trade dates for string comparison.
			String tempTime = formartDate(quoteKlinePacket.getDate());
			int x = rightStart + (klineBarWidth + 1) * (i - startIndex) + (klineBarWidth + 1) / 2;
			float openPrice = quoteKlinePacket.getOpenPrice();
			float closePrice = quoteKlinePacket.getClosePrice();
			// Same zero fallbacks as focusKlineData: open from the previous close, high and low
			// from the open.
			if(Tool.isFloatZero(openPrice)){
				openPrice = quoteKlinePacket.getPreClosePrice();
			}
			float maxPrice = quoteKlinePacket.getMaxPrice();
			float minPrice = quoteKlinePacket.getMinPrice();
			if(Tool.isFloatZero(minPrice)){
				minPrice = openPrice;
			}
			if(Tool.isFloatZero(maxPrice)){
				maxPrice = openPrice;
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2);

			// Rising bar: hollow body in stroke style with the up color, wicks from the high to
			// the body top and from the body bottom to the low.
			if (closePrice > openPrice) {

				// 绘制阳线
				paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
				int tempHeight = (int) ((height * (closePrice - openPrice)) / (topValue - bottomValue));
				int tempy = (int) (top + (height * (topValue - closePrice)) / (topValue - bottomValue));
				// 绘制上影线
				canvas.drawLine(x,
						(int) (top + (height * (topValue - maxPrice)) / (topValue - bottomValue)),
						x, tempy, paint);
				// 绘制下影线
				canvas.drawLine(x,
						tempy + tempHeight,
						x,
						(int) (top + (height * (topValue - minPrice)) / (topValue - bottomValue)),
						paint);

				// 绘制买卖点
				if (KlineModel.instance().dayK && tempTradeList != null && tempTradeList.size() > 0 && tempTradeList.get(0) != null  && tempTime.equals(TimeFactoryUtil.getYYYYMMddTime(tempTradeList.get(0).tradeTime))) {
					if(tempTradeList.get(0).entrustBs.equals("buy")){
						// The buy marker hangs below the bar's low; the sell marker ends at the
						// bar's high, bmpHeight above it.
						canvas.drawBitmap(bmpBuy, x - bmpWidth / 2, (int) (top + ((height * (topValue - minPrice)) / (topValue - bottomValue))), null);
					} else {
						canvas.drawBitmap(bmpSell, x - bmpWidth / 2, (int) (top - bmpHeight + (height * (topValue - maxPrice)) / (topValue - bottomValue)), null);
					}
					isRemoveBuyOrSellPoint = true;
				}


				if (klineBarWidth > 1) {
					int tempx = x - (klineBarWidth - 1) / 2;
					tempy = (int) (top + (height * (topValue - closePrice))
							/ (topValue - bottomValue));
					tempHeight = (int) ((height * (closePrice - openPrice)) / (topValue - bottomValue));
					// A body under one pixel tall becomes 2 px so it stays visible.
					if (tempHeight == 0) {
						tempHeight += 2;
					}
					canvas.drawRect(tempx, tempy, tempx + klineBarWidth, tempy + tempHeight, paint);
				}
				// 设置颜色为背景色
				paint.setColor(ColorUtils.BORDER_COLOR);
				paint.setStyle(Paint.Style.FILL);
				int tempx = (x - (klineBarWidth - 1) / 2) + 1;
				tempy = (int) (top + (height * (topValue - closePrice)) / (topValue - bottomValue) + 1);
				paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
			} else if (closePrice == openPrice) { // 绘制没变的k线
				// Flat bar: down color when its close is below the previous row's close or it is
				// row 0, otherwise up color; drawn as the high-low line plus a horizontal tick at
				// the open.
				if (i == 0) {
					paint.setColor(ColorUtils.UPDOWN_COLOR[1]);
				} else if (closePrice < quoteKlinePacket.getClosePrice(i - 1)) {
					paint.setColor(ColorUtils.UPDOWN_COLOR[1]);
				} else {
					paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
				}
				canvas.drawLine(x,
						(int) (top + (height * (topValue - maxPrice)) / (topValue - bottomValue)), x,
						(int) (top + (height * (topValue - minPrice)) / (topValue - bottomValue)), paint);
				canvas.drawLine(x - (klineBarWidth - 1) / 2,
						(int) (top + (height * (topValue - openPrice)) / (topValue - bottomValue)),
						x + (klineBarWidth - 1) / 2,
						(int) (top + (height * (topValue - openPrice)) / (topValue - bottomValue)), paint);

				// 绘制买卖点
				if (KlineModel.instance().dayK && tempTradeList != null && tempTradeList.size() > 0 && tempTradeList.get(0) != null  && tempTime.equals(TimeFactoryUtil.getYYYYMMddTime(tempTradeList.get(0).tradeTime))) {
					if(tempTradeList.get(0).entrustBs.equals("buy")){
						canvas.drawBitmap(bmpBuy, x - bmpWidth / 2, (int) (top + ((height * (topValue - openPrice)) / (topValue - bottomValue))), null);
					} else {
						canvas.drawBitmap(bmpSell, x - bmpWidth / 2, (int) (top - bmpHeight + (height * (topValue - maxPrice)) / (topValue - bottomValue)), null);
					}
					isRemoveBuyOrSellPoint = true;
				}
			} else {
				// Falling bar: filled body in the down color from open down to close, over the
				// high-low line.
				paint.setColor(ColorUtils.UPDOWN_COLOR[1]);
				canvas.drawLine(x,
						(int) (top + (height * (topValue - maxPrice)) / (topValue - bottomValue)), x,
						(int) (top + (height * (topValue - minPrice)) / (topValue - bottomValue)), paint);


				if (klineBarWidth > 1) {
					paint.setStyle(Paint.Style.FILL);
					int tempx = x - (klineBarWidth - 1) / 2;
					int tempy = (int) (top + (height * (topValue - openPrice))
							/ (topValue - bottomValue));
					int tempHeight = (int) ((height * (openPrice - closePrice)) / (topValue - bottomValue));
					if (tempHeight == 0) {
						tempHeight += 2;
					}
					canvas.drawRect(tempx, tempy, tempx + klineBarWidth, tempy + tempHeight, paint);

				}



				// 绘制买卖点
				if (KlineModel.instance().dayK && tempTradeList != null && tempTradeList.size() > 0 && tempTradeList.get(0) != null && tempTime.equals(TimeFactoryUtil.getYYYYMMddTime(tempTradeList.get(0).tradeTime))) {
					if(tempTradeList.get(0).entrustBs.equals("buy")){
						canvas.drawBitmap(bmpBuy, x - bmpWidth / 2, (int) (top + ((height * (topValue - minPrice)) / (topValue - bottomValue))), null);
					} else {
						// For falling bars the sell marker sits above the open, which is the body
						// top.
						canvas.drawBitmap(bmpSell, x - bmpWidth / 2, top - bmpHeight + (height * (topValue - openPrice)) / (topValue - bottomValue), null);
					}
					isRemoveBuyOrSellPoint = true;
				}
			}
			if (isRemoveBuyOrSellPoint) {
				// The drawn trade is consumed so the next bar compares with the next trade.
				tempTradeList.remove(0);
			}
		}
		// Resets style and stroke width for whatever draws next.
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1);
		if(tempTradeList!=null){
			tempTradeList.clear();
		}
	}


	/**
	 * 绘制蜡烛图
	 */
	private void  drawCandleAndBuySellPoint(int rightStart, int top, int width, int height,
						  Canvas canvas, Paint paint, float topValue,
						  float bottomValue) {
		// Draws the same candles as drawCandle but without trade markers; drawSAR uses it under
		// the SAR dots.
		Log.i("topValue",topValue+"--------tempBottomValue"+bottomValue+"--------y"+top+"--------height"+height);
		if(topValue == bottomValue){
			bottomValue -= 0.01;
		}
		for (int i = startIndex; i < klineCountPerScreen + startIndex && i < quoteKlinePacket.getDataSize(); i++) { //绘制到屏幕的最后部分或者绘制到总数据的最后部分
			quoteKlinePacket.setIndex(i);
			formartDate(quoteKlinePacket.getDate());
			int x = rightStart
					+ (klineBarWidth + 1) * (i - startIndex)
					+ (klineBarWidth + 1) / 2;
			float openPrice = quoteKlinePacket.getOpenPrice();
			float closePrice = quoteKlinePacket.getClosePrice();
			if(Tool.isFloatZero(openPrice)){
				openPrice = quoteKlinePacket.getPreClosePrice();
			}
			float maxPrice = quoteKlinePacket.getMaxPrice();
			float minPrice = quoteKlinePacket.getMinPrice();
			if(Tool.isFloatZero(minPrice)){
				minPrice = openPrice;
			}
			if(Tool.isFloatZero(maxPrice)){
				maxPrice = openPrice;
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2);

			if (closePrice > openPrice) {
				// 绘制阳线
				paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
				int tempHeight = (int) ((height * (closePrice - openPrice)) / (topValue - bottomValue));
				int tempy = (int) (top + (height * (topValue - closePrice))
						/ (topValue - bottomValue));
				// 绘制上影线
				canvas.drawLine(
						x,
						(int) (top + (height * (topValue - maxPrice))
								/ (topValue - bottomValue)),
						x, tempy, paint);
				// 绘制下影线
				canvas.drawLine(
						x,
						tempy + tempHeight,
						x,
						(int) (top + (height * (topValue - minPrice))
								/ (topValue - bottomValue)), paint);

				if (klineBarWidth > 1) {
					int tempx = x - (klineBarWidth - 1) / 2;
					tempy = (int) (top + (height * (topValue - closePrice))
							/ (topValue - bottomValue));
					tempHeight = (int) ((height * (closePrice - openPrice)) / (topValue - bottomValue));
					if (tempHeight == 0) {
						tempHeight += 2;
					}
					canvas.drawRect(tempx, tempy, tempx + klineBarWidth, tempy
							+ tempHeight, paint);
				}
				// 设置颜色为背景色
				paint.setColor(ColorUtils.BORDER_COLOR);
				paint.setStyle(Paint.Style.FILL);
				int tempx = (x - (klineBarWidth - 1) / 2) + 1;
				tempy = (int) (top + (height * (topValue - closePrice)) / (topValue - bottomValue) + 1);
				paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
			} else if (closePrice == openPrice) { // 绘制没变的k线
				if (i == 0) {
					paint.setColor(ColorUtils.UPDOWN_COLOR[1]);
				} else if (closePrice < quoteKlinePacket.getClosePrice(i - 1)) {
					paint.setColor(ColorUtils.UPDOWN_COLOR[1]);
				} else {
					paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
				}
				canvas.drawLine(
						x,
						(int) (top + (height * (topValue - maxPrice))
								/ (topValue - bottomValue)), x,
						(int) (top + (height * (topValue - minPrice))
								/ (topValue - bottomValue)), paint);
				canvas.drawLine(
						x - (klineBarWidth - 1) / 2,
						(int) (top + (height * (topValue - openPrice))
								/ (topValue - bottomValue)),
						x + (klineBarWidth - 1) / 2,
						(int) (top + (height * (topValue - openPrice))
								/ (topValue - bottomValue)), paint);
			} else {
				paint.setColor(ColorUtils.UPDOWN_COLOR[1]);
				canvas.drawLine(
						x,
						(int) (top + (height * (topValue - maxPrice))
								/ (topValue - bottomValue)), x,
						(int) (top + (height * (topValue - minPrice))
								/ (topValue - bottomValue)), paint);


				if (klineBarWidth > 1) {
					paint.setStyle(Paint.Style.FILL);
					int tempx = x - (klineBarWidth - 1) / 2;
					int tempy = (int) (top + (height * (topValue - openPrice))
							/ (topValue - bottomValue));
					int tempHeight = (int) ((height * (openPrice - closePrice)) / (topValue - bottomValue));
					if (tempHeight == 0) {
						tempHeight += 2;
					}
					canvas.drawRect(tempx, tempy, tempx + klineBarWidth, tempy
							+ tempHeight, paint);
				}
			}
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1);
	}

	private void drawSARCircle(int x, int y, int width, int height, Canvas canvas,
							   Paint paint, float topValue, float bottomValue) {
		// Draws a dot at each visible row's SAR value on the candle scale; it requires
		// sarDataVOList to hold an entry for every row, which drawSAR ensures by calling
		// initSARData first.
		if (topValue == bottomValue) {
			bottomValue -= 0.01;
		}
		for (int i = startIndex; i < klineCountPerScreen + startIndex && (i < quoteKlinePacket.getDataSize()); i++) {
			quoteKlinePacket.setIndex(i);

			String date = formartDate(quoteKlinePacket.getDate());

			float klineBarMiddlex = (klineBarWidth + 1) * (i - startIndex) + x
					+ (klineBarWidth + 1) / 2;

			float openPrice = quoteKlinePacket.getOpenPrice();
			float closePrice = quoteKlinePacket.getClosePrice();
			if(Tool.isFloatZero(openPrice)) {
				openPrice = quoteKlinePacket.getPreClosePrice();
			}

			float maxPrice = quoteKlinePacket.getMaxPrice();
			float minPrice = quoteKlinePacket.getMinPrice();
			if (Tool.isFloatZero(minPrice)) {
				minPrice = openPrice;
			}
			if (Tool.isFloatZero(maxPrice)) {
				maxPrice = openPrice;
			}

			paint.setStyle(Style.STROKE);
			paint.setStrokeWidth(2);
			int colorIndex = 0;
			paint.setColor(ColorUtils.UPDOWN_COLOR[colorIndex]);
			// Dots appear only when bars are wider than 1 px; the radius is klineBarWidth / 4 in
			// integer pixels, so widths 2 and 3 give radius 0.
			if (klineBarWidth > 1) {
				paint.setStyle(Style.FILL);
				float tempx = klineBarMiddlex - (klineBarWidth - 1) / 2;
				// Rows 0 to 3 have no SAR value and are skipped.
				if (i > 3) {
					// statedraw picks the color: true uses UPDOWN_COLOR[1], false UPDOWN_COLOR[0].
					if (sarDataVOList.get(i).statedraw == true) {
						colorIndex = 1;
						paint.setColor(ColorUtils.UPDOWN_COLOR[colorIndex]);
						canvas.drawCircle(tempx+(klineBarWidth / 2), 
								(int)((topValue - sarDataVOList.get(i).SAR)*height / (topValue - bottomValue) + y), 
								klineBarWidth / 4, paint);
					} else {
						colorIndex = 0;
						paint.setColor(ColorUtils.UPDOWN_COLOR[colorIndex]);
						canvas.drawCircle(tempx+(klineBarWidth / 2), 
								(int)((topValue - sarDataVOList.get(i).SAR)*height / (topValue - bottomValue) + y), 
								klineBarWidth / 4, paint);
					}
				}
			}
		}
		paint.setStyle(Style.FILL);
		paint.setStrokeWidth(1);
	}
	
	/**
	 * Draws the SAR panel: range labels, then candles and SAR dots in the panel.
	 */
	private void drawSAR(int x, int y, int width, int height, Canvas canvas, Paint paint) {
		int tempFocusIndex = getFocusIndex();
		int tempEndIndex = getEndIndex();
		quoteKlinePacket.setIndex(tempFocusIndex);
		paint.setColor(0xff454545);
		paint.setTextAlign(Align.LEFT);
		// Candles and dots share the window's price range, without the MA widening used in the
		// main area.
		float tempTopValue = (float) quoteKlinePacket.getTopPriceDuringPointedDays(
				startIndex, tempEndIndex);
		float tempBottomValue = (float) quoteKlinePacket
				.getBottomPriceDuringPointedDays(startIndex,
						tempEndIndex);
		if (tempTopValue == tempBottomValue) {	
			tempBottomValue -= 0.01;
		}
		
		// The range labels come from the Bollinger band extremes divided by getPriceUint, computed
		// as in drawBoll.
		float maxValue = quoteKlinePacket.getBollData().getUPTopValue(
				startIndex, tempEndIndex);
		maxValue = Math.max(maxValue, quoteKlinePacket.getBollData()
				.getMBTopValue(startIndex, tempEndIndex));
		maxValue = Math.max(maxValue, quoteKlinePacket.getBollData()
				.getDOWNTopValue(startIndex, tempEndIndex));
		
		float minValue = quoteKlinePacket.getBollData()
				.getDOWNBottomValue(startIndex, tempEndIndex);
		minValue = Math.min(minValue, quoteKlinePacket.getBollData()
				.getMBBottomValue(startIndex, tempEndIndex));
		minValue = Math.min(minValue, quoteKlinePacket.getBollData()
				.getUPBottomValue(startIndex, tempEndIndex));
		
		if (isDrawIn) {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(maxValue
					/ quoteKlinePacket.getPriceUint()), x, y + fontHeight
					+ spaceAmountToZhibiao, paint);
		} else {
			paint.setTextAlign(Align.RIGHT);
			canvas
					.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(maxValue
							/ quoteKlinePacket.getPriceUint()), x - 2,
							y + fontHeight + spaceAmountToZhibiao, paint);
		}
		if (isDrawIn) {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(minValue
					/ quoteKlinePacket.getPriceUint()), x, y + height, paint);
		} else {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(minValue
					/ quoteKlinePacket.getPriceUint()), x - 2, y + height, paint);
		}
		
		
		int chartTop = y + spaceAmountToZhibiao;
		int chartHeight = height - spaceAmountToZhibiao;
		// Recomputed over all rows on each draw, so the cost grows with the loaded history.
		initSARData();

		// Candles first, then the dots on top.
		drawCandleAndBuySellPoint(x, chartTop, width, chartHeight, canvas, paint, tempTopValue, tempBottomValue);
		drawSARCircle(x, chartTop, width, chartHeight, canvas, paint, tempTopValue, tempBottomValue);

	}

	/**
	 * Builds the SAR series over every row in order; each entry depends on the previous one, so
	 * rows cannot be computed on their own.
	 */
	private void initSARData() {
		sarDataVOList = new ArrayList<SARDataVO>();

		// The first four rows only track highs and lows; SAR values start at row 4.
		int initCount = 4;
		// isRise true means the previous row turned, so the next SAR restarts from the previous
		// extreme instead of stepping.
		boolean isRise = true;
		// BigDecimal keeps the 0.02 steps exact, so after nine steps AF equals 0.2 and the
		// equality test below holds; float steps could land just off 0.2.
		BigDecimal AF_STEP = new BigDecimal("0.02");
		BigDecimal AF = new BigDecimal("0.02");
		for (int i = 0; i < quoteKlinePacket.getDataSize(); i++) {
			quoteKlinePacket.setIndex(i);

			float openPrice = quoteKlinePacket.getOpenPrice();
			if(Tool.isFloatZero(openPrice)) {
				openPrice = quoteKlinePacket.getPreClosePrice();
			}

			float maxPrice = quoteKlinePacket.getMaxPrice();
			float minPrice = quoteKlinePacket.getMinPrice();
			if (Tool.isFloatZero(minPrice)) {
				minPrice = openPrice;
			}
			if (Tool.isFloatZero(maxPrice)) {
				maxPrice = openPrice;
			}

			SARDataVO sarDataVO = new SARDataVO();
			sarDataVO.maxPrice = maxPrice;
			sarDataVO.minPrice = minPrice;
			sarDataVO.date = formartDate(quoteKlinePacket.getDate());

			if (i < initCount) {
				// sar前4个数据，以第一个计算
				if (i == 0) {
					sarDataVO.HHV = maxPrice;
					sarDataVO.LLV = minPrice;
				} else {
					// Rows 1 to 3 compare with the previous row's own high and low, not its HHV
					// and LLV.
					if (maxPrice > sarDataVOList.get(i - 1).maxPrice) {
						sarDataVO.HHV = maxPrice;
					} else {
						sarDataVO.HHV = sarDataVOList.get(i - 1).maxPrice;
					}
					if (minPrice < sarDataVOList.get(i - 1).minPrice) {
						sarDataVO.LLV = minPrice;
					} else {
						sarDataVO.LLV = sarDataVOList.get(i - 1).minPrice;
					}
				}
			} else if (i == initCount) {
				// 第五个sar计算还是和前面一样，然后判断方向
				if ((maxPrice - sarDataVOList.get(i - 1).HHV)
						+ minPrice - sarDataVOList.get(i - 1).LLV > 0) {// 判断方向
					// 涨
					sarDataVO.SAR = sarDataVOList.get(i - 1).HHV;
					// Row 4 picks a direction from (high - previous HHV) + (low - previous LLV): a
					// positive sum gives state true with SAR at the previous HHV, otherwise state
					// false with SAR at the previous LLV.
					sarDataVO.state = true;
					sarDataVO.statedraw = true;
				} else {
					// 跌
					sarDataVO.SAR = sarDataVOList.get(i - 1).LLV;
					sarDataVO.state = false;
					sarDataVO.statedraw = false;
				}

				setHHVandLLV(i, sarDataVO, maxPrice, minPrice);
			} else {
				// The dot color follows the previous row's state, so a turn shows one row later.
				sarDataVO.statedraw=sarDataVOList.get(i-1).state;
				// 后面数据
				if (sarDataVOList.get(i - 1).state) {
					// 上一个是正向的sar
					if (isRise) {
						// After a turn the SAR restarts at the previous HHV; if it is above this
						// high the state stays true and stepping resumes, otherwise the state
						// flips to false and AF resets to 0.02.
						sarDataVO.SAR = sarDataVOList.get(i - 1).HHV;
						if (sarDataVO.SAR > maxPrice) {
							sarDataVO.turn = false;
							sarDataVO.state = true;
							isRise = false;
						} else {
							sarDataVO.turn = true;
							sarDataVO.state = false;
							AF = AF_STEP;
							isRise = true;
						}
					} else {

						// One step toward the previous LLV: previous SAR 10, LLV 9 and AF 0.02
						// give 10 + (9 - 10) * 0.02 = 9.98.
						sarDataVO.SAR = sarDataVOList.get(i - 1).SAR
								+ (sarDataVOList.get(i - 1).LLV - sarDataVOList.get(
										i - 1).SAR)
								* AF.floatValue();
						// A low under the previous LLV raises AF by 0.02 unless it is already
						// exactly 0.2, which is the cap.
						if (minPrice < sarDataVOList.get(i - 1).LLV) {
							if(AF.subtract(new BigDecimal("0.2")).doubleValue()==0)
							{
								AF = new BigDecimal("0.2");
								Log.i("AF", AF+"----1");
							}
							else
							{
								AF = AF.add(AF_STEP);
								Log.i("AF", AF+"----1+");
							}
						}
						if (sarDataVO.SAR > maxPrice) {
							sarDataVO.turn = false;
							sarDataVO.state = true;
							isRise = false;
						} else {
							sarDataVO.turn = true;
							sarDataVO.state = false;
							AF = AF_STEP;
							isRise = true;
						}
					}

				} else {
					// 上一个是反向的sar
					if (isRise) {
						// Mirror of the branch above for state false, using LLV to restart, HHV to
						// step toward, and this row's low for the turn test.
						sarDataVO.SAR = sarDataVOList.get(i - 1).LLV;
						if (sarDataVO.SAR < minPrice) {
							sarDataVO.turn = false;
							sarDataVO.state = false;
							isRise = false;
						} else {
							sarDataVO.turn = true;
							sarDataVO.state = true;
							AF = AF_STEP;
							isRise = true;
						}
					} else {
						sarDataVO.SAR = sarDataVOList.get(i - 1).SAR
								+ (sarDataVOList.get(i - 1).HHV - sarDataVOList.get(
										i - 1).SAR)
								* AF.floatValue();
						if (maxPrice > sarDataVOList.get(i - 1).HHV) {
							if(AF.subtract(new BigDecimal("0.2")).doubleValue()==0)
							{
								AF = new BigDecimal("0.2");
								Log.i("AF", AF+"----2");
							}
							else
							{
								AF = AF.add(AF_STEP);
								Log.i("AF", AF+"----2+");
							}
						}
						if (sarDataVO.SAR < minPrice) {
							sarDataVO.turn = false;
							sarDataVO.state = false;
							isRise = false;
						} else {
							sarDataVO.turn = true;
							sarDataVO.state = true;
							AF = AF_STEP;
							isRise = true;
						}
					}
				}

				// For rows from 4 on, HHV and LLV cover this row and the three before it.
				setHHVandLLV(i, sarDataVO, maxPrice, minPrice);
			}

			sarDataVOList.add(sarDataVO);

		}
	}

	/**
	 * Highest high and lowest low over rows i-3..i; it needs three earlier entries, which holds
	 * because it is called only for i >= 4. Example: earlier highs 10, 12, 11 and current 9 give
	 * HHV 12.
	 */
	private void setHHVandLLV(int i, SARDataVO sarDataVO, float maxPrice, float minPrice) {
		float HHV = maxPrice;
		float LLV = minPrice;
		for (int index = 1; index < 4; index++) {
			// !(a > b) takes the earlier value on ties too, which gives the same extreme.
			if(!(HHV > sarDataVOList.get(i - index).maxPrice))
				HHV = sarDataVOList.get(i - index).maxPrice;
			if(!(LLV < sarDataVOList.get(i - index).minPrice))
				LLV = sarDataVOList.get(i - index).minPrice;
		}
		sarDataVO.HHV = HHV;
		sarDataVO.LLV = LLV;
		Log.i("HHV", HHV + "i");
		Log.i("LLV", LLV + "i");
	}
	
	private void drawSARData() {
		
	}

	/*********************************************************************/
	/*************** draw***************************************/
	/*********************************************************************/

	

	private void drawBoll(int x, int y, int width, int height, Canvas canvas,
						  Paint paint) {
		// Draws candles scaled like the main area plus the three band lines scaled between the
		// bands' own extremes, so lines and candles use separate vertical scales.
		int tempFocusIndex = getFocusIndex();
		int tempEndIndex = getEndIndex();
		quoteKlinePacket.setIndex(tempFocusIndex);
		int textX = (int) (paint.measureText("0000000:") * 2);

		// 初始化图标标题
		paint.setColor(0xff454545);
		paint.setTextAlign(Align.LEFT);
		int tempy = y + fontHeight + spaceAmountToZhibiao;
		RuntimeConfig config = WinnerApplication.getInstance().getRuntimeConfig();
		int[] setting = new int[] { config.getConfigInt("kline_index_boll1"),
				config.getConfigInt("kline_index_boll2") };
		String temp = "BOLL(" + setting[0] + "," + setting[1] + ")";
		canvas.drawText(temp, x, fontHeight / 2 + tempy, paint);
		
		// 画MB
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
		int length = temp.length() + 1;
		// Band values are divided by getPriceUint for display; MID uses two decimals, UPPER and
		// LOWER three.
		temp = "MID "
				+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(quoteKlinePacket
						.getBollData().getMPData(tempFocusIndex)
						/ quoteKlinePacket.getPriceUint());
		canvas.drawText(temp, x + charWidth * length,
				fontHeight / 2 + tempy, paint);
		
		// 画UP
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
		// The +1 leaves one character of space between labels.
		length += temp.length() + 1;
		temp = "UPPER "
				+ QuoteSimpleInitPacket.DECIMALFORMAT_3.format(quoteKlinePacket.getBollData()
						.getUPData(tempFocusIndex)
						/ quoteKlinePacket.getPriceUint());
		canvas.drawText(temp, x + charWidth * length,
				fontHeight / 2 + tempy, paint);
		
		// 画LOWER
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[2]);
		length += temp.length() + 1;
		temp = "LOWER "
				+ QuoteSimpleInitPacket.DECIMALFORMAT_3.format(quoteKlinePacket
						.getBollData().getDOWNData(tempFocusIndex)
						/ quoteKlinePacket.getPriceUint());
		canvas.drawText(temp, x + charWidth * length,
				fontHeight / 2 + tempy, paint);

		// 初始化Y坐标
		float tempTopValue = (float) quoteKlinePacket.getTopPriceDuringPointedDays(
				startIndex, tempEndIndex);
		// Candle bounds follow drawKlineBar's rule, including MA extremes and ignoring MA bottoms
		// at or below zero.
		float tempBottomValue = (float) quoteKlinePacket
				.getBottomPriceDuringPointedDays(startIndex,
						tempEndIndex);
		
		//是否包含均线
		float tempTopMA5 = quoteKlinePacket.getMATopValue(config
				.getConfigInt("kline_set_ma1"), startIndex, tempEndIndex);
		float tempTopMA10 = quoteKlinePacket.getMATopValue(
				config.getConfigInt("kline_set_ma2"), startIndex, tempEndIndex);
		float tempTopMA30 = quoteKlinePacket.getMATopValue(
				config.getConfigInt("kline_set_ma3"), startIndex, tempEndIndex);
		
		//取高低点
		if (tempTopMA5 > tempTopValue) {
			tempTopValue = tempTopMA5;
		}
		if (tempTopMA10 > tempTopValue) {
			tempTopValue = tempTopMA10;
		}
		if (tempTopMA30 > tempTopValue) {
			tempTopValue = tempTopMA30;
		}

		float tempBottomMA5 = quoteKlinePacket.getMABottomValue(config
				.getConfigInt("kline_set_ma1"), startIndex, tempEndIndex);
		float tempBottomMA10 = quoteKlinePacket.getMABottomValue(
				config.getConfigInt("kline_set_ma2"), startIndex, tempEndIndex);
		float tempBottomMA30 = quoteKlinePacket.getMABottomValue(
				config.getConfigInt("kline_set_ma3"), startIndex, tempEndIndex);
		if (tempBottomMA5 < tempBottomValue && tempBottomMA5 > 0) {
			tempBottomValue = tempBottomMA5;
		}
		if (tempBottomMA10 < tempBottomValue && tempBottomMA10 > 0) {
			tempBottomValue = tempBottomMA10;
		}
		if (tempBottomMA30 < tempBottomValue && tempBottomMA30 > 0) {
			tempBottomValue = tempBottomMA30;
		}
		
		if (tempTopValue == tempBottomValue) {	
			tempBottomValue -= 0.01;
		}
		
		//高低两端的值(用于显示)
		float maxValue = quoteKlinePacket.getBollData().getUPTopValue(
				startIndex, tempEndIndex);
		maxValue = Math.max(maxValue, quoteKlinePacket.getBollData()
				.getMBTopValue(startIndex, tempEndIndex));
		maxValue = Math.max(maxValue, quoteKlinePacket.getBollData()
				.getDOWNTopValue(startIndex, tempEndIndex));
		
		float minValue = quoteKlinePacket.getBollData()
				.getDOWNBottomValue(startIndex, tempEndIndex);
		minValue = Math.min(minValue, quoteKlinePacket.getBollData()
				.getMBBottomValue(startIndex, tempEndIndex));
		minValue = Math.min(minValue, quoteKlinePacket.getBollData()
				.getUPBottomValue(startIndex, tempEndIndex));
		
		//绘制坐标点
		if (isDrawIn) {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(maxValue
					/ quoteKlinePacket.getPriceUint()), x, y + fontHeight
					+ spaceAmountToZhibiao, paint);
		} else {
			paint.setTextAlign(Align.RIGHT);
			canvas
					.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(maxValue
							/ quoteKlinePacket.getPriceUint()), x - 2,
							y + fontHeight + spaceAmountToZhibiao, paint);
		}
		if (isDrawIn) {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(minValue
					/ quoteKlinePacket.getPriceUint()), x, y + height, paint);
		} else {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(minValue
					/ quoteKlinePacket.getPriceUint()), x - 2, y + height, paint);
		}
		
		
		int chartTop = y + spaceAmountToZhibiao;
		int chartHeight = height - spaceAmountToZhibiao;

		
		// Goes through drawCandle, so day-chart trade markers appear here too.
		drawCandle(x, chartTop, width, chartHeight, canvas, paint, tempTopValue, tempBottomValue);
		
		float betweenValue = maxValue - minValue;
		float lastMB = 0;
		float lastDown = 0;
		float lastUP = 0;
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
		for (int i = startIndex; i < klineCountPerScreen + startIndex && (i < quoteKlinePacket.getDataSize()); i++) {
			float klineBarMiddlex = (klineBarWidth + 1) * (i - startIndex) + x
					+ (klineBarWidth + 1) / 2;
			quoteKlinePacket.setIndex(i);
			float tempMB = quoteKlinePacket.getBollData().getMPData(i);
			float tempUP = quoteKlinePacket.getBollData().getUPData(i);
			float tempDown = quoteKlinePacket.getBollData().getDOWNData(i);
			
			if (i == startIndex) {
				lastMB = tempMB;
				lastDown = tempDown;
				lastUP = tempUP;
			} else {
				// 画up
				paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
				// The upper band uses ZHIBIAO_COLOR[0], the middle [1] and the lower [2].
				canvas.drawLine(klineBarMiddlex - klineBarWidth - 1, (int) (chartTop + chartHeight
						* ((maxValue - lastUP)) / betweenValue),
						klineBarMiddlex, (int) (chartTop + chartHeight * ((maxValue - tempUP)) / betweenValue), paint);
				
				
				paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
				canvas.drawLine(klineBarMiddlex - klineBarWidth  - 1, (int) (chartTop + chartHeight
						* ((maxValue - lastMB)) / betweenValue),
						klineBarMiddlex, (int) (chartTop + chartHeight * ((maxValue - tempMB)) / betweenValue), paint);
				
				paint.setColor(ColorUtils.ZHIBIAO_COLOR[2]);
				canvas.drawLine(klineBarMiddlex - klineBarWidth - 1, (int) (chartTop + chartHeight
						* ((maxValue - lastDown)) / betweenValue),
						klineBarMiddlex, (int) (chartTop + chartHeight * ((maxValue - tempDown)) / betweenValue), paint);
				
				lastMB = tempMB;
				lastDown = tempDown;
				lastUP = tempUP;
			}
		}
	}

    /**
     * Draws DDD and AMA lines on the combined range of both over the window.
     */
    private void drawDma(int left, int top, int width, int height, Canvas canvas, Paint paint) {
        int tempFocusIndex = getFocusIndex();
        quoteKlinePacket.setIndex(tempFocusIndex);
        paint.setColor(0xFF454545);
        paint.setTextAlign(Align.LEFT);        
        // Twice the width of "0000000:" offsets the second header value.
        int tempWidth3 = (int)(paint.measureText("0000000:")*2);
        
        paint.setColor(0xFF454545);
        paint.setTextAlign(Align.LEFT);
        RuntimeConfig ra = WinnerApplication.getInstance().getRuntimeConfig();
        int nums[] = new int[] {ra.getConfigInt("kline_index_dma1"), ra.getConfigInt("kline_index_dma2"), ra.getConfigInt("kline_index_dma3")};
        
        int tempy = spaceAmountToZhibiao + top + fontHeight;
        canvas.drawText("DMA("+nums[0]+","+nums[1]+","+nums[2]+")", left, fontHeight/2 + tempy, paint);
        
        paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
        // The DDD value starts 13 characters from the left, after the title.
        canvas.drawText("DDD " +  QuoteSimpleInitPacket.DECIMALFORMAT_3.format(quoteKlinePacket.getDmaData().getDDDData(tempFocusIndex)), left + charWidth*13, fontHeight/2 + tempy, paint);

        paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
        canvas.drawText("DMA " +  QuoteSimpleInitPacket.DECIMALFORMAT_3.format(quoteKlinePacket.getDmaData().getAMAData(tempFocusIndex)), left + tempWidth3 + charWidth*11, fontHeight/2 + tempy, paint);
        
        int tempEndIndex = getEndIndex();
        
        float topValue = quoteKlinePacket.getDmaData().getDDDTopValue(startIndex, tempEndIndex);
        // The top is the larger of the DDD and AMA tops, and the bottom the smaller of their
        // bottoms.
        if(topValue < quoteKlinePacket.getDmaData().getAMATopValue(startIndex, tempEndIndex)) {
        	topValue = quoteKlinePacket.getDmaData().getAMATopValue(startIndex, tempEndIndex);
        }
        paint.setColor(0xFF454545);  
        if(isDrawIn) {
            paint.setTextAlign(Align.LEFT);
            canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topValue), left, spaceAmountToZhibiao + top + fontHeight, paint);        	
        } else {
            paint.setTextAlign(Align.RIGHT);
            canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topValue), left - 2,spaceAmountToZhibiao + top + fontHeight, paint);  
        }
        float bottomValue = quoteKlinePacket.getDmaData().getDDDBottomValue(startIndex, tempEndIndex);
        if(bottomValue > quoteKlinePacket.getDmaData().getAMABottomValue(startIndex, tempEndIndex)) {
        	bottomValue = quoteKlinePacket.getDmaData().getAMABottomValue(startIndex, tempEndIndex);
        }
        if(isDrawIn) {
            // The bottom label is raised 3 px above the panel edge.
            canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(bottomValue), left, top + height - 3, paint);       	
        } else {
            canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(bottomValue), left - 2, top + height -3, paint);       	
        }
        paint.setAntiAlias(false);
        float tbdv = (topValue - bottomValue);
        int plotTop = top + spaceAmountToZhibiao;
    	int plotHeight = height - spaceAmountToZhibiao;
    	float lastD = 0;
    	float lastA = 0;
        for (int i = startIndex; i < klineCountPerScreen + startIndex && i < quoteKlinePacket.getDataSize(); i++) {
            float klineBarMiddlex = (klineBarWidth + 1) * (i - startIndex) + left + (klineBarWidth + 1) / 2;

            quoteKlinePacket.setIndex(i);
            float ddd = quoteKlinePacket.getDmaData().getDDDData(i);
            float ama = quoteKlinePacket.getDmaData().getAMAData(i);
            
            if(i == startIndex) {
            	lastD = ddd;
            	lastA = ama;
            	
            } else {
                paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
                canvas.drawLine(klineBarMiddlex - klineBarWidth - 1, (int) (plotTop + plotHeight*(topValue - lastD)/tbdv),
                		klineBarMiddlex, (int) (plotTop + plotHeight*(topValue - ddd)/tbdv),paint);
                
                paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
                canvas.drawLine(klineBarMiddlex - klineBarWidth - 1, (int) (plotTop + plotHeight*(topValue - lastA)/tbdv),
                		klineBarMiddlex, (int) (plotTop + plotHeight*(topValue - ama)/tbdv),paint);
            	
            	lastD = ddd;
            	lastA = ama;
            }
        }
       
    }

    
    /**
     * Draws ASI and its moving average on their combined range over the window.
     */
    private void drawAsi(int left, int top, int width, int height, Canvas canvas, Paint paint) {
        int tempFocusIndex = getFocusIndex();
        quoteKlinePacket.setIndex(tempFocusIndex);
        paint.setColor(0xFF454545);
        int tempWidth3 = (int)(paint.measureText("0000000:")*2);
        paint.setTextAlign(Align.LEFT);        
        
        // With the gap at 0, tempy is top - fontHeight / 2, so the header baseline lands half a
        // line below the panel top.
        int tempy = top + (spaceAmountToZhibiao - fontHeight)/2;
        canvas.drawText("ASI ", left, fontHeight + tempy, paint);
        
        paint.setColor(0xFF454545);
        canvas.drawText("ASI " +  QuoteSimpleInitPacket.DECIMALFORMAT_3.format(quoteKlinePacket.getAsiData().getASIData(tempFocusIndex)), left + charWidth*5, fontHeight + tempy, paint);
        
        paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
        canvas.drawText("MASI " +  QuoteSimpleInitPacket.DECIMALFORMAT_3.format(quoteKlinePacket.getAsiData().getASIMAData(tempFocusIndex)), left + tempWidth3 + charWidth*5, fontHeight + tempy, paint);
        
        int tempEndIndex = getEndIndex();
        
        float topValue = quoteKlinePacket.getAsiData().getASITopValue(startIndex, tempEndIndex);
        // The top and bottom take the wider of the ASI and MASI extremes.
        topValue = Math.max(topValue, quoteKlinePacket.getAsiData().getASIMATopValue(startIndex, tempEndIndex));
        
        paint.setColor(0xFF454545);
        if(isDrawIn) {
            paint.setTextAlign(Align.LEFT);        
            canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topValue), left, spaceAmountToZhibiao + top + fontHeight, paint);   
        } else {
        	paint.setTextAlign(Align.RIGHT);
        	canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topValue), left - 2, spaceAmountToZhibiao + top + fontHeight, paint);
        }
        float bottomValue = quoteKlinePacket.getAsiData().getASIBottomValue(startIndex, tempEndIndex);
        bottomValue = Math.min(bottomValue, quoteKlinePacket.getAsiData().getASIMABottomValue(startIndex, tempEndIndex));
        if(isDrawIn) {
            canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(bottomValue), left, top + height -3 , paint);        	
        } else {
            canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(bottomValue), left - 2, top + height -3 , paint);        	
        }
        paint.setAntiAlias(false);
        float tbdv = (topValue - bottomValue);
        
        int plotTop = top + spaceAmountToZhibiao;
    	int plotHeight = height - spaceAmountToZhibiao;
    	float lastAsi = 0;
    	float lastAsima = 0;
        
        for (int i = startIndex; i < klineCountPerScreen + startIndex && i < quoteKlinePacket.getDataSize(); i++) {
            float klineBarMiddlex = (klineBarWidth + 1) * (i - startIndex) + left + (klineBarWidth + 1) / 2;
            quoteKlinePacket.setIndex(i);
            float asi = quoteKlinePacket.getAsiData().getASIData(i);
            float asima = quoteKlinePacket.getAsiData().getASIMAData(i);

            if(i == startIndex) {
            	lastAsi = asi;
            	lastAsima = asima;
            	
            } else {
                paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
                canvas.drawLine(klineBarMiddlex - klineBarWidth - 1, (int) (plotTop + plotHeight*(topValue - lastAsi)/tbdv),
                		klineBarMiddlex, (int) (plotTop + plotHeight*(topValue - asi)/tbdv),paint);
                
                paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
                canvas.drawLine(klineBarMiddlex - klineBarWidth - 1, (int) (plotTop + plotHeight*(topValue - lastAsima)/tbdv),
                		klineBarMiddlex, (int) (plotTop + plotHeight*(topValue - asima)/tbdv),paint);
            	
            	lastAsi = asi;
            	lastAsima = asima;
            }
        }        
    }
    
    /**
     * Draws a single VR line on the VR range of the window.
     */
    private void drawVr(int left, int top, int width, int height, Canvas canvas, Paint paint) {
        int tempFocusIndex = getFocusIndex();
        quoteKlinePacket.setIndex(tempFocusIndex);
        paint.setColor(0xFF454545);        
        paint.setTextAlign(Align.LEFT);        
        
        int tempy = spaceAmountToZhibiao + top + fontHeight;
        RuntimeConfig ra = WinnerApplication.getInstance().getRuntimeConfig();
        int nums[] = new int[] {ra.getConfigInt("kline_index_vr1")};
        
        // The header baseline sits only a quarter line below tempy.
        canvas.drawText("VR("+nums[0]+")", left, fontHeight/4 + tempy, paint);
        
        paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
        canvas.drawText("VR " +  QuoteSimpleInitPacket.DECIMALFORMAT_3.format(quoteKlinePacket.getVrData().getVRData(tempFocusIndex)), left + charWidth*7, fontHeight/4 + tempy, paint);
        
        int tempEndIndex = getEndIndex();
        
        float topValue = quoteKlinePacket.getVrData().getVRTopValue(startIndex, tempEndIndex);
        paint.setColor(0xFF454545);
        if(isDrawIn) {
            paint.setTextAlign(Align.LEFT);            
            canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topValue), left, spaceAmountToZhibiao + top + fontHeight, paint);   
        } else {
        	paint.setTextAlign(Align.RIGHT);            
        	canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topValue), left - 2, spaceAmountToZhibiao + top + fontHeight, paint);
        }
        float bottomValue = quoteKlinePacket.getVrData().getVRBottomValue(startIndex, tempEndIndex);
        if(isDrawIn) {
            canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(bottomValue), left, top + height -3 , paint);        	
        } else { 
            canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(bottomValue), left - 2, top + height -3 , paint);        	
        }
        paint.setAntiAlias(false);
        float tbdv = (topValue - bottomValue);
        
        int plotTop = top + spaceAmountToZhibiao;
    	int plotHeight = height - spaceAmountToZhibiao;
    	float lastVr = 0;    	
        
        for (int i = startIndex; i < klineCountPerScreen + startIndex && i < quoteKlinePacket.getDataSize(); i++) {
            float klineBarMiddlex = (klineBarWidth + 1) * (i - startIndex) + left + (klineBarWidth + 1) / 2;
            quoteKlinePacket.setIndex(i);
            float vr = quoteKlinePacket.getVrData().getVRData(i);

            if(i == startIndex) {
            	lastVr = vr;            	
            } else {
                paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
                canvas.drawLine(klineBarMiddlex - klineBarWidth - 1, (int) (plotTop + plotHeight*(topValue - lastVr)/tbdv),
                		klineBarMiddlex, (int) (plotTop + plotHeight*(topValue - vr)/tbdv),paint);
            	lastVr = vr;
            }
        }        
    }
    
    
    /**
     * Draws a single OBV line; the header and range labels show values with units.
     */
    private void drawObv(int left, int top, int width, int height, Canvas canvas, Paint paint) {
        int tempFocusIndex = getFocusIndex();
        quoteKlinePacket.setIndex(tempFocusIndex);
        paint.setColor(0xFF454545);        
        paint.setTextAlign(Align.LEFT);        
        
        int tempy = spaceAmountToZhibiao + top + fontHeight;
        paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
        canvas.drawText("OBV " +  Tool.numberToStringWithUnit(String.valueOf(quoteKlinePacket.getObvData().getOBVData(tempFocusIndex)), 2), left, fontHeight/2 + tempy, paint);
        
        int tempEndIndex = getEndIndex();
        
        float topValue = quoteKlinePacket.getObvData().getOBVTopValue(startIndex, tempEndIndex);
        String topStr = QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topValue);
        float bottomValue = quoteKlinePacket.getObvData().getOBVBottomValue(startIndex, tempEndIndex);
        String bottomStr = QuoteSimpleInitPacket.DECIMALFORMAT_2.format(bottomValue);
        // The label size is chosen from the length of the plain two-decimal strings and set back
        // to mTextSize after both labels.
        int textSize = correctmTextSize(topStr, bottomStr);
        paint.setTextSize(textSize);
        paint.setColor(0xFF454545);
        if(isDrawIn) {
            paint.setTextAlign(Align.LEFT);
            canvas.drawText(Tool.numberToStringWithUnit(String.valueOf(topValue), 2), left, spaceAmountToZhibiao + top + fontHeight, paint); 	
        } else {
        	paint.setTextAlign(Align.RIGHT);
        	canvas.drawText(Tool.numberToStringWithUnit(String.valueOf(topValue), 2), left - 2, spaceAmountToZhibiao + top + fontHeight, paint);
        }
        if(isDrawIn) {
            canvas.drawText(Tool.numberToStringWithUnit(String.valueOf(bottomValue), 2), left, top + height -3 , paint);        	
        } else { 
            canvas.drawText(Tool.numberToStringWithUnit(String.valueOf(bottomValue), 2), left - 2, top + height -3 , paint);        	
        }
        paint.setTextSize(mTextSize);
        paint.setAntiAlias(false);
        float tbdv = (topValue - bottomValue);
        
        int plotTop = top + spaceAmountToZhibiao;
    	int plotHeight = height - spaceAmountToZhibiao;
    	float lastVr = 0;
        
        for (int i = startIndex; i < klineCountPerScreen + startIndex && i < quoteKlinePacket.getDataSize(); i++) {
            float klineBarMiddlex = (klineBarWidth + 1) * (i - startIndex) + left + (klineBarWidth + 1) / 2;
            quoteKlinePacket.setIndex(i);
            float vr = quoteKlinePacket.getObvData().getOBVData(i);

            if(i == startIndex) {
            	lastVr = vr;            	
            	
            } else {
                paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
                canvas.drawLine(klineBarMiddlex - klineBarWidth - 1, (int) (plotTop + plotHeight*(topValue - lastVr)/tbdv),
                		klineBarMiddlex, (int) (plotTop + plotHeight*(topValue - vr)/tbdv),paint);
            	
            	lastVr = vr;
            }
        }        
    }

    
    /**
     * 绘制成交量柱，max为最大成交量
     * @param left int
     * @param top int
     * @param width int
     * @param height int
     * @param canvas Canvas
     * @param paint Paint
     * @param max float
     * @param min float
     * @param isShow boolean
     */
    
    private void drawAmount(int left, int top, int width, int height, Canvas canvas, Paint paint, float max, float min, boolean isShow) {
    	// Draws one bar per visible row whose volume (turnover for Tool.isHKIndex codes) is above
    	// zero, each standing on the panel bottom, plus ex-rights marks and, in landscape, scale
    	// and unit text.
    	float amountTopValue = max;
    	float amountBottomValue = min;
    	int PADDING_HEIGHT = 1;
    	
        for (int i = startIndex; i < klineCountPerScreen + startIndex && i < quoteKlinePacket.getDataSize(); i++) {
            quoteKlinePacket.setIndex(i);
            int klineBarMiddlex = (klineBarWidth + 1) * (i - startIndex) + left + (klineBarWidth + 1) / 2;
            long ta = quoteKlinePacket.getTotalDealAmount();
            if (Tool.isHKIndex(mStock.getCodeType()))
            	ta = quoteKlinePacket.getTotalDealAmountOfMoney();
            if (ta > 0) {
                double openPrice = quoteKlinePacket.getOpenPrice();
                double closePrice = quoteKlinePacket.getClosePrice();

                paint.setStyle(Style.FILL);
                // Distance from the panel top to the bar top: height 180, range 200..1000 and
                // volume 600 give 180 * 400 / 800 = 90, minus 1 is 89, and the bar ends at top +
                // height. The smallest volume gets a 1 px bar; the largest reaches 1 px above the
                // top.
                int tvdiff = (int) (height * (amountTopValue - ta) / (amountTopValue - amountBottomValue)) - PADDING_HEIGHT;
                paint.setStrokeWidth(2);
                long tempx, tempy;

                // Rising bars are hollow and klineBarWidth - 1 wide; falling bars are filled and
                // klineBarWidth wide.
                if (closePrice > openPrice) {
                    paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
                    paint.setStyle(Style.STROKE);

                    tempx = klineBarMiddlex - (klineBarWidth - 1) / 2;
                    tempy = top + tvdiff;
                    canvas.drawRect(tempx, tempy,
                            tempx + klineBarWidth - 1, tempy + height - tvdiff, paint);
                } else if (closePrice == openPrice ) {
                    // Flat bars use the candle rule: row 0 and a close below the previous close
                    // give the down color, otherwise up.
                    if(i == 0) {
                        paint.setColor(ColorUtils.UPDOWN_COLOR[1]);
                        paint.setStyle(Style.FILL);

                        tempx = klineBarMiddlex - (klineBarWidth - 1) / 2;
                        tempy = top + tvdiff;
                        canvas.drawRect(tempx, tempy, tempx + klineBarWidth, tempy + height - tvdiff, paint);
                        
                    }
                    else {
                        //平盘时，成交量柱颜色由与前一根K线收盘价的比较决定
                        double preClosePrice = quoteKlinePacket.getClosePrice(i - 1);
                        if(closePrice < preClosePrice) {
                            paint.setColor(ColorUtils.UPDOWN_COLOR[1]);
                            paint.setStyle(Style.FILL);

                        	tempx = klineBarMiddlex - (klineBarWidth - 1) / 2;
                        	tempy = top + tvdiff;
                        	canvas.drawRect(tempx, tempy, tempx + klineBarWidth, tempy +  height - tvdiff, paint);
                        }
                        else {
                            paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
                            paint.setStyle(Style.FILL);
                        	
                        	tempx = klineBarMiddlex - (klineBarWidth - 1) / 2;
                        	tempy = top + tvdiff;
                        	canvas.drawRect(tempx, tempy,
                        			tempx + klineBarWidth - 1, tempy + height - tvdiff, paint);                            
                        }
                    }
                }                 
                else {
                    paint.setColor(ColorUtils.UPDOWN_COLOR[1]);
                    paint.setStyle(Style.FILL);

                    tempx = klineBarMiddlex - (klineBarWidth - 1) / 2;
                    tempy = top + tvdiff;
                    canvas.drawRect(tempx, tempy, tempx + klineBarWidth, tempy + height - tvdiff, paint);
                }
                
                // The ex-rights mark goes at the bar's right side, 2 px above the panel.
                drawXRIfExist(i, klineBarMiddlex + klineBarWidth - 1, top - 2, canvas, paint);
            }
        }
        
        paint.setStyle(Style.FILL);
        paint.setStrokeWidth(1);

        //绘制成交量的刻度提示
        if(isLand) {
            paint.setStyle(Style.FILL);
            paint.setColor(0xff454545);
            paint.setTextAlign(Align.RIGHT);
            paint.setAntiAlias(true);
            
            // If the formatted top ends in a non-digit unit character, that character is moved
            // into the bottom unit label.
            String topStr = Tool.numberToStringWithUnit( "" + (long)(amountTopValue), 2);
            String unitStr = "";
            if(!Tool.isNum(topStr.substring(topStr.length()-1))) {
            	unitStr = topStr.substring(topStr.length()-1);
            	topStr = topStr.substring(0, topStr.length()-1);
            }
            
            paint.setTextSize(correctmTextSize(topStr, ""));
            // The unit word is 手 by default, 股 when Tool.isHK is true for the code, and 元 when
            // Tool.isHKIndex is true; the later test wins.
            String handStr = "手";
            if(mStock != null && (Tool.isHK(mStock.getCodeInfo())))
            	handStr = "股";
            if(mStock != null && (Tool.isHKIndex(mStock.getCodeType())))
            	handStr = "元";
            canvas.drawText( topStr, left - 5, fontHeight + top, paint);
            paint.setTextSize(mTextSize);
            canvas.drawText( unitStr + handStr, left, top + height - 2, paint);
            
            if(focusIndex != 0) {
            	quoteKlinePacket.setIndex(startIndex + focusIndex - 1);
            	long foucAmount = quoteKlinePacket.getTotalDealAmount();
                if(mStock != null && Tool.isHKIndex(mStock.getCodeType()))
                	foucAmount = quoteKlinePacket.getTotalDealAmountOfMoney();
            	String foucAmountStr = Tool.numberToStringWithUnit( "" + foucAmount, 2) + handStr;
            	int dataWidth = (int) (paint.measureText(foucAmountStr)+2);
            	// The cursor amount is drawn only when isShow is true, which drawAmountBar passes
            	// and drawVolhs does not.
            	if(isShow) {	
                	paint.setColor(ColorUtils.AMOUNT_COLOR);
            		canvas.drawText( foucAmountStr, left + dataWidth + 3, fontHeight + top + 5, paint);
            	}
            }
            
        } 
    }
    
    /**
     * 
     * @param startIndex int
     * @param endIndex int
     * @return long特定天数内的最大成交额
     */
    private long getTopDealMoneyDuringPointedDays(int startIndex, int endIndex) {
        // Largest turnover over rows startIndex..endIndex inclusive, skipping indexes outside the
        // data; it starts at 0, so no rows give 0.
        long topValue = 0;        
        for(int i = startIndex; i <= endIndex; i ++) {
            if(i >= 0 && i < quoteKlinePacket.getDataSize()) {
            	quoteKlinePacket.setIndex(i);
            	if(topValue < quoteKlinePacket.getTotalDealAmountOfMoney()) {
            		topValue = quoteKlinePacket.getTotalDealAmountOfMoney();
            	}
            }
        }
        return topValue;
    }

	// 指定区间内成交额的最小值
	private float getBottomDealMoneyDuringPointedDays(int begin, int end) {
		// Smallest turnover over begin..end with begin clamped into the data; no rows give 0.
		float bottomValue;
		if (quoteKlinePacket.getDataSize() <= 0) {
			bottomValue = 0;
		} else {
			if (begin < 0) {
				begin = 0;
			}
			if (begin >= quoteKlinePacket.getDataSize()) {
				begin = quoteKlinePacket.getDataSize() - 1;
			}
			quoteKlinePacket.setIndex(begin);
			bottomValue = quoteKlinePacket.getTotalDealAmountOfMoney();
			for (int i = begin; i <= end && i < quoteKlinePacket.getDataSize(); i++) {
				quoteKlinePacket.setIndex(i);
				if (bottomValue > quoteKlinePacket.getTotalDealAmountOfMoney()) {
					bottomValue = quoteKlinePacket.getTotalDealAmountOfMoney();
				}
			}
		}
		return bottomValue;
	}

	// 成交量均线指标
	private void drawVolhs(int x, int y, int width, int height, Canvas canvas,
			Paint paint) {
		// Draws volume bars through drawAmount plus MA5 and MA10 volume lines on their own range.
		int tempFocusIndex = this.getFocusIndex();
		int tempEndIndex = this.getEndIndex();

		quoteKlinePacket.setIndex(tempFocusIndex);
		RuntimeConfig config = WinnerApplication.getInstance().getRuntimeConfig();
		int[] args = new int[] { config.getConfigInt("kline_index_volhs1"),
				config.getConfigInt("kline_index_volhs2") };
		paint.setColor(-12237499);
		paint.setTextAlign(Align.LEFT);
		// With the gap at 0 the header baseline lands at y + fontHeight * 1.5.
		int tempy = y + (this.spaceAmountToZhibiao - this.fontHeight) / 2;
		canvas.drawText("VOL(" + args[0] + "," + args[1] + ")", x, tempy
				+ this.fontHeight * 2, paint);
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
		// Header values sit at fixed character offsets 9, 21 and 35; VOL reads the cursor row
		// selected by setIndex above.
		canvas.drawText("VOL:"
				+ Tool.numberToStringWithUnit(String.valueOf(quoteKlinePacket
						.getTotalDealAmount()), 2), x + this.charWidth * 9, tempy
				+ this.fontHeight * 2, paint);
		String vol5Str = Tool.numberToStringWithUnit(String.valueOf(quoteKlinePacket
				.getVolhsData().getMaVol5Value(tempFocusIndex)), 2);
		canvas.drawText("MA5: " + vol5Str, x + this.charWidth * 21, tempy
				+ this.fontHeight * 2, paint);
		String vol10Str = Tool.numberToStringWithUnit(String.valueOf(quoteKlinePacket
				.getVolhsData().getMaVol10Value(tempFocusIndex)), 2);
		canvas.drawText("MA10: " + vol10Str, x + this.charWidth * 35, tempy
				+ this.fontHeight * 2, paint);

		// The MA lines use their own range, independent of the bar scale.
		float maxValue = quoteKlinePacket.getVolhsData().getVOL5TopValue(
				this.startIndex, tempEndIndex);
		maxValue = Math.max(maxValue, quoteKlinePacket.getVolhsData()
				.getVOL10TopValue(this.startIndex, tempEndIndex));
		float minValue = quoteKlinePacket.getVolhsData().getVOL5BottomValue(
				this.startIndex, tempEndIndex);
		minValue = Math.min(minValue, quoteKlinePacket.getVolhsData()
				.getVOL10BottomValue(this.startIndex, tempEndIndex));
		float amountTopValue = quoteKlinePacket.getTopDealAmountDuringPointedDays(
				this.startIndex, tempEndIndex);
		float amountBottomValue = quoteKlinePacket.getBottomDealAmountDuringPointedDays(
				this.startIndex, tempEndIndex);
		int yPoint = y + spaceAmountToZhibiao;
		int bar_height = height - spaceAmountToZhibiao;
		// 港股指数按成交额绘制
		if (Tool.isHKIndex(mStock.getCodeType())) {
			amountTopValue = getTopDealMoneyDuringPointedDays(this.startIndex, tempEndIndex);
			amountBottomValue = getBottomDealMoneyDuringPointedDays(this.startIndex, tempEndIndex);
		}
		// Bars first, with isShow false so no landscape cursor amount is added.
		drawAmount(x, yPoint, width, bar_height, canvas, paint, amountTopValue,
				amountBottomValue, false);

		float lastVol5 = 0;
		float lastVol10 = 0;
		float maxDistance = maxValue - minValue;
		for (int i = this.startIndex; i < this.klineCountPerScreen
				+ this.startIndex && i < quoteKlinePacket.getDataSize(); i++) {
			quoteKlinePacket.setIndex(i);
			int lastx = x + ((this.klineBarWidth + 1) * (i - this.startIndex))
					+ (this.klineBarWidth + 1) / 2;
			float vol5 = quoteKlinePacket.getVolhsData().getMaVol5Value(i);
			float vol10 = quoteKlinePacket.getVolhsData().getMaVol10Value(i);
			if (i == this.startIndex) {
				lastVol5 = vol5;
				lastVol10 = vol10;
			} else {
				// A zero at either end skips the segment.
				if (lastVol5 != 0 && vol5 != 0) {
					paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
					canvas.drawLine(lastx - klineBarWidth - 1, (int) (yPoint
							+ bar_height * (maxValue - lastVol5) / maxDistance),
							lastx, (int) (yPoint + bar_height * (maxValue - vol5) / maxDistance), paint);
				}
				if (lastVol10 != 0 && vol10 != 0) {
					paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
					canvas.drawLine(lastx - klineBarWidth - 1, (int) (yPoint
							+ bar_height * (maxValue - lastVol10) / maxDistance),
							lastx, (int) (yPoint + bar_height * (maxValue - vol10) / maxDistance), paint);
				}
				lastVol5 = vol5;
				lastVol10 = vol10;
			}
		}
	}

	public int getBackgroundColor() {
		return ColorUtils.K_BG_COLOR;
	}

	public void repaint() {
		// Posts invalidate instead of calling it, so repaint can be called from handlers and
		// callbacks and the redraw runs on the handler's thread.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				invalidate();
			}
		});
	}

	// 指标线
	private void drawDMI(int x, int y, int width, int height, Canvas canvas,
			Paint paint) {
		// Draws PDI, MDI, ADX and ADXR lines on the window's DMI range; dIDIF and dea hold ADX and
		// ADXR.
		int tempFocusIndex = this.getFocusIndex();
		int tempEndIndex = this.getEndIndex();

		quoteKlinePacket.setIndex(tempFocusIndex);
		paint.setColor(-12237499);
		paint.setTextAlign(Align.LEFT);
		int tempy = y + spaceAmountToZhibiao + fontHeight;

		RuntimeConfig config = WinnerApplication.getInstance().getRuntimeConfig();
		int[] args = new int[] { config.getConfigInt("kline_index_dmi1"),
				config.getConfigInt("kline_index_dmi2") };
		String content = "DMI(" + args[0] + "," + args[1] + ")";
		canvas.drawText(content, x, tempy + this.fontHeight / 2, paint);
		int length = content.length();
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
		content = "PDI "
				+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(quoteKlinePacket
						.getDmiData().getPDIData(tempFocusIndex));
		// ++length adds one space before each value.
		canvas.drawText(content, x + this.charWidth * (++length), tempy
				+ this.fontHeight / 2, paint);
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
		length += content.length();
		content = "MDI "
				+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(quoteKlinePacket
						.getDmiData().getMDIData(tempFocusIndex));
		canvas.drawText(content, x + this.charWidth * (++length), tempy
				+ this.fontHeight / 2, paint);
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[2]);
		length += content.length();
		content = "ADX "
				+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(quoteKlinePacket
						.getDmiData().getADXData(tempFocusIndex));
		canvas.drawText(content, x + this.charWidth * (++length), tempy
				+ this.fontHeight / 2, paint);
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[3]);
		length += content.length();
		content = "ADXR "
				+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(quoteKlinePacket
						.getDmiData().getADXRData(tempFocusIndex));
		canvas.drawText(content, x + this.charWidth * (++length), tempy
				+ this.fontHeight / 2, paint);

		float topValue = quoteKlinePacket.getDmiData().getDMITopValue(
				this.startIndex, tempEndIndex);
		float bottomValue = quoteKlinePacket.getDmiData().getDMIBottomValue(
				this.startIndex, tempEndIndex);
		paint.setColor(-12237499);
		if (isDrawIn) {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(topValue), x, y + spaceAmountToZhibiao
					+ this.fontHeight, paint);
		} else {
			paint.setTextAlign(Align.RIGHT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(topValue), x - 2, y + spaceAmountToZhibiao
					+ this.fontHeight, paint);
		}
		if (isDrawIn) {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(bottomValue), x, y + height, paint);
		} else {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(bottomValue), x - 2, y + height, paint);
		}

		float maxDistance = topValue - bottomValue;

		int yPoint = y + spaceAmountToZhibiao;
		int bar_height = height - spaceAmountToZhibiao;
		float lastx = 0;
		float lastPDI = 0;
		float lastMDI = 0;
		float lastDIDIF = 0;
		float lastDEA = 0;
		float pdi;
		float mdi;
		float dIDIF;
		float dea;
		for (int i = this.startIndex; i < this.klineCountPerScreen
				+ this.startIndex && i < quoteKlinePacket.getDataSize(); i++) {
			quoteKlinePacket.setIndex(i);
			lastx = x + ((this.klineBarWidth + 1) * (i - this.startIndex))
					+ (this.klineBarWidth + 1) / 2;
			pdi = quoteKlinePacket.getDmiData().getPDIData(i);
			mdi = quoteKlinePacket.getDmiData().getMDIData(i);
			dIDIF = quoteKlinePacket.getDmiData().getADXData(i);
			dea = quoteKlinePacket.getDmiData().getADXRData(i);

			if (i == this.startIndex) {
				lastPDI = pdi;
				lastMDI = mdi;
				lastDIDIF = dIDIF;
				lastDEA = dea;
			} else {
				paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
				
				canvas.drawLine(lastx - klineBarWidth - 1, (int) (yPoint
						+ bar_height * (topValue - lastPDI) / maxDistance),
						lastx, (int) (yPoint + bar_height * (topValue - pdi) / maxDistance), paint);
				paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
				canvas.drawLine(lastx - klineBarWidth - 1, (int) (yPoint
						+ bar_height * (topValue - lastMDI) / maxDistance),
						lastx, (int) (yPoint  + bar_height * (topValue - mdi) / maxDistance), paint);
				paint.setColor(ColorUtils.ZHIBIAO_COLOR[2]);
				canvas.drawLine(lastx - klineBarWidth - 1, (int) (yPoint
						+ bar_height * (topValue - lastDIDIF) / maxDistance),
						lastx, (int) (yPoint + bar_height * (topValue - dIDIF) / maxDistance), paint);
				paint.setColor(ColorUtils.ZHIBIAO_COLOR[3]);
				canvas.drawLine(lastx - klineBarWidth - 1, (int) (yPoint
						+ bar_height * (topValue - lastDEA) / maxDistance),
						lastx, (int) (yPoint + bar_height * (topValue - dea) / maxDistance), paint);
				lastPDI = pdi;
				lastMDI = mdi;
				lastDIDIF = dIDIF;
				lastDEA = dea;
			}
		}
	}
	// 指标线
	private void drawCci(int x, int y, int width, int height, Canvas canvas,
			Paint paint) {
		// Draws a single CCI line on the window's CCI range, with the cursor value in the header.
		int tempFocusIndex = this.getFocusIndex();

		quoteKlinePacket.setIndex(tempFocusIndex);
		paint.setColor(ColorUtils.CHAR_COLOR);
		paint.setTextAlign(Align.LEFT);
		int tempy = y + (this.spaceAmountToZhibiao - this.fontHeight) / 2;
		String content = "CCI  ";
		
		// The header title "CCI  " is followed by the value five characters in.
		canvas.drawText(content, x, tempy + this.fontHeight, paint);
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
		content = "CCI "
				+ QuoteSimpleInitPacket.DECIMALFORMAT_3.format(quoteKlinePacket
						.getCciData().getCCIData(tempFocusIndex));
		canvas.drawText(content, x + this.charWidth * 5, tempy + this.fontHeight,
				paint);

		int tempEndIndex = this.getEndIndex();
		float topValue = quoteKlinePacket.getCciData().getCCITopValue(
				this.startIndex, tempEndIndex);
		paint.setColor(-12237499);
		if (isDrawIn) {
			paint.setTextAlign(Align.LEFT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(topValue), x, y + this.spaceAmountToZhibiao
					+ this.fontHeight, paint);
		} else {
			paint.setTextAlign(Align.RIGHT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(topValue), x - 2, y + this.spaceAmountToZhibiao
					+ this.fontHeight, paint);
		}
		float bottomValue = quoteKlinePacket.getCciData().getCCIBottomValue(
				this.startIndex, tempEndIndex);
		if (isDrawIn) {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(bottomValue), x, y + height - 3, paint);
		} else {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(bottomValue), x - 2, y + height - 3, paint);
		}
		paint.setAntiAlias(false);
		float maxDistance = topValue - bottomValue;
		float yPoint = y + spaceAmountToZhibiao;
		float bar_height = height - spaceAmountToZhibiao;
		float lastx = 0;
		float lastCci = 0;
		float cci;
		for (int i = this.startIndex; i < this.klineCountPerScreen
				+ this.startIndex && i < quoteKlinePacket.getDataSize(); i++) {
			lastx = x + ((this.klineBarWidth + 1) * (i - this.startIndex))
					+ (this.klineBarWidth + 1) / 2;
			quoteKlinePacket.setIndex(i);
			cci = quoteKlinePacket.getCciData().getCCIData(i);
			if (i == this.startIndex) {
				lastCci = cci;
			} else {
				paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
				canvas.drawLine(lastx - klineBarWidth - 1, (int) (yPoint
						+ bar_height * (topValue - lastCci) / maxDistance),
						lastx, (int) (yPoint + bar_height * (topValue - cci)
								/ maxDistance), paint);
				
				lastCci = cci;
			}
		}
	}

	/**
	 * D-pad keys are handled by dealKey and consumed; other keys go to View.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_UP:
			dealKey(keyCode);
			invalidate();
			result = true;
			break;
		}
		if (!result) {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = false;
		// Up events of the same keys are consumed too, so the view sees matching down and up
		// pairs.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_UP:
			result = true;
			break;
		}
		if (!result) {
			result = super.onKeyUp(keyCode, event);
		}
		return result;
	}

	/**
	 * Handles one D-pad step: up and down change bar width, left and right move the cursor or
	 * scroll. Ends with repaint.
	 */
	private void dealKey(int gameAction) {
		if (KeyEvent.KEYCODE_DPAD_UP == gameAction) {
			// Zoom in by 2 while the result stays below width / 15, and reset startIndex so the
			// newest rows stay in view.
			this.startIndex = -1;
			if (this.klineBarWidth + 2 < this.width / 15) {
				this.klineBarWidth += 2;
			}
		} else if (gameAction == KeyEvent.KEYCODE_DPAD_DOWN) {
			this.startIndex = -1;
			// Zoom out by 2 while the result stays above 0.
			if (this.klineBarWidth - 2 > 0) {
				this.klineBarWidth -= 2;
			}
		} else if (gameAction == KeyEvent.KEYCODE_DPAD_LEFT) {
			if (quoteKlinePacket == null) {
				return;
			}
			// LEFT with no cursor puts it on the last visible slot: the screen count, or the row
			// count when fewer rows are loaded.
			if (this.focusIndex == 0) {
				if (this.klineCountPerScreen > quoteKlinePacket.getDataSize()) {
					this.focusIndex = quoteKlinePacket.getDataSize();
				} else {
					this.focusIndex = this.klineCountPerScreen;
				}
			} else {
				// LEFT at the first slot scrolls back one row, or at row 0 asks the listener for
				// older rows once per packet.
				if (this.focusIndex == 1) {
					if (this.startIndex > 0) {
						this.startIndex--;
					} else {
						if (canRequest) {
							canRequest = false;
							this.histroyListener.histroy(quoteKlinePacket
									.getDataSize());
						}
					}
				} else {
					this.focusIndex--;
				}
			}
		} else if (gameAction == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if (quoteKlinePacket == null) {
				return;
			}
			// RIGHT at the last slot scrolls forward while newer rows exist; elsewhere it moves
			// the cursor right while a row exists there. With no cursor this puts it on slot 1.
			if (this.focusIndex == this.klineCountPerScreen) {
				if (this.startIndex + this.klineCountPerScreen < quoteKlinePacket
						.getDataSize()) {
					this.startIndex++;
				}
			} else {
				if (this.startIndex + this.focusIndex < quoteKlinePacket
						.getDataSize()) {
					this.focusIndex++;
				}
			}
		}
		repaint();
	}

	public void releaseFocus() {
		if (focusIndex != 0) {
			focusIndex = 0;
		}
		// The listener is told false, since focusIndex was just cleared.
		if (cursorShowListener != null) {
			cursorShowListener.onCusorShow(this.isCursorShow());
		}
		Message msg = new Message();
		msg.what = 9998;
		if (msgHandler != null) {
			msgHandler.sendMessage(msg);
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches go to the shape drawer in SHAPE mode in landscape; otherwise they drive
		// long-press cursor, pinch zoom, drag scrolling and cursor dragging.
		boolean result = true;
		if (mPaintType == PaintType.SHAPE && mShapeDrawer != null && this.isRealLand) {
			result = mShapeDrawer.onDrawTouchEvent(event);
		} else {
			// doublePoint is updated on every event from the pointer count.
			int nCnt = event.getPointerCount();
			if ( nCnt == 2)
			{
				doublePoint = true;
			} else {
				doublePoint = false;
			}
			// getAction() is compared without masking, so secondary-pointer down and up events
			// fall to the default branch; only ACTION_DOWN, ACTION_UP and ACTION_MOVE are acted
			// on.
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					touchX = event.getX();
					touchY = event.getY();
					scrollTouchX = event.getX();
					scrollTouchY = event.getY();
					// Starts the 300 ms long-press timer.
					touchHandler.postDelayed(mLongClickRunnable, 300);
					break;
				case MotionEvent.ACTION_UP:
					touchX = 0;
					touchY = 0;
					// Lifting before 300 ms cancels the long press; a shown cursor is redrawn.
					touchHandler.removeCallbacks(mLongClickRunnable);
					if (this.focusIndex != 0) {
						repaint();
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if ( nCnt == 2)
					{
						// A change of more than 6 px between move events zooms one step; oldDist
						// is updated on every move so steps follow the motion.
						float newDist = spacing(event);
						if (newDist - oldDist > 6){
							zoomInOut(0);
					     } else if (oldDist - newDist > 6){
					    	 zoomInOut(1);
					     }
					    oldDist = newDist;
					    repaint();
					}
					else
					{
						// Moving more than 30 px from the press point cancels the long press.
						if (Math.abs(event.getX() - touchX) > 30 || Math.abs(event.getY() - touchY) > 30) {
							touchHandler.removeCallbacks(mLongClickRunnable);
						}
						// With no cursor, each move event shifts the window by exactly one row in
						// the drag direction, however far the finger moved since the last event;
						// dragging left shows newer rows.
						if (this.focusIndex == 0) {
							if (event.getX() < scrollTouchX) {
								scrollTouchX = event.getX();
								// 左滑，向后移动一根K线
								if (quoteKlinePacket != null && this.startIndex + this.klineCountPerScreen < quoteKlinePacket.getDataSize()) this.startIndex++;
							} else if (event.getX() > scrollTouchX) {
								// 右滑，向前查看历史K线
								scrollTouchX = event.getX();
								// Dragging right at row 0 asks for older rows, once per packet.
								if ( this.startIndex > 0) {
									this.startIndex--;
								} else {
									this.startIndex = 0;
									if (this.histroyListener != null) {
										if (canRequest){
											canRequest = false;
											this.histroyListener.histroy(quoteKlinePacket.getDataSize());
										}
									}
								}
							}
							repaint();

						} else {
							if (quoteKlinePacket == null) {
								result = false;
								return result;
							}
							if (isCursorShow() == false){
								break;
							}
							// With a cursor, the cursor follows the finger to the slot under it,
							// clamped to the screen count and the last row.
							float x = event.getX();
							if (x >= klinex && x <= klinex + klineWidth) {
								this.focusIndex = (int) ((x - klinex) * 241 / klineWidth);
							}
							if (x >= klinex && x < klinex + klineWidth - 2) {
								this.focusIndex = (int) ((x - klinex)
										/ (klineBarWidth + 1) + 1);
							}
							if (focusIndex > this.klineCountPerScreen) {
								focusIndex = this.klineCountPerScreen;
							}
							// Example: startIndex 240 with 250 rows and slot 20 would point at row
							// 259, so focusIndex becomes 10.
							if ((focusIndex + this.startIndex) > quoteKlinePacket
									.getDataSize()
									&& quoteKlinePacket.getDataSize() > this.startIndex) {
								focusIndex = quoteKlinePacket.getDataSize()
										- this.startIndex;
							}
							repaint();
						}
					}
					break;
				default:
					break;
			}
		}
		return result;
	}

	/**
	 * Straight-line distance between the first two pointers.
	 */
	private  float spacing(MotionEvent event) {
	    float x = event.getX(0) - event.getX(1);
	    float y = event.getY(0) - event.getY(1);
	    return FloatMath.sqrt(x * x + y * y);
	}
    /**
     * Only stored.
     */
    public void setPeriodLinearLayout(LinearLayout buttons) {
        mFunctionButtons = buttons;
    }

    /**
     * Shows the settings dialog, creating it on first use; a dialog already showing is left as is.
     */
    public void showSetDialog() {
        if (kLineSetDialog == null) {
            kLineSetDialog = new KLineSetDialog(mContext);
            // Gravity and size are set once, at creation, from dimensions.
            Window dialogWindow = kLineSetDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);

            // 设置宽度
            int width = getContext().getResources().getDimensionPixelSize(R.dimen.kline_setting_dialog_width);
            // 设置高度
            int height = getContext().getResources().getDimensionPixelSize(R.dimen.kline_setting_dialog_height);
            lp.width = width;
            lp.height = height;
            dialogWindow.setAttributes(lp);
        } else {
            if (kLineSetDialog.isShowing()) {
                return;
            }

        }

        // Handlers are set on every show, since klineHandler can change with setData.
        kLineSetDialog.setHandler(klineHandler);
        kLineSetDialog.setHandlerX(macdHandler);
        kLineSetDialog.show();
    }

    /**
     * 判断触点是否落在光标红点或竖线附近
     *
     */
    protected boolean isPointInCursorMiddle(float x, float y) {

        // Any one of three tests is enough: x inside the point's horizontal span, y inside its
        // vertical span, or x within 50 px of the cursor line.
        return (x > cursorRedPointX && x < (cursorRedPointX + cursorRedPointWidth))
                || (y > cursorRedPointY && y < (cursorRedPointY + cursorRedPointHeight))
                || (x >= focusLineCoordinate - 50 && x <= focusLineCoordinate + 50);
    }

    /**
     * 1-based slot under x: klinex 0, bar width 5 and x 40 give 40 / 6 + 1 = 7.67, truncated to 7.
     * Then clamped to the screen count and the last row.
     */
    private int findCursorIndex(float x) {
        int focusIndex;
        // Two fingers give 0, meaning no cursor.
        if (doublePoint) {
            focusIndex = 0;
        } else {
            focusIndex = (int) ((x - klinex) / (klineBarWidth + 1) + 1);
            /* 如果选择位置大于页面显示的天数，则取页面显示的最大值 */
            if (focusIndex > klineCountPerScreen) {
                focusIndex = klineCountPerScreen;
            }
            /*如果第一个可见点加上cursor的位置大于天数,则cursor的位置为数据长度减第一个可见点。*/
            if (startIndex + focusIndex > quoteKlinePacket.getDataSize() && quoteKlinePacket.getDataSize() > startIndex) {
                focusIndex = quoteKlinePacket.getDataSize() - startIndex;
            }
        }
        return focusIndex;
    }

    /**
     * Open box klinex..klinex + klineWidth by kliney..kliney + klineAreaHeight; in portrait it
     * includes the label rows.
     */
    private boolean isPointInKlineView(float x, float y) {
        return x > klinex && x < (klinex + klineWidth) && y > kliney && y < (kliney + klineAreaHeight);
    }

    /**
     * Uses the full view width, not the panel width after the gutter.
     */
    private boolean isPointInZhibiaoView(float x, float y) {
        return x > zhibiaox && x < (zhibiaox + width) && y > zhibiaoy && y < (zhibiaoy + zhibiaoHeight);
    }

    /**
     * @param zhiBiaoType 设置下面指标的类型
     */
    public void setZhiBiaoType(int zhiBiaoType) {
        // Negative ids are made positive and wrapped into 0..14: -17 becomes 17, then 2 (WR).
        // Integer.MIN_VALUE stays negative after negation and gives -8, which drawZhibiao draws as
        // MACD. Neither hasShowAmount nor the display changes here.
        if (zhiBiaoType < 0) {
            zhiBiaoType = 0 - zhiBiaoType;
        }

        this.zhibiaoType = zhiBiaoType % 15;

    }

    public void setZhiBiaoTypeX(int zhiBiaoType) {
        // Switches the bottom panel from volume to the indicator and redraws; the id is not
        // range-checked, so unknown ids draw MACD.
        this.setHasShowAmount(false);
        this.zhibiaoType = zhiBiaoType;
        repaint();

    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        // A purely horizontal roll moves the cursor like LEFT and RIGHT; a purely vertical roll
        // zooms, rolling up (negative y) zooming in; a diagonal roll goes to View.
        boolean result = true;
        float x = event.getX();
        float y = event.getY();
        if (y == 0) {// 左右滚动球时
            if (x > 0) {
                dealKey(KeyEvent.KEYCODE_DPAD_RIGHT);
            } else if (x < 0) {
                dealKey(KeyEvent.KEYCODE_DPAD_LEFT);
            }
            this.invalidate();
        } else if (x == 0) {
            if (y < 0) {
                dealKey(KeyEvent.KEYCODE_DPAD_UP);
            } else if (y > 0) {
                dealKey(KeyEvent.KEYCODE_DPAD_DOWN);
            }
        } else {
            result = super.onTrackballEvent(event);
        }
        return result;
    }

    public boolean isCursorShow() {
        return this.focusIndex != 0;
    }

    /**
     * Opens the history-trend dialog for row currentIndex, places the window near the newest rows
     * and puts the cursor on that row. Example: 250 rows, 100 per screen give startIndex 151;
     * currentIndex 200 gives focusIndex 50.
     */
    public void showFocusFenshiDialog(int currentIndex) {
        if (histroyTrendDialog == null) {
            histroyTrendDialog = new HistroyTrendDialog(mContext);
        } else {
            if (histroyTrendDialog.isShowing()) {
                return;
            }
        }

        histroyTrendDialog.setHandler(klineHandler);
        histroyTrendDialog.setStock(mStock);
        startIndex = quoteKlinePacket.getDataSize() - klineCountPerScreen + 1;
        if (startIndex < 0) {
            startIndex = 0;
        }

        focusIndex = currentIndex - startIndex + 1;

        // getPreClosePrice reads the row last chosen by setIndex.
        mStock.setPrevClosePrice(quoteKlinePacket.getPreClosePrice());
        mStock.setNewPrice(quoteKlinePacket.getClosePrice(currentIndex));
        histroyTrendDialog.show();

    }

    /**
     * Moves the cursor one step (-1 left, 1 right, other values stay), then requests the trend for
     * the cursor row's date unless the dialog already shows that date. Needs the dialog from
     * showFocusFenshiDialog.
     */
    public void requestFocusFenshi(short period, int direct) {
        if (direct == -1) {
            dealKey(KeyEvent.KEYCODE_DPAD_LEFT);
        } else if (direct == 1) {
            dealKey(KeyEvent.KEYCODE_DPAD_RIGHT);
        }

        quoteKlinePacket.setIndex(startIndex + focusIndex - 1);
        long date = quoteKlinePacket.getDate();
        // Dates above 10^8 are normalized by dropping the four lowest digits and adding 1990 *
        // 10000, the rule checkHisTrendDate also uses.
        if (date > 100000000) {
            date = date / 10000 + 1990 * 10000;
        }
        QuoteHisTrendPacket packet = new QuoteHisTrendPacket();
        if (histroyTrendDialog.getCurrentDate() != date) {
            histroyTrendDialog.setCurrentDate(date);

            packet.setDate((int) date);
            packet.setReqCodeInfo(mStock.getCodeInfo());
            // The answer is expected through klineHandler and passed back in via
            // setHistroyTrendData.
            MacsNetManager.sendRequest(packet, klineHandler);
        }

    }

    /**
     * Requires the dialog created by showFocusFenshiDialog.
     */
    public void setHistroyTrendData(QuoteHisTrendPacket ansHisTrendPacket) {
        histroyTrendDialog.setHistroyTrendData(ansHisTrendPacket);
    }

    /**
     * 设置中心能否画k线
     *
     * @param lock
     */
    public void setDrawLock(boolean lock) {
        this.mLock = lock;
    }

    public void setXRData(QuoteSimpleXR quoteSimpleXR) {
        this.quoteSimpleXR = quoteSimpleXR;
    }

    public boolean hasXRData() {
        return quoteSimpleXR != null;
    }

    public void setXRHKData(QuoteSimpleXRHK xRHK) {
        this.quoteSimpleXRHK = xRHK;
    }

    public boolean hasXRHKData() {
        return quoteSimpleXRHK != null;
    }

    /**
     * 复权处理方法
     *
     * @param type
     *            复权类型
     * @param date
     *            定点复权日期
     */
    public void doXR(int type, int date) {
        // Applies a restoration type to the packet and redraws. quoteSimpleXR is used when set,
        // otherwise the HK data; with neither it returns without redrawing. Types other than 0..3
        // change nothing but still redraw.
        if (quoteSimpleXR == null && quoteSimpleXRHK == null) {
            return;
        }
        if (quoteSimpleXR != null) {
            switch (type) {
            case 0:
                // Forward and backward restoration use the range day packet and mPeriod when that
                // packet holds rows.
                if (quoteRangDayKLinePacket != null && quoteRangDayKLinePacket.getDataSize() > 0) {
                    quoteKlinePacket.fowardRestoreXR(quoteSimpleXR, quoteRangDayKLinePacket, mPeriod);
                } else {
                    quoteKlinePacket.fowardRestoreXR(quoteSimpleXR);
                }
                break;
            case 1:
                if (quoteRangDayKLinePacket != null && quoteRangDayKLinePacket.getDataSize() > 0) {
                    quoteKlinePacket.backwardRestoreXR(quoteSimpleXR, quoteRangDayKLinePacket, mPeriod);
                } else {
                    quoteKlinePacket.backwardRestoreXR(quoteSimpleXR);
                }
                break;
            case 2:
                // Fixed restoration anchors at the date argument.
                quoteKlinePacket.fixedRestoreXR(quoteSimpleXR, date);
                break;
            case 3:
                quoteKlinePacket.cancelRestoreXR();
                break;
            }
        } else if (quoteSimpleXRHK != null) {// 港股除权
            switch (type) {
            case 0:
                quoteKlinePacket.fowardRestoreXRHK(quoteSimpleXRHK);
                break;
            case 1:
                quoteKlinePacket.backwardRestoreXRHK(quoteSimpleXRHK);
                break;
            case 2:
                quoteKlinePacket.fixedRestoreXRHK(quoteSimpleXRHK, date);
                break;
            case 3:
                quoteKlinePacket.cancelRestoreXR();
                break;
            }
        }
        repaint();
    }

    /**
     * Pushes every indicator parameter set from the runtime config to QuoteKlinePacket's static
     * setters, which all packets share, then recomputes the current packet with initData so a
     * settings change shows on the next draw.
     */
    public void loadConfig() {
        RuntimeConfig sysConfig = WinnerApplication.getInstance().getRuntimeConfig();
        int[] param_ma = { sysConfig.getConfigInt("kline_set_ma1"), sysConfig.getConfigInt("kline_set_ma2"),
                sysConfig.getConfigInt("kline_set_ma3") };
        QuoteKlinePacket.setParam_MA(param_ma);

        int[] param_macd = { sysConfig.getConfigInt("kline_index_macd1"), sysConfig.getConfigInt("kline_index_macd2"),
                sysConfig.getConfigInt("kline_index_macd3") };
        QuoteKlinePacket.setParam_MACD(param_macd);

        int[] param_rsi = { sysConfig.getConfigInt("kline_index_rsi1"), sysConfig.getConfigInt("kline_index_rsi2"),
                sysConfig.getConfigInt("kline_index_rsi3") };
        QuoteKlinePacket.setParam_RSI(param_rsi);

        int[] param_wr = { sysConfig.getConfigInt("kline_index_wr1"), sysConfig.getConfigInt("kline_index_wr2"), };
        QuoteKlinePacket.setParam_WR(param_wr);

        int[] param_kdj = { sysConfig.getConfigInt("kline_index_kdj1"), sysConfig.getConfigInt("kline_index_kdj2"),
                sysConfig.getConfigInt("kline_index_kdj3") };
        QuoteKlinePacket.setParam_KDJ(param_kdj);

        int[] param_psy = { sysConfig.getConfigInt("kline_index_psy1"), sysConfig.getConfigInt("kline_index_psy2"), };
        QuoteKlinePacket.setParam_PSY(param_psy);

        int[] param_bias = { sysConfig.getConfigInt("kline_index_bias1"), sysConfig.getConfigInt("kline_index_bias2"),
                sysConfig.getConfigInt("kline_index_bias3") };
        QuoteKlinePacket.setParam_BIAS(param_bias);

        int[] param_volhs = { sysConfig.getConfigInt("kline_index_volhs1"),
                sysConfig.getConfigInt("kline_index_volhs2"), };
        QuoteKlinePacket.setParam_VOLHS(param_volhs);

        int[] param_boll = { sysConfig.getConfigInt("kline_index_boll1"), sysConfig.getConfigInt("kline_index_boll2"), };
        QuoteKlinePacket.setParam_BOLL(param_boll);

        int[] param_dma = { sysConfig.getConfigInt("kline_index_dma1"), sysConfig.getConfigInt("kline_index_dma2"),
                sysConfig.getConfigInt("kline_index_dma3") };
        QuoteKlinePacket.setParam_DMA(param_dma);

        int[] param_vr = { sysConfig.getConfigInt("kline_index_vr1"), };
        QuoteKlinePacket.setParam_VR(param_vr);

        int[] param_dmi = { sysConfig.getConfigInt("kline_index_dmi1"), sysConfig.getConfigInt("kline_index_dmi2") };
        QuoteKlinePacket.setParam_DMI(param_dmi);

        int[] param_cci = { sysConfig.getConfigInt("kline_index_cci1"), };
        QuoteKlinePacket.setParam_CCI(param_cci);

        if (quoteKlinePacket != null) {
            quoteKlinePacket.initData();
        }
    }

    public void needRefreshButtons() {
        isAddSmallLarge = false;
    }

    public void addNeedRequestField(Stock stock, List<Byte> fields) {
    }

    /**
     * Stores capitalization: getCapitalizationB for code kind 2, otherwise getCapitalizationPassA,
     * each times 10000.
     */
    public void setFiledData(Stock stock, QuoteFieldsPacket quoteFieldsPacket) {
        if (stock.getCodeInfo().getKind() == 2) {
            capitalization = quoteFieldsPacket.getCapitalizationB() * 10000.0F;
        } else {
            capitalization = quoteFieldsPacket.getCapitalizationPassA() * 10000.0F;
        }
    }

    public void setRealTimeData(Stock stock, QuoteRealTimePacket ansQuoteRealTimePacket) {
    }

    public void setRealTimeData(Stock stock, Bundle bundle) {

    }

    public void clearData() {

    }

    public void setReceiveAutoData(boolean flag) {

    }

    /**
     * Finds the row whose normalized date equals nCurrentDate and returns its index; -1 when it is
     * before the first row or no packet exists, -2 after the last row, -3 when it falls inside the
     * range with no match or there are no rows. Relies on dates ascending.
     */
    public int checkHisTrendDate(int nCurrentDate) {
        if (quoteKlinePacket != null) {
            for (int i = 0; i < quoteKlinePacket.getDataSize(); i++) {
                long temp = quoteKlinePacket.getDate(i);
                // Same normalization as requestFocusFenshi for dates above 10^8.
                if (temp / 100000000 > 0) {
                    temp = 1990 * 10000 + temp / 10000;
                }
                if (i == 0 && nCurrentDate < temp) {
                    return -1;
                }

                if (nCurrentDate == temp) {
                    return i;
                }
                if (i == quoteKlinePacket.getDataSize() - 1 && nCurrentDate > temp) {
                    return -2;
                }
            }
            return -3;
        }
        return -1;
    }

    /**
     * Gutter width is the width of "999.99" at mTextSize plus 7 px in landscape, 0 otherwise.
     */
    private void initLeftNumWidth() {
        Paint mPaint = new Paint();
        mPaint.setTextSize(mTextSize);
        mPaint.setTypeface(REGULAR_TEXT_FONT);
        if (isLand) {
            mLeftNumWidth = (int) mPaint.measureText("999.99") + 7;
        } else {
            mLeftNumWidth = 0;
        }

    }

    /**
     * Shrinks text in proportion when the longer of the two strings has more than six characters,
     * the length of "999.99". Example: mTextSize 24 and "12345.678" (9 characters) give 24 * 6 / 9
     * = 16.
     */
    private int correctmTextSize(String maxStr, String minStr) {
        int mTextSize = this.mTextSize;
        int deflateLegth = "999.99".length();
        int correctLegth = maxStr.length();
        if (maxStr.length() < minStr.length()) {
            correctLegth = minStr.length();
        }
        if ((float) correctLegth / deflateLegth > 1) {
            mTextSize = (int) (this.mTextSize * deflateLegth / (float) correctLegth);
        }
        return mTextSize;
    }

    public long getCurrentDate() {
        // With no cursor focusIndex is 0, so this reads row startIndex - 1.
        return quoteKlinePacket.getDate(startIndex + focusIndex - 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While a cursor is shown the parent may not intercept, so drags move the cursor instead
        // of scrolling a container; without a cursor the parent can take the drag.
        if (isCursorShow()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * @param hasShowAmount the hasShowAmount to set
     */
    public void setHasShowAmount(boolean hasShowAmount) {
        this.hasShowAmount = hasShowAmount;
    }

    public void setLand(boolean isLand) {
        // isDrawIn follows, but mLeftNumWidth is not recomputed here; it is sized by setStock.
        this.isLand = isLand;
        isDrawIn = !isLand;
    }

    public void setMsgHandler(Handler msgHandler) {
        this.msgHandler = msgHandler;
    }

    public void setCursorShowListener(CursorShowListener cursorShowListener) {
        this.cursorShowListener = cursorShowListener;
    }

    public QuoteSimpleXR getQuoteSimpleXR() {
        return quoteSimpleXR;
    }
    public QuoteKlinePacket getQuoteKlinePacket() {
        return quoteKlinePacket;
    }
    public QuoteRangDayKLinePacket getQuoteRangDayKLinePacket() {
        return quoteRangDayKLinePacket;
    }

    public void setQuoteRangDayKLinePacket(QuoteRangDayKLinePacket quoteRangDayKLinePacket) {
        this.quoteRangDayKLinePacket = quoteRangDayKLinePacket;
    }

    /**
     * Direction 0 widens bars by 2 while the result stays below width / 15; direction 1 narrows by
     * 2 while it stays above width / 240. Both reset startIndex so the window snaps to the newest
     * rows. Example: width 720 keeps bar width below 48 and above 3.
     */
    private void zoomInOut(int zoomDirection) {
        if (zoomDirection == 0) {
            startIndex = -1;
            if (klineBarWidth + 2 < width / 15) {
                klineBarWidth += 2;
            }
        } else if (zoomDirection == 1) {
            startIndex = -1;
            startIndex = -1;
            if (klineBarWidth - 2 > width / 240) {
                klineBarWidth -= 2;
            }
        }
    }

}
