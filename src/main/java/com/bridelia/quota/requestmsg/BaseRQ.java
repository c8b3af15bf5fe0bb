/*
 * Request messages extend this to emit their payload bytes and wrap them in a DdePacket tagged
 * with a request id; the request context defaults to null.
 */
package com.bridelia.quota.requestmsg;

import com.bridelia.quota.data.ddePacket.DdePacket;

import java.nio.ByteBuffer;
import java.util.Map;

public abstract class BaseRQ extends BaseMessage {

	public abstract ByteBuffer toByteBuffer() throws Exception;
	
	public abstract DdePacket toDdePacket(int requestId) throws Exception;

	public  Map<String,String> getRequestContext (){
		return null ;
	}
}
