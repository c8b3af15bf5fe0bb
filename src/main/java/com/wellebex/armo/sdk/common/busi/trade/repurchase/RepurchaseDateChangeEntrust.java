/*
 * Handles function 7791 with two setters, join_contract_id and date_back, each writing one string
 * column into the inherited mBizDataset; no response fields are exposed.
 */
package com.wellebex.armo.sdk.common.busi.trade.repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>股票质押回购日期变更委托<br>
 * 功能号 7791<br>
 */
public class RepurchaseDateChangeEntrust extends TradePacket {

    /**
     * 功能号：7791
     */
    public static final int FUNCTION_ID = 7791;

    public RepurchaseDateChangeEntrust() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RepurchaseDateChangeEntrust(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Creates the row only when the dataset is empty, so this and setDateBack can be called in
     * either order and neither depends on the other having run.
     */
    public void setJoinContractId(String joinContractId) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("join_contract_id");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("join_contract_id", joinContractId);
        }
    }

    /**
     * Stores the date exactly as given; no format is checked here.
     */
    public void setDateBack(String dateBack) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("date_back");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("date_back", dateBack);
        }
    }
}
