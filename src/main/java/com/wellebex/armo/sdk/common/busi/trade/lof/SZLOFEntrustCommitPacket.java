/*
 * Builds the request for function 28901 and reads the entrust number from its reply. The setters
 * for stock account, stock code, entrust amount, price, prop and prop_seat_no write string columns
 * into the inherited mBizDataset. Each adds its column, appends a first row when the dataset is
 * empty, then writes. Amounts and prices go in as strings, and this class passes them on
 * unchanged: "1000" and "1.235" reach updateString exactly as given, with no rounding or numeric
 * check.
 */
package com.wellebex.armo.sdk.common.busi.trade.lof;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>深圳LOF委托提交<br>
 * 功能号 28901<br>
 */
public class SZLOFEntrustCommitPacket extends TradePacket {

    /**
     * 功能号：28901
     */
    public static final int FUNCTION_ID = 28901;

    /**
     * Request constructor: 28901 goes to TradePacket.
     */
    public SZLOFEntrustCommitPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public SZLOFEntrustCommitPacket(byte[] data) {
        super(data);
        // The function id is set after the reply bytes are parsed.
        setFunctionId(FUNCTION_ID);
    }

    public void setEntrustAmount(String entrustAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_amount");
            // The first setter on an empty dataset appends the one row and later setters skip this
            // step, so the order of setter calls does not matter for row creation.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_amount", entrustAmount);
        }
    }

    public String getEntrustNo() {
        // Yields "" when there is no dataset; otherwise it returns the entrust_no value from the
        // reply.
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

    public void setPropSeatNo(String propSeatNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("prop_seat_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("prop_seat_no", propSeatNo);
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
