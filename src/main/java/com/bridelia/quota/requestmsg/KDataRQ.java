/*
 * Builds the K-line request body, sent under DEF_KDATA_RQ (10017): the NUL-terminated symbol, day
 * stamp, day count, fw flag, period and a zero short, all little-endian.
 */
package com.bridelia.quota.requestmsg;

import com.bridelia.quota.data.ddePacket.DdePacket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

public class KDataRQ  extends BaseRQ {
	public static int ID = 0;

	private String symbol;

	private int daystamp;

	private short daynum;

	/**
	 * The default of 1 is always overwritten by the constructor.
	 */
	private byte fw = 1;

	private short period;

	public KDataRQ(String symbol, int daystamp, short daynum, byte fw, short period) {
		super();
		this.symbol = symbol;
		this.daystamp = daystamp;
		this.daynum = daynum;
		this.fw = fw;
		this.period = period;
	}

	@Override
	public ByteBuffer toByteBuffer() throws Exception {
		int len = getLength();

		// Allocates 27 spare bytes beyond the body; flip() limits the result to the bytes actually
		// written, which equals getLength().
		ByteBuffer buffer = ByteBuffer.allocate(27 + len);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		// getBytes() uses the platform default charset, as getLength() does, so both counts agree.
		byte[] crystalCodeBytes = this.symbol.getBytes();
		for (byte crystalCodeByte : crystalCodeBytes) {
			buffer.put(crystalCodeByte);
		}
		buffer.put((byte) 0);
		buffer.putInt(daystamp);
		buffer.putShort(daynum);
		buffer.put(fw);
		buffer.putShort(period);
		buffer.putShort((short) 0);
		buffer.flip();
		return buffer;
	}

	private int getLength(){
		// Symbol bytes plus NUL, int, short, byte, short and short; a 6-byte symbol gives 6 + 12 =
		// 18.
		return 	this.symbol.getBytes().length + 1 + 4 + 2 + 1 + 2 + 2;
	}

	@Override
	public Map<String,String> getRequestContext (){
		Map<String,String> map = new HashMap<>();
		// Exposes the period as text, so period 5 becomes "5".
		map.put("period", this.period+"");
		return  map ;
	}

	@Override
	public DdePacket toDdePacket(int requestId) throws Exception {
		ChannelBuffer channelBuffer = ChannelBuffers.buffer(ByteOrder.LITTLE_ENDIAN, getLength());
		try {
			channelBuffer.writeBytes(toByteBuffer());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new DdePacket(CommandID.DEF_KDATA_RQ, getLength() , (short) requestId, channelBuffer);
	}
}
