/*
 * Defines the packet for function 28772, with one setter that writes prod_code into a single row
 * of the inherited mBizDataset.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_service;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>理财服务代码查询<br>
 * 功能号 28772<br>
 */
public class FinanceServiceCodeQuery extends TradePacket {

    /**
     * 功能号：28772
     */
    public static final int FUNCTION_ID = 28772;

    public FinanceServiceCodeQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FinanceServiceCodeQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setProdCode(String prodCode) {
        // If mBizDataset is null the code is not stored and no error is raised. Otherwise the
        // first call appends the one row.
        if (mBizDataset != null) {
            mBizDataset.addColumn("prod_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("prod_code", prodCode);
        }
    }
}
