/*
 * Holds the account, password and callback that LoginHandler reads.
 */
package com.wellebex.winner.trade.biz.login;

/**
 * 登录
 */
public final class LoginSessionBuilder {

	String account;
	String password;

	LoginCallback callback;

}
