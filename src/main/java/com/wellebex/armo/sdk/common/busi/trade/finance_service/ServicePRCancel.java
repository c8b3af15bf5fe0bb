/*
 * Builds the request for function 28773 and wraps its reply. Two setters write allot_no and
 * prod_code into one row of the inherited mBizDataset, which whichever setter runs first creates.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_service;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>服务预约撤销<br>
 * 功能号 28773<br>
 */
public class ServicePRCancel extends TradePacket {

    /**
     * 功能号：28773
     */
    public static final int FUNCTION_ID = 28773;

    public ServicePRCancel() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public ServicePRCancel(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setAllotNo(String allotNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("allot_no");
            // With zero rows this appends the row, so updateString has somewhere to write. The
            // second setter finds it and writes alongside.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("allot_no", allotNo);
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
}
