/*
 * Copies a run of raw bytes from a ByteBuffer into a BitCompress backed by a little-endian Netty
 * dynamic buffer, and reads a two-byte data id. Both calls advance the source buffer's position,
 * so they must be called in the order of the message layout.
 */
package com.bridelia.quota.util;

import com.bridelia.quota.data.BitCompress;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

public final class BitCompressHandlerUtil {
	
	private BitCompressHandlerUtil() {
		
	}
	/**
	 * 获取索引压缩数据
	 * @param msg
	 * @return
	 */
	public static BitCompress getBitCompressData(ByteBuffer msg, int realLength) {
		ChannelBuffer buffer = ChannelBuffers.dynamicBuffer(ByteOrder.LITTLE_ENDIAN, realLength);
		BitCompress res = new BitCompress(buffer);
		
		// msg must hold at least realLength remaining bytes, or get() throws
		// BufferUnderflowException partway through.
		for (int i = 0; i < realLength; i++) {
			int key = msg.get();
			res.writeByte((byte) key);
		}
	
		return res;
	}

	/**
	 * 获取数据id
	 * @param msg
	 * @return
	 */
	public static short getDataId(ByteBuffer msg) {
		return msg.getShort();
	}
}
