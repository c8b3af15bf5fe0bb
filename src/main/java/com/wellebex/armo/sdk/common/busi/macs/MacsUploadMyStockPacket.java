/*
 * Uploads codes for a customer_no and defines no reply accessors. A new request gets function id
 * 241 from the superclass constructor. A wrapped reply gets it from setFunctionId after
 * super(data).
 */
package com.wellebex.armo.sdk.common.busi.macs;

/**
 * 上传自选股（功能号 241）。请求字段按列写入数据集的首行，应答字段从当前行读取。
 */
public class MacsUploadMyStockPacket extends MacsCommBiz {
    public static final int FUNCTION_ID = 241;

    public MacsUploadMyStockPacket() {
        super(FUNCTION_ID);
    }

    public MacsUploadMyStockPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setCode(String value) {
        putParam("code", value);
    }

    public void setCode(long value) {
        // A code given as a long loses leading zeros, so 1 is sent as "1", not "000001". Use the
        // String form for padded codes.
        putParam("code", String.valueOf(value));
    }

    public void setCustomerNo(String value) {
        putParam("customer_no", value);
    }

    public void setCustomerNo(long value) {
        putParam("customer_no", String.valueOf(value));
    }
}
