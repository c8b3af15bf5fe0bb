package com.wellebex.winner.application.hsactivity.quote.kline;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.data.LineCharDataVO;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateComponent;
import com.wellebex.winner.data.runtimeconfig.RuntimeConfig;
import com.wellebex.winner.tools.ColorUtils;
import com.wellebex.winner.tools.Tool;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws the K-line candles and the BIAS pane. startIndex, klineCountPerScreen and klineBarWidth
 * define the visible window that every drawing method here shares.
 */
public class KlineView extends View implements ColligateComponent {

	//===============================公共变量==========================//
	private int fontHeight; // 字体高度
	private float charWidth;// 字体宽度
	private int spaceAmountToZhibiao;
	private int klineCountPerScreen; //每屏能绘制的最多的K线个数
	public boolean isDrawIn; // true时价格刻度盘绘制在里面
	private QuoteKlinePacket quoteKlinePacket; //k线历史数据对象

	//===============================各种单位宽度========================//
	int klineBarWidth; // k线的宽度
	int startIndex;// 从总的k线队列开始绘制时的index

	List<LineCharDataVO.TradeListBean> timeTradeList;
	Bitmap bmpBuy;// 触发买入点的图标
	Bitmap bmpSell;// 触发卖出点的图标


	/**
	 * 绘制BIAS指标
	 */
	private void drawBias(int rightStart, int top, int width, int height,
			Canvas canvas, Paint paint) {
		// The focus index picks the bar whose values appear in the header text. startIndex to the
		// end index is the range used to scale the lines.
		int tempFocusIndex = getFocusIndex() ;
		int tempEndIndex = getEndIndex();

		// The packet keeps a current index. The drawing loop below moves it, so when this method
		// returns it points at the last drawn bar, not the focused one.
		quoteKlinePacket.setIndex(tempFocusIndex);//记录当前数据的位置索引

		RuntimeConfig config = WinnerApplication.getInstance().getRuntimeConfig();
		int[] params = new int[3];


		// The order of the three periods decides their colours: params[0] uses ZHIBIAO_COLOR[0],
		// and so on.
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
		// Each label starts after the characters already drawn, counted at charWidth each. For
		// example, "BIAS(6,12,24)" has 13 characters, so the next label starts at rightStart + 13
		// * charWidth.
		length=content.length();
		content = "BIAS1 "+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(quoteKlinePacket.getBiasData().getBIAS(params[0], tempFocusIndex));
		canvas.drawText(content, (float) (rightStart + charWidth * (length)), tempy + fontHeight / 2, paint);
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
		length+=content.length();
		content = "BIAS2 "+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(quoteKlinePacket.getBiasData().getBIAS(params[1], tempFocusIndex));
		canvas.drawText(content, (float) (rightStart + charWidth * length), tempy + fontHeight / 2, paint);
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[2]);
		length+=content.length();
		content = "BIAS3 "+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(quoteKlinePacket.getBiasData().getBIAS(params[2], tempFocusIndex));
		canvas.drawText(content, (float) (rightStart + charWidth * length), tempy + fontHeight / 2, paint);


		float tempValue=0;
		// maxValue starts at 0, so the top of the scale is never below 0, even when every BIAS
		// value is negative. minValue starts at Float.MAX_VALUE, so the first bottom value always
		// replaces it.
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
		// A value v is drawn at top + height * (maxValue - v) / bz. For example, with max 5, min
		// -5 and height 100, a value of 0 lands at top + 50.
		float bz = maxValue - minValue;
		// The range labels are drawn first. The lines then use only the area below the header gap.
		top+=spaceAmountToZhibiao;
		height -=spaceAmountToZhibiao;
		int x;
		for (int i = startIndex; i < klineCountPerScreen + startIndex && i < quoteKlinePacket.getDataSize(); i++) { //绘制到屏幕的最后部分或者绘制到总数据的最后部分
			quoteKlinePacket.setIndex(i);
			// Each bar takes klineBarWidth + 1 pixels, one of them a gap, and x is the bar centre.
			// For example, with width 5 and the third visible bar, x = rightStart + 12 + 3.
			x = rightStart + (klineBarWidth + 1) * (i - startIndex) + (klineBarWidth + 1) / 2;
			float rsi6 = quoteKlinePacket.getBiasData().getBIAS(params[0], i);
			float rsi12 = quoteKlinePacket.getBiasData().getBIAS(params[1], i);
			float rsi24 = quoteKlinePacket.getBiasData().getBIAS(params[2], i);
			// The first visible bar only seeds the previous values. Line segments start at the
			// second bar and join the previous centre to the current one.
			if (i == startIndex ) {
				lastBias6 = rsi6;
				lastBias12 = rsi12;
				lastBias24 = rsi24;
			} else {
				// A value of exactly 0 counts as missing, so no segment is drawn to or from it.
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

	public int getBitmapSize(Bitmap b, boolean isWidth){
		return isWidth ? b.getWidth() : b.getHeight();
	}

	/**
	 * 绘制蜡烛图及日K上的买卖点
	 */
	private void drawCandle(int rightStart, int top, int width, int height,
			Canvas canvas, Paint paint, float topValue, float bottomValue) {

		Log.i("topValue",topValue+"--------tempBottomValue"+bottomValue+"--------y"+top+"--------height"+height);
		if (topValue == bottomValue) {
			// This keeps the divisor topValue - bottomValue from being 0 when every price in view
			// is equal.
			bottomValue -= 0.01;
		}

		// The sell icon is placed using the buy icon's size, so both icons are expected to be the
		// same size.
		final float bmpWidth = getBitmapSize(bmpBuy, true);
		final float bmpHeight = getBitmapSize(bmpBuy, false);

		// 每次重建买卖点
		List<LineCharDataVO.TradeListBean> tempTradeList = new ArrayList<>();
		// Trade markers are drawn only on the day K chart. tempTradeList is rebuilt from the model
		// on every draw.
		if (KlineModel.instance().dayK && KlineModel.instance().tradeList != null) {
			tempTradeList.addAll(KlineModel.instance().tradeList);
			timeTradeList.addAll(KlineModel.instance().tradeList);
			//剔除不在k线时间范围内的买卖历史记录
			quoteKlinePacket.setIndex(startIndex);
			for (int i = 0; i < KlineModel.instance().tradeList.size(); i++) {
				if (TimeFactoryUtil.convert2long(KlineModel.instance().tradeList.get(i).tradeTime,"yyyyMMdd") < quoteKlinePacket
						.getDate()) {
					// Records are removed by object from the two copies, so the loop index over
					// the model's list is unaffected.
					tempTradeList.remove(KlineModel.instance().tradeList.get(i));
					timeTradeList.remove(KlineModel.instance().tradeList.get(i));
				}
			}
		}

		for (int i = startIndex; i < klineCountPerScreen + startIndex && i < quoteKlinePacket.getDataSize(); i++) { // 绘制到屏幕的最后部分或者绘制到总数据的最后部分
			// This is set when this bar consumes the head trade record.
			boolean isRemoveBuyOrSellPoint = false;// 是否存在买卖点，存在的话刷新一次即画上一个买卖点
			quoteKlinePacket.setIndex(i);
			String tempTime = formartDate(quoteKlinePacket.getDate());
			int x = rightStart + (klineBarWidth + 1) * (i - startIndex) + (klineBarWidth + 1) / 2;
			float openPrice = quoteKlinePacket.getOpenPrice();
			float closePrice = quoteKlinePacket.getClosePrice();
			// A zero open falls back to the previous close. A zero high or low then falls back to
			// the open, so the wick collapses onto it.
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
			// Rising bodies are drawn with STROKE and so stay hollow. Falling bodies switch to
			// FILL and are solid.
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2);

			if (closePrice > openPrice) {

				// 绘制阳线
				paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
				// A price p maps to top + height * (topValue - p) / (topValue - bottomValue). For
				// example, with 11 and 9 as the range and height 200, a price of 10 maps to top +
				// 100.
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
					// Only the head of the list is compared with this bar's date, and at most one
					// marker is drawn per bar. Trades must therefore be in ascending date order. A
					// head whose date matches no visible bar blocks every later marker. Buy icons
					// hang below the low; sell icons sit above the high.
					if(tempTradeList.get(0).entrustBs.equals("buy")){
						canvas.drawBitmap(bmpBuy, x - bmpWidth / 2, (int) (top + ((height * (topValue - minPrice)) / (topValue - bottomValue))), null);
					} else {
						canvas.drawBitmap(bmpSell, x - bmpWidth / 2, (int) (top - bmpHeight + (height * (topValue - maxPrice)) / (topValue - bottomValue)), null);
					}
					isRemoveBuyOrSellPoint = true;
				}


				// At a width of 1 only the wick is drawn, with no body.
				if (klineBarWidth > 1) {
					int tempx = (int) (x - (klineBarWidth - 1) / 2);
					tempy = (int) (top + (height * (topValue - closePrice))
							/ (topValue - bottomValue));
					tempHeight = (int) ((height * (closePrice - openPrice)) / (topValue - bottomValue));
					// A body shorter than one pixel still shows as 2 pixels high.
					if (tempHeight == 0) {
						tempHeight += 2;
					}
					canvas.drawRect(tempx, tempy, tempx + klineBarWidth, tempy + tempHeight, paint);
				}
				// 设置颜色为背景色
				paint.setColor(ColorUtils.BORDER_COLOR);
				paint.setStyle(Paint.Style.FILL);
				int tempx = (int) (x - (klineBarWidth - 1) / 2) + 1;
				tempy = (int) (top + (height * (topValue - closePrice)) / (topValue - bottomValue) + 1);
				paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
			} else if (closePrice == openPrice) { // 绘制没变的k线
				// A flat bar takes the down colour if it closed below the previous bar, otherwise
				// the up colour. i is an absolute index, so only the very first bar of the data,
				// not the first visible bar, gets the down colour.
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
				paint.setColor(ColorUtils.UPDOWN_COLOR[1]);
				canvas.drawLine(x,
						(int) (top + (height * (topValue - maxPrice)) / (topValue - bottomValue)), x,
						(int) (top + (height * (topValue - minPrice)) / (topValue - bottomValue)), paint);


				if (klineBarWidth > 1) {
					paint.setStyle(Paint.Style.FILL);
					int tempx = (int) (x - (klineBarWidth - 1) / 2);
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
						// On a falling bar the sell icon sits above the open, which is the body
						// top, rather than above the high.
						canvas.drawBitmap(bmpSell, x - bmpWidth / 2, top - bmpHeight + (height * (topValue - openPrice)) / (topValue - bottomValue), null);
					}
					isRemoveBuyOrSellPoint = true;
				}
			}
			// The head record is consumed once drawn, so the next bar compares against the next
			// trade.
			if (isRemoveBuyOrSellPoint) {
				tempTradeList.remove(0);
			}
		}
		// The shared Paint is returned to fill style with a 1-pixel stroke for later drawing.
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
		// This draws the same candles as drawCandle, with the same scaling and zero-price
		// fallbacks, but draws no trade markers.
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
					int tempx = (int) (x - (klineBarWidth - 1) / 2);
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
				int tempx = (int) (x - (klineBarWidth - 1) / 2) + 1;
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
					int tempx = (int) (x - (klineBarWidth - 1) / 2);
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

}
