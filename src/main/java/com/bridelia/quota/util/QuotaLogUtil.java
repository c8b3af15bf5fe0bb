package com.bridelia.quota.util;

import android.util.Log;

public class QuotaLogUtil {
	// 调试开关，为true时输出日志，上线时应为false
	public static boolean LOG_DEBUG = false;

	/**
	 * 异常检查
	 * 
	 * @param tag
	 *            类
	 * @param message
	 *            日志信息
	 */
	public static void check(String tag, String message) {
		// Null arguments throw only when logging is enabled. With LOG_DEBUG false, the same call
		// passes silently.
		if (tag == null || message == null) {
			throw new IllegalArgumentException("LogUtil方法接收的参数不能有空参数：null");
		}
	}

	/**
	 * Verbose
	 * 
	 * @param tag
	 *            类
	 * @param message
	 *            日志信息
	 */
	public static void v(String tag, String message) {
		if (LOG_DEBUG) {
			check(tag, message);
			// Every message gets the suffix "------>from:QuotaLogUtil", so filtering logcat by
			// message text still works across tags.
			Log.v(tag, message + "------>from:" + "QuotaLogUtil");
		}
	}

	/**
	 * debug
	 * 
	 * @param tag
	 *            类
	 * @param message
	 *            日志信息
	 */
	public static void d(String tag, String message) {
		if (LOG_DEBUG) {
			check(tag, message);
			Log.d(tag, message + "------>from:" + "QuotaLogUtil");
		}
	}

	/**
	 * info
	 * 
	 * @param tag
	 *            类
	 * @param message
	 *            日志信息
	 */
	public static void i(String tag, String message) {
		if (LOG_DEBUG) {
			check(tag, message);
			Log.i(tag, message + "------>from:" + "QuotaLogUtil");
		}
	}

	/**
	 * info
	 * 
	 * @param tag
	 *            类
	 * @param message
	 *            日志信息
	 * @param e
	 *            异常
	 */
	public static void i(String tag, String message, Exception e) {
		if (LOG_DEBUG) {
			check(tag, message);
			Log.i(tag, message + "------>from:" + "QuotaLogUtil", e);
		}
	}

	/**
	 * warn
	 * 
	 * @param tag
	 *            类
	 * @param message
	 *            日志信息
	 */
	public static void w(String tag, String message) {
		if (LOG_DEBUG) {
			check(tag, message);
			Log.w(tag, message + "------>from:" + "QuotaLogUtil");
		}
	}

	/**
	 * error
	 * 
	 * @param tag
	 *            类
	 * @param message
	 *            日志信息
	 */
	public static void e(String tag, String message) {
		if (LOG_DEBUG) {
			check(tag, message);
			Log.e(tag, message + "------>from:" + "QuotaLogUtil");
		}
	}

	/**
	 * error
	 * 
	 * @param tag
	 *            类
	 * @param message
	 *            日志信息
	 * @param e
	 *            异常
	 */
	public static void e(String tag, String message, Exception e) {
		if (LOG_DEBUG) {
			check(tag, message);
			Log.e(tag, message + "------>from:" + "QuotaLogUtil", e);
		}
	}
}
