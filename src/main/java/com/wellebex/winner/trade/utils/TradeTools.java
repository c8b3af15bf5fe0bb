/*
 * Static helpers for the trading screens. They turn dates, amounts, percentages and exchange or
 * counter codes into display text and back. They read switches and lookup tables from
 * HsConfiguration's parameter, runtime and trade settings, and build small UI pieces such as
 * spinner adapters, a price input filter, a dialog body and a toast. The only shared field is one
 * percent formatter, and methods that depend on the logged-in user fetch the current Session from
 * HsConfiguration on each call. getMainType feeds getTradeSysConfigActivityId, both feed
 * hasChildItem, and the percent overloads share roundByScale.
 */
package com.wellebex.winner.trade.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketTypeUtils;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.TradeSysConfig;
import com.wellebex.common.constant.Keys;
import com.wellebex.common.model.Session;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.utils.NumberUtil;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.biz.newstock.entity.StockType;
import com.wellebex.winner.trade.model.UserInforData;

import java.math.BigDecimal;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TradeTools {

	/**
	 * 根据单位和小数点尾数把数量转换为特定单位的字符串
	 * 
	 * @param num
	 *            数字
	 * @param bitsAfterPoint
	 *            小数点尾数
	 * @param unit
	 *            单位( 个:1, 十:10, 万:10000,百万:1000000,亿:100000000,十亿:1000000000 兆：根据具体个数除以相应单位,似乎不常用)
	 * @return 美化输出的字符串
	 */
	public static String numberToStringWithUnit(double num, int bitsAfterPoint,
			long unit) {
		// String.format rounds the quotient half-up to bitsAfterPoint digits: num 123456,
		// bitsAfterPoint 2 and unit 10000 give 12.3456 and then "12.35". The division is in
		// double, so a unit of 0 yields "Infinity" or "NaN" text rather than an exception.
		return String.format("%." + bitsAfterPoint + "f", num / unit);
	}

	/**
	 * 根据Calendar生成格式为yyyyMMdd字符串日期
	 * 
	 * @param cl
	 *            Calendar对象
	 * @return yyyyMMdd 格式日期
	 */
	public static String getDateByCalendar(Calendar cl) {
		// Calendar.MONTH is zero-based, so month + 1 is written, and both month and day get a
		// leading zero below 10: 5 March 2024 becomes "20240305". The calendar is only read, not
		// changed.
		int year = cl.get(Calendar.YEAR);
		int month = cl.get(Calendar.MONTH);
		int day = cl.get(Calendar.DAY_OF_MONTH);

		String dateTime = String.valueOf(year);
		if ((month + 1) < 10) {
			dateTime += "0";
		}
		dateTime += (month + 1);
		if (day < 10) {
			dateTime += "0";
		}
		dateTime += day;
		return dateTime;
	}
	
	public static String getTomoDate(){
		// Adds exactly 24 hours to the current instant in the default time zone and formats the
		// result like getDateByCalendar, so on 31 December it yields the next year's "0101" date.
		GregorianCalendar cl = new GregorianCalendar();
		long mm = cl.getTimeInMillis();
		long oo = mm + 24*60*60*1000;
		cl.setTimeInMillis(oo);
		int year = cl.get(Calendar.YEAR);
		int month = cl.get(Calendar.MONTH);
		int day = cl.get(Calendar.DAY_OF_MONTH);

		String dateTime = String.valueOf(year);
		if ((month + 1) < 10) {
			dateTime += "0";
		}
		dateTime += (month + 1);
		if (day < 10) {
			dateTime += "0";
		}
		dateTime += day;
		return dateTime;
	}

	/**
	 * 根据Calendar生成一年后格式为yyyyMMdd字符串日期
	 * 
	 * @param cl
	 *            Calendar对象
	 * @return yyyyMMdd 格式日期
	 */
	public static String getDateAfterYearByCalendar(Calendar cl) {
		// A leap day is told before the year is added, which turns it into February 28.
		boolean leapDay = cl.get(Calendar.MONTH) == Calendar.FEBRUARY && cl.get(Calendar.DAY_OF_MONTH) == 29;
		// Adding the year changes cl itself, so the caller's Calendar is left one year later. An
		// ordinary date keeps its day, with 5 March 2023 giving "20240305", while 29 February 2024
		// gives "20250301".
		cl.add(Calendar.YEAR, 1);
		int year = cl.get(Calendar.YEAR);
		int month = cl.get(Calendar.MONTH);
		int day = cl.get(Calendar.DAY_OF_MONTH);
		String dateTime = "";
		if (leapDay) {
			dateTime = year + "0301";
		} else {
			dateTime = String.valueOf(year);
			dateTime = (++month < 10) ? (dateTime + "0") : dateTime;
			dateTime += month;
			dateTime = (day < 10) ? (dateTime + "0") : dateTime;
			dateTime += day;
		}
		return dateTime;
	}

	/**
	 * 根据Calendar生成格式为HHmmss字符串时间
	 * 
	 * @param cl
	 *            Calendar对象
	 * @return HHmmss 格式日期
	 */
	public static String getTimeByCalendar(Calendar cl) {
		// HOUR_OF_DAY is the 24-hour clock: 21:05:07 gives "210507" and 9:05:07 gives "090507".
		int hour = cl.get(Calendar.HOUR_OF_DAY);
		int minute = cl.get(Calendar.MINUTE);
		int second = cl.get(Calendar.SECOND);
		String time = "";
		if (hour < 10) {
			time = "0";
		}
		time += hour;

		if (minute < 10) {
			time += "0";
		}
		time += minute;

		if (second < 10) {
			time += "0";
		}
		time += second;
		return time;
	}

	// 设置查询历史记录中的 "开始日期" "结束日期"
	public static void setHistroyDate(EditText startDate, EditText endDate) {
		// A setting of "0" moves the end date back to yesterday, and any other or missing value
		// keeps today. The start is always seven days before the end, and Calendar.set leniently
		// rolls a day of zero or below into the previous month. On 3 March 2024 with setting "0",
		// the end is "20240302" and the start, day -5, becomes "20240224".
		String queryType = HsConfiguration.getInstance().getParamConfig()
				.getConfig("trade_history_query_time_type");
		Calendar ca = Calendar.getInstance();
		if (null != queryType && queryType.equals("0")) {
			int currentDay = ca.get(Calendar.DAY_OF_MONTH);
			ca.set(Calendar.DAY_OF_MONTH, currentDay - 1);
		}
		endDate.setText(getDateByCalendar(ca));
		int currentDay = ca.get(Calendar.DAY_OF_MONTH);
		ca.set(Calendar.DAY_OF_MONTH, currentDay - 7);
		startDate.setText(getDateByCalendar(ca));
	}

	/**
	 * 根据市场类型和股东类型判断交易所
	 * 
	 * @param currentCodeType
	 *            市场类型和股东类型
	 * @return 1沪A，D沪B，2深A，H深B等
	 */
	public static String getExchangeTypeWithCodeType(Long currentCodeType) {
		String exchangeType = "";
		// The mask 0xFF00 selects the exchange and the low four bits the share class. For 0x1102,
		// the masked value 0x1100 and low bits 0x02 give "D", while 0x1101 gives "1". The 0x0d
		// test is reached only when none of the three exchange blocks matched, and anything else
		// returns "0".
		if ((currentCodeType & 0xFF00) == 0x1100)// 上证
		{
			if ((currentCodeType & 0x0F) == 0x02)// B股
			{
				exchangeType = "D";
			} else {
				exchangeType = "1";
			}
		} else if ((currentCodeType & 0xFF00) == 0x1200)// 深证
		{
			if ((currentCodeType & 0x0F) == 0x02)// B股
			{
				exchangeType = "H";
			} else {
				exchangeType = "2";
			}
		} else if ((currentCodeType & 0xFF00) == 0x1C00)
		{
			exchangeType = "9";
		} else if ((currentCodeType & 0x0F) == 0x0d)// 创业板
		{
			exchangeType = "8";
		} else {
			exchangeType = "0";
		}
		return exchangeType;
	}

	public static CharSequence getMarketName(CharSequence marketType) {
		// Covers the codes from getExchangeTypeWithCodeType plus several more. equals is called on
		// the literal, so a null or unknown code returns "".
		if ("1".equals(marketType)) {
			return "沪A";
		} else if ("2".equals(marketType)) {
			return "深A";
		} else if ("D".equals(marketType)) {
			return "沪B";
		} else if ("H".equals(marketType)) {
			return "深B";
		} else if ("9".equals(marketType)) {
			return "股转A";
		} else if ("A".equals(marketType)) {
			return "股转B";
		} else if ("8".equals(marketType)) {
			return "创业板";
		} else if ("G".equals(marketType)) {
			return "港股通";
		} else if ("S".equals(marketType)) {
			return "深股通";
		} else if ("WJS".equals(marketType)) {
			return "交易所";
		} else if ("O1".equals(marketType)) {
			return "大汉交易所";
		} else {
			return "";
		}
	}

	public static CharSequence getMarketName2(CharSequence marketType) {
		// Takes the same codes as getMarketName, but each exchange's A and B boards share one
		// short label, so "1" and "D" both give "沪".
		if ("1".equals(marketType)) {
			return "沪";
		} else if ("2".equals(marketType)) {
			return "深";
		} else if ("D".equals(marketType)) {
			return "沪";
		} else if ("H".equals(marketType)) {
			return "深";
		} else if ("9".equals(marketType)) {
			return "股转A";
		} else if ("A".equals(marketType)) {
			return "股转B";
		} else if ("8".equals(marketType)) {
			return "创业板";
		} else if ("G".equals(marketType)) {
			return "港股通";
		} else if ("S".equals(marketType)) {
			return "深股通";
		} else if ("WJS".equals(marketType)) {
			return "交易所";
		} else if ("O1".equals(marketType)) {
			return "大汉交易所";
		} else {
			return "";
		}
	}

	// 删除名称市场信息
	public static String deleteMarketName(String oldname) {

		// Drops everything up to and including the first "-", so "沪A-600000" becomes "600000". The
		// name is kept as is when the dash is the first character, when nothing follows it, or
		// when there is no dash. A blank name returns null and a null name throws on trim.
		String newname = oldname;
		if (TextUtils.isEmpty(oldname.trim())) {
			newname = null;
		} else {
			int index = oldname.indexOf("-");
			if (index > 0 && newname.length() > oldname.indexOf("-") + 1) {
				newname = oldname.substring(oldname.indexOf("-") + 1);
			}
		}
		return newname;
	}

	public static String getEntrustProp(CharSequence entrustProp) {
		// Reverses the labels offered by getEntrustPropAdapter: the spinner label is compared with
		// each Keys constant and the matching one-letter code is returned, or null when nothing
		// matches.
		String prop = null;
		if (entrustProp.equals(Keys.PROP_Q)) {
			prop = "Q";
		} else if (entrustProp.equals(Keys.PROP_R)) {
			prop = "R";
		} else if (entrustProp.equals(Keys.PROP_S)) {
			prop = "S";
		} else if (entrustProp.equals(Keys.PROP_T)) {
			prop = "T";
		} else if (entrustProp.equals(Keys.PROP_U)) {
			prop = "U";
		} else if (entrustProp.equals(Keys.PROP_V)) {
			prop = "V";
		} else if (entrustProp.equals(Keys.PROP_0)) {
			prop = "0";
		}
		return prop;
	}

	public static ArrayAdapter<CharSequence> getEntrustPropAdapter(StockType stockType,
			String marketType, Context context, boolean hasPrompt) {
		// Entries are added in spinner order: the optional prompt first, then the market's
		// properties, then the extra ones for stock types "e" and "g" after them.
		ArrayList<CharSequence> props = new ArrayList<CharSequence>();

		if (hasPrompt) {
			props.add(Keys.PROP_0);
		}
		// Shanghai codes "1" and "D" get two properties and Shenzhen codes "2" and "H" get five.
		// Other markets get none, so with no prompt and no matching stock type the adapter is
		// empty.
		if ("1".equals(marketType) || "D".equals(marketType)) {
			props.add(Keys.PROP_R);
			props.add(Keys.PROP_U);
		} else if ("2".equals(marketType) || "H".equals(marketType)) {
			props.add(Keys.PROP_Q);
			props.add(Keys.PROP_S);
			props.add(Keys.PROP_T);
			props.add(Keys.PROP_U);
			props.add(Keys.PROP_V);
		}

		if (stockType != null
				&& (stockType.getStockType().equals("e") || stockType
						.getStockType().equals("g"))) {
			props.add(Keys.PROP_Q);
			props.add(Keys.PROP_S);
		}
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(context,
				R.layout.trade_mktbuy_item, props);
		// The drop-down layout is set only when there is more than one entry to choose from.
		if (props.size() > 1) {
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		}
		return adapter;
	}

	// 将数值进行加工：大于1万的按万或者亿显示，否则保留三位小数
	public static String formatBalance(String oldnum) {

		// Double.parseDouble throws NumberFormatException on non-numeric text and
		// NullPointerException on null, so callers must pass a numeric string.
		double num = Double.parseDouble(oldnum);

		return formatBalance(num);

	}

	private static String formatBalance(double num) {
		String result = "";
		// Both thresholds are strict: 10000 itself stays unscaled, 10001 is divided by 10000 and
		// gets 万, and only values above 100000000 get 亿. For 123456789, the text "1.23456789" goes
		// to Tools.formatDouble with 3 digits before 亿 is appended. Negative values are never
		// scaled.
		if (num > 10000) {
			if (num > 100000000) {
				result = Tools.formatDouble(3, String.valueOf(num / 100000000));
				result += "亿";
			} else {
				result = Tools.formatDouble(3, String.valueOf(num / 10000));
				result += "万";
			}
		} else {
			result = Tools.formatDouble(3, String.valueOf(num));
		}

		return result;
	}

	/**
	 * One formatter is shared by every formatPrecent call. The percent pattern multiplies by 100
	 * and keeps two decimals, so 0.1234 prints as "12.34%".
	 */
	private static DecimalFormat df = new DecimalFormat("0.00%");

	public static String formatPrecent(double num) {
		String result = "";

		result = df.format(num);

		return result;

	}

	// 将数值进行加工：大于1万的按万或者亿显示，保留指定位数小数
	public static String formatBalance(String oldnum, int fixed) {

		// Uses the same scaling as the three-digit overload, with the number of decimals taken
		// from fixed.
		double num = Double.parseDouble(oldnum);
		return formatBalance(num, fixed);
	}

	private static String formatBalance(double num, int fixed) {
		String result = "";
		if (num > 10000) {
			if (num > 100000000) {
				result = Tools
						.formatDouble(fixed, String.valueOf(num / 100000000));
				result += "亿";
			} else {
				result = Tools.formatDouble(fixed, String.valueOf(num / 10000));
				result += "万";
			}
		} else {
			result = Tools.formatDouble(fixed, String.valueOf(num));
		}

		return result;
	}

	// 信用资产币种名称
	public static String getMoneyTypeName(String oldname) {
		// Null or blank input gives "", and so does any code other than "0", "1" and "2".
		String newname = "";
		if (oldname == null || 0 >= oldname.trim().length()) {
			return newname;
		}
		if ("0".equals(oldname)) {
			newname = "人民币";
		} else if ("1".equals(oldname)) {
			newname = "美元";
		} else if ("2".equals(oldname)) {
			newname = "港币";
		}
		return newname;
	}

	// 信用资产币种名称 -1为无 0为人民币 1为美元 2为港币
	public static int getMoneyTypeByMoneyName(String oldName) {
		// Inverts getMoneyTypeName as an int code, with -1 for null, blank or unrecognised names.
		int position = -1;
		if (oldName == null || 0 >= oldName.trim().length()) {
			return position;
		}
		if (oldName.equals("人民币")) {
			position = 0;
		} else if (oldName.equals("美元")) {
			position = 1;
		} else if (oldName.equals("港币")) {
			position = 2;
		}
		return position;
	}

	public static boolean isContainLetter(String str) {
		boolean isContain = false;
		// Character.isLetter is also true for CJK ideographs, so a Chinese name counts as
		// containing a letter while "600000" does not. An empty string returns false and null
		// throws.
		for (int i = 0; i < str.length(); i++) {
			if (Character.isLetter(str.charAt(i))) {
				isContain = true;
				break;
			}
		}
		return isContain;
	}

	public static int getCurrentSysNo() {
		int sysno = 0;
		// The checks run futures, then margin, then stock, so the first type that matches decides.
		// A session of none of these types gives 0, and the session must not be null.
		Session session = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession();
		if (session.isFuturesType()) {
			sysno = 111;
		} else if (session.isMarginType()) {
			sysno = 112;
		} else if (session.isStockType()) {
			sysno = 103;
		}
		return sysno;
	}

	public static int getGapCount(Date startDate, Date endDate) {
		int gap = 0;
		// Both dates are cut to local midnight before subtracting, so whole calendar days are
		// counted whatever the time of day: 23:00 on 1 March to 01:00 on 2 March counts 1. A start
		// after the end gives a negative count.
		Calendar fromCalendar = Calendar.getInstance();
		fromCalendar.setTime(startDate);
		fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
		fromCalendar.set(Calendar.MINUTE, 0);
		fromCalendar.set(Calendar.SECOND, 0);
		fromCalendar.set(Calendar.MILLISECOND, 0);

		Calendar toCalendar = Calendar.getInstance();
		toCalendar.setTime(endDate);
		toCalendar.set(Calendar.HOUR_OF_DAY, 0);
		toCalendar.set(Calendar.MINUTE, 0);
		toCalendar.set(Calendar.SECOND, 0);
		toCalendar.set(Calendar.MILLISECOND, 0);

		gap = (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime()
				.getTime()) / (1000 * 60 * 60 * 24));
		return gap;
	}

	public static boolean isStockNotIndex(int marketType) {
		// 股票表的
		return MarketTypeUtils.MakeMarket(marketType) == 4096
				&& MarketTypeUtils.MakeSubMarket(marketType) != 0;
	}

	public static String formatPrice(CodeInfo codeInfo, double price) {
		// The decimal pattern comes from the quote init packet for this code, so different
		// securities print with different precision.
		DecimalFormat df = QuoteSimpleInitPacket.getDecimalFormat(codeInfo);
		return df.format(price);
	}

	/**
	 * 
	 * function :投资风格
	 * 
	 * @param investKind
	 * @return
	 */
	public static String getInvestKind(String investKind) {
		String resString = "";
		// The first check guards null and the second treats whitespace-only input as empty,
		// returning "".
		if (!TextUtils.isEmpty(investKind)
				&& !TextUtils.isEmpty(investKind.trim())) {
			String kind = investKind.trim();
			// The "en_invest_kind" setting is read as "code=name" pairs separated by "|", and
			// pairs without a name after "=" are skipped. The setting must exist, or split throws.
			String invest_kind = HsConfiguration.getInstance()
					.getParamConfig().getConfig("en_invest_kind");
			String[] invest_kinds = invest_kind.split("\\|");
			Map<String, String> kindMap = new HashMap<String, String>();
			for (String str : invest_kinds) {
				String[] strs = str.split("=");
				if (strs.length > 1) {
					kindMap.put(strs[0], strs[1]);
				}
			}
			String[] kinds;
			// With commas, the input is split on them; without, each character is its own code. So
			// "12" and "1,2" both look up "1" and "2", but a two-character code such as "10" is
			// found only in the comma form.
			if (kind.contains(",")) {
				kinds = kind.split(",");
			} else {
				kinds = new String[kind.length()];
				for (int i = 0; i < kind.length(); i++) {
					kinds[i] = kind.substring(i, i + 1);
				}
			}
			resString = "";
			// Names are joined with commas in input order and unknown codes are skipped: with
			// {1=A, 2=B}, "1,3,2" gives "A,B".
			for (int j = 0; j < kinds.length; j++) {
				String kin = kinds[j];
				if (kindMap.containsKey(kin)) {
					if (resString.length() > 0) {
						resString += ",";
					}
					resString += kindMap.get(kin);
				}
			}
		}
		return resString;
	}

	/**
	 * 
	 * function : 投资期限
	 * 
	 * @param investTerm
	 * @return
	 */
	public static String getInvestTerm(String investTerm) {
		String resString = "";
		// Unlike getInvestKind, whitespace-only input passes this check, and terms are split only
		// on commas.
		if (!TextUtils.isEmpty(investTerm)) {
			String invest_kind = HsConfiguration.getInstance()
					.getParamConfig().getConfig("en_invest_term");
			String[] invest_terms = invest_kind.split("\\|");
			Map<String, String> termMap = new HashMap<String, String>();
			for (String str : invest_terms) {
				String[] strs = str.split("=");
				if (strs.length > 1) {
					termMap.put(strs[0], strs[1]);
				}
			}
			String term = investTerm.trim();
			String[] terms = term.split(",");
			// Each recognised term overwrites resString, so only the last one is returned: with
			// {1=short, 2=long}, "1,2" yields "long".
			for (int k = 0; k < terms.length; k++) {
				String kerm = terms[k];
				if (termMap.containsKey(kerm)) {
					resString = termMap.get(kerm);
				}
			}
		}
		return resString;
	}

	public static boolean isSuccessErrorNo(String errorno) {
		// A blank error number counts as success, the same as "0".
		return Tools.isTrimEmpty(errorno) || "0".equals(errorno);
	}

	public static boolean isEmpty(String source) {
		return null == source || source.trim().equals("");
	}

	public static boolean isTrimEmpty(CharSequence data) {

		// Whitespace-only text counts as empty, as does null.
		return null == data || isEmpty(data.toString().trim());
	}

	/**
	 * 功能： 判断指定位置的还款方式是否可选
	 * 
	 * @param position
	 */
	public static boolean isPaybackSelectTypeEnable(int position) {
		// 支持还款方式配置
		String stockPosition = HsConfiguration.getInstance().getParamConfig()
				.getConfig("margin_money_pay_back_way");
		// The setting is a comma list of flags indexed by payback method, and position must lie
		// within it. Only an entry of exactly "1" enables a method, so "1,0,1" enables positions 0
		// and 2, and a missing setting disables all.
		boolean flag = false;
		if (stockPosition != null) {
			String[] paybackWay = stockPosition.split(",");
			if (paybackWay[position] != null
					&& "1".equals(paybackWay[position])) {
				flag = true;
			}
		}
		return flag;
	}

	public static String getKindString(String IdKindString) {
		// Only the last character decides, so "0" and "10" both map to 身份证. Unknown endings return
		// "--" and null throws.
		if (IdKindString.endsWith("0")) {
			return "身份证";
		} else if (IdKindString.endsWith("1")) {
			return "外国护照";
		} else if (IdKindString.endsWith("2")) {
			return "营业执照";
		} else if (IdKindString.endsWith("3")) {
			return "军官证";
		} else if (IdKindString.endsWith("C")) {
			return "社会保障号";
		} else if (IdKindString.endsWith("D")) {
			return "解放军文职干部证";
		} else if (IdKindString.endsWith("E")) {
			return "警官证";
		} else if (IdKindString.endsWith("F")) {
			return "解放军士兵证";
		} else if (IdKindString.endsWith("G")) {
			return "户口簿";
		} else if (IdKindString.endsWith("H")) {
			return "港澳回乡通行证";
		} else if (IdKindString.endsWith("I")) {
			return "台湾通行证及其他有效旅行证";
		} else if (IdKindString.endsWith("J")) {
			return "本国护照";
		} else if (IdKindString.endsWith("K")) {
			return "武警文职干部证";
		} else if (IdKindString.endsWith("L")) {
			return "武警士兵证";
		} else if (IdKindString.endsWith("M")) {
			return "社会团体";
		} else if (IdKindString.endsWith("N")) {
			return "临时身份证";
		} else if (IdKindString.endsWith("P")) {
			return "全国组织机构代码";
		} else if (IdKindString.endsWith("Q")) {
			return "海外客户编号";
		} else if (IdKindString.endsWith("R")) {
			return "境外身份证";
		} else if (IdKindString.endsWith("S")) {
			return "港澳台居民身份证";
		} else if (IdKindString.endsWith("X")) {
			return "其他有效证件";
		} else {
			return "--";
		}
	}

	/**
	 * 返回距上次扫描时间的天数，无记录或解析失败返回-1
	 * 
	 * @return
	 */
	public static int getOutSafeDays() {

		// The stored date must be "yyyy-MM-dd" and is compared with the current instant. Integer
		// division drops partial days, and Math.abs makes a date in the future count positively
		// too.
		String nowDate = HsConfiguration.getInstance().getRuntimeConfig()
				.getConfig("last_sacnner_time");
		if (!TextUtils.isEmpty(nowDate)) {
			try {

				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				Date bingo = df.parse(nowDate);
				long l = new Date().getTime() - bingo.getTime();
				int d = (int) Math.abs(l / (1000 * 60 * 60 * 24));

				return d;

			} catch (ParseException e) {

				LogUtils.e("HSEXCEPTION", e.getMessage());

			}

		}

		return -1;
	}

	public static String trasferTradeType(String tradeType) {
		String result = "";
		// Accepts the two-letter code or its Chinese label and returns the code, or "" for
		// anything else. Null throws.
		if (tradeType.equals("OB") || tradeType.equals("买定价申报")) {
			result = "OB";
		} else if (tradeType.equals("OS") || tradeType.equals("卖定价申报")) {
			result = "OS";
		} else if (tradeType.equals("HS") || tradeType.equals("卖意向申报")) {
			result = "HS";
		} else if (tradeType.equals("HB") || tradeType.equals("买意向申报")) {
			result = "HB";
		} else {
			result = "";
		}
		return result;

	}

	/**
	 * 
	 * function : 生成下拉框的adapter，列表为空时返回null
	 * 
	 * @param context
	 * @param list
	 * @return
	 */
	public static SpinnerAdapter getSpinnerAdapter(Context context,
			ArrayList<CharSequence> list) {
		ArrayAdapter adapter = null;
		// Returns null, not an empty adapter, for a null or empty list, so callers must check
		// before handing it to a spinner.
		if (list != null && list.size() > 0) {
			adapter = new ArrayAdapter(context,
					R.layout.spinner_item_mktbuy, list.toArray(new CharSequence[list.size()]));
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		}
		return adapter;
	}

	/**
	 * 
	 * function : 添加转换意义的值,以负号分开
	 * 
	 * @param origin
	 * @param replace
	 *            :转换 代表的意义
	 * @return
	 */
	public static String addTransferMeaning(String origin, String replace) {
		// Pairs with deleteTransferMeaning: ("1", "沪A") gives "1-沪A", which deleteTransferMeaning
		// turns back into "1".
		return origin + "-" + replace;
	}

	/**
	 * 
	 * function : 去掉转换意义，取负号前的值
	 * 
	 * @param origin
	 * @return 实际值
	 */
	public static String deleteTransferMeaning(String origin) {
		// Cuts at the first dash, so the round trip holds only when the original value has no
		// dash. Null and dash-free text are returned unchanged.
		if (origin != null && origin.contains("-")) {
			return origin.substring(0, origin.indexOf("-"));
		}
		return origin;
	}

	public static float getPriceUnit(CodeInfo codeInfo) {
		// Falls back to 1000 when there is no code, no quote init packet, or no security type for
		// the code's type; otherwise the type's own priceUnit is used.
		if (codeInfo == null || QuoteSimpleInitPacket.getInstance() == null) {
			return 1000;
		}
		SimpleSecuType simpleSecuType = QuoteSimpleInitPacket.getInstance()
				.getSecuType(codeInfo.getCodeType());
		if (simpleSecuType != null) {
			return simpleSecuType.priceUnit;
		}
		return 1000;
	}

	/**
	 * 
	 * function : 基金类型代码转换为名称
	 * 
	 * @param result
	 */
	public static String getFundTypeName(String result) {
		// Codes other than "3" to "6" are returned unchanged, and null throws.
		if (result.equals("3")) {
			result = "股票型";
		} else if (result.equals("4")) {
			result = "混合型";
		} else if (result.equals("5")) {
			result = "货币型";
		} else if (result.equals("6")) {
			result = "债券型";
		}
		return result;
	}

	public static String formatProductBalance(String oldnum) {

		String result = "";

		// transferProductNum turns blank, zero and unparsable input into "--", which this method
		// returns as is.
		result = transferProductNum(oldnum);

		if (!result.equals("--")) {

			double num = Double.parseDouble(oldnum);

			// Uses the same strict thresholds as formatBalance, with two decimals for 万 and 亿 and
			// none below. 123456 gives 12.3456 formatted to 2 digits plus 万, while 9999.6 is
			// formatted with 0 digits.
			if (num > 10000) {

				if (num > 100000000) {

					result = Tools
							.formatDouble(2, String.valueOf(num / 100000000));

					result += "亿";

				} else {
					result = Tools.formatDouble(2, String.valueOf(num / 10000));

					result += "万";

				}

			} else {
				result = Tools.formatDouble(0, String.valueOf(num));

			}

		}

		return result;

	}

	private static String transferProductNum(String num) {
		String oldnum = "";
		if (Tools.isTrimEmpty(num)) {
			oldnum = "--";
		} else {
			try {
				// Double.valueOf accepts forms such as "0.00" and "-0", and both equal 0, so they
				// become "--" as well.
				if (Double.valueOf(num) == 0) {
					oldnum = "--";
				} else {
					oldnum = num;
				}
			} catch (NumberFormatException e) {

				oldnum = "--";

				LogUtils.e("HSEXCEPTION", e.getMessage());
			}
		}
		return oldnum;
	}

	/**
	 * 
	 * function : 转化日期显示字符串为全局显示类型
	 * 
	 * @param dateString
	 *            :yyyymmdd
	 * @return yyyy-mm-dd
	 */
	public static String formatDateYMD(String dateString) {
		SimpleDateFormat sdfie = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat sdfye = new SimpleDateFormat("yyyy-MM-dd");
		String dateFmyt = "";
		try {
			// Any failure, null included, returns the input unchanged; "20240305" becomes
			// "2024-03-05".
			Date date = sdfie.parse(dateString);
			if (date != null) {
				dateFmyt = sdfye.format(date);
				return dateFmyt;
			}

		} catch (Exception e) {

		}
		return dateString;
	}

	public static void setTradeTitle(Button title) {
		// Nothing happens when the button or session is null. A session that is none of stock,
		// margin or option leaves the title as it was.
		if (title != null) {
			Session currSession = HsConfiguration.getInstance()
					.getTradeConfig().getCurrentSession();
			if (currSession != null) {
				if (currSession.isStockType()) {
					title.setText(R.string.title_securities_trade);
				} else if (currSession.isMarginType()) {
					title.setText(R.string.trade_margin);
				} else if (currSession.isOptionType())
					title.setText(R.string.trade_option);
			}
		}
	}

	public static int getProductParamPoint(String pointParam) {
		// 默认2
		int MAXNUM = 2;
		if (TextUtils.isEmpty(pointParam)) {
			return MAXNUM;
		}

		return MAXNUM;
	}

	/**
	 * 
	 * function : 格式化数据保留小数后几位
	 * 
	 * @param data
	 * @param num
	 */
	public static String formatData(String data, int num) {

		String result = "";

		// Null, "" or a num of zero or less give "" without calling NumberUtil.
		if (data != null && !"".equals(data) && num > 0) {
			result = NumberUtil.numberToDecimal(data, num);
		}

		return result;

	}

	/**
	 * 是否支持该产品商城模式
	 * 
	 * @param mode
	 * @return
	 */
	public static boolean isSupportProductMode(String mode) {
		// An empty mode is never supported; otherwise it must equal the "products_mall_mode"
		// setting exactly.
		if (TextUtils.isEmpty(mode)) {
			return false;
		}

		return mode.equals(HsConfiguration.getInstance().getParamConfig()
				.getConfig("products_mall_mode"));

	}

	/**
	 * 功能： 返回当前日期，年月日直接拼接，不补零
	 */
	public static String getTodayDate() {
		Calendar calendar = Calendar.getInstance();
		// The parts are joined without padding, so 5 March 2024 gives "202435" and the length
		// varies from 6 to 8 characters.
		String date = "" + calendar.get(Calendar.YEAR)
				+ (calendar.get(Calendar.MONTH) + 1)
				+ calendar.get(Calendar.DAY_OF_MONTH);
		return date;
	}

	/**
	 * 
	 * function :格式化常用的几个日期格式 成dateFormatnew
	 * 
	 * @param datestr
	 * @param DATE_FORMAT
	 * @param dateFormatnew
	 * @return
	 */
	public static String dateFormat(String datestr, String DATE_FORMAT,
			String dateFormatnew) {
		SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT);
		SimpleDateFormat formatternew = new SimpleDateFormat(dateFormatnew);
		String result = "";
		try {
			// Any failure, such as text that does not match DATE_FORMAT, is logged and the input
			// is returned as given.
			result = formatternew.format(formatter.parse(datestr));
		} catch (Exception e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
			result = datestr;
		}
		return result;
	}

	/**
	 * 
	 * function : 市场代码83转为1，90转为2
	 * 
	 * @param market
	 * @return
	 */
	public static String formatMarketType(String market) {
		String resposemarket = market;
		// No code can match both checks, so at most one rewrite happens and every other code
		// passes through; null throws.
		if (market.equals("83")) {
			resposemarket = "1";
		}
		if (market.equals("90")) {
			resposemarket = "2";
		}
		return resposemarket;
	}

	public static String toDateString(int year, int month, int day) {
		StringBuffer sb = new StringBuffer();
		sb.append(year);
		sb.append("-");
		int temp = 0;
		// month is zero-based like Calendar.MONTH, so toDateString(2024, 2, 5) gives "2024-03-05".
		temp = month + 1;
		if (temp < 10)
			sb.append("0");
		sb.append(temp);
		sb.append("-");
		if (day < 10)
			sb.append("0");
		sb.append(day);

		return sb.toString();
	}

	/**
	 * 
	 * function : 四舍五入保留指定位数小数，出错返回0
	 * 
	 * @param bigDecimalValue
	 * @return
	 */
	public static Double translatedNumD(Double bigDecimalValue, int scale) {
		Double num = 0d;
		try {
			// BigDecimal.valueOf goes through the double's shortest decimal text, so 2.675 rounds
			// half-up to 2.68 at scale 2. A null argument fails inside the try and returns 0.0.
			BigDecimal b = BigDecimal.valueOf(bigDecimalValue);
			num = b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
		} catch (Exception e) {
			num = 0d;
		}
		return num;
	}

	/**
	 * 
	 * function : 转化日期显示字符串为全局显示类型
	 * 
	 * @param dateString
	 * @return yyyy-mm
	 */
	public static String formatDateYM(String dateString) {
		SimpleDateFormat sdfie = new SimpleDateFormat("yyyyMM");
		SimpleDateFormat sdfye = new SimpleDateFormat("yyyy-MM");
		String dateFmyt = "";
		try {
			Date date = sdfie.parse(dateString);
			if (date != null) {
				dateFmyt = sdfye.format(date);
				return dateFmyt;
			}

		} catch (Exception e) {

		}
		return dateString;
	}

	/** 
	 *  <p>四舍五入保留几位小数</p>
	 *  @param num 数值
	 *  @param scale 小数位数
	 *  @return 
	 */
	public static String roundByScale(double num, int scale) {
		if (scale < 0) {
			throw new IllegalArgumentException(
					"The   scale   must   be   a   positive   integer   or   zero");
		}
		// DecimalFormat rounds HALF_EVEN, so at scale 0 both 1.5 and 2.5 give "2". For scale 3,
		// the loop below builds the pattern "0.000".
		if (scale == 0) {
			return new DecimalFormat("0").format(num);
		}
		String formatStr = "0.";

		for (int i = 0; i < scale; i++) {
			formatStr = formatStr + "0";
		}

		return new DecimalFormat(formatStr).format(num);
	}

	public static String converToPercent(String value) {

		String result = "";
		if (value != null && !value.equals("")) {

			// The fraction is scaled by 100 and rounded to two places, so "0.1234" gives "12.34%".
			// Null or "" gives "0.00%", and non-numeric text throws NumberFormatException.
			double dvalue = Double.parseDouble(value);
			result = roundByScale(dvalue * 100, 2) + "%";
		} else {

			result = 0 + ".00%";

		}

		return result;
	}

	public static String converToPercent(String value, int scale) {

		String result = "";
		if (value != null && !value.equals("")) {

			double dvalue = Double.parseDouble(value);
			result = roundByScale(dvalue * 100, scale) + "%";
		} else {

			// The result for empty input is "0.00%" whatever the scale is.
			result = 0 + ".00%";

		}

		return result;
	}

	public static String getTradeTypeName(String tradetype) {

		String type = "未知类型";

		try {
			// Non-integer text, and values without a case such as 5, fall through to "未知类型".
			switch (Integer.parseInt(tradetype)) {
			case 1:
				return "普通交易";
			case 2:
				return "期货交易";
			case 3:
				return "融资融券";
			case 4:
				return "股票期权";
			case 6:
				return "PBOX交易";
			}
		} catch (Exception e) {

		}

		return type;
	}

	/**
	 * 
	 * function : 客户风险等级名称，名称为空时根据风险等级获取
	 * 
	 * @return 风险等级名称
	 */
	public static String getAccountRiskLevelName() {
		Session session = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession();
		String typeName = session.getCorpRiskLevelName();
		String type = session.getCorpRiskLevel();
		// The session's stored name wins, and only when it is empty is a name derived from the
		// level code through Tools.getCorpRiskName.
		if (TextUtils.isEmpty(typeName)) {
			typeName = Tools.getCorpRiskName(type);
		}

		return typeName;

	}

	/**
	 * 
	 * function : 隐藏手机号码中间四位
	 * 
	 * @param phone
	 * @return
	 */
	public static String protectFormatPhone(String phone) {
		// Masks characters 3 to 6, so "13812345678" becomes "138****5678". Longer strings keep
		// everything from index 7, shorter ones come back unmasked, and null throws.
		if (phone.length() >= 11) {
			return phone.substring(0, 3) + "****" + phone.substring(7);
		}
		return phone;
	}

	/**
	 * 
	 * function : 按屏幕宽度等比缩放图片高度
	 * 
	 * @param mContext
	 * @param originWidth
	 *            宽
	 * @param originHeight
	 *            高
	 * @return 按屏幕比例放大后的图片的高
	 */
	public static int scaleBanderImageHeight(Context mContext, int originWidth,
			int originHeight) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		assert wm != null;
		wm.getDefaultDisplay().getMetrics(dm);

		// Integer arithmetic with the multiplication first keeps precision: a 1080-pixel screen
		// and a 750 by 300 image give 1080 * 300 / 750 = 432. originWidth must be nonzero.
		return dm.widthPixels * originHeight / originWidth;
	}

	/**
	 * 获取当前交易类型
	 * 
	 * <br>
	 * 功能详细描述: 普通：general，期货：futures， 融资融券：margin 期权：option
	 * 
	 * @return
	 */
	public static String getMainType() {
		String mainType = "future";
		// A missing trade configuration or session gives "general". Otherwise futures, margin and
		// option are tested in that order, and a session of none of them also gives "general".
		if (HsConfiguration.getInstance().getTradeConfig() == null) {
			mainType = "general";
		} else {
			Session currSession = HsConfiguration.getInstance()
					.getTradeConfig().getCurrentSession();
			if (currSession == null) {
				mainType = "general";
				return mainType;
			}

			boolean isFutures = currSession.isFuturesType();
			boolean isMargin = currSession.isMarginType();
			boolean isOption = currSession.isOptionType();

			if (isFutures) {
				mainType = "futures";
			} else if (isMargin) {
				mainType = "margin";
			} else if (isOption) {
				mainType = "option";
			} else {
				mainType = "general";
			}
		}

		return mainType;
	}

	/**
	 * 
	 * function : 根据配置项的key获取所属的activityId
	 * 
	 * @param key
	 * @return
	 */
	public static String getTradeSysConfigActivityId(String key) {
		String mainType = getMainType();
		String activityId = null;

		// Only the "general" and "margin" main types produce an id. Under "general", unknown keys
		// give null; under "margin", the net-vote key has its own id and every other key shares
		// "1-21-9-1".
		if (mainType.equals("general")) {
			if (key.equals("general_stock_query")
					|| key.equals("general_stock_other")) { // 普通交易的股票交易，隶属股票交易
				activityId = "1-21-4";
			} else if (key.equals("general_hugangtong_query")
					|| key.equals("general_hugangtong_trade")) {// 普通交易的沪港通，隶属沪港通交易
				activityId = "1-21-39";
			} else if (key.equals("general_shengangtong_query")
					|| key.equals("general_shengangtong_trade")) { // 普通交易的深港通，隶属深港通交易
				activityId = "1-21-58";
			} else if (key.equals("general_netvote_query")) {
				// 网络投票的TradeSysConfig配置项
				activityId = "1-21-69";
			} else if (key.equals("1-21-80-2")) {
				activityId = "1-21-80";
			}
		} else if (mainType.equals("margin")) {
			if (key.equals("general_netvote_query")) {
				activityId = "1-21-69";
			} else {
				activityId = "1-21-9-1";
			}
		}

		return activityId;

	}

	public static boolean hasChildItem(String key) {
		String mainType = getMainType();
		// The lookup uses the current main type and the id from getTradeSysConfigActivityId, so
		// one key can have children in one session type and none in another. A null or empty list
		// means no children.
		ArrayList<TradeSysConfig.TradeSysConfigItem> items = HsConfiguration.getInstance()
				.getTradeSysConfig()
				.getTradeItems(mainType, getTradeSysConfigActivityId(key), key);
		if (items == null || items.size() == 0) {
			return false;
		} else {
			return true;
		}

	}

	/**
	 * 
	 * function : 判断app是否在前台运行
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isForeground(Context context) {
		boolean isFroReturn = false;
		if (context != null) {
			ActivityManager activityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			assert activityManager != null;
			List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
					.getRunningAppProcesses();
			// A process counts only when its name equals the package name and its importance is
			// exactly IMPORTANCE_FOREGROUND. A null context returns false.
			for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
				if (appProcess.processName.equals(context.getPackageName())) {
					if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
						isFroReturn = true;
						break;
					}
				}
			}
		}
		return isFroReturn;
	}

	/**
	 * 
	 * function :纯天数 转化成时间段，用于传送到服务端
	 * 
	 * @param day
	 * @return (0-365) 0 to 1 year （365-5*365）1 to 5 （5*365 up） >5
	 */
	public static String convertDateArea(String day) {
		String dayArea = "";
		if (!TextUtils.isEmpty(day)) {
			try {
				int dayInt = Integer.parseInt(day);
				// 364 gives 0到1年, 365 and 1825 give 1到5年, and 1826 gives 5年以上. Negative numbers
				// and non-integer text give "".
				if (dayInt >= 0 && dayInt < 365) {
					dayArea = "0到1年";
				} else if (dayInt >= 365 && dayInt <= 5 * 365) {
					dayArea = "1到5年";
				} else if (dayInt > 5 * 365) {
					dayArea = "5年以上";
				}
			} catch (Exception e) {
				dayArea = "";
			}
		}
		return dayArea;
	}

	/**
	 * 
	 * function : 将天数转换为x年x天
	 * 
	 * @param day
	 * @return
	 */
	public static String convertDate(String day) {
		String dayString = "";
		boolean isEmpty = TextUtils.isEmpty(day);
		try {
			if (!isEmpty) {

				int dayInt = Integer.parseInt(day);
				int year;
				int dayLeft;
				// A year is 365 days, so 800 gives "2年70天", 365 gives "1年0天" and 100 gives "100天".
				// Non-integer text gives "".
				if (dayInt > 365) {
					year = dayInt / 365;
					dayLeft = dayInt % 365;
					dayString = year + "年";
					dayString += dayLeft + "天";
				} else if (dayInt == 365) {

					year = 1;
					dayLeft = 0;
					dayString = year + "年";
					dayString += dayLeft + "天";

				} else {
					year = 0;
					dayLeft = dayInt;
					dayString = dayLeft + "天";
				}

			}
		} catch (Exception e) {
			dayString = "";
		}
		return dayString;
	}

	/**
	 * 
	 * function : 获取日期字符串
	 * 
	 * @return
	 */
	public static String getDateStr(long millis) {
		String dateStr = "";
		// The day is taken in the device's default time zone, so the same millis can give
		// different dates on devices in different zones.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		Date date = new Date(millis);
		dateStr = formatter.format(date);
		return dateStr;
	}

	/**
	 * 
	 * function : double to String
	 * 
	 * @param value
	 * @return
	 */
	public static String doubleToString(double value) {
		String pattern = "0.000";
		return doubleToString(value, pattern);
	}

	public static String doubleToString(double value, String pattern) {
		// Zero shows as "--". Other values use DecimalFormat's HALF_EVEN rounding, so with the
		// default "0.000", 1.23456 gives "1.235".
		if (value == 0) {
			return "--";
		} else {
			DecimalFormat dft = new DecimalFormat(pattern);
			String temp = dft.format(value);
			return temp;
		}

	}

	/**
	 * 
	 * function : 投资者风险承受能力评估匹配试题
	 * 
	 * @param str
	 * @param kindTehm
	 * @return
	 */
	public static String getEnKindTerm(String str, String kindTehm) {
		String result = "";
		if(TextUtils.isEmpty(kindTehm)){
			result= "";
		}else{
			
			// Values are collected in dictionary order, not term order: dictionary "1=A|2=B|3=C"
			// with terms "3,1" gives "A,C". str must not be null.
			String termsStr[] = kindTehm.split(",");
			
			if(termsStr == null || termsStr.length == 0){
				result= "";
			}else{
				String optionsDict[] = str.split("\\|");
				for(String options:optionsDict){
					int equali = options.indexOf("=");
					if(equali >= 0 && equali < options.length()){
						for(String strterm :termsStr){
							
							if(strterm.equals(options.split("=")[0])){
								result+=options.split("=")[1]+",";
							}
							
						}
						
						
					}
				}
				// Removes the comma left after the last value.
				if(result.endsWith(",")){
					result = result.substring(0, result.length()-1);
				}
			}
		}
		
		
		return result;
		
	}
	
	/** 
	*功能： 客户风险偏好评估反向解析（x=1+2+4  1,2,4为匹配试题的groupname）
	* @param str
	* @param value
	* @return
	*/
	public static String getEnKindTermByCounter7(String str ,String value){
		String result = "";
		if(TextUtils.isEmpty(value)){
			result= "";
		}else if (value.equals("0")){
			// "0" means not yet assessed, and this returns before the dictionary is read.
			result = "未评测";
		}else{
			
			String optionsDict[] = str.split("\\|");
			Map<Integer,String> optionsMap = new HashMap<Integer,String>();
			List<Integer> optionsList = new ArrayList<Integer>();

			for(String options:optionsDict){
				
				
				int equali = options.indexOf("=");
				if(equali >= 0 && equali < options.length()){
					
					// Dictionary keys must be integers, or Integer.valueOf throws. They are sorted
					// so the loop below can walk from the largest down.
					optionsMap.put(Integer.valueOf(options.split("=")[0]), options.split("=")[1]);
					optionsList.add(Integer.valueOf(options.split("=")[0]));
					
				}
			}
			Collections.sort(optionsList);
				int temp = Integer.valueOf(value);
				
				// Walks the keys from largest to smallest, adding a key's name when the remaining
				// value divided by it is exactly 1 and keeping the remainder either way. With
				// "1=A|2=B|4=C" and value "5": 5/4 is 1, add C, remainder 1; 1/2 is 0, remainder
				// 1; 1/1 is 1, add A, giving "C,A". Keys of 0 or less are skipped.
				for(int i = optionsList.size() -1;i >=0;i--){
					
					if(optionsList.get(i) > 0){
						if((temp /optionsList.get(i)) == 1){
							result += optionsMap.get(optionsList.get(i))+",";
							temp = temp % (int)optionsList.get(i);
						}else{
							temp = temp % (int)optionsList.get(i);
						}
					}
					
				}
				
				
			
				
		
			if(result.endsWith(",")){
				result = result.substring(0, result.length()-1);
			}
			
		}
		
		
		return result;
		
	}

	/**
	 * YYYYMMDD 转化为 地方日期，自定义格式化
	 * 
	 * @param createTime
	 * @param type
	 * @return
	 */
	public static String formatDate(String createTime, String type) {
		String dateString = createTime;

		// On a parse failure or null, the input itself is returned; "20240305" with type
		// "yyyy/MM/dd" gives "2024/03/05".
		SimpleDateFormat sdfie = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat sdfye = new SimpleDateFormat(type);

		try {
			Date date = sdfie.parse(createTime);
			if (date != null) {

				dateString = sdfye.format(date);
			}

		} catch (Exception e) {

		}
		return dateString;
	}
	
	public static void setPricePoint(final EditText editText){
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Cuts to two decimals with the cursor at the end, so "1.234" becomes "1.23". Each
				// setText fires onTextChanged again on the new text, so the later checks also run
				// on the shortened value in that nested call.
				if (s.toString().contains(".")) {
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0,
								s.toString().indexOf(".") + 3);
						editText.setText(s);
						editText.setSelection(s.length());
					}
				}
				// A lone "." becomes "0." with the cursor after the dot.
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					editText.setText(s);
					editText.setSelection(2);
				}

				// A leading zero may only be followed by a dot, so "05" collapses to "0" and whole
				// numbers cannot start with 0.
				if (s.toString().startsWith("0")
						&& s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						editText.setText(s.subSequence(0, 1));
						editText.setSelection(1);
						return;
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}
	
	
	public static final String md5Hex(byte[] messageByte) {
		char[] md5String = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' };

		// Stays null when the digest cannot be created; the exception is only logged.
		String messageDigest = null;
		MessageDigest algorithm;
		try {
			algorithm = MessageDigest.getInstance("MD5");// 创建MD5摘要对象
			algorithm.update(messageByte);// 用给定数组更新摘要
			byte[] digest = algorithm.digest();// 计算摘要
			final int byteCount = digest.length;// 摘要字节数
			final int MASK = 0x0F;
			char resultBuffer[] = new char[byteCount * 2]; // 每个字节对应两个十六进制字符
			int index = 0;
			for (byte b : digest) {

				// Bytes are signed, so the shift sign-extends, and masking with 0x0F keeps just
				// the high four bits. The byte 0xA5 yields "A" then "5", and the 16-byte MD5
				// digest becomes 32 uppercase hex characters.
				resultBuffer[index++] = md5String[(b >>> 4) & MASK];
				resultBuffer[index++] = md5String[b & MASK];
			}
			messageDigest = new String(resultBuffer);
		} catch (Exception e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
		return messageDigest;
	}

	/*
	 * 根据条目数调整listview的高度
	 */
	public static void resetListView(View view, int num) {
		if (num > 0) {
			// Each row is 60 dp, plus fixed parts of 40, 10 and 45 dp, each converted separately,
			// so three rows give 180 + 95 = 275 dp. Params are reassigned only when the height
			// differs, which avoids a needless layout pass; zero or fewer rows leave the view
			// untouched.
			ViewGroup.LayoutParams param = view.getLayoutParams();
			// 高度的计算要根据item的高度乘以数目再加上标题的高度再加上padding部分
			int height = Tools.dpToPx(60) * num + Tools.dpToPx(40) + Tools.dpToPx(10) + Tools.dpToPx(45);
			if (param.height != height) {
				param.height = height;
				view.setLayoutParams(param);
			}
		}
	}
	
	/**
	 * 根据代码类型判断是否为CDR
	 * @param codeType
	 * @return
	 */
	public static boolean isSmForCdr(long codeType){
		// Tests one four-bit field of the code type against a fixed value and ignores all other
		// bits.
		return (codeType & 0xF0000000000L) == 0x80000000000L;
	}
	
	/**
	 * 英国标识
	 * @param codeType
	 * @return
	 */
	public static boolean isUK(long codeType){
		return (codeType & 0xF0F0000000000L) == 0x1080000000000L;
	}
	
	/**
	 * 根据代码类型判断是否为EIS
	 * @param currentCodeType
	 * @return
	 */
	public static boolean isSmForEis(long currentCodeType) {
		return (currentCodeType & 0xF000) == 0x8000;

	}

	public static String getInforMessage(String inforFlag, String productName, String fixDate, UserInforData userInforData) {
		// Flags "1" to "4" each pick a message, with a separate text for institutions whose
		// getInforOrganProp is "1". Any other flag is treated as the list of missing details and
		// embedded in the individual's message. For an institution whose isOrganInfor is false,
		// the flag text is returned unchanged.
		if (inforFlag.equals("1")) {
			if (userInforData.getInforOrganProp().equals("1")) {
				inforFlag = "尊敬的投资者，由于贵机构证件已过期，请至我公司营业部临柜更新完善证件信息";
			} else {
				inforFlag = "尊敬的投资者，您的身份证已过期，请您至掌厅（APP首页-业务办理）更新身份信息后再继续办理此项业务。";
			}
		} else if (inforFlag.equals("2")) {
			if (userInforData.getInforOrganProp().equals("1")) {
				inforFlag = "尊敬的投资者，由于您是机构投资者，请至我公司营业部临柜办理开放式基金账户开通业务。";
			} else {
				inforFlag = "尊敬的投资者，您尚未开通" + productName + "基金的基金账户，请您先通过 ‘首页-业务办理-开放式基金’开通账户后再做购买，谢谢！";
			}
		} else if (inforFlag.equals("3")) {
			if (userInforData.getInforOrganProp().equals("1")) {
				inforFlag = "由于您是机构投资者，请到我司营业部临柜办理电子签名约定书";
			} else {
				inforFlag = "尊敬的投资者，请您至掌厅（APP首页-业务办理）签署电子签名约定书";
			}
		} else if (inforFlag.equals("4")) {
			if (userInforData.getInforOrganProp().equals("1")) {
				inforFlag = "由于您是机构投资者，请到我司营业部临柜办理电子合同";
			} else {
				inforFlag = "尊敬的投资者，请您至掌厅（APP首页-业务办理）签署电子合同";
			}
		} else {//其他
			if (userInforData.getInforOrganProp().equals("1")) {
				if(userInforData.isOrganInfor()){
					inforFlag = "尊敬的投资者，由于贵机构的基本资料不完善，请至我公司营业部临柜完善以下信息:\n\t" + userInforData.getOrganInfor();
				}
			} else {
				inforFlag = "尊敬的投资者，由于您的个人信息不完善，请您至掌厅（APP首页-业务办理）完善:\n\t" + inforFlag + "\n基本信息后再继续办理此项业务。";
			}
		}
		return inforFlag;
	}

	/**
	 * title和content如果传空的话将不显示该部分，从上到下依次是title，content，bootom部分
	 *
	 * @param context 待引用的context
	 *
	 * @param alertDialog  AlertDialog
	 * @param layoutId 对话框的Layout的id
	 *
	 * @param title 显示的标题的内容
	 * @param content 中间部分本文的内容,如果带有链接，即以http://或https://开头，将直接加载网页，否则为普通的文本直接显示
	 * @param isConfirmOnly 该alert框只有一个确定按钮 true或false
	 * @return
	 */
	public static View getView(final Context context, final AlertDialog alertDialog , final int layoutId, String title,
							   String content, Boolean isConfirmOnly){


		//把对应的布局文件转化为view
		View tipView = View.inflate(context, layoutId, null);

		//对Title进行设置

		TextView tvTitle = (TextView) tipView.findViewById(R.id.tv_title);
		tvTitle.setText(title);

		//对内容部分进行设置
		if (content != null) {
			WebView webView = (WebView) tipView.findViewById(R.id.tv_content);
			webView.setVisibility(View.VISIBLE);
			if (content.startsWith("http://") || content.startsWith("https://")) {
				webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.dpToPx(200)));

				webView.getSettings().setSavePassword(false);
				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setDefaultTextEncodingName("utf-8");
				webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				webView.loadUrl(content);
			}else{

				// Line breaks become <br/> because the text is rendered as HTML.
				content = content.replace("\n", "<br/>");
				webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.dpToPx(76)));
				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setDefaultTextEncodingName("utf-8");
				webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				webView.removeJavascriptInterface("searchBoxJavaBridge_");
				webView.removeJavascriptInterface("accessibility");
				webView.removeJavascriptInterface("accessibilityTraversal");
				webView.setWebViewClient(new WebViewClient(){
					private boolean isError;
					@Override
					public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
						super.onReceivedError(view, errorCode, description, failingUrl);

						isError = true;
					}

					@Override
					public void onPageFinished(WebView view, String url) {
						super.onPageFinished(view, url);
						// The cast requires the context to be an Activity. The dialog is shown
						// again once the page finishes, unless a load error was recorded or the
						// activity is finishing.
						if (!isError && !((Activity)context).isFinishing()) {
							alertDialog.show();
						}
					}
				});
				//在Android 4.2及以上系统中将对象Context注册到webView里，命名为myObject
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					webView.addJavascriptInterface(context, "myObject");
				}
				webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
			}

		}

		//对底部的按钮进行设置
		if (isConfirmOnly) {
			// With a single confirm button, the two-button bar is hidden. Otherwise only cancel
			// gets a listener, which dismisses the dialog, and the confirm buttons are left to the
			// caller through the returned view.
			tipView.findViewById(R.id.ll_bottom).setVisibility(View.GONE);
			tipView.findViewById(R.id.btn_only_ok).setVisibility(View.VISIBLE);
		}else{
			tipView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alertDialog.dismiss();
				}
			});
		}

		// show must come before setContentView, because the AlertDialog installs its own layout
		// when first shown, which would replace a content view set earlier.
		alertDialog.show();
		alertDialog.setContentView(tipView);


		return tipView;

	}

	/**
	 * 现金和资产类型展示数据的过滤
	 *
	 * @param isFirst true取cash配置，false取wallet配置
	 * @return
	 */
	public static String[] cashandNewWalletFilter(boolean isFirst) {
		String[] result = new String[0];
		String cash_financial_product = HsConfiguration.getInstance().getParamConfig().getConfig("cash_financial_product");
		// The "cash_financial_product" setting is split into ";" segments. The first five
		// characters of a cash segment, or seven of a wallet segment, are dropped before splitting
		// on commas, which fits a prefix such as "cash:" or "wallet:". With "cash:a,b;wallet:c",
		// true gives [a, b]; the last matching segment wins, and no match gives an empty array.
		String[] product = cash_financial_product.split(";");
		for (String str : product) {
			if (isFirst) {
				if (str.contains("cash")) {
					result = str.substring(5,str.length()).split(",");
				}
			} else {
				if (str.contains("wallet")) {
					result = str.substring(7,str.length()).split(",");
				}
			}
		}
		return result;
	}

	/**
	 * url中添加产品组合id
	 * @param code  组合id
	 * @param URLPosition 代表要拼接的文件类型
	 */
	public static String urlAddCode (int URLPosition, String code){
		String url;
		url = HsConfiguration.getInstance().getParamConfig().getConfig("agreement_product_url");
		// The code is appended twice, as folder and file name: base "u" with code "001" and
		// position 1 gives "u/001/001jjht.pdf". Positions other than 0 to 3 return the base
		// setting unchanged.
		switch (URLPosition){
			case 0:
				url = url + "/" +code + "/" + code + ".html";
				break;
			case 1:
				url = url + "/" +code + "/" + code + "jjht.pdf";
				break;
			case 2:
				url = url + "/" +code + "/" + code + "jjzmsms.pdf";
				break;
			case 3:
				url = url + "/" +code + "/" + code + "fuxy.pdf";
				break;
		}
		return url;
	}

	public static void showOpenSuccessToast(Context context, String msg) {
		View v = View.inflate(context, R.layout.open_success_toast_show, null);
		((TextView)v.findViewById(R.id.content)).setText(msg);
		Toast toast = new Toast(context);
		// Shows the custom layout centred on screen for the short duration.
		toast.setGravity(Gravity.CENTER | Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(v);
		toast.show();
	}

	public static String getMacAddr() {
		try {
			List<NetworkInterface> all = Collections.list(NetworkInterface
					.getNetworkInterfaces());
			// Only the interface named "wlan0" is used, and its bytes print as two-digit uppercase
			// hex joined by colons, so six bytes give 17 characters. No such interface, no
			// hardware address or any exception gives "".
			for (NetworkInterface nif : all) {
				// 在WLAN中，名字一般为wlan0
				if (!nif.getName().equalsIgnoreCase("wlan0"))
					continue;
				byte[] macBytes = nif.getHardwareAddress();
				if (macBytes == null) {
					return "";
				}

				StringBuilder res1 = new StringBuilder();
				for (byte b : macBytes) {
					res1.append(String.format("%02X", b) + ":");
				}
				// Removes the colon after the last byte.
				res1 = res1.deleteCharAt(res1.length() - 1);
				return res1.toString();
			}
		} catch (Exception ex) {
		}
		return "";
	}

	public static String changeDateStyle(String date) {
		if (TradeTools.isTrimEmpty(date)) {
			return "";
		}

		// Blank input gives "", and "20240305" becomes "2024/03/05". A parse failure prints the
		// stack trace and returns "".
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		Date startDate;
		try {
			startDate = sdf.parse(date);
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
			return sdf1.format(startDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * 获取委托属性列表
	 */
	public static ArrayList<CharSequence> getEntrustProp(String marketType, int calType) {
		// Every call returns the same seven properties, with the prompt entry PROP_0 first.
		ArrayList<CharSequence> props = new ArrayList<CharSequence>();
		props.add(Keys.PROP_0);
		props.add(Keys.PROP_R);
		props.add(Keys.PROP_U);
        props.add(Keys.PROP_Q);
		props.add(Keys.PROP_S);
		props.add(Keys.PROP_T);
		props.add(Keys.PROP_V);
		return props;
	}
}
