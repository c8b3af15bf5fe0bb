/*
 * Defines the packet for function 28776, whose single setter writes prodta_no into one row of the
 * inherited mBizDataset.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_trust;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>信托账户认购<br>
 * 功能号 28776<br>
 */
public class TrustAccountSubscribe extends TradePacket {

    /**
     * 功能号：28776
     */
    public static final int FUNCTION_ID = 28776;

    public TrustAccountSubscribe() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public TrustAccountSubscribe(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setProdtaNo(String prodtaNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("prodta_no");
            // On an empty dataset a row is appended first, because updateString needs a row to
            // write to.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("prodta_no", prodtaNo);
        }
    }
}
