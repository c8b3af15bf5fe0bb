/*
 * Formats discussion text and times. fixLink turns profile paths into an in-app link.
 * getTimeFormat picks a relative label or a showTime pattern by how long ago the timestamp was.
 * getRuningTime labels an age in 30-day months.
 */
package com.bridelia.stockscontest.util;

import com.bridelia.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DiscussUtils {

	private DiscussUtils() {

	}

	public static String fixLink(String content) {
		String result = content;
		// Null or empty content, as StringUtil.isEmpty judges it, is returned as is; otherwise
		// every occurrence of the path is replaced.
		if (!StringUtil.isEmpty(content)) {
			result = content.replace("/profile.do",
					"m://com.bridelia.stockscontest/profile.do");
		}
		return result;
	}
	
	public static String showTime(long time, String mFormat) {
		
		SimpleDateFormat format = new SimpleDateFormat(mFormat);
		
		Date data = new Date(time);
		
		String formatTime = format.format(data);
		
		return formatTime;
		
	}
	
	public static String getTimeFormat(long time) {

		String result;

		// A timestamp in the future gives a negative difference and falls into the first, just-now
		// branch.
		long diffTime = System.currentTimeMillis() - time;

		long day = 24 * 60 * 60 * 1000;
		
		if (diffTime <= 10 * 1000) {
			
			result = "刚刚";
		} else if (diffTime > 10 * 1000 && diffTime <= 60 * 1000) {
		
			// Integer division truncates, so 45,500 ms gives 45 seconds.
			result = diffTime / 1000 + "秒前";
		} else if (diffTime > 60 * 1000 && diffTime <= 60 * 60 * 1000) {
			
			result = diffTime / (1000 * 60) + "分钟前";
		} else if (diffTime > 60 * 60 * 1000 && diffTime <= 24 * 60 * 60 * 1000) {
			
			result = showTime(time, "HH:mm");
		} else if (diffTime <= 365 * day && diffTime > day) {
			
			result = showTime(time, "MM-dd");
		} else {
			
			result = showTime(time, "yyyy-MM-dd");
		}
		return result;
	}
	
	
	public static String getRuningTime(long longTime){
		String timeWord;
		if(longTime==0){
			timeWord = "（无时间）";
		}else{
			long time = System.currentTimeMillis()- longTime;
			// 按30天计为一个月
			long oneDay = 24L*60*60*1000*30;
			
			// Truncates to whole 30-day periods, so 75 days gives 2.
			long l = time/oneDay;
			if(l>=1){
				timeWord = "（运作"+ l +"个月）";
			}else{
				timeWord = "（不足1月）";
			}
		}
		return timeWord;
	}
	
}
