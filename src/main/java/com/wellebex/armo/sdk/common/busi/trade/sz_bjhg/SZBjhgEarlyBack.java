/*
 * Function-28518 packet: a request is filled with entrust_balance, entrust_date and serial_no, and
 * the reply's entrust_no is read back through getEntrustNo. Each setter adds its column to the
 * inherited mBizDataset, appends a first row only if none exists, then writes the value, so the
 * fields share a row whatever order they were set in. A null dataset makes the setters no-ops and
 * makes the getter return "".
 */
package com.wellebex.armo.sdk.common.busi.trade.sz_bjhg;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>深圳报价回购提前返还<br>
 * 功能号 28518<br>
 */
public class SZBjhgEarlyBack extends TradePacket {

    /**
     * 功能号：28518
     */
    public static final int FUNCTION_ID = 28518;

    public SZBjhgEarlyBack() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public SZBjhgEarlyBack(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setEntrustBalance(String entrustBalance) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_balance");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_balance", entrustBalance);
        }
    }

    public void setEntrustDate(String entrustDate) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_date");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_date", entrustDate);
        }
    }

    public String getEntrustNo() {
        return (mBizDataset != null) ? mBizDataset.getString("entrust_no") : "";
    }

    /**
     * serial_no is an input here, unlike SZBjhgCashOrder, where it is read from the reply.
     */
    public void setSerialNo(String serialNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("serial_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("serial_no", serialNo);
        }
    }
}
