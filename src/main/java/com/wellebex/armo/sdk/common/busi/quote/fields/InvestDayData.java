/*
 * Decodes one 16-byte day record from an array at a given offset into four read-only fields.
 */
package com.wellebex.armo.sdk.common.busi.quote.fields;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 量眼一天的记录（16 字节）：日期、主动买入量、主动卖出量、净买入量。
 */
public class InvestDayData {
    public static final int LENGTH = 16;

    private int date;
    private float buyVolume;
    private float sellVolume;
    private float netVolume;

    public InvestDayData(byte[] data, int offset) {
        // The fields sit at offset, +4, +8 and +12. Nothing here checks bounds, so the caller must
        // leave 16 bytes after offset, as AnsVolumeEye does.
        date = ByteArrayUtil.byteArrayToInt(data, offset);
        buyVolume = ByteArrayUtil.byteArrayToFloat(data, offset + 4);
        sellVolume = ByteArrayUtil.byteArrayToFloat(data, offset + 8);
        netVolume = ByteArrayUtil.byteArrayToFloat(data, offset + 12);
    }

    public int getDate() {
        return date;
    }

    public float getBuyVolume() {
        return buyVolume;
    }

    public float getSellVolume() {
        return sellVolume;
    }

    public float getNetVolume() {
        return netVolume;
    }
}
