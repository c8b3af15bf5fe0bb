package com.wellebex.user.activity.login;

/**
 * Result of the user-center login views, handled by the login screen.
 */
public interface LoginCallback {

    /** The login succeeded for this telephone / account name. */
    void loginSuccess(String telephone);

    /** Leave the login screen for the next page. */
    void forward();

    /** The account has no password yet; the user should set one. */
    void notSetPassword();
}
