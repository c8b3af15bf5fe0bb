package com.wellebex.winner.business.utils;

import android.os.Build;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.winner.tools.Tool;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.Calendar;

/**
 * Static helpers of the business module: those of {@link Tool} plus station, immersive-mode,
 * trading-time and date-label helpers.
 */
public class BaseModuleTools extends Tool {

	/**
	 * The operator station sent with login and trade requests: the user's phone number kept in
	 * the runtime config.
	 */
	public static String getOpStation(android.content.Context context) {
		return HsConfiguration.getInstance().getRuntimeConfig().getUserTelephone();
	}

	/** Whether title bars draw under a translucent status bar (KitKat and later). */
	public static boolean isImmersed() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	/**
	 * Whether now is inside the trading session of a weekday (09:30 to 15:00). start is a copy of
	 * now that is moved to the session bounds.
	 */
	public static boolean isTradeTime(Calendar start, Calendar now) {
		int day = now.get(Calendar.DAY_OF_WEEK);
		if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
			return false;
		}
		start.set(Calendar.HOUR_OF_DAY, 9);
		start.set(Calendar.MINUTE, 30);
		start.set(Calendar.SECOND, 0);
		start.set(Calendar.MILLISECOND, 0);
		long open = start.getTimeInMillis();
		start.set(Calendar.HOUR_OF_DAY, 15);
		start.set(Calendar.MINUTE, 0);
		long close = start.getTimeInMillis();
		long time = now.getTimeInMillis();
		return time >= open && time <= close;
	}

	public static String formatBalance(String value, int fixed) {
		return TradeTools.formatBalance(value, fixed);
	}

	/** "20200315" with time 930 gives "03-15 09:30". */
	public static String getDateByStr(String date, long time) {
		return getMonthAndDayByStr(date) + " " + String.format("%02d:%02d", time / 100, time % 100);
	}

	/** "20200315" gives "03-15"; shorter text is returned as it is. */
	public static String getMonthAndDayByStr(String date) {
		if (date == null || date.length() < 8) {
			return date;
		}
		return date.substring(4, 6) + "-" + date.substring(6, 8);
	}
}
