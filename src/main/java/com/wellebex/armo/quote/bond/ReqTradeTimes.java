/*
 * Carries the code type for a trade-time request as a single 16-bit field, which is either set
 * directly or read from a buffer.
 */
package com.wellebex.armo.quote.bond;

import com.wellebex.armo.quote.IQuoteRequest;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

/**
 * 请求封包（交易时间）
 */
public class ReqTradeTimes implements IQuoteRequest {

    private short codeType;

    public static final int LENGTH = 2;


    public short getCodeType() {
        return codeType;
    }

    /**
     * 默认构造函数
     */
    public ReqTradeTimes() {
    }

    /**
     * 构造函数
     *
     * @param buffer 字节数组
     */
    public ReqTradeTimes(byte[] buffer) {
        codeType = ByteArrayTool.byteArrayToShort(buffer, 0);
    }

    /**
     * 构造函数
     *
     * @param buffer 字节数组
     * @param pos    起始位置
     */
    public ReqTradeTimes(byte[] buffer, int pos) {
        // Reads the two bytes at pos and pos+1.
        codeType = ByteArrayTool.byteArrayToShort(buffer, pos);
    }

    public void setCodeType(short codeType) {
        this.codeType = codeType;
    }

    /**
     * 参数是short，需要转换成字节数组
     *
     * @return byte[]
     */
    @Override
    public byte[] toByteArray() {
        byte byteArray[] = null;
        // The two bytes come straight from ByteArrayTool.shortToByteArray, matching LENGTH.
        byteArray = ByteArrayTool.shortToByteArray(codeType);
        return byteArray;
    }

    @Override
    public int getLength() {

        return LENGTH;
    }

    @Override
    public void check() throws Exception {

    }
}
