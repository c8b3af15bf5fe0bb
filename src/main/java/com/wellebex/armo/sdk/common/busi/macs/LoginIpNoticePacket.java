/*
 * Parses a remote-login notice (function 65002) from bytes. It exposes the fund account, session,
 * login type, content and trade server as strings, each null when there is no dataset.
 */
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * 异地登录通知
 */
public class LoginIpNoticePacket extends TablePacket {

    public static final int FUNCTION_ID = 65002;

    public LoginIpNoticePacket(byte[] packet) {
        super(packet);
        setFunctionId(FUNCTION_ID);
        unpack(packet);
    }

    public String getFundAccount() {
        return mBizDataset != null ? mBizDataset.getString("fund_account") : null;
    }

   public String getSessionNo() {
        return mBizDataset != null ? mBizDataset.getString("session_no") : null;
    }

    public String getLoginType() {
        return mBizDataset != null ? mBizDataset.getString("login_type") : null;
    }    
    
    public String getContent() {
        return mBizDataset != null ? mBizDataset.getString("content") : null;
    }

    @Override
    public int getFunctionId() {
        // Overrides the parent so the reported ID comes from the decoded function_id column; with
        // no dataset it is 0, not 65002.
        return mBizDataset != null ? mBizDataset.getInt("function_id") : 0;
    }
    
    public String getTradeServer() {
        return mBizDataset != null ? mBizDataset.getString("trade_server") : null;
    } 


}
