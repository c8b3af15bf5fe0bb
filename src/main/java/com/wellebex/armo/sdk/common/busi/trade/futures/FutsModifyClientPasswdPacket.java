/*
 * Futures packet for function 28018 that sends old_password, new_password, new_password_check and
 * password_type. The setters write each value as given into mBizDataset, and no comparison of
 * new_password with new_password_check happens here. Each setter adds its column and appends a row
 * when the dataset is empty. It does nothing when mBizDataset is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.futures;

/**
 * <b>功能：</b>期货修改客户密码<br>
 * 功能号 28018<br>
 */
public class FutsModifyClientPasswdPacket extends FuturesCommBiz {

    /**
     * 功能号：28018
     */
    public static final int FUNCTION_ID = 28018;

    public FutsModifyClientPasswdPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FutsModifyClientPasswdPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setNewPassword(String newPassword) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("new_password");
            // Of the four setters, only the first one called on an empty dataset appends a row.
            // For example, calling setOldPassword first gives a row count of 1, and the next three
            // calls see 1 and skip appendRow.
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
