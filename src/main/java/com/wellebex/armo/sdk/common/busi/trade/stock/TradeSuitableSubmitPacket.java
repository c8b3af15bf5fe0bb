/*
 * Function 28340 packet: setBatchEntrustInfo writes batch_entrust_info into the request, and
 * getters return corp_risk_level, invest_advice and total_score from the reply, or an empty string
 * when mBizDataset is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>交易适当性提交<br>
 * 功能号 28340<br>
 */
public class TradeSuitableSubmitPacket extends TradePacket {

    /**
     * 功能号：28340
     */
    public static final int FUNCTION_ID = 28340;

    public TradeSuitableSubmitPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public TradeSuitableSubmitPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setBatchEntrustInfo(String batchEntrustInfo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("batch_entrust_info");
            // Appends a row only on an empty dataset, keeping the request to one row.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("batch_entrust_info", batchEntrustInfo);
        }
    }

    public String getCorpRiskLevel() {
        return (mBizDataset != null) ? mBizDataset.getString("corp_risk_level") : "";
    }

    public String getInvestAdvice() {
        return (mBizDataset != null) ? mBizDataset.getString("invest_advice") : "";
    }

    /**
     * total_score is returned as a string; callers parse it if they need a number.
     */
    public String getTotalScore() {
        return (mBizDataset != null) ? mBizDataset.getString("total_score") : "";
    }
}
