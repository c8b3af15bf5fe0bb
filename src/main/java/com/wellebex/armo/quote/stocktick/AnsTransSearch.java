/*
 * Decodes a tick search answer: a 16-byte DataHead, a 2-byte count of records in this answer, a
 * 2-byte total, then fixed-size StockTick records. As in the tick-table answer, volumes are turned
 * from running totals into per-record differences. Here 64-bit volumes are chosen only by code
 * type, with no check against the buffer size.
 */
package com.wellebex.armo.quote.stocktick;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.DataHead;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 应答查询逐笔信息
 */
public class AnsTransSearch extends AnswerData {

    private short totalSize;
    private List<StockTick> tickList;

    public AnsTransSearch(byte[] data) throws Exception {
        this(data, 0);
    }

    public AnsTransSearch(byte[] buff, int pos) throws Exception {
        this.dataHead = new DataHead(buff, pos);
        pos += 16;
        // This count drives the loop. The following field is kept separately as totalSize and
        // plays no part in parsing.
        short size = ByteArrayUtil.byteArrayToShort(buff, pos);
        pos += 2;
        this.totalSize = ByteArrayUtil.byteArrayToShort(buff, pos);
        pos += 2;
        this.tickList = new ArrayList<StockTick>();
        boolean isInt64 = false;
        if (DtkConfig.getInstance().getProtocolType() == 64) {
            if (null != this.dataHead) {
                int codeType = this.dataHead.getPrivateKey().getCodeType() & 0xFF00;
                // Only the code type's high byte is compared. Outside protocol type 64, or with a
                // null head, records stay 24 bytes.
                if ((codeType == 0x1100) || (codeType == 0x1200) || (codeType == 0x1300)) {
                    isInt64 = true;
                } else {
                    isInt64 = false;
                }
            }
        }

        long first_volume = 0;
        long last_volume = 0;
        int stockticklength = isInt64 ? 28 : 24;
        for (int i = 0; i < size; i++) {
            StockTick tickData = new StockTick(buff, pos, isInt64);
            last_volume = tickData.getVolume();
            // The stored volume is this record's raw volume minus the previous one's. The first
            // record uses 0 as the previous value.
            tickData.setVolume(tickData.getVolume() - first_volume);
            this.tickList.add(tickData);
            // Every record takes the same stride because it depends only on isInt64, which is
            // fixed for the whole answer.
            pos += stockticklength;
            first_volume = last_volume;
        }


    }

    /**
     * Out-of-range indexes, including negative ones, return null instead of throwing.
     */
    public StockTick getStockTick(int index) {
        if ((index >= 0) && (index < this.tickList.size())) {
            return this.tickList.get(index);
        }
        return null;
    }

    public List<StockTick> getTickList() {
        return this.tickList;
    }

    /**
     * 获取查询到的逐笔数
     */
    public int getTotalSize() {
        // The short is widened with its sign, so a stored negative value comes back negative.
        return this.totalSize;
    }
}
