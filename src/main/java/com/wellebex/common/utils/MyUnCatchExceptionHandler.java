package com.wellebex.common.utils;

import android.content.Context;

/**
 * Records an uncaught exception of this process so that screens can see the app is in a broken
 * state and close. The exception is then handed on to the previous handler.
 */
public class MyUnCatchExceptionHandler implements Thread.UncaughtExceptionHandler {

	private static volatile boolean crashed;
	private final Thread.UncaughtExceptionHandler previous;

	private MyUnCatchExceptionHandler(Thread.UncaughtExceptionHandler previous) {
		this.previous = previous;
	}

	/** Installs the handler as the default one of the process. */
	public static synchronized void install(Context context) {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (!(current instanceof MyUnCatchExceptionHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new MyUnCatchExceptionHandler(current));
		}
	}

	public static boolean isCrashed(Context context) {
		return crashed;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		crashed = true;
		LogUtils.e("HSEXCEPTION", "uncaught in " + thread.getName() + ": " + ex);
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
}
