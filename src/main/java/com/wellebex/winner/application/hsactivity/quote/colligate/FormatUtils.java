/*
 * Static helpers that turn quote numbers and date or time strings into display text. Each amount
 * helper tries the largest unit first (千亿, then 亿, then 万) and uses a unit only when the scaled
 * magnitude exceeds 1. The helpers differ in decimals and in what they show for zero. The
 * DecimalFormat instances are static and shared by every call.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.text.TextUtils;

import com.wellebex.winner.tools.StringUtils;

import java.text.DecimalFormat;

/**
 * 格式化工具类
 */
public class FormatUtils {
	/**
	 * tdf keeps three decimals and df two, both with thousands grouping.
	 */
	private static DecimalFormat tdf = new DecimalFormat("###,##0.000");
	private static DecimalFormat df = new DecimalFormat("###,##0.00");
	//成交量 小数点后保留0位
	private static DecimalFormat adf = new DecimalFormat("###,##0");
	//五档 买入卖出量  小数点后保留两位，去除小数起数点后尾零
	private static DecimalFormat vdf = new DecimalFormat("#.##");

	/**
	 * 余额格式化
	 *
	 * @return 格式化后的余额
	 */
	public static String formatBalance(double balance) {
		String s;
		// Zero gives "0.00". 250,000,000 gives "2.500亿". Exactly 10,000 is not above 1 in 万, so it
		// shows as "10,000.000".
		if (balance == 0) {
			s = "0.00";
		} else {
			double temp = balance / 100000000000D;
			if (Math.abs(temp) > 1) {
				s = tdf.format(temp) + "千亿";
			} else {
				temp = balance / 100000000F;
				if (Math.abs(temp) > 1) {
					s = tdf.format(temp) + "亿";
				} else {
					temp = balance / 10000F;
					if (Math.abs(temp) > 1) {
						s = tdf.format(temp) + "万";
					} else {
						s = tdf.format(balance);
					}
				}
			}
		}
		return s;
	}

	/**
	 * 百分比格式化
	 *
	 * @return 格式化后的百分比
	 */
	public static String formatPercent(double value) {
		// Zero becomes "--"; otherwise two decimals plus a percent sign.
		return value == 0 ? "--" : df.format(value) + "%";
	}

	/**
	 * 格式化价格
	 *
	 * @param dec   小数点位数
	 * @return 格式化后的价格
	 */
	public static String formatPrice(double price, int dec) {
		String s;
		// When dec is 3, the built pattern is "###,##0.000", because the zero padding of 0 writes
		// dec zeros. When dec is 0 or negative, no decimal part is added.
		if (price == 0.0f) {
			s = "--";//价格为 0 则显示--
		} else if (dec == 2) {//小数点两位不引用公用方法，主要是取消了科学计数法
			s = df.format(price);
		} else {
			StringBuffer pattern = new StringBuffer();
			pattern.append("###,##0");
			if (dec > 0) pattern.append('.').append(String.format("%0" + dec + "d", 0));
			DecimalFormat df = new DecimalFormat(pattern.toString());
			s = df.format(price);
		}

		return s;
	}

	/**
	 * 成交量、委买委卖格式化。小数点后取整数。
	 */
	public static String formatAmount(double amount) {
		// Rounds to a whole number with grouping: 1234.6 gives "1,235".
		return adf.format(amount);
	}

	/**
	 * 成交量、委买委卖格式化。小数点后取整数。（为0时显示的内容自有传参决定）
	 */
	public static String formatAmount(double amount, String def) {
		// Zero returns the caller's default text.
		return amount != 0 ? adf.format(amount) : def;
	}

	/**
	 * 金额量格式化
	 *
	 * @return 格式化后的金额
	 */
	public static String formatAmountUnit(double amount) {
		String s;
		// Same unit ladder as formatBalance, but with no decimals and "--" for zero:
		// 123,456,789,012 gives "1千亿".
		if (amount == 0) {
			s = "--";
		} else {
			double temp = amount / 100000000000D;
			if (Math.abs(temp) > 1) {
				s = adf.format(temp) + "千亿";
			} else {
				temp = amount / 100000000F;
				if (Math.abs(temp) > 1) {
					s = adf.format(temp) + "亿";
				} else {
					temp = amount / 10000F;
					if (Math.abs(temp) > 1) {
						s = adf.format(temp) + "万";
					} else {
						s = adf.format(amount);
					}
				}
			}
		}
		return s;
	}


	/**
	 * 格式化时间
	 *
	 * @param date 20110132
	 * @return 转换格式 2011-01-32
	 */
	public static String formatDate(String date) {
		// Dashes go after the 4th and 6th characters, so "20110132" gives "2011-01-32". Input that
		// is null, shorter than 4 characters or already dashed is returned as it is.
		if (date != null && date.length() >= 4 && !date.contains("-")) {
			StringBuffer b = new StringBuffer(date);
			b.insert(4, "-");
			if (b.length() >= 7) b.insert(7, "-");
			date = b.toString();
		}
		return date;
	}

	/**
	 * 格式化时间
	 */
	public static String formatTime(String time) {
		// Colons go before the last four and the last two digits, then a leading zero is added
		// below 8 characters. "93015" gives "9:30:15" and then "09:30:15"; "143005" gives
		// "14:30:05".
		if (time != null && time.length() >= 5 && !time.contains(":")) {
			StringBuffer b = new StringBuffer(time);
			b.insert(time.length() - 4, ":");
			b.insert(time.length() - 1, ":");
			if (b.length() < 8) {
				b.insert(0, "0");
			}
			time = b.toString();
		}

		return time;
	}

	/**
	 * 金额元，格式化成 万、亿、千亿
	 */
	public static String formatVolume(long volume) {
		// Same ladder with two decimals. Zero falls through to "0.00".
		double temp = volume / 100000000000F;
		String s;
		if (Math.abs(temp) > 1) {
			s = df.format(temp) + "千亿";
		} else {
			temp = volume / 100000000F;
			if (Math.abs(temp) > 1) {
				s = df.format(temp) + "亿";
			} else {
				temp = volume / 10000F;
				if (Math.abs(temp) > 1) {
					s = df.format(temp) + "万";
				} else {
					s = df.format(volume);
				}
			}
		}
		return s;
	}

	/**
	 * 五档 买入卖出值 按元，格式化成 万、亿、千亿
	 *
	 * @return 格式化后的余额
	 */
	public static String formatFiveAmountVolume(long volume) {
		// vdf has no grouping and drops trailing zeros, so 15,000 gives "1.5万".
		double temp = volume / 100000000000F;
		String s;
		if (Math.abs(temp) > 1) {
			s = vdf.format(temp) + "千亿";
		} else {
			temp = volume / 100000000F;
			if (Math.abs(temp) > 1) {
				s = vdf.format(temp) + "亿";
			} else {
				temp = volume / 10000F;
				if (Math.abs(temp) > 1) {
					s = vdf.format(temp) + "万";
				} else {
					s = vdf.format(volume);
				}
			}
		}
		return s;
	}

	/**
	 * 格式化成交额
	 */
	public static String formatTradeBalance(String price) {

		// Empty input gives "--". Only text with at least four characters after the dot is parsed
		// (default 0) and scaled into units; any other text is returned unchanged.
		if (TextUtils.isEmpty(price)) {
			price = "--";
		} else {
			int index = price.indexOf(".");
			if (index != -1 && price.length() - index > 4) {
				double balance = StringUtils.toDouble(price, 0);
				double temp = balance / 100000000000D;
				if (Math.abs(temp) > 1) {
					price = tdf.format(temp) + "千亿";
				} else {
					temp = balance / 100000000F;
					if (Math.abs(temp) > 1) {
						price = tdf.format(temp) + "亿";
					} else {
						temp = balance / 10000F;
						if (Math.abs(temp) > 1) {
							price = tdf.format(temp) + "万";
						} else {
							price = tdf.format(balance);
						}
					}
				}
			}
		}

		return price;
	}
}
