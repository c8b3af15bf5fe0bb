/*
 * Builds the change request for function 28807. It writes end date, entrust date and number,
 * qrp_change_type, serial number, account and code into the inherited dataset. Each setter adds
 * its column and appends the single row only when the dataset is empty, so the calling order does
 * not matter. The class declares no getters, so reply content must be read through TradePacket.
 * Every setter returns silently when the dataset is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>报价回购续约变更<br>
 * 功能号 28807<br>
 */
public class BjhgRenewalChangePacket extends TradePacket {

    /**
     * 功能号：28807
     */
    public static final int FUNCTION_ID = 28807;

    public BjhgRenewalChangePacket() {
        // Outgoing requests get the constant id passed to the superclass constructor.
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public BjhgRenewalChangePacket(byte[] data) {
        super(data);
        // After the reply bytes are taken in, the id is set to 28807 regardless of what they held.
        setFunctionId(FUNCTION_ID);
    }

    public void setEndDate(String endDate) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("end_date");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("end_date", endDate);
        }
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
     * Identifies the existing entry to change; the number is passed through unchecked.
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

    /**
     * The change type is stored as an opaque string; this class defines none of its values.
     */
    public void setQrpChangeType(String qrpChangeType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("qrp_change_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("qrp_change_type", qrpChangeType);
        }
    }

    /**
     * Stored in the same row as the other fields; no uniqueness is enforced here.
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
