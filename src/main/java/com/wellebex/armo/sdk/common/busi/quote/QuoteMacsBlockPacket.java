/*
 * Differs from the parent only in function ID 0x1393, which both constructors pass up for requests
 * and parsed answers.
 */
package com.wellebex.armo.sdk.common.busi.quote;

/**
 * 板块排序（板块列表）（功能号 0x1393）。请求与应答格式同 {@link QuoteMacsSortPacket}。
 */
public class QuoteMacsBlockPacket extends QuoteMacsSortPacket {
    public static final int FUNCTION_ID = 0x1393;

    public QuoteMacsBlockPacket() {
        super(FUNCTION_ID);
    }

    public QuoteMacsBlockPacket(byte[] data) {
        super(data, FUNCTION_ID);
    }
}
