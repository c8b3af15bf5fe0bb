/*
 * Asks how much can be bought on margin and reads enable_amount and error_no from the reply.
 * Request fields are debit_source, entrust_price, entrust_prop, entrust_type, stock_account and
 * stock_code. Each setter adds its column, appends a row only when the dataset has none, then
 * writes the value. A new request gets function id 702 from the superclass constructor. A wrapped
 * reply gets it from setFunctionId after super(data).
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券可买查询<br>
 * 功能号 702<br>
 */
public class MarginBuyableQuery extends MarginTradePacket {

    /**
     * 功能号：702
     */
    public static final int FUNCTION_ID = 702;

    public MarginBuyableQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginBuyableQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setDebitSource(String debitSource) {
        // Skipped entirely when there is no dataset.
        if (mBizDataset != null) {
            mBizDataset.addColumn("debit_source");
            // Ensures one row exists. For example, setStockCode then setEntrustPrice on an empty
            // dataset appends a row on the first call only, and both values land in that row.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("debit_source", debitSource);
        }
    }

    public String getEnableAmount() {
        // The amount comes back as text, with "" when there is no dataset, so callers parse it
        // themselves.
        return (mBizDataset != null) ? mBizDataset.getString("enable_amount") : "";
    }

    public void setEntrustPrice(String entrustPrice) {
        // The price is stored as the given text without numeric checks.
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_price");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_price", entrustPrice);
        }
    }

    public void setEntrustProp(String entrustProp) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_prop");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_prop", entrustProp);
        }
    }

    public void setEntrustType(String entrustType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_type", entrustType);
        }
    }

    public String getErrorNo() {
        // error_no is text here, with "" when there is no dataset.
        return (mBizDataset != null) ? mBizDataset.getString("error_no") : "";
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
}
