/*
 * Callback that starts the account-opening flow.
 */
package com.bridelia.deal;

/**
 *    * 交易模块，打开开户流程的回调
 */
public interface IBrideliaOpenAccountCallBack {
	void openAccount();
}
