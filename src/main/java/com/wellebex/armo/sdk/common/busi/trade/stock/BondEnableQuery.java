/*
 * Queries function 409. setStockAccount and setStockCode fill the request fields in the inherited
 * mBizDataset, and getBondFinAmount reads bond_fin_amount from a reply.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>债券可用查询<br>
 * 功能号 409<br>
 */
public class BondEnableQuery extends TradePacket {

    /**
     * 功能号：409
     */
    public static final int FUNCTION_ID = 409;

    public BondEnableQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public BondEnableQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Returns "" when mBizDataset is null instead of failing.
     */
    public String getBondFinAmount() {
        return (mBizDataset != null) ? mBizDataset.getString("bond_fin_amount") : "";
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
     * Called after setStockAccount on a new packet, this sees one row already present and appends
     * nothing. Called first, it appends the row itself.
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
