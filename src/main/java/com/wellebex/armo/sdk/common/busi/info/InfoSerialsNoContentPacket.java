/*
 * Packet for MACS function 604. setSerialNo writes serial_no, either as text or as a long
 * converted with String.valueOf, and getContent reads content from the reply, giving "" when there
 * is no dataset.
 */
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.macs.MacsCommBiz;

/**
 * 按流水号取资讯内容（功能号 604）。请求字段按列写入数据集的首行，应答字段从当前行读取。
 */
public class InfoSerialsNoContentPacket extends MacsCommBiz {
    public static final int FUNCTION_ID = 604;

    public InfoSerialsNoContentPacket() {
        super(FUNCTION_ID);
    }

    public InfoSerialsNoContentPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setSerialNo(String value) {
        putParam("serial_no", value);
    }

    public void setSerialNo(long value) {
        putParam("serial_no", String.valueOf(value));
    }

    public String getContent() {
        return mBizDataset != null ? mBizDataset.getString("content") : "";
    }
}
