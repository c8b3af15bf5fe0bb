/*
 * Request packet for the exchange rate query, number 28869, carrying money_type and money_type_q
 * in the inherited business dataset; it defines no getters of its own.
 */
package com.wellebex.armo.sdk.common.busi.trade.otc;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>兑换利率查询<br>
 * 功能号 28869<br>
 */
public class ExchangeRateQuery extends TradePacket {

    /**
     * 功能号：28869
     */
    public static final int FUNCTION_ID = 28869;

    public ExchangeRateQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public ExchangeRateQuery(byte[] data) {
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

    public void setMoneyTypeQ(String moneyTypeQ) {
        // Follows the same steps as setMoneyType; whichever of the two runs first on an empty
        // dataset appends the single row.
        if (mBizDataset != null) {
            mBizDataset.addColumn("money_type_q");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("money_type_q", moneyTypeQ);
        }
    }
}
