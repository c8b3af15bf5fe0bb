package com.obrito.lib.core.jsbridge.util;

import android.util.Log;

/**
 * Log output of the JS bridge under one tag.
 */
public class JsBridgeLogUtil {
    private static final String TAG = "JsBridge";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
