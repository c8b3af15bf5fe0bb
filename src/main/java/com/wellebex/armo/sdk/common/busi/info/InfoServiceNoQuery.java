/*
 * Packet for MACS function 606. setServiceSite writes service_site from a String or from a long
 * turned into text, and getServiceNo and getServiceName read the reply, each returning "" when the
 * dataset is null.
 */
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.macs.MacsCommBiz;

/**
 * 资讯栏目查询（功能号 606）。请求字段按列写入数据集的首行，应答字段从当前行读取。
 */
public class InfoServiceNoQuery extends MacsCommBiz {
    public static final int FUNCTION_ID = 606;

    public InfoServiceNoQuery() {
        super(FUNCTION_ID);
    }

    public InfoServiceNoQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setServiceSite(String value) {
        putParam("service_site", value);
    }

    public void setServiceSite(long value) {
        putParam("service_site", String.valueOf(value));
    }

    public String getServiceNo() {
        return mBizDataset != null ? mBizDataset.getString("service_no") : "";
    }

    public String getServiceName() {
        return mBizDataset != null ? mBizDataset.getString("service_name") : "";
    }
}
