package com.bradator;

/**
 * Contract for password input views. It is package-private, so only classes in com.bradator see
 * it. The listener type is nested in BrideliaGridBrideliaPasswordView.
 */
interface BrideliaPasswordView {

	/**
	 * 清除密码
	 */
	void clearPassword();

	/**
	 * 获取密码
	 */
	String getPassWord();

	/**
	 * 添加密码改变的监听
	 * 
	 * @param onPasswordChangedListener
	 */
	void setOnPasswordChangedListener(BrideliaGridBrideliaPasswordView.OnPasswordChangedListener onPasswordChangedListener);

	/**
	 * 设置密码
	 * 
	 * @param number
	 */
	void setPassword(String number);

	/**
	 * 设置密码类型
	 * 
	 * @param passwordType
	 *            密码类型
	 */
	void setPasswordType(BrideliaPasswordType passwordType);

	/**
	 * 显示或隐藏密码
	 * 
	 * @param passwordVisibility
	 *            true:密码可见,false:密码隐藏
	 */
	void setPasswordVisibility(boolean passwordVisibility);

	/**
	 * 密码显示/隐藏切换
	 */
	void togglePasswordVisibility();
}
