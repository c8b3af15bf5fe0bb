/*
 * Serializes a financial-report request for one symbol and wraps it in a DdePacket with type code
 * 10005. The little-endian body is the symbol's bytes in the default charset, a zero terminator
 * and two zero ints. getLength sizes both buffers, so it must stay in step with what toByteBuffer
 * writes.
 */
package com.bridelia.quota.requestmsg;

import com.bridelia.quota.data.ddePacket.DdePacket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

/**
 * 请求财报信息
 * 
 */
public class ReportRQ extends BaseRQ {
	public static int ID = 0;
	private String symbol;

	public ReportRQ(String symbol) {
		this.symbol = symbol;
	}

	/**
	 * 获取字节
	 */
	@Override
	public ByteBuffer toByteBuffer() throws Exception {
		int length = getLength();
		ByteBuffer buffer = ByteBuffer.allocate(length);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		byte[] bytes = symbol.getBytes();
		for (byte b : bytes) {
			buffer.put(b);
		}
		buffer.put((byte) 0);
		buffer.putInt(0);
		buffer.putInt(0);
		buffer.flip();
		return buffer;
	}

	/**
	 * 获取长度
	 */
	public int getLength() {
		byte[] bytes = symbol.getBytes();
		// For a 6-byte symbol: 6 bytes + 8 for the two ints + 1 for the terminator = 15.
		return bytes.length + 8 + 1;
	}

	@Override
	public DdePacket toDdePacket(int dwFlags) throws Exception {
		ChannelBuffer channelBuffer = ChannelBuffers.buffer(
				ByteOrder.LITTLE_ENDIAN, getLength());
		try {
			channelBuffer.writeBytes(this.toByteBuffer());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new DdePacket((short) 10005, getLength(),
				(short)dwFlags, channelBuffer);
	}

}
