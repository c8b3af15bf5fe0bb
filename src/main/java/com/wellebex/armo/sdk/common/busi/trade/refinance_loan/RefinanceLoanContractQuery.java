/*
 * Builds the request for function 9056 keyed by compact_id and reads compact_amount, compact_id,
 * exchange_type, init_date and stock_account from the reply. compact_id is both written by the
 * setter and read by a getter under the same column name. Each getter returns "" when the dataset
 * is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>转融通转融券合约查询<br>
 * 功能号 9056<br>
 */
public class RefinanceLoanContractQuery extends TradePacket {

    /**
     * 功能号：9056
     */
    public static final int FUNCTION_ID = 9056;

    public RefinanceLoanContractQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RefinanceLoanContractQuery(byte[] data) {
        super(data);
        // After super(data), so the reply is tagged 9056 last.
        setFunctionId(FUNCTION_ID);
    }

    public String getCompactAmount() {
        // Returned as text; no number parsing is done.
        return (mBizDataset != null) ? mBizDataset.getString("compact_amount") : "";
    }

    public String getCompactId() {
        return (mBizDataset != null) ? mBizDataset.getString("compact_id") : "";
    }

    public String getExchangeType() {
        return (mBizDataset != null) ? mBizDataset.getString("exchange_type") : "";
    }

    public String getInitDate() {
        return (mBizDataset != null) ? mBizDataset.getString("init_date") : "";
    }

    public String getStockAccount() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_account") : "";
    }

    public void setCompactId(String compactId) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("compact_id");
            // An empty dataset gets a row first.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("compact_id", compactId);
        }
    }
}
