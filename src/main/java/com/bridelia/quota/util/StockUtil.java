/*
 * Turns bare stock codes into market-prefixed symbols such as sha_600848, and classifies A-shares.
 * handleStockName picks the market from the code alone, or for 000001 from the name as well.
 * getSymbolPrefix and getStockSymbolPrefix take the prefix from the list returned by
 * HttpCodeTableSocketDelegate's getCustomStockList. isAStock checks a code against its market.
 */
package com.bridelia.quota.util;

import com.bridelia.quota.data.SKCodeListVO;
import com.bridelia.quota.delegate.HttpCodeTableSocketDelegate;

public class StockUtil {
	/**
	 * 针对股票代码转换，为代码加上市场前缀sha_或sza_
	 * @param stockCode 行情推送获取的stockcode如300339、600848
	 * @param stockName 指的是股票名称如上证指数
	 * @return 返回stockcode如sha_601106、sza_399971、sha_000001
	 */
	public static String handleStockName(String stockCode, String stockName) {
		String stock = "";
		// A null code gives "" rather than an exception.
		if (stockCode == null) {
			return stock;
		}
		if (stockCode.contains("_")) {// 已带前缀的代码直接返回
			stock = stockCode;
		} else if ("000001".equals(stockCode)) {// 000001需按名称区分是否为上证指数
			if ("上证指数".equals(stockName)) {
				stock = "sha_" + stockCode;
			} else {
				stock = "sza_" + stockCode;
			}
		} else {
			if (stockCode.startsWith("60", 0)) {// 60开头为上证，其余为深圳
				stock = "sha_" + stockCode;
			} else {
				stock = "sza_" + stockCode;
			}
		}
		return stock;
	}
	
	public static String getSymbolPrefix(String stockCode, String stockName) {
		String prefix = "";
		// Three index code/name pairs are fixed. Any other pair, including these codes with
		// different names, goes to the code-table lookup.
		if ("000001".equals(stockCode) && "上证指数".equals(stockName)) {
			prefix = "sha_000001";
		} else if ("399001".equals(stockCode) && "深证成指".equals(stockName)) {
			prefix = "sza_399001";
		} else if ("399006".equals(stockCode) && "创业板指".equals(stockName)) {
			prefix = "sza_399006";
		} else {
			SKCodeListVO tempVo = HttpCodeTableSocketDelegate.getIstance()
					.getCustomStockList(stockCode);
			// A null list skips the whole block, so prefix stays "".
			if(tempVo.skCodeList!=null)
			{
			int count = tempVo.skCodeList.size();
			if (count == 1) {
				prefix = tempVo.skCodeList.get(0).symbolPrefix;
			} else if (count == 0) {
				return "";
			} else {
				// When several entries share the code, the first one whose name equals stockName
				// supplies the prefix; if none matches, "" is returned.
				for (int i = 0; i < count; i++) {
					if (tempVo.skCodeList.get(i).symbolName.equals(stockName)) {
						prefix = tempVo.skCodeList.get(i).symbolPrefix;
						break;
					}
				}
				if ("".equals(prefix)) {
					return "";
				}
			}	
			// For example, symbolPrefix "sha" and code "600848" give "sha_600848".
			prefix += "_" + stockCode;
			}
		}
		return prefix;
	}
	
	
	public static String getStockSymbolPrefix(String stockCode) {
		String prefix = "";
		SKCodeListVO tempVo = HttpCodeTableSocketDelegate.getIstance()
				.getCustomStockList(stockCode);
		if(tempVo.skCodeList!=null)
		{
		int count = tempVo.skCodeList.size();
		if (count == 1) {
			prefix = tempVo.skCodeList.get(0).symbolPrefix;
		} else {
			return "";
		}
		prefix += "_" + stockCode;
		}
		return prefix;
	}
	
	/**
	 * 针对股票代码转换，为代码加上市场前缀sha_或sza_
	 * @param stockCode 行情推送获取的stockcode如300339、600848
	 * @return 返回stockcode如sha_601106、sza_399971、sha_000001
	 */
	public static String handleStockName(String stockCode) {
		String stock = "";
		if (stockCode == null) {
			return stock;
		}
		if (stockCode.contains("_")) {// 已带前缀的代码直接返回
			stock = stockCode;
		} else if (stockCode.startsWith("60", 0)) {
			stock = "sha_" + stockCode;
		} else {
			stock = "sza_" + stockCode;
		}
		return stock;
	}
	
	public static boolean isEmpty(String str) {
		return str == null || "".equals(str.trim());
	}
	
	/**
	 * 判断是否为A股
	 * 
	 * @param stockId
	 * @param market
	 * @return
	 */
	public static boolean isAStock(String stockId, String market) {
		// A blank or whitespace-only code or market is never an A-share. Otherwise "sha" needs a
		// code starting with 60, and "sza" a code starting with 00 or 30.
		return !isEmpty(stockId) && !isEmpty(market)
				&&( ("sha".equals(market) && stockId.startsWith("60")) || ("sza".equals(market) && (stockId.startsWith("00") || stockId.startsWith("30"))));
	}
}
