/*
 * Reads one stock's record: an 8-byte CodeInfo, a two-byte entry count, two further bytes, then
 * that many 20-byte XRItem entries, while length tracks the bytes consumed.
 */
package com.wellebex.armo.sdk.common.busi.quote.fields.XR;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

import java.util.ArrayList;
import java.util.List;

public class AnsXR {
    public CodeInfo code;
    public short reserved;
    public short size;
    public List<XRItem> xrItemList;

    private int length;

    public AnsXR(byte[] data) throws Exception {
        this(data, 0);
    }

    public AnsXR(byte[] data, int startPos) throws Exception {
        // On null data or a start past the end, every field keeps its default and getLength
        // returns 0.
        if (data == null || startPos >= data.length) {
            return;
        }
        int offset = startPos;
        code = new CodeInfo(data, offset);
        offset += 8;
        // short size;
        size = ByteArrayTool.byteArrayToShort(data, offset);
        // size comes from the first two bytes after the code; the four bytes skipped here cover it
        // and the other pair, and reserved itself is not assigned.
        offset += 4;// reserved + size各占2个字节
        length = 8 + 4; // 8 codeinfo; 2reserved+2size
        xrItemList = new ArrayList<XRItem>(size);
        for (int i = 0; i < size; i++) {
            XRItem item = new XRItem(data, offset);
            offset += item.getLength();
            // With size 3, length is 12 + 3*20 = 72.
            length += item.getLength();
            xrItemList.add(item);
        }
    }

    public int getLength() {
        return length;
    }
}
