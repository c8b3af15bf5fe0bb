/*
 * Builds the request for function 9016 from cashcompact_id and entrust_amount and reads
 * refpreapply_id from the reply; fields are set through the mBizDataset inherited from
 * TradePacket.
 */
package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>转融通约定归还<br>
 * 功能号 9016<br>
 */
public class RefinanceConventionReturn extends TradePacket {

    /**
     * 功能号：9016
     */
    public static final int FUNCTION_ID = 9016;

    public RefinanceConventionReturn() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RefinanceConventionReturn(byte[] data) {
        super(data);
        // Follows super(data), so the reply packet is tagged 9016 last.
        setFunctionId(FUNCTION_ID);
    }

    public String getRefpreapplyId() {
        // Meant for a packet built from reply bytes; with no dataset it yields "" instead of null.
        return (mBizDataset != null) ? mBizDataset.getString("refpreapply_id") : "";
    }

    public void setCashcompactId(String cashcompactId) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("cashcompact_id");
            // The first setter on an empty dataset adds the row; the other one then skips this
            // step.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("cashcompact_id", cashcompactId);
        }
    }

    public void setEntrustAmount(String entrustAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_amount");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_amount", entrustAmount);
        }
    }
}
