/*
 * Packet for function 7768 with one request field, query_kind. Its setter adds the column, appends
 * a first row if the dataset is empty, then writes the value into mBizDataset. Nothing happens
 * when the dataset is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.hk;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>港股通业务委托查询<br>
 * 功能号 7768<br>
 */
public class HKBusinessEntrustQueryPacket extends TradePacket {

    /**
     * 功能号：7768
     */
    public static final int FUNCTION_ID = 7768;

    public HKBusinessEntrustQueryPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public HKBusinessEntrustQueryPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setQueryKind(String queryKind) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("query_kind");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("query_kind", queryKind);
        }
    }
}
