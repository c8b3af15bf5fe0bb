/*
 * Function 262 packet. setBatchInfo writes batch_info into the request dataset, and three getters
 * read error_code, error_no and error_result from a reply wrapped by the byte-array constructor.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>退市认购<br>
 * 功能号 262<br>
 */
public class DelistingSubscribePacket extends TradePacket {

    /**
     * 功能号：262
     */
    public static final int FUNCTION_ID = 262;

    public DelistingSubscribePacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public DelistingSubscribePacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * The whole batch is passed as one string in the batch_info column; its format is not checked
     * here.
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

    public String getErrorCode() {
        // Like the other two error getters, this returns an empty string when there is no dataset,
        // so an empty result alone does not show that no error was reported.
        return (mBizDataset != null) ? mBizDataset.getString("error_code") : "";
    }

    public String getErrorNo() {
        return (mBizDataset != null) ? mBizDataset.getString("error_no") : "";
    }

    public String getErrorResult() {
        return (mBizDataset != null) ? mBizDataset.getString("error_result") : "";
    }
}
