/*
 * Wraps android.util.Log debug and error calls behind the static DEBUG switch. The one-argument
 * forms use the bridelia_event tag, and String.valueOf logs a null message as "null".
 */
package com.bridelia.event.utils;

import android.util.Log;

/**
 * 日志工具，未给 tag 时使用默认 tag
 */
public class LogUtils {
    private static final String TAG = "bridelia_event";
    /**
     * Public and mutable; setting it false silences every method here.
     */
    public static boolean DEBUG = true;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
