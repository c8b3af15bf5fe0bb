/*
 * Runs TimerTask callbacks on one shared HandlerThread. The thread is started in the static block,
 * before the Handler is created, so its looper exists when the Handler asks for it.
 */
package com.wellebex.armo.sdk.common.timertask;

import android.os.Handler;
import android.os.HandlerThread;

public class ScheduledFactory {

	static HandlerThread handlerThread = new HandlerThread("handlerthread");
	static {
		handlerThread.start();
	}
	static Handler handler = new Handler(handlerThread.getLooper());

	public static void regiest(TimerTask task) {
		task.handler = handler;
		handler.postDelayed(task.getRunnable(), task.getPeriodTime());
	}

	public static void unRegiest(TimerTask task) {
		handler.removeCallbacks(task.getRunnable());
	}

}
