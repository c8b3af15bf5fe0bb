/*
 * Builds the request packet for function 9015 carrying ref_term, cashcompact_id, trans_amount and
 * trans_flag, and reads refpreapply_id back from a reply. Callers fill the setters on a packet
 * made with the no-argument constructor; the byte[] constructor wraps received reply bytes, which
 * getRefpreapplyId then reads. Every field goes through the mBizDataset inherited from
 * TradePacket.
 */
package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>转融通约定兑换<br>
 * 功能号 9015<br>
 */
public class RefinanceConventionExchange extends TradePacket {

    /**
     * 功能号：9015
     */
    public static final int FUNCTION_ID = 9015;

    public RefinanceConventionExchange() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RefinanceConventionExchange(byte[] data) {
        super(data);
        // Comes after super(data), so FUNCTION_ID is the last function id assigned to the reply
        // packet.
        setFunctionId(FUNCTION_ID);
    }

    public void setRefTerm(String refTerm) {
        // With no dataset the call does nothing, and the value is dropped without an error.
        if (mBizDataset != null) {
            mBizDataset.addColumn("ref_term");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("ref_term", refTerm);
        }
    }

    public String getRefpreapplyId() {
        // Returns an empty string, not null, when there is no dataset to read from.
        return (mBizDataset != null) ? mBizDataset.getString("refpreapply_id") : "";
    }

    public void setCashcompactId(String cashcompactId) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("cashcompact_id");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("cashcompact_id", cashcompactId);
        }
    }

    public void setTransAmount(String transAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("trans_amount");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("trans_amount", transAmount);
        }
    }

    public void setTransFlag(String transFlag) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("trans_flag");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("trans_flag", transFlag);
        }
    }
}
