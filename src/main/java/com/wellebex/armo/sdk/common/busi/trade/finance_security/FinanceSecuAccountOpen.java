/*
 * Request packet for function 28754 holding prodholder_kind and prodta_no as string columns of the
 * inherited mBizDataset. Either setter may come first, since each one adds its column and appends
 * a row only when the dataset is empty; both do nothing if it is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>理财证券账户开户<br>
 * 功能号 28754<br>
 */
public class FinanceSecuAccountOpen extends TradePacket {

    /**
     * 功能号：28754
     */
    public static final int FUNCTION_ID = 28754;

    public FinanceSecuAccountOpen() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FinanceSecuAccountOpen(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * The kind is written as given; nothing limits it to a set of codes.
     */
    public void setProdholderKind(String prodholderKind) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("prodholder_kind");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("prodholder_kind", prodholderKind);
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
