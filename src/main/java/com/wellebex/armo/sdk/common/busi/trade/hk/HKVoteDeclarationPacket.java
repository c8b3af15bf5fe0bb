/*
 * Builds the request packet for function 284 and reads its reply. The setters write the motion,
 * placard, stock account, stock code and the approve, oppose and waive amounts as string columns
 * of the inherited mBizDataset, and getRequestId reads request_id back. Each setter takes the same
 * steps: it adds its column, appends a first row only if the dataset is empty, then writes the
 * value. Only the first setter call on an empty dataset adds a row. With mBizDataset null, the
 * setters do nothing and the getter returns an empty string.
 */
package com.wellebex.armo.sdk.common.busi.trade.hk;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>港股通投票申报<br>
 * 功能号 284<br>
 */
public class HKVoteDeclarationPacket extends TradePacket {

    /**
     * 功能号：284
     */
    public static final int FUNCTION_ID = 284;

    /**
     * Request-side constructor: hands FUNCTION_ID to TradePacket so the outgoing packet carries id
     * 284.
     */
    public HKVoteDeclarationPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public HKVoteDeclarationPacket(byte[] data) {
        super(data);
        // Runs after super(data) has parsed the reply bytes, so the object ends up with function
        // id 284 even if parsing assigned another.
        setFunctionId(FUNCTION_ID);
    }

    public void setApproveAmount(String approveAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("approve_amount");
            // Appending only when the count is 0 gives updateString a row to write into. Later
            // setters see a count of 1 or more and do not append again.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("approve_amount", approveAmount);
        }
    }

    public void setMotionId(String motionId) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("motion_id");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("motion_id", motionId);
        }
    }

    public void setOpposeAmount(String opposeAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("oppose_amount");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("oppose_amount", opposeAmount);
        }
    }

    public void setPlacardId(String placardId) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("placard_id");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("placard_id", placardId);
        }
    }

    public String getRequestId() {
        // Returns "" rather than null when there is no dataset, so callers need no null check on
        // that path.
        return (mBizDataset != null) ? mBizDataset.getString("request_id") : "";
    }

    public void setStockAccount(String stockAccount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_account");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_account", stockAccount);
        }
    }

    public void setStockCode(String stockCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_code", stockCode);
        }
    }

    public void setWaiveAmount(String waiveAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("waive_amount");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("waive_amount", waiveAmount);
        }
    }
}
