/*
 * Sends function 7798 with two fields, date_back and join_contract_id, written as strings into the
 * inherited mBizDataset. There are no getters for the reply.
 */
package com.wellebex.armo.sdk.common.busi.trade.rzdx;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>融资打新预下调确认<br>
 * 功能号 7798<br>
 */
public class RzdxPreDownConfirmPacket extends TradePacket {

    /**
     * 功能号：7798
     */
    public static final int FUNCTION_ID = 7798;

    public RzdxPreDownConfirmPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RzdxPreDownConfirmPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setDateBack(String dateBack) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("date_back");
            // On a fresh packet, only the first of the two setters appends a row: it sees 0 rows
            // and adds one, and the second sees 1 row and adds none.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("date_back", dateBack);
        }
    }

    public void setJoinContractId(String joinContractId) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("join_contract_id");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("join_contract_id", joinContractId);
        }
    }
}
