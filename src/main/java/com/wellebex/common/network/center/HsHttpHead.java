/*
 * Carries per-request metadata that HsHttpResponse reads back: an auto-assigned request id, a
 * caller-set sender id and an opaque tag.
 */
package com.wellebex.common.network.center;

public class HsHttpHead {
	private static int HttpRequestId = 100;
	private int requestId;
	private int senderId;
	private Object tag;
	
	public HsHttpHead(){
		requestId = HttpRequestId++;
		// Ids cycle through 100..499. The instance that would take 500 gets 100 instead, and the
		// counter resumes at 101.
		if(requestId >= 500) {
			HttpRequestId = 101;
			requestId = 100;
		}
	}
	
	public void setSenderId(int id){
		this.senderId = id;
	}
	
	public int getRequestId(){
		return requestId;
	}	
	
	public int getSenderId(){
		return senderId;
	}
	
	public void setTag(Object tag){
		this.tag = tag;
	}
	
	public Object getTag(){
		return tag;
	}
	
}
