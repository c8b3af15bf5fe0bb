/*
 * Futures packet for function 1500 that only reads: futu_exch_type, futures_account, main_flag and
 * seat_no come from mBizDataset. Each getter returns an empty string if the dataset is null. Its
 * constructors pass through FuturesCommBiz to TradePacket.
 */
package com.wellebex.armo.sdk.common.busi.trade.futures;

/**
 * <b>功能：</b>期货账户查询<br>
 * 功能号 1500<br>
 */
public class FutsAccountQuery extends FuturesCommBiz {

    /**
     * 功能号：1500
     */
    public static final int FUNCTION_ID = 1500;

    public FutsAccountQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FutsAccountQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getFutuExchType() {
        return (mBizDataset != null) ? mBizDataset.getString("futu_exch_type") : "";
    }

    public String getFuturesAccount() {
        return (mBizDataset != null) ? mBizDataset.getString("futures_account") : "";
    }

    public String getMainFlag() {
        return (mBizDataset != null) ? mBizDataset.getString("main_flag") : "";
    }

    public String getSeatNo() {
        return (mBizDataset != null) ? mBizDataset.getString("seat_no") : "";
    }
}
