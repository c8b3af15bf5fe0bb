/*
 * A thread that counts down one latch to announce a shutdown and then blocks until a second latch
 * is released, so a main thread can react and finish its cleanup first; the caller supplies both
 * latches.
 */
package com.norrevel.plugin;

import java.util.concurrent.CountDownLatch;

/**
 * 关闭信号处理过程，用于响应用户的关闭操作
 */
public class ShutdownHandler extends Thread {
	
	/** 开始关闭标记 */
	private CountDownLatch	exitStart	= null;
	
	/** 关闭完成标记 */
	private CountDownLatch	exitDone	= null;
	
	/**
	 * 构造函数
	 * 
	 * @param exitStart
	 *            开始关闭标记
	 * @param exitDone
	 *            关闭完成标记
	 */
	public ShutdownHandler(CountDownLatch exitStart, CountDownLatch exitDone) {
		
		this.exitStart = exitStart;
		this.exitDone = exitDone;
	}
	
	/**
	 * 开始运行，用以等待外部关闭信号，并进行处理
	 */
  @Override
	public void run() {
		
		//通知主线程需要关闭
		exitStart.countDown();
		
		//等待主线程关闭监听的全部线程
		try {
			exitDone.await();
		}
		catch (InterruptedException e) {
		}
	}
}
