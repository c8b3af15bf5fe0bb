/*
 * Builds the login request body of eight zero bytes and wraps it in a DdePacket under
 * DEF_LOGIN_RQ.
 */
package com.bridelia.quota.requestmsg;

import com.bridelia.quota.data.ddePacket.DdePacket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

public class LoginReqMsgRQ  extends BaseRQ{

	private  int length ;

	public LoginReqMsgRQ(int length) {
		super();
		this.length = length;
	}



	@Override
	public ByteBuffer toByteBuffer() throws Exception {
        // length must be at least 8 or the puts overflow; flip() trims the result to 8 bytes
        // whatever length is.
        ByteBuffer buffer = ByteBuffer.allocate(length);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(0);
        buffer.putShort((short) 0);
        buffer.putShort((short) 0);
        buffer.flip();
        return buffer;
	}

	@Override
	public DdePacket toDdePacket(int requestId) throws Exception {
		ChannelBuffer channelBuffer = ChannelBuffers.buffer(ByteOrder.LITTLE_ENDIAN, length);
		try {
			channelBuffer.writeBytes(toByteBuffer());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The requestId argument is not used; the packet carries 0 and declares length as its body
		// size.
		return new DdePacket(CommandID.DEF_LOGIN_RQ, length , (short) 0, channelBuffer);
	}

}
