/*
 * Decodes one record from a byte array at a given index into private fields that no setter
 * changes.
 */
package com.wellebex.armo.sdk.common.busi.quote.fields;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 一只股票的 DDX 数据（20 字节）：8 字节代码，1 日、3 日、10 日 DDX（float）。
 */
public class DDXData {
    public static final int LENGTH = 20;

    private CodeInfo codeInfo;
    private float ddx1;
    private float ddx3;
    private float ddx10;

    public DDXData(byte[] byteBuffer, int index) {
        codeInfo = new CodeInfo(byteBuffer, index);
        // The values follow the code at offsets 8, 12 and 16, so a record at index 40 reads its
        // floats at 48, 52 and 56.
        ddx1 = ByteArrayUtil.byteArrayToFloat(byteBuffer, index + 8);
        ddx3 = ByteArrayUtil.byteArrayToFloat(byteBuffer, index + 12);
        ddx10 = ByteArrayUtil.byteArrayToFloat(byteBuffer, index + 16);
    }

    public boolean isSameCode(CodeInfo other) {
        // Matches on both code type and code text; a null argument, a null argument code or a null
        // stored code gives false.
        return other != null && codeInfo != null && other.getCodeType() == codeInfo.getCodeType()
                && other.getCode() != null && other.getCode().equals(codeInfo.getCode());
    }

    public CodeInfo getCodeInfo() {
        return codeInfo;
    }

    public float getDDX1() {
        return ddx1;
    }

    public float getDDX3() {
        return ddx3;
    }

    public float getDDX10() {
        return ddx10;
    }

    public int getLength() {
        return LENGTH;
    }
}
