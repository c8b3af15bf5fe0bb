/*
 * Runs event dispatches and plain Runnables on one static bounded thread pool. The singleton holds
 * no state of its own. destroy shuts that pool down, and because nothing recreates it, every later
 * dispatch is silently ignored.
 */
package com.wellebex.armo.sdk.common.util;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 快速派发任务
 *
 */
public class NetworkDataWorker {
	private static NetworkDataWorker instance;

	/**
	 * Work goes first to two core threads, then up to three tasks wait in the queue, then the pool
	 * grows to five threads. Beyond that, CallerRunsPolicy runs the task on the submitting thread.
	 */
	private static ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 5, 2, TimeUnit.SECONDS, new LinkedBlockingQueue(3), new ThreadPoolExecutor.CallerRunsPolicy());

	public static NetworkDataWorker getInstance() {
		if (instance == null)
			instance = new NetworkDataWorker();
		return instance;
	}

	private NetworkDataWorker() {

	}

	public void disPatchWork(Handler handler, INetworkEvent event) {
		if (!executor.isShutdown())
			executor.execute(new DispatchTask(handler, event));
	}

	public void disPatchWork(Runnable r) {
		if (!executor.isShutdown())
			executor.execute(r);
	}

	public void destroy() {
		executor.shutdown();
	}

	final class DispatchTask implements Runnable {
		private Handler handler = null;
		private INetworkEvent event = null;

		public DispatchTask(Handler handler, INetworkEvent event) {
			this.handler = handler;
			this.event = event;
		}

		@Override
		public final void run() {
			if (handler != null) {
				Message msg = new Message();
				msg.obj = event;
				// handleMessage is called directly, so the handler's code runs on the pool or
				// caller thread, not on the handler's looper.
				handler.handleMessage(msg);
			}
		}
	}
}
