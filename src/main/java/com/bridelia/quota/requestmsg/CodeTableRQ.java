/*
 * Builds the fixed 12-byte code-table request, a stamp followed by two zero ints, all
 * little-endian, and wraps it in a DdePacket under GETNEWCODETABLE_RQ (10079).
 */
package com.bridelia.quota.requestmsg;

import com.bridelia.quota.data.ddePacket.DdePacket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

public class CodeTableRQ  extends BaseRQ{

	public static int ID = 0;
	
	private int stamp ;

	public CodeTableRQ(int stamp) {
		super();
		this.stamp = stamp;
	}

	@Override
	public ByteBuffer toByteBuffer() throws Exception {
		int len = getLength();
        ByteBuffer buffer = ByteBuffer.allocate(len );
        buffer.order(ByteOrder.LITTLE_ENDIAN);
		buffer.putInt(stamp);
		buffer.putInt(0);
		buffer.putInt(0);
        buffer.flip();
        return buffer;
	}



	@Override
	public DdePacket toDdePacket(int requestId) throws Exception {
		ChannelBuffer channelBuffer = ChannelBuffers.buffer(ByteOrder.LITTLE_ENDIAN, getLength());
		// If serialization fails, the trace is printed and the packet is still built, declaring 12
		// bytes over whatever was written.
		try {
			channelBuffer.writeBytes(toByteBuffer());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new DdePacket(CommandID.GETNEWCODETABLE_RQ, getLength() , (short) requestId, channelBuffer);
	}

	public int getLength(){
		return 12;
	}

}
