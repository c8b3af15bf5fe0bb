/*
 * Sends money_type under function 28810 and reads enable_balance from the reply. Both go through
 * the inherited dataset.
 */
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>期权资产查询<br>
 * 功能号 28810<br>
 */
public class OptionAssetsQuery extends TradePacket {

    /**
     * 功能号：28810
     */
    public static final int FUNCTION_ID = 28810;

    public OptionAssetsQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public OptionAssetsQuery(byte[] data) {
        super(data);
        // The id is set after super(data), so replies carry 28810.
        setFunctionId(FUNCTION_ID);
    }

    /**
     * The balance is returned as text; callers parse it themselves.
     */
    public String getEnableBalance() {
        return (mBizDataset != null) ? mBizDataset.getString("enable_balance") : "";
    }

    /**
     * Appends the row if needed before writing the money type.
     */
    public void setMoneyType(String moneyType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("money_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("money_type", moneyType);
        }
    }
}
