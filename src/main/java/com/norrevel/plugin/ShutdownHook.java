/*
 * Coordinates JVM shutdown with a main thread. Once addHook registers it, the runtime runs this
 * thread at exit, which releases waitForShutdownSignal and then holds the JVM until shutdown()
 * reports that cleanup is done. Calls must come in the order addHook, waitForShutdownSignal, then
 * shutdown.
 */
package com.norrevel.plugin;

import java.util.concurrent.CountDownLatch;

/**
 * 关闭信号处理类，用于响应Java系统关闭事件
 * 
 */
public final class ShutdownHook extends Thread {
		
	/** 开始关闭标记 */
	private final CountDownLatch	exitStart	= new CountDownLatch(1);
	
	/** 关闭完成标记 */
	private final CountDownLatch	exitDone	= new CountDownLatch(1);
	
	/**
	 * 添加hook，如果不添加hook该类将什么都不做 
	 */
	public void addHook() {
	  Runtime.getRuntime().addShutdownHook(this);		
	}
	
	/**
	 * 等待shutdown信号，该函数可以用作程序的主函数
	 */
	public void waitForShutdownSignal() {
		try {
			exitStart.await();
		} catch (InterruptedException e) {
		}
	}

	/**
	 * 通知关闭钩子线程：关闭已完成
	 */
	public void shutdown() {
		
		// A nonzero count means run() has not fired yet, so there is no pending exit to confirm.
		if (exitStart.getCount() != 0) {
			throw new RuntimeException("在shutdown()之前没有调用waitForShutdownSignal()");
		}
		
		exitDone.countDown();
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
		} catch (InterruptedException e) {
		}
	}
}
