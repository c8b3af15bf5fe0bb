/*
 * Builds the request for function 722 in the margin subsystem and reads amounts back from its
 * answer. Each setter adds its column to the business dataset, appends a row when there is none,
 * and writes the string. Each getter reads one column. With a null dataset, setters drop the value
 * without error and getters return an empty string.
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券融券负债查询<br>
 * 功能号 722<br>
 */
public class MarginSloDebitQuery extends MarginTradePacket {

    /**
     * 功能号：722
     */
    public static final int FUNCTION_ID = 722;

    public MarginSloDebitQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginSloDebitQuery(byte[] data) {
        // The function ID is set after the byte-based construction, so the object reports 722
        // whatever value the parsed bytes left.
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getPaybackReturnAmount() {
        return (mBizDataset != null) ? mBizDataset.getString("payback_return_amount") : "";
    }

    public void setQueryType(String queryType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("query_type");
            // A dataset with no rows has nowhere to hold the value, so a row is appended first;
            // later setters see a row and skip this step.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("query_type", queryType);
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

    public void setStockCode(String stockCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_code", stockCode);
        }
    }

    public String getTransferReturnAmount() {
        return (mBizDataset != null) ? mBizDataset.getString("transfer_return_amount") : "";
    }
}
