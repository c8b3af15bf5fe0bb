/*
 * Builds the multi-symbol overview body, sent under MUL_REPORT_RQ (10039): count as an int, the
 * symbols packed by BitCompress, then a trailing zero int. getLength() encodes the same sequence
 * into a scratch buffer and returns the bytes it consumed.
 */
package com.bridelia.quota.requestmsg;

import com.bridelia.quota.data.BitCompress;
import com.bridelia.quota.data.ddePacket.DdePacket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

/**
 * 多股概览请求包
 */
public class MutlReportRQ extends BaseRQ{


     public static int ID = 0;
    private String[] symbols;
    private  int count;

    public MutlReportRQ( String[] symbols ,int count ) {
        this.symbols = symbols;
        this.count = count;
    }


    @Override
    public ByteBuffer toByteBuffer() throws Exception {
        int len = getLength();
        // 27 spare bytes sit on top of the measured length; flip() limits the result to what was
        // written.
        ByteBuffer buffer = ByteBuffer.allocate(len + 10 + 17);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // The field order (count, symbols, trailing zero) must stay in step with getLength(), or
        // the declared size will not match.
        buffer.putInt(this.count);
        // The packed symbols must fit in this 1024-byte scratch buffer.
        ChannelBuffer bufferData = ChannelBuffers.buffer(ByteOrder.LITTLE_ENDIAN, 1024);
        BitCompress bitCompress = new BitCompress(bufferData);
        for(String symbol : symbols) {
            bitCompress.compressString(symbol.getBytes());
        }
        ByteBuffer bf = bufferData.toByteBuffer();
        buffer.put(bf);
        buffer.putInt(0);
        buffer.flip();
        return buffer;

    }


    private int getLength() {

        ChannelBuffer bufferData = ChannelBuffers.buffer(ByteOrder.LITTLE_ENDIAN, 1024);
        BitCompress bitData = new BitCompress(bufferData);
        int count = bufferData.writableBytes();
        bitData.writeInt(this.count);
        for(String symbol : symbols) {
            bitData.compressString(symbol.getBytes());
        }
        bitData.writeInt(0);
        bufferData.toByteBuffer();
        int count2 = bufferData.writableBytes();
        // Bytes consumed: if 1024 writable bytes fell to 990, the body is 34 bytes.
        int crystalCodesLength = count - count2;
        return crystalCodesLength;
    }

    @Override
    public DdePacket toDdePacket(int requestId) throws Exception {
        ChannelBuffer channelBuffer = ChannelBuffers.buffer(ByteOrder.LITTLE_ENDIAN, getLength());
        try {
            channelBuffer.writeBytes(toByteBuffer());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new DdePacket(CommandID.MUL_REPORT_RQ, getLength() , (short) requestId, channelBuffer);
    }
}
