/*
 * Mimics Android's Handler on one background thread. sendMessage appends to a static queue under
 * the static lock and wakes the loop thread, which calls dispatchMessage on each message's target.
 * All handlers share that queue and thread, started when the class loads. removeCallbacks leaves
 * queued messages in place and marks the runnable, so its next dispatch is skipped.
 */
package com.wellebex.armo.compatible;

import java.util.Timer;
import java.util.TimerTask;

public class Handler {

	// 线程同步锁
	public static byte[] lock = new byte[0];

	// 方法调用队列
	static MessageQueue messageQueue = null;

	Callback callback;

	// 消息分发执行器
	private static Thread loopThread = null;

	static {
		// 静态初始化需要执行的方法队列
		if (messageQueue == null)
			messageQueue = new MessageQueue();
		// 静态初始化，开启消息执行线程
		if (loopThread == null) {
			loopThread = new MessageLoopThread();
			loopThread.start();
		}
	}

	public interface Callback {
		boolean handleMessage(Message msg);
	}

	public Handler() {
	}

	public Handler(Callback callback) {
		this.callback = callback;
	}

	public void handleMessage(Message msg) {
	}

	/**
	 * A removal mark uses up exactly one dispatch; otherwise the runnable runs, else the Callback
	 * is tried, and handleMessage is the fallback when the Callback is absent or returns false.
	 */
	public void dispatchMessage(Message msg) {

		boolean ok = false;
		// 判断是否存在当前runnable对象
		ok = messageQueue.match(msg.callback);
		// 如果为false，表示不存在当前runnable对象，则需要执行
		if (!ok) {
			// 如果当前需要执行的目标多态执行方法不为空
			if (msg.callback != null) {
				// 执行该方法
				msg.callback.run();
			} else {
				// 否则，就是执行传入的handler对象中的方法
				// 判断传入的callback对象是否为空，不为空则执行之，为空则执行自有方法。
				if ((callback != null) && (callback.handleMessage(msg))) {

				} else
					handleMessage(msg);
			}

		}
	}

	public void sendMessage(Message msg) {
		// 判断是否是空
		if (msg != null) {
			// 如果当前指定的执行对象为空，则默认为自有执行对象
			if (msg.getTarget() == null)
				msg.setTarget(this);
			// 线程同步，放入消息队列，则通知所有需要同步的线程
			synchronized (lock) {
				messageQueue.enQueue(msg);
				lock.notify();
			}

		}
	}

	public void removeCallbacks(Runnable r) {

		// Held because the loop thread checks the removal marks while holding the same lock.
		synchronized (lock) {
			messageQueue.removeRunnable(r);
		}
	}

	public void postDelayed(Runnable r, long millis) {

		// postDelayed bypasses the queue; each call gets its own Timer, which the task cancels
		// after running so the timer thread ends.
		Timer t = new Timer();
		t.schedule(new RunnableTimerTask(r, t), millis);
	}

	private final class RunnableTimerTask extends TimerTask {

		private Runnable runnable;

		private Timer timer;

		public RunnableTimerTask(Runnable runnable, Timer timer) {
			this.runnable = runnable;
			this.timer = timer;
		}

		@Override
		public final void run() {
			try {
				this.runnable.run();
			} finally {
				this.timer.cancel();
			}
		}
	}

	public Message obtainMessage() {
		Message msg = new Message();
		msg.setTarget(this);

		return msg;
	}
}
