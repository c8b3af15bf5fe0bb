/*
 * Packet for function 282 that sends hkdc_business_type, hkdc_corpbehavior_code, report_amount,
 * stock_account and stock_code, and reads request_id from the reply. All five setters share the
 * same steps on the inherited mBizDataset: add the column, append a row if the dataset has none,
 * then write the value. They skip everything when the dataset is null, and getRequestId returns an
 * empty string in that case.
 */
package com.wellebex.armo.sdk.common.busi.trade.hk;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>港股通公司申报<br>
 * 功能号 282<br>
 */
public class HKCompanyDeclarationPacket extends TradePacket {

    /**
     * 功能号：282
     */
    public static final int FUNCTION_ID = 282;

    public HKCompanyDeclarationPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public HKCompanyDeclarationPacket(byte[] data) {
        super(data);
        // Java runs super(data) first, so the function number is set afterwards to tag the reply
        // with 282.
        setFunctionId(FUNCTION_ID);
    }

    public void setHkdcBusinessType(String hkdcBusinessType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("hkdc_business_type");
            // The first setter called on an empty dataset creates its only row. For example,
            // setStockCode then setReportAmount leaves one row, because the second call sees a
            // count of 1.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("hkdc_business_type", hkdcBusinessType);
        }
    }

    public void setHkdcCorpbehaviorCode(String hkdcCorpbehaviorCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("hkdc_corpbehavior_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("hkdc_corpbehavior_code", hkdcCorpbehaviorCode);
        }
    }

    public void setReportAmount(String reportAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("report_amount");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("report_amount", reportAmount);
        }
    }

    public String getRequestId() {
        return (mBizDataset != null) ? mBizDataset.getString("request_id") : "";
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
