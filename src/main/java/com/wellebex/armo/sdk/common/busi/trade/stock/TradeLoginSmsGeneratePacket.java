/*
 * Function 28871 request packet that writes auth_code_type, id_kind, id_no and mobiletelephone
 * into mBizDataset, one setter per column, with no getters for reply fields. Each setter is a
 * no-op when mBizDataset is null and otherwise makes sure a row exists before writing.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>交易登录短信生成<br>
 * 功能号 28871<br>
 */
public class TradeLoginSmsGeneratePacket extends TradePacket {

    /**
     * 功能号：28871
     */
    public static final int FUNCTION_ID = 28871;

    public TradeLoginSmsGeneratePacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public TradeLoginSmsGeneratePacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setAuthCodeType(String authCodeType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("auth_code_type");
            // Without this guard each setter would add a fresh row, splitting the request's fields
            // across rows.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("auth_code_type", authCodeType);
        }
    }

    /**
     * id_kind and id_no are independent columns; nothing here checks them against each other.
     */
    public void setIdKind(String idKind) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("id_kind");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("id_kind", idKind);
        }
    }

    public void setIdNo(String idNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("id_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("id_no", idNo);
        }
    }

    /**
     * The column name is mobiletelephone as one word, matching the getters in
     * TradeUserMobileNoQuery and UserInfoQuery.
     */
    public void setMobiletelephone(String mobiletelephone) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("mobiletelephone");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("mobiletelephone", mobiletelephone);
        }
    }
}
