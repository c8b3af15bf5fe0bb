/*
 * Central palette of ARGB colors plus helpers that pick red for a rise, green for a fall and a
 * neutral color otherwise. The helpers work from a price against the previous close, a signed
 * difference string, or five bid against five ask volumes. Most chart colors are mutable statics,
 * and two of them are replaced from an app color resource when the class loads, so
 * WinnerApplication must be up before ColorUtils is first used.
 */
package com.wellebex.winner.tools;

import android.content.res.Resources;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.winner.application.base.WinnerApplication;
import com.bridelia.event.R;

/**
 * 颜色定义
 */

public class ColorUtils {

	
	/**
	 * Values are ARGB ints with alpha in the top byte.
	 */
	public static final int COLOR_APP               = 0xfff3f3f4;
	public static final int COLOR_WHITE             = 0xffffffff;
	public static final int COLOR_RED               = 0xfff24957;
	public static final int COLOR_GREEN             = 0xff00a934;
	public static final int COLOR_GRAY              = 0xffdcdcdc;
	public static final int COLOR_BLACK             = 0xff454545;
	public static final int COLOR_YELLOW            = 0xfff2e400; // 黄色
	public static final int COLOR_MORE_DEFAULT      = 0xff89898d;

	public static final int INFO_TITLE_COLOR        = 0xff0042ff;
	public static final int SETTING_TITLE_COLOR     = 0xff373737;

	public static final int HOME_NAV_BUTTON_COLOR   = 0xff000000;
	public static final int KLINE_NAV_BUTTON_COLOR  = 0xff000000;
	
	public static final int FENSHILINE      = 0xff2a8ee3;
 
	// 深色背景
	public static  int TREND_BG_COLOR 					= 0xff132155;
	/**
	 * These fields are not final, so any code may reassign them at runtime and readers get the
	 * current value.
	 */
	public static  int KLINE_PERIOD_BG_COLOR			= 0xff00213f;
	public static  int FOCUSDATA_BG_COLOR				= 0x75000000;
	public static  int TREND_AVERAGE_LINE_COLOR 		= 0xffedd927;
	public static  int TREND_FOCUSDATA_BG_COLOR			= 0x75000000;
	public static  int TREND_FOCUSDATA_BORDER_COLOR 	= 0xff737e85;
	public static  int TREND_PRICE_LINE_COLOR 			= 0xff4885be;
	public static  int TREND_OVERLAY_LINE_COLOR 		= 0xff5d8ba5;
	public static       int TREND_OVERLAY_LINE_COLOR_RED 	= 0xFFF00000;
	public static  int PRE_PRICE_LINE_COLOR 			= 0xffcd9697;
	public static  int[] UPDOWN_NEW_COLOR = { 0xfff97b7b, 0xff83d17b };
 
	public static int OPENCLOSE_COLOR 					= 0xff1f518a;
	public static int CHAR_COLOR 						= 0xffffffff;
	public static int BORDER_COLOR 						= 0xff333333;
	public static int FOCUS_LINE_COLOR 					= 0xffffffff;
	public static int AMOUNT_COLOR 						= 0xff454545;
	public static int[] UPDOWN_COLOR 					= { 0xffF00000, 0xff109a01 };
	public static int DATE_COLOR 						= 0xbb000000;
	public static int K_FOCUS_DATE_COLOR 				= 0xff91a5c6;
	public static int K_DATE_COLOR 						= 0xff1f518a;
	public static int K_BG_COLOR 						= 0xff132155;
	/**
	 * final fixes only the array reference; its entries can still be changed.
	 */
	public final static int[] MA_COLOR                  = { 0xffcd4a4c, 0xff8b3139, 0xff0e58a1 };
	public final static int[] ZHIBIAO_COLOR             = { 0xffcd4a4c, 0xff8b3139, 0xff0e58a1, 0xff44e2dc };
	public static int VOLUME_EYE_TEXT_COLOR             = 0xff000000;
	public static int VOLUME_EYE_BORDER_COLOR           = 0xff333333;
 
	/**
	 * Static initializers run in textual order, so res is set before the block below reads it; the
	 * application instance must already exist.
	 */
	static Resources res = WinnerApplication.getInstance().getResources();
	static {
		// The chained assignment gives both fields the same resource color, replacing their
		// initializers.
		OPENCLOSE_COLOR = K_DATE_COLOR = res.getColor(R.color.colligate_detail_text_color);
	}

	public final static int LEFT_DATA_COLOR 				= COLOR_BLACK;

	// --- 成交 颜色
	public static int TRADERED 								= 0xffc20a0b;
	public static int TRADEGREEN 							= 0xff097c25;
	public static int TRADEFONTCOLOR 						= 0xff000000;

	/***
	 * 根据数据获得涨跌颜色
	 *
	 * @param newPrice
	 * @param prevClose
	 */
	public static int getColor(float newPrice, float prevClose) {
		int retColor;

		// A new price of exactly 0 is black whatever prevClose is. Otherwise Float.compare
		// decides: 10.5 against 10.0 is red, equal is black and 9.8 is green, and a NaN price
		// counts as higher and is red.
		if (newPrice == 0) { // 如果是0,则为黑色
			retColor = COLOR_BLACK;
		} else {
			int temp = Float.compare(newPrice, prevClose);
			if (temp > 0) {
				retColor = COLOR_RED;
			} else if (temp == 0) {
				retColor = COLOR_BLACK;
			} else {
				retColor = COLOR_GREEN;
			}
		}

		return retColor;
	}

	/***
	 * 根据数据获得涨跌颜色--单独控制深色背景下的颜色值
	 *
	 * @param newPrice
	 * @param prevClose
	 * @param isDark
	 *            - true:价格为0或平盘时返回白色，否则返回黑色。
	 *            - 成交明细用
	 */
	public static int getTradeColor(float newPrice, float prevClose, boolean isDark) {
		int retColor;
		// Same rules as getColor(float, float), except that zero and unchanged prices turn white
		// when isDark is true.
		if (newPrice == 0) { // 如果是0,则为黑色
			retColor = isDark ? COLOR_WHITE : COLOR_BLACK;
		} else {
			int temp = Float.compare(newPrice, prevClose);
			if (temp > 0) {
				retColor = COLOR_RED;
			} else if (temp == 0) {
				retColor = isDark ? COLOR_WHITE : COLOR_BLACK;
			} else {
				retColor = COLOR_GREEN;
			}
		}
		return retColor;
	}

	/***
	 * 根据字符串数据获得颜色值
	 *
	 * @param difference
	 */
	public static int getColor(String difference) {
		// Strips one trailing "%" before parsing; null or unparsable text stays 0, so "+1.25%" is
		// red, "-0.3" is green, and "0.00%" or "abc" is white.
		float fDiff = 0;
		if (difference != null) {
			String s = difference;
			if (difference.endsWith("%")) {
				s = difference.substring(0, difference.length() - 1);// 去掉百分号
			}
			try {
				fDiff = Float.parseFloat(s);
			} catch (Exception e) {
			}
		}
		return fDiff == 0 ? COLOR_WHITE : (fDiff > 0 ? COLOR_RED : COLOR_GREEN);
	}

	/**
	 * 根据五档买卖盘数据获得五档委比的颜色值
	 *
	 * @param realTime
	 * @return
	 */
	public static int getWeiChaOrBiColor(QuoteRealTimePacket realTime) {
		// Reads the five bid and five ask volumes off the packet, in that order.
		return getWeiChaOrBiColor(realTime.getBuyCount1(), realTime.getBuyCount2(), realTime.getBuyCount3(), realTime.getBuyCount4(), realTime.getBuyCount5(), realTime.getSellCount1(), realTime.getSellCount2(), realTime.getSellCount3(),
				realTime.getSellCount4(), realTime.getSellCount5());
	}

	/**
	 * 根据五档买卖盘数据获得五档委比的颜色值
	 * 
	 * @param buyCount1
	 *            买量1
	 * @param buyCount2
	 * @param buyCount3
	 * @param buyCount4
	 * @param buyCount5
	 * @param sellCount1
	 *            卖量1
	 * @param sellCount2
	 * @param sellCount3
	 * @param sellCount4
	 * @param sellCount5
	 * @return 十六进制颜色值
	 */
	public static int getWeiChaOrBiColor(long buyCount1, long buyCount2, long buyCount3, long buyCount4, long buyCount5, long sellCount1, long sellCount2, long sellCount3, long sellCount4, long sellCount5) {
		long buyCount = buyCount1 + buyCount2 + buyCount3 + buyCount4 + buyCount5;
		long sellCount = sellCount1 + sellCount2 + sellCount3 + sellCount4 + sellCount5;
		// Compares total bid volume with total ask volume: 500 against 300 is red, 300 against 500
		// is green, and equal totals give COLOR_MORE_DEFAULT.
		long del = buyCount - sellCount;
		return del == 0 ? COLOR_MORE_DEFAULT : (del > 0 ? COLOR_RED : COLOR_GREEN);
	}
	
	public static int getColor(int color) {
		// Takes a color resource id, not a color value, and resolves it through the Resources
		// cached at class load.
		return res.getColor(color);
	}
}
