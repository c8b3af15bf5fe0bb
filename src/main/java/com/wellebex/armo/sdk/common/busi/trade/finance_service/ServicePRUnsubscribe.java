/*
 * Builds the request for function 28775 and wraps its reply. Three setters write original_appno,
 * prod_code and prodta_no into one row of the inherited mBizDataset, which the first setter to
 * find it empty creates.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_service;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>服务预约退订<br>
 * 功能号 28775<br>
 */
public class ServicePRUnsubscribe extends TradePacket {

    /**
     * 功能号：28775
     */
    public static final int FUNCTION_ID = 28775;

    public ServicePRUnsubscribe() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public ServicePRUnsubscribe(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setOriginalAppno(String originalAppno) {
        // A null mBizDataset turns this into a no-op, so the number is lost without an error.
        if (mBizDataset != null) {
            mBizDataset.addColumn("original_appno");
            // Only an empty dataset gets a new row, so all three setters share the same row
            // whatever their order.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("original_appno", originalAppno);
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
