/*
 * Contract for message and DDE packets: serialize to a ByteBuffer, refill from one, and share the
 * stk/STK framing markers and lengths.
 */
package com.bridelia.quota.requestmsg;

import java.nio.ByteBuffer;

/**
 * 此接口是消息包和ddepacket包的基础接口
 * 可转换本身对象的byteBuffer 和 根据byteBuffer填充本身对象
 */
public interface BasePacket {
	byte[] HEADER_LOGO = {'s', 't', 'k'};
	byte[] TAIL_LOGO = {'S', 'T', 'K'};
	int HEADER_LENGTH = 10;
	int TAIL_LENGTH = 7;


	ByteBuffer toByteBuffer() throws Exception;

	void message(ByteBuffer buffer) throws Exception;

}
