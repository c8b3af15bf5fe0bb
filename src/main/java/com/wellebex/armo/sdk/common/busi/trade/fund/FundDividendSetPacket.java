/*
 * Function 7406 request with six inputs: charge_type, div_flag, fund_code, fund_company,
 * stock_account and trans_account. Each setter declares its column on the inherited mBizDataset,
 * appends the one row if none exists yet and writes the string there, so the fields can be set in
 * any order. No getters are declared; the byte[] constructor only fixes the id of a reply.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>基金分红设置<br>
 * 功能号 7406<br>
 */
public class FundDividendSetPacket extends TradePacket {

    /**
     * 功能号：7406
     */
    public static final int FUNCTION_ID = 7406;

    public FundDividendSetPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FundDividendSetPacket(byte[] data) {
        super(data);
        // Done after super(data) so the reply is tagged 7406.
        setFunctionId(FUNCTION_ID);
    }

    public void setChargeType(String chargeType) {
        // With no dataset the call has no effect.
        if (mBizDataset != null) {
            mBizDataset.addColumn("charge_type");
            // The first setter called creates the shared row.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("charge_type", chargeType);
        }
    }

    /**
     * The flag is stored verbatim; no allowed values are checked here.
     */
    public void setDivFlag(String divFlag) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("div_flag");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("div_flag", divFlag);
        }
    }

    /**
     * Same add, append-if-empty, update order as the setters above.
     */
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

    /**
     * Written to stock_account in the same row as the other fields.
     */
    public void setStockAccount(String stockAccount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_account");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_account", stockAccount);
        }
    }

    /**
     * Last of the six setters; after any one of them has run the row count is at least one, so no
     * further rows are appended.
     */
    public void setTransAccount(String transAccount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("trans_account");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("trans_account", transAccount);
        }
    }
}
