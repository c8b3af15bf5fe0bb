/*
 * Decodes one security's trading sessions: an 8-byte CodeInfo, an unsigned 32-bit session count,
 * then that many four-byte HSTypeTime entries in order.
 */
package com.wellebex.armo.quote.bond;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

import java.util.ArrayList;
import java.util.List;

public class StkTradeTimes {

    private CodeInfo codeInfo;

    private long count;

    private List<HSTypeTime> hsTypeTimes;

    public StkTradeTimes(byte[] stream) throws Exception {
        this(stream, 0);
    }

    public StkTradeTimes(byte[] stream, int pos) throws Exception {
        codeInfo = new CodeInfo(stream, pos);
        pos += 8;

        count = ByteArrayTool.byteArrayToInt_unsigned(stream, pos);
        pos += 4;

        // The count is checked against all remaining bytes of stream, not just this record. For
        // example, a count of 3 needs 12 bytes after pos; otherwise an exception stops the parse.
        if (count < 0 || count * HSTypeTime.LENGTH > stream.length - pos) {
            throw new Exception("交易时间段个数错误");
        }

        // A count of zero leaves an empty list rather than null.
        hsTypeTimes = new ArrayList<HSTypeTime>();

        for (int i = 0; i < count; i++) {
            HSTypeTime hsTypeTime = new HSTypeTime(stream, pos);
            hsTypeTimes.add(hsTypeTime);
            pos += HSTypeTime.LENGTH;
        }

    }

    public CodeInfo getCodeInfo() {
        return codeInfo;
    }

    public void setCodeInfo(CodeInfo codeInfo) {
        this.codeInfo = codeInfo;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public List<HSTypeTime> getHsTypeTimes() {
        return hsTypeTimes;
    }

    public void setHsTypeTimes(List<HSTypeTime> hsTypeTimes) {
        this.hsTypeTimes = hsTypeTimes;
    }
}
