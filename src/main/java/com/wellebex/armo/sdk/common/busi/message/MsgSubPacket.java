/*
 * Fixes no function ID of its own: the int constructor takes it from the caller, and the byte
 * constructor leaves it to the superclass.
 */
package com.wellebex.armo.sdk.common.busi.message;

import com.wellebex.armo.sdk.common.busi.macs.MacsCommBiz;

/**
 * 消息中心通用报文：功能号由调用者给出（如 729004 订阅查询），字段通过 setInfoByParam 写入。
 */
public class MsgSubPacket extends MacsCommBiz {

    public MsgSubPacket(int functionId) {
        super(functionId);
    }

    public MsgSubPacket(byte[] data) {
        super(data);
    }
}
