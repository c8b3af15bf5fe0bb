/*
 * Query for function 714. A caller sets stock_code, and the reply exposes assure_ratio,
 * assure_ratio_std, assure_status, stock_code and stock_name. The getters return an empty string
 * when mBizDataset is null.
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券证券担保信息查询<br>
 * 功能号 714<br>
 */
public class MarginSecuAssureInfoQuery extends MarginTradePacket {

    /**
     * 功能号：714
     */
    public static final int FUNCTION_ID = 714;

    public MarginSecuAssureInfoQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginSecuAssureInfoQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getAssureRatio() {
        return (mBizDataset != null) ? mBizDataset.getString("assure_ratio") : "";
    }

    public String getAssureRatioStd() {
        return (mBizDataset != null) ? mBizDataset.getString("assure_ratio_std") : "";
    }

    public String getAssureStatus() {
        return (mBizDataset != null) ? mBizDataset.getString("assure_status") : "";
    }

    /**
     * Reads the same stock_code column that setStockCode writes, so on a request it echoes the
     * caller's input.
     */
    public String getStockCode() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_code") : "";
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

    public String getStockName() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_name") : "";
    }
}
