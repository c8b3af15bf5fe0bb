/*
 * Told the outcome of the suitability check by whoever runs it.
 */
package com.wellebex.winner.trade.biz.adequacy;

/**
 * 适当性检查结束后的回调：通过时继续委托，取消时放弃。
 */
public interface ContinueEntruest {
	void goEntruest();

	void cancleElig();
}
