/*
 * Holds one packet, made of a ten-byte header (type, length, id and a spare short) and length
 * payload bytes, either parsed from a frame or built for sending.
 */
package com.bridelia.quota.data.ddePacket;

import org.jboss.netty.buffer.ChannelBuffer;

public class DdePacket {
	/**
	 * 数据偏移
	 */
	private static final int DATA_OFFSET = 10;

	public int length;
	public short type;
	public short id;
	public short unused;
	public ChannelBuffer data;

	public DdePacket(ChannelBuffer channelBuffer) {
		type = channelBuffer.readShort();
		length = channelBuffer.readInt();
		id = channelBuffer.readShort();
		unused = channelBuffer.readShort();
		// The copy uses an absolute index, so the frame must begin at index 0.
		data = channelBuffer.copy(DATA_OFFSET, length);
	}

	public DdePacket(short type, int length, short id, ChannelBuffer data) {
		this.type = type;
		this.length = length;
		this.id = id;
		this.data = data;
	}

}
