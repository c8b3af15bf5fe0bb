/*
 * Defines the packet for function 28758, whose only field setter writes prod_code into a single
 * row of the inherited mBizDataset.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>理财证券份额查询<br>
 * 功能号 28758<br>
 */
public class FinanceSecuLotQuery extends TradePacket {

    /**
     * 功能号：28758
     */
    public static final int FUNCTION_ID = 28758;

    public FinanceSecuLotQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FinanceSecuLotQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setProdCode(String prodCode) {
        // When mBizDataset is null the call returns without writing and without an error, so the
        // value is silently lost.
        if (mBizDataset != null) {
            mBizDataset.addColumn("prod_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("prod_code", prodCode);
        }
    }
}
