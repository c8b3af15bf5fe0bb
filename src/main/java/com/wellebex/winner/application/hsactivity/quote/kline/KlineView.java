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
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateComponent;
import com.wellebex.winner.application.hsactivity.quote.main.view.ShapeDrawer;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class KlineView extends View implements ColligateComponent {
	public static final String LOG_TAG = "KlineView";

	// 等比例系数50
	private final int offset = 50;
	private final int SPACE_TEXT_GRIDDING = 5;
	/**
	 * This is the number of bars in one request, and it is also the initial currentDataSize.
	 */
	public static final short REQUESTSIZE = 90;

	public static final short REQUESTSIZE_SAR = 10000;

	public static final String TIME = "time";
	public static final String PREV_CLOSE_PRICE = "prevClosePrice";
	public static final String PREV_SETTLEMENT_PRICE = "prevSettlementPrice";
	public static final String OPEN_PRICE = "openPrice";
	public static final String CLOSE_PRICE = "closePrice";
	/**
	 * This is the same key as CLOSE_PRICE, so both names address one entry.
	 */
	public static final String NEW_PRICE = "closePrice";
	public static final String MAX_PRICE = "maxPrice";
	public static final String MIN_PRICE = "minPrice";
	public static final String AMOUNT = "amount";
	public static final String MONEY = "money";
	public static final String HAND = "hand";
	public static final String RANGE = "range";

	public static final String PREV_CLOSE_PRICE_COLOR = "prevClosePriceColor";
	public static final String OPEN_PRICE_COLOR = "openPriceColor";
	public static final String CLOSE_PRICE_COLOR = "closePriceColor";
	/**
	 * This is the same key as CLOSE_PRICE_COLOR.
	 */
	public static final String NEW_PRICE_COLOR = "closePriceColor";
	public static final String MAX_PRICE_COLOR = "maxPriceColor";
	public static final String MIN_PRICE_COLOR = "minPriceColor";
	public static final String AMOUNT_COLOR = "amountColor";
	public static final String MONEY_COLOR = "moneyColor";
	public static final String HAND_COLOR = "handColor";
	public static final String RANGE_COLOR = "rangeColor";

	// 除权类型
	public static final int XR_FORWARD = 0;
	public static final int XR_BACK = 1;
	public static final int XR_MARK = 2;
	public static final int XR_CANCEL = 3;

	// 指标类型
	public static final int eMACD = 0;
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
	private int amountHeight;
	private int zhibiaoHeight;
	private int M5Height; // 顶部M5高量
	private int spaceKlineToAmount; // 成交量到k线图的间距
	private int spaceAmountToZhibiao; // 指标到成交量的间距
	private int cursorRedPointWidth;
	private int cursorRedPointHeight;

	private QuoteRangDayKLinePacket quoteRangDayKLinePacket;
	// kline数据包
	private QuoteKlinePacket quoteKlinePacket;
	public QuoteKlinePacket quoteSARKlinePacket;

	// 股票信息
	private Stock mStock;
	private Handler klineHandler;

	// 当前指标类型
	private int zhibiaoType;
	private QuoteSimpleXR quoteSimpleXR;

	private QuoteSimpleXRHK quoteSimpleXRHK;

	// 焦点标记
	public int focusIndex;
	private KlineHistroyListener histroyListener;
	private float cursorRedPointX;
	private int cursorRedPointY;
	private Bitmap redPointBitmap;
	private LinearLayout mFunctionButtons;
	// 区域变化上下两个按钮
	ImageButton zoomInBtn;
	ImageButton zoomOutBtn;
	private static final int GESTURE_STATUS_EXTEND = 0;
	private static final int GESTURE_STATUS_SHRINK = 1;

	private KLineSetDialog kLineSetDialog;
	protected boolean hasCursor;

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

	private List<SARDataVO> sarDataVOList;

	/**
	 * -1 after a fresh load. After a history load it is the count of bars prepended.
	 */
	int startIndex = -1;
	private float focusLineCoordinate = 0;

	private static final int BUTTON_SMALL = 0;
	private static final int BUTTON_LARGE = 1;

	/**
	 * Patterns for 0 to 3 decimal places.
	 */
	private static final String[] DECIMAL_POINT = new String[] { "0", "0.0", "0.00", "0.000" };
	public DecimalFormat decimalFormat;
	public DecimalFormat decimalFormatZs;

	// KLine上方最新数据
	private int mTextSize = 14;

	// 字符串宽度
	private static final int CHAR_WIDTH = 7;

	private Context mContext = null;

	private HistroyTrendDialog histroyTrendDialog;

	private int currentDataSize = REQUESTSIZE;
	private int historyDataSizeOnceTime = REQUESTSIZE;
	private boolean canRequest = false;

	private boolean mLock = false;

	// 绘图的区域
	private float klinex, klineWidth, charWidth;
	private int kliney;
	private float zhibiaox, zhibiaoy;

	int drawSize;

	// 各个指标区域的数量
	private final int zhiBiaoCnt = 15;

	public static final int KLINE_MSG = 9999;
	public static final int KLINE_MSG_CLEAR = 9998;
	public static final int KLINE_MSG_FOCUS = 9997;
	public static final int KLINE_MSG_HISTROY_TREND = 9996;
	public static final int KLINE_MSG_XR = 9995;
	public static final int KLINE_MSG_SET_DISMISS = 9994;

	private Handler msgHandler;

	float tempTopValue = 0, tempBottomValue = 0;
	int maxMinTextSize = 10;

	private float capitalization;

	public boolean isDrawIn = true;

	Paint paint = new Paint();

	private boolean hasShowAmount = true;

	private boolean isLand = false;

	private int mLeftNumWidth = 0;

	private Handler mHandler = new Handler();

	private ShapeDrawer mShapeDrawer;
	private PaintType mPaintType = PaintType.NORMAL;

	// 切换指标时保存配置并刷新
	public Handler macdHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.obj must be non-null. The chosen index is saved under "key_kline_type" before it
			// is applied.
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

	public void clearShapePaint() {

		if (mShapeDrawer != null) {
			mShapeDrawer.clearCanvas();
		}

	}

	public interface CursorShowListener {
		void onCusorShow(boolean isShow);
	}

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

	private int fontHeight;

	/**
	 * An empty name, or a name with no branch here (for example ASI, OBV or CCI), falls back to
	 * eMACD.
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

	private void init() {

		mTextSize = getResources().getDimensionPixelSize(R.dimen.kline_text_size);
		Paint paint = new Paint();
		paint.setTextSize(mTextSize);
		paint.setTypeface(REGULAR_TEXT_FONT);

		paint.measureText("test");

		Rect bounds = new Rect();
		paint.getTextBounds("test", 0, 4, bounds);
		fontHeight = bounds.height();
		charWidth = 7;
		setBackgroundDrawable(null);

		fontHeight = mContext.getResources().getDimensionPixelSize(R.dimen.kline_text_size_s);
		// The width of the digit "0" at mTextSize is used as the per-character width. This value
		// and the fontHeight from kline_text_size_s are the ones that remain after init.
		charWidth = paint.measureText("0");
		M5Height = mContext.getResources().getDimensionPixelSize(R.dimen.kline_M5height);
		spaceKlineToAmount = mContext.getResources().getDimensionPixelSize(R.dimen.kline_spacetoamount_height);
		spaceAmountToZhibiao = mContext.getResources().getDimensionPixelSize(R.dimen.kline_spacetozhibiao_height);
		klineBarWidth = (int) mContext.getResources().getDimensionPixelSize(R.dimen.kline_bar_width);
		maxMinTextSize = (int) mContext.getResources().getDimensionPixelSize(R.dimen.font_super_smallest);

		loadConfig();
	}

	public void setHistroyListener(KlineHistroyListener histroyListener) {
		this.histroyListener = histroyListener;

	}

	/**
	 * Splits the value at 10^8: the low eight digits are zero-padded from seven to eight, and a
	 * non-zero quotient is added to 1990 as an int before being prepended. For example, 201231530
	 * gives "01231530" with quotient 2, so the result is "199201231530".
	 */
	private String formartDate(long date) {
		long d = date % 100000000;
		String t = String.valueOf(d);
		if (t.length() == 7) {
			t = "0" + t;
		}

		int yearSub = (int) (date / 100000000);
		if (yearSub != 0) {
			// yearSub + 1990 is evaluated first as an int sum, left to right, and only then joined
			// to the string.
			t = yearSub + 1990 + t;
		}

		return t;
	}

	/**
	 * A null packet changes nothing, and canRequest stays as it was. For history, quoteKlinePacket
	 * must already be set, because older bars are prepended to it. startIndex then becomes the
	 * number of bars just added. A fresh load replaces the packet and resets startIndex to -1,
	 * while the old index is kept in preStartIndex.
	 */
	public void setData(QuoteKlinePacket klinePacket, Handler handler, boolean isHistroy) {
		if (klinePacket != null) {
			if (isHistroy) {
				preStartIndex = startIndex;
				int temp = klinePacket.getDataSize();
				quoteKlinePacket.addDataBefore(klinePacket);
				startIndex = temp;
				if (isLand) {
					// currentDataSize follows the incoming packet size only in landscape.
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
			canRequest = true;
		}

	}

	@Override
	public void setStock(Stock stock) {
		mStock = stock;
		if (stock.getCodeInfo() != null) {
			int nDecimal = QuoteSimpleInitPacket.getDecimalPointSize(stock.getCodeInfo());
			// DECIMAL_POINT is indexed by the number of decimals (0 to 3). A count of 4 or more
			// leaves decimalFormat unchanged.
			if (nDecimal < DECIMAL_POINT.length)
				decimalFormat = new DecimalFormat(DECIMAL_POINT[nDecimal]);

			// Kind 0 gets a format with no decimals. Any other kind shares the same decimalFormat
			// instance.
			if (stock.getCodeInfo().getKind() == 0) {
				decimalFormatZs = new DecimalFormat(DECIMAL_POINT[0]);
			} else {
				decimalFormatZs = decimalFormat;
			}

			SimpleSecuType secuType = QuoteSimpleInitPacket.getInstance().getSecuType(mStock.getCodeType());

			if (secuType != null)
				priceUnit = secuType.priceUnit;

			initLeftNumWidth();

		}

	}

	private float width;

	private boolean isRealLand = false;

	/**
	 * Default period, which is also one of the periods that switch getClosePrice for futures.
	 */
	private short mPeriod = 16;

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			isRealLand = true;
			System.out.println("is land real");
		} else {
			isRealLand = false;
			System.out.println("not real land");
		}

		// Only landscape size changes are forwarded to the shape drawer.
		if (mShapeDrawer != null && isRealLand) {
			mShapeDrawer.onLandScapeSizeChanged(w, h);
		}
	};

	protected float priceUnit = (float) 1000.0;

	DecimalFormat df = new DecimalFormat("#.00");

	Bitmap bmpBuy = BitmapFactory.decodeResource(getResources(), R.drawable.ic_buy_gegu_linek);

	Bitmap bmpSell = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sell_gegu_linek);

	List<LineCharDataVO.TradeListBean> timeTradeList = new ArrayList<LineCharDataVO.TradeListBean>();

	// 长按触发间隔（毫秒）
	private final int longClickTimes = 300;
	private Handler touchHandler = new Handler();
	private final float touchOffset = 30.0F;
	float touchX = 0;
	float touchY = 0;
	float scrollTouchX = 0;
	float scrollTouchY = 0;

	// 长按：显示、移动或取消光标
	private Runnable mLongClickRunnable = new Runnable() {
		@Override
		public void run() {
			// With two fingers down, the focus is cleared without a repaint. With a cursor already
			// shown, a long press hides it. Otherwise the cursor is placed at the touch x, or kept
			// in place when the press hits its middle.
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

	private float oldDist = 0;
	private boolean doublePoint = false;
	private boolean isAddSmallLarge = false;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (mLock)
			return;
		if (null == mStock || null == quoteKlinePacket) {
			return;
		}

		int left = 0;
		int top = 0;
		int right = this.getWidth();
		this.width = right;

		// This is reset to 0 on every draw, so the dimension loaded in init does not affect the
		// layout.
		spaceAmountToZhibiao = 0;

		paint.setTextSize(mTextSize);
		paint.setTypeface(REGULAR_TEXT_FONT);
		paint.setAntiAlias(true);

		// 顶部状态栏
		drawKlineTitle(left, top + (M5Height - fontHeight) / 2, right, fontHeight, canvas, paint);

		// K线占主要区域,这里要去掉成交量区
		zhibiaoHeight = (this.getHeight() - M5Height - spaceKlineToAmount - spaceAmountToZhibiao) / 4;
		amountHeight = zhibiaoHeight;
		if (hasShowAmount) {
			zhibiaoHeight = 0;
		} else {
			amountHeight = 0;
		}

		klineAreaHeight = this.getHeight() - M5Height - spaceKlineToAmount - spaceAmountToZhibiao - zhibiaoHeight - amountHeight;

		// 画k线区域
		drawKlineBar(left, top + M5Height, right, klineAreaHeight, canvas, paint);

		if (isLand) {
			// 画最大最小值
			drawMaxMinNum(left, top + M5Height, canvas);
		}

		// 画成交量或指标
		if (hasShowAmount) {
			drawAmountBar(left, top + M5Height + klineAreaHeight + spaceKlineToAmount, right, amountHeight, canvas, paint);
		} else {
			zhibiaox = left;
			zhibiaoy = top + M5Height + klineAreaHeight + spaceKlineToAmount + amountHeight + spaceAmountToZhibiao;
			drawZhibiao(left, top + M5Height + klineAreaHeight + spaceKlineToAmount + amountHeight, right, zhibiaoHeight + spaceAmountToZhibiao, canvas,
					paint);
		}
		// 画时间
		drawDate(left, top + M5Height + klineAreaHeight + 3, right, fontHeight, canvas, paint);
		// focusIndex 0 means no cursor. Any other value draws the focused bar's data.
		if (focusIndex != 0 && quoteKlinePacket.getDataSize() > 0) {
			focusKlineData();
		}

		// Shapes are drawn only in real landscape, and they are clipped to the K-line area.
		if (mPaintType == PaintType.SHAPE && mShapeDrawer != null && isRealLand) {

			float x0 = left;
			float y0 = top + M5Height;

			float clipwidth = (float) right;
			float clipheight = (float) klineAreaHeight;

			// When isDrawIn is false, the left price column is excluded from the clip.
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

	private float getClosePrice(int index) {

		float closePrice;
		// For futures with period 16, 128 or 144, the close comes from getNationalDebtsRatio
		// instead of getClosePrice.
		if (Tool.isFutures(mStock.getCodeInfo())
				&& (mPeriod == 16 || mPeriod == 128 || mPeriod == 144)) {
			closePrice = quoteKlinePacket.getNationalDebtsRatio(index);
		} else {
			closePrice = quoteKlinePacket.getClosePrice(index);
		}

		return closePrice;
	}

}
