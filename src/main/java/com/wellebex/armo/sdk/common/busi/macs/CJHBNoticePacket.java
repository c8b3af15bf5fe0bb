/*
 * Wraps a received fill-merge notice. The constructor hands the raw bytes to TablePacket, sets
 * function 111, then unpacks them into mBizDataset, and every getter reads from that dataset by
 * column name. When there is no dataset, the getters return null rather than an empty string.
 */
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * 成交合并通知
 */
public class CJHBNoticePacket extends TablePacket {

    public static final int FUNCTION_ID = 111;

    public CJHBNoticePacket(byte[] packet) {
        super(packet);
        // setFunctionId runs before unpack, so the function ID is already in place when unpacking
        // starts.
        setFunctionId(FUNCTION_ID);
        unpack(packet);
    }

    public String getFundAccount() {
        return mBizDataset != null ? mBizDataset.getString("fund_account") : null;
    }

   public String getFutuCode() {
        return mBizDataset != null ? mBizDataset.getString("futu_code") : null;
    }

    public String getFuturesDirection() {
        return mBizDataset != null ? mBizDataset.getString("futures_direction") : null;
    }

    public String getBusinessPrice() {
        return mBizDataset != null ? mBizDataset.getString("business_price") : null;
    }

    public String getBusinessTime() {
        return mBizDataset != null ? mBizDataset.getString("business_time") : null;
    }

    public String getBusinessAmount() {
        return mBizDataset != null ? mBizDataset.getString("business_amount") : null;
    }

    public String getTradeServer() {
        return mBizDataset != null ? mBizDataset.getString("trade_server") : null;
    }    


}
