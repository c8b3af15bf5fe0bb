/*
 * Function 7603 request: amount, stock_account and stock_code go into the one row of the inherited
 * mBizDataset, and getEntrustNo reads entrust_no from a reply. Each setter uses the same
 * add-column, append-if-empty and update steps, so their call order does not matter.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>基金场内合并<br>
 * 功能号 7603<br>
 */
public class FundDiskMergePacket extends TradePacket {

    /**
     * 功能号：7603
     */
    public static final int FUNCTION_ID = 7603;

    public FundDiskMergePacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FundDiskMergePacket(byte[] data) {
        super(data);
        // Forces 7603 after super(data) has run.
        setFunctionId(FUNCTION_ID);
    }

    /**
     * The amount is passed through as text with no numeric check.
     */
    public void setAmount(String amount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("amount");
            // Zero rows means this is the first setter called; the row it appends is the one later
            // setters write.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("amount", amount);
        }
    }

    public String getEntrustNo() {
        // "" when mBizDataset is null.
        return (mBizDataset != null) ? mBizDataset.getString("entrust_no") : "";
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

    public void setStockCode(String stockCode) {
        // Silently ignored without a dataset, like the other setters.
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_code", stockCode);
        }
    }
}
