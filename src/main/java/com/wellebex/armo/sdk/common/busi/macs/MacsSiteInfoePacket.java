/*
 * Sends a type parameter and reads site_name and site_addr from the current reply row. New
 * requests take function id 207 through super(FUNCTION_ID). A wrapped reply has the id applied
 * after super(data).
 */
package com.wellebex.armo.sdk.common.busi.macs;

/**
 * 站点信息查询（功能号 207）。请求字段按列写入数据集的首行，应答字段从当前行读取。
 */
public class MacsSiteInfoePacket extends MacsCommBiz {
    public static final int FUNCTION_ID = 207;

    public MacsSiteInfoePacket() {
        super(FUNCTION_ID);
    }

    public MacsSiteInfoePacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setType(String value) {
        putParam("type", value);
    }

    public void setType(long value) {
        // The long form only converts the number to decimal text, so setType(1) equals
        // setType("1").
        putParam("type", String.valueOf(value));
    }

    public String getSiteName() {
        return mBizDataset != null ? mBizDataset.getString("site_name") : "";
    }

    public String getSiteAddr() {
        // Returns "" when there is no dataset.
        return mBizDataset != null ? mBizDataset.getString("site_addr") : "";
    }
}
