/*
 * Reads a function 415 reply: sixteen getters each return one column of mBizDataset as a string,
 * covering name, contact, address, identity, status and account-opening fields. No setters exist,
 * so nothing here adds request fields.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>查询用户信息<br>
 * 功能号 415<br>
 */
public class QueryUserInfo extends TradePacket {

    /**
     * 功能号：415
     */
    public static final int FUNCTION_ID = 415;

    public QueryUserInfo() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public QueryUserInfo(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getAddress() {
        // Every getter here uses the same guard: a null mBizDataset yields an empty string, so a
        // missing dataset and an empty field look alike.
        return (mBizDataset != null) ? mBizDataset.getString("address") : "";
    }

    public String getCity() {
        return (mBizDataset != null) ? mBizDataset.getString("city") : "";
    }

    public String getClientName() {
        return (mBizDataset != null) ? mBizDataset.getString("client_name") : "";
    }

    public String getClientStatus() {
        return (mBizDataset != null) ? mBizDataset.getString("client_status") : "";
    }

    public String getClientType() {
        return (mBizDataset != null) ? mBizDataset.getString("client_type") : "";
    }

    public String getEmail() {
        return (mBizDataset != null) ? mBizDataset.getString("email") : "";
    }

    public String getIDKind() {
        // Column names are lower-case, so getIDKind reads idkind and getIDNum reads idnum.
        return (mBizDataset != null) ? mBizDataset.getString("idkind") : "";
    }

    public String getIDNum() {
        return (mBizDataset != null) ? mBizDataset.getString("idnum") : "";
    }

    public String getMobilePhone() {
        return (mBizDataset != null) ? mBizDataset.getString("mobile_phone") : "";
    }

    public String getNationality() {
        return (mBizDataset != null) ? mBizDataset.getString("nationality") : "";
    }

    public String getOpenDate() {
        // The date comes back as the raw string in the dataset; no parsing is done.
        return (mBizDataset != null) ? mBizDataset.getString("open_date") : "";
    }

    public String getPhoneCode() {
        return (mBizDataset != null) ? mBizDataset.getString("phone_code") : "";
    }

    public String getProvince() {
        return (mBizDataset != null) ? mBizDataset.getString("province") : "";
    }

    public String getRemark() {
        return (mBizDataset != null) ? mBizDataset.getString("remark") : "";
    }

    public String getSection() {
        return (mBizDataset != null) ? mBizDataset.getString("section") : "";
    }

    public String getZipCode() {
        // Returned unformatted; callers must handle the empty-string case.
        return (mBizDataset != null) ? mBizDataset.getString("zip_code") : "";
    }
}
