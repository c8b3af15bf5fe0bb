/*
 * Static helpers for decimal text: half-up rounding to a fixed scale, comparison, division and
 * multiplication, and percentage strings built on the multiplication helper. Null or empty input
 * falls back to a zero string or false, and there are whole-string regex checks for phone numbers,
 * amounts, passwords and e-mail addresses. Wherever text is parsed with BigDecimal, Float or
 * Double, non-numeric text throws NumberFormatException instead of falling back to a default.
 */
package com.wellebex.winner.business.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class NumberUtil {
	public static final int point_3 = 3;
	public static final int point_4 = 4;
	public static final int point_nomal = 2;
	/**
	 * An 11-digit string: a 1, then a digit from 3 to 8, then nine more digits.
	 */
	public static final String REGEX_MOBILENO = "^[1][3-8]\\d{9}";
	/**
	 * Up to 20 integer digits and an optional dot with up to five decimals, so "0.12345", "12."
	 * and ".5" match while six decimals do not.
	 */
	public static final String REGEX_AMOUNT = "^\\d{0,20}+(\\.[0-9]{0,5})?$";
	public static final String REGEX_PASSWARD = "^[A-Za-z0-9!@#$%_.:;,?]{6,20}$";
	public static final String REGEX_EMAIL = "^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";

	/**
	 * Counts the characters after the last dot, e.g. "12.345" gives 3; text with no dot, null or
	 * blank text gives 0.
	 */
	public static int dealLength(String value) {
		if (value != null && value.trim().length() > 0) {
			int position = value.lastIndexOf(".");
			if (position >= 0) {
				return value.substring(position + 1).length();
			} else {
				return 0;
			}
		} else {
			return 0;
		}

	}

	public static String numberToDecimal(Object value) {
		// value is typed Object here, so this call reaches the Object overload and "" becomes
		// "0.00", not the String overload's "".
		return numberToDecimal(value, point_nomal);
	}

	public static String numberToDecimal(Object value, int position) {

		// Null and "" are rounded as zero; anything else goes through toString, so a Double 1.005
		// becomes "1.005" and rounds to "1.01" at scale 2.
		if (value == null || "".equals(value)) {
			value = "0.00";
		}

		BigDecimal bd = new BigDecimal(value.toString());
		return bd.setScale(position, BigDecimal.ROUND_HALF_UP).toString();
	}

	public static boolean isEqualOrBigger(String value, String standard) {
		boolean result = false;

		if (value != null && standard != null
				&& value.trim().length() != 0
				&& standard.trim().length() != 0) {

			BigDecimal bd_value = new BigDecimal(value);

			BigDecimal bd_standard = new BigDecimal(standard);
			// compareTo ignores scale, so "1.0" against "1" counts as equal and gives true; null
			// or blank on either side gives false.
			int compareTo = bd_value.compareTo(bd_standard);
			if (compareTo >= 0) {// 大于或等于
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}

	public static boolean isBigger(String value, String standard) {
		boolean result = false;

		if (value != null && standard != null
				&& value.trim().length() != 0
				&& standard.trim().length() != 0) {

			BigDecimal bd_value = new BigDecimal(value);

			BigDecimal bd_standard = new BigDecimal(standard);
			// Strict version of isEqualOrBigger, so "1.0" against "1" gives false.
			int compareTo = bd_value.compareTo(bd_standard);
			if (compareTo > 0) {// 大于
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}

	/***********************************************************
	 * 函数介绍：转换成double值
	 */
	public static double stringToDouble(String value) {

		double result = 0;
		if (value != null && !"".equals(value)) {
			result = Double.valueOf(value);
		}

		return result;

	}

	public static String numberToDecimal(String value, int position) {

		// Chosen over the Object overload whenever the argument is statically a String; empty text
		// gives "" and "--" is returned unchanged.
		if (TextUtils.isEmpty(value)) {
			return "";
		}
		if (value.equals("--"))
			return "--";
		BigDecimal bd = new BigDecimal(value);
		return bd.setScale(position, BigDecimal.ROUND_HALF_UP).toString();
	}

	public static String divide(String value1, String value2, int position) {
		// new BigDecimal(0.0) has scale 0, so each fallback below returns zero at the requested
		// scale, e.g. "0.00" for position 2.
		BigDecimal bd = new BigDecimal(0.0);
		if (value1 != null && !"".equals(value1) && value2 != null
				&& !"".equals(value2)) {// 在值不为空的时候
			float divisor = Float.parseFloat(value2);
			float dividend = Float.parseFloat(value1);
			// Only positive operands are divided, e.g. ("10", "3", 2) gives "3.33"; a zero or
			// negative value on either side gives the zero string.
			if (divisor > 0 && dividend > 0) {
				bd = new BigDecimal(value1);
				bd = bd.divide(new BigDecimal(value2), position, BigDecimal.ROUND_HALF_UP);
				bd = bd.setScale(position, BigDecimal.ROUND_HALF_UP);
				return bd.toString();
			} else {
				bd = bd.setScale(position, BigDecimal.ROUND_HALF_UP);
				return bd.toString();
			}

		} else {
			bd = bd.setScale(position, BigDecimal.ROUND_HALF_UP);
			return bd.toString();
		}
	}

	public static String divide(String value1, int value2, int position) {
		BigDecimal bd = new BigDecimal(0.0);
		if (value1 != null && !"".equals(value1)) {// 在值不为空的时候
			float dividend = Float.parseFloat(value1);
			// Same rule with an int divisor: ("7", 2, 1) gives "3.5", and a divisor of zero or
			// below gives the zero string.
			if (value2 > 0 && dividend > 0.0) {
				bd = new BigDecimal(value1);
				bd = bd.divide(new BigDecimal(value2), position, BigDecimal.ROUND_HALF_UP);
				bd = bd.setScale(position, BigDecimal.ROUND_HALF_UP);
				return bd.toString();
			} else {
				bd = bd.setScale(position, BigDecimal.ROUND_HALF_UP);
				return bd.toString();
			}
		} else {
			bd = bd.setScale(position, BigDecimal.ROUND_HALF_UP);
			return bd.toString();
		}
	}

	public static double setScale(double value1, int position) {
		// BigDecimal.valueOf works from the double's shortest decimal text, so 2.675 rounds to
		// 2.68 at scale 2 instead of following its binary expansion.
		BigDecimal bd = BigDecimal.valueOf(value1);
		return bd.setScale(position, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static String setScale(String value1, int position) {
		if ("".equals(value1))
			value1 = "0.00";
		BigDecimal bd = new BigDecimal(value1);
		return bd.setScale(position, BigDecimal.ROUND_HALF_UP).toString();
	}

	/**
	 * 计算权重
	 */
	public static String pointWeight(Object value1, Object value2, int position) {
		// Null or empty input returns "0.0" with one decimal whatever position is.
		// BigDecimal.equals also compares scale, so the zero check matches only a scale-0 zero
		// BigDecimal; a String "0" goes on to the multiplication branches.
		BigDecimal bd = new BigDecimal(0.0);
		if (value1 == null || "".equals(value1) || value2 == null
				|| "".equals(value2))
			return "0.0";
		String result;
		if (value1.equals(bd)) {
			result = new BigDecimal("0").setScale(position,
					BigDecimal.ROUND_HALF_UP).toString();
		} else if (value1 instanceof String && value2 instanceof String){
			// The two Strings are multiplied exactly before rounding, so ("0.25","4",2) gives "1.00".
			result = new BigDecimal(value1.toString().trim()).multiply(new BigDecimal(value2.toString().trim())).setScale(position,
					BigDecimal.ROUND_HALF_UP).toString();
		} else if (value1 instanceof String && value2 instanceof Integer){
			// Integer and Float multipliers are multiplied in float, and the product goes to new
			// BigDecimal, so rounding acts on the float's binary value rather than the decimal
			// text; other type pairs give zero at the requested scale.
			float multiplicand = Float.parseFloat(value1.toString());
			int multiplier = (Integer)value2;
			result = new BigDecimal((multiplier * multiplicand)).setScale(position,
					BigDecimal.ROUND_HALF_UP).toString();
		} else if (value1 instanceof String && value2 instanceof Float){
			float multiplicand = Float.parseFloat(value1.toString());
			float multiplier = (Float)value2;
			result = new BigDecimal((multiplier * multiplicand)).setScale(position,
					BigDecimal.ROUND_HALF_UP).toString();
		} else {
			result = new BigDecimal("0").setScale(position,
					BigDecimal.ROUND_HALF_UP).toString();
		}
		return result;
	}

	/**
	 * 计算百分比
	 */
	public static String hundredPercent(Object value1, Object value2,
			int position) {
		// The product is first rounded to two extra places: ("0.1234", "1", 1) gives "0.123" from
		// pointWeight, then 12.3 and "12.3%".
		float data = Float.parseFloat(pointWeight(value1, value2, position + 2)) * 100;
		return new BigDecimal(data).setScale(position, BigDecimal.ROUND_HALF_UP) + "%";
	}
	
	/**
	 * 计算百分比（不乘以100）
	 */
	public static String hundredPercentWithout100(Object value1, Object value2,
			int position) {

		// Same path without the factor of 100, so ("0.1234", "1", 1) gives "0.1%".
		float data = Float.parseFloat(pointWeight(value1, value2, position + 2));
		return new BigDecimal(data).setScale(position, BigDecimal.ROUND_HALF_UP) + "%";
	}

	public static void main(String[] args) {
	}

	public static boolean verifyPhoneNo(String input) {
		// Null or blank input is rejected before matching, and String.matches needs the whole
		// input to fit the pattern.
		if (input == null || input.trim().length() == 0)
			return false;
		return input.matches(REGEX_MOBILENO);
	}

	public static boolean verifyAmount(String input) {
		if (input == null || input.trim().length() == 0)
			return false;
		return input.matches(REGEX_AMOUNT);
	}

	public static boolean checkPassward(String input) {
		if (input == null || input.trim().length() == 0)
			return false;
		return input.matches(REGEX_PASSWARD);
	}

	public static boolean isAmount(String input) {
		if (input == null || input.trim().length() == 0)
			return false;
		return input.matches(REGEX_AMOUNT);
	}

	public static boolean checkEmail(String input) {
		if (input == null || input.trim().length() == 0)
			return false;
		return input.matches(REGEX_EMAIL);
	}
	
	/**
	 * 判断指标周期是否合法（不小于2）
	 */
	public static boolean indicatorIslegal(Number cycle){
		// intValue truncates, so 2.9 passes and 1.9 fails; a null cycle throws
		// NullPointerException.
		return cycle.intValue() >= 2;
	}
}
