/*
 * Order confirmation request for function 302. Its setters put confirm_flag, entrust_amount,
 * entrust_bs, entrust_price, entrust_prop, seat_no, stock_account and stock_code into the first
 * row of the inherited mBizDataset. The reply, wrapped by the byte[] constructor, exposes
 * entrust_no. The no-arg constructor passes FUNCTION_ID up, so the request carries 302.
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券委托确认<br>
 * 功能号 302<br>
 */
public class MarginEntrustConfirmPacket extends MarginTradePacket {

    /**
     * 功能号：302
     */
    public static final int FUNCTION_ID = 302;

    /**
     * Request form. The superclass receives the id directly, and mBizDataset must be non-null
     * afterwards or the setters store nothing.
     */
    public MarginEntrustConfirmPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginEntrustConfirmPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Setters never throw on a null mBizDataset; the value is simply dropped with no error.
     */
    public void setConfirmFlag(String confirmFlag) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("confirm_flag");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("confirm_flag", confirmFlag);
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

    public void setEntrustBs(String entrustBs) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_bs");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_bs", entrustBs);
        }
    }

    /**
     * Reads entrust_no from the dataset. On a request built with the no-arg constructor, nothing
     * in this class writes that column.
     */
    public String getEntrustNo() {
        return (mBizDataset != null) ? mBizDataset.getString("entrust_no") : "";
    }

    public void setEntrustPrice(String entrustPrice) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_price");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_price", entrustPrice);
        }
    }

    public void setEntrustProp(String entrustProp) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_prop");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_prop", entrustProp);
        }
    }

    public void setSeatNo(String seatNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("seat_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("seat_no", seatNo);
        }
    }

    /**
     * Writes stock_account to the same row as the other setters, since a new row is appended only
     * when the dataset is empty.
     */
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
}
