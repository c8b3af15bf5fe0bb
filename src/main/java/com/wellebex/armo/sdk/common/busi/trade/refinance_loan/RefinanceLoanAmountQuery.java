/*
 * Builds the request for function 9050 from stock_account and stock_code and reads enable_amount
 * from the reply; the byte[] constructor wraps reply bytes under the same number for the getter.
 */
package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>转融通转融券数量查询<br>
 * 功能号 9050<br>
 */
public class RefinanceLoanAmountQuery extends TradePacket {

    /**
     * 功能号：9050
     */
    public static final int FUNCTION_ID = 9050;

    public RefinanceLoanAmountQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RefinanceLoanAmountQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getEnableAmount() {
        // The amount comes back as text, and "" is returned when there is no dataset, so callers
        // need to handle that before parsing a number.
        return (mBizDataset != null) ? mBizDataset.getString("enable_amount") : "";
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
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_code");
            // Whichever setter runs first on an empty dataset appends the row.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_code", stockCode);
        }
    }
}
