/*
 * Builds the request for function 28802, which names the entry to cancel by entrust_no and
 * stock_account. Both setters share one dataset row, created by whichever setter runs first.
 */
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>报价回购撤销委托<br>
 * 功能号 28802<br>
 */
public class BjhgCancelEntrustPacket extends TradePacket {

    /**
     * 功能号：28802
     */
    public static final int FUNCTION_ID = 28802;

    public BjhgCancelEntrustPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public BjhgCancelEntrustPacket(byte[] data) {
        super(data);
        // Sets the id only after super(data), so replies carry 28802.
        setFunctionId(FUNCTION_ID);
    }

    /**
     * The entrust number is sent as the caller's string, without any lookup or check here.
     */
    public void setEntrustNo(String entrustNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_no", entrustNo);
        }
    }

    public void setStockAccount(String stockAccount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_account");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_account", stockAccount);
        }
    }
}
