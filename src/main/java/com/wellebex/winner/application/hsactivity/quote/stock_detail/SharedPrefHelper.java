/*
 * Keeps one lazily created instance that reads and writes string time stamps in a single
 * SharedPreferences file, keyed by a string the caller builds. The constructor fetches the file
 * through WinnerApplication.getInstance, so the application must exist before the first
 * getInstance call.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.content.SharedPreferences;

import com.wellebex.winner.application.base.WinnerApplication;

/**
 * @file SharedPrefHelper
 * @brief SharedPreferences访问工具类
 */
public class SharedPrefHelper {

    private static final String SP_FILE_NAME = "APPLICATION_SP";

    private static SharedPrefHelper sharedPrefHelper = null;
    private static SharedPreferences sharedPreferences = null;
    public static synchronized SharedPrefHelper getInstance() {
        if (sharedPrefHelper == null) {
            sharedPrefHelper = new SharedPrefHelper();
        }
        return sharedPrefHelper;
    }
    private SharedPrefHelper() {
        // Mode 0 is Context.MODE_PRIVATE.
        sharedPreferences = WinnerApplication.getInstance().getSharedPreferences(SP_FILE_NAME, 0);
    }
    public void setStockTimeStemp(String codeAndtype, String time) {
        // commit writes synchronously; its boolean result is ignored.
        sharedPreferences.edit().putString(codeAndtype, time).commit();
    }
    public String getStockTimeStemp(String codeAndtype) {
        // A key that was never stored returns an empty string.
        return sharedPreferences.getString(codeAndtype, "");
    }


}
