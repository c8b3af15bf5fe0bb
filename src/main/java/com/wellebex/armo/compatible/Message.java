/*
 * Carries a message's code, payload, optional runnable and the Handler that dispatches it;
 * sendMessage fills in a missing target.
 */
package com.wellebex.armo.compatible;

/**
 * Android消息数据类
 */
public class Message {

	public int what;

	public Object obj;

	public Runnable callback;

	private Handler target;

	public Message() {
	}

	public Message(Runnable callback) {
		this.callback = callback;
	}

	public void setTarget(Handler handler) {
		target = handler;
	}

	public Handler getTarget() {
		return target;
	}
}
