/*
 * Decodes a trend answer in this order: a 16-byte data head, a size short plus two skipped bytes,
 * a StockOtherData block, a real-time block built by AbstractRealTimeData.createEntity, then
 * price/volume items. Under protocol type 64, three markets taken from the high byte of the code
 * type switch to a wide layout: 36-byte other data, a 160-byte real-time block and 12-byte items.
 * Every other case uses 24, 112 and 8 bytes. The item count is clamped and written back into size.
 */
package com.wellebex.armo.quote.trend;

import com.wellebex.armo.quote.DataHead;
import com.wellebex.armo.quote.StockOtherData;
import com.wellebex.armo.quote.realtime.AbstractRealTimeData;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;

/**
 * 包含实时行情，分时图，分笔图，集合竞价，指标指界，其他数据
 */
public class AnsTrendData extends AbstractTrend {

    // Data Member
    private short size;
    private StockOtherData otherData; // 其它数据

    /**
     * @param stream
     * @throws Exception 
     */
    public AnsTrendData(byte[] stream) throws Exception {
        this(stream, 0);
        this.stream = stream;
    }

    /**
     * Leaves every field unset; AnsTrendExtData relies on it through its implicit super() call.
     */
    public AnsTrendData() {
    }

    /**
     * Constructor
     * 
     * @param stream
     * @param index
     * @throws Exception 
     */
    private AnsTrendData(byte[] stream, int index) throws Exception {

        boolean longFlag = false;
        // Only the one-argument constructor reaches here, with index 0, so the fixed offsets 0, 16
        // and 20 agree with off.
        dataHead = new DataHead(stream, 0);
        int off = index + 16;

        // 2+2
        size = ByteArrayUtil.byteArrayToShort(stream, 16);
        off += 2;
        off += 2;
        if (DtkConfig.getInstance().getProtocolType() == 64) {
            // int64传输
            if (dataHead != null) {
                // Masking with 0xff00 keeps the high byte of the code type, which is the part
                // compared against the three market values.
                int market = dataHead.getPrivateKey().getCodeType() & 0xff00;
                if (market == 4352
                        || market == 4608
                        || market == 4864) {
                    otherData = new StockOtherData(stream, 20, true);
                    off += 36;
                    longFlag = true;
                }
                else {
                    otherData = new StockOtherData(stream, 20, false);
                    off += 24;
                }
            }
        } else {
            // int32传输
            otherData = new StockOtherData(stream, 20, false);
            off += 24;
        }
        
        realTime = AbstractRealTimeData.createEntity(dataHead.getPrivateKey(), stream,
                off);
        // The real-time width is fixed by longFlag rather than taken from realTime.getLength().
        off = off + (longFlag ? 160 : 112);

        int step = longFlag ? 12 : 8;
        // never read more items than the remaining bytes can hold
        int count = Math.max(0, Math.min(size, (stream.length - off) / step));
        size = (short) count;

        priceVolItems = new ArrayList<PriceVolItem>(count);

        for (int i=0; i<count; i++) {
            // PriceVolItem
            PriceVolItem priceVolItem = new PriceVolItem(stream, off, longFlag);
            priceVolItems.add(priceVolItem);
            off += step;
        }
    }

    /**
     * @return the otherData
     */
    public StockOtherData getOtherData() {
        return otherData;
    }

	public short getSize() {
		return size;
	}

	public void setSize(short size) {
		this.size = size;
	}

	public void setOtherData(StockOtherData otherData) {
		this.otherData = otherData;
	}
}
