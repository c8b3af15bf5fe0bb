/*
 * Pairs the response bytes, null when the request failed, with the request's head; the getters
 * give 0 or null when no head was passed.
 */
package com.wellebex.winner.network.http;

/**
 * http响应包装类
 * 
 */
public class HsHttpResponse {

	private HsHttpHead head;
	private byte[] data;

	public HsHttpResponse(HsHttpHead head, byte[] data) {
		this.head = head;
		this.data = data;
	}

	public int getRequestId(){
		return head != null ? head.getRequestId() : 0;
	}

	public int getSenderId(){
		return head != null ? head.getSenderId() : 0;
	}
	
	public Object getTag(){
		return head != null ? head.getTag() : null;
	}

	public byte[] getData() {
		return data;
	}

}
