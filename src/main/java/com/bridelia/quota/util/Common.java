package com.bridelia.quota.util;

public class Common {
	
	public static boolean isInArray(Object[] array, Object target) {
		boolean isExist = false;
		if (null != array && array.length > 0) {
			for (Object object : array) {
				// Compares with equals, so an equal but distinct object is found.
				// A null target matches a null element.
				if (target == null ? object == null : target.equals(object)) {
					isExist = true;
					break;
				}
			}
		}
		return isExist;
	}
	
	
	public static String formatString(String str) {
		String end = "";
		// The input is divided by 100 first, and the thresholds are strict: "1234567800" gives
		// 12345678, shown as "1234.57万".
		double data = Double.parseDouble(str) / 100;
		if (data > 1000000000000.00) {
			data = data / 1000000000000.00;
			end = "万亿";
		} else if (data > 100000000.00) {
			data = data / 100000000.00;
			end = "亿";
		} else if (data > 10000.00) {
			data = data / 10000.00;
			end = "万";
		}
		return String.format("%.2f", data) + end;
	}

}
