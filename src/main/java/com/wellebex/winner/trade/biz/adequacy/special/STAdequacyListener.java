/*
 * Callback run once the suitability flow lets the order go on.
 */
package com.wellebex.winner.trade.biz.adequacy.special;

/**
 * 适当性流程通过后的回调。
 */
public interface STAdequacyListener {
	void onSucceed();
}
