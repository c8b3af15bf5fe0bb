/*
 * Function-332 packet with ten request fields (confer_no, entrust_amount, entrust_bs,
 * entrust_price, entrust_prop, market_flag, oppo_seatno, oppo_stkaccount, stock_account and
 * stock_code) and one reply field, entrust_no. Each setter adds its column to the inherited
 * mBizDataset, appends a row only when the dataset is empty, then writes the string, so every
 * field set on one packet lands in a shared row regardless of call order. The byte-array
 * constructor wraps a reply and sets the id to 332 again. A null dataset turns the setters into
 * no-ops and makes getEntrustNo return "".
 */
package com.wellebex.armo.sdk.common.busi.trade.three_block;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>三板市场委托<br>
 * 功能号 332<br>
 */
public class ThirdMarketEntrustPacket extends TradePacket {

    /**
     * 功能号：332
     */
    public static final int FUNCTION_ID = 332;

    public ThirdMarketEntrustPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public ThirdMarketEntrustPacket(byte[] data) {
        super(data);
        // This runs after super(data), so the id stored on the reply packet is 332 once
        // construction ends.
        setFunctionId(FUNCTION_ID);
    }

    public void setConferNo(String conferNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("confer_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("confer_no", conferNo);
        }
    }

    /**
     * Amount and price are taken as strings and stored unchanged; no numeric parsing or validation
     * happens here.
     */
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
            // Only the first setter call on a fresh request appends the row; later calls from any
            // of the ten setters reuse it instead of adding rows.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_bs", entrustBs);
        }
    }

    /**
     * Reads entrust_no from the reply dataset; unlike the request fields, it has no setter in this
     * class.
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

    public void setMarketFlag(String marketFlag) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("market_flag");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("market_flag", marketFlag);
        }
    }

    /**
     * oppo_seatno and oppo_stkaccount are separate columns from stock_account; setting one does
     * not fill the others.
     */
    public void setOppoSeatno(String oppoSeatno) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("oppo_seatno");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("oppo_seatno", oppoSeatno);
        }
    }

    public void setOppoStkaccount(String oppoStkaccount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("oppo_stkaccount");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("oppo_stkaccount", oppoStkaccount);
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
