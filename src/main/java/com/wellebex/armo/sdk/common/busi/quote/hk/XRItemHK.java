/*
 * Decodes one fixed 28-byte ex-rights record. Five 4-byte values sit at offsets 0 to 16 and match
 * the A-share layout; the ex-date int follows at 20 and the adjusting-factor float at 24.
 */
package com.wellebex.armo.sdk.common.busi.quote.hk;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 港股除权一项（28 字节）：日期、送股、配股、配股价、派息（同 A 股除权项），
 * 再加除权日（yyyyMMdd）和复权因子。
 */
public class XRItemHK {
    public static final int LENGTH = 28;

    public int time;
    public float fSg;
    public float fPg;
    public float fPgPrice;
    public float fGive;
    public int exDate;
    public float ratioAdjustingFactor;

    public XRItemHK(byte[] data, int offset) {
        // When fewer than 28 bytes remain, every field stays zero, yet getLength still reports 28,
        // so the enclosing block keeps advancing by the record size.
        if (data == null || offset + LENGTH > data.length) {
            return;
        }
        time = ByteArrayUtil.byteArrayToInt(data, offset);
        fSg = ByteArrayUtil.byteArrayToFloat(data, offset + 4);
        fPg = ByteArrayUtil.byteArrayToFloat(data, offset + 8);
        fPgPrice = ByteArrayUtil.byteArrayToFloat(data, offset + 12);
        fGive = ByteArrayUtil.byteArrayToFloat(data, offset + 16);
        exDate = ByteArrayUtil.byteArrayToInt(data, offset + 20);
        ratioAdjustingFactor = ByteArrayUtil.byteArrayToFloat(data, offset + 24);
    }

    public int getLength() {
        return LENGTH;
    }
}
