/*
 * Function 7403 request: amount, charge_type, exceedflag, fund_code and fund_company go into the
 * single row of the inherited mBizDataset, and getSerialNo reads serial_no from a reply built with
 * the byte[] constructor. Each setter skips a null dataset and appends a row only when none
 * exists, so they may be called in any order.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>基金赎回<br>
 * 功能号 7403<br>
 */
public class FundRedemptionPacket extends TradePacket {

    /**
     * 功能号：7403
     */
    public static final int FUNCTION_ID = 7403;

    public FundRedemptionPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FundRedemptionPacket(byte[] data) {
        super(data);
        // Set after super(data) so the reply is tagged 7403.
        setFunctionId(FUNCTION_ID);
    }

    /**
     * The amount is stored as text with no numeric check.
     */
    public void setAmount(String amount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("amount");
            // Only the first setter on an empty dataset appends the row.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("amount", amount);
        }
    }

    public void setChargeType(String chargeType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("charge_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("charge_type", chargeType);
        }
    }

    /**
     * Column name exceedflag is used as it stands, with no check of its value.
     */
    public void setExceedflag(String exceedflag) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("exceedflag");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("exceedflag", exceedflag);
        }
    }

    public void setFundCode(String fundCode) {
        // Does nothing when mBizDataset is null.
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
        // Returns "" instead of touching a null dataset.
        return (mBizDataset != null) ? mBizDataset.getString("serial_no") : "";
    }
}
