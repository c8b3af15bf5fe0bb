/*
 * Request packet for the Pbox fund transfer, number 9411, filled with money_type, occur_balance
 * and trans_direction. Each setter adds its column, appends a row only when the dataset is empty,
 * and writes the value. All values are strings, so amounts are passed as text.
 */
package com.wellebex.armo.sdk.common.busi.trade.pbox;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>交易PB基金转账<br>
 * 功能号 9411<br>
 */
public class TradePboxFundTransfer extends TradePacket {

    /**
     * 功能号：9411
     */
    public static final int FUNCTION_ID = 9411;

    public TradePboxFundTransfer() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public TradePboxFundTransfer(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setMoneyType(String moneyType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("money_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("money_type", moneyType);
        }
    }

    public void setOccurBalance(String occurBalance) {
        // setOccurBalance performs no numeric parsing or range check; the string is handed
        // straight to updateString.
        if (mBizDataset != null) {
            mBizDataset.addColumn("occur_balance");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("occur_balance", occurBalance);
        }
    }

    public void setTransDirection(String transDirection) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("trans_direction");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("trans_direction", transDirection);
        }
    }
}
