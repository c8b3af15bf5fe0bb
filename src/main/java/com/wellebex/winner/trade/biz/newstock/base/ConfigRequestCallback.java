/*
 * No-op completion callback whose onComplete callers override; requestId starts at 1402.
 */
package com.wellebex.winner.trade.biz.newstock.base;

public class ConfigRequestCallback {
	public int requestId = 1402;

	public void onComplete() {

	}
}
