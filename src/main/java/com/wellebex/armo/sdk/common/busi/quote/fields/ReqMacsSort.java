/*
 * Serializes a sort request for a market: a paging window (begin, count), sort order, alignment,
 * column ID, an optional stock list and a list of field IDs. Setters fill the fields, and
 * getLength sums an 18-byte fixed frame plus 8 bytes per stock and one per field. toByteArray
 * writes the values in that order, with multi-byte values least significant byte first. The stock
 * and field counts come from the list sizes when those are set, not from separate setters.
 */
package com.wellebex.armo.sdk.common.busi.quote.fields;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.IQuoteRequest;

import java.util.ArrayList;
import java.util.List;

public class ReqMacsSort implements IQuoteRequest {
    private int marketType; // 市场类型，只发送低两个字节
    private short begin; // 起始下标;
    private short count; // 数量;
    private byte order;
    private byte alignment;
    /**
     * No setter assigns reserved, so it is written as zero.
     */
    private short reserved;
    private int colId;
    private short stockCount; // 股票个数
    private List<CodeInfo> codeInfoList;
    private short fieldCount; // 字段个数
    private byte[] fieldList;

    @Override
    public void check() throws Exception {
    }

    @Override
    public int getLength() {
        // With one stock and four fields: 2+4+2+2+4+2 + 8 + 2 + 4 = 30 bytes.
        int len = 0;
        len += 2; // int marketType（低两字节）;
        len += 4; // short begin,count;
        len += 2; // byte order,alignment;
        len += 2; // short reserved;
        len += 4; // int colId;
        len += 2; // short stockCount;
        len += stockCount * 8; // List<CodeInfo> codeInfoList;
        len += 2; // short cnt_field; // 字段个数
        if (fieldList != null) {
            len += fieldList.length; // byte fields[fieldCount];
        }
        return len;
    }

    @Override
    public byte[] toByteArray() {
        byte[] b = new byte[getLength()];
        int n = 0;
        // 市场类型，只写低两个字节
        b[n++] = (byte) (marketType & 0xFF);
        // Only bits 0 to 15 of marketType are sent and higher bits are dropped, so e.g. 0x12345 is
        // written as bytes 0x45, 0x23.
        b[n++] = (byte) (marketType >> 8 & 0xFF);

        b[n++] = (byte) (begin & 0xFF);
        b[n++] = (byte) (begin >> 8 & 0xFF);

        b[n++] = (byte) (count & 0xFF);
        b[n++] = (byte) (count >> 8 & 0xFF);

        b[n++] = (byte) (order & 0xFF);
        b[n++] = (byte) (alignment & 0xFF);

        b[n++] = (byte) (reserved & 0xFF);
        b[n++] = (byte) (reserved >> 8 & 0xFF);

        // colId takes four bytes, least significant first.
        b[n++] = (byte) (colId & 0xFF);
        b[n++] = (byte) (colId >> 8 & 0xFF);
        b[n++] = (byte) (colId >> 16 & 0xFF);
        b[n++] = (byte) (colId >> 24 & 0xFF);

        /* short stockCount; 股票个数 */
        b[n++] = (byte) (stockCount & 0xFF);
        b[n++] = (byte) (stockCount >> 8 & 0xFF);
        /* CodeInfo codeInfo[stockCount]; */
        for (int i = 0; (stockCount > 0) && (i < stockCount); i++) {
            // Each stock takes the first 8 bytes of its CodeInfo form; the list must hold at least
            // stockCount entries, or get fails.
            System.arraycopy(codeInfoList.get(i).toByteArray(), 0, b, n, 8);
            n = n + 8;
        }

        // short cnt_field,// 字段个数
        b[n++] = (byte) (fieldCount & 0xFF);
        b[n++] = (byte) (fieldCount >> 8 & 0xFF);
        /* byte fields[fieldCount]; */
        if (fieldList != null && fieldList.length > 0) {
            System.arraycopy(fieldList, 0, b, n, fieldList.length);
        }
        return b;
    }

    public void setMarketType(int marketType) {
        this.marketType = marketType;
    }

    public void setBegin(short begin) {
        this.begin = begin;
    }

    public void setCount(short count) {
        this.count = count;
    }

    public void setOrder(byte order) {
        this.order = order;
    }

    public void setAlignment(byte alignment) {
        this.alignment = alignment;
    }

    public void setColId(int colId) {
        this.colId = colId;
    }

    public void setCodeInfoList(List<CodeInfo> codeInfoList) {
        if (codeInfoList != null) {
            this.codeInfoList = codeInfoList;
            this.stockCount = (short) codeInfoList.size();
        }
    }

    /**
     * 添加请求的股票代码
     */
    public void addRequestStock(CodeInfo codeInfo) {
        if (codeInfo != null) {
            if (codeInfoList == null)
                codeInfoList = new ArrayList<CodeInfo>();
            codeInfoList.add(codeInfo);
            this.stockCount = (short) codeInfoList.size();
        }
    }

    /**
     * Unlike ReqFields, the array is stored as given, by reference and with any repeated IDs kept;
     * null leaves the previous list in place.
     */
    public void setFieldList(byte[] fieldList) {
        if (fieldList != null) {
            this.fieldList = fieldList;
            this.fieldCount = (short) this.fieldList.length;
        }
    }

}
