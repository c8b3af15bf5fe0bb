/*
 * Holds a forward id together with a long time value, with plain getters and setters.
 */
package com.wellebex.common.model;

public class ForwardMsg {

	private long forwardTime;
	private String forwardId;

	public long getForwardTime() {
		return forwardTime;
	}
	public void setForwardTime(long forwardTime) {
		this.forwardTime = forwardTime;
	}
	public String getForwardId() {
		return forwardId;
	}
	public void setForwardId(String forwardId) {
		this.forwardId = forwardId;
	}
}
