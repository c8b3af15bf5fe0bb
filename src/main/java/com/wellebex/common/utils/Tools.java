/*
 * Stateless static helpers used across the app, grouped by the section markers below. App-type
 * checks compare the "app_type" entry of the global ParamConfig with a constant. Code-type checks
 * mask bits of an integer market code. String, number and date helpers return defaults such as "",
 * 0 or null instead of throwing on blank or unparsable input. Screen, file, toast and dialog
 * helpers take their Context from the global configuration, falling back to the top activity.
 * Toasts and dialogs are always shown on the main thread.
 */
package com.wellebex.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.Toast;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.ParamConfig;
import com.wellebex.common.manager.HsActivityManager;
import com.wellebex.common.model.Stock;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Common static helpers: app-type (broker) checks, code-type checks, string/number formatting,
 * screen metrics, toasts and simple dialogs.
 */
public class Tools {

	/**
	 * Main-thread handler that toasts and dialogs post through when they are called from a
	 * background thread.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * A single shared toast, reused so a new message replaces the one on screen instead of
	 * queueing behind it. It is only touched inside runnables that run on the main thread.
	 */
	private static Toast sToast;

	/** Application context, taken from the global configuration. */
	private static Context getContext() {
		// The configuration context is preferred. The top activity's application context is the
		// fallback, and the result may still be null when neither exists.
		Context context = HsConfiguration.getInstance().getContext();
		if (context == null) {
			Activity top = HsActivityManager.getInstance().getTopActivity();
			if (top != null) {
				context = top.getApplicationContext();
			}
		}
		return context;
	}

	/* ============================ app type ============================ */

	private static boolean isAppType(String type) {
		// Returns false when no ParamConfig has been loaded yet, so every isXXX check below is
		// false before configuration.
		ParamConfig config = HsConfiguration.getInstance().getParamConfig();
		if (config == null) {
			return false;
		}
		// type is the receiver, so a missing "app_type" value simply compares as unequal.
		return type.equals(config.getConfig("app_type"));
	}

	public static boolean isAJZQ() { return isAppType(ParamConfig.APP_TYPE_AJZQ); }
	public static boolean isDBZQ() { return isAppType(ParamConfig.APP_TYPE_DBZQ); }
	public static boolean isDWZQ() { return isAppType(ParamConfig.APP_TYPE_DWZQ); }
	public static boolean isHCED() { return isAppType(ParamConfig.APP_TYPE_HCED); }
	public static boolean isHCZL() { return isAppType(ParamConfig.APP_TYPE_HCZL); }
	/** 华创中联或华创e点 */
	public static boolean isHCZLED() { return isHCZL() || isHCED(); }
	public static boolean isHCZQ() { return isAppType(ParamConfig.APP_TYPE_HCZQ); }
	public static boolean isHJZQ() { return isAppType(ParamConfig.APP_TYPE_HJZQ); }
	public static boolean isHTZQ() { return isAppType(ParamConfig.APP_TYPE_HTZQ); }
	public static boolean isHXZQ() { return isAppType(ParamConfig.APP_TYPE_HXZQ); }
	public static boolean isSCZQ() { return isAppType(ParamConfig.APP_TYPE_SCZQ); }
	public static boolean isSXZQ() { return isAppType(ParamConfig.APP_TYPE_SXZQ); }
	public static boolean isTZYJ() { return isAppType(ParamConfig.APP_TYPE_TZYJ); }
	public static boolean isXSD() { return isAppType(ParamConfig.APP_TYPE_XSD); }
	public static boolean isYCZQ() { return isAppType(ParamConfig.APP_TYPE_YCZQ); }
	public static boolean isZSZQ() { return isAppType(ParamConfig.APP_TYPE_ZSZQ); }
	public static boolean isZXZQ() { return isAppType(ParamConfig.APP_TYPE_ZXZQ); }
	public static boolean isZYZQ() { return isAppType(ParamConfig.APP_TYPE_ZYZQ); }

	/* ============================ code types ============================ */
	// codeType: high nibble market (0x1000 stock, 0x2000 HK, 0x4000 futures), next nibble the
	// exchange (0x0100 SH, 0x0200 SZ, 0x0300 share transfer), low byte the kind.

	private static final int STOCK_MARKET = 0x1000;
	/**
	 * Market constants are compared against codeType & 0xF000, and exchange constants against
	 * codeType & 0xFF00. For example, 0x1101 is in the stock market (0x1000) and on the 0x1100
	 * exchange, with kind 0x01.
	 */
	private static final int HK_MARKET = 0x2000;
	private static final int FUTURES_MARKET = 0x4000;
	private static final int SH_BOURSE = 0x1100;
	private static final int SZ_BOURSE = 0x1200;
	private static final int THREE_BOURSE = 0x1300;
	private static final int KIND_INDEX = 0x00;
	private static final int KIND_STOCKA = 0x01;
	private static final int KIND_STOCKB = 0x02;
	private static final int KIND_BOND = 0x03;
	private static final int KIND_FUND = 0x04;
	private static final int KIND_SMALLSTOCK = 0x06;
	private static final int KIND_LOF = 0x08;
	private static final int KIND_ETF = 0x09;
	private static final int KIND_GEM = 0x0D;
	private static final int KIND_OTHER_INDEX = 0x0E;
	/** 沪市科创板 */
	private static final int KCB_CODE_TYPE = 0x1106;
	/** 港股通(沪) */
	private static final int HK_HUGANG = 0x2601;
	/** 港股通(深) */
	private static final int HK_SHENGANG = 0x2701;

	/**
	 * Exact match on the whole code type, not a mask.
	 */
	public static boolean isKcb(CodeInfo codeInfo) {
		return codeInfo != null && codeInfo.getCodeType() == KCB_CODE_TYPE;
	}

	/**
	 * Only the top nibble is checked, so 0x2601 and 0x2000 both count as HK.
	 */
	public static boolean isHK(int codeType) {
		return (codeType & 0xF000) == HK_MARKET;
	}

	public static boolean isHK(CodeInfo codeInfo) {
		return codeInfo != null && isHK(codeInfo.getCodeType());
	}

	public static boolean isHKIndex(int codeType) {
		// For example, 0x2000 is an HK index, while 0x2601 (low byte 0x01) is not.
		return isHK(codeType) && (codeType & 0x00FF) == KIND_INDEX;
	}

	public static boolean isHK_HUGANG(int codeType) {
		// Exact comparisons: other HK code types sharing the 0x26 or 0x27 high byte do not match.
		return codeType == HK_HUGANG;
	}

	public static boolean isHK_SHENGANG(int codeType) {
		return codeType == HK_SHENGANG;
	}

	public static boolean isSHENGANGOrHUGANG(int codeType) {
		return isHK_HUGANG(codeType) || isHK_SHENGANG(codeType);
	}

	public static boolean isStock(int codeType) {
		// True for any code type from 0x1000 to 0x1FFF, which includes indexes, funds, bonds and
		// options.
		return (codeType & 0xF000) == STOCK_MARKET;
	}

	public static boolean isSHStock(int codeType) {
		// Compares the whole high byte, so 0x1101 matches but 0x1901 does not.
		return (codeType & 0xFF00) == SH_BOURSE;
	}

	public static boolean isSZStock(int codeType) {
		return (codeType & 0xFF00) == SZ_BOURSE;
	}

	/** A/B 股（含中小板、创业板、科创板） */
	public static boolean isStockAB(int codeType) {
		// Both the exchange and the kind must match. For example, 0x1201 is true, while 0x1203
		// (bond) and 0x1301 (third exchange) are false.
		int bourse = codeType & 0xFF00;
		if (bourse != SH_BOURSE && bourse != SZ_BOURSE) {
			return false;
		}
		// KIND_SMALLSTOCK (0x06) is also the low byte of KCB_CODE_TYPE, so 0x1106 passes here.
		int kind = codeType & 0x00FF;
		return kind == KIND_STOCKA || kind == KIND_STOCKB || kind == KIND_SMALLSTOCK || kind == KIND_GEM;
	}

	public static boolean isIndex(int codeType) {
		// Index kinds 0x00 and 0x0E count only inside the stock market; an HK index such as 0x2000
		// returns false.
		int kind = codeType & 0x00FF;
		return isStock(codeType) && (kind == KIND_INDEX || kind == KIND_OTHER_INDEX);
	}

	/** 中证指数 */
	public static boolean isZZIndex(int codeType) {
		// Requires exchange nibble 0x0900 with kind 0x00, so only 0x1900 passes.
		return isStock(codeType) && (codeType & 0x0F00) == 0x0900 && (codeType & 0x00FF) == KIND_INDEX;
	}

	public static boolean isThreeBoad(int codeType) {
		return (codeType & 0xFF00) == THREE_BOURSE;
	}

	/** 个股期权 */
	public static boolean isStockOption(int codeType) {
		// Two high bytes are accepted, for example 0x1C01 or 0x1D05.
		int high = codeType & 0xFF00;
		return high == 0x1C00 || high == 0x1D00;
	}

	/** 股转大宗（CAE）行情 */
	public static boolean isCAE(int codeType) {
		// Matches any code type whose high byte is 0x51.
		return (codeType & 0xFF00) == 0x5100;
	}

	public static boolean isFund(CodeInfo codeInfo) {
		if (codeInfo == null) {
			return false;
		}
		int codeType = codeInfo.getCodeType();
		// A fund here is stock-market kind 0x04, 0x08 or 0x09; for example, 0x1109 is true.
		int kind = codeType & 0x00FF;
		return isStock(codeType) && (kind == KIND_FUND || kind == KIND_LOF || kind == KIND_ETF);
	}

	public static boolean isBund(CodeInfo codeInfo) {
		// Bond is stock-market kind 0x03, for example 0x1203.
		return codeInfo != null && isStock(codeInfo.getCodeType())
				&& (codeInfo.getCodeType() & 0x00FF) == KIND_BOND;
	}

	public static boolean isFutures(int codeType) {
		// True for code types from 0x4000 to 0x4FFF.
		return (codeType & 0xF000) == FUTURES_MARKET;
	}

	public static boolean isFutures(CodeInfo codeInfo) {
		return codeInfo != null && isFutures(codeInfo.getCodeType());
	}

	/** 国债逆回购等公债品种：沪市204、深市1318开头的债券 */
	public static boolean isTreasuryBonds(Stock stock) {
		// A Stock without CodeInfo or code is never treated as a treasury bond.
		if (stock == null || stock.getCodeInfo() == null) {
			return false;
		}
		String code = stock.getCode();
		if (code == null) {
			return false;
		}
		// The prefix only counts on its own exchange. For example, "204001" with type 0x1103 is
		// true, while the same code under 0x1203 is false.
		int bourse = stock.getCodeType() & 0xFF00;
		return (bourse == SH_BOURSE && code.startsWith("204"))
				|| (bourse == SZ_BOURSE && code.startsWith("1318"));
	}

	public static boolean isStartwith1318(CodeInfo codeInfo) {
		// Only the code prefix is checked; the exchange is ignored, unlike in isTreasuryBonds.
		return codeInfo != null && codeInfo.getCode() != null && codeInfo.getCode().startsWith("1318");
	}

	/** 领先指标走势（上证、深证综合指数） */
	public static boolean isLeadTrend(CodeInfo codeInfo) {
		if (codeInfo == null || codeInfo.getCode() == null) {
			return false;
		}
		String code = codeInfo.getCode();
		// Each code must also sit on the stated exchange. For example, "399001" under 0x1200 is
		// true, while "399001" under 0x1100 is false.
		return ("1A0001".equals(code) && (codeInfo.getCodeType() & 0xFF00) == SH_BOURSE)
				|| ("2A01".equals(code) && (codeInfo.getCodeType() & 0xFF00) == SZ_BOURSE)
				|| ("399001".equals(code) && (codeInfo.getCodeType() & 0xFF00) == SZ_BOURSE);
	}

	/** "codeType-code" 形式 */
	public static String getCodeInfoStr(CodeInfo info) {
		if (info == null) {
			return "";
		}
		// Inverse of getLimitCodeInfo. For example, code type 4353 with code "600000" gives
		// "4353-600000".
		return info.getCodeType() + "-" + info.getCode();
	}

	/** 解析 "codeType-code" 形式的字符串，不合法时返回 null */
	public static CodeInfo getLimitCodeInfo(String str) {
		// Blank or null input gives null.
		if (isTrimEmpty(str)) {
			return null;
		}
		// The type is decimal text before the first '-'. Parts beyond the second are ignored, so
		// "1-a-b" yields code "a".
		String[] parts = str.trim().split("-");
		// A leading '-' on the type leaves parts[0] empty, so "-1-x" is rejected here.
		if (parts.length < 2 || isTrimEmpty(parts[1]) || !isNum(parts[0].trim())) {
			return null;
		}
		// isNum allows digit strings of any length, so an out-of-range type such as "99999999999"
		// is caught as NumberFormatException and gives null.
		try {
			return new CodeInfo(parts[1].trim(), Integer.parseInt(parts[0].trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/* ============================ strings ============================ */

	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}

	public static boolean isTrimEmpty(CharSequence str) {
		// Whitespace-only text counts as empty; for example, "  " is true, whereas isEmpty("  ")
		// is false.
		return str == null || str.toString().trim().length() == 0;
	}

	public static boolean isNum(String str) {
		// Accepts digits with at most one leading '-': "-5" and "007" are true, while "-", "+5",
		// "1.0" and "--5" are false.
		if (str == null || str.length() == 0) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			// The '-' exception applies only at index 0 and only when more digits follow.
			if (!Character.isDigit(str.charAt(i)) && !(i == 0 && str.charAt(i) == '-' && str.length() > 1)) {
				return false;
			}
		}
		return true;
	}

	public static boolean isInteger(String str) {
		// Surrounding spaces and a sign are allowed, for example " +12 ".
		return str != null && Pattern.matches("^[-+]?\\d+$", str.trim());
	}

	public static boolean isFloat(String str) {
		// Accepts "1", "1.", ".5" and "-1.25", but not "." or exponent forms such as "1e5".
		return str != null && Pattern.matches("^[-+]?(\\d+(\\.\\d*)?|\\.\\d+)$", str.trim());
	}

	public static boolean isDouble(String str) {
		if (isTrimEmpty(str)) {
			return false;
		}
		try {
			// Double.parseDouble is looser than isFloat, so "1e5" and "NaN" are true here.
			Double.parseDouble(str.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static boolean hasDigit(String str) {
		// True when a digit appears anywhere, for example "ab3".
		return str != null && Pattern.compile("\\d").matcher(str).find();
	}

	/** 6-16位，字母、数字或下划线 */
	public static boolean isValidPassWord(String password) {
		// \w in Java matches only ASCII letters, digits and underscore by default, so "abc_12"
		// passes and "abc-12" fails.
		return password != null && Pattern.matches("^\\w{6,16}$", password);
	}

	public static boolean isFloatZero(double value) {
		// Values within 1e-7 of zero count as zero, which absorbs floating-point rounding noise.
		return Math.abs(value) < 0.0000001;
	}

	/** 全角转半角 */
	public static String ToDBC(String input) {
		// Null passes through unchanged.
		if (input == null) {
			return null;
		}
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// U+3000 (ideographic space) becomes an ASCII space.
			if (c[i] == '\u3000') {
				c[i] = ' ';
			} else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
				// Full-width forms U+FF01 to U+FF5E map down by 65248 onto ASCII 0x21 to 0x7E; for
				// example, U+FF21 becomes 'A' (0x41).
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}

	public static String getEditTextStr(EditText editText) {
		// Never returns null; the text is trimmed.
		if (editText == null || editText.getText() == null) {
			return "";
		}
		return editText.getText().toString().trim();
	}

	/** 截取 tag 之前的部分，不含 tag 时原样返回 */
	public static String subBeforString(String str, String tag) {
		if (str == null || tag == null) {
			return str;
		}
		// Uses the first occurrence, so "a=b=c" with "=" gives "a".
		int index = str.indexOf(tag);
		return index >= 0 ? str.substring(0, index) : str;
	}

	/** 截取 tag 之后的部分，不含 tag 时原样返回 */
	public static String subString(String str, String tag) {
		if (str == null || tag == null) {
			return str;
		}
		// Also uses the first occurrence, so "a=b=c" with "=" gives "b=c".
		int index = str.indexOf(tag);
		return index >= 0 ? str.substring(index + tag.length()) : str;
	}

	/** "k1:v1;k2:v2" 解析为 map */
	public static HashMap<String, String> str2Map(String str, String itemSplit, String keySplit) {
		// Always returns a new mutable map, empty for blank input.
		HashMap<String, String> map = new HashMap<String, String>();
		if (isTrimEmpty(str)) {
			return map;
		}
		// itemSplit is quoted so it matches literally even when it contains regex characters such
		// as "|". Both separators must be non-null when str is not blank.
		for (String item : str.split(Pattern.quote(itemSplit))) {
			int index = item.indexOf(keySplit);
			// Items with no key separator, or with an empty key (separator at index 0), are
			// skipped. A repeated key keeps its last value. For example, "a:1;b:2" with ";" and
			// ":" gives {a=1, b=2}.
			if (index > 0) {
				map.put(item.substring(0, index).trim(), item.substring(index + keySplit.length()).trim());
			}
		}
		return map;
	}

	/** 隐藏中间部分，只留首尾各一位（长度不足时留首位） */
	public static StringBuffer protectFormatString(String str) {
		// Null gives an empty buffer rather than null.
		StringBuffer sb = new StringBuffer();
		if (str == null) {
			return sb;
		}
		int len = str.length();
		// Text of two characters or fewer is returned unmasked.
		if (len <= 2) {
			sb.append(str);
			return sb;
		}
		// Keeps three characters at each end when the length exceeds 6, otherwise one. For
		// example, "13812345678" becomes "138*****678" and "abcdef" becomes "a****f".
		int keep = len > 6 ? 3 : 1;
		sb.append(str.substring(0, keep));
		for (int i = keep; i < len - keep; i++) {
			sb.append('*');
		}
		sb.append(str.substring(len - keep));
		return sb;
	}

	/** 隐藏手机号码中间四位 */
	public static String protectFormatPhone(String phone) {
		// Keeps the first three characters and everything from index 7, so "13812345678" becomes
		// "138****5678". Shorter text, including null, is returned as is.
		if (phone != null && phone.length() >= 11) {
			return phone.substring(0, 3) + "****" + phone.substring(7);
		}
		return phone;
	}

	/** 版本号比较，v1 &gt; v2 返回正数 */
	public static int compareVersion(String v1, String v2) {
		// Null is treated as an empty version, which compares as 0.
		if (v1 == null) v1 = "";
		if (v2 == null) v2 = "";
		String[] a = v1.trim().split("\\.");
		String[] b = v2.trim().split("\\.");
		// Missing trailing parts count as 0, so "1.2" equals "1.2.0".
		int n = Math.max(a.length, b.length);
		for (int i = 0; i < n; i++) {
			// Non-numeric parts also count as 0.
			int x = i < a.length ? stringToInt(a[i], 0) : 0;
			int y = i < b.length ? stringToInt(b[i], 0) : 0;
			if (x != y) {
				// Compares part by part numerically, so "1.2.10" beats "1.2.9". The result is only
				// -1, 0 or 1.
				return x > y ? 1 : -1;
			}
		}
		return 0;
	}

	/* ============================ numbers ============================ */

	public static double stringToNumber(String str) {
		if (isTrimEmpty(str)) {
			return 0;
		}
		try {
			// Thousands separators are stripped first, so "1,234.5" gives 1234.5. Any failure
			// gives 0.
			return Double.parseDouble(str.trim().replace(",", ""));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static int stringToInt(String str, int defaultValue) {
		if (isTrimEmpty(str)) {
			return defaultValue;
		}
		try {
			// Overflow, such as "99999999999", falls back to defaultValue.
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public static float parseStrToFloat(String str) {
		// Unlike stringToNumber, commas are not removed, so "1,234" gives 0.
		if (isTrimEmpty(str)) {
			return 0f;
		}
		try {
			return Float.parseFloat(str.trim());
		} catch (NumberFormatException e) {
			return 0f;
		}
	}

	public static double parseStrToDouble(String str) {
		// Same contract as parseStrToFloat, but in double precision.
		if (isTrimEmpty(str)) {
			return 0d;
		}
		try {
			return Double.parseDouble(str.trim());
		} catch (NumberFormatException e) {
			return 0d;
		}
	}

	private static DecimalFormat getDecimalFormat(int digits) {
		// Builds a pattern with exactly digits decimals, for example 2 gives "0.00". Zero or
		// negative gives "0". Rounding is DecimalFormat's default HALF_EVEN.
		StringBuilder pattern = new StringBuilder("0");
		if (digits > 0) {
			pattern.append('.');
			for (int i = 0; i < digits; i++) {
				pattern.append('0');
			}
		}
		return new DecimalFormat(pattern.toString());
	}

	/** 保留 digits 位小数 */
	public static String formatDouble(int digits, double value) {
		// For example, digits 2 and 3.14159 give "3.14".
		return getDecimalFormat(digits).format(value);
	}

	public static String formatDouble(int digits, String value) {
		// Non-numeric text is returned untouched, with null turned into "".
		if (!isDouble(value)) {
			return value == null ? "" : value;
		}
		return formatDouble(digits, Double.parseDouble(value.trim()));
	}

	/**
	 * The format multiplies by 100, so 0.0523 becomes "5.23%".
	 */
	private static final DecimalFormat PERCENT_FORMAT = new DecimalFormat("0.00%");

	public static String formatPrecent(double value) {
		return PERCENT_FORMAT.format(value);
	}

	/**
	 * Returns a new instance on each call; the "%" sign is not included.
	 */
	public static DecimalFormat getPersentDecimalFormat() {
		return new DecimalFormat("0.00");
	}

	/** 涨跌幅，如 "1.23%" */
	public static String getUpDownPrecent(double newPrice, double preClosePrice) {
		// A zero close would divide by zero. A zero new price also yields "0.00%" rather than
		// "-100.00%".
		if (isFloatZero(preClosePrice) || isFloatZero(newPrice)) {
			return "0.00%";
		}
		// For example, 10.5 against 10 gives 0.05, which becomes "5.00%".
		return formatPrecent((newPrice - preClosePrice) / preClosePrice);
	}

	/** 万、亿为单位 */
	public static String numberToStringWithUnit(String num, int bitsAfterPoint) {
		if (!isDouble(num)) {
			return num;
		}
		// Non-numeric text, including null, was returned as is above.
		double value = Double.parseDouble(num.trim());
		double abs = Math.abs(value);
		DecimalFormat df = getDecimalFormat(bitsAfterPoint);
		// For example, "123456789" with 2 decimals gives "1.23亿", and "56789" gives "5.68万".
		// Negative values use their magnitude for the threshold.
		if (abs >= 100000000d) {
			return df.format(value / 100000000d) + "亿";
		} else if (abs >= 10000d) {
			return df.format(value / 10000d) + "万";
		}
		// Below ten thousand, the value is rounded to a whole number and bitsAfterPoint is
		// ignored; for example, "1234.6" gives "1235".
		return new DecimalFormat("0").format(value);
	}

	/** 长度超过 maxLen 时按比例缩小字号，不小于 minSize */
	public static float formatTextSize(int maxSize, int minSize, String content) {
		// Delegates directly to getFormatEngTextSize.
		return getFormatEngTextSize(maxSize, minSize, content);
	}

	public static float getFormatEngTextSize(int maxSize, int minSize, String content) {
		// Null content counts as length 0 and keeps maxSize.
		int len = content == null ? 0 : content.length();
		int limit = 10;
		if (len <= limit) {
			return maxSize;
		}
		// Shrinks in proportion to length beyond 10 characters. For example, maxSize 20 with 16
		// characters gives 200 / 16 = 12.5, which is raised to minSize if it falls below it.
		float size = maxSize * limit / (float) len;
		return size < minSize ? minSize : size;
	}

	/* ============================ dates ============================ */

	public static String formatDateYMDHMS(long time) {
		// Uses the device's default time zone; Locale.CHINA fixes only the formatting symbols.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
	}

	/** "93015" / "093015" -> "09:30:15" */
	public static String formatDateHHMMSS(String time) {
		// Blank input gives "".
		if (isTrimEmpty(time)) {
			return "";
		}
		String t = time.trim();
		// Text that is not all digits, or longer than six characters, is returned trimmed but
		// unformatted.
		if (!isNum(t) || t.length() > 6) {
			return t;
		}
		// Left-pads with zeros, so "93015" becomes "093015" and then "09:30:15".
		while (t.length() < 6) {
			t = "0" + t;
		}
		return t.substring(0, 2) + ":" + t.substring(2, 4) + ":" + t.substring(4, 6);
	}

	/* ============================ risk ============================ */

	/** 客户风险等级名称 */
	public static String getCorpRiskName(String level) {
		if (level == null) {
			return "";
		}
		// Codes "0" to "5" map to risk names after trimming; anything else gives "".
		switch (level.trim()) {
			case "0":
				return "默认型";
			case "1":
				return "保守型";
			case "2":
				return "谨慎型";
			case "3":
				return "稳健型";
			case "4":
				return "积极型";
			case "5":
				return "激进型";
			default:
				return "";
		}
	}

	/** 产品风险等级 1-5 对应的产品风险揭示书类型 4-8，其余返回 null */
	public static String leRisque(String fundRiskLevel) {
		// Non-numeric input becomes -1 and so falls outside the range.
		int level = stringToInt(fundRiskLevel, -1);
		if (level >= 1 && level <= 5) {
			// Shifts by 3; for example, "3" gives "6".
			return String.valueOf(level + 3);
		}
		return null;
	}

	/**
	 * Both KCB messages are fixed texts with no parameters.
	 */
	public static String getKcbBuyStepMsg() {
		return "科创板股票限价申报买入数量应不小于200股，超过200股的部分可以1股为单位递增，请确认委托数量。";
	}

	public static String getKcbSellStepMsg() {
		return "科创板股票限价申报卖出数量应不小于200股，超过200股的部分可以1股为单位递增；余额不足200股的，应当一次性申报卖出，请确认委托数量。";
	}

	public static String getEnKindTerm(String dict, String values) {
		// Returns "" when values is empty or dict is null.
		String result = "";
		if (TextUtils.isEmpty(values) || dict == null) {
			return result;
		}
		// dict holds "key=label" entries separated by "|". values holds keys separated by ",".
		String[] terms = values.split(",");
		for (String options : dict.split("\\|")) {
			// Entries without "=" are skipped.
			int equal = options.indexOf("=");
			if (equal < 0) {
				continue;
			}
			String key = options.substring(0, equal);
			for (String term : terms) {
				// Output follows dict order, not values order. For example, dict "0=A|1=B|2=C"
				// with values "2,0" gives "A,C". A key listed twice in values is emitted twice.
				if (term.equals(key)) {
					result += options.substring(equal + 1) + ",";
				}
			}
		}
		// Drops the trailing comma left by the loop.
		if (result.endsWith(",")) {
			result = result.substring(0, result.length() - 1);
		}
		return result;
	}

	/* ============================ screen ============================ */

	private static DisplayMetrics getDisplayMetrics() {
		Context context = getContext();
		if (context == null) {
			// Without a context, the system metrics are used, so screen helpers still return
			// values early on.
			return android.content.res.Resources.getSystem().getDisplayMetrics();
		}
		return context.getResources().getDisplayMetrics();
	}

	public static int getWidth() {
		return getDisplayMetrics().widthPixels;
	}

	public static int getHeight() {
		return getDisplayMetrics().heightPixels;
	}

	public static int dpToPx(float dp) {
		// Adding 0.5 rounds positive values to the nearest pixel; for example, 10dp at density
		// 2.75 gives 28.
		return (int) (dp * getDisplayMetrics().density + 0.5f);
	}

	public static float dpToFloatPx(float dp) {
		return dp * getDisplayMetrics().density;
	}

	/**
	 * Inverse of dpToPx, rounded the same way.
	 */
	public static int pxToDp(float px) {
		return (int) (px / getDisplayMetrics().density + 0.5f);
	}

	public static int getDimensionPixelSize(int id) {
		// Unlike the metric helpers, this needs getContext() to be non-null.
		return getContext().getResources().getDimensionPixelSize(id);
	}

	public static int getStatusBarHeight() {
		Context context = getContext();
		// Looks up the platform's status bar dimension by name; 0 when it is not found. A context
		// is required here as well.
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	/** 移动距离超过阈值才算移动 */
	public static boolean isRealMoveEvent(MotionEvent event, float downX, float downY, float threshold) {
		// Strictly greater than threshold on either axis. A move exactly equal to threshold is not
		// a move.
		return Math.abs(event.getX() - downX) > threshold || Math.abs(event.getY() - downY) > threshold;
	}

	/* ============================ files ============================ */

	public static boolean sdCardIsAvailable() {
		// True only when shared external storage is mounted read-write.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** 应用文件目录下的完整路径 */
	public static String compleSDPath(String fileName) {
		Context context = getContext();
		// Starts from the internal files directory. With no context, dir stays null and the result
		// is fileName resolved against the working directory.
		File dir = context == null ? null : context.getFilesDir();
		// The external app files directory replaces it only when storage is mounted and the
		// platform returns a directory.
		if (sdCardIsAvailable() && context != null && context.getExternalFilesDir(null) != null) {
			dir = context.getExternalFilesDir(null);
		}
		return new File(dir, fileName).getAbsolutePath();
	}

	public static boolean fileExists(String fileName) {
		// Blank names are false without touching the file system.
		return !isTrimEmpty(fileName) && new File(compleSDPath(fileName)).exists();
	}

	/** 递归删除文件或目录 */
	public static boolean deleteFile(File file) {
		if (file == null || !file.exists()) {
			return false;
		}
		// Children are deleted first because File.delete() fails on a non-empty directory.
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					deleteFile(child);
				}
			}
		}
		// Only the top-level result is returned, so a child that could not be removed shows up as
		// false here. A missing file also gives false.
		return file.delete();
	}

	private static byte[] readAsset(String name) {
		Context context = getContext();
		if (context == null) {
			return null;
		}
		// Returns null with no context or on any read failure.
		InputStream in = null;
		try {
			in = context.getAssets().open(name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// Copies in 4 KB chunks until read() signals end of stream with -1.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} catch (Exception e) {
			// Every exception is logged as "not found", including read errors.
			LogUtils.e("Tools", "asset " + name + " not found");
			return null;
		} finally {
			// The stream is closed on every path, and close errors are swallowed.
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	/** 客户端 SSL 证书（assets/client.bks），缺失时返回 null */
	public static byte[] getSSLBytes() {
		return readAsset("client.bks");
	}

	/** 商用许可文件（assets/license.dat），缺失时返回 null */
	public static byte[] getLicenseBytes() {
		return readAsset("license.dat");
	}

	/* ============================ network ============================ */

	public static String getLocalIpAddress(Context context) {
		try {
			// A null context throws inside the try, is logged, and gives "".
			WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			if (wifiManager != null && wifiManager.isWifiEnabled()) {
				WifiInfo info = wifiManager.getConnectionInfo();
				// A zero address means Wi-Fi is on but not connected, so the interface scan below
				// is used instead.
				int ip = info == null ? 0 : info.getIpAddress();
				if (ip != 0) {
					return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
				}
			}
			// Fallback: the first non-loopback IPv4 address (4 bytes) on any interface, in
			// enumeration order.
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			while (en != null && en.hasMoreElements()) {
				Enumeration<InetAddress> addrs = en.nextElement().getInetAddresses();
				while (addrs.hasMoreElements()) {
					InetAddress addr = addrs.nextElement();
					// IPv6 addresses (16 bytes) are skipped.
					if (!addr.isLoopbackAddress() && addr.getAddress().length == 4) {
						return addr.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			LogUtils.e("Tools", "getLocalIpAddress " + e.getMessage());
		}
		return "";
	}

	/* ============================ app ============================ */

	public static boolean isLivingActivity(Context context) {
		// Any non-Activity context counts as living unless it is null.
		if (!(context instanceof Activity)) {
			return context != null;
		}
		Activity activity = (Activity) context;
		return !activity.isFinishing() && !activity.isDestroyed();
	}

	/** 清除当前登录用户（用户中心）的登录信息：client_id 与 access_token */
	public static void clearUserInfo() {
		// Nothing is cleared when the runtime configuration is absent. Clearing writes empty
		// strings rather than removing the keys.
		if (HsConfiguration.getInstance().getRuntimeConfig() != null) {
			HsConfiguration.getInstance().getRuntimeConfig().setConfig("client_id", "");
			HsConfiguration.getInstance().getRuntimeConfig().setConfig("access_token", "");
			HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_info_web_reload", "0");
		}
	}

	/** 退出程序：关闭全部界面，saveConfig 为真时先保存配置 */
	public static void exitApplication(boolean saveConfig) {
		try {
			// Configuration teardown errors are logged and swallowed so that the screens below are
			// still finished.
			if (HsConfiguration.getInstance().getRuntimeConfig() != null) {
				HsConfiguration.getInstance().onDestroy(saveConfig);
			}
		} catch (Exception e) {
			LogUtils.e("Tools", "exitApplication " + e.getMessage());
		}
		// Finishes the tracked screens only; the process itself is not killed here.
		HsActivityManager.getInstance().finishAllActivity();
	}

	public static void exitApplication() {
		exitApplication(true);
	}

	/** 重新启动程序 */
	public static void restartApp(Context context) {
		// Uses the package's launcher entry. Without one, the app just exits without being
		// rescheduled.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (intent != null) {
			// CLEAR_TASK makes the relaunch start a fresh task instead of returning to old
			// screens.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			// FLAG_IMMUTABLE is required for PendingIntents on recent Android versions. ONE_SHOT
			// lets the intent fire only once.
			PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			if (am != null) {
				// The restart is scheduled 500 ms ahead, so it fires after exitApplication has
				// finished the current screens.
				am.set(AlarmManager.RTC, System.currentTimeMillis() + 500, pi);
			}
		}
		// Configuration is not saved on restart.
		exitApplication(false);
	}

	/* ============================ toast & dialogs ============================ */

	public static void showToast(int resId) {
		// The resource is resolved here, on the calling thread, before the main-thread hop.
		Context context = getContext();
		if (context != null) {
			showToast(context.getString(resId));
		}
	}

	public static void showToast(final String msg) {
		final Context context = getContext();
		// With no context or a null message, nothing is shown.
		if (context == null || msg == null) {
			return;
		}
		Runnable run = new Runnable() {
			@Override
			public void run() {
				// Created once with the context of the first call, then only its text and duration
				// are changed.
				if (sToast == null) {
					sToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
				} else {
					sToast.setText(msg);
					sToast.setDuration(Toast.LENGTH_SHORT);
				}
				sToast.show();
			}
		};
		// Toasts must be created on a thread with a Looper, so calls from other threads are posted
		// to the main handler.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			run.run();
		} else {
			handler.post(run);
		}
	}

	private static void showDialog(final Context context, final String title, final String content,
			final String leftText, final CommonSelectDialog.OnDialogClickListener leftListener,
			final String rightText, final CommonSelectDialog.OnDialogClickListener rightListener,
			final String singleText, final CommonSelectDialog.OnDialogClickListener singleListener) {
		// Empty button texts and null listeners are passed for the buttons a caller does not use.
		Runnable run = new Runnable() {
			@Override
			public void run() {
				// Checked inside the runnable because a posted run may happen after the activity
				// has started finishing.
				if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
					return;
				}
				// The dialog is not dismissable by touch and is 74.7% of screen width; for
				// example, 1080 px gives 806 px after truncation.
				new CommonSelectDialog.Builder(context)
						.setTitle(title)
						.setContent(content)
						.setLeftButtonInterface(leftText, leftListener)
						.setRightButtonInterface(rightText, rightListener)
						.setOneButtonInterface(singleText, singleListener)
						.setTouchAble(false)
						.setContentGravity(Gravity.CENTER)
						.show(0, 0, (int) (0.747f * getWidth()));
			}
		};
		// Same main-thread dispatch rule as showToast.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			run.run();
		} else {
			handler.post(run);
		}
	}

	public static void showSimpleDialog(Context context, String content) {
		// Single-button notice with the fixed title "提示" (notice) and button "确定" (OK), and no
		// listener.
		showDialog(context, "提示", content, "", null, "", null, "确定", null);
	}

	public static void showSimpleDialog(Context context, String content, CommonSelectDialog.OnDialogClickListener listener) {
		showDialog(context, "提示", content, "", null, "", null, "确定", listener);
	}

	public static void showSimpleDialog(Context context, String content, String buttonText, CommonSelectDialog.OnDialogClickListener listener) {
		showDialog(context, "提示", content, "", null, "", null, buttonText, listener);
	}

	public static void showSimpleDialog(Context context, String content, CommonSelectDialog.OnDialogClickListener cancelListener,
			CommonSelectDialog.OnDialogClickListener confirmListener) {
		// Two-button variant: left "取消" (cancel) and right "确定" (OK), with no single button.
		showDialog(context, "提示", content, "取消", cancelListener, "确定", confirmListener, "", null);
	}

	public static void showSimpleDialog(Context context, String title, String content, String buttonText,
			CommonSelectDialog.OnDialogClickListener listener) {
		showDialog(context, title, content, "", null, "", null, buttonText, listener);
	}

	public static void showSimpleDialog(Context context, String title, String content, String leftText,
			CommonSelectDialog.OnDialogClickListener leftListener, String rightText,
			CommonSelectDialog.OnDialogClickListener rightListener) {
		showDialog(context, title, content, leftText, leftListener, rightText, rightListener, "", null);
	}
}
