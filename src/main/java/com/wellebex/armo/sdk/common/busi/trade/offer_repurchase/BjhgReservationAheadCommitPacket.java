/*
 * Builds the reservation request for function 7705. It writes entry date, pre_date, qrp_pre_type,
 * serial number and account into one shared dataset row. No getters are declared, so any reply is
 * read through the superclass. A null dataset turns every setter into a silent no-op.
 */
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>报价回购预约提前提交<br>
 * 功能号 7705<br>
 */
public class BjhgReservationAheadCommitPacket extends TradePacket {

    /**
     * 功能号：7705
     */
    public static final int FUNCTION_ID = 7705;

    public BjhgReservationAheadCommitPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public BjhgReservationAheadCommitPacket(byte[] data) {
        super(data);
        // Sets 7705 after super(data) so reply packets carry this class's id.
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
     * The date is a plain string; this class does not compare it with the entry date.
     */
    public void setPreDate(String preDate) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("pre_date");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("pre_date", preDate);
        }
    }

    /**
     * An opaque type value passed through unchanged.
     */
    public void setQrpPreType(String qrpPreType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("qrp_pre_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("qrp_pre_type", qrpPreType);
        }
    }

    /**
     * Like the other setters, it appends the shared row only when none exists.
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
