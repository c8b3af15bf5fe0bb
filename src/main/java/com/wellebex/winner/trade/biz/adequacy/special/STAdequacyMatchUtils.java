package com.wellebex.winner.trade.biz.adequacy.special;

/**
 * 风险匹配判断
 */
public final class STAdequacyMatchUtils {
	
	/**
	 * 返回匹配结果
	 * @param matcheStr "1"表示风险匹配，其它表示不匹配
	 */
	public static String matchLabel(String matcheStr) {
		return "1".equals(matcheStr) ? "匹配" : "不匹配";
	}

	/**
	 * 返回匹配结果介绍
	 * @param matcheStr "1"表示风险匹配，其它表示不匹配
	 */
	public static String matchDescription(String matcheStr) {
		return "1".equals(matcheStr) ? "该产品或服务的风险等级、投资期限和品种与您的风险承受能力评估结果相匹配。" : "该产品或服务的风险等级、投资期限和品种与您的风险承受能力评估结果不完全匹配。";
	}

	/**
	 * 判断是否风险匹配
	 * @param matcheStr "匹配"表示风险匹配，其它表示不匹配
	 */
	public static boolean isMatched(String matcheStr) {
		// Compares against the label from matchLabel, not the raw "1". isMatched(matchLabel("1"))
		// is true, and "不匹配" gives false.
		return "匹配".equals(matcheStr);
	}
}
