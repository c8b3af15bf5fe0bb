/*
 * Builds the request for function 257 from stock account, stock code, reserve_balance and
 * cbpagentacct_status. Each setter adds its column to the inherited mBizDataset, appends a first
 * row only if the dataset has none, then writes the string. With a null dataset each call is a
 * no-op. This class offers no getters for the reply.
 */
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>代理委托修改<br>
 * 功能号 257<br>
 */
public class AgencyEntrustModify extends TradePacket {

    /**
     * 功能号：257
     */
    public static final int FUNCTION_ID = 257;

    public AgencyEntrustModify() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public AgencyEntrustModify(byte[] data) {
        super(data);
        // Called after super(data), so the reply reports 257.
        setFunctionId(FUNCTION_ID);
    }

    public void setCbpagentacctStatus(String cbpagentacctStatus) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("cbpagentacct_status");
            // Only the first setter on an empty dataset appends a row; the rest write without
            // adding more rows.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("cbpagentacct_status", cbpagentacctStatus);
        }
    }

    public void setReserveBalance(String reserveBalance) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("reserve_balance");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("reserve_balance", reserveBalance);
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
