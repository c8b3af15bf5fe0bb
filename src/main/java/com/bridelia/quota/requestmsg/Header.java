/*
 * Encodes and decodes the 10-byte frame header: the stk marker, a little-endian body length, then
 * a zero byte and a zero short.
 */
package com.bridelia.quota.requestmsg;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Header implements BasePacket {

    private int dataLength; //消息体长度


    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    public int getDataLength() {
        return dataLength;
    }
    @Override
    public ByteBuffer toByteBuffer() throws Exception {
        ByteBuffer buffer = ByteBuffer.allocate(HEADER_LENGTH);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(BasePacket.HEADER_LOGO);
        // Bytes 3 to 6 carry the body length, which message() reads back.
        buffer.putInt(getDataLength());
        buffer.put((byte) 0);
        buffer.putShort((short) 0);
        buffer.flip();
        return buffer;
    }

    @Override
    public void message(ByteBuffer buffer) throws Exception {
        // Skips the 3-byte marker without checking it; getInt uses the buffer's own byte order, so
        // the caller must set little-endian to match.
        buffer.position(3);
        int dataLength = buffer.getInt();
        setDataLength(dataLength);
    }

}
