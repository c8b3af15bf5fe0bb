/*
 * Builds a write-only function 28538 packet: six setters put contract_id, entrust_balance, remark,
 * srp_apply_type, srp_kind and stock_code into the inherited mBizDataset. Each setter adds its
 * column, appends a row only when the dataset is empty, and writes the string, so they can be
 * called in any order. A null dataset makes every call a no-op.
 */
package com.wellebex.armo.sdk.common.busi.trade.repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>股票质押回购归还委托<br>
 * 功能号 28538<br>
 */
public class RepurchaseReturnEntrust extends TradePacket {

    /**
     * 功能号：28538
     */
    public static final int FUNCTION_ID = 28538;

    public RepurchaseReturnEntrust() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RepurchaseReturnEntrust(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * contract_id is written as given; no non-empty check is made here.
     */
    public void setContractId(String contractId) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("contract_id");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("contract_id", contractId);
        }
    }

    /**
     * The balance is a string and is not parsed or range-checked in this class.
     */
    public void setEntrustBalance(String entrustBalance) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_balance");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_balance", entrustBalance);
        }
    }

    /**
     * remark is free text stored in its own column; its length is not limited here.
     */
    public void setRemark(String remark) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("remark");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("remark", remark);
        }
    }

    /**
     * srp_apply_type and srp_kind are separate columns, each set by its own call.
     */
    public void setSrpApplyType(String srpApplyType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("srp_apply_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("srp_apply_type", srpApplyType);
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
