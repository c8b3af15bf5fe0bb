/*
 * Formats millisecond timestamps with SimpleDateFormat in the default time zone, creating a new
 * formatter on each call; the Long variants return an empty string for null.
 */
package com.bridelia.stockscontest.util;

import java.text.SimpleDateFormat;

/**
 * 时间格式化工具类
 */
public class TimeFactoryUtil {

	/**
	 * 将时间转换成 年-月-日常用格式：“yyyy-MM-dd”，时间为null时返回空字符串
	 */
	public static String getYYYYMMddTime(Long time) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return time == null ? "" : simpleDateFormat.format(time);
	}

	/**
	 * 将时间转换成 时-分常用格式：“HH:mm”，时间为null时返回空字符串
	 */
	public static String getHHssTime(Long time) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
		// The first five characters of "HH:mm:ss" are the hours and minutes, such as "09:05".
		return time == null ? "" : simpleDateFormat.format(time)
				.substring(0, 5);
	}

	/**
	 * 将时间转换成 月-日格式：“MM-dd”，时间为null时返回空字符串
	 */
	public static String getMMddTime(Long time) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
		return time == null ? "" : simpleDateFormat.format(time);
	}

	/**
	 * 将时间按给定格式转换成数字，例如格式“yyyyMMdd”得到 20181015
	 */
	public static long convert2long(long time, String format) {
		// The formatted text must be all digits or parseLong throws. Leading zeros are dropped, so
		// "HHmm" at 09:05 gives 905.
		return Long.parseLong(new SimpleDateFormat(format).format(time));
	}
}
