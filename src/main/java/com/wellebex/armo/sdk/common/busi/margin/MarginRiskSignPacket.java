/*
 * Risk signing packet for function 28722 with one input. setBatchInfo writes batch_info into the
 * first row of the inherited mBizDataset. The byte[] constructor tags replies with the same id.
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券风险签署<br>
 * 功能号 28722<br>
 */
public class MarginRiskSignPacket extends MarginTradePacket {

    /**
     * 功能号：28722
     */
    public static final int FUNCTION_ID = 28722;

    public MarginRiskSignPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginRiskSignPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Silent no-op when mBizDataset is null; otherwise it appends a row only if none exists.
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
