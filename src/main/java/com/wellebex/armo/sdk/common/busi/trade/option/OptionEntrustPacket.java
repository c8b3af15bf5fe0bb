/*
 * Builds the order request for function 9111. It writes covered flag, amount, direction,
 * open/close, price, property, account and option code into the inherited dataset, and reads
 * entrust_no from the reply. Each setter adds its column and appends the one shared row only when
 * the dataset is empty, so the calling order does not matter. A null dataset turns every setter
 * into a silent no-op, and makes getEntrustNo return an empty string.
 */
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>期权委托<br>
 * 功能号 9111<br>
 */
public class OptionEntrustPacket extends TradePacket {

    /**
     * 功能号：9111
     */
    public static final int FUNCTION_ID = 9111;

    public OptionEntrustPacket() {
        // Requests start with the constant id handed to the superclass.
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public OptionEntrustPacket(byte[] data) {
        super(data);
        // Runs after super(data), so the reply's id is always 9111.
        setFunctionId(FUNCTION_ID);
    }

    public void setCoveredFlag(String coveredFlag) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("covered_flag");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("covered_flag", coveredFlag);
        }
    }

    /**
     * The quantity is a string; no numeric or range check happens here.
     */
    public void setEntrustAmount(String entrustAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_amount");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_amount", entrustAmount);
        }
    }

    /**
     * Passed through unchanged, like every other field of the order.
     */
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
     * Reads the entrust number assigned in the reply, or an empty string when there is no dataset.
     */
    public String getEntrustNo() {
        return (mBizDataset != null) ? mBizDataset.getString("entrust_no") : "";
    }

    public void setEntrustOc(String entrustOc) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_oc");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_oc", entrustOc);
        }
    }

    /**
     * The price is text, so the caller controls its format and precision.
     */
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

    /**
     * The account is written into the same row as the other order fields.
     */
    public void setOptionAccount(String optionAccount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("option_account");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("option_account", optionAccount);
        }
    }

    /**
     * Adds the column and, if the dataset is still empty, the row, before storing the code.
     */
    public void setOptionCode(String optionCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("option_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("option_code", optionCode);
        }
    }
}
