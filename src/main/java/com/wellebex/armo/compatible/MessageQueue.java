/*
 * Keeps pending messages in FIFO order plus a list of removal marks for runnables; Handler and the
 * loop thread use it under Handler.lock.
 */
package com.wellebex.armo.compatible;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 方法调用队列
 */
public class MessageQueue {

	// 消息队列
	private LinkedList<Message> messages = new LinkedList<Message>();

	// 用于比较的runnable对象
	private ArrayList<Runnable> removedRunnables = new ArrayList<Runnable>();

	public boolean enQueue(Message msg) {
		return messages.add(msg);
	}

	public Message deQueue() {
		return messages.poll();
	}

	/**
	 * 判断是否存在与等待队列的runnable对象
	 *
	 * @param r
	 *            回调对象
	 * @return 存在则返回true，否则返回false
	 */
	public boolean match(Runnable r) {
		// Removes one matching mark and returns true, so each removeRunnable call suppresses a
		// single later dispatch of an equal runnable.
		return removedRunnables.remove(r);
	}

	/**
	 * 删除指定的回调对象
	 * 
	 * @param r
	 *            回调对象
	 */
	public void removeRunnable(Runnable r) {
		removedRunnables.add(r);
	}

}
