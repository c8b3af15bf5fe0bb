/*
 * Builds the multi-market ranking request, sent under MO_MULTI_RANKING_RQ (10071): stamp, a zero
 * int and count as plain ints, then the symbols packed by BitCompress. getLength() measures the
 * size by encoding the same content into a scratch buffer and counting the bytes consumed.
 */
package com.bridelia.quota.requestmsg;

import com.bridelia.quota.data.BitCompress;
import com.bridelia.quota.data.ddePacket.DdePacket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

public class MutlRankingRQ extends BaseRQ{

    public static int ID = 0;

    private String[] symbols;

    private int count;

    private int stamp;

    public MutlRankingRQ(int stamp ,int count, String[] symbols) {
        super();

        // count is stored as given and is not checked against symbols.length.
        this.count = count;
        this.symbols = symbols;
        this.stamp=stamp;
    }

    @Override
    public ByteBuffer toByteBuffer() throws Exception {
        int len = getLength();

        ByteBuffer buffer = ByteBuffer.allocate(len);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(this.stamp);
        buffer.putInt(0);
        buffer.putInt(count);
        // Symbols are packed into a 1024-byte scratch buffer, so their encoded form must fit in
        // it.
        ChannelBuffer bufferData = ChannelBuffers.buffer(ByteOrder.LITTLE_ENDIAN, 1024);
        BitCompress bitCompress = new BitCompress(bufferData);
        for(String symbol : symbols) {
            bitCompress.compressString(symbol.getBytes());
        }
        // Takes the readable bytes of the scratch buffer and appends them after the three ints.
        ByteBuffer bf = bufferData.toByteBuffer();
        buffer.put(bf);
        buffer.flip();
        return buffer;


    }


    private int getLength() {

        ChannelBuffer bufferData = ChannelBuffers.buffer(ByteOrder.LITTLE_ENDIAN, 1024);
        BitCompress bitData = new BitCompress(bufferData);
        // Capacity left before encoding is 1024; the drop in writable bytes after encoding is the
        // size, e.g. 1024 - 984 = 40.
        int count = bufferData.writableBytes();

        bitData.writeInt(0);
        bitData.writeInt(0);
        bitData.writeInt(this.count);


        for(String symbol : symbols) {
            bitData.compressString(symbol.getBytes());
        }

        bufferData.toByteBuffer();

        int count2 = bufferData.writableBytes();
        int crystalCodesLength = count - count2;
        return crystalCodesLength;
    }

    @Override
    public DdePacket toDdePacket(int requestId) throws Exception {
        // getLength() is evaluated twice here, each time re-encoding the symbols; both calls give
        // the same value for an unchanged request.
        ChannelBuffer channelBuffer = ChannelBuffers.buffer(ByteOrder.LITTLE_ENDIAN, getLength());
        try {
            channelBuffer.writeBytes(toByteBuffer());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new DdePacket(CommandID.MO_MULTI_RANKING_RQ, getLength() , (short) requestId, channelBuffer);
    }
}
