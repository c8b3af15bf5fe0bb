/*
 * Packet for MACS function 401 that sends code and reads title and filepath. The filepath column
 * has the same name that MacsInfoF10Packet.setFilepath writes, and both getters return "" when
 * there is no dataset.
 */
package com.wellebex.armo.sdk.common.busi.macs;

/**
 * F10 资讯目录（功能号 401）。请求字段按列写入数据集的首行，应答字段从当前行读取。
 */
public class MacsInfoIndexF10Packet extends MacsCommBiz {
    public static final int FUNCTION_ID = 401;

    public MacsInfoIndexF10Packet() {
        super(FUNCTION_ID);
    }

    public MacsInfoIndexF10Packet(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setCode(String value) {
        putParam("code", value);
    }

    public void setCode(long value) {
        putParam("code", String.valueOf(value));
    }

    public String getTitle() {
        return mBizDataset != null ? mBizDataset.getString("title") : "";
    }

    public String getFilepath() {
        return mBizDataset != null ? mBizDataset.getString("filepath") : "";
    }
}
