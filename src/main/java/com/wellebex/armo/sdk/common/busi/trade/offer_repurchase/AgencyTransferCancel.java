/*
 * Builds the request for function 9875. Its one field, money_type, goes into the first row of the
 * inherited mBizDataset; that row is appended only if the dataset is empty. Nothing is written
 * when the dataset is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>代理转账撤销<br>
 * 功能号 9875<br>
 */
public class AgencyTransferCancel extends TradePacket {

    /**
     * 功能号：9875
     */
    public static final int FUNCTION_ID = 9875;

    public AgencyTransferCancel() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public AgencyTransferCancel(byte[] data) {
        super(data);
        // The id is set after parsing, so the reply reports 9875.
        setFunctionId(FUNCTION_ID);
    }

    public void setMoneyType(String moneyType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("money_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("money_type", moneyType);
        }
    }
}
