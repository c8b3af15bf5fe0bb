/*
 * Keeps quote display settings in the runtime configuration as strings. Each string is a
 * comma-separated list of entries, and each entry holds pipe-separated fields. The getters split a
 * stored string back into maps, lists or arrays, and the setters rebuild the string and drop the
 * trailing comma. The adjustment-type and rise-type values are kept in the data cache instead.
 * Callers share one eagerly created instance.
 */
package com.wellebex.common.utils;

import com.wellebex.common.config.HsConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class QuoteSettingManager {

	/**
	 * Created when the class loads, so every call to getInstance returns this same object.
	 */
	static private QuoteSettingManager mInstance = new QuoteSettingManager();

	public static QuoteSettingManager getInstance() {
		return mInstance;
	}

	public final static String KEY_ENTRUST_POINT = "entrust_point";
	public final static String KEY_ENTRUST_COST_PRICE = "entrust_cost_price";
	public final static String KEY_AVERAGE_MA1 = "ma1";
	public final static String KEY_AVERAGE_MA2 = "ma2";
	public final static String KEY_AVERAGE_MA3 = "ma3";
	public final static String KEY_AVERAGE_MA4 = "ma4";
	public final static String KEY_AVERAGE_MA5 = "ma5";

	/**
	 * This is an inner, non-static class, so each instance needs an enclosing manager;
	 * getAverageMap creates them from within the shared instance.
	 */
	public class AverageModel {
		public String name;
		public int average;
		public boolean isOpen;
	}

	/** 获取 均线设置 参数含有 是否打开状态(boolean),名称（String)，均线(int） */
	public LinkedHashMap<String, AverageModel> getAverageMap() {

		// The LinkedHashMap keeps the stored entry order, and setAverage writes the entries back
		// in that order. If a name repeats, it keeps its first position but takes the values of
		// its last entry.
		LinkedHashMap<String, AverageModel> map = new LinkedHashMap<String, AverageModel>();
		String configStr = HsConfiguration.getInstance().getRuntimeConfig()
				.getConfig("key_fenshi_average_line");
		if (!Tools.isEmpty(configStr)) {
			String[] strItem = configStr.split(",");
			for (int i = 0; i < strItem.length; i++) {
				AverageModel average = new AverageModel();
				// Each entry reads name|period|flag, so "MA5|5|1" gives name MA5, average 5 and
				// isOpen true, and any flag other than "1" means closed. An entry with fewer than
				// three fields throws ArrayIndexOutOfBoundsException, and a non-numeric period
				// throws NumberFormatException.
				average.name = strItem[i].split("\\|")[0];
				average.average = Integer.valueOf(strItem[i].split("\\|")[1]);
				average.isOpen = strItem[i].split("\\|")[2].equals("1");
				map.put(average.name, average);
			}
		}
		return map;
	}

	/** 获取所有打开的均线 的int */
	public int[] getAverageArray() {

		String configStr = HsConfiguration.getInstance().getRuntimeConfig()
				.getConfig("key_fenshi_average_line");
		ArrayList<Integer> list = new ArrayList<Integer>();
		if (!Tools.isEmpty(configStr)) {
			String[] strItem = configStr.split(",");
			for (int i = 0; i < strItem.length; i++) {
				// Only the flag filters the entries, and the periods keep their stored order:
				// "a|5|1,b|10|0,c|20|1" yields {5, 20}.
				if (strItem[i].split("\\|")[2].equals("1"))
					list.add(Integer.valueOf(strItem[i].split("\\|")[1]));
			}
		}
		// Unboxes the list into a primitive array; an empty or missing setting gives a zero-length
		// array.
		int[] averageArray = new int[list.size()];
		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				averageArray[i] = list.get(i);
			}
		}

		return averageArray;
	}

	/** 设置 均线设置 参数含有 是否打开状态(boolean),名称（String)，均线(int） */
	public void setAverage(LinkedHashMap<String, AverageModel> map) {
		StringBuilder sb = new StringBuilder("");
		Iterator iter = map.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			AverageModel model = (AverageModel) entry.getValue();
			sb.append(model.name + "|" + model.average + "|"
					+ (model.isOpen ? "1" : "0") + ",");
		}
		String strConfig = sb.toString();
		// Each entry was appended with a trailing comma, so the last character is cut off. An
		// empty map writes an empty string.
		if (strConfig.contains(","))
			strConfig = strConfig.substring(0, strConfig.length() - 1);
		HsConfiguration.getInstance().getRuntimeConfig()
				.setConfig("key_fenshi_average_line", strConfig);
	}

	/** 获取 行情交易设置 参数含有 键(String)，是否打开(Boolean) */
	public HashMap<String, Boolean> getQuoteTradeMap() {

		HashMap<String, Boolean> map = new HashMap<String, Boolean>();
		String configStr = HsConfiguration.getInstance().getRuntimeConfig()
				.getConfig("key_quote_trade");
		if (!Tools.isEmpty(configStr)) {
			String[] strItem = configStr.split(",");
			for (int i = 0; i < strItem.length; i++) {
				// Entries read key|flag. The HashMap does not keep the stored order, and a
				// repeated key keeps its last flag.
				map.put(strItem[i].split("\\|")[0],
						strItem[i].split("\\|")[1].equals("1"));
			}
		}
		return map;
	}

	/** 设置 行情交易设置 参数含有 键(String)，是否打开(Boolean) */
	public void setQuoteTrade(HashMap<String, Boolean> map) {
		StringBuilder sb = new StringBuilder("");
		Iterator iter = map.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			sb.append(entry.getKey() + "|"
					+ ((Boolean) entry.getValue() ? "1" : "0") + ",");
		}
		String strConfig = sb.toString();
		if (strConfig.contains(","))
			strConfig = strConfig.substring(0, strConfig.length() - 1);
		HsConfiguration.getInstance().getRuntimeConfig()
				.setConfig("key_quote_trade", strConfig);
	}

	/** 获取 行情指标设置 参数含有 指标名称(String),是否打开状态(boolean) */
	public HashMap<String, Boolean> getQuoteZhibiao() {

		HashMap<String, Boolean> map = new HashMap<String, Boolean>();
		String configStr = HsConfiguration.getInstance().getRuntimeConfig()
				.getConfig("key_quote_zhibiao");
		if (!Tools.isEmpty(configStr)) {
			String[] strItem = configStr.split(",");
			for (int i = 0; i < strItem.length; i++) {
				map.put(strItem[i].split("\\|")[0],
						strItem[i].split("\\|")[1].equals("1"));
			}
		}

		return map;
	}

	/** 获取 打开的行情指标 **/
	public ArrayList<String> getOpenZhibiao() {
		ArrayList<String> list = new ArrayList<String>();
		String configStr = HsConfiguration.getInstance().getRuntimeConfig()
				.getConfig("key_quote_zhibiao");
		if (!Tools.isEmpty(configStr)) {
			String[] strItem = configStr.split(",");
			for (int i = 0; i < strItem.length; i++) {
				// Unlike getQuoteZhibiao, this keeps the stored order and returns only the names
				// flagged "1".
				if (strItem[i].split("\\|")[1].equals("1")) {
					list.add(strItem[i].split("\\|")[0]);
				}
			}

		}
		return list;
	}

	/** 获取指标 */
	public ArrayList<String> getZhibiaoArray() {

		String configStr = HsConfiguration.getInstance().getRuntimeConfig()
				.getConfig("key_quote_zhibiao");
		ArrayList<String> array = new ArrayList<String>();
		if (!Tools.isEmpty(configStr)) {
			String[] strItem = configStr.split(",");
			for (int i = 0; i < strItem.length; i++) {
				// Collects every name whatever its flag, in stored order, so it can serve as the
				// order array for setQuoteZhibiao.
				array.add(strItem[i].split("\\|")[0]);
			}
		}
		return array;
	}

	/** 设置 行情指标设置 参数含有 指标名称(String),是否打开状态(boolean) */
	public void setQuoteZhibiao(ArrayList<String> array,
			HashMap<String, Boolean> map) {
		StringBuilder sb = new StringBuilder("");
		// The array decides which names are written and in what order, and the map only supplies
		// their flags. A name that is missing from the map makes map.get return null, and unboxing
		// it throws NullPointerException. A null or empty array writes an empty string.
		if (array != null && array.size() > 0) {
			for (int i = 0; i < array.size(); i++) {
				sb.append(array.get(i) + "|"
						+ (map.get(array.get(i)) ? "1" : "0") + ",");
			}
		}

		String strConfig = sb.toString();
		if (strConfig.contains(","))
			strConfig = strConfig.substring(0, strConfig.length() - 1);
		HsConfiguration.getInstance().getRuntimeConfig()
				.setConfig("key_quote_zhibiao", strConfig);
	}

	/** 获取 分时集合竞价参数设置 */
	public String getCallAuction() {

		// Returns the stored string without parsing it.
		return HsConfiguration.getInstance().getRuntimeConfig()
				.getConfig("key_fenshi_call_auction");

	}

	/** 设置 分时集合竞价参数设置 */
	public void setCallAuction(String key) {
		HsConfiguration.getInstance().getRuntimeConfig()
				.setConfig("key_fenshi_call_auction", key);

	}

	/** 获取当前的复权方式，默认为 1 */
	public int getCurrentFuquanType() {

		// When the key is absent, the default "1" parses to 1; a non-numeric stored value throws
		// NumberFormatException.
		return Integer.valueOf(HsConfiguration.getInstance().getDataMan()
				.getCache()
				.getString("kline_fuquan_type", "1"));
	}

	/** 设置当前复权方式 */
	public void setCurrentFuquanType(int value) {

		// Writes to the data cache rather than the runtime configuration, under the key that
		// getCurrentFuquanType reads.
		HsConfiguration.getInstance().getDataMan().getCache()
				.setObject("kline_fuquan_type", value);

	}

	/** 获取当前涨幅方式，默认为 0 */
	public int getCurrentRiseType() {

		return Integer.valueOf(HsConfiguration.getInstance().getDataMan()
				.getCache().getString("kline_rise_type", "0"));
	}

	/** 设置当前涨幅方式 */
	public void setCurrentRistType(int value) {
		// Writes under the key that getCurrentRiseType reads, and that getter falls back to 0 when
		// the key is absent.
		HsConfiguration.getInstance().getDataMan().getCache()
				.setObject("kline_rise_type", value);
	}

}
