/*
 * Packet for MACS function 502. fund_code is sent through the String or long setter and read back
 * together with fund_name, so the same column name serves both request and reply.
 */
package com.wellebex.armo.sdk.common.busi.macs;

/**
 * 基金查询（功能号 502）。请求字段按列写入数据集的首行，应答字段从当前行读取。
 */
public class MacsFundQueryAction extends MacsCommBiz {
    public static final int FUNCTION_ID = 502;

    public MacsFundQueryAction() {
        super(FUNCTION_ID);
    }

    public MacsFundQueryAction(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setFundCode(String value) {
        putParam("fund_code", value);
    }

    public void setFundCode(long value) {
        putParam("fund_code", String.valueOf(value));
    }

    public String getFundCode() {
        return mBizDataset != null ? mBizDataset.getString("fund_code") : "";
    }

    public String getFundName() {
        return mBizDataset != null ? mBizDataset.getString("fund_name") : "";
    }
}
