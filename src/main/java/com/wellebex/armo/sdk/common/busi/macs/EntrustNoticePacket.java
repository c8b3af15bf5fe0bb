/*
 * Decodes an order-report notice from raw bytes into mBizDataset and exposes its columns as
 * strings; every getter yields null when there is no dataset. The constructor passes a constant to
 * setFunctionId, but getFunctionId is overridden to report the packet's own function_id column.
 */
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * 报盘通知
 */
public class EntrustNoticePacket extends TablePacket {

    public static final int FUNCTION_ID = 112;

    public EntrustNoticePacket(byte[] packet) {
        super(packet);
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

    public String getTradeServer() {
        return mBizDataset != null ? mBizDataset.getString("trade_server") : null;
    }    

    public String getEntrustNo() {
        return mBizDataset != null ? mBizDataset.getString("entrust_no") : null;
    }

    public String getEntrustAmount() {
        return mBizDataset != null ? mBizDataset.getString("entrust_amount") : null;
    }

    public String getFutuEntrustPrice() {
        return mBizDataset != null ? mBizDataset.getString("futu_entrust_price") : null;
    }

    public String getEntrustTime() {
        return mBizDataset != null ? mBizDataset.getString("entrust_time") : null;
    }  

    /**
     * Returns the raw entrust_bs string exactly as received; no mapping to a buy or sell value is
     * done here.
     */
    public String getntrustBs() {
        return mBizDataset != null ? mBizDataset.getString("entrust_bs") : null;
    }     

    @Override
    public int getFunctionId() {
        // Returns 0 rather than FUNCTION_ID when no dataset exists, so a packet whose unpacking
        // produced no dataset reports function 0 even though 112 was passed to setFunctionId.
        return mBizDataset != null ? mBizDataset.getInt("function_id") : 0;
    }     

}
