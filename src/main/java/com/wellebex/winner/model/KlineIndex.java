/*
 * Describes the adjustable parameters of a K-line indicator as two parallel lists, setting keys
 * and their display labels, matched by position. The static factory getKlineIndex picks a fixed
 * key and label set by the indicator constant and pairs it with a separately given display name;
 * callers then read the lists through the getters.
 */
package com.wellebex.winner.model;

import java.util.ArrayList;
import java.util.List;

/**
 * k线的指标类型
 */
public class KlineIndex {
	/** 均量线 */
	public final static String KINDEX_VOLUMN = "成交量";
	/** 指标线 */
	public final static String KINDEX_MACD = "MACD";
	/**
	 * Each constant is the exact, case-sensitive string getKlineIndex compares against; the volume
	 * constant is Chinese text while the rest are Latin abbreviations.
	 */
	public final static String KINDEX_RSI = "RSI";
	public final static String KINDEX_WR = "WR";
	public final static String KINDEX_KDJ = "KDJ";
	public final static String KINDEX_PSY = "PSY";
	public final static String KINDEX_BIAS = "BIAS";
	public final static String KINDEX_BOLL = "BOLL";
	public final static String KINDEX_DMA = "DMA";
	public final static String KINDEX_VR = "VR";
	public final static String KINDEX_VOL = "VOL";
	public final static String KINDEX_DMI = "DMI";
	public final static String KINDEX_CCI = "CCI";
	public final static String KINDEX_ASI = "ASI";
	public final static String KINDEX_OBV = "OBV";
	public final static String KINDEX_SAR = "SAR";

	/**
	 * In every case built here this list has the same length as ayTexts, with index i of one
	 * describing index i of the other.
	 */
	List<String> ayKeys;// 参数key
	List<String> ayTexts;// 参数text的描述
	String ixName;// 指标名称

	/**
	 * Stores the given list objects without copying, so later changes to them show through the
	 * getters.
	 */
	public KlineIndex(String name, List<String> keys, List<String> texts) {
		ixName = name;
		ayKeys = keys;
		ayTexts = texts;
	}

	public String getIndexName() {
		return ixName;
	}

	public List<String> getKeys() {
		return ayKeys;
	}

	public List<String> getTexts() {
		return ayTexts;
	}

	/**
	 * Returns null when sIndex is null or matches no constant; name is stored as the indicator
	 * name and plays no part in choosing the branch.
	 */
	public static KlineIndex getKlineIndex(String sIndex, String name) {
		KlineIndex ret = null;
		if (sIndex != null) {
			// The volume, ASI, OBV and SAR branches build empty lists, so these indicators have no
			// parameters.
			if (sIndex.equals(KINDEX_VOLUMN)/* 成交量 */) {
				List<String> keys = new ArrayList<String>(3);

				List<String> texts = new ArrayList<String>(3);
				ret = new KlineIndex(name, keys, texts);
			} else if (sIndex.equals(KINDEX_MACD)) {
				List<String> keys = new ArrayList<String>(3);
				// Example: for MACD, getKeys().get(0) is kline_index_macd1 and getTexts().get(0)
				// is its label 短期.
				keys.add("kline_index_macd1");
				keys.add("kline_index_macd2");
				keys.add("kline_index_macd3");

				List<String> texts = new ArrayList<String>(3);
				texts.add("短期");
				texts.add("长期");
				texts.add("参数M");
				ret = new KlineIndex(name, keys, texts);
			} else if (sIndex.equals(KINDEX_RSI)) {
				List<String> keys = new ArrayList<String>(3);
				keys.add("kline_index_rsi1");
				keys.add("kline_index_rsi2");
				keys.add("kline_index_rsi3");

				List<String> texts = new ArrayList<String>(3);
				texts.add("日");
				texts.add("日");
				texts.add("日");
				ret = new KlineIndex(name, keys, texts);
			} else if (sIndex.equals(KINDEX_WR)) {
				List<String> keys = new ArrayList<String>(2);
				keys.add("kline_index_wr1");
				keys.add("kline_index_wr2");

				List<String> texts = new ArrayList<String>(2);
				texts.add("短期");
				texts.add("长期");
				ret = new KlineIndex(name, keys, texts);
			} else if (sIndex.equals(KINDEX_KDJ)) {
				List<String> keys = new ArrayList<String>(3);
				keys.add("kline_index_kdj1");
				keys.add("kline_index_kdj2");
				keys.add("kline_index_kdj3");

				List<String> texts = new ArrayList<String>(3);
				texts.add("日");
				texts.add("日");
				texts.add("日");
				ret = new KlineIndex(name, keys, texts);
			} else if (sIndex.equals(KINDEX_PSY)) {
				List<String> keys = new ArrayList<String>(2);
				keys.add("kline_index_psy1");
				keys.add("kline_index_psy2");

				List<String> texts = new ArrayList<String>(2);
				texts.add("参数N");
				texts.add("参数M");
				ret = new KlineIndex(name, keys, texts);
			} else if (sIndex.equals(KINDEX_BIAS)) {
				List<String> keys = new ArrayList<String>(3);
				keys.add("kline_index_bias1");
				keys.add("kline_index_bias2");
				keys.add("kline_index_bias3");

				List<String> texts = new ArrayList<String>(3);
				texts.add("日");
				texts.add("日");
				texts.add("日");
				ret = new KlineIndex(name, keys, texts);
			} else if (sIndex.equals(KINDEX_BOLL)) {
				List<String> keys = new ArrayList<String>(2);
				keys.add("kline_index_boll1");
				keys.add("kline_index_boll2");

				List<String> texts = new ArrayList<String>(2);
				texts.add("日");
				texts.add("宽度");
				ret = new KlineIndex(name, keys, texts);
			} else if (sIndex.equals(KINDEX_DMA)) {
				// Capacity 2 is only an initial size; three keys and three labels are added, and
				// the lists grow to hold them.
				List<String> keys = new ArrayList<String>(2);
				keys.add("kline_index_dma1");
				keys.add("kline_index_dma2");
				keys.add("kline_index_dma3");

				List<String> texts = new ArrayList<String>(2);
				texts.add("日");
				texts.add("日");
				texts.add("日");
				ret = new KlineIndex(name, keys, texts);
			} else if (sIndex.equals(KINDEX_VR)) {
				List<String> keys = new ArrayList<String>(1);
				keys.add("kline_index_vr1");

				List<String> texts = new ArrayList<String>(1);
				texts.add("日");
				ret = new KlineIndex(name, keys, texts);
			} else if (sIndex.equals(KINDEX_VOL)) {
				// The VOL keys use the volhs prefix rather than vol, so the key strings here do
				// not follow the constant's name.
				List<String> keys = new ArrayList<String>(3);
				keys.add("kline_index_volhs1");
				keys.add("kline_index_volhs2");
				keys.add("kline_index_volhs3");

				List<String> texts = new ArrayList<String>(3);
				texts.add("日");
				texts.add("日");
				texts.add("日");
				ret = new KlineIndex(name, keys, texts);
			} else if (sIndex.equals(KINDEX_DMI)) {
				List<String> keys = new ArrayList<String>(2);
				keys.add("kline_index_dmi1");
				keys.add("kline_index_dmi2");

				List<String> texts = new ArrayList<String>(2);
				texts.add("日");
				texts.add("参数");
				ret = new KlineIndex(name, keys, texts);
			} else if (sIndex.equals(KINDEX_CCI)) {
				List<String> keys = new ArrayList<String>(1);
				keys.add("kline_index_cci1");

				List<String> texts = new ArrayList<String>(1);
				texts.add("日");
				ret = new KlineIndex(name, keys, texts);
			} else if (sIndex.equals(KINDEX_ASI)) {
				List<String> keys = new ArrayList<String>(3);

				List<String> texts = new ArrayList<String>(3);
				ret = new KlineIndex(name, keys, texts);
			} else if (sIndex.equals(KINDEX_OBV)) {
				List<String> keys = new ArrayList<String>(1);

				List<String> texts = new ArrayList<String>(1);
				ret = new KlineIndex(name, keys, texts);
			} else if (sIndex.equals(KINDEX_SAR)) {
				List<String> keys = new ArrayList<String>(1);

				List<String> texts = new ArrayList<String>(1);
				ret = new KlineIndex(name, keys, texts);
			}
		}
		// ret is still null for any unlisted string, such as a lowercase "macd".
		return ret;
	}
}
