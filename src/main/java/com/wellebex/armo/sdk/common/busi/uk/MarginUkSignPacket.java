/*
 * Subclass of UkSignPacket tied to function 28956. The request constructor passes 112 and the
 * function id to the parent, and the reply constructor sets the id again after super(data).
 */
package com.wellebex.armo.sdk.common.busi.uk;

/**
 * <b>功能：</b>融资融券UKey签署<br>
 * 功能号 28956<br>
 */
public class MarginUkSignPacket extends UkSignPacket {

    /**
     * 功能号：28956
     */
    public static final int FUNCTION_ID = 28956;

    public MarginUkSignPacket() {
        super(112, FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginUkSignPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
