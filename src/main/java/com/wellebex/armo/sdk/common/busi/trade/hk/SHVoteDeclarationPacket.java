/*
 * Builds the request for function 9994 and reads the entrust number from its reply. The setters
 * write entrust_type, stock_account and the hkdc_ vote columns (motion id, placard id, approve,
 * oppose and waive amounts) as strings into the inherited mBizDataset. Each adds its column,
 * appends a first row only when the dataset is empty, then stores the value. Because every setter
 * checks the row count itself, any setter may be called first. A null dataset makes the setters
 * silent no-ops and makes getEntrustNo return an empty string.
 */
package com.wellebex.armo.sdk.common.busi.trade.hk;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>深港通投票申报<br>
 * 功能号 9994<br>
 */
public class SHVoteDeclarationPacket extends TradePacket {

    /**
     * 功能号：9994
     */
    public static final int FUNCTION_ID = 9994;

    /**
     * Request constructor: TradePacket receives 9994 as the function id.
     */
    public SHVoteDeclarationPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public SHVoteDeclarationPacket(byte[] data) {
        super(data);
        // Set after super(data) has parsed the reply, so the object reports 9994.
        setFunctionId(FUNCTION_ID);
    }

    public String getEntrustNo() {
        // Reads the entrust_no column, which must match the name the reply carries for this read
        // to find it.
        return (mBizDataset != null) ? mBizDataset.getString("entrust_no") : "";
    }

    public void setEntrustType(String entrustType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_type", entrustType);
        }
    }

    public void setHkdcApproveAmount(String hkdcApproveAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("hkdc_approve_amount");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("hkdc_approve_amount", hkdcApproveAmount);
        }
    }

    public void setHkdcMmotionId(String hkdcMmotionId) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("hkdc_mmotion_id");
            // On the first setter call the count is 0 and one row is appended. On every later call
            // it is 1 or more, so these setters never add a second row.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("hkdc_mmotion_id", hkdcMmotionId);
        }
    }

    public void setHkdcOpposeAmount(String hkdcOpposeAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("hkdc_oppose_amount");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("hkdc_oppose_amount", hkdcOpposeAmount);
        }
    }

    public void setHkdcPlacardId(String hkdcPlacardId) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("hkdc_placard_id");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("hkdc_placard_id", hkdcPlacardId);
        }
    }

    public void setHkdcWaiveAmount(String hkdcWaiveAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("hkdc_waive_amount");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("hkdc_waive_amount", hkdcWaiveAmount);
        }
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
}
