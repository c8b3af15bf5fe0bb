/*
 * Adds nothing to the parent beyond function ID 0x1395, which both the request and the byte
 * constructor hand up.
 */
package com.wellebex.armo.sdk.common.busi.quote;

/**
 * 板块内个股排序（功能号 0x1395）。请求与应答格式同 {@link QuoteMacsSortPacket}。
 */
public class QuoteMacsBlockSortPacket extends QuoteMacsSortPacket {
    public static final int FUNCTION_ID = 0x1395;

    public QuoteMacsBlockSortPacket() {
        super(FUNCTION_ID);
    }

    public QuoteMacsBlockSortPacket(byte[] data) {
        super(data, FUNCTION_ID);
    }
}
