/*
 * Sends stock_account and reads branch_no, exchange_type, seat_no and stock_account from the
 * reply. The setter adds its column, appends a row if the dataset is empty, and writes the value.
 * The getters return "" when there is no dataset. A new request gets function id 28035 from the
 * superclass constructor. A wrapped reply gets it from setFunctionId after super(data).
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券跨系统席位信息<br>
 * 功能号 28035<br>
 */
public class MarginCorssSysSeatInfoPacket extends MarginTradePacket {

    /**
     * 功能号：28035
     */
    public static final int FUNCTION_ID = 28035;

    public MarginCorssSysSeatInfoPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginCorssSysSeatInfoPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getBranchNo() {
        return (mBizDataset != null) ? mBizDataset.getString("branch_no") : "";
    }

    public String getExchangeType() {
        return (mBizDataset != null) ? mBizDataset.getString("exchange_type") : "";
    }

    public String getSeatNo() {
        return (mBizDataset != null) ? mBizDataset.getString("seat_no") : "";
    }

    public String getStockAccount() {
        // Reads the reply's value, not the one passed to setStockAccount, unless both sit in the
        // same dataset row.
        return (mBizDataset != null) ? mBizDataset.getString("stock_account") : "";
    }

    public void setStockAccount(String stockAccount) {
        // Ignored when the dataset is null.
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_account");
            // Appends the request row only when none exists yet.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_account", stockAccount);
        }
    }
}
