/*
 * Builds the request for function 7473 and reads its reply. The no-argument constructor starts a
 * request, and the byte-array constructor wraps a reply. All accessors go through the inherited
 * mBizDataset: each setter adds its column, makes sure a row exists, then writes the string, and
 * getEntrustNo reads entrust_no back.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>现金产品赎回<br>
 * 功能号 7473<br>
 */
public class CashProductRedeemPacket extends TradePacket {

    /**
     * 功能号：7473
     */
    public static final int FUNCTION_ID = 7473;

    public CashProductRedeemPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public CashProductRedeemPacket(byte[] data) {
        super(data);
        // The function number is set after super(data), so the wrapped reply carries 7473 whatever
        // the parent set while taking in the bytes.
        setFunctionId(FUNCTION_ID);
    }

    public void setEntrustAmount(String entrustAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_amount");
            // A new dataset may have no rows, so a row is appended before the first update; later
            // setters see a non-zero count and add no further row.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_amount", entrustAmount);
        }
    }

    public String getEntrustNo() {
        // Returns an empty string instead of failing when mBizDataset is null.
        return (mBizDataset != null) ? mBizDataset.getString("entrust_no") : "";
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
}
