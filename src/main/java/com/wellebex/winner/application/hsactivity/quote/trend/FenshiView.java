package com.wellebex.winner.application.hsactivity.quote.trend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.initdata.SecuTypeTime;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.winner.application.hsactivity.quote.main.view.FenshiMainView;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.tools.ColorUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 分时走势图
 * 
 */
public class FenshiView extends View {

	/**
	 * Bundle keys filled by sendFenshiFoucs when it reports the focused point to msgHandler; the
	 * receiver reads the values back under these same keys.
	 */
	public static final String FENSHI_TIME = "fenshi_time";
	public static final String FENSHI_PRICE = "fenshi_price";
	public static final String FENSHI_PRICE_COLOR = "fenshi_price_color";
	public static final String FENSHI_AMOUNT = "fenshi_amount";
	public static final String FENSHI_AVERAGE = "fenshi_average_price";
	public static final String FENSHI_AVERAGE_COLOR = "fenshi_average_price_color";
	public static final String FENSHI_UP_DOWN_PRESENT = "fenshi_up_down_persent";
	public static final String FENSHI_UP_DOWN_PRESENT_COLOR = "fenshi_up_down_persent_color";
	/**
	 * Message.what codes for msgHandler: the long-press code carries the focus Bundle from
	 * sendFenshiFoucs, and the release code is sent with no data from onSingleTapUp when a tap on
	 * the cursor clears focus.
	 */
	public static final int FENSHI_lONG_PRESS = 0x3db;//长按
	public static final int FENSHI_lONG_RELEASE = 0x3dc;//长按释放

	// 走势图的线宽
	private static final float STROKE_WIDTH = 2.0F;

	// 分时聚焦画面数据X轴offset量
	private final int SPACE_FENSHI = 0;
	// 成交量数据高度
	private int SPACE_AMOUNT = 40;

	// 分时文字与刻度线距离offset
	final private int SPACE_TEXT_GRIDDING = 5;
	// 默认总点数为241
	final private int DEFAULT_LINETOTAL_NUMBER = 241;

	// 将数据保存
	private final String[] FenshiDataKey = new String[] { "时间", "现价",
			"涨跌", "幅度", "均价" };
	// 分时时间
	private final String[] TIME_ARRAY_STRING = new String[] { "9:30",
			"11:30|13:00", "15:00" };
	
	private Context mContext = null;
	private GestureDetector mGestureDetector;
	/**
	 * Must be set through setStock before anything is drawn; onDraw returns early while it is
	 * null, and the drawing helpers dereference it without checks.
	 */
	private Stock stockObj = null;

	/**
	 * Only one of the general and lead packets is read at a time, chosen by isLeadJug; the history
	 * packet takes priority over both whenever it is non-null.
	 */
	private QuoteTrendPacket quoteTrendGeneralData = null;// 普通分时
	private QuoteLeadTrendPacket quoteTrendLeadData = null;// 领先分时
	private QuoteHisTrendPacket quoteHisTrendPacket = null;//历史分时
	
	/**
	 * Dash pattern of 4 px drawn and 2 px skipped, used only for the previous-close line in
	 * drawFenshi.
	 */
	private DashPathEffect mDashPath = new DashPathEffect(new float[] { 4, 2 },
			0);
	//
	private int lineCountNum = 0;// 实际点数
	/**
	 * Number of horizontal slots across the plot, the sum of the session lengths in minutes; point
	 * i is drawn at x + i * width / lineTotalNum, so while fewer points are loaded (lineCountNum)
	 * the right part of the plot stays empty.
	 */
	private int lineTotalNum = DEFAULT_LINETOTAL_NUMBER;// 总点数
	private int mTextSize = 14;
	/**
	 * Set by initFontHeight from a dimension resource; drawFocusDataLayer spaces its rows at
	 * multiples of it, and onDraw leaves one such row between the price and volume areas for the
	 * time labels.
	 */
	private int mFontHeight = 0;
	/**
	 * Left margin reserved for price labels; initFontHeight makes it non-zero only in landscape,
	 * and every helper shifts its x by it.
	 */
	private int mNumWidth = 0;
	/**
	 * Right margin for the percentage labels, subtracted from the drawing width in landscape only.
	 */
	private int mRightNumWidth = 0;
	/**
	 * Width of the focus data box, read from a dimension resource in initFontHeight.
	 */
	private int dataWidth = 80;
	
	/**
	 * Optional receiver of focus and release messages; while it is null, focus changes are only
	 * drawn.
	 */
	private Handler msgHandler;

	/**
	 * Pixel x of the focus line, written by drawFenshi only in landscape; drawFocusDataLayer uses
	 * it to place its box and isPointInCursorMiddle uses it for hit-testing, so in portrait it
	 * keeps its last value.
	 */
	private float focusLineCoordinate = 0f;// 聚焦图标的当前坐标位置
	/**
	 * Set true by setLeadTrendData and false by the general and history setters; it switches which
	 * packet is read, the range calculation, the lead line and whether average values are shown.
	 */
	private boolean isLeadJug = false;// 是否是领先数据(false是普通分时， true是领先分时)

	/**
	 * Axis labels built by initOpenCloseTime; drawOpenCloseTime falls back to TIME_ARRAY_STRING
	 * while this is null.
	 */
	private String[] openCloseTime = null;// 开收盘时间
	/**
	 * Session ranges as minute-of-day pairs, assigned only in setStock when the stock has a
	 * CodeInfo; drawOpenCloseTime reads its size directly to space the labels.
	 */
	private List<SecuTypeTime> openCloseTimeList = null;// 开收盘时间列表（分钟）
	/**
	 * Zero means no cursor; otherwise a one-based point number, so the packet index used for
	 * drawing is focusIndex - 1.
	 */
	public int focusIndex = 0;// 当前长按的位置,显示分时数据

	private NinePatch npBg;// 当悬浮框展开时显示的圆角背景图片

	/**
	 * Second series drawn on the same price area; drawFenshi rescales either this series or the
	 * main one so both share one percentage scale.
	 */
	private QuoteTrendAbstractPacket overlapData;// 重合指标数据
	/**
	 * Centre of the overlay's symmetric range and the divisor of its percentage range in
	 * drawFenshi.
	 */
	private float overlapPreClosePrice = 0;// 重合指标数据的昨收价

	/**
	 * drawFenshi calls setAvgTextAva on this without a null check, so it must be set before data
	 * is drawn.
	 */
	private FenshiMainView fenshiMainView = null;

	// 分时数据的位置
	private int fsDataX;
	/**
	 * With fsDataX, fsDataW and fsDataH, this holds the focus data box rectangle recorded by
	 * drawFocusDataLayer; all four are reset to zero when a tap clears the focus.
	 */
	private int fsDataY;
	private int fsDataW;
	private int fsDataH;

	// 分时图光标位置
	private float cursorRedPointX;// 分时光标的位置
	/**
	 * Bounds of the focus dot bitmap, recorded in drawFenshi and hit-tested by
	 * isPointInCursorMiddle.
	 */
	private float cursorRedPointY;
	private int cursorRedPointWidth;
	private int cursorRedPointHeight;
	// 分时走势图绘制区域（不包括日期区域）
	private int fenshix;
	/**
	 * Plot bounds recorded by drawFenshi before its 1 px inset; findCursorIndex and
	 * inFenshiDataArea map touches against them, so before the first draw they are all zero and
	 * taps fall outside the area.
	 */
	private int fenshiY;
	private int fenshiViewWidth;
	private int fenshiViewHeight;
	// 判断聚焦点是否在光标中部范围内
	private final float offset = 50;

	//领先分时和普通分时
	private int mDaylightSavingTime = 0;//夏令时标志
	/**
	 * Offset from GMT in minutes, converted in setStock from the hhmm-style value returned by
	 * QuoteSimpleInitPacket.
	 */
	private int mTimeZone = 1;//时区
	/**
	 * Landscape layout flag; it controls the margins, border lines, axis labels and the focus
	 * crosshair, and initFontHeight reads it inside setStock.
	 */
	private boolean isLand = false;
	
	// 聚焦指针处的光晕效果
	private int mBringX = -1;
	/**
	 * Pixel position of the last plotted price point, written by drawFenshi; while either value is
	 * -1 the timer task skips its tick.
	 */
	private int mBringY = -1;
	/**
	 * Radius and alpha of the halo, changed by the timer task on each tick and read by onDraw.
	 */
	private int mBringRadius = 10;
	private int mBringAlpha = 200;
	private Paint mBringPaint = null;
	/**
	 * Created by startBring and cancelled by stopBring; at most one timer exists because
	 * startBring checks for null first.
	 */
	private Timer mBringTimer = null;
	
	private Bitmap redPointBitmap;
	
	/**
	 * Together with bInvalidTimeZone, which setStock sets true when a time zone was found and
	 * false when none was, this selects the GMT-shifted times in getTime and in
	 * drawFocusDataLayer.
	 */
	private boolean bSupportGMT = true;//是否支持GMT，支持就根据时区计算分时的显示位置
	
	/**
	 * 未设置时区时读取不到
	 */
	private boolean bInvalidTimeZone = true;

	public static final Typeface REGULAR_TEXT_FONT = Typeface.create(
			Typeface.DEFAULT, Typeface.NORMAL);

	/**
	 * One Paint is shared by every drawing helper; each helper sets the colour, style, stroke,
	 * alignment and size it needs, and text size is restored after temporary shrinking so later
	 * helpers start from mTextSize.
	 */
	private Paint paint;

	/**
	 * Both constructors keep the context because initFontHeight later reads dimension resources
	 * through mContext.
	 */
	public FenshiView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public FenshiView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		mContext = context;
		init();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	/**
	 * 手势监听器
	 */
	private GestureDetector.OnGestureListener mGestureListener = new GestureDetector.OnGestureListener() {

		private boolean isShowPressed;

		// Returning true is what makes GestureDetector keep delivering the rest of the gesture
		// (scroll, show-press, tap) to this listener.
		public boolean onDown(MotionEvent e) {
			isShowPressed = false;
			return true;
		}
		
		// Dragging moves an existing cursor to the column under the current finger position (e2);
		// it does not create a cursor when none is shown.
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			if (null != stockObj) {
				float x = e2.getX();
				stockObj.getCodeInfo();
				 if (isCursorShow()) {
					focusIndex = findCursorIndex(x);
					repaint();
				}
			}
			return true;
		}

		// Called when the finger rests briefly without moving; like scrolling, it only moves a
		// cursor that is already shown.
		public void onShowPress(MotionEvent event) {
			isShowPressed = true;
			float x = event.getX();
			if (isCursorShow()) {
				focusIndex = findCursorIndex(x);
				repaint();
			}
		}

		// A tap has three outcomes: outside the plot it is ignored; with no cursor it creates one
		// at the tapped column; with a cursor it either clears focus (tap on the dot or within 50
		// px of the focus line) or moves the cursor to the tapped column.
		public boolean onSingleTapUp(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();

			// The plot bounds come from the previous drawFenshi pass, so taps before the first
			// draw return here.
			if (!inFenshiDataArea(x, y)) {
				return false;
			}

			if (!isCursorShow()) {
				focusIndex = findCursorIndex(x);
				repaint();
				return false;
			}

			if (isCursorShow()) {
				// Clearing resets the data box rectangle too, and the release message lets the
				// handler hide any floating panel it showed for the long-press message.
				if (isPointInCursorMiddle(x, y)) {
					focusIndex = 0;

					fsDataX = 0;
					fsDataY = 0;
					fsDataW = 0;
					fsDataH = 0;
					if (null != msgHandler) {
						Message msg = new Message();
						msg.what = FENSHI_lONG_RELEASE;
						msgHandler.sendMessage(msg);
					}
					repaint();
					return true;
				}
				int currentIndex = findCursorIndex(x);
				focusIndex = currentIndex;
				repaint();
				return true;
			}
			return false;
		}

		// Flings are consumed while the cursor is shown so the gesture is not passed on; with no
		// cursor they are reported as not handled.
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			if (focusIndex != 0) {
				return true;
			}
			return false;
		}

		public void onLongPress(MotionEvent e) {
		}
	};

	/**
	 * Runs from both constructors; clickable and focusable settings let the view receive taps,
	 * trackball and D-pad keys, which all route to focusIndex changes.
	 */
	private void init() {
		paint = new Paint();
		setClickable(true);
		setFocusable(true);
		setFocusableInTouchMode(true);
		mGestureDetector = new GestureDetector(mGestureListener);
		// Both sizes come from dimension resources, so they follow the device density rather than
		// the field defaults.
		mTextSize = getResources().getDimensionPixelSize(R.dimen.fenshi_price_text_size);
		SPACE_AMOUNT = (int) getResources().getDimension(R.dimen.space_chengjiaoliang_height);

		// The nine-patch chunk of the decoded bitmap is passed through so NinePatch can stretch it
		// without distorting its corners.
		Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_focus_bgd);
		npBg = new NinePatch(bgBitmap, bgBitmap.getNinePatchChunk(), null);
	}

	/**
	 * Starts the halo animation at the last plotted point; repeated calls reuse the existing paint
	 * and timer, so push updates can call it every time.
	 */
	public void startBring() {
		if (mBringPaint == null) {
			mBringPaint = new Paint();
		}
		if (mBringTimer == null) {
			mBringTimer = new Timer();
			// Runs on the timer thread every 400 ms after a 100 ms delay; each tick lowers alpha
			// by 50 and grows the radius by 5, so from 200/10 it goes 150/15, 100/20, 50/25, 0/30,
			// then drops below zero and restarts at 200/10.
			TimerTask task = new TimerTask() {
				public void run() {
					// Synchronised on the view because stopBring nulls mBringPaint and onDraw
					// reads the halo fields under the same monitor.
					synchronized (FenshiView.this) {
					if (mBringPaint != null && mBringX > -1 && mBringY > -1) {
						mBringAlpha -= 50;
						mBringRadius += 5;
						if (mBringAlpha < 0) {
							mBringAlpha = 200;
							mBringRadius = 10;
						}
						RadialGradient gradient = new RadialGradient(mBringX,
								mBringY, mBringRadius, 0x7fffffff, 0xff328deb,
								Shader.TileMode.REPEAT);
						mBringPaint.setShader(gradient);
						mBringPaint.setAlpha(mBringAlpha);
						// postInvalidate is used because this runs off the UI thread; the 30 px
						// square around the point covers the largest radius the cycle reaches.
						postInvalidate(mBringX - 30, mBringY - 30,
								mBringX + 30, mBringY + 30);
					}
					}
				}
			};
			mBringTimer.schedule(task, 100, 400);
		}
	}

	/**
	 * The timer is cancelled first so no further tick rebuilds the shader, then the paint is
	 * cleared under the lock, which makes onDraw stop drawing the halo.
	 */
	public void stopBring() {
		if (mBringTimer != null) {
			mBringTimer.cancel();
			mBringTimer = null;
		}
		synchronized (this) {
			mBringPaint = null;
		}
		// Invalidates only the area around the last halo position so the next draw erases it.
		postInvalidate(mBringX - 20, mBringY - 20, mBringX + 20, mBringY + 20);
	}

	/**
	 * 刷新自动推送数据
	 * 
	 * @param data
	 * @param codeInfo
	 */
	public void setAutoData(final QuoteRtdAutoPacket data,
			final CodeInfo codeInfo) {
		// The update runs on the UI thread through post so the packet is never changed while
		// onDraw is iterating it.
		this.post(new Runnable() {
			public void run() {
				if (null != data && null != codeInfo) {
					// Nothing happens unless data.setAnsCodeInfo returns true for this code info.
					if (data.setAnsCodeInfo(codeInfo)) {
						startBring();
						// Only the packet that matches the current mode receives the push; the
						// history packet is never updated here, and lineCountNum follows the
						// updated packet's size so the new point is drawn.
						if (isLeadJug && null != quoteTrendLeadData) {
							quoteTrendLeadData.updateAutoPushData(data);
							quoteTrendLeadData.setAnsCodeInfo(codeInfo);
							lineCountNum = quoteTrendLeadData.getDataSize();
							FenshiView.this.repaint();
						} else {
							if (!isLeadJug && null != quoteTrendGeneralData) {
								quoteTrendGeneralData.updateAutoPushData(data);
								quoteTrendGeneralData.setAnsCodeInfo(codeInfo);
								lineCountNum = quoteTrendGeneralData
										.getDataSize();
							}
						}
						FenshiView.this.repaint();
					}
				}
			}
		});
	}

	/**
	 * 取得QuoteTrendAbstractPacket对象
	 * 
	 * @hide
	 */
	private QuoteTrendAbstractPacket getQuoteTrendAbstractPacket() {
		// History data wins whenever it is non-null; otherwise isLeadJug picks the lead or general
		// packet, and null is returned if the chosen one was never set.
		QuoteTrendAbstractPacket tempQuoteTrendData = null;
		if (null != quoteHisTrendPacket) {
			tempQuoteTrendData = quoteHisTrendPacket;
		} else if (isLeadJug) {
			tempQuoteTrendData = quoteTrendLeadData;
		} else {
			tempQuoteTrendData = quoteTrendGeneralData;
		}
		return tempQuoteTrendData;
	}

	/**
	 * 设置普通分时(注册)数据包
	 * 
	 * @param data
	 *            数据包
	 * @param codeInfo
	 *            设置的codeInfo
	 */
	public void setGeneralTrendData(QuoteTrendPacket data, CodeInfo codeInfo) {
		// Null arguments are ignored and the previous packet stays in use; no repaint is
		// requested, so the caller must trigger one.
		if (null == data || null == codeInfo) {
			return;
		}
		quoteTrendGeneralData = data;
		quoteTrendGeneralData.setAnsCodeInfo(codeInfo);
		isLeadJug = false;
		lineCountNum = data.getDataSize();
	}

	/**
	 * 设置领先分时(注册)数据包
	 * 
	 * @param data
	 *            数据包
	 * @param codeInfo
	 *            设置的codeInfo
	 */
	public void setLeadTrendData(QuoteLeadTrendPacket data, CodeInfo codeInfo) {
		// Same contract as setGeneralTrendData, but switches to lead mode, which hides average
		// values and draws the lead line instead.
		if (null == data || null == codeInfo) {
			return;
		}
		quoteTrendLeadData = data;
		quoteTrendLeadData.setAnsCodeInfo(codeInfo);
		isLeadJug = true;
		lineCountNum = data.getDataSize();
	}

	/**
	 * 设置历史分时
	 * 
	 * @param data
	 * @param codeInfo
	 */
	public void setHistroyTrendData(QuoteHisTrendPacket data, CodeInfo codeInfo) {
		// Null arguments are ignored; lead mode is switched off so the history packet is drawn
		// with the general-mode rules, including the average line.
		if (data == null || codeInfo == null) {
			return;
		}
		quoteHisTrendPacket = data;
		quoteHisTrendPacket.setAnsCodeInfo(codeInfo);
		isLeadJug = false;
		lineCountNum = data.getDataSize();
	}

	/**
	 * 设置分时主视图
	 * 
	 * @param fenshiMaiView
	 */
	public void setFenshiMainView(FenshiMainView fenshiMaiView) {
		this.fenshiMainView = fenshiMaiView;

	}

	/**
	 * 设置重合指标数据
	 * 
	 * @param overlapData
	 */
	public void setOverlapData(QuoteTrendAbstractPacket overlapData) {
		// Passing null removes the overlay; postInvalidate lets this be called from any thread.
		this.overlapData = overlapData;
		this.postInvalidate();
	}

	/**
	 * 刷新重合指标的自动推送数据
	 * 
	 * @param data
	 * @param codeInfo
	 */
	public void setOverlapAutoData(final QuoteRtdAutoPacket data,
			final CodeInfo codeInfo) {
		// Pushes are dropped while no overlay is set; the update runs on the UI thread but does
		// not request a redraw itself.
		if (null != data && null != overlapData) {
			this.post(new Runnable() {
				public void run() {
					if (data.setAnsCodeInfo(codeInfo)) {
						overlapData.updateAutoPushData(data);
					}
				}
			});
		}
	}

	/**
	 * 设置重合指标的昨收价
	 * 
	 * @param preClosePrice
	 */
	public void setOverlapPrcClosePrice(float preClosePrice) {
		// Must be set for the overlay to scale correctly, since drawFenshi divides by this value
		// and centres the overlay range on it.
		this.overlapPreClosePrice = preClosePrice;
	}

	/**
	 * 取得stockObj对象
	 */
	public Stock getStock() {
		return stockObj;
	}

	/**
	 * 设置stock对象
	 * 
	 * @param stock
	 *            Stock
	 * 
	 */
	public void setStock(Stock stock) {
		// Recomputes the session ranges, lineTotalNum, time zone, axis labels and margins for the
		// new stock; all of this is skipped when the stock has no CodeInfo, leaving the previous
		// values.
		stockObj = stock;
		CodeInfo codeInfo = stockObj.getCodeInfo();

		List<SecuTypeTime> tempOpenCloseTime = null;
		List<SecuTypeTime> tempOpenCloseTimeList = new ArrayList<SecuTypeTime>();

		if (null != codeInfo) {
			tempOpenCloseTime = QuoteSimpleInitPacket.getInstance()
					.getOpenCloseTime(stock.getCodeType());
			lineTotalNum = 0;
			if (null != tempOpenCloseTime && tempOpenCloseTime.size() > 0) {

				for (int i = 0; i < tempOpenCloseTime.size(); i++) {
					SecuTypeTime time = tempOpenCloseTime
							.get(i);
					// Each session adds its length in minutes; for example sessions 570–690 and
					// 780–900 give 120 + 120 = 240 slots.
					lineTotalNum += time.getCloseTime() - time.getOpenTime();
					tempOpenCloseTimeList.add(new SecuTypeTime(
							time.getOpenTime(), time.getCloseTime()));

				}
			}
			// 开收盘时间数据为空时使用默认值
			if (lineTotalNum == 0) {
				// The fallback pair is 570–690 and 780–900 minutes, i.e. 9:30–11:30 and
				// 13:00–15:00, matching TIME_ARRAY_STRING, while the slot count uses the 241
				// default rather than the 240 these ranges add up to.
				lineTotalNum = DEFAULT_LINETOTAL_NUMBER;
				tempOpenCloseTimeList.clear();
				tempOpenCloseTimeList.add(new SecuTypeTime((short) 570,
						(short) 690));
				tempOpenCloseTimeList.add(new SecuTypeTime((short) 780,
						(short) 900));
			}

			// 设置时区
			int timeZone = QuoteSimpleInitPacket.getInstance().getTimeZone(stockObj.getCodeInfo());
			if (-1 != timeZone) {
				bInvalidTimeZone = true;
				// Converts an hhmm-style offset to minutes: 800 gives 8*60 + 0 = 480, and -530
				// gives -5*60 + -30 = -330 because Java's division and remainder both keep the
				// sign.
				mTimeZone = timeZone / 100 * 60 + timeZone % 100;
				
				// 设置夏时制
				mDaylightSavingTime = QuoteSimpleInitPacket.getInstance().getSummerTimeFlag(stockObj.getCodeInfo());
			} else {
				bInvalidTimeZone = false;
			}

			// The list is assigned before initOpenCloseTime because that method reads it, and
			// initFontHeight runs here so the margins follow the current isLand value.
			openCloseTimeList = tempOpenCloseTimeList;
			initOpenCloseTime();
			initFontHeight();
		}
	}
	
	/**
	 * 支持GMT且时区有效时调用getGMTTime，否则调用getZoneTime
	 * @param time
	 * @return
	 */
	private int getTime(int time)
	{
		// Takes and returns a minute of the day; the GMT shift is applied only when GMT support is
		// on and setStock found a time zone.
		if(bSupportGMT && bInvalidTimeZone)
		{
			return getGMTTime(time);
		}
		else
		{
			return getZoneTime(time);
		}
	}
	
	/**
	 * @param time
	 * @return
	 */
	private int getZoneTime(int time) {
		// Wraps a minute value into 0..1439: -30 becomes 1410 and 1500 becomes 60; only one day is
		// added back, so inputs below -1440 remain negative.
		int returnTime = time;
		if (returnTime < 0) {
			returnTime += 24 * 60;
		}
		returnTime = returnTime % (24 * 60);
		return returnTime;
	}
	
	/**
	 * 按时区换算成GMT+8的分钟值
	 * @param time	单位分钟
	 * @return
	 */
	private int getGMTTime(int time)
	{
		// Shifts an exchange-local minute into GMT+8 display time.
		int gmtTime = time;
		int allTimeZone = 480; // GMT+8，单位分钟
		// Example: an exchange at GMT-5 (mTimeZone -300) with no daylight flag gives 480 - (-300)
		// = 780, so a 570 (9:30) open becomes 1350, shown as 22:30; with the flag set the shift is
		// 720 and it shows 21:30.
		int diffTimeZone = allTimeZone - (mTimeZone + mDaylightSavingTime * 60);
		gmtTime += diffTimeZone;
		if (gmtTime < 0) {
			gmtTime += 24 * 60;
		}
		gmtTime = gmtTime % (24 * 60);
		
		return gmtTime;
	}

	/**
	 * 初始化开收盘时间
	 */
	private void initOpenCloseTime() {
		// Builds one label per session boundary: the first open, then close/open pairs where
		// sessions meet ("|" at the last junction, "/" at earlier ones), then the final close; for
		// example sessions A, B, C give openA, closeA/openB, closeB|openC, closeC.
		if (null == openCloseTimeList || openCloseTimeList.size() <= 0) {
			return;
		}
		String tempStr = "";
		int len = openCloseTimeList.size();
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < len; i++) {
			SecuTypeTime time = openCloseTimeList.get(i);
			// Minutes are zero-padded to two digits but hours are not, so 570 minutes renders as
			// 9:30.
			if (0 == i) {
				int openHour = getTime(time.getOpenTime()) / 60;
				int openMinute = getTime(time.getOpenTime()) % 60;

				if (openMinute < 10) {
					list.add(openHour + ":0" + openMinute);
				} else {
					list.add(openHour + ":" + openMinute);
				}

				int closeHour = getTime(time.getCloseTime()) / 60;
				int closeMinute = getTime(time.getCloseTime()) % 60;

				if (closeMinute < 10) {
					tempStr = closeHour + ":0" + closeMinute;
				} else {
					tempStr = closeHour + ":" + closeMinute;
				}
			} else if ((len - 1) == i) {
				// The last session attaches its open to the close carried in tempStr from the
				// previous iteration, then adds its own close as a separate label.
				int openHour = getTime(time.getOpenTime()) / 60;
				int openMinute = getTime(time.getOpenTime()) % 60;

				if (openMinute < 10) {
					list.add(tempStr + "|" + openHour + ":0" + openMinute);
				} else {
					list.add(tempStr + "|" + openHour + ":" + openMinute);
				}

				int closeHour = getTime(time.getCloseTime()) / 60;
				int closeMinute = getTime(time.getCloseTime()) % 60;

				if (closeMinute < 10) {
					list.add(closeHour + ":0" + closeMinute);
				} else {
					list.add(closeHour + ":" + closeMinute);
				}
			} else {
				// Middle sessions emit the previous close joined to their own open, then carry
				// their own close forward in tempStr for the next iteration.
				int openHour = getTime(time.getOpenTime()) / 60;
				int openMinute = getTime(time.getOpenTime()) % 60;

				if (openMinute < 10) {
					list.add(tempStr + "/" + openHour + ":0" + openMinute);
				} else {
					list.add(tempStr + "/" + openHour + ":" + openMinute);
				}

				int closeHour = getTime(time.getCloseTime()) / 60;
				int closeMinute = getTime(time.getCloseTime()) % 60;

				if (closeMinute < 10) {
					tempStr = closeHour + ":0" + closeMinute;
				} else {
					tempStr = closeHour + ":" + closeMinute;
				}
			}
		}

		// With one session the loop only takes the first branch, so its close is still pending in
		// tempStr and is added here to give two labels.
		if (1 == len) {
			list.add(tempStr);
		}

		String[] timeArray = TIME_ARRAY_STRING;
		len = list.size();
		if (len > 0) {
			timeArray = new String[len];
			for (int i = 0; i < len; i++) {
				timeArray[i] = list.get(i);
			}
		}

		openCloseTime = timeArray;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Nothing is drawn until both a packet and a stock are present.
		QuoteTrendAbstractPacket tempQuoteTrendData = getQuoteTrendAbstractPacket();
		if (null == tempQuoteTrendData || null == stockObj) {
			return;
		}
		
		int fh = mFontHeight;
		// 设置属性
		int left = 0;
		int top = 0;
		int width = this.getWidth();
		int height = this.getHeight();

		paint.setAntiAlias(true);
		paint.setTextSize(mTextSize);
		paint.setTypeface(REGULAR_TEXT_FONT);

		top += 0;
		height = height - SPACE_FENSHI;


		int fenshiStartY = top;
		// The price area takes the top 70% and the volume area starts one font row below it,
		// leaving that row for time labels; for example height 500 with fh 20 gives price 0–350
		// and volume 370–500.
		int fenshiHeight = height * 7 / 10;
		int fenshiEndY = fenshiHeight + 0;
		int amountHeight = height * 3 / 10 - fh;
		int amountStartY = height * 7 / 10 + fh;
		int amountEndY = amountHeight + amountStartY;

		// For Hong Kong indices the price area extends to one font row above the bottom and the
		// volume start and end are moved to the bottom edge.
		if (Tool.isHKIndex(stockObj.getCodeType())) {
			// 港股指数不显示成交量
			fenshiHeight = height - fh;
			fenshiEndY = fenshiHeight + 0;
			amountStartY = height;
			amountEndY = height;
		}

		paint.setStrokeWidth(STROKE_WIDTH);
		// In landscape the right margin is kept free for percentage labels; drawFenshi runs before
		// the focus helpers because it updates focusLineCoordinate and the packet index they rely
		// on.
		if(isLand){
			width = width - mRightNumWidth;
		}
		// 绘制分时
		drawFenshi(canvas, paint, left, fenshiStartY, width, fenshiHeight,
				focusIndex);
		// 绘制成交量
		drawAmount(canvas, paint, left, amountStartY, width, amountHeight,
				focusIndex);
		// 绘制开收盘时间
		drawOpenCloseTime(canvas, paint, left, top, width, amountStartY - 5,
				fenshiEndY, amountStartY, amountEndY, focusIndex);
		// 绘制指定点(聚焦数据,横纵坐标线)
		if (0 != focusIndex) {
			// 绘制聚焦时间
			drawBottomCurrentTime(canvas, paint, left, fenshiEndY, width,
					focusIndex);
			//层数据的绘制
			drawFocusDataLayer(canvas, paint, left, 2, width, height,
					focusIndex);
		}

		// The halo is drawn last so it sits on top of the price line, under the same lock the
		// timer thread uses.
		synchronized (this) {
		if (null != mBringPaint) {
			canvas.drawCircle(mBringX, mBringY, mBringRadius, mBringPaint);
			paint.setColor(0x9f33c5eb);
			canvas.drawCircle(mBringX, mBringY, 10, paint);
		}
		}
	}

	/***************************************************************************
	 * 绘制开收盘时间
	 * 
	 * @param canvas
	 * @param paint
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param focusIndex
	 */
	private void drawOpenCloseTime(Canvas canvas, Paint paint, int x, int y,
			int width, int height, int fenshiEndY, int amountStartY,
			int amountEndY, int focusIndex) {

		// Labels are laid out left to right, each offset by the pixel width of the preceding
		// sessions, so the session boundaries line up with the price columns.
		paint.setColor(ColorUtils.OPENCLOSE_COLOR);
		String[] strTime = null;
		// Falls back to the default labels when setStock has not built any.
		if (null == openCloseTime) {
			openCloseTime = TIME_ARRAY_STRING;
		}

		strTime = openCloseTime;

		// The baseline sits SPACE_TEXT_GRIDDING above the height passed in, which onDraw sets 5 px
		// above the volume area.
		int fy = y + height - SPACE_TEXT_GRIDDING;

		// Labels beyond the number of sessions add no horizontal step, since timeStep stays 0 for
		// them.
		int size = openCloseTimeList.size();
		int xStart = x + mNumWidth;
		int xStep = 0;
		int length = strTime.length;

		// The first label is left-aligned, the last right-aligned and the rest centred, so the end
		// labels stay inside the view.
		for (int i = 0; i < length; i++) {
			int timeStep = 0;
			if (0 == i) {
				paint.setTextAlign(Paint.Align.LEFT);
			} else if ((strTime.length - 1) == i) {
				paint.setTextAlign(Paint.Align.RIGHT);
			} else {
				paint.setTextAlign(Paint.Align.CENTER);
			}

			// With four or more labels only the first, second and last are drawn.
			if (length >= 4) {
				if (0 == i || 1 == i || length - 1 == i) {
					canvas.drawText(strTime[i], xStart + xStep, fy, paint);
				}
			} else {
				canvas.drawText(strTime[i], xStart + xStep, fy, paint);
			}

			if (i < size) {
				timeStep = openCloseTimeList.get(i).getCloseTime()
						- openCloseTimeList.get(i).getOpenTime();
			}

			if (i > 0 && i < length - 1 && (length < 4 || i != length - 2)) {
				paint.setColor(ColorUtils.BORDER_COLOR);
				paint.setColor(ColorUtils.OPENCLOSE_COLOR);
			}

			// Integer math with a factor of 100 keeps two digits of the per-minute width: width
			// 480, lineTotalNum 240 and a 120-minute session give 48000/240 = 200, * 120 / 100 =
			// 240 px; with lineTotalNum 241 it is 199 * 120 / 100 = 238 px.
			xStep += (width - mNumWidth) * 100 / lineTotalNum * timeStep / 100;

		}

	}

	/***************************************************************************
	 * 绘制聚焦数据层
	 * 
	 * @param canvas
	 * @param paint
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param focusIndex
	 * @hide
	 */
	private void drawFocusDataLayer(Canvas canvas, Paint paint, int x, int y,
			int width, int height, int focusIndex) {

		// Draws the focus data box of keys and values for point focusIndex - 1.
		QuoteTrendAbstractPacket tempQuoteTrendData = getQuoteTrendAbstractPacket();
		if (null == tempQuoteTrendData) {
			return;
		}

		int sh = mFontHeight; // 绘制层的高度
		int dataHeight = 0;

		// Lead mode has one row pair less because no average value is shown: 8 font rows + 4 px
		// against 10 rows + 4 px.
		if (isLeadJug) {
			dataHeight = sh * 8 + 4;
		} else {
			dataHeight = sh * 10 + 4;
		}
		int boxX = 0;
		// The box goes into the half opposite the focus line: with width 480, no margin and
		// dataWidth 80, a focus line at x 100 puts the box at 243, and one at 300 puts it at 240 -
		// 80 - 5 = 155.
		if (focusLineCoordinate < (mNumWidth + (width - mNumWidth) / 2)) {
			boxX = mNumWidth + (width - mNumWidth) / 2 + 3;
		} else {
			boxX = mNumWidth + (width - mNumWidth) / 2 - dataWidth - 5;
		}

		// Stored so the box bounds are available outside this draw pass; they are zeroed when a
		// tap clears the focus.
		fsDataX = boxX;
		fsDataY = y;
		fsDataH = dataHeight;
		fsDataW = dataWidth;

		paint.setAntiAlias(false);
		paint.setColor(ColorUtils.TREND_FOCUSDATA_BORDER_COLOR);
		paint.setStyle(Paint.Style.STROKE);

		canvas.drawRect(boxX, y, boxX + dataWidth + 1, y + dataHeight + 1,
				paint);

		paint.setColor(ColorUtils.TREND_FOCUSDATA_BG_COLOR);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(boxX + 1, y + 1, boxX + dataWidth, y + dataHeight,
				paint);

		paint.setAlpha(255);
		paint.setColor(ColorUtils.CHAR_COLOR);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setAntiAlias(true);

		int th = sh + 1;
		// 画键
		String[] labels = FenshiDataKey;
		for (int i = 0; i < labels.length; i++) {
			// For code kind 0 the fifth label is skipped; labels are spaced two font rows apart
			// starting one row down.
			if (0 == stockObj.getCodeInfo().getKind() && 4 == i) {
				continue;
			}

			canvas.drawText(labels[i], boxX + 3, y + th, paint);
			th += sh * 2;
		}

		// 画值

		// 显示聚焦时间
		tempQuoteTrendData.setIndex(focusIndex - 1);
		// Values are right-aligned to the box's right edge, each on the row below its label.
		paint.setTextAlign(Paint.Align.RIGHT);
		
		String ts = "";
		// Uses the GMT-shifted focus time under the same condition as getTime, so the box agrees
		// with the axis labels.
		if(bSupportGMT && bInvalidTimeZone)
		{
			ts = tempQuoteTrendData.getFocusTime(mDaylightSavingTime, mTimeZone);
		}
		else
		{
			ts = tempQuoteTrendData.getFocusTime();
		}
		
		canvas.drawText(ts, boxX + dataWidth, y + 1 + sh * 2, paint);

		// The price, change and percentage all share one colour: neutral when the price equals the
		// previous close, otherwise the up or down colour.
		double lastClosePrice = stockObj.getPrevClosePrice();
		double tnp = tempQuoteTrendData.getCurrentPrice();

		if (tnp == lastClosePrice) { // 平
			paint.setColor(ColorUtils.CHAR_COLOR);
		} else if (tnp > lastClosePrice) {// 涨
			paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
		} else {// 跌
			paint.setColor(ColorUtils.UPDOWN_COLOR[1]);
		}
		// 当前聚焦点的当前价格
		ts = QuoteSimpleInitPacket.getDecimalFormat(stockObj.getCodeInfo()).format(tnp);
		// Rows are at 2, 4, 6, 8 and 10 font heights plus 1, interleaving with the labels drawn
		// above.
		th = sh * 4 + 1;

		canvas.drawText(ts, boxX + dataWidth, y + th, paint);
		// 涨跌(聚焦点的当前涨跌)
		double diff = tnp - lastClosePrice;
		ts = QuoteSimpleInitPacket.getDecimalFormat(stockObj.getCodeInfo()).format(diff);

		th = th + 2 * sh;
		canvas.drawText(ts, boxX + dataWidth, y + th, paint);
		// 幅度(聚焦点的当前的涨跌幅度)

		ts = QuoteSimpleInitPacket.DECIMALFORMAT_2.format(100 * diff / lastClosePrice);
		// For example a change of 0.15 on a previous close of 10 is formatted as 1.50%.
		ts = ts + "%";
		th = th + 2 * sh;

		canvas.drawText(ts, boxX + dataWidth, y + th, paint);

		// 均价(当前聚焦点的均价)
		if (!isLeadJug) {
			// Average values exist only outside lead mode; lead packets have no average row.
			ts = QuoteSimpleInitPacket.getDecimalFormat(stockObj.getCodeInfo()).format(tempQuoteTrendData.getCurrentAveragePrice());
			th = th + 2 * sh;
			canvas.drawText(ts, boxX + dataWidth, y + th, paint);
		}
	}

	/**
	 * @param canvas
	 * @param paint
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param focusIndex
	 */
	private void drawAmount(Canvas canvas, Paint paint, int x, int y,
			int width, int height, int focusIndex) {

		// Draws the volume bars for the loaded points, coloured by price direction.
		QuoteTrendAbstractPacket tempQuoteTrendData = getQuoteTrendAbstractPacket();

		if (tempQuoteTrendData == null) {
			return;
		}
		// The highest volume in the packet sets the full bar height, so every bar is scaled
		// relative to it.
		float topValue = tempQuoteTrendData.getTopDealAmountDuringPointedTimes();

		// The same margin and 1 px narrowing as drawFenshi keep bar columns aligned with price
		// columns.
		int numWidth = mNumWidth;
		x += numWidth;
		width -= numWidth + 1;

		paint.setColor(ColorUtils.BORDER_COLOR);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(false);
		paint.setStrokeWidth(1);//设置边框粗细
		
		paint.setColor(ColorUtils.BORDER_COLOR);
		canvas.drawLine(x, y, x + width, y, paint);// 横划线
		canvas.drawLine(x, y + height - 2, x + width, y + height - 2, paint);// 横划线
		if(isLand){
			canvas.drawLine(x, y, x, y + height, paint);// 竖划线
			canvas.drawLine(x + width, y, x + width, y + height, paint);// 竖划线
		}
		
		// Bars start 1 px inside the border lines and the height shrinks by 2 so they do not
		// overdraw them.
		x++;
		y++;
		if(isLand){
			width = width - 2;
		}
		height = height - 2;

		int tempColor = ColorUtils.UPDOWN_COLOR[1];

		tempQuoteTrendData.setIndex(0);
		tempQuoteTrendData.getCurrentTotal2();
		int dataSize = this.lineCountNum;

		paint.setStyle(Paint.Style.STROKE);

		paint.setColor(ColorUtils.AMOUNT_COLOR);
		paint.setStrokeWidth(2);
		float prevPrice = 0;
		// Iterates only the loaded points (lineCountNum), while the column spacing uses the full
		// session length.
		for (int index = 0; index < dataSize; index++) {
			tempQuoteTrendData.setIndex(index);

			// The first bar compares with the previous close (lower means down colour, otherwise
			// up); later bars compare with the price at the last drawn bar, and an equal price
			// keeps the previous colour.
			if (index == 0) {
				prevPrice = tempQuoteTrendData.getCurrentPrice();
				if (stockObj.getPrevClosePrice() > tempQuoteTrendData
						.getCurrentPrice()) {
					paint.setColor(ColorUtils.UPDOWN_NEW_COLOR[1]);
					tempColor = ColorUtils.UPDOWN_NEW_COLOR[1];
				} else {
					paint.setColor(ColorUtils.UPDOWN_NEW_COLOR[0]);
					tempColor = ColorUtils.UPDOWN_NEW_COLOR[0];
				}
			} else {
				if (prevPrice > tempQuoteTrendData.getCurrentPrice()) {
					paint.setColor(ColorUtils.UPDOWN_NEW_COLOR[1]);
					tempColor = ColorUtils.UPDOWN_NEW_COLOR[1];
				} else if (prevPrice == tempQuoteTrendData.getCurrentPrice()) {
					paint.setColor(tempColor);
				} else if (prevPrice < tempQuoteTrendData.getCurrentPrice()) {
					paint.setColor(ColorUtils.UPDOWN_NEW_COLOR[0]);
					tempColor = ColorUtils.UPDOWN_NEW_COLOR[0];
				}
			}
			// Zero-volume points draw nothing and do not update prevPrice, so the next bar
			// compares with the last bar actually drawn.
			long ta = tempQuoteTrendData.getCurrentTotal2();
			if (ta > 0) {

				float lineX = x + (float) index * width / lineTotalNum;

				// Bars grow up from the bottom: with height 100, top value 5000 and volume 1250,
				// lineY is 100 * 3750 / 5000 = 75, giving a 25 px bar.
				float lineY = height * (topValue - ta) / topValue;

				canvas.drawLine(lineX, y + lineY, lineX, y + height, paint);
				prevPrice = tempQuoteTrendData.getCurrentPrice();
			}
		}

		//手的位置
		paint.setColor(ColorUtils.AMOUNT_COLOR);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.RIGHT);
		paint.setAntiAlias(true);
		int textX = x - 5;
		// The scale label is drawn only in landscape, inside the left margin.
		if(isLand){
			String handStr = "手";
			// Hong Kong stocks and indices are shown in shares, so the top value is multiplied by
			// the per-hand amount; others stay in hands.
			if (this.stockObj != null && (Tool.isHK(stockObj.getCodeInfo())
					|| Tool.isHKIndex(stockObj.getCodeType()))) {
				handStr = "股";
				topValue = topValue * (float) tempQuoteTrendData.getPerHandAmount();
			}
			String topStr = Tool.numberToStringWithUnit(topValue + "", 2);
			String unitStr = "";
			// If the formatted value ends in a non-digit, that character is its unit; it is cut
			// off and drawn with the hand/share word at the bottom of the scale.
			if(!Tool.isNum(topStr.substring(topStr.length()-1))){
				unitStr = topStr.substring(topStr.length()-1);//加入成交量的单位
				topStr = topStr.substring(0,topStr.length()-1);
			}
			//可以自适应字体大小
			paint.setTextSize(correctmTextSize(topStr,""));
			// The top label is shrunk to fit the margin, then the size is restored for the unit
			// text.
			int fontHeight = (int)paint.measureText("0");
			canvas.drawText(topStr, textX, y + 4 + fontHeight , paint);
			paint.setTextSize(mTextSize);
			canvas.drawText(unitStr + handStr, textX, y + height - 2, paint);// 绘制成交量单位	
		}
		

		// 聚焦指示成交量的垂直线位置
		// 画聚焦线
		if (0 != focusIndex) { // 绘制聚焦数据的线
			paint.setStrokeWidth(1.0F);
			paint.setColor(-12237499);

			// The focus line uses the same column formula as the bars, at point focusIndex - 1.
			float lineX = x + (float) (focusIndex - 1) * width / lineTotalNum;
			canvas.drawLine(lineX, y, lineX, y + height, paint);

			paint.setAntiAlias(true);
		}
	}
	

	
	
	private void drawBackground(Canvas canvas, Paint paint, int x, int y,
			int width, int height) {
		paint.setColor(ColorUtils.TREND_BG_COLOR);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	/**
	 * @param canvas
	 * @param paint
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param focusIndex
	 */
	private void drawFenshi(Canvas canvas, Paint paint, int x, int y,
			int width, int height, int focusIndex) {
		// Draws the price area: borders, scale, price line with fill, previous-close line, labels,
		// optional lead, overlay and average lines, and in landscape the focus crosshair.
		QuoteTrendAbstractPacket tempQuoteTrendData = getQuoteTrendAbstractPacket();

		if (tempQuoteTrendData == null) {
			return;
		}

		// The left margin holds the price labels in landscape; in portrait it is 0 and the labels
		// are drawn inside the plot.
		int numWidth = mNumWidth;// 数据大小
		x += numWidth;
		width -= numWidth + 1;

		// 画边界线

		paint.setColor(ColorUtils.BORDER_COLOR);
		paint.setStyle(Paint.Style.STROKE);

		paint.setStrokeWidth(1);
		paint.setAntiAlias(false);

		// Landscape gets a full box; portrait draws only the bottom border.
		if(isLand){
			canvas.drawLine(x, y, x, y + height, paint);// 竖划线
			canvas.drawLine(x + width, y, x + width, y + height, paint);// 竖划线
			canvas.drawLine(x, y, x + width, y, paint);// 横划线
		}
		canvas.drawLine(x, y + height, x + width, y + height, paint);// 横划线
		//找出边界，用来判断是否能点击让聚焦线出现
		fenshix = x;
		// Bounds are recorded before the 1 px inset, so touch mapping uses the border rectangle.
		fenshiY = y;
		fenshiViewWidth = width;
		fenshiViewHeight = height;

		// Lines are drawn 1 px inside the border on every side to avoid covering it.
		x++;
		y++;
		height -= 2;

		if(isLand){
			width = width - 2;
		}

		// 画分时 线

		double topValue = tempQuoteTrendData.getMaxPrice();
		// The vertical range starts from the packet's high and low; a zero high or low falls back
		// to 1% above or below the previous close.
		double bottomValue = tempQuoteTrendData.getMinPrice();

		double lastClosePrice = stockObj.getPrevClosePrice();
		// For example a previous close of 10 with no high yet gives a top of 10.1.
		if (topValue == 0) {
			topValue = lastClosePrice + lastClosePrice * 0.01;
		}

		if (bottomValue == 0) {
			bottomValue = lastClosePrice - lastClosePrice * 0.01;
		}

		// A flat day at the previous close would give a zero range and a division by zero below,
		// so the top is raised by 0.1 and the symmetry step then lowers the bottom by the same
		// amount.
		if (topValue == bottomValue && topValue == lastClosePrice) {
			topValue = lastClosePrice + 0.1;
		}

		// Lead values are offsets in units of 1/10000 of the previous close; the range is widened
		// to include the lead line's extremes.
		if (isLeadJug) {
			QuoteLeadTrendPacket tempLeadData = (QuoteLeadTrendPacket) tempQuoteTrendData;

			float tempTop = tempLeadData.getTopNLead();// 拿到大于0的n值，有可能大于现在的最大值
			// For example a lead value of 150 with a previous close of 10 gives (10000 + 150) * 10
			// / 10000 = 10.15.
			tempTop = (float) ((10000.0F + tempTop) * lastClosePrice / 10000.0);
			if (tempTop > topValue) {
				topValue = tempTop;
			}

			float tempBottom = tempLeadData.getBottomNLead();// 拿bottom
			tempBottom = (float) ((10000.0F + tempBottom) * lastClosePrice / 10000.0);
			if (tempBottom < bottomValue) {
				bottomValue = tempBottom;
			}
		}
		// 上下边界对称
		if (topValue - lastClosePrice > lastClosePrice - bottomValue) {
			// The wider side of the range is mirrored around the previous close so it sits at the
			// vertical centre: close 10, high 10.3, low 9.9 gives a bottom of 9.7.
			bottomValue = (lastClosePrice - (topValue - lastClosePrice));
		} else {
			topValue = (lastClosePrice + (lastClosePrice - bottomValue));
		}

		// -1 marks that no scaling between the two series has been computed; the overlay block
		// below tests for it.
		double tempUpDownScale = -1; // 涨跌幅的比例值
		double tempStockUpDown = 0;
		double tempAddUpDown = 0;

		// Both series' half-ranges are turned into fractions of their previous closes so they can
		// share one percentage scale.
		if (null != overlapData) {
			tempStockUpDown = (topValue - lastClosePrice) / lastClosePrice;
			double topOverlapValue = overlapData.getMaxPrice();// 重合视图的最高价
			double bottomOverlapValue = overlapData.getMinPrice();// 重合视图的最低价

			if (topOverlapValue == 0) {
				topOverlapValue = overlapPreClosePrice + overlapPreClosePrice
						* 0.01;
			}

			if (bottomOverlapValue == 0) {
				bottomOverlapValue = overlapPreClosePrice
						- overlapPreClosePrice * 0.01;
			}

			if (topOverlapValue == bottomOverlapValue
					&& topOverlapValue == overlapPreClosePrice) {
				topOverlapValue = overlapPreClosePrice + 0.1;
			}

			// 重合指标的上下边界对称
			if (topOverlapValue - overlapPreClosePrice > overlapPreClosePrice
					- bottomOverlapValue) {
				bottomOverlapValue = overlapPreClosePrice
						- (topOverlapValue - overlapPreClosePrice);
			} else {
				topOverlapValue = overlapPreClosePrice
						+ (overlapPreClosePrice - bottomOverlapValue);
			}

			tempAddUpDown = (topOverlapValue - overlapPreClosePrice)
					/ overlapPreClosePrice;
			// 如果涨跌幅等于0，则不用比例放大

			if (tempStockUpDown != 0 && tempAddUpDown != 0) {
				// The ratio is computed only when both half-ranges are non-zero; otherwise it
				// stays -1.
				tempUpDownScale = tempAddUpDown / tempStockUpDown;
			}

			// If the overlay moves more (ratio above 1), the stock range is widened: stock ±2%
			// with overlay ±5% gives a ratio of 2.5 and a stock range of ±5%; otherwise the
			// overlay range is narrowed later.
			if (tempUpDownScale > 1) {
				topValue = lastClosePrice
						+ (topValue - lastClosePrice) * tempUpDownScale;
				bottomValue = lastClosePrice
						- (lastClosePrice - bottomValue) * tempUpDownScale;
			}
		}

		float lineY;
		float lineX = 0;

		// 画坐标系
		// 红色走势线
		paint.setColor(ColorUtils.TREND_PRICE_LINE_COLOR);
		paint.setStrokeWidth(2.5f);

		Path path = new Path();
		Path pathJianBian = new Path();

		// 第一个数据
		tempQuoteTrendData.setIndex(0);
		// A zero first price is drawn at the previous close so the line starts on the dashed line.
		float y0 = tempQuoteTrendData.getCurrentPrice();
		if (0 == y0) {
			y0 = stockObj.getPrevClosePrice();
		}
		// Prices map linearly onto the plot, with the top value at y and the bottom value at y +
		// height.
		lineY = (float) (y + height * (topValue - y0) / (topValue - bottomValue));
		float ty = lineY;
		path.moveTo(x, lineY);
		
		pathJianBian.moveTo(x, lineY + 1);
		
		for (int index = 1; index < lineCountNum; index++) {
			tempQuoteTrendData.setIndex(index);
			lineX = x + (float) index * width / lineTotalNum;
			y0 = tempQuoteTrendData.getCurrentPrice();
			lineY = (float) (y + height * (topValue - y0) / (topValue - bottomValue));
			// Zero prices repeat the previous y, so gaps draw flat rather than dropping to the
			// bottom.
			if (0 == y0) {
				lineY = ty;
			}
			path.lineTo(lineX, lineY);
			
			pathJianBian.lineTo(lineX, lineY + 1);
			
			ty = lineY;
		}
		// The last plotted point becomes the halo position used by onDraw and the timer; with
		// fewer than two points lineX stays 0.
		mBringX = (int)lineX;
		mBringY = (int)ty;
		paint.setAntiAlias(true);
		canvas.drawPath(path, paint);
		
		// The fill path runs 1 px below the price line and is closed down to the bottom of the
		// plot and back to the left edge.
		pathJianBian.lineTo(lineX, fenshiViewHeight + 1);
		pathJianBian.lineTo(x, fenshiViewHeight + 1);
		
		//画走势图下方的梯度色块
		LinearGradient mLinearGradient = new LinearGradient(0, 0, 0,
				fenshiViewHeight, new int[] { 0xffdcebf7, 0xffdcebf7 },
				null, Shader.TileMode.CLAMP);
		// The shape's reference size equals its bounds, so the path is drawn at its own
		// coordinates without scaling; both gradient colours are the same, giving a flat fill.
		PathShape ps = new PathShape(pathJianBian, (int)lineX - x, fenshiViewHeight);
		ShapeDrawable shapeDrawable = new ShapeDrawable(ps);
		shapeDrawable.getPaint().setShader(mLinearGradient);
		shapeDrawable.getPaint().setAntiAlias(true);
		shapeDrawable.setBounds(0, 0, (int)lineX - x, fenshiViewHeight);
		shapeDrawable.draw(canvas);
		
		// The dashed effect is removed right after the previous-close line so later lines and text
		// draw solid.
		paint.setPathEffect(mDashPath);
		paint.setColor(ColorUtils.PRE_PRICE_LINE_COLOR);
		float zuoshouY = (float) (y + height
				* (topValue - stockObj.getPrevClosePrice()) / (topValue - bottomValue));
		canvas.drawLine(x, zuoshouY, x + width, zuoshouY, paint);

		paint.setPathEffect(null);

		double tempTopValueTx = 0, tempBottomValueTx = 0;
		// When the stock's own half-range is zero but an overlay exists, the labels use the
		// overlay's percentage around the previous close.
		if (null != overlapData && tempStockUpDown == 0) {
			// 如果本身涨跌幅为0
			tempTopValueTx = lastClosePrice * (1 + tempAddUpDown);
			tempBottomValueTx = lastClosePrice * (1 - tempAddUpDown);
		} else {
			tempTopValueTx = topValue;
			tempBottomValueTx = bottomValue;
		}
		// 坐标系数据标注
		paint.setColor(-12237499);
		paint.setTextAlign(Paint.Align.RIGHT);
		paint.setStyle(Paint.Style.FILL);

		String topStr = QuoteSimpleInitPacket.getDecimalFormat(stockObj.getCodeInfo()).format(tempTopValueTx);
		String bottomStr = QuoteSimpleInitPacket.getDecimalFormat(stockObj.getCodeInfo()).format(tempBottomValueTx);
		String lastCloseStr = "--";
		
		// In landscape the scale labels are shrunk so the longer of the top and bottom strings
		// fits the margin.
		if(isLand){
			paint.setTextSize(correctmTextSize(topStr,bottomStr));
		}
		

		if (0 != lastClosePrice) {
			lastCloseStr = QuoteSimpleInitPacket.getDecimalFormat(stockObj.getCodeInfo()).format(lastClosePrice);
		}

		// Landscape labels are right-aligned 5 px left of the plot; portrait labels are
		// left-aligned at x 1 inside it.
		int textX = x - 5;
		paint.setTextAlign(Paint.Align.RIGHT);
		if(!isLand){
			paint.setTextAlign(Paint.Align.LEFT);
			textX = 1;
		}

		if(isLand){
			canvas.drawText(lastCloseStr, textX, (height / 2) + y,
					paint);
		}

		paint.setColor(-12237499);
		// 坐标系数据标注 --上
		canvas.drawText(topStr, textX, ((mFontHeight * 2/3)) + y, paint);
		// 坐标系数据标注 --下
		if(isLand){
			canvas.drawText(bottomStr, textX, y + height, paint);
		}else{
			canvas.drawText(bottomStr, textX, y + height - 3, paint);
		}
		

		paint.setTextSize(mTextSize);
		if(!isLand){
			paint.setTextAlign(Paint.Align.RIGHT);
		}
		// Percentage labels are right-aligned at the right edge of the view, inside the right
		// margin in landscape.
		int updownX;
		if(isLand){
			updownX = x + width + mRightNumWidth-5;
		}else{
			updownX = this.getWidth()-2;
		}

		if(isLand){
			// 绘制右边的百分比
			canvas.drawText("0.00%", updownX, (height / 2) + y, paint);
		}
		
		
		
		canvas.drawText(getUpdownPerString(tempTopValueTx), updownX, (mFontHeight * 2/3) + y, paint);


		if(isLand){
			canvas.drawText(getUpdownPerString(tempBottomValueTx), updownX,
					(y + height), paint);
		}else{
			canvas.drawText(getUpdownPerString(tempBottomValueTx), updownX,
					(y + height - 3), paint);
		}

		// 画领先指标的数据曲线:如果没有领先指标，就正常画分时图
		paint.setAntiAlias(false);
		paint.setStyle(Paint.Style.STROKE);
		// The lead line is drawn only when the packet really is a lead packet and the code
		// supports lead trends; the main view is told whether that line is shown.
		if (isLeadJug && tempQuoteTrendData instanceof QuoteLeadTrendPacket) {
			if (true == Tool.isLeadTrend(this.stockObj.getCodeInfo())) {
				QuoteLeadTrendPacket tempLeadData = (QuoteLeadTrendPacket) tempQuoteTrendData;
				tempLeadData.setIndex(0);
				paint.setColor(ColorUtils.TREND_AVERAGE_LINE_COLOR);
				Path path1 = new Path();

				float tlead = (float) tempLeadData.getCurrentNLead();
				// Each lead value is converted to a price with the same 1/10000 rule used for the
				// range.
				tlead = (float) ((10000.0F + tlead) * lastClosePrice / 10000.0);
				lineY = (float) (y + (float) height * (topValue - tlead)
						/ (topValue - bottomValue));

				path1.moveTo(x, lineY);

				ty = lineY;// 承接用的
				for (int index = 1; index < lineCountNum; index++) {
					tempLeadData.setIndex(index);
					lineX = x + (float) index * width / lineTotalNum;

					tlead = (float) tempLeadData.getCurrentNLead();
					tlead = (float) ((10000.0F + tlead) * lastClosePrice / 10000.0);
					lineY = (float) (y + (float) height * (topValue - tlead)
							/ (topValue - bottomValue));
					// A point mapped above the view is moved near the plot bottom, and a zero lead
					// value repeats the previous y.
					if (lineY < 0) {
						lineY = y + height - 3;
					}
					if (0 == tlead) {
						lineY = ty;
					}
					path1.lineTo(lineX, lineY);
					ty = lineY;// 承接用的
				}
				canvas.drawPath(path1, paint);
				fenshiMainView.setAvgTextAva(true);
			} else {
				fenshiMainView.setAvgTextAva(false);
			}

		} else {
			// Outside lead mode the main view always gets true here, even when the average line is
			// skipped for indices.
			fenshiMainView.setAvgTextAva(true);
		}

		// 画重合指标:如果没有重合，不作处理
		if (null != overlapData) {
			// The overlay range is rebuilt symmetrically from its own high and low, without the 1%
			// fallback used earlier.
			double topOverlapValue = overlapData.getMaxPrice();// 重合视图的最高价
			double bottomOverlapValue = overlapData.getMinPrice();// 重合视图的最低价

			// 重合指标的上下边界对称
			if (topOverlapValue - overlapPreClosePrice > overlapPreClosePrice
					- bottomOverlapValue) {
				bottomOverlapValue = overlapPreClosePrice
						- (topOverlapValue - overlapPreClosePrice);
			} else {
				topOverlapValue = overlapPreClosePrice
						+ (overlapPreClosePrice - bottomOverlapValue);
			}

			// When the shared scale was computed and is at most 1, the overlay range is widened by
			// dividing by it, so both series use the stock's percentage scale.
			if (Double.compare(tempUpDownScale, -1) != 0
					&& tempUpDownScale <= 1) {
				topOverlapValue = overlapPreClosePrice
						+ (topOverlapValue - overlapPreClosePrice)
						/ tempUpDownScale;
				bottomOverlapValue = overlapPreClosePrice
						- (overlapPreClosePrice - bottomOverlapValue)
						/ tempUpDownScale;
			}

			paint.setColor(ColorUtils.TREND_OVERLAY_LINE_COLOR);

			Path path1 = new Path();

			// The overlay is plotted for the main series' point count, and a zero first price
			// falls back to the stock's previous close.
			overlapData.setIndex(0);
			y0 = overlapData.getCurrentPrice();
			if (0 == y0) {
				y0 = stockObj.getPrevClosePrice();
			}
			lineY = (float) (y + height
					* (topOverlapValue - y0)
					/ (topOverlapValue - bottomOverlapValue));
			path1.moveTo(x, lineY);

			ty = lineY;// 承接用的
			// Zero overlay prices repeat the previous y, as on the price line.
			for (int index = 1; index < lineCountNum; index++) {
				overlapData.setIndex(index);

				lineX = x + (float) index * width / lineTotalNum;

				y0 = overlapData.getCurrentPrice();
				lineY = (float) (y + height
						* (topOverlapValue - y0)
						/ (topOverlapValue - bottomOverlapValue));
				if (0 == y0) {
					lineY = ty;
				}

				path1.lineTo(lineX, lineY);
				ty = lineY;// 承接用的

			}

			canvas.drawPath(path1, paint);

		}

		// 均价线
		// 如果不是指数就显示均价线
		if (null != tempQuoteTrendData && !isLeadJug
				&& !Tool.isIndex(stockObj.getCodeType())
				&& !Tool.isHKIndex(stockObj.getCodeType())) {
			// 画
			paint.setColor(ColorUtils.TREND_AVERAGE_LINE_COLOR);
			// The average line is drawn only for general and history data on non-index codes; a
			// non-positive average repeats the previous y.
			paint.setAntiAlias(true);

			Path path1 = new Path();

			tempQuoteTrendData.setIndex(0);

			float y00 = tempQuoteTrendData.getCurrentAveragePrice();
			if (0 == y00) {
				y00 = stockObj.getPrevClosePrice();
			}
			lineY = (float) (y + height * (topValue - y00)
					/ (topValue - bottomValue));

			path1.moveTo(x, lineY);

			ty = lineY;// 承接用的
			for (int index = 1; index < lineCountNum; index++) {
				tempQuoteTrendData.setIndex(index);

				lineX = x + (float) index * width / lineTotalNum;

				lineY = (float) (y + height
						* (topValue - tempQuoteTrendData
								.getCurrentAveragePrice())
						/ (topValue - bottomValue));
				if (0 >= tempQuoteTrendData.getCurrentAveragePrice()) {
					lineY = ty;
				}
				path1.lineTo(lineX, lineY);
				ty = lineY;// 承接用的

			}

			canvas.drawPath(path1, paint);
		}

		paint.setStrokeWidth(1.0F);

		// The crosshair is drawn here only in landscape; the clamp changes the local focusIndex,
		// not the field, so later helpers still see the original value.
		if (0 != focusIndex && isLand) {
			if (focusIndex > tempQuoteTrendData.getDataSize()) {
				focusIndex = tempQuoteTrendData.getDataSize();
			}
			tempQuoteTrendData.setIndex(focusIndex - 1);

			// 画聚焦线
			paint.setAntiAlias(true);
			paint.setColor(-12237499);
			// Same column formula as the price points, at point focusIndex - 1.
			focusLineCoordinate = x + (float) ((focusIndex - 1))
					* width / lineTotalNum;
			paint.setStrokeWidth(1.0F);
			canvas.drawLine(focusLineCoordinate, y, focusLineCoordinate, y
					+ height, paint);

			// 画聚焦的圆点
			double price = tempQuoteTrendData.getCurrentPrice();

			// The dot height is computed from the middle, which is the previous close because the
			// range is symmetric: above the close it scales over the upper half, below over the
			// lower half.
			float tempy = (float) (y + height / 2);
			if (price > lastClosePrice) {
				tempy = (float) (tempy - (tempy - y) * (price - lastClosePrice)
						/ (topValue - lastClosePrice));
			} else if (price < lastClosePrice) {
				tempy = (float) (tempy + (y + height - tempy)
						* (lastClosePrice - price)
						/ (lastClosePrice - bottomValue));
			}

			// A zero price puts the dot on the previous-close line.
			if (price == 0) {
				// 无价格时置于昨收位置
				tempy = (float) (y + height / 2);
			}

			canvas.drawLine(x, tempy, x + width, tempy, paint);

			// The bitmap is decoded again on each draw; getRedpointBitmap recycles the previous
			// one first.
			redPointBitmap = getRedpointBitmap();

			// The bounds are recorded so a later tap on the dot can clear the focus.
			cursorRedPointX = focusLineCoordinate
					- redPointBitmap.getWidth() / 2;
			cursorRedPointY = tempy - redPointBitmap.getHeight() / 2;
			cursorRedPointWidth = redPointBitmap.getWidth();
			cursorRedPointHeight = redPointBitmap.getHeight();
			canvas.drawBitmap(redPointBitmap, focusLineCoordinate
					- redPointBitmap.getWidth() / 2, tempy
					- redPointBitmap.getHeight() / 2, paint);

			// 绘制左边聚焦点数据
			drawLeftCurrentPrice(canvas, paint, x, tempy,
					tempQuoteTrendData);
		}
	}
	
	/**
	 * 判断是否长按点是否在可移动加号区域
	 * @param x
	 * @param y
	 * @return
	 */
	protected boolean isPointInCursorMiddle(float x, float y) {
		// True when the point is inside the dot bitmap, or when x is within 50 px of the focus
		// line at any height; && binds before ||, so the second test stands alone.
		return (x > cursorRedPointX && x < cursorRedPointX + cursorRedPointWidth)
				&& (y > cursorRedPointY && y < cursorRedPointY + cursorRedPointHeight)
				|| (x >= focusLineCoordinate - offset && x <= focusLineCoordinate + offset);
	}

	/*******************************************************************************************************************
	 * 绘制聚焦点时间
	 * 
	 * @param canvas
	 * @param paint
	 * @param x
	 * @param y
	 * @param width
	 * @param focusIndex
	 */
	private void drawBottomCurrentTime(Canvas canvas, Paint paint, int x,
			int y, int width, int focusIndex) {
		// 画聚焦点的时间
		QuoteTrendAbstractPacket tempQuoteTrendData = getQuoteTrendAbstractPacket();
		// Draws the focused time as a tag centred under the focus column, at the bottom edge of
		// the price area.
		if (null != tempQuoteTrendData) {
			int origWidth = width;
			int numWidth = mNumWidth;// 数据大小
			x += numWidth;
			width -= numWidth + 1;

			// The column uses the same margin and formula as drawFenshi so the tag lines up with
			// the focus line.
			float lineX = x + (float) ((focusIndex - 1)) * width / lineTotalNum;
			// Uses the packet's plain focus time, not the GMT-shifted variant shown in the data
			// box.
			String currPriceStr = tempQuoteTrendData.getFocusTime(focusIndex - 1);

			paint.setTextAlign(Paint.Align.CENTER);
			paint.setAntiAlias(true);

			paint.setColor(ColorUtils.TREND_FOCUSDATA_BG_COLOR);

			Paint.FontMetrics fontMetrics = paint.getFontMetrics();
			int fontHeight = (int) FloatMath.ceil(fontMetrics.descent
					- fontMetrics.top) + 2;
			float w = paint.measureText(currPriceStr);
			paint.setAlpha(255);
			paint.setStyle(Paint.Style.FILL);

			RectF textBackgroup = new RectF();
			// The tag is the text width plus 10 px padding on each side.
			textBackgroup.left = lineX - w / 2 - 10;
			textBackgroup.top = y;
			textBackgroup.right = lineX + w / 2 + 10;
			textBackgroup.bottom = y + fontHeight;

			// The tag is shifted back inside the view: with a width of 480 and a right edge at 495
			// it moves left by 495 - 480 + 2 = 17; on the left it is pushed past the margin.
			if (origWidth < textBackgroup.right) {
				float val = textBackgroup.right - origWidth + 2;
				textBackgroup.right -= val;
				textBackgroup.left -= val;
			} else if (mNumWidth > textBackgroup.left) {
				float val = mNumWidth - textBackgroup.left - 3;
				textBackgroup.right += val;
				textBackgroup.left += val;
			}

			// 画背景
			RectF rectTemp = new RectF(textBackgroup.left + 1,
					textBackgroup.top - 1, textBackgroup.right - 1,
					textBackgroup.bottom + 1);
			int nColor = -1;
			paint.setColor(nColor);
			canvas.drawRect(rectTemp, paint);

			nColor = -12237499;
			paint.setColor(nColor);
			paint.setStrokeWidth(0.0F);

			// The baseline sits a quarter of the font height above the tag's bottom edge.
			canvas.drawText(currPriceStr, (textBackgroup.left + textBackgroup.right) / 2, textBackgroup.bottom - fontHeight/4, paint);
		}
	}
	
	/**
	 * Height from the top of the tallest glyph to the bottom of descenders, plus 2 px padding.
	 */
	private int getFontHeight(Paint paint) {
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		int fontHeight = (int) FloatMath.ceil(fontMetrics.descent
				- fontMetrics.top) + 2;
		return fontHeight;
	}
	
	/**
	 * Draws the focused price in a tag to the left of the plot edge, centred on the crosshair's y,
	 * then reports the focus to the handler.
	 */
	private void drawLeftCurrentPrice(Canvas canvas, Paint paint, float x, float y, QuoteTrendAbstractPacket tempQuoteTrendData){
		// 绘制聚焦点现价的数值
		float textSize = paint.getTextSize();
		String currPriceStr = "";
		

		currPriceStr = tempQuoteTrendData.getCurrentPriceStr();

		

		// The text is shrunk for prices longer than six characters so the tag fits the margin.
		paint.setTextSize(correctmTextSize(currPriceStr,""));

		paint.setTextAlign(Paint.Align.RIGHT);
		paint.setAntiAlias(true);

		paint.setColor(-1);

		int fontHeight = getFontHeight(paint);
		float w = paint.measureText(currPriceStr);
		paint.setAlpha(255);
		paint.setStyle(Paint.Style.FILL);
		RectF textBackgroup = new RectF();
		// The tag's right edge sits 2 px left of the plot and it is text width plus 12 px wide.
		textBackgroup.left = x - 10 - w - 2;
		textBackgroup.top = y - fontHeight / 2;
		textBackgroup.right = x - 2;
		textBackgroup.bottom = y + fontHeight / 2;

		// A tag that would go above the view is moved down by the overflow, keeping its height.
		if (textBackgroup.top < 0) {
			float tmp = textBackgroup.top;
			textBackgroup.top = 0;
			textBackgroup.bottom -= tmp;
		}

		RectF rectTemp = new RectF(textBackgroup.left - 1,
				textBackgroup.top - 1, textBackgroup.right + 2,
				textBackgroup.bottom + 1);
		int nColor = -1;
		paint.setColor(nColor);
		canvas.drawRect(rectTemp, paint);

		nColor = -12237499;
		paint.setColor(nColor);
		paint.setStrokeWidth(0.0F);
		canvas.drawText(currPriceStr, x - 5
				, textBackgroup.bottom - fontHeight / 4,
				paint);

		// The focus message is sent on every draw of a focused point, so the handler sees each
		// cursor move.
		if (null != msgHandler) {
			sendFenshiFoucs();
		}

		// Restores the caller's text size so later text on the shared paint is unaffected.
		paint.setTextSize(textSize);
	}

	/**
	 * 发送分时悬浮窗消息
	 * 
	 */
	private void sendFenshiFoucs() {

		// Builds the Bundle for the long-press message from the focused point; the price reads use
		// the packet index drawFenshi set just before calling this.
		float lastClosePrice = stockObj.getPrevClosePrice();
		float diff;

		QuoteTrendAbstractPacket tempQuoteTrendData = getQuoteTrendAbstractPacket();

		Message msg = new Message();
		msg.what = FENSHI_lONG_PRESS;

		Bundle bundle = new Bundle();
		// The time is read by explicit index, so it does not depend on the packet's current index.
		String tempTime = tempQuoteTrendData.getFocusTime(focusIndex - 1);
		bundle.putString(FENSHI_TIME, tempTime);

		String tempPrice = tempQuoteTrendData.getCurrentPriceStr();
		bundle.putString(FENSHI_PRICE, tempPrice);
		int color = ColorUtils.getColor(tempQuoteTrendData.getCurrentPrice(),
				lastClosePrice);
		bundle.putInt(FENSHI_PRICE_COLOR, color);

		String tempAmount = "";
		// The index is set explicitly before the volume and average reads.
		tempQuoteTrendData.setIndex(focusIndex - 1);
		if (tempQuoteTrendData.getCurrentTotal2() < 0) {
			tempAmount = "--";
		} else {
			long amount = tempQuoteTrendData.getCurrentTotal2();

			// Hong Kong codes report shares from getCurrentTotal with the share unit; others
			// report hands from getCurrentTotal2; a negative volume shows "--".
			if (this.stockObj != null
					&& (Tool.isHK(stockObj.getCodeInfo())
							|| Tool.isHKIndex(stockObj.getCodeType()))) {
				amount = tempQuoteTrendData.getCurrentTotal();
				tempAmount = Tool.numberToStringWithUnit(amount + "", 2)
						+ "股";
			} else {
				tempAmount = Tool.numberToStringWithUnit(amount + "", 2)
						+ "手";
			}
		}

		bundle.putString(FENSHI_AMOUNT, tempAmount);

		String tempAverage = "";

		tempAverage = QuoteSimpleInitPacket.getDecimalFormat(stockObj.getCodeInfo()).format(tempQuoteTrendData.getCurrentAveragePrice());

		// In lead mode the average slot carries the lead price instead, converted with the 1/10000
		// rule.
		if (isLeadJug && tempQuoteTrendData instanceof QuoteLeadTrendPacket) {
			tempAverage = "" + QuoteSimpleInitPacket.getDecimalFormat(tempQuoteTrendData.getCodeInfo()).format((((QuoteLeadTrendPacket) tempQuoteTrendData).getCurrentNLead() + 10000f) * stockObj.getPrevClosePrice() / 10000f);
		}

		bundle.putString(FENSHI_AVERAGE, tempAverage);

		float average = 0.0f;
		// The formatted average is parsed back to pick its colour; a string that cannot be parsed
		// leaves 0.
		try {
			average = Float.valueOf(tempAverage);
		} catch (Exception e) {
		}

		color = ColorUtils.getColor(average, lastClosePrice);
		bundle.putInt(FENSHI_AVERAGE_COLOR, color);

		diff = tempQuoteTrendData.getCurrentPrice() - lastClosePrice;

		String sign = "";
		// Only positive changes get a sign added; negative values already carry one from the
		// formatter.
		if (diff > 0) {
			sign = "+";
		}

		String diffpresent = QuoteSimpleInitPacket.DECIMALFORMAT_2.format(100.0f * diff / lastClosePrice);

		diffpresent = sign + diffpresent + "%";
		// A zero price shows "--" instead of a percentage.
		if (Tool.isFloatZero(tempQuoteTrendData.getCurrentPrice())) {
			diffpresent = "--";
		}
		bundle.putString(FENSHI_UP_DOWN_PRESENT, diffpresent);
		color = ColorUtils.getColor(tempQuoteTrendData.getCurrentPrice(),
				lastClosePrice);
		bundle.putInt(FENSHI_UP_DOWN_PRESENT_COLOR, color);

		msg.setData(bundle);
		msgHandler.sendMessage(msg);
	}

	/**
	 * @param nowprice
	 * @return
	 */
	private String getUpdownPerString(double nowprice) {

		// Formats a price as a percentage change from the previous close, using
		// Tool.formatPrecent.
		double lastClosePrice = stockObj.getPrevClosePrice();
		double diff = nowprice - lastClosePrice;

		String strPer = "0.00%";
		// A zero previous close gives "0.00%" instead of dividing by zero.
		if (lastClosePrice == 0) {
			strPer = "0.00%";
		} else {
			strPer = Tool.formatPrecent(diff / lastClosePrice);
		}
		return strPer;
	}

	/**
	 * 初始化高
	 */
	private void initFontHeight() {
		// A fresh Paint with the chart's size and typeface is used so measuring does not change
		// the shared paint.
		Paint paint = new Paint();
		paint.setTextSize(mTextSize);
		paint.setTypeface(REGULAR_TEXT_FONT);
		// Margins are sized from sample strings: the left one fits a six-character price plus 7
		// px, the right one a signed percentage.
		if(isLand){
			mNumWidth = (int) paint.measureText("999.99") + 7;
			mRightNumWidth = (int) paint.measureText("-00.00%") ;//数据的留白宽度
		}else{
			mNumWidth = 0;
			mRightNumWidth = 0;
		}

		dataWidth = mContext.getResources().getDimensionPixelSize(
				R.dimen.fenshidata_datawidth);

		mFontHeight = mContext.getResources().getDimensionPixelSize(
				R.dimen.fenshidata_fontheight);

	}
	
	/**
	 * Recycles the previous bitmap before decoding a new one, so any old reference to it is
	 * invalid after this call.
	 */
	private Bitmap getRedpointBitmap() {
		if(redPointBitmap!=null){
			redPointBitmap.recycle();
		}
		redPointBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.graypoint);
		return redPointBitmap;
	}

	public boolean isCursorShow() {
		return focusIndex != 0;
	}

	/**
	 * 按点的X坐标计算聚焦点的序列
	 * 
	 * @param x
	 *            X坐标
	 * @return 焦点序号
	 */
	protected int findCursorIndex(float x) {
		// The current focusIndex is kept when x lies left of the plot.
		int cursorIndex = focusIndex;
		if (x >= fenshix && x <= fenshix + fenshiViewWidth) {
			// Maps x across the plot width onto the full session length, not onto the loaded
			// points. Example: width 481, lineTotalNum 241, x 240 px in gives column 240*240/480 =
			// 120, stored one-based as 121.
			cursorIndex = (int) (((x - fenshix) * (lineTotalNum - 1)) / (fenshiViewWidth - 1)) + 1;
			if (cursorIndex == 0) {
				cursorIndex = 1;
			}
		}
		// At or past the right edge the cursor goes to the last loaded point.
		if (x >= fenshix + fenshiViewWidth) {
			cursorIndex = lineCountNum;
		}
		// Columns beyond the loaded data clamp to the last point; with no data loaded this returns
		// 0, which hides the cursor.
		if (cursorIndex > lineCountNum) {
			cursorIndex = lineCountNum;
		}
		return cursorIndex;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// All touches go through the gesture detector; its return value decides whether later
		// events of the gesture reach this view.
		LogUtils.i("ontouch............");
		return mGestureDetector.onTouchEvent(event);
	}

	/**
	 * 起点是否在分时图数据区域内
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	private boolean inFenshiDataArea(float x, float y) {
		// Tests against the border rectangle recorded by drawFenshi, edges included.
		return x >= fenshix && x <= fenshix + fenshiViewWidth
				&& y >= fenshiY && y <= fenshiY + fenshiViewHeight;
	}


	
	

	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		boolean result = false;

		float x = event.getX();
		float y = event.getY();

		// Only purely horizontal trackball moves step the cursor; any vertical component goes to
		// the default handling.
		if (0 == y) {
			if (x > 0) {
				rightKey();
			} else if (x < 0) {
				leftKey();
			}
			this.invalidate();
			result = true;
		} else {
			result = super.onTrackballEvent(event);
		}
		return result;
	}

	/**
	 * 左移
	 */
	private void leftKey() {
		// Moving left from the first point wraps to the last: with 100 points, 1 becomes 100, and
		// 0 (no cursor) becomes 99.
		if (0 == lineCountNum) {
			return;
		}

		focusIndex--;

		if (focusIndex <= 0) {
			focusIndex += lineCountNum;
		}

	}

	/**
	 * 右移
	 */
	private void rightKey() {
		if (0 == lineCountNum) {
			return;
		}

		// Moving right from the last point wraps to 1; from 0 it shows the cursor on the first
		// point.
		if (focusIndex == lineCountNum) {
			focusIndex = 1;
		} else {
			focusIndex++;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;

		// D-pad left and right step the cursor like the trackball; other keys keep the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			leftKey();
			this.invalidate();
			result = true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			rightKey();
			this.invalidate();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	/**
	 * postInvalidate is safe from any thread, which the gesture callbacks and push updates rely
	 * on.
	 */
	public void repaint() {
		postInvalidate();
	}

	/**
	 * 设定分时大小，多余就改变
	 * 
	 * @param topStr
	 * @param bottomStr
	 * @return
	 */
	private int correctmTextSize(String topStr, String bottomStr){
		// Shrinks text in proportion to how far the longer string exceeds six characters: size 14
		// with an eight-character string gives 14 * 6 / 8 = 10.5, truncated to 10.
		int drawTextSize = mTextSize;
		int deflateLegth = "999.99".length();
		int correctLegth = topStr.length();
		if(topStr.length() < bottomStr.length()){
			correctLegth = bottomStr.length();
		}
		if(correctLegth/(float)deflateLegth > 1){
			drawTextSize = (int)((deflateLegth * mTextSize)/(float)correctLegth);
		}
		return drawTextSize;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		LogUtils.i("dispatchTouchEvent...............................");
		// While the cursor is shown the parent is asked not to intercept, so drags move the cursor
		// instead of scrolling the parent.
		if (isCursorShow()) {
			LogUtils.i("true...............................");
			getParent().requestDisallowInterceptTouchEvent(true);
		} else {
			LogUtils.i("false...............................");
			getParent().requestDisallowInterceptTouchEvent(false);
		}
		return super.dispatchTouchEvent(event);
	}


	// 长按
	private final int longClickTimes = 500;
	private Handler touchHandler = new Handler();
	/**
	 * Applies the same cursor rules as onSingleTapUp to the stored touchX and touchY, but clearing
	 * the focus here sends no release message.
	 */
	private Runnable mLongClickRunnable = new Runnable() {
		public void run() {
			float x = touchX;
			float y = touchY;

			if (!inFenshiDataArea(x, y)) {
			}

			if (!isCursorShow()) {
				focusIndex = findCursorIndex(x);
				repaint();
				return;
			}

			if (isCursorShow()) {
				if (isPointInCursorMiddle(x, y)) {
					focusIndex = 0;

					fsDataX = 0;
					fsDataY = 0;
					fsDataW = 0;
					fsDataH = 0;
					repaint();
					return;
				}
				int currentIndex = findCursorIndex(x);
				focusIndex = currentIndex;
				repaint();
				return;
			}
		}
	};
	private final float touchOffset = 30;
	float touchX = 0;
	float touchY = 0;

	/**
	 * Must be called before setStock, since margins are only recomputed in initFontHeight, which
	 * setStock runs.
	 */
	public void setLand(boolean isLand) {
		this.isLand = isLand;
	}

	/**
	 * Messages are sent with sendMessage, so the handler's looper decides which thread receives
	 * them.
	 */
	public void setMsgHandler(Handler msgHandler) {
		this.msgHandler = msgHandler;
	}
}
