/*
 * Builds a ranking request: market type, start position, count, sort order and sort column, plus
 * an optional list of CodeInfo members. toByteArray writes the scalar fields into fixed offsets,
 * low byte first for the shorts. It then appends each member's bytes from offset 16. Members are
 * added only through addReportdatas, which also keeps size equal to the number of members added.
 */
package com.wellebex.armo.quote.reportsort;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.IQuoteRequest;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;

/**
 * 榜单数据分类请求
 */
public class ReqAnyReport implements IQuoteRequest {

    private short marketType;

    private short begin;

    private short count;

    private byte order;

    private int colId;

    private short size;

    /**
     * Stays null until the first addReportdatas call. Whether it is null decides which length
     * formula getLength uses and whether members are written.
     */
    ArrayList<CodeInfo> reportDatas = null;

    /**
     * @return 市场类别,数据类型：short
     */
    public short getMarketType() {
        return this.marketType;
    }

    /**
     * @param marketType 市场类别,数据类型：short
     */
    public void setMarketType(short marketType) {
        this.marketType = marketType;
    }

    /**
     * @return 起始位置,数据类型：short
     */
    public short getBegin() {
        return this.begin;
    }

    /**
     * @param begin 起始位置,数据类型：short
     */
    public void setBegin(short begin) {
        this.begin = begin;
    }

    /**
     * @return 返回个数,数据类型：short
     */
    public short getCount() {
        return this.count;
    }

    /**
     * @param count 返回个数,数据类型：short
     */
    public void setCount(short count) {
        this.count = count;
    }

    /**
     * @return 排列顺序,数据类型：byte
     */
    public byte getOrder() {
        return this.order;
    }

    /**
     * @param order 排列顺序,数据类型：byte
     */
    public void setOrder(byte order) {
        this.order = order;
    }

    /**
     * @return 排列字段,数据类型：int
     */
    public int getColId() {
        return this.colId;
    }

    /**
     * @param colId 排列字段,数据类型：int
     */
    public void setColId(int colId) {
        this.colId = colId;
    }

    /**
     * @return 特定板块数量,数据类型：short
     */
    public short getSize() {
        return this.size;
    }

    /**
     * @return 特定板块证券信息,数据类型：ArrayList<CodeInfo>
     */
    public ArrayList<CodeInfo> getReportDatas() {
        return this.reportDatas;
    }

    /**
     * 添加特定板块成员到特定板块
     */
    public void addReportdatas(CodeInfo codeInfo) {
        if (null == this.reportDatas) {
            this.reportDatas = new ArrayList<CodeInfo>();
        }
        this.reportDatas.add(codeInfo);
        // size goes up once per added member. The short cast wraps to a negative value after 32767
        // additions.
        this.size = ((short) (this.size + 1));
    }

    /**
     * No validation is done, so toByteArray serializes whatever values are set.
     */
    public void check() throws Exception {
    }

    public int getLength() {
        // Without members the request is 24 bytes, and only the first 14 are written, the rest
        // stay zero. With members it is 16 plus the sum of their lengths. For example, two 8-byte
        // members give 16 + 16 = 32 bytes, placed at 16..23 and 24..31.
        int length = 24;
        if (null != this.reportDatas) {
            length = 16;
            for (int i = 0; i < this.reportDatas.size(); i++) {
                length += this.reportDatas.get(i).getLength();
            }
        }
        return length;
    }

    public byte[] toByteArray() {
        byte[] byteArray = new byte[getLength()];
        int pos = 0;
        // Each short is split into its low byte then its high byte. For example, marketType 0x1234
        // becomes 0x34, 0x12.
        byteArray[(pos++)] = ((byte) (this.marketType & 0xFF));
        byteArray[(pos++)] = ((byte) (this.marketType >> 8 & 0xFF));
        byteArray[(pos++)] = ((byte) (this.begin & 0xFF));
        byteArray[(pos++)] = ((byte) (this.begin >> 8 & 0xFF));
        byteArray[(pos++)] = ((byte) (this.count & 0xFF));
        byteArray[(pos++)] = ((byte) (this.count >> 8 & 0xFF));
        byteArray[(pos++)] = this.order;
        // Byte 7 is skipped and left zero, so colId starts at offset 8.
        pos++;
        // Only the first four bytes of ByteArrayUtil.intToByteArray's result are copied, into
        // offsets 8 to 11, and size follows at 12 to 13.
        byte[] colIdBytes = ByteArrayUtil.intToByteArray(this.colId);
        System.arraycopy(colIdBytes, 0, byteArray, pos, 4);
        pos += 4;
        byteArray[(pos++)] = ((byte) (this.size & 0xFF));
        byteArray[(pos++)] = ((byte) (this.size >> 8 & 0xFF));

        if (null != this.reportDatas) {
            // 板块成员从第16字节开始
            pos += 2;
            CodeInfo codeInfo = null;
            for (int i = 0; i < this.reportDatas.size(); i++) {
                codeInfo = this.reportDatas.get(i);
                System.arraycopy(codeInfo.toByteArray(), 0, byteArray, pos, codeInfo.getLength());
                pos += codeInfo.getLength();
            }
        }
        return byteArray;
    }

}
