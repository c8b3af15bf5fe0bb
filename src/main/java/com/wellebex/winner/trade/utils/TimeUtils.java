/*
 * Formats an epoch-millisecond time as a yyyyMMdd string using the GMT+8 calendar.
 */
package com.wellebex.winner.trade.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {
	
	public static String getTime(long time) {
		Date dt = new Date(time);
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		calendar.setTime(dt);
		// Calendar months start at 0, so January becomes 1 and is padded to "01".
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DATE);
		return new StringBuilder().append(calendar.get(Calendar.YEAR)).append
				(month > 9 ? Integer.toString(month) : "0" + month).
				append(day > 9 ? Integer.toString(day) : "0" + day).toString();

		
	}
	

}
