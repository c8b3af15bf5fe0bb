/*
 * Turns a DdePacket back into little-endian bytes: the ten-byte header, with the spare short
 * always written as 0, followed by the payload.
 */
package com.bridelia.quota.data.ddePacket;

import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.HeapChannelBufferFactory;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.oneone.OneToOneEncoder;

public class DdePacketEncoder extends OneToOneEncoder {
	/**
	 * 待编码数据头长度
	 */
	private static final int DDE_PACKET_HEAD_LENGTH = 10;
	private static final HeapChannelBufferFactory factory = new HeapChannelBufferFactory(
			ByteOrder.LITTLE_ENDIAN);

	@Override
	protected Object encode(ChannelHandlerContext channelHandlerContext,
			Channel channel, Object obj) throws Exception {
		DdePacket packet = (DdePacket) obj;
		ChannelBuffer buff = factory
				.getBuffer(packet.length + DDE_PACKET_HEAD_LENGTH);
		buff.writeShort(packet.type);
		buff.writeInt(packet.length);
		buff.writeShort(packet.id);
		buff.writeShort(0);
		// Rewinding lets a payload that was already read, or a packet sent twice, still be written
		// whole, since writeBytes copies from readerIndex up to writerIndex.
		packet.data.readerIndex(0);
		buff.writeBytes(packet.data);

		return buff;
	}

}
