/*
 * Requests a page of the stock-information directory for a code and reads title and serial_no for
 * each entry. The request carries request_num and position_str for paging and end_date as a limit.
 * Each serial_no returned is text that can be passed to the content request with function id 404.
 * New requests take id 403 from the superclass constructor. A wrapped reply has the id applied
 * after super(data).
 */
package com.wellebex.armo.sdk.common.busi.macs;

/**
 * 个股资讯目录（功能号 403）。请求字段按列写入数据集的首行，应答字段从当前行读取。
 */
public class MacsStockInfoIndexPacket extends MacsCommBiz {
    public static final int FUNCTION_ID = 403;

    public MacsStockInfoIndexPacket() {
        super(FUNCTION_ID);
    }

    public MacsStockInfoIndexPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setCode(String value) {
        putParam("code", value);
    }

    public void setCode(long value) {
        putParam("code", String.valueOf(value));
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
        // position_str is sent as text even when given as a long, so 100 becomes "100".
        putParam("position_str", String.valueOf(value));
    }

    public void setEndDate(String value) {
        putParam("end_date", value);
    }

    public void setEndDate(long value) {
        // A date passed as a long is sent as its digits, so 20240131 becomes "20240131". The
        // server receives the exact text.
        putParam("end_date", String.valueOf(value));
    }

    public String getTitle() {
        return mBizDataset != null ? mBizDataset.getString("title") : "";
    }

    public String getSerialNo() {
        // The serial number comes back as a String here, even though the content request also
        // accepts a long.
        return mBizDataset != null ? mBizDataset.getString("serial_no") : "";
    }
}
