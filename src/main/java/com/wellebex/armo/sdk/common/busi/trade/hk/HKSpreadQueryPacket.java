/*
 * Packet for function 7761 that reads begin_price, end_price and step_price from the reply and
 * both reads and writes spread_type. setSpreadType adds the column, appends a row if the dataset
 * is empty and writes the value. Each getter returns an empty string when mBizDataset is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.hk;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>港股通价差查询<br>
 * 功能号 7761<br>
 */
public class HKSpreadQueryPacket extends TradePacket {

    /**
     * 功能号：7761
     */
    public static final int FUNCTION_ID = 7761;

    public HKSpreadQueryPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public HKSpreadQueryPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getBeginPrice() {
        return (mBizDataset != null) ? mBizDataset.getString("begin_price") : "";
    }

    public String getEndPrice() {
        return (mBizDataset != null) ? mBizDataset.getString("end_price") : "";
    }

    public String getSpreadType() {
        // spread_type is the one column here that is both set and read, and both methods use the
        // same column name.
        return (mBizDataset != null) ? mBizDataset.getString("spread_type") : "";
    }

    public void setSpreadType(String spreadType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("spread_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("spread_type", spreadType);
        }
    }

    public String getStepPrice() {
        return (mBizDataset != null) ? mBizDataset.getString("step_price") : "";
    }
}
