/*
 * Builds the single-market ranking request, sent under MO_RANKING_RQ (10069): the NUL-terminated
 * symbol and sort key, then start, count, asc, stamp and three zero ints, all little-endian.
 */
package com.bridelia.quota.requestmsg;

import com.bridelia.quota.data.ddePacket.DdePacket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

public class RankingRQ extends BaseRQ{

	public static int ID = 0;
	
	
	private String symbol;
	
	private String orderBy;
	
	private int  start;
	
	private int  count;

	private int  asc;
	
	private int stamp ;

	public RankingRQ(String symbol, String orderBy, int start, int count, int asc,int stamp) {
		super();
		this.symbol = symbol;
		this.orderBy = orderBy;
		this.start = start;
		this.count = count;
		this.asc = asc;
		this.stamp =stamp ;
	}

	/**
	 * Sizes the body by writing the same fields into a 1024-byte scratch buffer and returning its
	 * position; the two strings together must stay at or under 994 bytes (1024 minus 2 NULs minus
	 * 28 int bytes), or the put overflows.
	 */
	private int getLength() {
		ByteBuffer bufer = ByteBuffer.allocate(1024);
		bufer.order(ByteOrder.LITTLE_ENDIAN);
		
		bufer.put(symbol.getBytes());
		bufer.put((byte) 0);
		bufer.put(orderBy.getBytes());
		bufer.put((byte) 0);
		bufer.putInt(start);
		bufer.putInt(count);
		bufer.putInt(asc);
		bufer.putInt(stamp);
		bufer.putInt(0);
		bufer.putInt(0);
		bufer.putInt(0);
		// For symbol "SH" and key "price": 2 + 1 + 5 + 1 + 7 × 4 = 37.
		return bufer.position();
	}

	@Override
	public ByteBuffer toByteBuffer() throws Exception {
        int len = getLength();
        ByteBuffer buffer = ByteBuffer.allocate(len );
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // Writes exactly the sequence getLength() measured, so the buffer is filled to its
        // capacity; changing one without the other overflows or leaves slack.
        buffer.put(symbol.getBytes());
		buffer.put((byte) 0);
		buffer.put(orderBy.getBytes());
		buffer.put((byte) 0);
		buffer.putInt(start);
		buffer.putInt(count);
		buffer.putInt(asc);
		buffer.putInt(stamp);
		buffer.putInt(0);
		buffer.putInt(0);
		buffer.putInt(0);
        buffer.flip();
        return buffer;
	}


    @Override
    public DdePacket toDdePacket(int requestId) throws Exception {
        ChannelBuffer channelBuffer = ChannelBuffers.buffer(ByteOrder.LITTLE_ENDIAN, getLength());
        try {
            channelBuffer.writeBytes(toByteBuffer());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new DdePacket(CommandID.MO_RANKING_RQ, getLength() , (short) requestId, channelBuffer);
    }
}
