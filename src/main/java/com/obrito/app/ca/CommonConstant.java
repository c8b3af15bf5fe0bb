package com.obrito.app.ca;

/**
 * Values shared by the account-cancellation screens.
 */
public class CommonConstant {
    /**
     * Address of the cancellation page, set before a cancellation screen starts.
     */
    public static String CANCEL_ACCOUNT_IP = "";
}
