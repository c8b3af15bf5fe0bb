/*
 * Listener pair that UserModel calls on every registered handler at login and logout.
 */
package com.bridelia.stockscontest.data.user;

/**
 * 用户状态改变接口
 */
public interface IUserStatusChangeHandler {
    public void loginHandler(UserVO userVO);
    public void logoutHandler();
}
