/*
 * Wraps trade function 7414. A request carries fund_company in the single row of the inherited
 * mBizDataset, and a reply built from bytes exposes stock_account and trans_account through the
 * two getters.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>基金账户信息查询<br>
 * 功能号 7414<br>
 */
public class FundAccountInfoQuery extends TradePacket {

    /**
     * 功能号：7414
     */
    public static final int FUNCTION_ID = 7414;

    public FundAccountInfoQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FundAccountInfoQuery(byte[] data) {
        super(data);
        // Runs after super(data) returns, so this object reports 7414 whatever id the parent
        // constructor assigned.
        setFunctionId(FUNCTION_ID);
    }

    public void setFundCompany(String fundCompany) {
        // With a null mBizDataset the value is dropped without error.
        if (mBizDataset != null) {
            mBizDataset.addColumn("fund_company");
            // The first setter on an empty dataset creates the row; later calls find it and do not
            // append another.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("fund_company", fundCompany);
        }
    }

    public String getStockAccount() {
        // Yields "" instead of calling into a null dataset.
        return (mBizDataset != null) ? mBizDataset.getString("stock_account") : "";
    }

    public String getTransAccount() {
        return (mBizDataset != null) ? mBizDataset.getString("trans_account") : "";
    }
}
