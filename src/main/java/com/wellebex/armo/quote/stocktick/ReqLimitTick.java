/*
 * Serializes a 12-byte request: the CodeInfo bytes come first, and the 4-byte count follows right
 * after them. With an 8-byte CodeInfo the count lands at offsets 8 to 11. A longer CodeInfo makes
 * System.arraycopy throw IndexOutOfBoundsException, and a null one throws NullPointerException.
 */
package com.wellebex.armo.quote.stocktick;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.IQuoteRequest;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * ReqLimitTick 封装限制逐笔数的请求
 */
public class ReqLimitTick
        implements IQuoteRequest {
    private CodeInfo codeInfo;
    private int count;
    public static final int LENGTH = 12;

    public int getLength() {
        // Returns the literal 12, the same value as LENGTH, regardless of the CodeInfo set.
        return 12;
    }

    public byte[] toByteArray() {
        byte[] byteArray = new byte[12];
        System.arraycopy(this.codeInfo.toByteArray(), 0, byteArray, 0, this.codeInfo.getLength());
        int pos = 0 + this.codeInfo.getLength();
        System.arraycopy(ByteArrayUtil.intToByteArray(this.count), 0, byteArray, pos, 4);
        return byteArray;
    }

    public CodeInfo getCodeInfo() {
        return this.codeInfo;
    }

    public void setCodeInfo(CodeInfo value) {
        this.codeInfo = value;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int value) {
        this.count = value;
    }

    public void check()
            throws Exception {
    }
}
