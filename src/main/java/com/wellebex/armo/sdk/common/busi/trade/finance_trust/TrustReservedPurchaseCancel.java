/*
 * Builds the request for function 28779 and wraps its reply. Three setters place allot_no,
 * prod_code and prodta_no in one row of the inherited mBizDataset, and the first call creates that
 * row.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_trust;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>信托预约申购撤销<br>
 * 功能号 28779<br>
 */
public class TrustReservedPurchaseCancel extends TradePacket {

    /**
     * 功能号：28779
     */
    public static final int FUNCTION_ID = 28779;

    public TrustReservedPurchaseCancel() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public TrustReservedPurchaseCancel(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setAllotNo(String allotNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("allot_no");
            // Only a dataset with zero rows gets a new row, so calling the setters in any order
            // still yields a single filled row.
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
