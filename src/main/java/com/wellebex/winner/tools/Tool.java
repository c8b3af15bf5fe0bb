package com.wellebex.winner.tools;

import android.content.Context;
import android.widget.Button;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.common.utils.FormatUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.utils.AssembleurlUtils;
import com.wellebex.winner.business.utils.ToolUtils;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.trade.utils.TradeFileUtils;
import com.wellebex.winner.trade.utils.TradeTools;

import java.io.File;
import java.util.Calendar;

/**
 * Static helpers of the winner screens. The shared helpers (code types, formatting, screen
 * metrics, toasts) are those of {@link Tools}; the few the winner screens add are below, most of
 * them handing over to the helper that already does the work.
 */
public class Tool extends Tools {

	/**
	 * Market 0x5000 holds the CAE board (0x5100) and the strait exchange products, which are
	 * quoted like futures.
	 */
	private static final int STRAIT_MARKET = 0x5000;
	/** 外盘 (outer disc): market 0x6000. */
	private static final int OUTER_DISC_MARKET = 0x6000;

	/** Toast of a string resource. */
	public static void showToast(int resId) {
		showToast(com.wellebex.winner.application.base.WinnerApplication.getInstance().getString(resId));
	}

	/** "-1.23%" gives "1.23%"; any other text is returned as it is. */
	public static String absPersent(String value) {
		if (value != null && value.startsWith("-")) {
			return value.substring(1);
		}
		return value;
	}

	/**
	 * A volume as text with a unit: base is added first, then values of ten thousand and more get
	 * 万/亿 with two decimals.
	 */
	public static String amountToString(long amount, long base) {
		return numberToStringWithUnit(String.valueOf(amount + base), 2);
	}

	/** The configured info URL for a winner stock (see AssembleurlUtils). */
	public static String assembleInfoUrl(Context context, String urlKey, Stock stock) {
		com.wellebex.common.model.Stock commonStock = null;
		if (stock != null) {
			commonStock = new com.wellebex.common.model.Stock(stock.getCodeInfo());
		}
		return AssembleurlUtils.assembleInfoUrl(context, urlKey, commonStock);
	}

	public static String formatAmount(double amount) {
		return FormatUtils.formatAmount(amount);
	}

	public static String formatPrice(CodeInfo codeInfo, double price) {
		return TradeTools.formatPrice(codeInfo, price);
	}

	/** "170536" gives "17:05:36". */
	public static String formatTime(String time) {
		return FormatUtils.formatTime(time);
	}

	public static int getCurrentSysNo() {
		return TradeTools.getCurrentSysNo();
	}

	public static String getDateByCalendar(Calendar calendar) {
		return TradeTools.getDateByCalendar(calendar);
	}

	public static float getPriceUnit(CodeInfo codeInfo) {
		return TradeTools.getPriceUnit(codeInfo);
	}

	public static String md5Hex(byte[] messageByte) {
		return TradeTools.md5Hex(messageByte);
	}

	public static void setTradeTitle(Button title) {
		TradeTools.setTradeTitle(title);
	}

	public static boolean getUninatllApkInfo(Context context, String filePath) {
		return TradeFileUtils.getUninatllApkInfo(context, filePath);
	}

	public static void openFile(File file, Context context) {
		TradeFileUtils.openFile(file, context);
	}

	public static boolean isSmForMargin(long specialMarker) {
		return ToolUtils.isSmForMargin(specialMarker);
	}

	public static boolean isSmForSh2HK(long specialMarker) {
		return ToolUtils.isSmForSh2HK(specialMarker);
	}

	public static boolean isSmForHK2Sh(long specialMarker) {
		return ToolUtils.isSmForHK2Sh(specialMarker);
	}

	public static boolean isSmForHgt(long specialMarker) {
		return ToolUtils.isSmForHgt(specialMarker);
	}

	/** Index of the stock market (kind 0 of market 0x1000). */
	public static boolean isStockIndex(int codeType) {
		return (codeType & 0xF000) == 0x1000 && (codeType & 0x00FF) == 0;
	}

	public static boolean isStrait(int codeType) {
		return (codeType & 0xF000) == STRAIT_MARKET && !isCAE(codeType);
	}

	public static boolean isOuterDisc(CodeInfo codeInfo) {
		return codeInfo != null && codeInfo.getMarket() == OUTER_DISC_MARKET;
	}

	/** "0A1f" gives {0x0A, 0x1F}; null or empty text gives null. */
	public static byte[] hexStringToBytes(String hexString) {
		if (hexString == null || hexString.length() == 0) {
			return null;
		}
		hexString = hexString.toUpperCase();
		int length = hexString.length() / 2;
		char[] hexChars = hexString.toCharArray();
		byte[] d = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			d[i] = (byte) (Character.digit(hexChars[pos], 16) << 4 | Character.digit(hexChars[pos + 1], 16));
		}
		return d;
	}
}
