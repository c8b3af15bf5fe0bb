/*
 * Differs from the parent only in function ID 0x1394, which both the request and the byte
 * constructor pass up.
 */
package com.wellebex.armo.sdk.common.busi.quote;

/**
 * 个股所属板块排序（功能号 0x1394）。请求与应答格式同 {@link QuoteMacsSortPacket}。
 */
public class QuoteMacsStockBlockPacket extends QuoteMacsSortPacket {
    public static final int FUNCTION_ID = 0x1394;

    public QuoteMacsStockBlockPacket() {
        super(FUNCTION_ID);
    }

    public QuoteMacsStockBlockPacket(byte[] data) {
        super(data, FUNCTION_ID);
    }
}
