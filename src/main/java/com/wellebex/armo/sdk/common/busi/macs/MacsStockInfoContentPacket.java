/*
 * Requests one stock-information document by serial_no, group and filepath, and reads its content
 * from the reply. Typical values for serial_no come from the directory query with function id 403,
 * whose getSerialNo returns it. A new request gets id 404 from the superclass constructor. A
 * wrapped reply gets it from setFunctionId after super(data).
 */
package com.wellebex.armo.sdk.common.busi.macs;

/**
 * 个股资讯内容（功能号 404）。请求字段按列写入数据集的首行，应答字段从当前行读取。
 */
public class MacsStockInfoContentPacket extends MacsCommBiz {
    public static final int FUNCTION_ID = 404;

    public MacsStockInfoContentPacket() {
        super(FUNCTION_ID);
    }

    public MacsStockInfoContentPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setSerialNo(String value) {
        putParam("serial_no", value);
    }

    public void setSerialNo(long value) {
        // The long form turns the number into decimal text, so serial 42 becomes "42".
        putParam("serial_no", String.valueOf(value));
    }

    public void setGroup(String value) {
        putParam("group", value);
    }

    public void setGroup(long value) {
        putParam("group", String.valueOf(value));
    }

    public void setFilepath(String value) {
        putParam("filepath", value);
    }

    public void setFilepath(long value) {
        putParam("filepath", String.valueOf(value));
    }

    public String getContent() {
        // Returns "" when there is no dataset, so an empty string can also mean no reply was
        // parsed.
        return mBizDataset != null ? mBizDataset.getString("content") : "";
    }
}
