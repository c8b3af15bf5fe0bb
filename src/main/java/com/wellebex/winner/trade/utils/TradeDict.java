/*
 * Data dictionary lookups; the currency name comes unchanged from TradeTools.
 */
package com.wellebex.winner.trade.utils;

/**
 * 交易数据字典。
 */
public final class TradeDict {

	private TradeDict() {
	}

	/**
	 * 币种代码转名称："0" 人民币、"1" 美元、"2" 港币，其它为空串。
	 */
	public static String getMoneyType(String moneyType) {
		return TradeTools.getMoneyTypeName(moneyType);
	}
}
