package com.bridelia.quota.data.ddePacket;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.frame.LengthFieldBasedFrameDecoder;

/**
 * The length field at offset 2 counts only the payload. Adding 4 covers id and unused, so a frame
 * is 10 + length bytes. Nothing is stripped, so DdePacket still sees the header. Frames over
 * 0x4000000 (64 MiB) are rejected.
 */
public class DdePacketDecoder extends LengthFieldBasedFrameDecoder {
	/**
	 * 数据报文LengthFieldBasedFrameDecoder:the maximum length of the frame
	 */
	private static final int MAX_DDE_PACKET_LEN = 0x4000000;
	/**
	 * 数据报文LengthFieldBasedFrameDecoder: the offset of the length field
	 */
	protected static final int DDE_PACKET_LEN_OFFSET = 2;
	/**
	 * 数据报文LengthFieldBasedFrameDecoder:number of bytes of the length field
	 */
	protected static final int DDE_PACKET_LEN_LENGTH = 4;
	/**
	 * 数据报文LengthFieldBasedFrameDecoder:the compensation value to add to the value of the length field
	 */
	protected static final int DDE_PACKET_LEN_ADJUSTMENT = 4;

	public DdePacketDecoder() {
		super(MAX_DDE_PACKET_LEN, DDE_PACKET_LEN_OFFSET,
				DDE_PACKET_LEN_LENGTH, DDE_PACKET_LEN_ADJUSTMENT, 0);
	}

	@Override
	protected Object decode(ChannelHandlerContext ctx, Channel channel, ChannelBuffer buffer) throws Exception {
		ChannelBuffer frame = (ChannelBuffer) super.decode(ctx, channel, buffer);
		// Null means the frame is incomplete, and decoding resumes when more bytes arrive.
		if (frame == null) {
			return null;
		}
		return new DdePacket(frame);
	}

}
