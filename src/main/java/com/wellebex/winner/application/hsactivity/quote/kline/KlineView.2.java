package com.wellebex.winner.application.hsactivity.quote.kline;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateComponent;
import com.wellebex.winner.data.runtimeconfig.RuntimeConfig;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.tools.ColorUtils;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;
import java.text.DecimalFormat;

public class KlineView extends View implements ColligateComponent {
	public boolean isDrawIn; // 内部画线数字
	private int mLeftNumWidth; // 左侧数字区域的宽度
	private QuoteKlinePacket quoteKlinePacket;
	private float klinex;
	private int kliney;
	private float klineWidth;
	private int klineAreaHeight;
	private Stock mStock;
	private int klineCountPerScreen;
	int startIndex;
	public int focusIndex;
	private float focusLineCoordinate;
	private int cursorRedPointWidth;
	private int cursorRedPointHeight;
	private float cursorRedPointX;
	private int cursorRedPointY;
	private int fontHeight;
	private int mTextSize;
	private boolean isLand;
	private Bitmap redPointBitmap;
	int klineBarWidth;
	float tempTopValue;
	float tempBottomValue;
	private Handler msgHandler;
	int maxMinTextSize;

	public double getUpDownPercent(int index) {
		double percent = 0.0;
		// An out-of-range index reports 0 rather than failing.
		if (index < 0 || index >= quoteKlinePacket.getDataSize()) {
			return percent;
		}
		if (index > 0) {
			if (getClosePrice(index - 1) <= 0) {
				percent = 0.0;
			} else {
				// The result is a percentage. For example, a close of 10.5 after 10.0 gives (10500
				// - 10000) / 100 = 5.0. A previous close of zero or below yields 0.
				percent = (quoteKlinePacket.getClosePrice(index) * 10000.0
						/ getClosePrice(index - 1) - 10000.0) / 100.0;
			}
		} else if (index == 0) {
			// The first bar has no previous close, so it is measured against the open price of the
			// packet's current bar.
			percent = (quoteKlinePacket.getClosePrice(index) * 10000.0
					/ quoteKlinePacket.getOpenPrice() - 10000.0) / 100.0;
		}
		return  percent;
	}

	/**
	 * K线手势聚焦状态，向主界面发送数据
	 */
	private void focusKlineData() {
		if (msgHandler != null) {
			// focusIndex counts from 1 within the screen, so the bar in the packet is startIndex +
			// focusIndex - 1. The packet is moved there first because the unindexed getters below
			// read the current bar.
			quoteKlinePacket.setIndex(startIndex + focusIndex - 1);
			// This is the bar before the focused one, clamped to 0 so the first bar compares with
			// itself.
			int yesIndex = startIndex + focusIndex - 1 <= 0 ? 0 : startIndex
					+ focusIndex - 1 - 1;
			float yesterdayClosePrice = getClosePrice(yesIndex);
			Message msg = new Message();
			msg.what = 9997;
			Bundle bundle = new Bundle();
			String tempTime = formartDate(quoteKlinePacket.getDate());
			bundle.putString("time", tempTime);
			float openPrice = quoteKlinePacket.getOpenPrice();

			// A zero open falls back to the previous close. This must run before the max/min
			// fallbacks below, which copy openPrice.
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

			// Zero high or low values are replaced by the open so the popup never shows 0.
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
			String sign = "";
			if (getUpDownPercent(startIndex + focusIndex - 1) > 0) {
				sign = "+";
			}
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
			// This market shows "--" instead of a turnover value.
			if (16384 == mStock.getCodeInfo().getMarket()) {
				bundle.putString("money", "--");
				bundle.putInt("moneyColor", -859136);
			} else {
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
		float ma5 = 0;
		float ma10 = 0;
		float ma30 = 0;
		paint.setColor(ColorUtils.MA_COLOR[0]);
		paint.setAntiAlias(true);
		paint.setTextSize(mTextSize);
		paint.setTextAlign(Paint.Align.LEFT);
		// When numbers are drawn outside, the left number column is skipped.
		if (!isDrawIn) {
			x += mLeftNumWidth;
			width -= mLeftNumWidth;
		}
		// With no data, all three averages stay 0 and are still drawn.
		if (quoteKlinePacket != null && quoteKlinePacket.getDataSize() > 0) {
			int tempFocusIndex = getFocusIndex();
			// A negative focus index leaves the packet on whatever bar it was last set to.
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
		// A 12 px gap separates the labels; each width is measured with the same paint used to
		// draw the label.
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

	private Bitmap getRedpointBitmap() {
		// The bitmap is decoded once and then reused on every draw.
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

		if (!isDrawIn) {
			x += mLeftNumWidth;
			width -= mLeftNumWidth;
		}
		klinex = x;
		klineWidth = width;
		kliney = y;
		// Each draw narrows the bar by only 2 px while it is wider than a fifteenth of the area,
		// so it reaches the limit over several draws. For example, with width 300 the limit is 20,
		// and a bar of 24 becomes 22 on this pass.
		if (klineBarWidth > width / 15) {
			klineBarWidth = klineBarWidth - 2;
		}
		// Each bar takes its width plus a 1 px gap. For example, width 300 with bar width 9 fits
		// 30 bars.
		klineCountPerScreen = width / (klineBarWidth + 1);
		// 画框
		paint.setColor(ColorUtils.BORDER_COLOR);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		paint.setAntiAlias(false);
		canvas.drawLine(x, y, x + width - 1, y, paint);
		canvas.drawLine(x, y + height, x + width - 1, y + height, paint);// bottom
		if (isLand) {
			canvas.drawLine(x, y, x, y + height, paint);
			canvas.drawLine(x + width - 1, y, x + width - 1, y + height, paint);
		}
		// 画中间横线
		canvas.drawLine(x, height / 2 + y, x + width, height / 2 + y, paint);
		if (quoteKlinePacket != null && quoteKlinePacket.getDataSize() > 0) {
			// A startIndex of -1 means the view has not been positioned yet, so it shows the last
			// screenful. For example, 100 bars at 30 per screen start at 70; 20 bars start at 0.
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
			// Zero moving averages are ignored so they cannot drag the lower bound down to 0.
			tempBottomValue = tempBottomMA5 < tempBottomValue
					&& tempBottomMA5 > 0 ? tempBottomMA5 : tempBottomValue;
			tempBottomValue = tempBottomMA10 < tempBottomValue
					&& tempBottomMA10 > 0 ? tempBottomMA10 : tempBottomValue;
			tempBottomValue = tempBottomMA30 < tempBottomValue
					&& tempBottomMA30 > 0 ? tempBottomMA30 : tempBottomValue;

			// 防止画图出现除0情况
			if (tempTopValue == tempBottomValue) {
				tempBottomValue -= 0.01;
			}
			// 非横屏时上下各留出一行文字的空间
			if (!isLand) {
				// In portrait, a text line is reserved above and below for the price labels. This
				// must be undone before those labels are drawn.
				y += fontHeight + 3;
				height -= (fontHeight + 3) * 2;
			}
			// 画k线
			drawCandle(x, y, width, height, canvas, paint, tempTopValue,
					tempBottomValue);
			// 画ma折线
			paint.setStrokeWidth(1.5f);
			paint.setAntiAlias(true);
			float lma5 = 0;
			float lma10 = 0;
			float lma30 = 0;
			// 均线参数只读取一次
			int[] params = { config
					.getConfigInt("kline_set_ma1"), config
					.getConfigInt("kline_set_ma2"), config
					.getConfigInt("kline_set_ma3") };

			for (int i = startIndex; i < (klineCountPerScreen + startIndex)
					&& i < quoteKlinePacket.getDataSize(); i++) {
				quoteKlinePacket.setIndex(i);
				float klineBarMiddlex = x
						+ ((klineBarWidth + 1) * (i - startIndex)
								+ (klineBarWidth + 1) / 2);
				float ma5 = quoteKlinePacket.getMA(params[0]);
				float ma10 = quoteKlinePacket.getMA(params[1]);
				float ma30 = quoteKlinePacket.getMA(params[2]);
				// The first visible bar only seeds the previous values; lines start from the
				// second bar.
				if (i == startIndex) {
					lma5 = ma5;
					lma10 = ma10;
					lma30 = ma30;
				} else {
					// A segment is skipped when either end has a zero average.
					if (0 != lma5 && 0 != ma5) {
						paint.setColor(ColorUtils.MA_COLOR[0]);
						// Each segment runs from the previous bar's centre to this bar's centre. y
						// = top + height * (max - value) / (max - min), so the max maps to y and
						// the min maps to y + height.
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
				// The labels and the focus cursor below use the full, restored area.
				y -= fontHeight + 3;
				height += (fontHeight + 3) * 2;
			}
			paint.setStrokeWidth(0);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(-12237499);
			paint.setTextAlign(Paint.Align.RIGHT);
			paint.setAntiAlias(true);
			String topStr = QuoteSimpleInitPacket.getDecimalFormat(
					mStock.getCodeInfo()).format(tempTopValue);
			String bottomStr = QuoteSimpleInitPacket.getDecimalFormat(
					mStock.getCodeInfo()).format(tempBottomValue / 1.0f);

			paint.setColor(-12237499);
			int tmpX = 0;

			// In landscape, labels sit right-aligned in the left margin; in portrait, they sit at
			// the right edge inside the chart.
			if (isLand) {
				tmpX = x - 5;
				paint.setTextSize(correctmTextSize(topStr, bottomStr));
			} else {
				tmpX = x + width;
			}
			// 绘制上中下界
			canvas.drawText(topStr, tmpX, y + fontHeight, paint);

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
				paint.setColor(-12237499);
				int fiy = x
						+ ((klineBarWidth + 1) * (focusIndex - 1) + (klineBarWidth + 1) / 2);
				focusLineCoordinate = fiy;
				paint.setStrokeWidth(1);
				canvas.drawLine(fiy, y + 1, fiy, y + height - 2, paint);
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
				cursorRedPointWidth = redPointBitmap.getWidth();
				cursorRedPointHeight = redPointBitmap.getHeight();
				canvas.drawBitmap(redPointBitmap, focusLineCoordinate
						- redPointBitmap.getWidth() / 2, bmpY
						- redPointBitmap.getHeight() / 2, paint);
				String val = "";

				// The clamp applies to the price text only; the point bitmap has already been
				// drawn at the unclamped y.
				if (bmpY < y) {
					bmpY = y;
				}
				val = QuoteSimpleInitPacket.getDecimalFormat(
						mStock.getCodeInfo()).format(closePrice);

				float textSize = paint.getTextSize();
				paint.setTextSize(correctmTextSize(val, ""));
				int dataWidth = (int) (paint.measureText(val) + 2);
				Paint.FontMetrics fm = paint.getFontMetrics();
				int textHeight = (int) Math.ceil(fm.descent - fm.top) + 2;
				new RectF(x - 11 - dataWidth, bmpY - 1 - (textHeight / 2),
						x + 1, bmpY - 1 + (textHeight / 2));
				paint.setColor(-12237499);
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
		int indexMax = 0;
		int indexMin = 0;
		if (!isDrawIn) {
			x += mLeftNumWidth;
		}
		// Float.MIN_VALUE is the smallest positive float, so only a positive price can become the
		// maximum.
		float topValue = Float.MIN_VALUE;
		float bottomValue = Float.MAX_VALUE;
		for (int i = startIndex; i < klineCountPerScreen + startIndex
				&& i < quoteKlinePacket.getDataSize(); i++) {
			quoteKlinePacket.setIndex(i);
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
			// Zero prices are skipped so empty fields never become the minimum. Strict comparisons
			// keep the first bar that reaches an extreme.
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
		Paint paint = new Paint();
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setColor(-12237499);
		paint.setAntiAlias(true);
		paint.setTextSize(maxMinTextSize);
		String maxString = createString(indexMax, topValue);
		String minString = createString(indexMin, bottomValue);
		Rect bounds = new Rect();
		paint.getTextBounds("test", 0, 4, bounds);
		// This overwrites the shared fontHeight with the height measured at maxMinTextSize.
		fontHeight = bounds.height();
		drawMaxMinLabel(x, y + fontHeight, maxString, indexMax, canvas, paint);
		// This reuses the bounds from the last drawKlineBar call, so that call must come first.
		drawMaxMinLabel(x, (int) (y + klineAreaHeight
				* (tempTopValue - bottomValue)
				/ (tempTopValue - tempBottomValue)), minString, indexMin,
				canvas, paint);
	}

}
