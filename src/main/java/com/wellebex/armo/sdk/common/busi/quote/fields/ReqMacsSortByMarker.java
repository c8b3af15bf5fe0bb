/*
 * Serializes a cursor-based sort request across several markets: a block of field IDs, sort
 * settings (column, window, order, alignment), then the cursor and the market list. Setters store
 * values and take the two length prefixes from the array or list they receive. toByteArray streams
 * each value through ByteArrayUtil conversions into a ByteArrayOutputStream. getLength computes
 * the expected size separately from the same counts.
 */
package com.wellebex.armo.sdk.common.busi.quote.fields;

import com.wellebex.armo.quote.IQuoteRequest;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ReqMacsSortByMarker implements IQuoteRequest {
    // 栏目信息
    private short arrFieldsLength;
    private byte[] arrFields;
    private short reserved;
    // 排序信息
    private int colId;
    private short begin; // 起始下标;
    private short count; // 数量;
    private byte order;
    private byte alignment;
    // 本页信息
    private short marketCount; // 市场个数
    private long marker;// 游标
    /**
     * Starts empty so toByteArray can iterate it before setMarkets is called; marketCount stays 0
     * until then.
     */
    private List<Short> markets = new ArrayList<Short>();// 市场列表

    @Override
    public void check() throws Exception {
    }

    @Override
    public int getLength() {
        // The fixed parts total 24 bytes; with 10 field IDs and 3 markets the result is 24 + 10 +
        // 6 = 40.
        int len = 0;
        len += 2; // short arrFieldLength;
        len += arrFieldsLength; // byte[]arrFields;

        len += 2; // short reserved;
        len += 4; // int colId;
        len += 4; // short begin,count;
        len += 2; // byte order,alignment;
        len += 2; // short marketCount;
        len += 8; // long marker;
        // Counts marketCount entries, while toByteArray writes every element of markets;
        // setMarkets sets both together.
        for (int i = 0; i < marketCount; i++) {
            len += 2; // short market;
        }
        return len;
    }

    @Override
    public byte[] toByteArray() {
        // The buffer grows as it is written, so the output size comes from what was written rather
        // than from getLength.
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        try {
            // 栏目信息
            response.write(ByteArrayUtil.shortToByteArray(arrFieldsLength));
            // Only the array bytes go here; the prefix above comes from arrFieldsLength, which
            // setArrFields keeps equal to the array length.
            if (arrFields != null && arrFields.length > 0) {
                response.write(arrFields);
            }
            // 排序信息
            response.write(ByteArrayUtil.shortToByteArray(reserved));
            response.write(ByteArrayUtil.intToByteArray(colId));
            response.write(ByteArrayUtil.shortToByteArray(begin));
            response.write(ByteArrayUtil.shortToByteArray(count));
            // write(int) emits only the low 8 bits, so each of order and alignment takes exactly
            // one byte.
            response.write(order);
            response.write(alignment);
            // 本页信息
            response.write(ByteArrayUtil.shortToByteArray(marketCount));
            response.write(ByteArrayUtil.longToByteArray(marker));
            for (Short marketType : markets) {
                response.write(ByteArrayUtil.shortToByteArray(marketType));
            }
        } catch (IOException e) {
            // ByteArrayOutputStream inherits the IOException declaration from OutputStream; if one
            // is caught, it is printed and the bytes written so far are returned.
            e.printStackTrace();
        }
        return response.toByteArray();
    }

    /**
     * 设置栏目信息
     */
    public void setArrFields(byte[] arrFields) {
        // Null is ignored, leaving the earlier array and its length in place.
        if (arrFields != null) {
            this.arrFields = arrFields;
            this.arrFieldsLength = (short) this.arrFields.length;
        }
    }
    /**
     * 设置预留字段
     */
    public void setReserved(short reserved) {
        this.reserved = reserved;
    }
    /**
     * 设置栏目ID
     */
    public void setColId(int colId) {
        this.colId = colId;
    }
    /**
     * 设置起始位置
     */
    public void setBegin(short begin) {
        this.begin = begin;
    }
    /**
     * 设置条数
     */
    public void setCount(short count) {
        this.count = count;
    }
    public void setOrder(byte order) {
        this.order = order;
    }
    /**
     * 设置对齐方式
     */
    public void setAlignment(byte alignment) {
        this.alignment = alignment;
    }
    /**
     * 设置游标，首次请求默认 0，翻页需要把返回包的值传进来
     */
    public void setMarker(long marker) {
        this.marker = marker;
    }
    /**
     * 设置市场列表
     */
    public void setMarkets(List<Short> markets) {
        if (markets != null) {
            // The list is kept by reference, and marketCount is taken from its size at this call.
            this.markets = markets;
            this.marketCount = (short) this.markets.size();
        }
    }
}
