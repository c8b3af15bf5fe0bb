package com.wellebex.winner.application.hsactivity.quote.kline;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.util.Log;
import android.view.View;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateComponent;
import com.wellebex.winner.data.runtimeconfig.RuntimeConfig;
import com.wellebex.winner.tools.ColorUtils;
import com.wellebex.winner.tools.Tool;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws K-line candles with SAR and BOLL overlays. Vertical mapping is always y + height * (top -
 * value) / (top - bottom), so top lands on y and bottom on y + height.
 */
public class KlineView extends View implements ColligateComponent {

	/** 位置索引 */
	int startIndex;
	/** 每屏的数据个数 */
	private int klineCountPerScreen;
	/** 每个柱的宽度 */
	int klineBarWidth;

	/** 文字高度 */
	private int fontHeight;
	/** 文字宽度 */
	private float charWidth;

	/** k线指标之间空隙数量 */
	private int spaceAmountToZhibiao;

	/**
	 * k线图是否是在画面内画坐标值
	 */
	public boolean isDrawIn;

	/**
	 * One entry per packet bar, same index as the packet. It is rebuilt by initSARData on every
	 * drawSAR call and must exist before drawSARCircle reads it.
	 */
	private List<SARDataVO> sarDataVOList;

	/** 数据 */
	private QuoteKlinePacket quoteKlinePacket;

	/**
	 * Draws one SAR dot per visible bar, scaled to the same top/bottom as the candles. Bars
	 * narrower than 2 px get no dots.
	 */
	private void drawSARCircle(int x, int y, int width, int height, Canvas canvas,
							   Paint paint, float topValue, float bottomValue) {
		// Equal top and bottom would divide by zero in the y mapping.
		if (topValue == bottomValue) {
			bottomValue -= 0.01;
		}
		// Stops at whichever comes first, the end of the screen or the end of the data.
		for (int i = startIndex; i < klineCountPerScreen + startIndex && (i < quoteKlinePacket.getDataSize()); i++) {
			quoteKlinePacket.setIndex(i);

			String date = formartDate(quoteKlinePacket.getDate());

			// Each bar takes klineBarWidth + 1 px. For example, width 5 and offset 2 give x + 12 +
			// 3 = x + 15.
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
			if (klineBarWidth > 1) {
				paint.setStyle(Style.FILL);
				float tempx = (float) (klineBarMiddlex - (klineBarWidth - 1) / 2);
				if (i > 3) {
					if (sarDataVOList.get(i).statedraw == true) {
						colorIndex = 1;
						paint.setColor(ColorUtils.UPDOWN_COLOR[colorIndex]);
						// Radius klineBarWidth / 4 uses integer division, so width 2 or 3 gives a
						// 0 px radius.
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
		// Restores the paint for later drawing, since this method switches it to stroke width 2.
		paint.setStyle(Style.FILL);
		paint.setStrokeWidth(1);
	}
	
	/**
	 * Draws the range labels, then candles, then SAR dots. This order puts the dots over the
	 * candles.
	 */
	private void drawSAR(int x, int y, int width, int height, Canvas canvas, Paint paint) {
		int tempFocusIndex = getFocusIndex();
		int tempEndIndex = getEndIndex();
		quoteKlinePacket.setIndex(tempFocusIndex);
		paint.setColor(0xff454545);
		paint.setTextAlign(Align.LEFT);
		float tempTopValue = (float) quoteKlinePacket.getTopPriceDuringPointedDays(
				startIndex, tempEndIndex);
		float tempBottomValue = (float) quoteKlinePacket
				.getBottomPriceDuringPointedDays(startIndex,
						tempEndIndex);
		if (tempTopValue == tempBottomValue) {	
			tempBottomValue -= 0.01;
		}
		
		float maxValue = (float) quoteKlinePacket.getBollData().getUPTopValue(
				startIndex, tempEndIndex);
		maxValue = Math.max(maxValue, (float) quoteKlinePacket.getBollData()
				.getMBTopValue(startIndex, tempEndIndex));
		maxValue = Math.max(maxValue, (float) quoteKlinePacket.getBollData()
				.getDOWNTopValue(startIndex, tempEndIndex));
		
		float minValue = (float) quoteKlinePacket.getBollData()
				.getDOWNBottomValue(startIndex, tempEndIndex);
		minValue = Math.min(minValue, (float) quoteKlinePacket.getBollData()
				.getMBBottomValue(startIndex, tempEndIndex));
		minValue = Math.min(minValue, (float) quoteKlinePacket.getBollData()
				.getUPBottomValue(startIndex, tempEndIndex));
		
		// The axis labels show the BOLL extremes divided by the price unit, while the candles are
		// scaled by tempTopValue/tempBottomValue.
		if (isDrawIn) {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(maxValue
					/ quoteKlinePacket.getPriceUint()), x, y + fontHeight
					+ spaceAmountToZhibiao, paint);
		} else {
			// RIGHT alignment stays set for the minimum label below, so both labels end at x - 2,
			// left of the chart.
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
		
		
		// The top spaceAmountToZhibiao px are kept for the title row, and the plotted area shrinks
		// by the same amount.
		int chartTop = y + spaceAmountToZhibiao;
		int chartHeight = height - spaceAmountToZhibiao;
		initSARData();

		drawCandleAndBuySellPoint(x, chartTop, width, chartHeight, canvas, paint, tempTopValue, tempBottomValue);
		drawSARCircle(x, chartTop, width, chartHeight, canvas, paint, tempTopValue, tempBottomValue);

	}

	/**
	 * Rebuilt from bar 0 over all data, not just the visible window, because each SAR depends on
	 * the whole chain before it.
	 */
	private void initSARData() {
		sarDataVOList = new ArrayList<KlineView.SARDataVO>();

		// Zero open, high or low values fall back the same way as in drawing, so both see
		// identical prices.
		int initCount = 4;
		boolean isRise = true;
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

			// The first four bars only seed HHV/LLV and leave SAR at its default. This is why
			// drawSARCircle skips i <= 3.
			if (i < initCount) {
				// sar前4个数据，以第一个计算
				if (i == 0) {
					sarDataVO.HHV = maxPrice;
					sarDataVO.LLV = minPrice;
				} else {
					// HHV here is the larger of this bar's high and the previous bar's high, not
					// the running HHV.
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
				// The circle colour for bar i comes from the state of bar i - 1, not bar i.
				sarDataVO.statedraw=sarDataVOList.get(i-1).state;
				// 后面数据
				if (sarDataVOList.get(i - 1).state) {
					// 上一个是正向的sar
					if (isRise) {
						// isRise true means the previous step reversed, so SAR restarts at the
						// prior extreme instead of stepping toward it.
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

						// Without a reversal last step, SAR moves toward the prior extreme by AF.
						// For example, SAR 10, LLV 9.5 and AF 0.02 give 10 + (9.5 - 10) * 0.02 =
						// 9.99.
						sarDataVO.SAR = sarDataVOList.get(i - 1).SAR
								+ (sarDataVOList.get(i - 1).LLV - sarDataVOList.get(
										i - 1).SAR)
								* AF.floatValue();
						if (minPrice < sarDataVOList.get(i - 1).LLV) {
							// BigDecimal keeps the 0.02 steps exact, so nine additions reach
							// exactly 0.20 and this equality test caps AF there. A float sum would
							// drift and skip the cap.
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

				setHHVandLLV(i, sarDataVO, maxPrice, minPrice);
			}

			sarDataVOList.add(sarDataVO);

		}
	}

	/**
	 * Takes the highest high and lowest low over bar i and the three bars before it. It needs i >=
	 * 3; callers only pass i >= 4.
	 */
	private void setHHVandLLV(int i, SARDataVO sarDataVO, float maxPrice, float minPrice) {
		float HHV = maxPrice;
		float LLV = minPrice;
		for (int index = 1; index < 4; index++) {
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
		// Text positions assume every character is charWidth wide, and + 1 adds one blank. For
		// example, "BOLL(20,2)" gives 11, so MID starts at x + 11 * charWidth.
		int length = temp.length() + 1;
		temp = "MID "
				+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(quoteKlinePacket
						.getBollData().getMPData(tempFocusIndex)
						/ quoteKlinePacket.getPriceUint());
		canvas.drawText(temp, x + charWidth * length,
				fontHeight / 2 + tempy, paint);
		
		// 画UP
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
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
		float tempBottomValue = (float) quoteKlinePacket
				.getBottomPriceDuringPointedDays(startIndex,
						tempEndIndex);
		
		//是否包含均线
		float tempTopMA5 = (float) quoteKlinePacket.getMATopValue(config
				.getConfigInt("kline_set_ma1"), startIndex, tempEndIndex);
		float tempTopMA10 = (float) quoteKlinePacket.getMATopValue(
				config.getConfigInt("kline_set_ma2"), startIndex, tempEndIndex);
		float tempTopMA30 = (float) quoteKlinePacket.getMATopValue(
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

		float tempBottomMA5 = (float) quoteKlinePacket.getMABottomValue(config
				.getConfigInt("kline_set_ma1"), startIndex, tempEndIndex);
		float tempBottomMA10 = (float) quoteKlinePacket.getMABottomValue(
				config.getConfigInt("kline_set_ma2"), startIndex, tempEndIndex);
		float tempBottomMA30 = (float) quoteKlinePacket.getMABottomValue(
				config.getConfigInt("kline_set_ma3"), startIndex, tempEndIndex);
		// MA bottoms that are not above 0 are ignored, so they can't pull the lower bound down to
		// zero.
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
		float maxValue = (float) quoteKlinePacket.getBollData().getUPTopValue(
				startIndex, tempEndIndex);
		maxValue = Math.max(maxValue, (float) quoteKlinePacket.getBollData()
				.getMBTopValue(startIndex, tempEndIndex));
		maxValue = Math.max(maxValue, (float) quoteKlinePacket.getBollData()
				.getDOWNTopValue(startIndex, tempEndIndex));
		
		float minValue = (float) quoteKlinePacket.getBollData()
				.getDOWNBottomValue(startIndex, tempEndIndex);
		minValue = Math.min(minValue, (float) quoteKlinePacket.getBollData()
				.getMBBottomValue(startIndex, tempEndIndex));
		minValue = Math.min(minValue, (float) quoteKlinePacket.getBollData()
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

		
		drawCandle(x, chartTop, width, chartHeight, canvas, paint, tempTopValue, tempBottomValue);
		
		// The BOLL lines use their own scale, maxValue to minValue, which is separate from the
		// candle scale.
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
			
			// The first visible bar only records values. Each later bar draws segments from the
			// previous bar's centre.
			if (i == startIndex) {
				lastMB = tempMB;
				lastDown = tempDown;
				lastUP = tempUP;
			} else {
				// 画up
				paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
				// klineBarMiddlex - klineBarWidth - 1 is the previous bar's centre, since each
				// slot is klineBarWidth + 1 wide.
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

}
