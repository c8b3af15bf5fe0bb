/*
 * Encodes and decodes a 7-byte trailer: the BasePacket TAIL_LOGO followed by a little-endian int
 * holding the data length.
 */
package com.bridelia.quota.requestmsg;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Tail implements BasePacket {

	private int dataLength;

	public void setDataLength(int dataLength) {
		this.dataLength = dataLength;
	}

	public int getDataLength() {
		return dataLength;
	}

	@Override
	public ByteBuffer toByteBuffer() throws Exception {
		ByteBuffer buffer = ByteBuffer.allocate(7);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		buffer.put(TAIL_LOGO);
		buffer.putInt(this.getDataLength());
		buffer.flip();
		return buffer;
	}

	@Override
	public void message(ByteBuffer buffer) throws Exception {
		// Skips the three logo bytes; the int is read in whatever byte order the caller's buffer
		// already has.
		buffer.position(3);
		int length = buffer.getInt();
		setDataLength(length);
	}
}
