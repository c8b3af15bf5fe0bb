/*
 * Function 7418 request carrying action_in and fund_company in the single row of the inherited
 * mBizDataset; the byte[] constructor wraps a reply under the same id.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>基金开户账户<br>
 * 功能号 7418<br>
 */
public class FundOpenAccountPakcet extends TradePacket {

    /**
     * 功能号：7418
     */
    public static final int FUNCTION_ID = 7418;

    public FundOpenAccountPakcet() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FundOpenAccountPakcet(byte[] data) {
        super(data);
        // Set after super(data) so the reply is tagged 7418.
        setFunctionId(FUNCTION_ID);
    }

    /**
     * The value goes in as given; no allowed values are checked here.
     */
    public void setActionIn(String actionIn) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("action_in");
            // A row is appended only if the dataset is still empty, so the two setters share one
            // row.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("action_in", actionIn);
        }
    }

    public void setFundCompany(String fundCompany) {
        // Does nothing when mBizDataset is null.
        if (mBizDataset != null) {
            mBizDataset.addColumn("fund_company");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("fund_company", fundCompany);
        }
    }
}
