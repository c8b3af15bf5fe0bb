/*
 * Packet for MACS function 203 with no request fields; getTimeStamp returns time_stamp from the
 * reply as a string, or "" when there is no dataset.
 */
package com.wellebex.armo.sdk.common.busi.macs;

/**
 * 取服务器时间（功能号 203）。请求字段按列写入数据集的首行，应答字段从当前行读取。
 */
public class MacsGetSysTimePacket extends MacsCommBiz {
    public static final int FUNCTION_ID = 203;

    public MacsGetSysTimePacket() {
        super(FUNCTION_ID);
    }

    public MacsGetSysTimePacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getTimeStamp() {
        return mBizDataset != null ? mBizDataset.getString("time_stamp") : "";
    }
}
