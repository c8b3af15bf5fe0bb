/*
 * Builds the outgoing request for function 28756 and wraps its reply. The no-argument constructor
 * starts a request, and the byte-array constructor wraps received bytes. The four setters fill
 * string fields of one row in the inherited mBizDataset. They may be called in any order, because
 * whichever runs first appends the row that the rest then write into.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>理财证券代码查询<br>
 * 功能号 28756<br>
 */
public class FinanceSecuCodeQuery extends TradePacket {

    /**
     * 功能号：28756
     */
    public static final int FUNCTION_ID = 28756;

    public FinanceSecuCodeQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FinanceSecuCodeQuery(byte[] data) {
        super(data);
        // This runs after super(data), so a packet built from received bytes carries 28756
        // regardless of what the bytes held.
        setFunctionId(FUNCTION_ID);
    }

    public void setEnProdStatus(String enProdStatus) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("en_prod_status");
            // With no row yet, a row is appended so that updateString has a target. Later setters
            // see a row, skip the append and write into it.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("en_prod_status", enProdStatus);
        }
    }

    public void setPositionStr(String positionStr) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("position_str");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("position_str", positionStr);
        }
    }

    public void setProdCode(String prodCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("prod_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("prod_code", prodCode);
        }
    }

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
