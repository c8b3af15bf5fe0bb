/*
 * Header carried from a request to its response: an auto-assigned request id, a caller-set sender
 * id and an optional tag.
 */
package com.wellebex.winner.network.http;

public class HsHttpHead {
	/**
	 * Counter shared by all instances; ids run from 100 to 499, because a taken id of 500 becomes
	 * 100 and the counter moves to 101.
	 */
	private static int HttpRequestId = 100;
	/**
	 * 网络请求序号
	 */
	private int requestId;
	/**
	 * 请求者序号，用于回调
	 */
	private int senderId;
	
	/**
	 * 携带的附加对象
	 */
	private Object tag;

	public HsHttpHead() {
		requestId = HttpRequestId++;
		if (requestId >= 500) {
			HttpRequestId = 101;
			requestId = 100;
		}
	}
	
	public void setSenderId(int senderId){
		this.senderId = senderId;
	}
	

	/**
	 * @return the requestId
	 */
	public int getRequestId() {
		return requestId;
	}

	/**
	 * @return the senderId
	 */
	public int getSenderId() {
		return senderId;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public Object getTag() {
		return tag;
	}
	
}
