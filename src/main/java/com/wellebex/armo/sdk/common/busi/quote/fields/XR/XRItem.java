/*
 * Decodes one fixed 20-byte entry: an int date followed by four floats, each converted by
 * ByteArrayUtil.
 */
package com.wellebex.armo.sdk.common.busi.quote.fields.XR;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

public class XRItem {
    public static final int LENGTH = 20;
    public int time; // 数据日期(4字节代表时间)
    public float fSg;
    public float fPg;
    public float fPgPrice;
    public float fGive;

    public XRItem(byte[] data) {
        this(data, 0);
    }

    public XRItem(byte[] data, int offset) {
        if (data == null || offset > data.length) {
            return;
        }
        // When fewer than 20 bytes remain, every field stays zero, yet getLength still reports 20,
        // so callers keep advancing by the fixed size.
        if (offset + LENGTH > data.length) {
            return;
        }
        int n = offset;

        time = ByteArrayUtil.byteArrayToInt(data, n);
        n += 4;
        fSg = ByteArrayUtil.byteArrayToFloat(data, n);
        n += 4;
        fPg = ByteArrayUtil.byteArrayToFloat(data, n);
        n += 4;
        fPgPrice = ByteArrayUtil.byteArrayToFloat(data, n);
        n += 4;
        fGive = ByteArrayUtil.byteArrayToFloat(data, n);
    }

    public int getLength() {
        return LENGTH;
    }
}
