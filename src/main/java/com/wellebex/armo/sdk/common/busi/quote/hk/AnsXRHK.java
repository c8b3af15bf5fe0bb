/*
 * Parses one Hong Kong security's ex-rights block from a byte array starting at a given position.
 * The block is a 12-byte head (code, count, reserved) followed by count fixed-size XRItemHK
 * records. The constructor tracks the total bytes consumed, so a caller can step straight to the
 * next block.
 */
package com.wellebex.armo.sdk.common.busi.quote.hk;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 一只港股的除权数据：8 字节代码、2 字节个数、2 字节保留，再接个数条 {@link XRItemHK}。
 */
public class AnsXRHK {
    public CodeInfo code;
    public short reserved;
    public short size;
    public List<XRItemHK> xrItemList;
    private int length;

    public AnsXRHK(byte[] data, int startPos) {
        // With no data, or a start at or past the end, every field stays null or zero and
        // getLength returns 0; QuoteSimpleXRHK uses that 0 as its signal to stop.
        if (data == null || startPos >= data.length) {
            return;
        }
        int offset = startPos;
        code = new CodeInfo(data, offset);
        offset += 8;
        size = ByteArrayUtil.byteArrayToShort(data, offset);
        offset += 2;
        reserved = ByteArrayUtil.byteArrayToShort(data, offset);
        offset += 2;
        // 12 = 8 code bytes + 2 count bytes + 2 reserved bytes; each item then adds its own
        // length, so three items give 12 + 3 * 28 = 96.
        length = 12;
        xrItemList = new ArrayList<XRItemHK>();
        for (int i = 0; i < size; i++) {
            XRItemHK item = new XRItemHK(data, offset);
            offset += item.getLength();
            length += item.getLength();
            xrItemList.add(item);
        }
    }

    public int getLength() {
        return length;
    }
}
