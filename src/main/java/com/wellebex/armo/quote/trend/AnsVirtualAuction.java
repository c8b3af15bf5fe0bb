package com.wellebex.armo.quote.trend;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.DataHead;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 虚拟集合竞价行情回报包
 */
public class AnsVirtualAuction extends AnswerData {

    // Data Member
    private int size;
    private List<StockVirtualAuction> data;

    /**
     * 构造方法
     * 
     * @param stream
     *            编码字节流
     * @throws Exception
     */
    public AnsVirtualAuction(byte[] stream) throws Exception {
        this(stream, 0);
    }

    /**
     * 构造方法
     * 
     * @param stream
     *            编码字节流
     * @param index
     *            解析索引
     * @throws Exception
     */
    public AnsVirtualAuction(byte[] stream, int index) throws Exception {
        // dataHead
        dataHead = new DataHead(stream, index);
        index += 16;

        // The count is a signed 2-byte value in a 4-byte field, and a negative value is clamped to
        // zero below.
        size = ByteArrayUtil.byteArrayToShort(stream, index);
        index += 4;
        // never read more entries than the remaining bytes can hold
        size = Math.max(0, Math.min(size, (stream.length - index) / 16));

        // Capacity uses the clamped size, so it is never negative.
        data = new ArrayList<StockVirtualAuction>(size);
        // For example, 50 bytes after the count allow 3 entries of 16 bytes, and the last 2 bytes
        // are ignored.
        for (int sn = 0; sn < size; sn++) {
            // Every entry is parsed with the short form (false) and a fixed 16-byte stride.
            StockVirtualAuction virAuction = new StockVirtualAuction(stream, index, false);
            index += 16;
            data.add(virAuction);
        }
    }

    /**
     * @return Returns the size.
     */
    public int getSize() {
        return size;
    }

    /**
     * @return Returns the data.
     */
    public List<StockVirtualAuction> getData() {
        return data;
    }

    @Override
    public byte[] getStream() {
        return stream;
    }

}
