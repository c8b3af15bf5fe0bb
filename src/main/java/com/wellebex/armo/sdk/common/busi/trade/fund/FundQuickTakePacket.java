/*
 * Function 7488 request: entrust_amount, fund_code, fund_company and stock_account fill the single
 * row of the inherited mBizDataset, and getEntrustNo reads entrust_no from a reply made with the
 * byte[] constructor.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>基金快速取现<br>
 * 功能号 7488<br>
 */
public class FundQuickTakePacket extends TradePacket {

    /**
     * 功能号：7488
     */
    public static final int FUNCTION_ID = 7488;

    public FundQuickTakePacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FundQuickTakePacket(byte[] data) {
        super(data);
        // Set after super(data) so the reply carries 7488.
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Passed through as text with no numeric check.
     */
    public void setEntrustAmount(String entrustAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_amount");
            // The first setter to run appends the row the others then reuse.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_amount", entrustAmount);
        }
    }

    public String getEntrustNo() {
        // Returns "" rather than calling into a null dataset.
        return (mBizDataset != null) ? mBizDataset.getString("entrust_no") : "";
    }

    public void setFundCode(String fundCode) {
        // Ignored when mBizDataset is null.
        if (mBizDataset != null) {
            mBizDataset.addColumn("fund_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("fund_code", fundCode);
        }
    }

    public void setFundCompany(String fundCompany) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("fund_company");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("fund_company", fundCompany);
        }
    }

    /**
     * Same add, append-if-empty, update steps as the other setters.
     */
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
