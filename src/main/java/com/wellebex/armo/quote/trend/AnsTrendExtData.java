/*
 * Decodes the extended trend answer into the fields of AnsTrendData, honouring the start index.
 * The order is: data head, size short plus two skipped bytes, StockOtherData, real-time block,
 * then PriceVolExtItem entries. Protocol type 64 with one of four market high bytes selects the
 * wide layout. Otherwise other data takes 24 bytes, the real-time block 136 bytes and each item 20
 * bytes.
 */
package com.wellebex.armo.quote.trend;

import com.wellebex.armo.quote.DataHead;
import com.wellebex.armo.quote.StockOtherData;
import com.wellebex.armo.quote.realtime.AbstractRealTimeData;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;

/**
 * 反回包含实时行情，分时图，分笔图，集合竞价，指标指界
 */
public class AnsTrendExtData extends AnsTrendData {


    public AnsTrendExtData(byte[] stream) throws Exception {
        this(stream, 0);
        this.stream = stream;
    }

    /**
     * Constructor
     * 构造方法
     * @param stream 二进制流.
     * @param index 偏移量.
     * @throws Exception 异常.
     */
    public AnsTrendExtData(byte[] stream, int index) throws Exception {

        // dataHead
        dataHead = new DataHead(stream, index);
        index += 16;
        
        boolean longFlag = false;//是否用int64传输

        // 2+2
        int size = ByteArrayUtil.byteArrayToShort(stream, index);
        index += 2;
        index += 2;
       
        // The parent's otherData and size fields are private, so the values are built in locals
        // and stored through setOtherData and setSize.
        StockOtherData otherData = null;
        if (DtkConfig.getInstance().getProtocolType() == 64) {
            // int64传输
            if (dataHead != null) {
                int market = dataHead.getPrivateKey().getCodeType() & 0xff00;
                if (market == 4352
                        || market == 4608
                        || market == 4864
                        || market == 24832) {
                    otherData = new StockOtherData(stream, index, true);
                    index += 36;
                    longFlag = true;
                }
                else {
                    otherData = new StockOtherData(stream, index, false);
                    index += 24;
                }
            }
        } else {
            // int32传输
            otherData = new StockOtherData(stream, index, false);
            index += 24;
        }
        
        setOtherData(otherData); // 设置
        if (longFlag) {
            realTime = AbstractRealTimeData.createEntity(dataHead.getPrivateKey(), stream,
                    index);
            // The wide real-time block takes at least 184 bytes: an entity reporting 160 still
            // advances 184, while one reporting 200 advances 200.
            int realLen = realTime.getLength()<184? 184: realTime.getLength();
            index = index + realLen;
        } else {
            realTime = AbstractRealTimeData.createEntity(dataHead.getPrivateKey(), stream,
                    index, true);
            index += 136;
        }
        int step = longFlag ? 24 : 20;
        // never read more items than the remaining bytes can hold
        size = Math.max(0, Math.min(size, (stream.length - index) / step));
        setSize((short) size);

        priceVolItems = new ArrayList<PriceVolItem>(size);

        for (int i=0; i<size; i++) {
            // PriceVolItem
            PriceVolExtItem priceVolItem = new PriceVolExtItem(stream, index, longFlag);
            // PriceVolExtItem extends PriceVolItem, so the extended items fit the inherited list
            // and expose price and total through the base getters.
            priceVolItems.add(priceVolItem);
            index += step;
        }
    }
}
