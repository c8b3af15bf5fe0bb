/*
 * Draws an intraday price chart in a custom View, with an optional volume-bar area below it. The
 * data comes from one of three trend packets: historical first, otherwise lead or general, chosen
 * by isLeadJug. Callers hand packets and the stock to the setters, which record how many points to
 * plot. onDraw then splits the height, calls drawFenshi to build a price range centred on the
 * previous close, and calls drawAmount for the volume bars. drawFenshi stores the range and the
 * gridline y-positions in fields that onDraw reads afterwards for the history-mode axis labels.
 * setStock must be called before any packet is drawn, because drawing reads the stock's previous
 * close, and setStock also sets the number of horizontal slots.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.View;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.initdata.SecuTypeTime;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.tools.ColorUtils;
import com.wellebex.winner.tools.SortListFactory;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;

import java.util.List;

/**
 * Of the ColligateComponent callbacks, only setFiledData, setRealTimeData with a packet, and
 * setStock do any work; addNeedRequestField, the Bundle overload, clearData and setReceiveAutoData
 * are empty.
 */
public class ColligateFenshiView extends View implements ColligateComponent {

	/**
	 * Applied in onDraw, but drawFenshi later sets the shared paint to a hairline width of 0 and
	 * then to 1 for its curves.
	 */
	private static final float STROKE_WIDTH = 2.0f;
	/** 分时区顶部自留的间距 **/
	private final int SPACE_FENSHI = 5;
	private final int SPACE_AMOUNT = 0;
	/**
	 * Slot count used when setStock finds no session list, or one with more than three sessions.
	 */
	private final int DEFAULT_LINETOTAL_NUMBER = 241;
	private Context mContext = null;
	private Stock stockObj = null;
	private QuoteTrendPacket quoteTrendGeneralData = null;
	private QuoteLeadTrendPacket quoteTrendLeadData = null;
	private QuoteHisTrendPacket quoteHisTrendPacket = null;
	private Paint paint;
	/**
	 * Dash pattern of 2 pixels drawn and 1 pixel skipped, shared by the grid lines of both the
	 * price area and the volume area.
	 */
	private DashPathEffect mDashPath = new DashPathEffect(new float[] { 2, 1 }, 0);
	/**
	 * Number of points actually plotted, taken from the active packet's data size in each setter
	 * and in setAutoData. Point i sits at x + i * width / lineTotalNum, so when there are fewer
	 * points than slots the right side stays empty.
	 */
	private int lineCountNum = 0;
	private int lineTotalNum = DEFAULT_LINETOTAL_NUMBER;
	private int mTextSize = 14;// 文字大小
	/**
	 * Written by drawFenshi on every frame that has data, then read later in the same onDraw to
	 * label the five horizontal gridlines.
	 */
	private float mMaxPrice;
	private float mMinPrice;
	/**
	 * 文字高度
	 */
	private int mFontHeight = 0;
	/**
	 * 行号文字宽度
	 */
	private int mNumWidth = 0;
	/**
	 * 浮现框宽度
	 */
	private int dataWidth = 80;
	/**
	 * 焦点V型线 位置标记
	 */
	private float focusLineCoordinate = 0.0f;
	/**
	 * 是否为领先数据
	 */
	private boolean isLeadJug = false;
	
	/**
	 * Set from the isLead argument of setHistroyTrendData; when true, drawFenshi reads the
	 * historical packet's deal-amount fields as percentage offsets from the previous close.
	 */
	private boolean isHisLeadJug = false;

	private int fenshiHeight; // 该变量代表分时画面的高度
	private int amountHeight; // 该变量代表量的画面高度
	private int viewWidth; // 该变量代表组件宽度
	private int viewHeight;// 组件高度

	/**
	 * Boundary labels consumed by drawOpenCloseTime, which walks this array and uses
	 * openCloseTimeList, index for index, for the width of each span.
	 */
	private String[] openCloseTime = null;

	private List<SecuTypeTime> openCloseTimeList = null;

	public int focueIndex = 0;

	private boolean isDrawAmount = true;
	private boolean isHistoryTrend;
	private boolean isShowText = true;

	/**
	 * Indices 0 to 4 hold the top edge, the three dashed lines and the bottom of the price area,
	 * all set in drawFenshi; indices 5 and 6 hold the middle and bottom of the volume area, set in
	 * onDraw.
	 */
	private float[] yCoordinate = new float[7];
	private FenshiType fenshiType = FenshiType.COLLIGATE;

	/**
	 * Divisor that turns the raw limit integers in setFiledData into prices; setGeneralTrendData
	 * overwrites it with the packet's own unit.
	 */
	private float priceUint = 1000f;

	/**
	 * Bound to the thread that constructs the view; repaint posts its invalidate through this
	 * handler.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Placeholder text; setRealTimeData compares against this exact string to decide whether a
	 * limit is still missing.
	 */
	private String upLimit = "  --  ";
	private String downLimit = "  --  ";
	private LinearGradient mLinearGradient;

	public ColligateFenshiView(Context context) {
		super(context);
		this.mContext = context;
		this.init();
	}

	public ColligateFenshiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		this.init();
	}

	/**
	 * Making the view clickable and focusable lets it receive touch and focus; the text size comes
	 * from a dimension resource so it scales with screen density.
	 */
	private void init() {
		paint = new Paint();
		this.setClickable(true);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		mTextSize = getResources().getDimensionPixelSize(R.dimen.fenshi_price_text_size);
	}

	public void setShowText(boolean isShowText) {
		this.isShowText = isShowText;
	}

	/**
	 * 绘制分时的主入口函数
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Dimensions are reloaded on every frame so that mFontHeight and mNumWidth are set before
		// drawFenshi and drawTopNum use them.
		initFontHeight();

		/** 绘制边框与背景 **/
		int x = 0;
		int y = 0;
		viewWidth = this.getWidth(); // 该变量代表组件宽度
		// The height excludes vertical padding, but the width keeps the full view width.
		viewHeight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();// 该变量代表组件高度
		paint.setAntiAlias(true);
		// 绘制背景
		drawBackground(canvas, paint, x, y, viewWidth, viewHeight);
		paint.setTextSize(mTextSize);
		paint.setStrokeWidth(STROKE_WIDTH);

		if (isDrawAmount) {
			// Example: viewHeight 300 gives a 200-pixel price area and a 100-pixel volume area;
			// without volume, the price area gets 299.
			fenshiHeight = viewHeight * 2 / 3;
			amountHeight = viewHeight / 3;
		} else {
			fenshiHeight = viewHeight - 1;
			amountHeight = 0;
		}

		/** 绘制分时 **/
		drawFenshi(canvas, paint, x, SPACE_FENSHI, viewWidth, fenshiHeight - SPACE_FENSHI, focueIndex);

		/** 绘制量 **/
		if (isDrawAmount) {
			// The volume area starts right under the price area and is SPACE_FENSHI shorter. With
			// fenshiHeight 200 and amountHeight 100, yCoordinate[5] is 245 and yCoordinate[6] is
			// 295.
			drawAmount(canvas, paint, x, y + fenshiHeight, viewWidth, amountHeight - SPACE_FENSHI, focueIndex);
			yCoordinate[5] = y + fenshiHeight + amountHeight / 2 - SPACE_FENSHI;
			yCoordinate[6] = y + fenshiHeight + amountHeight - SPACE_FENSHI;
		}

		QuoteTrendAbstractPacket tempQuoteTrendData = getQuoteTrendAbstractPacket();
		// Labels appear only in history mode and depend on mMaxPrice, mMinPrice and yCoordinate as
		// computed by drawFenshi earlier in this same frame.
		if (tempQuoteTrendData != null && stockObj != null && isHistoryTrend) {
			// Shifts the left labels 2 pixels in; the right-aligned percentages end at viewWidth +
			// x - 4, which is 2 pixels inside the right edge.
			x += 2;

			CodeInfo codeInfo = tempQuoteTrendData.getCodeInfo();
			float preClosePrice = stockObj.getPrevClosePrice();
			// The range is split into quarters to match the gridlines. Example: max 10.4 and min
			// 9.6 give a step of 0.2 and labels 10.4, 10.2, 10.0, 9.8, 9.6; the middle one equals
			// the previous close because drawFenshi makes the range symmetric.
			float stepPrice = (mMaxPrice - mMinPrice) / 4;
			paint.setTextAlign(Paint.Align.LEFT);
			paint.setStyle(Paint.Style.FILL);
			int f = getFontHeight(paint);
			int tempColor = ColorUtils.getColor(mMaxPrice, preClosePrice);
			paint.setColor(tempColor);
			String upDownPercent = SortListFactory.getUpDownPercent(mMaxPrice, preClosePrice);
			paint.setTextAlign(Paint.Align.RIGHT);
			// The top label's baseline moves down half a font height so the text sits inside the
			// chart; the inner labels move down a third, and the bottom label sits on the edge.
			canvas.drawText(upDownPercent, viewWidth + x - 4, yCoordinate[0] + f / 2, paint);
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(Tool.formatPrice(codeInfo, mMaxPrice), x, yCoordinate[0] + f / 2, paint);

			tempColor = ColorUtils.getColor(mMaxPrice - stepPrice, preClosePrice);
			paint.setColor(tempColor);
			upDownPercent = SortListFactory.getUpDownPercent(mMaxPrice - stepPrice, preClosePrice);
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(upDownPercent, viewWidth + x - 4, yCoordinate[1] + f / 3, paint);
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(Tool.formatPrice(codeInfo, mMaxPrice - stepPrice), x, yCoordinate[1] + f / 3, paint);

			tempColor = ColorUtils.getColor(mMaxPrice - 2 * stepPrice, preClosePrice);
			paint.setColor(tempColor);
			upDownPercent = SortListFactory.getUpDownPercent(mMaxPrice - 2 * stepPrice, preClosePrice);
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(upDownPercent, viewWidth + x - 4, yCoordinate[2] + f / 3, paint);
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(Tool.formatPrice(codeInfo, mMaxPrice - 2 * stepPrice), x, yCoordinate[2] + f / 3, paint);

			tempColor = ColorUtils.getColor(mMaxPrice - 3 * stepPrice, preClosePrice);
			paint.setColor(tempColor);
			upDownPercent = SortListFactory.getUpDownPercent(mMaxPrice - 3 * stepPrice, preClosePrice);
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(upDownPercent, viewWidth + x - 4, yCoordinate[3] + f / 3, paint);
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(Tool.formatPrice(codeInfo, mMaxPrice - 3 * stepPrice), x, yCoordinate[3] + f / 3, paint);

			tempColor = ColorUtils.getColor(mMinPrice, preClosePrice);
			paint.setColor(tempColor);
			upDownPercent = SortListFactory.getUpDownPercent(mMinPrice, preClosePrice);
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(upDownPercent, viewWidth + x - 4, yCoordinate[4], paint);
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(Tool.formatPrice(codeInfo, mMinPrice), x, yCoordinate[4], paint);

			if (isDrawAmount) {
				paint.setColor(ColorUtils.AMOUNT_COLOR);
				float topDealAmount = tempQuoteTrendData.getTopDealAmountDuringPointedTimes();
				float amountMid = topDealAmount / 2;
				// Volume labels show the peak at the top, half the peak at the middle and zero at
				// the bottom; the int casts drop any fraction.
				canvas.drawText(Tool.amountToString((int) topDealAmount, 0L), x, yCoordinate[4] + f, paint);
				canvas.drawText(Tool.amountToString((int) amountMid, 0L), x, yCoordinate[5] + f / 3, paint);
				canvas.drawText("0", x, yCoordinate[6], paint);
			}
		}
	}

	/**
	 * Height from the top of the font to its descent, rounded up, plus 2 pixels. Example: top
	 * -14.2 and descent 3.1 give ceil(17.3) = 18, so the method returns 20.
	 */
	public int getFontHeight(Paint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		return (int) FloatMath.ceil(fm.descent - fm.top)+2;
	}

	public void setDrawAmount(boolean isDrawAmount) {
		this.isDrawAmount = isDrawAmount;
	}

	/**
	 * 绘制交易时间点字符
	 * 
	 * @param canvas
	 * @param paint
	 */
	private void drawOpenCloseTime(Canvas canvas, Paint paint, int x, int y, int width, int height) {

		// The first label is left-aligned, the last is right-aligned, and the middle ones are
		// centred over a vertical separator. Both openCloseTime and openCloseTimeList must be
		// non-null.
		paint.setColor(ColorUtils.OPENCLOSE_COLOR);
		int timeheight = y + height;
		int margint = 0;
		int openCloseTimeListSize =openCloseTimeList.size();
		x = x+mNumWidth;
		for (int i = 0; i < openCloseTime.length; i++) {
			int openCloseTimeWidth = 0;

			if (i == 0) {
				paint.setTextAlign(Paint.Align.LEFT);
			} else if (openCloseTime.length - 1 == i) {
				paint.setTextAlign(Paint.Align.RIGHT);
			} else {
				paint.setTextAlign(Paint.Align.CENTER);
			}

			canvas.drawText(openCloseTime[i], x + margint, timeheight, paint);

			// Labels past the end of the list add no width, so any labels after it are drawn at
			// the same offset.
			if (i < openCloseTimeListSize) {
				openCloseTimeWidth = openCloseTimeList.get(i).getCloseTime() - openCloseTimeList.get(i).getOpenTime();
			}
			if (i > 0 && i < openCloseTime.length - 1) {
				paint.setColor(ColorUtils.BORDER_COLOR);
				// The separator stops mFontHeight above the bottom, leaving room for the label
				// text.
				canvas.drawLine(x + margint, y,  x + margint, y + height - mFontHeight, paint);
				paint.setColor(ColorUtils.OPENCLOSE_COLOR);
			}

			// Each span takes its share of the chart width, using integer arithmetic. Example:
			// width - mNumWidth = 480, lineTotalNum = 241 and a span of 120 give 48000 / 241 =
			// 199, then 199 * 120 / 100 = 238 pixels.
			margint += (((width-mNumWidth) * 100 / lineTotalNum * (openCloseTimeWidth) / 100));
		}
	}

	/**
	 * Only the historical packet is dropped, so getQuoteTrendAbstractPacket falls back to the lead
	 * or general packet on the next draw.
	 */
	public void clear() {
		quoteHisTrendPacket = null;

		invalidate();
	}

	/**
	 * 焦点时，浮现框绘制
	 * 
	 * @param canvas
	 * @param paint
	 */
	private void drawFocusDataLayer(Canvas canvas, Paint paint, int x, int y, int width, int height, int focusIndex) {
		// The box is eight font heights tall for lead data, which has no average-price row, and
		// ten otherwise, plus 4 pixels.
		QuoteTrendAbstractPacket tempQuoteTrendData = this.getQuoteTrendAbstractPacket();

		if (tempQuoteTrendData != null) {

			int fontHeight = mFontHeight;
			int dataHeight;
			if (isLeadJug) {
				dataHeight = fontHeight * 8 + 4;
			} else {
				dataHeight = fontHeight * 10 + 4;
			}
			int rectLeft;

			// The box goes on the half of the chart away from the focus line. A line left of
			// centre puts the box 3 pixels right of centre; otherwise the box ends 5 pixels left
			// of centre.
			if (focusLineCoordinate < (mNumWidth + (width - mNumWidth) / 2)) {
				rectLeft = mNumWidth + (width - mNumWidth) / 2 + 3;
			} else {
				rectLeft = mNumWidth + (width - mNumWidth) / 2 - dataWidth - 5;
			}

			paint.setAntiAlias(false);
			paint.setColor(ColorUtils.TREND_FOCUSDATA_BORDER_COLOR);
			paint.setStyle(Paint.Style.STROKE);

			// The border is drawn 1 pixel larger than the filled background, so the fill leaves
			// the outline visible.
			canvas.drawRect(rectLeft, y, dataWidth + rectLeft + 1, dataHeight + y + 1, paint);

			paint.setColor(ColorUtils.TREND_FOCUSDATA_BG_COLOR);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(rectLeft + 1, y + 1, dataWidth + rectLeft, dataHeight + y, paint);

			paint.setAlpha(255);
			paint.setColor(ColorUtils.CHAR_COLOR);
			paint.setTextAlign(Paint.Align.LEFT); // 向左对齐
			paint.setAntiAlias(true);

			int firstY = fontHeight + 1;
			/** 取当前焦点的信息放入浮现框 **/
			tempQuoteTrendData.setIndex(focusIndex - 1);

			paint.setTextAlign(Paint.Align.RIGHT);
			// This getter and the ones after it read the point chosen by the preceding
			// setIndex(focusIndex - 1), so the focus index is one ahead of the packet index.
			String text = tempQuoteTrendData.getFocusTime();


			canvas.drawText(text, dataWidth + rectLeft, y + 1 + fontHeight * 2, paint);// 时间

			double lastClosePrice = stockObj.getPrevClosePrice();
			double currentPrice = tempQuoteTrendData.getCurrentPrice();
			// The price turns the up colour above the previous close and the down colour below it;
			// equal keeps the plain text colour.
			if (currentPrice == lastClosePrice) {
				paint.setColor(ColorUtils.CHAR_COLOR);
			} else if (currentPrice > lastClosePrice) {
				paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
			} else {
				paint.setColor(ColorUtils.UPDOWN_COLOR[1]);
			}

			text =
					QuoteSimpleInitPacket.getDecimalFormat(stockObj.getCodeInfo()).format(currentPrice);

			// The rows sit at 2, 4, 6, 8 and 10 font heights, for time, price, change, percentage
			// and average; this matches dataHeight, and the lead case stops at 8.
			firstY = fontHeight * 4  + 1;// 第2行是2倍的字体高度 ，每行之间保留1px
			canvas.drawText(text, dataWidth + rectLeft, y + firstY, paint);// 当前价

			double updownGap = currentPrice - lastClosePrice;

			
			text = QuoteSimpleInitPacket.getDecimalFormat(stockObj.getCodeInfo()).format(updownGap);

			firstY += fontHeight * 2;// 行间距
			canvas.drawText(text, dataWidth + rectLeft, y + firstY, paint);// 涨跌额

			// Example: price 10.3 against a previous close of 10 gives 100 * 0.3 / 10 = 3.00%.
			text = QuoteSimpleInitPacket.DECIMALFORMAT_2.format(100 * updownGap / lastClosePrice);
			text += "%";

			firstY += fontHeight * 2;// 行间距
			canvas.drawText(text, dataWidth + rectLeft, y + firstY, paint);// 涨跌幅

			if (!isLeadJug) {
				text =
						QuoteSimpleInitPacket.getDecimalFormat(stockObj.getCodeInfo()).format(
								tempQuoteTrendData.getCurrentAveragePrice());
				firstY += fontHeight * 2;// 行间距
				canvas.drawText(text, dataWidth + rectLeft, y + firstY, paint);// 均价
			}

		}
	}

	/**
	 * 绘制量
	 * 
	 * @param canvas
	 * @param paint
	 */
	private void drawAmount(Canvas canvas, Paint paint, int x, int y, int width, int height, int focusIndex) {
		QuoteTrendAbstractPacket tempQuoteTrendData = this.getQuoteTrendAbstractPacket();
		if (tempQuoteTrendData != null) {

			// The bar scale: a bar reaching the top means its volume equals this peak.
			float topDealAmount = tempQuoteTrendData.getTopDealAmountDuringPointedTimes();
			int borderXOffset = 0;
			x = x + borderXOffset;
			width -= 1;
			paint.setColor(ColorUtils.BORDER_COLOR);
			paint.setStyle(Paint.Style.STROKE);
			paint.setAntiAlias(false);
			height += 0;
			y += 0;
			// The border is drawn first, then the dashed grid is inset by 1 pixel so it does not
			// cover the border.
			canvas.drawRect(x, y, x + width, y + height, paint);

			// 绘制虚线
			x += 1;
			y += 1;
			width -= 2;
			height -= 2;
			PathEffect effect = paint.getPathEffect();

			/** 绘制量区中的虚线 **/
			paint.setPathEffect(mDashPath);
			// With h = 1 the loop runs once (a = 1), drawing a single dashed line at half the
			// height.
			int h = 1;
			for (int a = 1 * h; a < 2 * h; a++) {
				canvas.drawLine(x, (float) (height) * a / (2 * h) + y, x + width, (float) (height) * a / (2 * h) + y,
						paint);
			}
			// Three vertical dividers at the quarters line up with those of the price area.
			int averageWidth = width / 4;
			for (int i = 1; i < 4; i++) {
				canvas.drawLine(averageWidth * i + x, y, averageWidth * i + x, y + height, paint);
			}

			paint.setAntiAlias(true);
			paint.setPathEffect(effect);

			int tempColor = ColorUtils.UPDOWN_COLOR[1];
			tempQuoteTrendData.setIndex(0);
			tempQuoteTrendData.getCurrentTotal2();

			int size = lineCountNum;
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(ColorUtils.AMOUNT_COLOR);

			float tempPrice = 0;

			// The first bar is coloured against the previous close, with a tie counted as up.
			// Later bars compare with the price of the last bar that was drawn, because tempPrice
			// only updates when total2 > 0; a tie keeps the previous colour.
			for (int i = 0; i < size; i++) {
				/** 设置当前索引位置 **/
				tempQuoteTrendData.setIndex(i);
				if (i == 0) {
					tempPrice = tempQuoteTrendData.getCurrentPrice();
					if (stockObj.getPrevClosePrice() > tempQuoteTrendData.getCurrentPrice()) {
						paint.setColor(ColorUtils.UPDOWN_COLOR[1]);
						tempColor = ColorUtils.UPDOWN_COLOR[1];
					} else if (stockObj.getPrevClosePrice() < tempQuoteTrendData.getCurrentPrice()) {
						paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
						tempColor = ColorUtils.UPDOWN_COLOR[0];
					} else {// 昨收和第一个数据的价格相等
						paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
						tempColor = ColorUtils.UPDOWN_COLOR[0];
					}
				} else {
					if (tempPrice > tempQuoteTrendData.getCurrentPrice()) {
						paint.setColor(ColorUtils.UPDOWN_COLOR[1]);
						tempColor = ColorUtils.UPDOWN_COLOR[1];
					} else if (tempPrice == tempQuoteTrendData.getCurrentPrice()) {
						paint.setColor(tempColor);
					} else if (tempPrice < tempQuoteTrendData.getCurrentPrice()) {
						paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
						tempColor = ColorUtils.UPDOWN_COLOR[0];
					}
				}

				long total2 = tempQuoteTrendData.getCurrentTotal2();
				if (total2 > 0) {
					// Uses the same width / lineTotalNum spacing as the price curve, so each bar
					// lines up with its price point.
					float xx = x + i * (float) width / lineTotalNum;

					// Example: height 98, peak 1000 and volume 250 give a top offset of 98 * 750 /
					// 1000 = 73.5, so the bar covers the lower quarter.
					float top = height * (topDealAmount - total2) / topDealAmount;

					top += y;
					canvas.drawLine(xx, top, xx, y + height, paint);

					tempPrice = tempQuoteTrendData.getCurrentPrice();
				}

			}

			// The baseline is redrawn in the border colour over the bars' lower ends.
			paint.setColor(ColorUtils.BORDER_COLOR);
			canvas.drawLine(x, y + height, x + width, y + height, paint);
		}
	}

	/**
	 * 绘制背景
	 * 
	 * @param canvas
	 * @param paint
	 */
	private void drawBackground(Canvas canvas, Paint paint, int x, int y, int width, int height) {
		// A fully transparent fill draws nothing over the existing pixels, so the parent
		// background shows through.
		paint.setColor(Color.TRANSPARENT);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	/**
	 * 绘制分时
	 * 
	 * @param canvas
	 * @param paint
	 */
	private void drawFenshi(Canvas canvas, Paint paint, int x, int y, int width, int height, int focusIndex) {

		QuoteTrendAbstractPacket tempQuoteTrendData = this.getQuoteTrendAbstractPacket();

		// One pixel is taken off so the right border stays inside the given width.
		int rowWidth = width - 1;

		if (fenshiType == FenshiType.INDEX) {
			paint.setColor(ColorUtils.getColor(R.color.home_index_border));

		} else {
			paint.setColor(ColorUtils.BORDER_COLOR);

		}
		paint.setStyle(Paint.Style.STROKE);
		// A stroke width of 0 draws hairlines one pixel wide, whatever the canvas scale.
		paint.setStrokeWidth(0.0f);
		paint.setAntiAlias(false);

		canvas.drawRect(x, y, x + rowWidth, y + height - 1, paint);

		// Inset by 1 pixel inside the border. Example: height 195 becomes 193 with rowHeight 48,
		// putting dashed lines at y+48, y+96 and y+144 and the bottom at y+193.
		x++;
		y++;
		yCoordinate[0] = y;
		rowWidth -= 2;
		height -= 2;
		int rowHeight = height / 4;

		/** 绘制分时中的横虚线 **/
		paint.setPathEffect(mDashPath);
		for (int a = 1; a < 4; a++) {
			yCoordinate[a] = rowHeight * a + y;
			canvas.drawLine(x, rowHeight * a + y, x + rowWidth, rowHeight * a + y, paint);
		}

		yCoordinate[4] = y + height;

		/** 绘制中线 **/
		paint.setPathEffect(null);
		// The solid middle line can fall a pixel off the second dashed line because of integer
		// division, and it is drawn over it.
		canvas.drawLine(x, y + height / 2, x + rowWidth, y + height / 2, paint);

		int averageWidth = rowWidth / 4;
		for (int i = 1; i < 4; i++) {
			canvas.drawLine(averageWidth * i + x, y, averageWidth * i + x, y + height, paint);
		}

		/** 绘制涨停跌停价 **/
		drawTopNum(canvas, x, y);
		// After the limit text, the plot area starts mFontHeight lower, so the curves stay under
		// the text while the grid still spans the full height.
		y = y + mFontHeight;
		height = height - mFontHeight;

		if (tempQuoteTrendData != null) {
			paint.setAntiAlias(true);

			// stockObj must be set here; every price is placed relative to this previous close.
			double lastClosePrice = stockObj.getPrevClosePrice();
			double maxPrice = tempQuoteTrendData.getMaxPrice();
			double minPrice = tempQuoteTrendData.getMinPrice();
			// A zero maximum or minimum falls back to plus or minus 1% of the previous close.
			// Example: a previous close of 10 gives 10.1 and 9.9.
			if (maxPrice == 0)
				maxPrice = lastClosePrice + lastClosePrice * 0.01;
			if (minPrice == 0)
				minPrice = lastClosePrice - lastClosePrice * 0.01;
			// When every value equals the previous close, the maximum is raised by 0.1 so the
			// range is never zero.
			if (maxPrice == minPrice && maxPrice == lastClosePrice) {
				maxPrice = lastClosePrice + 0.1;
			}

			// 计算领先数据
			if (isLeadJug) {
				QuoteLeadTrendPacket tempLeadData = (QuoteLeadTrendPacket) tempQuoteTrendData;
				double tempTop = tempLeadData.getTopNLead();
				// The lead value is an offset in ten-thousandths of the previous close. Example:
				// 150 with a close of 10 gives 10150 * 10 / 10000 = 10.15; the range then widens
				// to include it.
				tempTop = (10000 + tempTop) * lastClosePrice / 10000.00;// 涨跌幅转换成价格
				if (tempTop > maxPrice) {
					maxPrice = tempTop;
				}

				double tempBottom = tempLeadData.getBottomNLead();
				tempBottom = (10000 + tempBottom) * lastClosePrice / 10000.00;// 涨跌幅转换成价格
				if (tempBottom < minPrice) {
					minPrice = tempBottom;
				}

			}
			if (isHisLeadJug) {
				// Widens the range the same way, using the historical packet's top and bottom deal
				// amounts as lead extremes.
				QuoteHisTrendPacket tempLeadData = (QuoteHisTrendPacket) tempQuoteTrendData;
				float tempTop = tempLeadData.getTopDealAmount();
				tempTop = (float) ((10000 + tempTop) * lastClosePrice / 10000.00);// 涨跌幅转换成价格
				if (tempTop > maxPrice) {
					maxPrice = tempTop;
				}

				float tempBottom = tempLeadData.getBottomDealAmount();
				tempBottom = (float) ((10000 + tempBottom) * lastClosePrice / 10000.00);// 涨跌幅转换成价格
				if (tempBottom < minPrice) {
					minPrice = tempBottom;
				}
			}

			// 最高点和昨收差距大于最低点和昨收差距
			if (maxPrice - lastClosePrice > lastClosePrice - minPrice) {
				// Makes the range symmetric about the previous close. Example: close 10, max 10.3
				// and min 9.9 give an upward gap of 0.3, so min becomes 9.7 and the close lands on
				// the middle line.
				minPrice = lastClosePrice - (maxPrice - lastClosePrice);
			} else {
				maxPrice = lastClosePrice + (lastClosePrice - minPrice);
			}

			// Keeps the divisor of the y mapping below from being zero.
			if (maxPrice == minPrice) {
				minPrice -= 0.01;
			}

			this.mMaxPrice = (float) maxPrice;
			this.mMinPrice = (float) minPrice;

			paint.setAntiAlias(false);
			float currentX = 0;
			float openPrice = 0;
			float price = 0;

			// 是否绘制领先线
			if (isLeadJug && tempQuoteTrendData instanceof QuoteLeadTrendPacket) {
				// The lead line is drawn only for stocks whose code equals one of these two
				// strings.
				if (stockObj.getCode().compareTo("1A0001") == 0 || stockObj.getCode().compareTo("2A01") == 0) {
					QuoteLeadTrendPacket tempLeadData = (QuoteLeadTrendPacket) tempQuoteTrendData;

					tempLeadData.setIndex(0);

					if (fenshiType == FenshiType.INDEX) {
						paint.setColor(ColorUtils.getColor(R.color.home_index_lead_line));

					} else {
						paint.setColor(ColorUtils.TREND_AVERAGE_LINE_COLOR);

					}

					Path p = new Path(); // 在均价线的另外画一条折线

					price = tempLeadData.getCurrentNLead();
					price = (float) ((10000 + price) * lastClosePrice / 10000.00);// 涨跌幅转换成价格
					// Maps a price to y, with the maximum at the top and the minimum at the
					// bottom. Example: y 30, height 160, range 9.7 to 10.3 and price 10 give 30 +
					// 160 * 0.3 / 0.6 = 110.
					openPrice = (float) (y + height * (maxPrice - price) / (maxPrice - minPrice));
					p.moveTo(x, openPrice);

					float nowY = openPrice;
					for (int i = 1; i < lineCountNum; i++) {
						tempLeadData.setIndex(i);
						currentX = x + i * (float) rowWidth / lineTotalNum;

						price = tempLeadData.getCurrentNLead();
						price = (float) ((10000 + price) * lastClosePrice / 10000.00);// 涨跌幅转换成价格

						openPrice = (float) (y + height * (maxPrice - price) / (maxPrice - minPrice));
						if (openPrice < 0) {
							openPrice = y + height - 3;// 超出上边界时画在底部
						}
						if (0 == price) {
							openPrice = nowY;// 防止出现数据为0现象
						}
						p.lineTo(currentX, openPrice);
						nowY = openPrice;
					}
					canvas.drawPath(p, paint);
				}
			}

			// 是否绘制历史领先线
			if (isHisLeadJug && tempQuoteTrendData instanceof QuoteHisTrendPacket) {
				// The same code filter applies to the historical lead line, which reads each
				// point's deal amount as its offset.
				if (stockObj.getCode().compareTo("1A0001") == 0 || stockObj.getCode().compareTo("2A01") == 0) {
					QuoteHisTrendPacket tempLeadData = (QuoteHisTrendPacket) tempQuoteTrendData;

					tempLeadData.setIndex(0);
					paint.setColor(ColorUtils.TREND_AVERAGE_LINE_COLOR);

					Path p = new Path(); // 在均价线的另外画一条折线

					price = tempLeadData.getDealAmount();
					price = (float) ((10000 + price) * lastClosePrice / 10000.00);// 涨跌幅转换成价格
					openPrice = (float) (y + height * (maxPrice - price) / (maxPrice - minPrice));
					p.moveTo(x, openPrice);

					float nowY = openPrice;
					for (int i = 1; i < lineCountNum; i++) {
						tempLeadData.setIndex(i);
						currentX = x + i * (float) rowWidth / lineTotalNum;

						price = tempLeadData.getDealAmount();
						price = (float) ((10000 + price) * lastClosePrice / 10000.00);// 涨跌幅转换成价格

						openPrice = (float) (y + height * (maxPrice - price) / (maxPrice - minPrice));
						if (openPrice < 0) {
							openPrice = y + height - 3;// 超出上边界时画在底部
						}
						if (0 == price) {
							openPrice = nowY;// 防止出现数据为0现象
						}
						p.lineTo(currentX, openPrice);
						nowY = openPrice;
					}
					canvas.drawPath(p, paint);
				}
			}

			// 绘制均价线
			if (tempQuoteTrendData != null && !isLeadJug && !isHisLeadJug) {
				if (fenshiType == FenshiType.INDEX) {
					paint.setColor(ColorUtils.getColor(R.color.home_index_lead_line));

				} else {
					paint.setColor(ColorUtils.TREND_AVERAGE_LINE_COLOR);
				}

				paint.setStrokeWidth(1.0f);
				Path p = new Path();

				tempQuoteTrendData.setIndex(0);
				price = tempQuoteTrendData.getCurrentAveragePrice();
				// The first point falls back from the average to the open price, then to the
				// previous close, so the path never starts from a zero price.
				if (0 == price) {
					price = tempQuoteTrendData.getOpenPrice();
				}
				if (0 == price) {
					price = stockObj.getPrevClosePrice();
				}
				openPrice = (float) (y + height * (maxPrice - price) / (maxPrice - minPrice));
				p.moveTo(x, openPrice);

				float nowY = openPrice;
				for (int i = 1; i < lineCountNum; i++) {
					tempQuoteTrendData.setIndex(i);
					currentX = x + i * (float) rowWidth / lineTotalNum;

					openPrice = (float) (y + height * (maxPrice - tempQuoteTrendData.getCurrentAveragePrice())
							/ (maxPrice - minPrice));
					// A zero average repeats the previous y, keeping the line flat instead of
					// dropping to the zero price.
					if (0 == tempQuoteTrendData.getCurrentAveragePrice()) {
						openPrice = nowY;// 防止出现均价为0现象
					}
					p.lineTo(currentX, openPrice);
					nowY = openPrice;
				}
				canvas.drawPath(p, paint);
			}

			/** 绘制分时线 **/
			Path p = new Path();
			// A copy of the price curve 1 pixel lower, later closed at the bottom to form the
			// gradient fill under the line.
			Path p1 = new Path();// 渐变线
			// 设置当前索引位置
			tempQuoteTrendData.setIndex(0);
			// The same fallback chain as the average line's first point, from current price to
			// open price to previous close.
			price = tempQuoteTrendData.getCurrentPrice();
			if (0 == price) {
				price = tempQuoteTrendData.getOpenPrice();
			}
			if (0 == price) {
				price = stockObj.getPrevClosePrice();
			}
			openPrice = (float) (y + height * (maxPrice - price) / (maxPrice - minPrice));
			p.moveTo(x, openPrice);// 把当前点指定成路径的起点
			p1.moveTo(x, openPrice + 1);// 把当前点指定成路径的起点
			float nowY = openPrice;
			// The gradient runs vertically over the whole view height, so the fill fades from top
			// to bottom; INDEX mode takes its two colours from resources.
			if (fenshiType == FenshiType.INDEX) {

				int startColor = ColorUtils.getColor(R.color.home_index_shade);
				int endColor = ColorUtils.getColor(R.color.home_index_shade_lucency);

				mLinearGradient = new LinearGradient(0, SPACE_FENSHI, 0, viewHeight - SPACE_FENSHI, new int[] {
						startColor, endColor }, null, Shader.TileMode.CLAMP);

			} else {
				mLinearGradient = new LinearGradient(0, SPACE_FENSHI, 0, viewHeight - SPACE_FENSHI, new int[] {
						0xff2b5a77, 0x2b5a77 }, null, Shader.TileMode.CLAMP);
			}

			// Builds both paths together; a zero price reuses the previous y so there are no
			// spikes to the bottom.
			for (int i = 1; i < lineCountNum; i++) {
				/** 设置当前索引位置 **/
				tempQuoteTrendData.setIndex(i);
				currentX = x + i * (float) rowWidth / lineTotalNum;
				openPrice = (float) (y + height * (maxPrice - tempQuoteTrendData.getCurrentPrice()) / (maxPrice - minPrice));
				if (0 == tempQuoteTrendData.getCurrentPrice()) {
					openPrice = nowY;// 防止出现价格为0现象
				}
				p.lineTo(currentX, openPrice);
				p1.lineTo(currentX, openPrice + 1);
				nowY = openPrice;
			}
			// The shared paint may still hold a shader, so it is cleared before the line is
			// stroked.
			paint.setShader(null);
			paint.setAntiAlias(true);
			paint.setStrokeWidth(1.0f);
			if (fenshiType == FenshiType.INDEX) {
				paint.setColor(ColorUtils.getColor(R.color.home_index_line));

			} else {
				paint.setColor(ColorUtils.TREND_PRICE_LINE_COLOR);

			}
			canvas.drawPath(p, paint);// 画线

			// Closes the fill path down to near the bottom of the view and back to the start, so
			// the fill also reaches into the volume area; drawAmount runs after drawFenshi and
			// paints its bars over it.
			p1.lineTo(currentX, viewHeight - SPACE_FENSHI + 1);
			p1.lineTo(x, viewHeight - SPACE_FENSHI + 1);

			// The shape's standard size and the drawable's bounds are the same, so the path is
			// drawn unscaled. currentX is the last point's x, and it stays 0 when there are fewer
			// than two points.
			PathShape ps = new PathShape(p1, (int) currentX, viewHeight - SPACE_FENSHI);
			ShapeDrawable d = new ShapeDrawable(ps);
			d.getPaint().setShader(mLinearGradient);
			d.getPaint().setAntiAlias(true);
			d.setBounds(0, 0, (int) currentX, viewHeight - SPACE_FENSHI);
			d.draw(canvas);

		}
	}

	/**
	 * 绘制涨停跌停价
	 * 
	 * @param canvas
	 * @param x
	 * @param y
	 */
	private void drawTopNum(Canvas canvas, int x, int y) {

		// Limits are shown only for a set stock whose kind is not 0, outside history mode and
		// outside the isHK check, when isShowText is true.
		if (stockObj != null && isShowText && stockObj.getCodeInfo().getKind() != 0 && !isHistoryTrend && !Tool.isHK(stockObj.getCodeType())) {
			Paint paint2 = new Paint();
			paint2.setAlpha(255);
			paint2.setColor(Color.WHITE);
			paint2.setTextAlign(Paint.Align.LEFT);

			paint2.setAntiAlias(true);

			String upLimiteString = "涨停:";
			String downLimiteString = "跌停:";

			paint2.setTextSize(getResources().getDimension(R.dimen.font_smaller));

			// strLen is a running x cursor that advances by each measured string; offset raises
			// the baseline by 2 pixels.
			float strLen = 2;
			float offset = -2;
			canvas.drawText(upLimiteString, x + strLen, mFontHeight + y + offset, paint2);
			strLen += paint2.measureText(upLimiteString);
			paint2.setColor(0xfff24957);
			// Kind 3 replaces the stored limits with the placeholder, which stays in the fields
			// after this frame.
			if (stockObj.getCodeInfo().getKind() == 3) {
				this.upLimit = "  --  ";
			}
			canvas.drawText(this.upLimit, x + strLen, mFontHeight + y + offset, paint2);
			// Measured with two extra spaces, leaving a gap before the down-limit label.
			strLen += paint2.measureText(this.upLimit + "  ");

			paint2.setColor(Color.WHITE);
			canvas.drawText(downLimiteString, x + strLen, mFontHeight + y + offset, paint2);
			strLen += paint2.measureText(downLimiteString);
			paint2.setColor(0xff00a934);
			if (stockObj.getCodeInfo().getKind() == 3) {
				this.downLimit = "  --  ";
			}
			canvas.drawText(this.downLimit, x + strLen, mFontHeight + y + offset, paint2);

		}
	}

	/**
	 * 计算相对昨收的涨跌幅字符串
	 * 
	 * @param nowprice
	 * @return
	 */
	private String getUpdownPerString(double nowprice) {
		
		// Returns the change as a fraction passed to Tool.formatPrecent. Example: 10.5 against a
		// close of 10 gives 0.05.
		double lastClosePrice = stockObj.getPrevClosePrice();
		double updownGap = nowprice - lastClosePrice;
		return Tool.formatPrecent(updownGap / lastClosePrice);
	}

	/*****
	 * 获取当前使用的分时数据包
	 * 
	 * @return
	 */
	private QuoteTrendAbstractPacket getQuoteTrendAbstractPacket() {
		// The historical packet takes priority; otherwise isLeadJug picks the lead or the general
		// packet.
		QuoteTrendAbstractPacket tempQuoteTrendData = null;
		if (quoteHisTrendPacket != null) {
			tempQuoteTrendData = quoteHisTrendPacket;
		} else {

			if (isLeadJug) {
				tempQuoteTrendData = quoteTrendLeadData;
			} else {
				tempQuoteTrendData = quoteTrendGeneralData;
			}
		}

		return tempQuoteTrendData;
	}

	/**
	 * 读取行号宽度、浮现框宽度和字体高度
	 */
	private void initFontHeight() {
		// Column width, popup box width and font height all come from dimension resources.
		mNumWidth = mContext.getResources().getDimensionPixelSize(R.dimen.fenshidata_numwidth);

		dataWidth = mContext.getResources().getDimensionPixelSize(R.dimen.fenshidata_datawidth);
		mFontHeight = mContext.getResources().getDimensionPixelSize(R.dimen.fenshidata_fontheight);
	}

	/**
	 * Posting through the handler lets callers on other threads ask for a redraw on the handler's
	 * thread.
	 */
	public void repaint() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				invalidate();
			}
		});
	}

	/**
	 * Turns on the axis labels in onDraw and hides the limit text in drawTopNum.
	 */
	public void setHistroyTrend(boolean isHistoryTrend) {
		this.isHistoryTrend = isHistoryTrend;
	}

	@Override
	public void addNeedRequestField(Stock stock, List<Byte> fieldList) {

	}

	@Override
	public void setFiledData(Stock mStock, QuoteFieldsPacket quoteFieldsPacket) {

		// Raw limit values are divided by the stock's price unit before formatting; postInvalidate
		// allows this call from a non-UI thread.
		quoteFieldsPacket.setAnsCodeInfo(mStock.getCodeInfo());
		priceUint = Tool.getPriceUnit(mStock.getCodeInfo());
		this.upLimit =
				QuoteSimpleInitPacket.getDecimalFormat(mStock.getCodeInfo()).format(
						quoteFieldsPacket.getUpLimit() / priceUint);
		this.downLimit =
				QuoteSimpleInitPacket.getDecimalFormat(mStock.getCodeInfo()).format(
						quoteFieldsPacket.getDownLimit() / priceUint);
		this.postInvalidate();

	}

	@Override
	public void setRealTimeData(Stock stock, QuoteRealTimePacket ansQuoteRealTimePacket) {
		// Fills the limits only while they still show the placeholder or parse to zero, and only
		// when the packet has a non-zero upper limit; after that, later packets leave them
		// unchanged.
		if ((this.upLimit.equals("  --  ") || Tool.isFloatZero(Float.valueOf(this.upLimit)))
				&& !Tool.isFloatZero(ansQuoteRealTimePacket.getUpperLim())) {
			this.upLimit = ansQuoteRealTimePacket.getUpperLimStr();
			this.downLimit = ansQuoteRealTimePacket.getLowerLimStr();
			this.postInvalidate();
		}

	}

	@Override
	public void setRealTimeData(Stock stock, Bundle bundle) {

	}

	/**
	 * INDEX switches the border, lead line, price line and gradient colours to the home_index
	 * resources; COLLIGATE uses the ColorUtils constants.
	 */
	public enum FenshiType {
		COLLIGATE, INDEX
	}

	public String[] getOpenCloseTime() {
		return openCloseTime;
	}

	public void setOpenCloseTime(String[] openCloseTime) {
		this.openCloseTime = openCloseTime;
	}

	public List<SecuTypeTime> getOpenCloseTimeList() {
		return openCloseTimeList;
	}

	public void setOpenCloseTimeList(List<SecuTypeTime> openCloseTimeList) {
		this.openCloseTimeList = openCloseTimeList;
	}

	@Override
	public void clearData() {

	}

	@Override
	public void setReceiveAutoData(boolean isReceive) {

	}

	public void setFenshiType(FenshiType fenshiType) {
		this.fenshiType = fenshiType;
	}


	public void setAutoData(final QuoteRtdAutoPacket data, final CodeInfo codeInfo) {
		// Runs on the view's message queue so the packet and lineCountNum change on the UI thread.
		// The push updates only the lead or general packet, whichever isLeadJug selects, so it
		// does not show while a historical packet is held.
		this.post(new Runnable(){

			@Override
			public void run() {
				if (data != null && codeInfo != null) {
					if (data.setAnsCodeInfo(codeInfo)) {
						/** 根据领先数据标志位填充当前数据 **/
						if (isLeadJug && quoteTrendLeadData != null) {
							quoteTrendLeadData.updateAutoPushData(data);
							quoteTrendLeadData.setAnsCodeInfo(codeInfo);
							lineCountNum = quoteTrendLeadData.getDataSize();
						} else if (!isLeadJug && quoteTrendGeneralData != null) {
							quoteTrendGeneralData.updateAutoPushData(data);
							quoteTrendGeneralData.setAnsCodeInfo(codeInfo);
							lineCountNum = quoteTrendGeneralData.getDataSize();
						}
						invalidate();
					}
				}
				
			}
			
		});

	}

	/**
	 * 设置普通分时数据
	 * 
	 * @param quoteTrendData
	 * @param codeInfo
	 */
	public void setGeneralTrendData(QuoteTrendPacket quoteTrendData, CodeInfo codeInfo) {
		// Switches to general mode and takes the price unit from the packet; it does not request a
		// redraw, so callers invalidate or repaint themselves.
		if (quoteTrendData == null || codeInfo == null) {
			return;
		}
			this.quoteTrendGeneralData = quoteTrendData;
			quoteTrendGeneralData.setAnsCodeInfo(codeInfo);
			this.priceUint = quoteTrendGeneralData.getPriceUint();
			this.isLeadJug = false;
			this.lineCountNum = quoteTrendData.getDataSize();
	}

	public void setLeadTrendData(QuoteLeadTrendPacket quoteTrendData, CodeInfo codeInfo) {
		// Switches to lead mode without changing priceUint; like the general setter, it leaves
		// redrawing to the caller.
		if (quoteTrendData == null || codeInfo == null) {
			return;
		}

			this.quoteTrendLeadData = quoteTrendData;
			quoteTrendLeadData.setAnsCodeInfo(codeInfo);
			this.isLeadJug = true;
			this.lineCountNum = quoteTrendData.getDataSize();
	}

	/***
	 * 设置历史数据
	 * 
	 * @param quoteTrendData
	 * @param codeInfo
	 */
	public void setHistroyTrendData(QuoteHisTrendPacket quoteTrendData, CodeInfo codeInfo, boolean isLead) {
		// Empty packets are rejected, so the previously held historical packet, if any, stays in
		// use.
		if (quoteTrendData == null || codeInfo == null || quoteTrendData.getDataSize() == 0) {
			return;
		}

			this.quoteHisTrendPacket = quoteTrendData;
			this.quoteHisTrendPacket.setAnsCodeInfo(codeInfo);
			this.isHisLeadJug =isLead;
			this.lineCountNum = quoteTrendData.getDataSize();

	}

	@Override
	public void setStock(Stock stock) {
		this.stockObj = stock;
		
		// lineTotalNum becomes the sum of the session spans when there are one to three sessions.
		// Example: spans of 120 and 121 give 241 slots. If the init packet instance is null, the
		// previous value is kept.
		final CodeInfo codeInfo = stockObj.getCodeInfo();
		if(codeInfo!=null){
			final QuoteSimpleInitPacket instance =QuoteSimpleInitPacket.getInstance();
			if (instance != null) {
				List<SecuTypeTime> tempOpenCloseTime = instance.getOpenCloseTime(stockObj.getCodeType());
				if (tempOpenCloseTime != null && tempOpenCloseTime.size() > 0 && tempOpenCloseTime.size() <= 3) {
					lineTotalNum = 0;
					for (int i = 0; i < tempOpenCloseTime.size(); i++) {
						SecuTypeTime tempData = tempOpenCloseTime.get(i);
						lineTotalNum += (tempData.getCloseTime() - tempData.getOpenTime());
					}
				} else {
					lineTotalNum = DEFAULT_LINETOTAL_NUMBER;
				}
			}
		
		}
		
	}

}
