/*
 * Delivery application request for function 28868, built from amount, type, unit, date, account,
 * code and stock number. The setters share one pattern: register the column, append a row only
 * when none exists, then write the string. A null dataset makes every setter a no-op. The
 * byte-array constructor is for replies and pins the function id.
 */
package com.wellebex.armo.sdk.common.busi.trade.cultural;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>交收申请<br>
 * 功能号 28868<br>
 */
public class DeliveryApplicationPacket extends TradePacket {

    /**
     * 功能号：28868
     */
    public static final int FUNCTION_ID = 28868;

    public DeliveryApplicationPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public DeliveryApplicationPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setDeliverAmount(String deliverAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("deliver_amount");
            // The row check keeps repeated setter calls from appending extra rows.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            // The amount is kept as a string, and no format check is done here.
            mBizDataset.updateString("deliver_amount", deliverAmount);
        }
    }

    public void setDeliverType(String deliverType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("deliver_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("deliver_type", deliverType);
        }
    }

    public void setDeliverUnit(String deliverUnit) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("deliver_unit");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("deliver_unit", deliverUnit);
        }
    }

    public void setDiliverDate(String diliverDate) {
        if (mBizDataset != null) {
            // Writes column diliver_date exactly as spelled. This string, not the method name, is
            // the field name stored in the dataset.
            mBizDataset.addColumn("diliver_date");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("diliver_date", diliverDate);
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

    public void setStockCode(String stockCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_code", stockCode);
        }
    }

    public void setStockNo(String stockNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            // The stock number goes in its own column, stock_no, separate from stock_code.
            mBizDataset.updateString("stock_no", stockNo);
        }
    }
}
