/*
 * Packet for function 28307 that sends comm_batch_entrust_info and organ_flag and reads
 * client_risklevel and client_risklevel_name from a reply. Every setter and getter goes through
 * the inherited mBizDataset. Setters do nothing and getters return an empty string when it is
 * null.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>基金设置风险<br>
 * 功能号 28307<br>
 */
public class FundSetRiskPacket extends TradePacket {

    /**
     * 功能号：28307
     */
    public static final int FUNCTION_ID = 28307;

    public FundSetRiskPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FundSetRiskPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getClientRisklevel() {
        // Returns an empty string, not null, when the packet has no dataset, so callers need no
        // null check for that case.
        return (mBizDataset != null) ? mBizDataset.getString("client_risklevel") : "";
    }

    public String getClientRisklevelName() {
        return (mBizDataset != null) ? mBizDataset.getString("client_risklevel_name") : "";
    }

    public void setCommBatchEntrustInfo(String commBatchEntrustInfo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("comm_batch_entrust_info");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("comm_batch_entrust_info", commBatchEntrustInfo);
        }
    }

    public void setOrganFlag(String organFlag) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("organ_flag");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("organ_flag", organFlag);
        }
    }
}
