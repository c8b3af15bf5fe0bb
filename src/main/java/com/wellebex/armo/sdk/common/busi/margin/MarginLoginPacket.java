/*
 * Login packet for function 200. A request is built from account_content with content_type, a
 * password set through setCommPwd or setCommpassword, and the optional input_content, dyn_pwd and
 * mob_ck_code. All of these land in one row of the inherited mBizDataset. The reply, built from
 * bytes, carries alert texts, corp_risk_level, last-login details, sys_status, user_reserve_mesg
 * and valid_flag. These are read through getters that fall back to an empty string.
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券登录<br>
 * 功能号 200<br>
 */
public class MarginLoginPacket extends MarginTradePacket {

    /**
     * 功能号：200
     */
    public static final int FUNCTION_ID = 200;

    public MarginLoginPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginLoginPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setAccountContent(String accountContent) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("account_content");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("account_content", accountContent);
        }
    }

    public String getAlertInfo() {
        return (mBizDataset != null) ? mBizDataset.getString("alert_info") : "";
    }

    /**
     * comm_pwd and commpassword are separate columns, and each setter writes only its own. Which
     * one the request carries depends on which setter the caller uses.
     */
    public void setCommPwd(String commPwd) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("comm_pwd");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("comm_pwd", commPwd);
        }
    }

    /**
     * Same steps as setCommPwd but under the column name commpassword. Calling both setters leaves
     * two password columns in the same row.
     */
    public void setCommpassword(String commpassword) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("commpassword");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("commpassword", commpassword);
        }
    }

    /**
     * content_type sits beside account_content in the same row; this class does not tie the two
     * together or check either value.
     */
    public void setContentType(String contentType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("content_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("content_type", contentType);
        }
    }

    public String getCorpRiskLevel() {
        return (mBizDataset != null) ? mBizDataset.getString("corp_risk_level") : "";
    }

    /**
     * No setter requires dyn_pwd or mob_ck_code. If they are never set, this class never adds
     * their columns.
     */
    public void setDynPwd(String dynPwd) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("dyn_pwd");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("dyn_pwd", dynPwd);
        }
    }

    public String getIdCardAlertInfo() {
        return (mBizDataset != null) ? mBizDataset.getString("id_card_alert_info") : "";
    }

    public void setInputContent(String inputContent) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("input_content");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("input_content", inputContent);
        }
    }

    /**
     * last_login_region, last_mac_addr and last_op_station are read independently. Each returns an
     * empty string here only when mBizDataset itself is null.
     */
    public String getLastLoginRegion() {
        return (mBizDataset != null) ? mBizDataset.getString("last_login_region") : "";
    }

    public String getLastMacAddr() {
        return (mBizDataset != null) ? mBizDataset.getString("last_mac_addr") : "";
    }

    public String getLastOpStation() {
        return (mBizDataset != null) ? mBizDataset.getString("last_op_station") : "";
    }

    public void setMobCkCode(String mobCkCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("mob_ck_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("mob_ck_code", mobCkCode);
        }
    }

    public String getRiskAlertInfo() {
        return (mBizDataset != null) ? mBizDataset.getString("risk_alert_info") : "";
    }

    public String getSysStatus() {
        return (mBizDataset != null) ? mBizDataset.getString("sys_status") : "";
    }

    public String getUserReserveMesg() {
        return (mBizDataset != null) ? mBizDataset.getString("user_reserve_mesg") : "";
    }

    /**
     * valid_flag is returned as raw text; interpreting its values is left to the caller.
     */
    public String getValidFlag() {
        return (mBizDataset != null) ? mBizDataset.getString("valid_flag") : "";
    }
}
