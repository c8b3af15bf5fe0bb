/*
 * Parses a reply that carries, after the 16-byte AnswerData header, a count and that many
 * per-stock records read by AnsXR, and lets callers look up one stock's record.
 */
package com.wellebex.armo.sdk.common.busi.quote.fields.XR;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

import java.util.ArrayList;

public class AnsSimpleFile extends AnswerData {
    private short size;
    private ArrayList<AnsXR> xrItems;

    public AnsSimpleFile(byte[] data) throws Exception {
        this(data, 0);
    }

    public AnsSimpleFile(byte[] data, int startPos) throws Exception {
        super(data);
        if (data == null) {
            return;
        }
        // Skips the AnswerData header; startPos is added here, while super receives the whole
        // array.
        int offset = startPos + 16;// AnswerData长度
        // short size;
        size = ByteArrayTool.byteArrayToShort(data, offset);
        // 跳过 size 及其后的 3 个字节
        offset += 5;
        // allData[size]
        xrItems = new ArrayList<AnsXR>(size);
        // Records vary in length, so each record's getLength moves offset to the start of the
        // next.
        for (int i = 0; i < size; i++) {
            AnsXR item = new AnsXR(data, offset);
            offset += item.getLength();
            xrItems.add(item);
        }
    }

    public short getSize() {
        return size;
    }

    /**
     * Searches in order by CodeInfo.equals and returns the first match, or null when nothing was
     * parsed or no record matches.
     */
    public AnsXR getAnsXRData(CodeInfo codeInfo) {
        if (xrItems == null || codeInfo == null) {
            return null;
        }
        for (AnsXR item : xrItems) {
            if (item.code != null && item.code.equals(codeInfo)) {
                return item;
            }
        }
        return null;
    }
}
