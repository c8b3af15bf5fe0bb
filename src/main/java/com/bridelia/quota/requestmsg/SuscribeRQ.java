/*
 * Serializes a quote subscription request and wraps it in a DdePacket with type code 10011. The
 * little-endian body is the symbol's default-charset bytes, a zero terminator and the dwMask int.
 * getLength gives both the packet length and the ChannelBuffer capacity, so it must match the
 * bytes toByteBuffer writes.
 */
package com.bridelia.quota.requestmsg;

import com.bridelia.quota.data.ddePacket.DdePacket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

/**
 * 请求行情信息
 * 
 */

public class SuscribeRQ extends BaseRQ {
	public int ID = 0;
	private String symbol;
	private int dwMask;

	public SuscribeRQ(String symbol, int dwMask) {
		this.symbol = symbol;
		this.dwMask = dwMask;
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public void setDwMask(short dwMask) {
		this.dwMask = dwMask;
	}

	public String getSymbol() {
		return symbol;
	}

	public int getDwMask() {
		return dwMask;
	}

	public int getLength() {
		byte[] bytes = symbol.getBytes();
		return bytes.length + 4 + 1;// 字节数组长度+位标志长度+symbol最后的零
	}

	@Override
	public ByteBuffer toByteBuffer() throws Exception {
		int len = getLength();
		// The 27 extra bytes are never written; flip sets the limit at len, so only len bytes
		// reach the ChannelBuffer.
		ByteBuffer buffer = ByteBuffer.allocate(len + 27);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		byte[] bytes = symbol.getBytes();
		for (byte b : bytes) {
			buffer.put(b);
		}
		buffer.put((byte) 0);
		buffer.putInt(this.dwMask);
		buffer.flip();
		return buffer;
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
		// The flag field comes from ID narrowed to short, not from the dwFlags argument.
		return new DdePacket((short) 10011, getLength(),
				(short)ID, channelBuffer);
	}
}
