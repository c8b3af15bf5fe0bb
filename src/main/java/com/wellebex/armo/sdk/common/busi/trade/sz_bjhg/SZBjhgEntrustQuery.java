/*
 * Function-28857 query packet whose only field is action_in. The setter writes it into the
 * inherited mBizDataset by adding the column, appending a row if none exists and updating the
 * value. The byte-array constructor wraps a reply and sets the function id again.
 */
package com.wellebex.armo.sdk.common.busi.trade.sz_bjhg;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>深圳报价回购委托查询<br>
 * 功能号 28857<br>
 */
public class SZBjhgEntrustQuery extends TradePacket {

    /**
     * 功能号：28857
     */
    public static final int FUNCTION_ID = 28857;

    public SZBjhgEntrustQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public SZBjhgEntrustQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setActionIn(String actionIn) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("action_in");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("action_in", actionIn);
        }
    }
}
