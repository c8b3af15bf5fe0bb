/*
 * Login response message whose serialization returns null and whose parsing leaves the given
 * buffer untouched.
 */
package com.bridelia.quota.requestmsg;

import java.nio.ByteBuffer;

public class LoginResMsg extends BaseMessage {


    @Override
    public ByteBuffer toByteBuffer() throws Exception {
        return null;
    }

    @Override
    public void message(ByteBuffer buffer) throws Exception {

    }

}
