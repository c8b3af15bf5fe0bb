/*
 * Function-28513 packet whose request carries action_in and entrust_balance and whose reply yields
 * serial_no. Each setter adds its column, makes sure a row exists, and writes the value into the
 * inherited mBizDataset, skipping everything when that dataset is null. getSerialNo returns "" in
 * the null case.
 */
package com.wellebex.armo.sdk.common.busi.trade.sz_bjhg;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>深圳报价回购现金预约<br>
 * 功能号 28513<br>
 */
public class SZBjhgCashOrder extends TradePacket {

    /**
     * 功能号：28513
     */
    public static final int FUNCTION_ID = 28513;

    public SZBjhgCashOrder() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public SZBjhgCashOrder(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setActionIn(String actionIn) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("action_in");
            // Only the first setter call on an empty dataset appends a row; later calls reuse it.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("action_in", actionIn);
        }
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

    public String getSerialNo() {
        return (mBizDataset != null) ? mBizDataset.getString("serial_no") : "";
    }
}
