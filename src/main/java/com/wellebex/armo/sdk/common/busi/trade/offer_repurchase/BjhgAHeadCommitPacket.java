/*
 * Builds the request for function 7704 and reads its reply. The setters put entrust_date,
 * serial_no and stock_account into the shared single-row dataset. The getters read entrust_no and
 * error_no back from a packet built from reply bytes.
 */
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>报价回购提前提交<br>
 * 功能号 7704<br>
 */
public class BjhgAHeadCommitPacket extends TradePacket {

    /**
     * 功能号：7704
     */
    public static final int FUNCTION_ID = 7704;

    public BjhgAHeadCommitPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public BjhgAHeadCommitPacket(byte[] data) {
        super(data);
        // Forces the id to 7704 after the superclass has processed the reply data.
        setFunctionId(FUNCTION_ID);
    }

    public void setEntrustDate(String entrustDate) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_date");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_date", entrustDate);
        }
    }

    /**
     * Returns an empty string rather than null when the packet has no dataset. Otherwise it
     * returns whatever the dataset's getString gives for the column.
     */
    public String getEntrustNo() {
        return (mBizDataset != null) ? mBizDataset.getString("entrust_no") : "";
    }

    /**
     * The error number comes back as a string, so callers compare or parse it themselves.
     */
    public String getErrorNo() {
        return (mBizDataset != null) ? mBizDataset.getString("error_no") : "";
    }

    /**
     * Like every setter here, it does nothing when the dataset is null.
     */
    public void setSerialNo(String serialNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("serial_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("serial_no", serialNo);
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
