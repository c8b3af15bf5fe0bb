/*
 * Builds the single-symbol overview body, sent in a DdePacket under MO_REPORT_RQ (10067): the
 * NUL-terminated symbol, then two zero ints, all little-endian.
 */
package com.bridelia.quota.requestmsg;

import com.bridelia.quota.data.ddePacket.DdePacket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

/**
 * 概览请求包
 */
public class MoReportRQ  extends BaseRQ{

	public static int ID = 0;
	private String symbol;

	public MoReportRQ(String symbol) {
		this.symbol = symbol;
	}

	@Override
	public ByteBuffer toByteBuffer() throws Exception {
		int len = getLength();

		// Room for 27 extra bytes; flip() limits the result to the getLength() bytes written.
		ByteBuffer buffer = ByteBuffer.allocate(27 + len);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		byte[] crystalCodeBytes = this.symbol.getBytes();
		for (byte crystalCodeByte : crystalCodeBytes) {
			buffer.put(crystalCodeByte);
		}
		buffer.put((byte) 0);
		buffer.putInt(0);
		buffer.putInt(0);
		buffer.flip();
		return buffer;
	}

	public  int getLength(){
		// The 9 covers the NUL and two ints, so a 4-byte symbol gives 13.
		return this.symbol.getBytes().length+9;
	}

	@Override
	public DdePacket toDdePacket(int requestId) throws Exception {
		// getLength() re-encodes the symbol on each call, and the buffer is sized to exactly the
		// body.
		ChannelBuffer channelBuffer = ChannelBuffers.buffer(ByteOrder.LITTLE_ENDIAN, getLength());
		try {
			channelBuffer.writeBytes(toByteBuffer());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new DdePacket(CommandID.MO_REPORT_RQ, getLength() , (short) requestId, channelBuffer);
	}
}
