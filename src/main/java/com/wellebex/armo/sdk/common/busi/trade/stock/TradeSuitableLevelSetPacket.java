/*
 * Function 240 request packet whose single setter writes corp_risk_level into mBizDataset,
 * appending a row first if the dataset is empty and doing nothing if it is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>交易适当性等级设置<br>
 * 功能号 240<br>
 */
public class TradeSuitableLevelSetPacket extends TradePacket {

    /**
     * 功能号：240
     */
    public static final int FUNCTION_ID = 240;

    public TradeSuitableLevelSetPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public TradeSuitableLevelSetPacket(byte[] data) {
        super(data);
        // Set after super(data), so 240 is the id a wrapped reply ends with.
        setFunctionId(FUNCTION_ID);
    }

    public void setCorpRiskLevel(String corpRiskLevel) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("corp_risk_level");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("corp_risk_level", corpRiskLevel);
        }
    }
}
