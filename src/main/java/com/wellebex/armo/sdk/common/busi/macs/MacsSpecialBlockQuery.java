/*
 * Sends block_name and reads block_name and block_code back from the reply, so the same column
 * name serves both as a request field and as a reply field. A new request gets function id 232
 * from the superclass constructor. A wrapped reply gets it from setFunctionId after super(data).
 */
package com.wellebex.armo.sdk.common.busi.macs;

/**
 * 特色板块查询（功能号 232）。请求字段按列写入数据集的首行，应答字段从当前行读取。
 */
public class MacsSpecialBlockQuery extends MacsCommBiz {
    public static final int FUNCTION_ID = 232;

    public MacsSpecialBlockQuery() {
        super(FUNCTION_ID);
    }

    public MacsSpecialBlockQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setBlockName(String value) {
        putParam("block_name", value);
    }

    public void setBlockName(long value) {
        putParam("block_name", String.valueOf(value));
    }

    public String getBlockName() {
        // Reads from the dataset, not from what setBlockName stored. On a wrapped reply it gives
        // the server's value, and without a dataset it gives "".
        return mBizDataset != null ? mBizDataset.getString("block_name") : "";
    }

    public String getBlockCode() {
        return mBizDataset != null ? mBizDataset.getString("block_code") : "";
    }
}
