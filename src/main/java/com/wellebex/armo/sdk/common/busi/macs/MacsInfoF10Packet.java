/*
 * Packet for MACS function 402 that sends code, filepath, length and offset and reads content.
 * Each field has a String setter and a long setter, and the long forms fit the numeric length and
 * offset: setOffset(4096) and setLength(1024) store "4096" and "1024".
 */
package com.wellebex.armo.sdk.common.busi.macs;

/**
 * F10 资讯内容（功能号 402）。请求字段按列写入数据集的首行，应答字段从当前行读取。
 */
public class MacsInfoF10Packet extends MacsCommBiz {
    public static final int FUNCTION_ID = 402;

    public MacsInfoF10Packet() {
        super(FUNCTION_ID);
    }

    public MacsInfoF10Packet(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setCode(String value) {
        putParam("code", value);
    }

    public void setCode(long value) {
        putParam("code", String.valueOf(value));
    }

    /**
     * Uses the same filepath column name that MacsInfoIndexF10Packet reads from its reply.
     */
    public void setFilepath(String value) {
        putParam("filepath", value);
    }

    public void setFilepath(long value) {
        putParam("filepath", String.valueOf(value));
    }

    public void setLength(String value) {
        putParam("length", value);
    }

    public void setLength(long value) {
        putParam("length", String.valueOf(value));
    }

    public void setOffset(String value) {
        putParam("offset", value);
    }

    public void setOffset(long value) {
        putParam("offset", String.valueOf(value));
    }

    public String getContent() {
        return mBizDataset != null ? mBizDataset.getString("content") : "";
    }
}
