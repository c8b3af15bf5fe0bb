/*
 * Wraps android.util.Log so that each level writes only while the static LOG_DEBUG flag is true.
 * Tag and message are checked first, and a marker naming LogUtil is appended to every message.
 */
package com.bridelia.stockscontest.util;

import android.util.Log;

/**
 * <p>
 * Description:本类执行应用程序调试Log的打印，让输出信息更整齐不乱，并标记本类/方法为打印者， 降低调试开销。本类有个静态变量：LOG_DEBUG，可用于全局开关，具体参考下方注释项
 * 
 */
public class LogUtil {

	/**
	 * 全局开关，调试完毕后可将该变量设为false，做到不用修改方法体而降低调试开销
	 */
	public static boolean LOG_DEBUG = false;

	/**
	 * 本类的所有方法中tag/msg不允许为null,若接收到null,本类会抛出IllegalArgumentException异常
	 * 方便测试，正式上线前需保证调用这些方法的代码不存在空参数情况
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void check(String tag, String msg) {
		// check runs only inside the LOG_DEBUG branch of each logging method, so with the flag
		// false, null arguments pass silently.
		if (tag == null || msg == null) {
			throw new IllegalArgumentException("LogUtil方法接收的参数不能有空参数：null");
		}
	}

	public static void v(String tag, String msg) {
		// LOG_DEBUG starts false, so nothing is logged until some code sets it to true.
		if (LOG_DEBUG) {
			check(tag, msg);
			Log.v(tag, msg + "------>from:" + LogUtil.class.getSimpleName());
		}
	}

	public static void d(String tag, String msg) {
		if (LOG_DEBUG) {
			check(tag, msg);
			Log.d(tag, msg + "------>from:" + LogUtil.class.getSimpleName());
		}
	}

	public static void i(String tag, String msg) {
		if (LOG_DEBUG) {
			check(tag, msg);
			Log.i(tag, msg + "------>from:" + LogUtil.class.getSimpleName());
		}
	}
	public static void i(String tag, String msg,Exception e) {
		if (LOG_DEBUG) {
			check(tag, msg);
			// The exception is handed to Log so its stack trace is printed after the message.
			Log.i(tag, msg + "------>from:" + LogUtil.class.getSimpleName(),e);
		}
	}

	public static void w(String tag, String msg) {
		if (LOG_DEBUG) {
			check(tag, msg);
			Log.w(tag, msg + "------>from:" + LogUtil.class.getSimpleName());
		}
	}

	public static void e(String tag, String msg) {
		if (LOG_DEBUG) {
			check(tag, msg);
			Log.e(tag, msg + "------>from:" + LogUtil.class.getSimpleName());
		}
	}

	public static void e(String tag, String msg, Exception e) {
		if (LOG_DEBUG) {
			check(tag, msg);
			Log.e(tag, msg + "------>from:" + LogUtil.class.getSimpleName(), e);
		}
	}

}
