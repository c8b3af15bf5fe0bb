/*
 * Query packet for function 28748 that sends a single prod_code column; the byte-array constructor
 * wraps a reply and then resets the function id.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_bank;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>理财银行代码查询<br>
 * 功能号 28748<br>
 */
public class FinanceBankCodeQuery extends TradePacket {

    /**
     * 功能号：28748
     */
    public static final int FUNCTION_ID = 28748;

    public FinanceBankCodeQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FinanceBankCodeQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * A row is appended only if the dataset has none, then the code is written unchanged and
     * unchecked.
     */
    public void setProdCode(String prodCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("prod_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("prod_code", prodCode);
        }
    }
}
