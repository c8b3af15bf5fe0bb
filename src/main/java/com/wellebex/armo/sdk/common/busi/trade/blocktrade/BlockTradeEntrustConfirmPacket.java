/*
 * Request for function 7714 that confirms a block trade entrust, filling in price, amount, side,
 * seat, contact and account fields, and reader of the entrust_no reply field. Every setter follows
 * the same steps: add the column, append a first row only if the dataset has none, then store the
 * string. All of this is skipped when the dataset is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.blocktrade;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>大宗交易委托确认<br>
 * 功能号 7714<br>
 */
public class BlockTradeEntrustConfirmPacket extends TradePacket {

    /**
     * 功能号：7714
     */
    public static final int FUNCTION_ID = 7714;

    public BlockTradeEntrustConfirmPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public BlockTradeEntrustConfirmPacket(byte[] data) {
        super(data);
        // Overrides the function id after the base parses the reply bytes.
        setFunctionId(FUNCTION_ID);
    }

    public void setCbpconferId(String cbpconferId) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("cbpconfer_id");
            if (mBizDataset.getRowCount() == 0) {
                // Only the first setter call appends a row. Later calls write into the existing
                // dataset without adding rows.
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("cbpconfer_id", cbpconferId);
        }
    }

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
            // The amount is stored as text, and no numeric check is done here.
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

    public String getEntrustNo() {
        // Returns an empty string when the dataset is absent; otherwise returns whatever getString
        // gives for entrust_no.
        return (mBizDataset != null) ? mBizDataset.getString("entrust_no") : "";
    }

    public void setEntrustPrice(String entrustPrice) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_price");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            // The price also goes in as a string, in whatever format the caller supplies.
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

    public void setPropSeatNo(String propSeatNo) {
        if (mBizDataset != null) {
            // The setter writes column prop_seat_no. Changing this string changes the request
            // field, not the method name.
            mBizDataset.addColumn("prop_seat_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("prop_seat_no", propSeatNo);
        }
    }

    public void setRelationName(String relationName) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("relation_name");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            // A second call writes the same column again, and no row is added.
            mBizDataset.updateString("relation_name", relationName);
        }
    }

    public void setRelationTel(String relationTel) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("relation_tel");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            // With a null dataset this setter, like every setter here, silently does nothing.
            mBizDataset.updateString("relation_tel", relationTel);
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
}
