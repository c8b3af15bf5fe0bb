/*
 * Packet for fund subscription, function 7402, that fills six request columns and reads serial_no
 * from the reply. Every setter follows the same steps on the inherited mBizDataset: add the
 * column, append a row only when none exists, then write the value. Because each setter handles
 * the empty dataset itself, none has to run before the others. Nothing is written when mBizDataset
 * is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>基金认购<br>
 * 功能号 7402<br>
 */
public class FundSubscribePacket extends TradePacket {

    /**
     * 功能号：7402
     */
    public static final int FUNCTION_ID = 7402;

    public FundSubscribePacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FundSubscribePacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setBalance(String balance) {
        if (mBizDataset != null) {
            // addColumn runs on every call, so calling setBalance twice asks the dataset to add
            // balance twice before updating it.
            mBizDataset.addColumn("balance");
            // Whichever setter runs first creates the single row. For example, setFundCode then
            // setBalance leaves the row count at 1, because the second call sees 1 and skips
            // appendRow.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("balance", balance);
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

    public void setDividendFlag(String dividendFlag) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("dividend_flag");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("dividend_flag", dividendFlag);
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

    public void setRiskFlag(String riskFlag) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("risk_flag");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("risk_flag", riskFlag);
        }
    }

    public String getSerialNo() {
        // serial_no is read from the reply, or an empty string is returned when no dataset exists.
        return (mBizDataset != null) ? mBizDataset.getString("serial_no") : "";
    }
}
