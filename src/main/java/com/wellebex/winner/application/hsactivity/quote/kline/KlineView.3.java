package com.wellebex.winner.application.hsactivity.quote.kline;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleXR;
import com.wellebex.armo.sdk.common.busi.quote.fields.XR.AnsXR;
import com.wellebex.armo.sdk.common.busi.quote.fields.XR.XRItem;
import com.wellebex.armo.sdk.common.busi.quote.hk.AnsXRHK;
import com.wellebex.armo.sdk.common.busi.quote.hk.QuoteSimpleXRHK;
import com.wellebex.armo.sdk.common.busi.quote.hk.XRItemHK;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateComponent;
import com.wellebex.winner.data.runtimeconfig.RuntimeConfig;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.tools.ColorUtils;
import com.wellebex.winner.tools.Tool;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Draws the K-line sub-charts (volume bars, MACD, RSI) for one stock. Each period takes
 * klineBarWidth pixels plus a 1-pixel gap, and screen column 0 is record startIndex of
 * quoteKlinePacket.
 */
public class KlineView extends View implements ColligateComponent {

	/** 一个周期(日,周,月,季,年)的线图所占的像素点的宽度 **/
	int klineBarWidth;

	/** 屏幕上的第一个K线数据在K线数据集中的开始索引, 0开始 **/
	int startIndex;

	/** 字宽度 **/
	private float charWidth;

	/** 字高度 **/
	private int fontHeight;

	/** 十字线的焦点在屏幕的索引 */
	public int focusIndex;

	/** K线数据 */
	private QuoteKlinePacket quoteKlinePacket;

	/** XR数据 */
	private QuoteSimpleXR quoteSimpleXR;

	/** 港股XR数据 */
	private QuoteSimpleXRHK quoteSimpleXRHK;

	/** 屏幕上一共可以显示的K线周期个数 **/
	private int klineCountPerScreen;

	/** 成交量和指标公式的间隔 **/
	private int spaceAmountToZhibiao;

	/** 左侧数值区域的宽度 **/
	private int mLeftNumWidth;

	private Stock mStock;
	public boolean isDrawIn = false;// 数值是否向内部画
	 
	/**
	 * 画最大值/最小值标注
	 */
	private void drawMaxMinLabel(int x, int y, String val, int index,
			Canvas canvas, Paint paint) {
		// 标注坐标
		int valMax = x + (index - startIndex) * (klineBarWidth + 1);
		// valMax is the left edge of the index's column. For x 40, startIndex 10, index 13 and
		// klineBarWidth 5, it is 40 + 3 * 6 = 58.
		int valMin = 0;

		// Past the middle, the measured text width is subtracted, so left-aligned text ends at the
		// bar's left edge. Otherwise the text starts one column to the right, at 64 in the example
		// above.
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
		float width = this.getWidth() - mLeftNumWidth;// 不算左侧数值区域
		// Uses only the column offset, not x. For a view 480 wide with mLeftNumWidth 40, half is
		// 220, so with klineBarWidth 5 column 37 (222 px) counts as past half.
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
		String arrowRigth = "-->";
		String result;

		DecimalFormat df = QuoteSimpleInitPacket.getDecimalFormat(mStock
				.getCodeInfo());
		// Must agree with drawMaxMinLabel for the same index. Right-half labels end with "-->"
		// toward the bar, and left-half labels start with "<--".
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
		// Values are drawn outside, so the plot moves right and narrows by the left number strip.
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
		maxAmount = quoteKlinePacket.getTopDealAmountDuringPointedDays(
				startIndex, tempEndIndex);
		minAmount = quoteKlinePacket.getBottomDealAmountDuringPointedDays(
				startIndex, tempEndIndex);

		// 港股
		if (Tool.isHKIndex(mStock.getCodeType())) {
			// For HK index codes the bar scale takes the deal-money range of the same window
			// instead of the volume range.
			maxAmount = getTopDealMoneyDuringPointedDays(startIndex,
					tempEndIndex);
			minAmount = getBottomDealMoneyDuringPointedDays(startIndex,
					tempEndIndex);
		}
		// height - 1 keeps the bars off the bottom border line drawn above.
		drawAmount(x, y, width, height - 1, canvas, paint, maxAmount,
				minAmount, true);

		/*
		 * 画当前周期索引线
		 */
		if (focusIndex == 0) {// 为0说明没有当前焦点周期

		} else {
			/** 画当前周期索引线 **/
			paint.setColor(-12237499);
			// focusIndex is a 1-based screen column. For focusIndex 3, klineBarWidth 5 and x 40
			// this gives 2 * 6 + 40 + 3 = 55, the bar centre. The line runs from y + 1 to y +
			// height - 2 so it stays inside both borders.
			int fiy = (int) (focusIndex - 1) * (klineBarWidth + 1) + x
					+ (klineBarWidth + 1) / 2;
			canvas.drawLine(fiy, y + 1, fiy, y + height - 2, paint);
		}

	}

	/**
	 * 画除权除息
	 */
	private void drawXRIfExist(int index, int x, int y, Canvas canvas,
			Paint paint) {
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
			// getDate values are compared below with year * 10000 + month * 100 + day integers.
			// The first record has no previous period, so -1 marks that only an exact date match
			// counts.
			index1 = quoteKlinePacket.getDate(index - 1);
		} else {
			index1 = -1;
		}

		index2 = quoteKlinePacket.getDate(index);

		// A股
		if (quoteSimpleXR != null) {
			AnsXR ansXR = quoteSimpleXR.getAnsXRData(mStock.getCodeInfo());
			if (ansXR != null) {
				List<XRItem> items = ansXR.xrItemList;
				Calendar c = Calendar.getInstance();
				for (XRItem item : items) {
					// time is in seconds. The cast to long before * 1000 keeps the product from
					// overflowing int. The calendar uses the device's default time zone.
					c.setTimeInMillis(((long) item.time) * 1000);
					// Calendar.MONTH is 0-based, hence the + 1.
					int myTime = c.get(Calendar.YEAR) * 10000
							+ (c.get(Calendar.MONTH) + 1) * 100
							+ c.get(Calendar.DAY_OF_MONTH);

					if (index1 == -1) {
						if (index2 == myTime) {
							canvas.drawText("q", x, y, paint);
							return;
						}
					} else if (myTime > index1 && myTime <= index2) {
						// A date after the previous period and up to this one is marked on this
						// period. Dates with no record of their own therefore show on the next
						// bar. Only one marker is drawn per call.
						canvas.drawText("q", x, y, paint);
						return;
					}
				}
			}
			// When A-share XR data exists, the HK branch is never reached, even if no item
			// matched.
			return;
		}

		// 港股
		AnsXRHK ansXRHK = quoteSimpleXRHK.getAnsXRData(mStock
				.getCodeInfo());
		// 有XR数据
		if (ansXRHK != null) {
			List<XRItemHK> items = ansXRHK.xrItemList;
			for (XRItemHK item : items) {
				// exDate is compared directly, in the same yyyyMMdd form as getDate.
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
		// 0 means no crosshair, so the last record is used. With an empty packet this is -1.
		if (focusIndex == 0) {
			iFocusIndex = quoteKlinePacket.getDataSize() - 1;
		} else {
			// focusIndex 3 with startIndex 100 gives record 102.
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

		// Clamped to the last record. With startIndex 0 and klineCountPerScreen 60 this is 60 for
		// 200 records and 39 for 40 records.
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
		paint.setStrokeWidth(0);
		int klineBarMiddlex;

		int tempEndIndex = getEndIndex();
		int tempFocusIndex = getFocusIndex();

		// Points the packet at the focus record for the header values. The drawing loop moves it
		// again, so afterwards it rests on the last drawn record.
		quoteKlinePacket.setIndex(tempFocusIndex);

		paint.setColor(-12237499);
		paint.setTextAlign(Paint.Align.LEFT);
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
		// Header items are placed by character count times charWidth, with one extra character as
		// a gap. A 14-character title puts DIFF at x + 15 * charWidth.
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
		paint.setColor(ColorUtils.AMOUNT_COLOR);
		// Inside the plot the value is left-aligned at x. Otherwise it is right-aligned 2 px left
		// of x, in the number strip.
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
			// A flat range draws the axis halfway down the panel.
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

			// The zero axis sits max / range of the height below y. For max 2, min -1 and height
			// 90 that is 60 px down.
			canvas.drawLine(x, yPos, x + width, yPos, paint);
		}

		int startY = y + spaceAmountToZhibiao;
		// Values map to startY + getHeight * (max - v) / range, so max lands at startY and min at
		// startY + getHeight.
		int getHeight = height - spaceAmountToZhibiao;

		/** 画数据点 **/
		for (int i = startIndex; i < (klineCountPerScreen + startIndex); i++) {
			if (i >= quoteKlinePacket.getDataSize())
				break;

			klineBarMiddlex = (klineBarWidth + 1) * (i - startIndex) + x
					+ (klineBarWidth + 1) / 2;

			quoteKlinePacket.setIndex(i);

			float macd = quoteKlinePacket.getMacdData().getMACD(i);
			float diff = quoteKlinePacket.getMacdData().getDIFF(i);
			float dea = quoteKlinePacket.getMacdData().getDea(i);

			// Each histogram bar runs from the MACD value to the zero line.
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

			// The first column only seeds the previous values. Each later segment runs from the
			// previous column's centre (one step of klineBarWidth + 1 back) to this one.
			if (i == startIndex) {
				lastDIFF = diff;
				lastDea = dea;
				continue;
			}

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
		// max starts at 0, so the top value shown is never below 0.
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
		// Stops at the end of the packet when the screen has fewer records than
		// klineCountPerScreen.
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

			// An RSI of 0 counts as no value. A segment is skipped when either end is 0, which
			// leaves a gap over periods without RSI.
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

}
