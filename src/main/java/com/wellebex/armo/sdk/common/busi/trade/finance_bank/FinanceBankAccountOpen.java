/*
 * Request packet for function 28747 whose one request column, prodta_no, is set through the
 * inherited mBizDataset; both constructors leave the function id at 28747.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_bank;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>理财银行账户开户<br>
 * 功能号 28747<br>
 */
public class FinanceBankAccountOpen extends TradePacket {

    /**
     * 功能号：28747
     */
    public static final int FUNCTION_ID = 28747;

    public FinanceBankAccountOpen() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FinanceBankAccountOpen(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Does nothing if mBizDataset is null; otherwise adds the column, makes sure a row exists, and
     * writes the value.
     */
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
