/*
 * Serializes a 16-byte request: beginTime, endTime, begin and size as 2-byte values at offsets 0,
 * 2, 4 and 6, then 8 bytes of CodeInfo at offset 8. setCodeInfo must be called before toByteArray,
 * or it throws NullPointerException.
 */
package com.wellebex.armo.quote.stocktick;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.IQuoteRequest;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 查询逐笔信息请求
 */
public class ReqTransSearch implements IQuoteRequest {

    private short beginTime;
    private short endTime;
    private short begin;
    private short size;
    private CodeInfo codeInfo;

    public static final int LENGTH = 16;

    /**
     * All four shorts default to -1, so any field left unset is sent as -1 rather than 0.
     */
    public ReqTransSearch() {
        this.beginTime = -1;
        this.endTime = -1;
        this.begin = -1;
        this.size = -1;
    }

    public byte[] toByteArray() {
        byte[] byteArray = new byte[16];
        System.arraycopy(ByteArrayUtil.shortToByteArray(this.beginTime), 0, byteArray, 0, 2);
        System.arraycopy(ByteArrayUtil.shortToByteArray(this.endTime), 0, byteArray, 2, 2);
        System.arraycopy(ByteArrayUtil.shortToByteArray(this.begin), 0, byteArray, 4, 2);
        System.arraycopy(ByteArrayUtil.shortToByteArray(this.size), 0, byteArray, 6, 2);
        // Copies exactly 8 bytes, so CodeInfo.toByteArray must return at least 8 bytes or
        // System.arraycopy throws.
        System.arraycopy(this.codeInfo.toByteArray(), 0, byteArray, 8, 8);
        return byteArray;
    }

    /**
     * No validation is done. The -1 defaults and any set values go out unchanged.
     */
    public void check() throws Exception {
    }

    public int getLength() {
        return LENGTH;
    }

    public short getSize() {
        return this.size;
    }

    public void setSize(short size) {
        this.size = size;
    }

    /**
     * 设置起始时间
     */
    public void setBeginTime(short beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * 设置结束时间
     */
    public void setEndTime(short endTime) {
        this.endTime = endTime;
    }

    /**
     * 设置开始查询逐笔的位置
     */
    public void setBegin(short begin) {
        this.begin = begin;
    }

    /**
     * 设置证券信息
     */
    public void setCodeInfo(CodeInfo codeInfo) {
        this.codeInfo = codeInfo;
    }

    /**
     * 查询到的证券信息
     */
    public CodeInfo getCodeInfo() {
        return this.codeInfo;
    }
}
