/*
 * Packet for MACS function 607 that sends code_str, request_num and position_str and reads title
 * and serial_no from the reply. Setters come in String and long pairs that share one putParam call
 * per column. The getters fall back to an empty string when no dataset exists.
 */
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.macs.MacsCommBiz;

/**
 * 个股资讯列表（功能号 607）。请求字段按列写入数据集的首行，应答字段从当前行读取。
 */
public class StocksInfoPacket extends MacsCommBiz {
    public static final int FUNCTION_ID = 607;

    public StocksInfoPacket() {
        super(FUNCTION_ID);
    }

    public StocksInfoPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setCodeStr(String value) {
        putParam("code_str", value);
    }

    /**
     * setCodeStr(1) writes "1"; any leading zeros must come through the String overload.
     */
    public void setCodeStr(long value) {
        putParam("code_str", String.valueOf(value));
    }

    public void setRequestNum(String value) {
        putParam("request_num", value);
    }

    public void setRequestNum(long value) {
        putParam("request_num", String.valueOf(value));
    }

    public void setPositionStr(String value) {
        putParam("position_str", value);
    }

    public void setPositionStr(long value) {
        putParam("position_str", String.valueOf(value));
    }

    public String getTitle() {
        return mBizDataset != null ? mBizDataset.getString("title") : "";
    }

    public String getSerialNo() {
        return mBizDataset != null ? mBizDataset.getString("serial_no") : "";
    }
}
