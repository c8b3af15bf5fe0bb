/*
 * Forwards debug and error messages to android.util.Log, writing the text "null" when the message
 * is null.
 */
package com.wellebex.armo.sdk.utils;

import android.util.Log;

/**
 * SDK 日志
 */
public class HSLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg == null ? "null" : msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
