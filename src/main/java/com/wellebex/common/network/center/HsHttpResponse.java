/*
 * Pairs raw response bytes with the head of the request that produced them. Null data marks a
 * failed request, and a null head makes the accessors return 0 or null.
 */
package com.wellebex.common.network.center;

public class HsHttpResponse {

	private HsHttpHead head;
	private byte[] data;
	
	public HsHttpResponse(HsHttpHead head,byte[] data){
		this.head = head;	
		this.data = data;
	}
	
	public int getRequestId(){
		return null==head?0:head.getRequestId();
	}	
	
	public int getSenderId(){
		return null==head?0:head.getSenderId();
	}
	
	public Object getTag(){
		return null==head?null:head.getTag();
	}
	
	public byte[] getData(){
		return data;
	}
	
}
