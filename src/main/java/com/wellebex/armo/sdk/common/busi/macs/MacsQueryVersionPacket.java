/*
 * Sends client_type and client_version as text parameters and reads version and url back from the
 * reply. A new request gets function id 108 from the superclass constructor. A wrapped reply gets
 * it from setFunctionId once super(data) has finished.
 */
package com.wellebex.armo.sdk.common.busi.macs;

/**
 * 客户端版本查询（功能号 108）。请求字段按列写入数据集的首行，应答字段从当前行读取。
 */
public class MacsQueryVersionPacket extends MacsCommBiz {
    public static final int FUNCTION_ID = 108;

    public MacsQueryVersionPacket() {
        super(FUNCTION_ID);
    }

    public MacsQueryVersionPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setClientType(String value) {
        putParam("client_type", value);
    }

    public void setClientType(long value) {
        // The number becomes its decimal text, so setClientType(2) is the same as
        // setClientType("2").
        putParam("client_type", String.valueOf(value));
    }

    public void setClientVersion(String value) {
        putParam("client_version", value);
    }

    public void setClientVersion(long value) {
        putParam("client_version", String.valueOf(value));
    }

    public String getVersion() {
        // Returns "" rather than null when no dataset exists, so callers can test with isEmpty().
        return mBizDataset != null ? mBizDataset.getString("version") : "";
    }

    public String getUrl() {
        return mBizDataset != null ? mBizDataset.getString("url") : "";
    }
}
