/*
 * Packet for MACS function 501 that sends company_code, as text or as a long rendered by
 * String.valueOf, and reads fund_code and fund_name from the reply, returning "" for either when
 * the dataset is null.
 */
package com.wellebex.armo.sdk.common.busi.macs;

/**
 * 基金公司内基金查询（功能号 501）。请求字段按列写入数据集的首行，应答字段从当前行读取。
 */
public class MacsFundInCompanyQuery extends MacsCommBiz {
    public static final int FUNCTION_ID = 501;

    public MacsFundInCompanyQuery() {
        super(FUNCTION_ID);
    }

    public MacsFundInCompanyQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setCompanyCode(String value) {
        putParam("company_code", value);
    }

    public void setCompanyCode(long value) {
        putParam("company_code", String.valueOf(value));
    }

    public String getFundCode() {
        return mBizDataset != null ? mBizDataset.getString("fund_code") : "";
    }

    public String getFundName() {
        return mBizDataset != null ? mBizDataset.getString("fund_name") : "";
    }
}
