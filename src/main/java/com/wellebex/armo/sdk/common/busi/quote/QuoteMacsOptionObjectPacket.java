/*
 * Only the function ID 0x1397 sets it apart from the parent; both constructors pass it up for
 * requests and parsed answers.
 */
package com.wellebex.armo.sdk.common.busi.quote;

/**
 * 期权标的排序（功能号 0x1397）。请求与应答格式同 {@link QuoteMacsSortPacket}。
 */
public class QuoteMacsOptionObjectPacket extends QuoteMacsSortPacket {
    public static final int FUNCTION_ID = 0x1397;

    public QuoteMacsOptionObjectPacket() {
        super(FUNCTION_ID);
    }

    public QuoteMacsOptionObjectPacket(byte[] data) {
        super(data, FUNCTION_ID);
    }
}
