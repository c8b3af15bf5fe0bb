/*
 * Builds the request for function 28774 and wraps its reply. Six setters write begin_date,
 * consume_balance, end_date, pay_kind, prod_code and prodta_no as strings into a single row of the
 * inherited mBizDataset. The first setter called appends that row and the rest reuse it, so the
 * order of calls is free. Fields whose setter is never called get no column from this class.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_service;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>服务预约委托<br>
 * 功能号 28774<br>
 */
public class ServicePREntrust extends TradePacket {

    /**
     * 功能号：28774
     */
    public static final int FUNCTION_ID = 28774;

    public ServicePREntrust() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public ServicePREntrust(byte[] data) {
        super(data);
        // FUNCTION_ID is applied after super(data), so a wrapped reply reports 28774.
        setFunctionId(FUNCTION_ID);
    }

    public void setBeginDate(String beginDate) {
        // The date is stored as the caller's string. Nothing here checks its format or that it
        // comes before end_date.
        if (mBizDataset != null) {
            mBizDataset.addColumn("begin_date");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("begin_date", beginDate);
        }
    }

    public void setConsumeBalance(String consumeBalance) {
        // The balance goes in as text with no numeric conversion in this class.
        if (mBizDataset != null) {
            mBizDataset.addColumn("consume_balance");
            // For example, setBeginDate then setEndDate appends once (0 rows) and then writes into
            // that same row (1 row).
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("consume_balance", consumeBalance);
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

    public void setPayKind(String payKind) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("pay_kind");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("pay_kind", payKind);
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
