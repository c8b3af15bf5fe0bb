package com.wellebex.winner.trade.biz.login;

/**
 * 登录结果回调：code 为 0 表示登录成功，其它为失败，message 为提示信息。
 */
public interface LoginCallback {
	void onLogin(int code, String message);
}
