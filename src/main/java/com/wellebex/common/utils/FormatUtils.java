/*
 * Turns numbers and compact date or time strings into display text for amounts, prices,
 * percentages and volumes, and counts the days between two yyyyMMdd dates. Most amount formatters
 * pick a unit by magnitude: above 100 billion they divide by 1e11 and append 千亿, above 100 million
 * they divide by 1e8 and append 亿, above ten thousand they divide by 1e4 and append 万, and
 * otherwise they format the raw value. The DecimalFormat instances are static and shared, so a
 * rounding mode one method sets stays in effect for every later call that uses the same formatter.
 */
package com.wellebex.common.utils;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 字符串格式化
 */
public class FormatUtils {

	/**
	 * 3位小数
	 */
	private static DecimalFormat threeDecimal = new DecimalFormat("###,##0.000");

	/**
	 * 2位小数
	 */
	private static DecimalFormat twoDecimal = new DecimalFormat("###,##0.00");

	/**
	 * 无小数
	 */
	private static DecimalFormat noDecimal = new DecimalFormat("###,##0");

	/**最多2位小数，无千位符*/
	private static DecimalFormat shortDecimal = new DecimalFormat("#.##");

	/*需要去掉千位符的2位小数*/
	private static DecimalFormat twoDigitDecimal = new DecimalFormat("#0.00");

	/**
	 * 格式化余额
	 */
	public static String formatBalance(double balance) {
		// Sets HALF_UP on the shared twoDecimal, which then also governs formatPercent,
		// formatPrice and the other twoDecimal users.
		twoDecimal.setRoundingMode(RoundingMode.HALF_UP);
		String balanceStr;
		// The tests use strict greater-than: 123456 gives 12.3456 > 1 and prints "12.35万", while
		// exactly 10000 gives 1.0 and stays "10,000.00".
		if (Math.abs(balance / 100000000000.0) > 1.0) {
			balanceStr = twoDecimal.format(balance / 100000000000.0) + "千亿";
		} else if (Math.abs(balance / 100000000) > 1.0) {
			balanceStr = twoDecimal.format(balance / 100000000) + "亿";
		} else if (Math.abs(balance / 10000) > 1.0) {
			balanceStr = twoDecimal.format(balance / 10000) + "万";
		} else {
			balanceStr = twoDecimal.format(balance);
		}
		return balanceStr;
	}

	/**
	 * 格式化百分比
	 */
	public static String formatPercent(double percent) {
		return twoDecimal.format(percent) + "%";
	}


	/**
	 * 格式化价格
	 */
	public static String formatPrice(double price, int decimalBit) {
		String priceStr;
		// Zero prints "--" whatever the decimal count.
		if (price == 0) {
			priceStr = "--";
		} else if (decimalBit == 2) {
			priceStr = twoDecimal.format(price);
		} else {
			// For decimalBit 3, String.format("%03d", 0) yields "000", so the pattern becomes
			// "###,##0.000"; zero or a negative count drops the fraction.
			String pattern = decimalBit > 0 ? "###,##0." + String.format("%0"+decimalBit+"d", 0) : "###,##0";
			DecimalFormat decimalFormat = new DecimalFormat(pattern);
			priceStr = decimalFormat.format(price);
		}

		return priceStr;
	}

	/**
	 * 格式化金额
	 */
	public static String formatAmount(double amount) {
		return noDecimal.format(amount);
	}

	public static String formatAmount(double amount, String defaultStr) {
		// Zero returns the caller's placeholder instead of "0".
		return amount != 0 ? noDecimal.format(amount) : defaultStr;
	}

	/**
	 * 格式化金额单位（3位小数）
	 */
	public static String formatAmountUnitEntruset(double amount) {
		String amountStr = "--";
		if (amount == 0) {
			amountStr = "--";
		} else if (Math.abs(amount / 100000000) > 1.0) {
			amountStr = threeDecimal.format(amount / 100000000) + "亿";
		} else if (Math.abs(amount / 10000) > 1.0) {
			amountStr = threeDecimal.format(amount / 10000) + "万";
		} else if (Math.abs(amount / 100000000000.0) > 1.0) { // 这个不会执行了
			amountStr = threeDecimal.format(amount / 100000000000.0) + "千亿";
		} else {
			amountStr = twoDecimal.format(amount);
		}

		return amountStr;
	}

	/**
	 * 格式化2位小数的余额（带千位符）
	 */
	public static String formatTwoBalance(double balance) {
		twoDecimal.setRoundingMode(RoundingMode.HALF_UP);
		String balanceStr = twoDecimal.format(balance);
		return balanceStr;
	}

	/**
	 * 格式化2位小数的余额
	 */
	public static String format2Balance(double balance) {
		twoDigitDecimal.setRoundingMode(RoundingMode.HALF_UP);
		String balanceStr = twoDigitDecimal.format(balance);
		return balanceStr;
	}

	/**
	 * 格式化金额单位
	 */
	public static String formatAmountUnit(double balance) {
		String banlanceStr = "--";

		if (balance == 0) {
			banlanceStr = "--";
		} else if (Math.abs(balance / 100000000000.0) > 1.0) {
			// Uses noDecimal, so every step drops the fraction and shows only a whole number of
			// the unit.
			banlanceStr = noDecimal.format(balance / 100000000000.0) + "千亿";
		} else if (Math.abs(balance / 100000000) > 1.0) {
			banlanceStr = noDecimal.format(balance / 100000000) + "亿";
		} else if (Math.abs(balance / 10000) > 1.0) {
			banlanceStr = noDecimal.format(balance / 10000) + "万";
		} else {
			banlanceStr = noDecimal.format(balance);
		}

		return banlanceStr;
	}

	/**
	 * 日期字符串拼"-"
	 *
	 * @param date 20141201 形式的日期
	 */
	public static String formatDate(String date) {
		// Inserts dashes after the year and the month, so "20141201" becomes "2014-12-01"; null,
		// strings shorter than 4 and strings already containing "-" come back unchanged.
		if (date != null && date.length() >= 4 && !date.contains("-")) {
			StringBuffer builder = new StringBuffer(date);
			builder.insert(4, "-");
			if (builder.length() >= 7) builder.insert(7, "-");
			return builder.toString();
		}
		return date;
	}

	/**
	 * 时间字符串拼接":"
	 * 030000整型字符串转时间
	 *
	 * @param time 170536 形式
	 */
	public static String formatTime(String time) {
		if (time != null && time.length() >= 5 && !time.contains(":")) {
			StringBuffer builder = new StringBuffer(time);
			// Inserts the colons by counting from the end of the original string: "170536" becomes
			// "17:05:36", and the five-digit "30000" becomes "3:00:00", which the padding step
			// turns into "03:00:00".
			builder.insert(time.length() - 4, ":");
			builder.insert(time.length() - 1, ":");
			if(builder.length() < 8){
				builder.insert(0, "0");
			}
			return builder.toString();
		}
		return time;
	}

	/**
	 * 成交金额的格式化
	 */
	public static String formatVolume(long volume) {
		String banlanceStr = "0";

		// Dividing by float literals produces a float result; the thresholds match those of
		// formatBalance.
		if (Math.abs(volume / 100000000000.0F) > 1.0) {
			banlanceStr = twoDecimal.format(volume / 100000000000.0F) + "千亿";
		} else if (Math.abs(volume / 100000000F) > 1.0) {
			banlanceStr = twoDecimal.format(volume / 100000000F) + "亿";
		} else if (Math.abs(volume / 10000F) > 1.0) {
			banlanceStr = twoDecimal.format(volume / 10000F) + "万";
		} else {
			banlanceStr = twoDecimal.format(volume);
		}

		return banlanceStr;
	}

	/**
	 * 五档成交量格式化
	 * 此处只保留2位小数
	 * @param volume
	 * @return
	 */
	public static String formatFiveAmountVolume(long volume){
		String banlanceStr = "0";

		// shortDecimal shows at most two decimals, with no trailing zeros and no thousands
		// separators, so 15000 prints "1.5万".
		if (Math.abs(volume / 100000000000.0F) > 1.0) {
			banlanceStr = shortDecimal.format(volume / 100000000000.0F) + "千亿";
		} else if (Math.abs(volume / 100000000F) > 1.0) {
			banlanceStr = shortDecimal.format(volume / 100000000F) + "亿";
		} else if (Math.abs(volume / 10000F) > 1.0) {
			banlanceStr = shortDecimal.format(volume / 10000F) + "万";
		} else {
			banlanceStr = shortDecimal.format(volume);
		}

		return banlanceStr;
	}

	/**
	 * 格式化余额（交易模块使用）
	 */
	public static String formatTradeBalance(String balanceStr) {
		if (TextUtils.isEmpty(balanceStr)) {
			return "--";
		}
		String formatStr = balanceStr;
		int index = formatStr.indexOf(".");
		// Text with no dot, or with at most three digits after it such as "12.345", comes back as
		// given; "12.3456" is parsed and reformatted with three decimals.
		if (index == -1 || formatStr.length() - index <= 4) {
			return formatStr;
		}
		double balance = StringUtils.toDouble(balanceStr, 0.0);
		if (Math.abs(balance / 100000000000.0) > 1.0) {
			formatStr = threeDecimal.format(balance / 100000000000.0) + "千亿";
		} else if (Math.abs(balance / 100000000) > 1.0) {
			formatStr = threeDecimal.format(balance / 100000000) + "亿";
		} else if (Math.abs(balance / 10000) > 1.0) {
			formatStr = threeDecimal.format(balance / 10000) + "万";
		} else {
			formatStr = threeDecimal.format(balance);
		}

		return formatStr;
	}

	/**
	 * 格式化余额（交易模块提交委托使用）
	 */
	public static String formatTradeSubmitBalance(double balance) {
		String balanceStr = "--";

		// Unlike formatBalance there is no 万 step, so amounts up to 100 million are shown in full
		// with two decimals.
		if (balance == 0) {
			balanceStr = "--";
		} else if (Math.abs(balance / 100000000000.0) > 1.0) {
			balanceStr = twoDecimal.format(balance / 100000000000.0) + "千亿";
		} else if (Math.abs(balance / 100000000) > 1.0) {
			balanceStr = twoDecimal.format(balance / 100000000) + "亿";
		} else {
			balanceStr = twoDecimal.format(balance);
		}

		return balanceStr;
	}

	/**
	 * 格式化百分比（交易模块使用）
	 */
	public static String formatTradePercent(double percent) {
		return twoDecimal.format(percent) + "%";
	}

	/***
	 * 返回当前日期距截止日期的剩余天数
	 * @param endTime 截止时间,时间格式为yyyyMMdd
	 * @return
	 * @throws ParseException
	 */
	public static int leftDays(String endTime) throws ParseException{
		return leftDays(endTime,null);
	}

	/***
	 * 返回开始日期（未传入时为当前日期）距截止日期的剩余天数
	 * @param endTime 截止时间,时间格式为yyyyMMdd
	 * @param startTime 开始时间,时间格式为yyyyMMdd
	 * @return
	 * @throws ParseException
	 */
	public static int leftDays(String endTime,String startTime) throws ParseException{
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");//时间格式为yyyyMMdd
		Calendar calendar = Calendar.getInstance();
		if(null == startTime){//判断是否传入开始时间
			// Formatting today and parsing it back drops the time of day, so both ends of the
			// interval fall at midnight.
			calendar.setTime(format.parse(format.format(new Date())));//获得当前时间.
		}else{
			calendar.setTime(format.parse(startTime));
		}
		long startMillis = calendar.getTimeInMillis();//获得以毫秒为单位的时间戳
		calendar.setTime(format.parse(endTime));//设置截止时间
		long endMillis = calendar.getTimeInMillis();

		// Rounding absorbs a one-hour daylight saving shift; 20141201 to 20141210 gives 9, and an
		// end date before the start gives 0.
		int interval = (int) Math.round((endMillis-startMillis)/(double)(1000*60*60*24));//将剩余的时间转换为天
		if(interval<0){
			return 0;
		}
		return interval;
	}
}
