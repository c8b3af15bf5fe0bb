/*
 * Function 7610: a request names stock_account and stock_code, and the reply parsed from bytes is
 * read through getMergeAmount and getPartitionAmount. Both sides use the inherited mBizDataset,
 * with setters filling its single row and getters reading columns from it.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>基金场内可分拆数量<br>
 * 功能号 7610<br>
 */
public class FundDiskCanPartitionAmountPacket extends TradePacket {

    /**
     * 功能号：7610
     */
    public static final int FUNCTION_ID = 7610;

    public FundDiskCanPartitionAmountPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FundDiskCanPartitionAmountPacket(byte[] data) {
        super(data);
        // Overrides whatever id the parent assigned from data with 7610.
        setFunctionId(FUNCTION_ID);
    }

    public String getMergeAmount() {
        // Returns "" without a dataset, otherwise the string held in merge_amount.
        return (mBizDataset != null) ? mBizDataset.getString("merge_amount") : "";
    }

    public String getPartitionAmount() {
        return (mBizDataset != null) ? mBizDataset.getString("partition_amount") : "";
    }

    public void setStockAccount(String stockAccount) {
        // Skipped entirely when mBizDataset is null.
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_account");
            // The first setter call appends the row that both fields share.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_account", stockAccount);
        }
    }

    public void setStockCode(String stockCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_code", stockCode);
        }
    }
}
