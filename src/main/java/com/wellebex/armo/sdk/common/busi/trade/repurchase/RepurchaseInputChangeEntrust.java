/*
 * Handles function 7792: join_contract_id and date_back are written into the inherited
 * mBizDataset, and ex_farex and expire_year_rate are read back from it.
 */
package com.wellebex.armo.sdk.common.busi.trade.repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>股票质押回购输入变更委托<br>
 * 功能号 7792<br>
 */
public class RepurchaseInputChangeEntrust extends TradePacket {

    /**
     * 功能号：7792
     */
    public static final int FUNCTION_ID = 7792;

    public RepurchaseInputChangeEntrust() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RepurchaseInputChangeEntrust(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Both getters return the raw column string, or "" when mBizDataset is null; no parsing is
     * done.
     */
    public String getExFarex() {
        return (mBizDataset != null) ? mBizDataset.getString("ex_farex") : "";
    }

    public String getExpireYearRate() {
        return (mBizDataset != null) ? mBizDataset.getString("expire_year_rate") : "";
    }

    /**
     * Appends a row only when the dataset is empty, so this and setDateBack work in either order.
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
     * The date is stored as given; its format is not checked.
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
