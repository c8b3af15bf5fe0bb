package com.bridelia.deal;

/**
 * 退出登录监听
 */
public interface IExitLoginListener {
	/**
	 * 用户点击了退出登录后触发
	 */
	void onExitLogin();
}
