/*
 * Builds the query for function 7721. Its only field, advance_buy_flag, goes into a dataset row
 * that the setter creates when the dataset is empty.
 */
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>报价回购未到期查询<br>
 * 功能号 7721<br>
 */
public class BjhgUnExpiredQuery extends TradePacket {

    /**
     * 功能号：7721
     */
    public static final int FUNCTION_ID = 7721;

    public BjhgUnExpiredQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public BjhgUnExpiredQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * With a null dataset the flag is silently dropped, and the request goes out without it.
     */
    public void setAdvanceBuyFlag(String advanceBuyFlag) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("advance_buy_flag");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("advance_buy_flag", advanceBuyFlag);
        }
    }
}
