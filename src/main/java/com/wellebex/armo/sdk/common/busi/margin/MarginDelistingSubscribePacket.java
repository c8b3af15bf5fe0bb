/*
 * Delisting subscription request for function 28716. Its only field, batch_info, goes into the
 * inherited mBizDataset through setBatchInfo, and the byte[] constructor wraps a reply under the
 * same id.
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券退市认购<br>
 * 功能号 28716<br>
 */
public class MarginDelistingSubscribePacket extends MarginTradePacket {

    /**
     * 功能号：28716
     */
    public static final int FUNCTION_ID = 28716;

    public MarginDelistingSubscribePacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginDelistingSubscribePacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Does nothing when mBizDataset is null. Otherwise the first call also creates the single row
     * that the value is written into.
     */
    public void setBatchInfo(String batchInfo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("batch_info");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("batch_info", batchInfo);
        }
    }
}
