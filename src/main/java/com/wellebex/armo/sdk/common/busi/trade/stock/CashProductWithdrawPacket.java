/*
 * Function 28503 packet whose only field, ofcash_balance, is written into mBizDataset by
 * setOfcashBalance; the byte-array constructor wraps a reply under the same number.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>现金产品撤单<br>
 * 功能号 28503<br>
 */
public class CashProductWithdrawPacket extends TradePacket {

    /**
     * 功能号：28503
     */
    public static final int FUNCTION_ID = 28503;

    public CashProductWithdrawPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public CashProductWithdrawPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setOfcashBalance(String ofcashBalance) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("ofcash_balance");
            // A row is appended only for an empty dataset, so repeated calls add no further rows.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("ofcash_balance", ofcashBalance);
        }
    }
}
