/*
 * Runs forever, taking one message at a time under Handler.lock, waiting while the queue is empty
 * and dispatching to the message's target while still holding the lock.
 */
package com.wellebex.armo.compatible;

final class MessageLoopThread extends Thread {

	@Override
	public final void run() {

		while (true) {
			synchronized (Handler.lock) {
				// 从消息队列中获取头部元素
				Message msg = Handler.messageQueue.deQueue();
				// 如果消息是空，则表示消息队列为空，则直接让线程挂起
				if (msg == null) {
					try {
						// 线程等待，挂起
						Handler.lock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					// 否则，消息不是空，则队列不是空，消息队列中有元素
					// 则调用消息中指定的目标对象中的dispatchMessage方法
					Handler target = msg.getTarget();
					if (target != null) {
						target.dispatchMessage(msg);
					}
				}
			}
		}

	}
}
