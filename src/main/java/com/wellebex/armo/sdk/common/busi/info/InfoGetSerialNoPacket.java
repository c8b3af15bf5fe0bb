/*
 * Packet for MACS function 603, which sends position_str, request_num and service_no and reads
 * serial_no and title from the reply. Every setter has a String form and a long form; the long
 * form turns, say, 0 into "0" and then takes the same putParam path, so both forms end in the same
 * column.
 */
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.macs.MacsCommBiz;

/**
 * 资讯流水号查询（功能号 603）。请求字段按列写入数据集的首行，应答字段从当前行读取。
 */
public class InfoGetSerialNoPacket extends MacsCommBiz {
    public static final int FUNCTION_ID = 603;

    public InfoGetSerialNoPacket() {
        super(FUNCTION_ID);
    }

    public InfoGetSerialNoPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setPositionStr(String value) {
        putParam("position_str", value);
    }

    public void setPositionStr(long value) {
        putParam("position_str", String.valueOf(value));
    }

    public void setRequestNum(String value) {
        putParam("request_num", value);
    }

    public void setRequestNum(long value) {
        putParam("request_num", String.valueOf(value));
    }

    public void setServiceNo(String value) {
        putParam("service_no", value);
    }

    public void setServiceNo(long value) {
        putParam("service_no", String.valueOf(value));
    }

    /**
     * Returns "" rather than null when the dataset is absent.
     */
    public String getSerialNo() {
        return mBizDataset != null ? mBizDataset.getString("serial_no") : "";
    }

    public String getTitle() {
        return mBizDataset != null ? mBizDataset.getString("title") : "";
    }
}
