package com.wellebex.winner.application.hsactivity.quote.kline;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.data.LineCharDataVO;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateComponent;
import com.wellebex.winner.data.runtimeconfig.RuntimeConfig;
import com.wellebex.winner.tools.ColorUtils;
import java.text.DecimalFormat;
import java.util.List;

public class KlineView extends View implements ColligateComponent{

	/**
	 * Draws the WR panel: a legend line, fixed 100 and 0 axis labels, and two WR lines for the
	 * configured periods. WR uses a fixed 0..100 scale, so the range does not depend on the
	 * visible bars.
	 */
	private void drawWr(int left, int top, int width, int height, Canvas canvas, Paint paint){
		int tempFocusIndex = getFocusIndex();
		quoteKlinePacket.setIndex(tempFocusIndex);
		paint.setColor(0xff454545);
		paint.setTextAlign(Paint.Align.LEFT);
		// The legend baseline sits fontHeight * 1.5 below the plot frame top, so the legend is
		// drawn inside the frame.
		int tempy = top + spaceAmountToZhibiao + fontHeight;
		RuntimeConfig config = WinnerApplication.getInstance().getRuntimeConfig();
		int[] params = new int[]{config.getConfigInt("kline_index_wr1"), config.getConfigInt("kline_index_wr2")};
		String content = "WR(" + params[0] + "," + params[1] + ")";
		canvas.drawText(content, left, fontHeight / 2 + tempy, paint);
		paint.setColor(ColorUtils.AMOUNT_COLOR);
		paint.setTextAlign(Paint.Align.RIGHT);
		// When isDrawIn is set, labels go inside the plot at its left edge. Otherwise they are
		// right-aligned 2 px left of the plot, in the mLeftNumWidth margin that drawZhibiao adds
		// to left.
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
		// Legend entries are placed by character count: x = left + charWidth * (characters so far
		// + 1 for a gap). With "WR(14,28)" (9 chars), the WR1 entry starts at left + 10 *
		// charWidth.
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
		// This is the fixed divisor for the 0..100 scale. With plotHeight 100, a WR of 25 lands 75
		// px below plotTop and a WR of 100 lands on plotTop.
		float tbdv = 100;
		// Walks only the visible bars, and stops early when the data ends before the screen is
		// full.
		for(int index = startIndex;index < klineCountPerScreen + startIndex && index < quoteKlinePacket.getDataSize();index++){

			quoteKlinePacket.setIndex(index);
			// Each bar takes klineBarWidth + 1 px, leaving a one-pixel gap. With klineBarWidth 5,
			// the third visible bar (offset 2) is centred at left + 12 + 3 = left + 15.
			float klineBarMiddlex = left + (klineBarWidth + 1) * (index - startIndex) + (klineBarWidth + 1) / 2;
			float wr1 = quoteKlinePacket.getWrData().getWR(params[0], index);
			float wr2 = quoteKlinePacket.getWrData().getWR(params[1], index);
			// The first visible bar only seeds the previous values. Each later bar draws a segment
			// from the previous bar's centre, one slot (klineBarWidth + 1) to the left.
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

	private int mLeftNumWidth;
	private int klineCountPerScreen;

	private void drawDate(int left, int top, int width, int height, Canvas canvas, Paint paint){
		// When there is no data, nothing is drawn, including the focus date.
		if(quoteKlinePacket != null && quoteKlinePacket.getDataSize() != 0){

			int numWidth = 0;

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
				// The right-hand date is taken from the bar one past the screen, clamped to the
				// last data index. A partly filled screen therefore shows the last available date.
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
			// focusIndex is 1-based within the screen and 0 means no focused bar. The focused
			// bar's data index is startIndex + focusIndex - 1.
			if(focusIndex > 0){
				quoteKlinePacket.setIndex(startIndex + focusIndex - 1);
				String tempTime = formartDate(quoteKlinePacket.getDate());
				int dataWidth = (int) (paint.measureText(tempTime) + 2);
				int hdw = dataWidth / 2;
				// Clamps the centred focus date so it stays between numWidth and numWidth + width.
				// With an 80 px label (hdw 40) and numWidth 30, a focus line at 50 is moved to 70.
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

				// On day K lines, each trade whose day matches the focused date shows its profit
				// rate 30 px above the date baseline. Several matches are drawn at the same spot.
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
	private float focusLineCoordinate;

	/**
	 * Draws the indicator panel selected by zhibiaoType. The left margin is removed here, so every
	 * draw* helper receives the plot's own left and width.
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
		// The mid line is drawn for every indicator except type 0.
		if(zhibiaoType != 0){
			canvas.drawLine(left, ty, left + width, ty, paint);
		}
		// With no data, only the frame and mid line are drawn.
		if (quoteKlinePacket.getDataSize() == 0)
			return;
		paint.setStyle(Paint.Style.FILL);
		// Types 0 to 14 map to the indicators below; any other value falls back to MACD.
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
			default:
				drawMacd(left, top, width, height, canvas, paint);
				break;
		}
		if(focusIndex != 0){
			paint.setColor(0xff454545);
			// Uses the same bar-centre formula as the draw* helpers, applied to the 1-based
			// focusIndex.
			int fiy = left + (focusIndex - 1) * (klineBarWidth + 1) + (klineBarWidth + 1) / 2;
			canvas.drawLine(fiy, top + 1 + fontHeight, fiy, top + height - 1, paint);
		}
	}

	/**
	 * Draws the KDJ panel. The vertical scale spans the top and bottom KDJ values of the visible
	 * bars.
	 */
	private void drawKdj(int left, int top, int width, int height, Canvas canvas, Paint paint){
		// A stroke width of 0 draws hairlines. The caller's width is restored at the end.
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
		// y = plotTop + plotHeight * (topKdj - v) / (topKdj - bottomKdj), so topKdj lands on
		// plotTop and bottomKdj on the plot bottom. With top 100, bottom 0 and plotHeight 200, K =
		// 25 maps to plotTop + 150.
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
				// Coordinates are truncated to whole pixels here, unlike in WR and PSY.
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
	 * Draws the PSY panel, with PSY and PSYMA lines scaled between range values computed below
	 * from the visible bars.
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
		// This is the divisor of the scale: maxPsyValue lands on plotTop and minPsyValue on the
		// plot bottom.
		float bewteenPsyValue = maxPsyValue - minPsyValue;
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
			// Segments start at the second visible bar; the previous point is kept in the pro/pre
			// variables.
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
		paint.setColor(getBackgroundColor());
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(left, top, left + width, top + height, paint);
	}


	/**
	 * Pixels from a panel's top to the top of its plot frame.
	 */
	private int spaceAmountToZhibiao;
	DecimalFormat df;
	private float charWidth;
	private int fontHeight;
	private int zhibiaoType;
	int klineBarWidth;
	private QuoteKlinePacket quoteKlinePacket;
	/**
	 * Chooses between axis labels inside the plot and labels in a left margin of mLeftNumWidth.
	 */
	public boolean isDrawIn;
	List<LineCharDataVO.TradeListBean> timeTradeList;
	/**
	 * Data index of the leftmost visible bar.
	 */
	int startIndex; //开始索引
	/**
	 * 1-based position of the focused bar on screen; 0 means none.
	 */
	public int focusIndex;
}
