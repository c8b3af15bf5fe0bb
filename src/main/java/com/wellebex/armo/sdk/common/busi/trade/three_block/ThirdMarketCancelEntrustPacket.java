/*
 * Function-334 packet whose request carries batch_flag, entrust_no and stock_account, and whose
 * reply is read through getEntrustNo. The setters share one pattern on the inherited mBizDataset:
 * add the column, append a row only if the dataset is empty, write the value, so the fields share
 * a row. With a null dataset the setters do nothing and the getter returns "".
 */
package com.wellebex.armo.sdk.common.busi.trade.three_block;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>三板市场撤销委托<br>
 * 功能号 334<br>
 */
public class ThirdMarketCancelEntrustPacket extends TradePacket {

    /**
     * 功能号：334
     */
    public static final int FUNCTION_ID = 334;

    public ThirdMarketCancelEntrustPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public ThirdMarketCancelEntrustPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setBatchFlag(String batchFlag) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("batch_flag");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("batch_flag", batchFlag);
        }
    }

    public String getEntrustNo() {
        return (mBizDataset != null) ? mBizDataset.getString("entrust_no") : "";
    }

    /**
     * entrust_no is written on the request and read back from the reply through the same column
     * name.
     */
    public void setEntrustNo(String entrustNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_no", entrustNo);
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
}
