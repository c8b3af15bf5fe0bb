package com.wellebex.winner.application.hsactivity.quote.kline;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.view.View;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateComponent;
import com.wellebex.winner.data.runtimeconfig.RuntimeConfig;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.tools.ColorUtils;
import com.wellebex.winner.tools.Tool;

/**
 * Draws K-line indicator panels and volume bars for the bars from startIndex onward.
 */
public class KlineView extends View implements ColligateComponent {

    /**
     * Volume scale labels are drawn only when this is true.
     */
    private boolean isLand;
	/**
	 * Data index of the leftmost visible bar.
	 */
	int startIndex;
    public int focusIndex;
    /**
     * Most bars shown at once; the loops also stop at the data end.
     */
    private int klineCountPerScreen;
    private Stock mStock;
    private QuoteKlinePacket quoteKlinePacket;
    /**
     * Bar width in pixels; each slot adds a 1 px gap.
     */
    int klineBarWidth;    
    
    private int mTextSize;
    //行银高度
	private int fontHeight;    
	//字符宽度
	private float charWidth;    
    
	/**
	 * Height of the header strip above each indicator plot, where titles and values go.
	 */
	private int spaceAmountToZhibiao;
	
    /**
     * When true, scale labels are drawn inside the plot; otherwise they go in the left margin.
     */
    public boolean isDrawIn;

    private void drawDma(int left, int top, int width, int height, Canvas canvas, Paint paint) {
        int tempFocusIndex = getFocusIndex();
        // Moves the packet cursor to the focused bar before reading header values. The loop below
        // leaves it on the last drawn bar.
        quoteKlinePacket.setIndex(tempFocusIndex);
        paint.setColor(0xFF454545);
        paint.setTextAlign(Align.LEFT);        
        // Twice the width of "0000000:" at the current text size, used as the offset for the
        // second value.
        int tempWidth3 = (int)(paint.measureText("0000000:")*2);
        
        paint.setColor(0xFF454545);
        paint.setTextAlign(Align.LEFT);
        RuntimeConfig ra = WinnerApplication.getInstance().getRuntimeConfig();
        int nums[] = new int[] {ra.getConfigInt("kline_index_dma1"), ra.getConfigInt("kline_index_dma2"), ra.getConfigInt("kline_index_dma3")};
        
        int tempy = spaceAmountToZhibiao + top + fontHeight;
        canvas.drawText("DMA("+nums[0]+","+nums[1]+","+nums[2]+")", left, fontHeight/2 + tempy, paint);
        
        paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
        canvas.drawText("DDD " +  QuoteSimpleInitPacket.DECIMALFORMAT_3.format(quoteKlinePacket.getDmaData().getDDDData(tempFocusIndex)), left + charWidth*13, fontHeight/2 + tempy, paint);

        paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
        canvas.drawText("DMA " +  QuoteSimpleInitPacket.DECIMALFORMAT_3.format(quoteKlinePacket.getDmaData().getAMAData(tempFocusIndex)), left + tempWidth3 + charWidth*11, fontHeight/2 + tempy, paint);
        
        int tempEndIndex = getEndIndex();
        
        // The range is the union of both series, so both lines stay inside the plot.
        float topValue = quoteKlinePacket.getDmaData().getDDDTopValue(startIndex, tempEndIndex);
        if(topValue < quoteKlinePacket.getDmaData().getAMATopValue(startIndex, tempEndIndex)) {
        	topValue = quoteKlinePacket.getDmaData().getAMATopValue(startIndex, tempEndIndex);
        }
        paint.setColor(0xFF454545);  
        // Inside labels start at left; outside labels end 2 px left of it, in the margin. The
        // alignment set here is reused for the bottom label.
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
            // The bottom label's baseline sits 3 px above the panel's bottom edge.
            canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(bottomValue), left, top + height - 3, paint);       	
        } else {
            canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(bottomValue), left - 2, top + height -3, paint);       	
        }
        // Anti-aliasing stays off after this method returns.
        paint.setAntiAlias(false);
        float tbdv = (topValue - bottomValue);
        // The plot area starts below the header strip, so the scale excludes it.
        int plotTop = top + spaceAmountToZhibiao;
    	int plotHeight = height - spaceAmountToZhibiao;
    	float lastD = 0;
    	float lastA = 0;
        // Stops at whichever comes first, the screen capacity or the end of data.
        for (int i = startIndex; i < klineCountPerScreen + startIndex && i < quoteKlinePacket.getDataSize(); i++) {
            // Each bar takes a slot of klineBarWidth + 1 pixels (bar plus a 1 px gap), and the x
            // is the slot's middle. With width 5, left 10 and the fourth visible bar: 6*3 + 10 + 3
            // = 31.
            float klineBarMiddlex = (klineBarWidth + 1) * (i - startIndex) + left + (klineBarWidth + 1) / 2;

            quoteKlinePacket.setIndex(i);
            float ddd = quoteKlinePacket.getDmaData().getDDDData(i);
            float ama = quoteKlinePacket.getDmaData().getAMAData(i);
            
            // The first visible point only seeds the previous values, because a segment needs a
            // left neighbour on screen.
            if(i == startIndex) {
            	lastD = ddd;
            	lastA = ama;
            	
            } else {
                paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
                // Each segment runs from the previous bar's middle (one slot of klineBarWidth + 1
                // to the left) to this bar's middle. The y mapping puts topValue at plotTop and
                // bottomValue at plotTop + plotHeight; with top 10, bottom 0, plotHeight 100 and a
                // value of 2.5, y is plotTop + 75.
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

    
    private void drawAsi(int left, int top, int width, int height, Canvas canvas, Paint paint) {
        int tempFocusIndex = getFocusIndex();
        quoteKlinePacket.setIndex(tempFocusIndex);
        paint.setColor(0xFF454545);
        int tempWidth3 = (int)(paint.measureText("0000000:")*2);
        paint.setTextAlign(Align.LEFT);        
        
        // Centres the header text vertically in the strip: with a strip of 30 and fontHeight 12,
        // the baseline is top + 21.
        int tempy = top + (spaceAmountToZhibiao - fontHeight)/2;
        canvas.drawText("ASI ", left, fontHeight + tempy, paint);
        
        paint.setColor(0xFF454545);
        canvas.drawText("ASI " +  QuoteSimpleInitPacket.DECIMALFORMAT_3.format(quoteKlinePacket.getAsiData().getASIData(tempFocusIndex)), left + charWidth*5, fontHeight + tempy, paint);
        
        paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
        canvas.drawText("MASI " +  QuoteSimpleInitPacket.DECIMALFORMAT_3.format(quoteKlinePacket.getAsiData().getASIMAData(tempFocusIndex)), left + tempWidth3 + charWidth*5, fontHeight + tempy, paint);
        
        int tempEndIndex = getEndIndex();
        
        float topValue = quoteKlinePacket.getAsiData().getASITopValue(startIndex, tempEndIndex);
        // Same union of ranges as in the DMA panel, so both ASI lines fit.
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
    
    private void drawVr(int left, int top, int width, int height, Canvas canvas, Paint paint) {
        int tempFocusIndex = getFocusIndex();
        quoteKlinePacket.setIndex(tempFocusIndex);
        paint.setColor(0xFF454545);        
        paint.setTextAlign(Align.LEFT);        
        
        int tempy = spaceAmountToZhibiao + top + fontHeight;
        RuntimeConfig ra = WinnerApplication.getInstance().getRuntimeConfig();
        int nums[] = new int[] {ra.getConfigInt("kline_index_vr1")};
        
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
        // The text size is fitted from the two-decimal forms of both bounds. It is reset to
        // mTextSize once the labels are drawn.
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
    	// Holds the previous OBV value.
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
    	float amountTopValue = max;
    	float amountBottomValue = min;
    	int PADDING_HEIGHT = 1;
    	
        for (int i = startIndex; i < klineCountPerScreen + startIndex && i < quoteKlinePacket.getDataSize(); i++) {
            quoteKlinePacket.setIndex(i);
            int klineBarMiddlex = (klineBarWidth + 1) * (i - startIndex) + left + (klineBarWidth + 1) / 2;
            // Volume by default; HK indexes are scaled and labelled by turnover instead.
            long ta = quoteKlinePacket.getTotalDealAmount();
            if (Tool.isHKIndex(mStock.getCodeType()))
            	ta = quoteKlinePacket.getTotalDealAmountOfMoney();
            // Records with no volume get neither a bar nor an XR marker.
            if (ta > 0) {
                double openPrice = quoteKlinePacket.getOpenPrice();
                double closePrice = quoteKlinePacket.getClosePrice();

                paint.setStyle(Style.FILL);
                // tvdiff is how far the bar top sits below top. With height 100, max 1000, min 0
                // and ta 250 it is 75 - 1 = 74. The bar always ends at top + height, and the minus
                // 1 makes every bar 1 px taller, so the max bar starts at top - 1.
                int tvdiff = (int) (height * (amountTopValue - ta) / (amountTopValue - amountBottomValue)) - PADDING_HEIGHT;
                paint.setStrokeWidth(2);
                long tempx, tempy;

                // Up bars are hollow outlines one pixel narrower, and down bars are filled at full
                // width. The stroke width of 2 only affects the outline.
                if (closePrice > openPrice) {
                    paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
                    paint.setStyle(Style.STROKE);

                    // This centres the bar on its middle: with width 5 the bar starts 2 px left of
                    // the middle.
                    tempx = klineBarMiddlex - (klineBarWidth - 1) / 2;
                    tempy = top + tvdiff;
                    canvas.drawRect(tempx, tempy,
                            tempx + klineBarWidth - 1, tempy + height - tvdiff, paint);
                } else if (closePrice == openPrice ) {
                    // i is the absolute data index, not startIndex, so only the very first record
                    // has no previous close to compare with.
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
                
                // The XR marker goes near the bar's right edge, 2 px above the volume area.
                drawXRIfExist(i, klineBarMiddlex + klineBarWidth - 1, top - 2, canvas, paint);
            }
        }
        
        // Restores the style and stroke width changed inside the loop for the text drawn next.
        paint.setStyle(Style.FILL);
        paint.setStrokeWidth(1);

        //绘制成交量的刻度提示
        if(isLand) {
            paint.setStyle(Style.FILL);
            paint.setColor(0xff454545);
            paint.setTextAlign(Align.RIGHT);
            paint.setAntiAlias(true);
            
            String topStr = Tool.numberToStringWithUnit( "" + (long)(amountTopValue), 2);
            String unitStr = "";
            // A trailing non-digit unit is split off the top label, so the number alone gets the
            // fitted size. The unit is then shown with the quantity word at the bottom.
            if(!Tool.isNum(topStr.substring(topStr.length()-1))) {
            	unitStr = topStr.substring(topStr.length()-1);
            	topStr = topStr.substring(0, topStr.length()-1);
            }
            
            paint.setTextSize(correctmTextSize(topStr, ""));
            String handStr = "手";
            if(mStock != null && (Tool.isHK(mStock.getCodeInfo())))
            	handStr = "股";
            // This runs after the HK check, so an index that matches both shows 元, which matches
            // the money amount used for HK indexes.
            if(mStock != null && (Tool.isHKIndex(mStock.getCodeType())))
            	handStr = "元";
            canvas.drawText( topStr, left - 5, fontHeight + top, paint);
            paint.setTextSize(mTextSize);
            canvas.drawText( unitStr + handStr, left, top + height - 2, paint);
            
            // focusIndex 0 means no focus. Otherwise it is a 1-based offset from startIndex, so
            // startIndex 100 with focusIndex 1 reads data index 100. This also moves the packet
            // cursor.
            if(focusIndex != 0) {
            	quoteKlinePacket.setIndex(startIndex + focusIndex - 1);
            	long foucAmount = quoteKlinePacket.getTotalDealAmount();
                if(mStock != null && Tool.isHKIndex(mStock.getCodeType()))
                	foucAmount = quoteKlinePacket.getTotalDealAmountOfMoney();
            	String foucAmountStr = Tool.numberToStringWithUnit( "" + foucAmount, 2) + handStr;
            	// The focused amount is placed using its own measured width plus 2.
            	int dataWidth = (int) (paint.measureText(foucAmountStr)+2);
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
        long topValue = 0;        
        // endIndex is inclusive. Indexes outside the data are skipped, and the result is 0 when
        // none are valid. This moves the packet cursor.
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
}
