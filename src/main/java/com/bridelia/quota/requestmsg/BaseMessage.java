/*
 * Base for socket messages: each instance owns one Header and one Tail, created with it and never
 * replaced. Subclasses must serialize themselves in toByteBuffer, while message parsing does
 * nothing unless overridden.
 */
package com.bridelia.quota.requestmsg;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Socket 消息基类：带包头和包尾，可转为 ByteBuffer
 */
public abstract class BaseMessage implements BasePacket {
    private final Header header = new Header();
    private final Tail tail = new Tail();

    public Header getHeader() {
        return header;
    }

    public Tail getTail() {
        return tail;
    }

    @Override
    public abstract ByteBuffer toByteBuffer() throws Exception;

    @Override
    public void message(ByteBuffer buffer) throws Exception {
    }

    /**
     * 请求上下文，默认无
     */
    public Map<String, String> getRequestContext() {
        return null;
    }
}
