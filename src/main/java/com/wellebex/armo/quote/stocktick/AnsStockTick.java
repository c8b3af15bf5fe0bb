/*
 * Decodes a tick-table answer: a 16-byte DataHead, a record count, and fixed-size StockTick
 * records of 24 or 28 bytes. The volumes read are running totals, and each one is turned into the
 * difference from the previous record.
 */
package com.wellebex.armo.quote.stocktick;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.DataHead;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;
import java.util.List;

public class AnsStockTick extends AnswerData {

    //数据数量
    private int size;

    //分价表数据
    private List<StockTick> data;

    public AnsStockTick(byte[] loadBuff) throws Exception {
        this(loadBuff, 0);
    }

    public AnsStockTick(byte[] loadBuff, int start) throws Exception {
        this.dataHead = new DataHead(loadBuff, start);
        int i = 0;
        start += 16;
        this.size = ByteArrayUtil.byteArrayToShort(loadBuff, start);
        // Skips the 2-byte count and two more bytes that are not read, so records begin at offset
        // 20.
        start += 4;
        boolean isInt64 = false;

        // 64-bit volumes are used only under protocol type 64, in one of two cases. The first is
        // when the code type's high byte matches 4352, 4608 or 4864. The second is when that byte
        // is zero and the remaining bytes divided by 28 equal size. For example, 280 remaining
        // bytes with size 10 gives 280/28 = 10, so 64-bit is used. With 240 bytes, 240/28 = 8 and
        // it stays 32-bit.
        if (DtkConfig.getInstance().getProtocolType() == 64) {
            if (null != this.dataHead) {
                int codeType = this.dataHead.getPrivateKey().getCodeType() & 0xFF00;
                if ((codeType == 4352) || (codeType == 4608) || (codeType == 4864)) {
                    isInt64 = true;
                } else if ((codeType == 0) && (((loadBuff.length - start) / 28) == this.size)) {
                    isInt64 = true;
                }
            }
        }

        this.data = new ArrayList<StockTick>(this.size);
        long first_volume = 0;
        long last_volume = 0;
        int stockticklength = isInt64 ? 28 : 24;
        for (i = 0; i < this.size; i++) {
            StockTick newItem = new StockTick(loadBuff, start, isInt64);
            start += stockticklength;
            last_volume = newItem.getVolume();
            // Raw volumes 100, 150, 180 become 100, 50, 30. The first record is measured against
            // 0.
            newItem.setVolume(newItem.getVolume() - first_volume);
            this.data.add(newItem);
            first_volume = last_volume;
        }
    }

    public int getSize() {
        return this.size;
    }

    /**
     * 分价表数据
     */
    public List<StockTick> getData() {
        return this.data;
    }

    /**
     * Returns the inherited stream field, which this constructor does not assign.
     */
    public byte[] getStream() {
        return this.stream;
    }
}
