/*
 * Builds the margin password change request from old_password, new_password, new_password_check
 * and password_type, all as text. Each setter adds its column, appends a row only if the dataset
 * is empty, and writes the value. No reply accessors are defined. A new request gets function id
 * 201 from the superclass constructor. A wrapped reply gets it from setFunctionId after
 * super(data).
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券变更用户密码<br>
 * 功能号 201<br>
 */
public class MarginChangeUserPwdPacket extends MarginTradePacket {

    /**
     * 功能号：201
     */
    public static final int FUNCTION_ID = 201;

    public MarginChangeUserPwdPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginChangeUserPwdPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setNewPassword(String newPassword) {
        // With no dataset the password value is dropped silently.
        if (mBizDataset != null) {
            mBizDataset.addColumn("new_password");
            // Keeps all four fields in one row: the first setter appends it and the rest see a row
            // count of 1.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("new_password", newPassword);
        }
    }

    public void setNewPasswordCheck(String newPasswordCheck) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("new_password_check");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("new_password_check", newPasswordCheck);
        }
    }

    public void setOldPassword(String oldPassword) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("old_password");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("old_password", oldPassword);
        }
    }

    public void setPasswordType(String passwordType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("password_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("password_type", passwordType);
        }
    }
}
