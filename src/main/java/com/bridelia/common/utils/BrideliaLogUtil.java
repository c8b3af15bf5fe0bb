/*
 * Wraps android.util.Log for debug logging. Every method does nothing unless the shared static
 * LOG_DEBUG flag is set. When it is set, the method rejects a null tag or message and appends a
 * fixed source marker to the message before logging at its level.
 */
package com.bridelia.common.utils;

import android.util.Log;

public class BrideliaLogUtil {

    /**
     * Off by default. Because it is public and mutable, any caller can switch logging on or off
     * for the whole process at runtime.
     */
    static public boolean LOG_DEBUG = false;


    /**
     * Throws IllegalArgumentException when either argument is null. It is only reached after
     * LOG_DEBUG is checked, so null arguments pass silently while logging is off.
     */
    public static void check(String tag, String msg) {
    	if (tag == null || msg == null) {
			throw new IllegalArgumentException("LogUtil方法接收的参数不能有空参数：null");
		}
    }
    
    public static void v(String tag, String msg) {
        if (LOG_DEBUG) {
        	check(tag, msg);
            Log.v(tag, msg+"------>from:BrideliaLogUtil");
        }
    }

    public static void d(String tag, String msg) {
        if (LOG_DEBUG) {
        	check(tag, msg);
            Log.d(tag, msg+"------>from:BrideliaLogUtil");
        }
    }

    public static void i(String tag, String msg) {
        if (LOG_DEBUG) {
        	check(tag, msg);
            Log.i(tag, msg+"------>from:BrideliaLogUtil");
        }
    }

    public static void i(String tag, String msg, Exception e) {
        if (LOG_DEBUG) {
        	check(tag, msg);
            // The exception is handed to Log so its stack trace is printed with the message.
            Log.i(tag, msg+"------>from:BrideliaLogUtil", e);
        }
    }

    public static void w(String tag, String msg) {
        if (LOG_DEBUG) {
        	check(tag, msg);
            Log.w(tag, msg+"------>from:BrideliaLogUtil");
        }
    }

    public static void e(String tag, String msg) {
        if (LOG_DEBUG) {
        	check(tag, msg);
            Log.e(tag, msg+"------>from:BrideliaLogUtil");
        }
    }
    public static void e(String tag, String msg, Exception e) {
        if (LOG_DEBUG) {
        	check(tag, msg);
            Log.e(tag, msg+"------>from:BrideliaLogUtil", e);
        }
    }

}
