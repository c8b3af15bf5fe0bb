/*
 * Receipt request for a pushed message, function 729006, naming push_user_id, push_ctype,
 * terminal_id and push_msg_id. Each of the four fields has a String setter and a long setter; the
 * long one converts via String.valueOf before calling putParam.
 */
package com.wellebex.armo.sdk.common.busi.message;

import com.wellebex.armo.sdk.common.busi.macs.MacsCommBiz;

/**
 * 推送消息回执（功能号 729006）。请求字段按列写入数据集的首行，应答字段从当前行读取。
 */
public class MsgReceipt extends MacsCommBiz {
    public static final int FUNCTION_ID = 729006;

    public MsgReceipt() {
        super(FUNCTION_ID);
    }

    public MsgReceipt(byte[] data) {
        // The function ID is forced to 729006 after the byte parse.
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setPushUserId(String value) {
        putParam("push_user_id", value);
    }

    public void setPushUserId(long value) {
        putParam("push_user_id", String.valueOf(value));
    }

    public void setPushCtype(String value) {
        putParam("push_ctype", value);
    }

    public void setPushCtype(long value) {
        putParam("push_ctype", String.valueOf(value));
    }

    public void setTerminalId(String value) {
        putParam("terminal_id", value);
    }

    public void setTerminalId(long value) {
        putParam("terminal_id", String.valueOf(value));
    }

    public void setPushMsgId(String value) {
        putParam("push_msg_id", value);
    }

    public void setPushMsgId(long value) {
        putParam("push_msg_id", String.valueOf(value));
    }
}
