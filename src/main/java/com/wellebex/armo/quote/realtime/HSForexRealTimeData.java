/*
 * Decodes a fixed 28-byte record of seven consecutive 4-byte ints into base-class fields and
 * runOut, in this order: open, maxPrice, minPrice, newPrice, buyPrice1, sellPrice1, runOut.
 */
package com.wellebex.armo.quote.realtime;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * <p>Title: 外汇实时行情的数据实体类</p>
 */

public class HSForexRealTimeData extends AbstractRealTimeData {
    public static final int LENGTH = 28;

    private int runOut;

    /**
     * 获取当前数据体的大小
     * @return LENGTH
     */
    @Override
    public int getLength() {
        return LENGTH;
    }

    /**
     * Constructure 1
     * @param data byte[]
     */
    public HSForexRealTimeData(byte[] data) {
        this(data, 0);
    }

    /**
     * Constructure 2
     * @param data byte[]
     * @param pos int
     */
    public HSForexRealTimeData(byte[] data, int pos) {

        open = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;
        maxPrice = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;
        minPrice = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;
        newPrice = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;
        buyPrice1 = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;
        sellPrice1 = ByteArrayUtil.byteArrayToInt(data, pos);
        pos += 4;
        runOut = ByteArrayUtil.byteArrayToInt(data, pos);

    }

    public int getRunOut() {
        return runOut;
    }
}
