/*
 * Asks for codes next to input_code and reads stock_code, stock_name and stock_type from the
 * reply. input_code_type qualifies the input code, and request_num bounds how many rows come back.
 * Every request value is sent as text. New requests take function id 233 through
 * super(FUNCTION_ID). A wrapped reply has the id set after super(data).
 */
package com.wellebex.armo.sdk.common.busi.macs;

/**
 * 相邻代码查询（功能号 233）。请求字段按列写入数据集的首行，应答字段从当前行读取。
 */
public class MacsStockNeighborQuery extends MacsCommBiz {
    public static final int FUNCTION_ID = 233;

    public MacsStockNeighborQuery() {
        super(FUNCTION_ID);
    }

    public MacsStockNeighborQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setInputCode(String value) {
        putParam("input_code", value);
    }

    public void setInputCode(long value) {
        putParam("input_code", String.valueOf(value));
    }

    public void setInputCodeType(String value) {
        putParam("input_code_type", value);
    }

    public void setInputCodeType(long value) {
        // setInputCodeType(1) sends "1", the same as the String form.
        putParam("input_code_type", String.valueOf(value));
    }

    public void setRequestNum(String value) {
        putParam("request_num", value);
    }

    public void setRequestNum(long value) {
        // request_num travels as text, so 10 is sent as "10".
        putParam("request_num", String.valueOf(value));
    }

    public String getStockCode() {
        return mBizDataset != null ? mBizDataset.getString("stock_code") : "";
    }

    public String getStockName() {
        return mBizDataset != null ? mBizDataset.getString("stock_name") : "";
    }

    public long getStockType() {
        // Yields 0 without a dataset, the same value as a real stock_type of 0.
        return mBizDataset != null ? mBizDataset.getLong("stock_type") : 0;
    }
}
