/*
 * Query request for function 28734 whose only field is the ETF code type. The byte-array
 * constructor wraps a reply and keeps the id 28734.
 */
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>ETF现金申购查询<br>
 * 功能号 28734<br>
 */
public class EtfCashPurchaseQuery extends TradePacket {

    /**
     * 功能号：28734
     */
    public static final int FUNCTION_ID = 28734;

    public EtfCashPurchaseQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public EtfCashPurchaseQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setEtfcodeType(String etfcodeType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("etfcode_type");
            // Appends a row only when the dataset is empty. Does nothing if the dataset is null.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("etfcode_type", etfcodeType);
        }
    }
}
