/*
 * Called once an asynchronous check has finished.
 */
package com.wellebex.winner.trade.inter;

/**
 * 异步检查完成后的回调。
 */
public interface ITCallBack {
	void callback();
}
