/*
 * Push unbinding request, function 729002, carrying push_ctype, push_user_id, device_token and
 * terminal_id. Each field has a String setter and a long setter; the long one converts with
 * String.valueOf (7 becomes "7"), and both reach putParam.
 */
package com.wellebex.armo.sdk.common.busi.message;

import com.wellebex.armo.sdk.common.busi.macs.MacsCommBiz;

/**
 * 推送解绑（功能号 729002）。请求字段按列写入数据集的首行，应答字段从当前行读取。
 */
public class MsgCancelBinding extends MacsCommBiz {
    public static final int FUNCTION_ID = 729002;

    public MsgCancelBinding() {
        super(FUNCTION_ID);
    }

    public MsgCancelBinding(byte[] data) {
        // The byte constructor sets the function ID to 729002 after parsing, overriding any value
        // the bytes produced.
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setPushCtype(String value) {
        putParam("push_ctype", value);
    }

    public void setPushCtype(long value) {
        putParam("push_ctype", String.valueOf(value));
    }

    public void setPushUserId(String value) {
        putParam("push_user_id", value);
    }

    public void setPushUserId(long value) {
        putParam("push_user_id", String.valueOf(value));
    }

    public void setDeviceToken(String value) {
        putParam("device_token", value);
    }

    public void setDeviceToken(long value) {
        putParam("device_token", String.valueOf(value));
    }

    public void setTerminalId(String value) {
        putParam("terminal_id", value);
    }

    public void setTerminalId(long value) {
        putParam("terminal_id", String.valueOf(value));
    }
}
