/*
 * Abstract periodic task with a 5000 ms default period. ScheduledFactory posts its single
 * runnable, and TaskRunnable rereads periodTime at each repost, so setPeriodTime takes effect from
 * the next run.
 */
package com.wellebex.armo.sdk.common.timertask;

import android.os.Handler;

/**
 * 此类用来描述时间任务
 *
 */
public abstract class TimerTask {
	public static int CYCLETASK = 0;
	public static int LATERTASK = 0;
	protected Handler handler = null;

	private int taskType = 0;
	Runnable runnable = new TaskRunnable(this); 

	protected int periodTime = 5000;

	public TimerTask() {
		super();
		taskType = CYCLETASK;
		periodTime = 5000;
	}

	public void setPeriodTime(int periodTime) {
		this.periodTime = periodTime;
	}

	public abstract void run();

	public int getType() {
		return taskType;
	}

	public Runnable getRunnable() {
		return runnable;
	}

	public int getPeriodTime() {
		return periodTime;
	}
}
