/*
 * The request passes the function ID twice and then turns on the big tag; the byte form passes
 * true as its third argument.
 */
package com.wellebex.armo.sdk.common.busi.quote;

/**
 * 大数据量 K 线（功能号 0x0411）：请求同 {@link QuoteKlinePacket}，应答按大标志格式解析。
 */
public class QuoteBigKlinePacket extends QuoteKlinePacket {
    public static final int FUNCTION_ID = 0x0411;

    public QuoteBigKlinePacket() {
        super(109, FUNCTION_ID, FUNCTION_ID);
        setBigTag(true);
    }

    public QuoteBigKlinePacket(byte[] data) {
        super(data, FUNCTION_ID, true);
    }
}
