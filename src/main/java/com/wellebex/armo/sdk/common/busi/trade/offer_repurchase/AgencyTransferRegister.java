/*
 * Builds the request for function 9873 and wraps reply bytes under that same id. Each setter
 * writes one string field into the business dataset inherited from TradePacket. It adds the column
 * and, if the dataset has no rows yet, appends a first row, so the setters can be called in any
 * order. When the inherited dataset is null, every setter returns without writing anything and
 * without raising an error.
 */
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>代理转账注册<br>
 * 功能号 9873<br>
 */
public class AgencyTransferRegister extends TradePacket {

    /**
     * 功能号：9873
     */
    public static final int FUNCTION_ID = 9873;

    /**
     * Used for outgoing requests: the superclass is built with this class's constant id, and the
     * setters below then fill the dataset.
     */
    public AgencyTransferRegister() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public AgencyTransferRegister(byte[] data) {
        super(data);
        // Runs after the superclass has taken in the reply bytes, so the packet's function id ends
        // up as this class's constant.
        setFunctionId(FUNCTION_ID);
    }

    public void setBankNo(String bankNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("bank_no");
            // Only the first setter to run finds zero rows and appends one. After that the count
            // is nonzero, so later setters add no further rows.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            // The value is passed through unchanged; this method does no validation or formatting.
            mBizDataset.updateString("bank_no", bankNo);
        }
    }

    public void setMoneyType(String moneyType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("money_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("money_type", moneyType);
        }
    }

    public void setTransStatus(String transStatus) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("trans_status");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("trans_status", transStatus);
        }
    }

    public void setBankPassword(String bankPassword) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("bank_password");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("bank_password", bankPassword);
        }
    }

    /**
     * The date is stored as the caller's string, with no parsing or format check here.
     */
    public void setBeginDate(String beginDate) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("begin_date");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("begin_date", beginDate);
        }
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

    /**
     * The balance travels as text, so the caller must format the number as the receiver expects.
     */
    public void setReserveBalance(String reserveBalance) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("reserve_balance");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("reserve_balance", reserveBalance);
        }
    }
}
