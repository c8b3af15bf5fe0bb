/*
 * Function 264 packet: setBatchInfo writes batch_info into mBizDataset for the request, and
 * getErrorCode and getErrorResult read error_code and error_result from the reply, each falling
 * back to an empty string when mBizDataset is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>证券签署风险<br>
 * 功能号 264<br>
 */
public class SecuSignRiskPacket extends TradePacket {

    /**
     * 功能号：264
     */
    public static final int FUNCTION_ID = 264;

    public SecuSignRiskPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public SecuSignRiskPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setBatchInfo(String batchInfo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("batch_info");
            // Creates the row only if none exists, so batch_info lands in a single row.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("batch_info", batchInfo);
        }
    }

    public String getErrorCode() {
        return (mBizDataset != null) ? mBizDataset.getString("error_code") : "";
    }

    public String getErrorResult() {
        return (mBizDataset != null) ? mBizDataset.getString("error_result") : "";
    }
}
