/*
 * Told that the current account changed; an empty name means nobody is logged in.
 */
package com.wellebex.winner.trade.home;

/**
 * 当前账号变化，name 为账号内容，为空表示未登录。
 */
public interface OnAccountChangeListener {
	void onAccountChange(String name);
}
