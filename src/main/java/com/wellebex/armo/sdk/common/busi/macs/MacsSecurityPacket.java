/*
 * Sends a single type parameter as text and reads content from the reply. A new request gets
 * function id 109 from the superclass constructor. A wrapped reply gets it from setFunctionId once
 * super(data) has run.
 */
package com.wellebex.armo.sdk.common.busi.macs;

/**
 * 安全信息查询（功能号 109）。请求字段按列写入数据集的首行，应答字段从当前行读取。
 */
public class MacsSecurityPacket extends MacsCommBiz {
    public static final int FUNCTION_ID = 109;

    public MacsSecurityPacket() {
        super(FUNCTION_ID);
    }

    public MacsSecurityPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setType(String value) {
        putParam("type", value);
    }

    public void setType(long value) {
        // setType(3) sends the text "3".
        putParam("type", String.valueOf(value));
    }

    public String getContent() {
        return mBizDataset != null ? mBizDataset.getString("content") : "";
    }
}
