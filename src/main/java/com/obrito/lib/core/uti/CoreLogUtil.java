package com.obrito.lib.core.uti;

import android.util.Log;

/**
 * Log output of the core library.
 */
public class CoreLogUtil {
    private static final String TAG = "CRH_CORE";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
