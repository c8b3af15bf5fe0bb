package com.wellebex.common.utils;

import android.util.Log;

/**
 * Log wrapper; output can be switched off as a whole with {@link #setDebug(boolean)}.
 */
public class LogUtils {

	private static final String DEFAULT_TAG = "HSLOG";
	private static boolean debug = true;

	public static void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	public static boolean isDebug() {
		return debug;
	}

	private static String text(Object msg) {
		return String.valueOf(msg);
	}

	public static void d(Object msg) {
		d(DEFAULT_TAG, msg);
	}

	public static void d(String tag, Object msg) {
		if (debug) {
			Log.d(tag, text(msg));
		}
	}

	public static void i(Object msg) {
		i(DEFAULT_TAG, msg);
	}

	public static void i(String tag, Object msg) {
		if (debug) {
			Log.i(tag, text(msg));
		}
	}

	public static void w(String tag, Object msg) {
		if (debug) {
			Log.w(tag, text(msg));
		}
	}

	public static void e(Object msg) {
		e(DEFAULT_TAG, msg);
	}

	public static void e(String tag, Object msg) {
		if (debug) {
			Log.e(tag, text(msg));
		}
	}
}
