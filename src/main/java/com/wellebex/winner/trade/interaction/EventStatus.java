/*
 * String codes for login, logout and two menu-click events, kept together as interface constants.
 */
package com.wellebex.winner.trade.interaction;

public interface EventStatus {
	/**
	 *登录成功
	 */
	static final String LOGINSUCCESS = "0";
	/**
	 *退出登录
	 */
	static final String LOGINOUT = "1";
	/**
	 *点击网上委托
	 */
	static final String CLICKONLINEBUSINESS = "2";
	/**
	 *点击特色理财
	 */
	static final String CLICKCHARAFINANC = "3";
}
