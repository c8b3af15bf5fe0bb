/*
 * File download packet for MACS function 303. setFileName sends file_name, and the reply is read
 * as file_name, text content and a byte array.
 */
package com.wellebex.armo.sdk.common.busi.macs;

/**
 * 文件下载（功能号 303）。请求字段按列写入数据集的首行，应答字段从当前行读取。
 */
public class MacsFileDownPacket extends MacsCommBiz {
    public static final int FUNCTION_ID = 303;

    public MacsFileDownPacket() {
        super(FUNCTION_ID);
    }

    public MacsFileDownPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setFileName(String value) {
        putParam("file_name", value);
    }

    public void setFileName(long value) {
        putParam("file_name", String.valueOf(value));
    }

    public String getFileName() {
        return mBizDataset != null ? mBizDataset.getString("file_name") : "";
    }

    public String getFileContent() {
        return mBizDataset != null ? mBizDataset.getString("file_content") : "";
    }

    /**
     * Unlike the string getters, this returns null rather than an empty value when the dataset is
     * missing, so callers must check for null.
     */
    public byte[] getFileByteArray() {
        return mBizDataset != null ? mBizDataset.getByteArray("file_byte_array") : null;
    }
}
