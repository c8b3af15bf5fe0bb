/*
 * Packet for MACS function 605, sending code, position_str and service_no and reading content
 * back. The String and long setters for each field both end in putParam, so setCode(600000) stores
 * "600000". A long cannot keep leading zeros, so a code such as "000001" must go through the
 * String form.
 */
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.macs.MacsCommBiz;

/**
 * 按栏目取资讯内容（功能号 605）。请求字段按列写入数据集的首行，应答字段从当前行读取。
 */
public class InfoServiceNoContentPacket extends MacsCommBiz {
    public static final int FUNCTION_ID = 605;

    public InfoServiceNoContentPacket() {
        super(FUNCTION_ID);
    }

    public InfoServiceNoContentPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setCode(String value) {
        putParam("code", value);
    }

    public void setCode(long value) {
        putParam("code", String.valueOf(value));
    }

    public void setPositionStr(String value) {
        putParam("position_str", value);
    }

    public void setPositionStr(long value) {
        putParam("position_str", String.valueOf(value));
    }

    public void setServiceNo(String value) {
        putParam("service_no", value);
    }

    public void setServiceNo(long value) {
        putParam("service_no", String.valueOf(value));
    }

    public String getContent() {
        return mBizDataset != null ? mBizDataset.getString("content") : "";
    }
}
