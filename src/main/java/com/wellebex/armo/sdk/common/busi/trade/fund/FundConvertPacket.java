/*
 * Request for function 7405 built from five setters, each of which adds a column to the inherited
 * mBizDataset and writes into its one row; getSerialNo reads serial_no from a reply made with the
 * byte[] constructor. The setters may run in any order, since whichever runs first appends the row
 * the others reuse.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>基金转换<br>
 * 功能号 7405<br>
 */
public class FundConvertPacket extends TradePacket {

    /**
     * 功能号：7405
     */
    public static final int FUNCTION_ID = 7405;

    public FundConvertPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FundConvertPacket(byte[] data) {
        super(data);
        // Set after super(data) so the parsed reply still carries 7405.
        setFunctionId(FUNCTION_ID);
    }

    public void setChargeType(String chargeType) {
        // A null dataset makes each setter here a no-op.
        if (mBizDataset != null) {
            mBizDataset.addColumn("charge_type");
            // Only an empty dataset gets a new row; otherwise the value goes into the existing
            // one.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("charge_type", chargeType);
        }
    }

    public void setFundCode(String fundCode) {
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

    public String getSerialNo() {
        // Empty string when mBizDataset is null.
        return (mBizDataset != null) ? mBizDataset.getString("serial_no") : "";
    }

    /**
     * The amount travels as a String; no parsing or range check happens here.
     */
    public void setTransAmount(String transAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("trans_amount");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("trans_amount", transAmount);
        }
    }

    public void setTransCode(String transCode) {
        // addColumn runs on every call, before the row check, so the column is declared even when
        // a row already exists.
        if (mBizDataset != null) {
            mBizDataset.addColumn("trans_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("trans_code", transCode);
        }
    }
}
