/*
 * Query packet for function 28742 carrying action_in and etfcode_type as string columns of the
 * inherited mBizDataset. The byte-array constructor sets the function id after the superclass
 * reads the data, so that id is 28742 whatever the bytes contained.
 */
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>上海ETF委托查询<br>
 * 功能号 28742<br>
 */
public class ShEtfEntrustQuery extends TradePacket {

    /**
     * 功能号：28742
     */
    public static final int FUNCTION_ID = 28742;

    public ShEtfEntrustQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public ShEtfEntrustQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Creates the first row when the dataset is empty, so either setter can be called first.
     */
    public void setActionIn(String actionIn) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("action_in");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("action_in", actionIn);
        }
    }

    public void setEtfcodeType(String etfcodeType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("etfcode_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("etfcode_type", etfcodeType);
        }
    }
}
