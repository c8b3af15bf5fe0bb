/*
 * Operations a password input view offers: a change listener, toggling or setting whether the
 * password shows, setting, reading and clearing it, and choosing a PasswordType.
 */
package com.bridelia.stockscontest.password;

/**
 * 密码框的接口
 */
interface PasswordView {
    /**
     * 设置改变密码输入框的回调
     */
    void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener changedListener);

    /**
     * 切换密码是否可见
     */
    void togglePasswordVisibility();

    /**
     * 设置密码是否可见
     */
    void setPasswordVisibility(boolean visible);

    /**
     * 设置密码，通过setPasswordVisibility() 显示密码
     */
    void setPassword(String password);

    String getPassWord();

    void setPasswordType(PasswordType passwordType);

    void clearPassword();
}
