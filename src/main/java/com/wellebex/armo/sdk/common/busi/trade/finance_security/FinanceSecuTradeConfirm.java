/*
 * Builds the request for function 28771 and wraps its reply. Three setters fill prod_code,
 * prod_prop and prodta_no in one row of the inherited mBizDataset, and the first call creates that
 * row.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>理财证券交易确认<br>
 * 功能号 28771<br>
 */
public class FinanceSecuTradeConfirm extends TradePacket {

    /**
     * 功能号：28771
     */
    public static final int FUNCTION_ID = 28771;

    public FinanceSecuTradeConfirm() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FinanceSecuTradeConfirm(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setProdCode(String prodCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("prod_code");
            // The row is appended only on an empty dataset, so calling the three setters in any
            // order still fills one row.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("prod_code", prodCode);
        }
    }

    public void setProdProp(String prodProp) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("prod_prop");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("prod_prop", prodProp);
        }
    }

    public void setProdtaNo(String prodtaNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("prodta_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("prodta_no", prodtaNo);
        }
    }
}
