package com.wellebex.armo.sdk.common.util;

import java.util.List;
import java.util.Locale;

/**
 * 功  能: 一些工具方法<br>
 * 
 */
public class CommUtil {
	/**
	 * 将分钟解析为时间
	 * 
	 * @param minute
	 * @return
	 */
	public static String timeToStr(int minute) {
		StringBuffer sb = new StringBuffer();
		// The value is wrapped into one day, and negatives wrap too. For example, -30 becomes 1410
		// ("23:30") and 1505 becomes 65 ("1:05"). Hours are not zero-padded.
		minute = minute % (24 * 60);
		if (minute < 0)
			minute += (24 * 60);
		sb.append(minute / 60).append(":");
		if (minute % 60 < 10) {
			sb.append("0");
		}
		sb.append(minute % 60);
		return sb.toString();
	}

	public static String timeToStr(int diffZone, int hour, int minute) {
		// The result is 480 minus hour:minute plus diffZone. For example, diffZone 0 and 2:00 give
		// 360, which is "6:00".
		return timeToStr(480 - (hour * 60 + minute) + diffZone);
	}

	/**
	 * 两点竞价时间，暂无成交和收盘时间近似 (终价间隔价和买卖盘同时为0)
	 * 
	 * @param nClose
	 * @param jj
	 * @param price1
	 * @param price2
	 * @return
	 */
	public static boolean isSuspension(float nClose, float jj, float price1, float price2) {
		// This uses the non-short-circuit &. It returns true only when all four values are exactly
		// 0.
		return (nClose == 0 & jj == 0 & price1 == 0 & price2 == 0);
	}

	/**
	 * 根据行情子系统号
	 * 
	 * @param codeType
	 * @return
	 */
	public static int getQuoteSubSysNoByCodeType(short codeType) {
		// This always returns 109, and codeType is ignored.
		return 109;
	}

	/**
	 * 将字符串转换为int类型, 空，格式化异常均使用参数defaultInt替换
	 * 
	 * @param str
	 * @param defaultInt
	 * @return
	 */
	public static int stringToInt(String str, int defaultInt) {
		if (str == null || str.trim().length() == 0) {
			return defaultInt;
		}
		str = str.trim().toLowerCase(Locale.US);
		// A bare "0x" would leave nothing to parse, so it falls back to defaultInt.
		if (str.length() == 0 || str.equals("0x")) {
			return defaultInt;
		}
		try {
			// Any parse failure returns defaultInt.
			return str.startsWith("0x") ? Integer.parseInt(str.substring(2), 16) : Integer.parseInt(str);
		} catch (Exception e) {
			return defaultInt;
		}
	}
	/**
	 * 获取给定整型list中的最小值
	 * @param values 给定的int类型的list
	 * @param start 开始游标
	 * @param end 结束游标
	 * @param defaultValue 最小值中的默认值
	 * @return
	 */
	public static int getBottomValueForInt(List<Integer> values, int start, int end,
			int defaultValue) {
		if (values == null || values.size() <= 0) {
			return defaultValue;
		}
		int resultValue;
		// defaultValue doubles as the start index. It is replaced by start whenever start is 0 or
		// more, then clamped to end.
		if (start >= 0) {
			defaultValue = start;
		}
		// end is clamped to the last index. For example, values [5,2,8] with start 1 and end 9
		// scan indexes 1-2 and return 2.
		if (end > values.size() - 1) {
			end = values.size() - 1;
		}
		if (defaultValue > end) {
			defaultValue = end;
		}
		resultValue = values.get(defaultValue);
		for (int i = defaultValue; i <= end; i++) {
			resultValue = values.get(i) < resultValue ? values.get(i) : resultValue;
		}
		return resultValue;
	}
	/**
	 * 获取给定整型list中的最大值
	 * @param values 给定的int类型的list
	 * @param start 开始游标
	 * @param end 结束游标
	 * @param defaultValue 最大值中的默认值
	 * @return
	 */
	public static int getTopValueForInt(List<Integer> values, int start, int end,
			int defaultValue) {
		if (values == null || values.size() <= 0) {
			return defaultValue;
		}
		int resultValue;
		// This uses the same index clamping as getBottomValueForInt. For example, [5,2,8] with
		// start 0 and end 1 returns 5.
		if (start >= 0) {
			defaultValue = start;
		}
		if (end > values.size() - 1) {
			end = values.size() - 1;
		}
		if (defaultValue > end) {
			defaultValue = end;
		}
		resultValue = values.get(defaultValue);
		for (int i = defaultValue; i <= end; i++) {
			resultValue = values.get(i) >= resultValue ? values.get(i) : resultValue;
		}
		return resultValue;
	}
}
