/*
 * Builds the function 7797 request. The no-argument constructor tags a fresh packet with that id,
 * and eight setters each write one string column into the inherited mBizDataset. The byte-array
 * constructor wraps received bytes and applies the same id again. Setters can be called in any
 * order, and each does nothing when mBizDataset is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.rzdx;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>初始委托<br>
 * 功能号 7797<br>
 */
public class InitialEntrustPacket extends TradePacket {

    /**
     * 功能号：7797
     */
    public static final int FUNCTION_ID = 7797;

    /**
     * Request path: a packet made here already carries id 7797 before any setter runs.
     */
    public InitialEntrustPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public InitialEntrustPacket(byte[] data) {
        super(data);
        // Java requires super(data) to run first, so the id is applied afterwards and the packet
        // reports 7797 whatever super(data) left in place.
        setFunctionId(FUNCTION_ID);
    }

    /**
     * addColumn runs on every call, before the row check, so the column is added even when a row
     * already exists.
     */
    public void setDateBack(String dateBack) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("date_back");
            // Example: call setStockCode then setEntrustAmount on a new packet. The first sees 0
            // rows and appends one, and the second sees 1 row and appends none.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("date_back", dateBack);
        }
    }

    public void setEntrustAmount(String entrustAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_amount");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_amount", entrustAmount);
        }
    }

    public void setEntrustBalance(String entrustBalance) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_balance");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_balance", entrustBalance);
        }
    }

    public void setFunderNo(String funderNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("funder_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("funder_no", funderNo);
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

    public void setSrpKind(String srpKind) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("srp_kind");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("srp_kind", srpKind);
        }
    }

    public void setStockAccount(String stockAccount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_account");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_account", stockAccount);
        }
    }

    /**
     * Like every setter here, this returns without effect when mBizDataset is null, so no error
     * signals that the field was dropped.
     */
    public void setStockCode(String stockCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_code", stockCode);
        }
    }
}
