/*
 * Defines the packet for function 28766, whose one setter writes prod_code into a single row of
 * the inherited mBizDataset.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>理财证券子代码查询<br>
 * 功能号 28766<br>
 */
public class FinanceSecuSubCodeQuery extends TradePacket {

    /**
     * 功能号：28766
     */
    public static final int FUNCTION_ID = 28766;

    public FinanceSecuSubCodeQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FinanceSecuSubCodeQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setProdCode(String prodCode) {
        // A null dataset skips the whole body, so the product code is dropped without any sign of
        // failure.
        if (mBizDataset != null) {
            mBizDataset.addColumn("prod_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("prod_code", prodCode);
        }
    }
}
