/*
 * Reposts itself before calling run(), so while a handler is set, runs start every periodTime from
 * each previous start.
 */
package com.wellebex.armo.sdk.common.timertask;

final class TaskRunnable implements Runnable {
	final TimerTask task;

	TaskRunnable(TimerTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		if (task.handler != null)
			task.handler.postDelayed(task.runnable, task.periodTime);
		task.run();
	}
}
