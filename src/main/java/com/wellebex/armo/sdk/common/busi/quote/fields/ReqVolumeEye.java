/*
 * Serializes a fixed 16-byte request for one stock: its 8-byte CodeInfo followed by period, begin,
 * count and month as two-byte values, least significant byte first. Setters only store values, and
 * toByteArray writes them in this fixed order.
 */
package com.wellebex.armo.sdk.common.busi.quote.fields;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.IQuoteRequest;

public class ReqVolumeEye implements IQuoteRequest {
    private CodeInfo codeInfo;
    private short period;
    private short begin;
    private short count;
    private short month;

    @Override
    public void check() throws Exception {
    }

    @Override
    public int getLength() {
        int len = 0;
        len += 8; // codeInfo;
        len += 2;// short period;
        len += 2;// short begin;
        len += 2;// short count;
        len += 2;// short month;
        return len;
    }

    @Override
    public byte[] toByteArray() {
        byte[] b = new byte[getLength()];
        int n = 0;
        // codeInfo must be set before serializing because it is used without a null check; after
        // it, e.g. period 5 is written as bytes 0x05, 0x00.
        System.arraycopy(codeInfo.toByteArray(), 0, b, n, 8);
        n = n + 8;
        b[n++] = (byte) (period & 0xFF);
        b[n++] = (byte) (period >> 8 & 0xFF);
        b[n++] = (byte) (begin & 0xFF);
        b[n++] = (byte) (begin >> 8 & 0xFF);
        b[n++] = (byte) (count & 0xFF);
        b[n++] = (byte) (count >> 8 & 0xFF);
        b[n++] = (byte) (month & 0xFF);
        b[n++] = (byte) (month >> 8 & 0xFF);
        return b;
    }

    public void setCodeInfo(CodeInfo codeInfo) {
        this.codeInfo = codeInfo;
    }

    public CodeInfo getCodeInfo() {
        return codeInfo;
    }

    public void setPeriod(short period) {
        this.period = period;
    }

    public void setBegin(short begin) {
        this.begin = begin;
    }

    public void setMonth(short month) {
        this.month = month;
    }

    public void setCount(short count) {
        this.count = count;
    }
}
