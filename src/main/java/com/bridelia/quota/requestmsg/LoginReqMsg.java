/*
 * Builds a framed login message: header, command id, length field, a zero-filled body and the
 * tail, sized from the given body length.
 */
package com.bridelia.quota.requestmsg;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LoginReqMsg extends BaseMessage {

    private int dataLength;

    public LoginReqMsg(int dataLength) {
        this.dataLength = dataLength;
        getHeader().setDataLength(dataLength);
        getTail().setDataLength(dataLength);
    }

    @Override
    public ByteBuffer toByteBuffer() throws Exception {
        // 10 header bytes + dataLength + 7 tail bytes; dataLength 20 gives 37 bytes, with the tail
        // at offset 30.
        ByteBuffer buffer = ByteBuffer.allocate(17 + dataLength  );
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(getHeader().toByteBuffer());
        buffer.putShort(CommandID.DEF_LOGIN_RQ);
        buffer.putInt(dataLength - 10);

        // Jumping to the body end leaves the remaining body bytes zero.
        buffer.position(10 + dataLength);
        buffer.put(getTail().toByteBuffer());
        buffer.flip();
        return buffer;
    }

    @Override
    public void message(ByteBuffer buffer) throws Exception {

    }
}
