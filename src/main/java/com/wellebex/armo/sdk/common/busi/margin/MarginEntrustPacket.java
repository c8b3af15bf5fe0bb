/*
 * Order placement packet for function 704. The setters write debit_source, entrust_amount,
 * entrust_bs, entrust_price, entrust_prop, entrust_type, serial_no, stock_account and stock_code
 * into one shared row of the inherited mBizDataset, so the request is a single-row dataset. The
 * byte[] constructor wraps the reply, which is read back through getEntrustNo.
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券委托<br>
 * 功能号 704<br>
 */
public class MarginEntrustPacket extends MarginTradePacket {

    /**
     * 功能号：704
     */
    public static final int FUNCTION_ID = 704;

    public MarginEntrustPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginEntrustPacket(byte[] data) {
        // super(data) must come first as the Java language requires, so setFunctionId can only
        // follow it and sets FUNCTION_ID on the reply packet.
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Example: on an empty dataset, setDebitSource appends one row (row count goes from 0 to 1). A
     * following setEntrustAmount sees 1 row, appends nothing, and writes entrust_amount beside
     * debit_source.
     */
    public void setDebitSource(String debitSource) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("debit_source");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("debit_source", debitSource);
        }
    }

    public void setEntrustAmount(String entrustAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_amount");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_amount", entrustAmount);
        }
    }

    public void setEntrustBs(String entrustBs) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_bs");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_bs", entrustBs);
        }
    }

    /**
     * Returns an empty string rather than null when mBizDataset is null, so on that path a caller
     * can test the result with isEmpty.
     */
    public String getEntrustNo() {
        return (mBizDataset != null) ? mBizDataset.getString("entrust_no") : "";
    }

    public void setEntrustPrice(String entrustPrice) {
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

    /**
     * serial_no is a plain string column here; this class neither generates nor checks the value.
     */
    public void setSerialNo(String serialNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("serial_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("serial_no", serialNo);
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
}
