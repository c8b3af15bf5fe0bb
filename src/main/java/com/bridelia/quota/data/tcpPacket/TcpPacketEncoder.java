/*
 * Wraps each outbound buffer in the frame that TcpPacketDecoder expects: 'stk', the payload length
 * as a little-endian int, three zero bytes, the payload, then 'STK' and the length again.
 */
package com.bridelia.quota.data.tcpPacket;

import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.HeapChannelBufferFactory;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.oneone.OneToOneEncoder;

/**
 * Simple class representing the a TcpPacketEncoder
 * 
 * */
public class TcpPacketEncoder extends OneToOneEncoder {

	private static final int TCP_PACKET_HEADER_LENGTH = 10;
	private static final int TCP_PACKET_TAIL_LENGTH = 7;
	private static final HeapChannelBufferFactory factory = new HeapChannelBufferFactory(ByteOrder.LITTLE_ENDIAN);

	@Override
	protected Object encode(ChannelHandlerContext channelHandlerContext, Channel channel, Object o) throws Exception {
		ChannelBuffer buffer = (ChannelBuffer) o;
		int dataLength = buffer.readableBytes();
		// Sized exactly as 10 header bytes plus the payload plus 7 trailer bytes, for example 22
		// bytes for a 5-byte payload.
		ChannelBuffer result = factory.getBuffer(dataLength + TCP_PACKET_HEADER_LENGTH + TCP_PACKET_TAIL_LENGTH);
		result.writeBytes("stk".getBytes());
		result.writeInt(dataLength);
		result.writeByte(0);
		result.writeShort(0);
		// Copies the message's readable bytes and advances its reader index.
		result.writeBytes(buffer);
		result.writeBytes("STK".getBytes());
		result.writeInt(dataLength);
		return result;
	}
}
