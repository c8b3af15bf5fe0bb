/*
 * A trade packet that defaults to system number 103 and function 28956 and can write a stock
 * account into the first row of its business dataset, appending that row when the dataset is
 * empty.
 */
package com.wellebex.armo.sdk.common.busi.uk;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class UkSignPacket extends TradePacket {
    public final static int FUNCTION_ID = 28956;

    public UkSignPacket(byte[] src) {
        super(src);
    }

    public UkSignPacket(int system_no, int function_id) {
        super(system_no, function_id);
    }

    public UkSignPacket() {
        super(103, FUNCTION_ID);
    }

    /**
     * Does nothing when mBizDataset is null; otherwise the value always lands in the current row,
     * which is the row appended just before it when the dataset had none.
     */
    public void setStockAccount(String  stock_account){
        if(mBizDataset != null) {
            mBizDataset.addColumn("stock_account");
            if(mBizDataset.getRowCount()==0){
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_account",stock_account);
        }
    }
}
