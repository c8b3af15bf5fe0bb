/*
 * Builds the minute-data request body, sent under MO_MIN_RQ (10063): the NUL-terminated symbol, a
 * timestamp and a zero int, all little-endian.
 */
package com.bridelia.quota.requestmsg;

import com.bridelia.quota.data.ddePacket.DdePacket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

public class MinDataRQ extends BaseRQ {

	public static int ID = 0;
	
	private String symbol;
	
	private int timestamp ;

	public MinDataRQ(String symbol, int timestamp) {
		super();
		this.symbol = symbol;
		this.timestamp = timestamp;
	}


	public int getLength(){
		// A 6-byte symbol gives 6 + 1 + 4 + 4 = 15.
		return 	this.symbol.getBytes().length + 1 + 4 + 4;
	}
	
	@Override
	public ByteBuffer toByteBuffer() throws Exception {
		int len = getLength();
		
		// 27 extra bytes are allocated, but flip() trims the result to the getLength() bytes
		// written.
		ByteBuffer buffer = ByteBuffer.allocate(27+len);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		
		byte[] crystalCodeBytes = this.symbol.getBytes();
		for(byte crystalCodeByte : crystalCodeBytes) {
			buffer.put(crystalCodeByte);
		}
		buffer.put((byte) 0);
		buffer.putInt(timestamp);
		buffer.putInt(0);
		buffer.flip();
		return buffer;
	}

	@Override
    public DdePacket toDdePacket(int requestId) throws Exception {
        // Serialization errors are printed and the packet is still built with the declared length.
        ChannelBuffer channelBuffer = ChannelBuffers.buffer(ByteOrder.LITTLE_ENDIAN, getLength());
        try {
            channelBuffer.writeBytes(toByteBuffer());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new DdePacket(CommandID.MO_MIN_RQ, getLength() , (short) requestId, channelBuffer);
    }
}
