/*
 * Function 415 packet with no setters; its getters read client_name, id_kind, id_no,
 * mobiletelephone, address, email, zipcode, organ_prop and account_data from the reply, each
 * returning an empty string when mBizDataset is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>用户信息查询<br>
 * 功能号 415<br>
 */
public class UserInfoQuery extends TradePacket {

    /**
     * 功能号：415
     */
    public static final int FUNCTION_ID = 415;

    public UserInfoQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public UserInfoQuery(byte[] data) {
        super(data);
        // Set after super(data), so 415 is the id left on a wrapped reply.
        setFunctionId(FUNCTION_ID);
    }

    /**
     * account_data comes back as one string; any inner structure is left to the caller to parse.
     */
    public String getAccountData() {
        return (mBizDataset != null) ? mBizDataset.getString("account_data") : "";
    }

    public String getAddress() {
        return (mBizDataset != null) ? mBizDataset.getString("address") : "";
    }

    public String getClientName() {
        return (mBizDataset != null) ? mBizDataset.getString("client_name") : "";
    }

    /**
     * The method name is getEMail, but the column read is lowercase email.
     */
    public String getEMail() {
        return (mBizDataset != null) ? mBizDataset.getString("email") : "";
    }

    public String getIdKind() {
        return (mBizDataset != null) ? mBizDataset.getString("id_kind") : "";
    }

    public String getIdNo() {
        return (mBizDataset != null) ? mBizDataset.getString("id_no") : "";
    }

    public String getMobiletelephone() {
        return (mBizDataset != null) ? mBizDataset.getString("mobiletelephone") : "";
    }

    public String getOrganProp() {
        return (mBizDataset != null) ? mBizDataset.getString("organ_prop") : "";
    }

    public String getZipcode() {
        return (mBizDataset != null) ? mBizDataset.getString("zipcode") : "";
    }
}
