/*
 * Decodes four consecutive ints at index, index+4, index+8 and index+12. Ticks in a stream are
 * stepped by LENGTH, so tick k starts at base + k*16. Values are kept raw, with no price scaling.
 */
package com.wellebex.armo.quote.tick;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 动态集合竞价的一笔（16 字节）：日期、时间、价格、数量，各 4 字节。
 */
public class DynAuctionTick {
    public static final int LENGTH = 16;

    private int date;
    private int time;
    private int price;
    private int volume;

    public DynAuctionTick(byte[] stream, int index) {
        date = ByteArrayUtil.byteArrayToInt(stream, index);
        time = ByteArrayUtil.byteArrayToInt(stream, index + 4);
        price = ByteArrayUtil.byteArrayToInt(stream, index + 8);
        volume = ByteArrayUtil.byteArrayToInt(stream, index + 12);
    }

    /**
     * Stored as int and widened to long only on return.
     */
    public long getDate() {
        return date;
    }

    public long getTime() {
        return time;
    }

    public int getPrice() {
        return price;
    }

    public int getVolume() {
        return volume;
    }
}
