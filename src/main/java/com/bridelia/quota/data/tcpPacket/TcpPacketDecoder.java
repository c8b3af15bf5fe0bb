/*
 * Splits an inbound byte stream into frames and returns only each frame's payload. The superclass
 * cuts a whole frame using the 4-byte length field at offset 3. decode then checks the frame's
 * start and end markers through isValidPacket and slices out the payload. A frame that fails the
 * check has already been consumed from the stream, so it is dropped.
 */
package com.bridelia.quota.data.tcpPacket;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.frame.LengthFieldBasedFrameDecoder;

/**
 * Simple,How to decoder stream to Packet
 * 
 * */
public final class TcpPacketDecoder extends LengthFieldBasedFrameDecoder {
	private static final int DDE_PACKET_BEGIN = 10;
	static final int TCP_PACKET_LEN_LENGTH = 4;
	static final int TCP_PACKET_LEN_OFFSET = 3;
	/**
	 * Adds 10 so the frame also covers the 3 bytes after the length field and the 7-byte trailer:
	 * a 5-byte payload gives 3 + 4 + 5 + 10 = 22 bytes.
	 */
	static final int TCP_PACKET_LEN_ADJUSTMENT = 10;

	static final int MAX_TCP_PACKET_LENGTH = 67108864;

	public TcpPacketDecoder() {
		super(MAX_TCP_PACKET_LENGTH, TCP_PACKET_LEN_OFFSET, TCP_PACKET_LEN_LENGTH, TCP_PACKET_LEN_ADJUSTMENT, 0);
	}

	public TcpPacketDecoder(int maxFrameLength) {
		super(maxFrameLength, TCP_PACKET_LEN_OFFSET, TCP_PACKET_LEN_LENGTH, TCP_PACKET_LEN_ADJUSTMENT, 0);
	}

	@Override
	protected Object decode(ChannelHandlerContext ctx, Channel channel, ChannelBuffer buffer) throws Exception {
		ChannelBuffer frame = null;
		// Null means no whole frame is buffered yet, and returning null waits for more bytes.
		ChannelBuffer decodeBuffer = (ChannelBuffer) super.decode(ctx, channel, buffer);
		if (decodeBuffer != null) {
			int ddePacketLen = isValidPacket(decodeBuffer);
			if (ddePacketLen != 0) {
				// For a 5-byte payload this takes bytes 10 to 14, between the 10-byte header and
				// the STK trailer.
				frame = extractFrame(decodeBuffer, DDE_PACKET_BEGIN, ddePacketLen);
			}
		}
		return frame;
	}

	private int isValidPacket(ChannelBuffer buffer) {
		int ddePacketLen = 0;
		// Checks 'stk' and the length, then skips the 3 bytes after the length and the payload. It
		// then requires 'STK' and a repeated length equal to the first. Any mismatch yields 0. A
		// zero payload length also yields 0, so such a frame is dropped as well.
		buffer.readerIndex(0);
		if (buffer.readByte() == 's') {
			if (buffer.readByte() == 't') {
				if (buffer.readByte() == 'k') {
					ddePacketLen = buffer.readInt();

					buffer.skipBytes(ddePacketLen + 3 /* skip data idType packet len */
					);
					if (buffer.readByte() == 'S') {
						if (buffer.readByte() == 'T') {
							if (buffer.readByte() == 'K') {
								if (buffer.readInt() != ddePacketLen) {
									ddePacketLen = 0;
								}
							} else {
								ddePacketLen = 0;
							}
						} else {
							ddePacketLen = 0;
						}
					} else {
						ddePacketLen = 0;
					}
				} else {
					ddePacketLen = 0;
				}
			}
		} else {
			ddePacketLen = 0;
		}
		return ddePacketLen;
	}
}
