/*
 * Function 201 request packet that carries an old value, a new value, a confirmation of the new
 * value and a type, all under pwd column names in mBizDataset. There are no getters, so a reply is
 * only wrapped here, not read.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>修改<br>
 * 功能号 201<br>
 */
public class ModifyPacket extends TradePacket {

    /**
     * 功能号：201
     */
    public static final int FUNCTION_ID = 201;

    public ModifyPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public ModifyPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setNewPwd(String newPwd) {
        // Values are written as plain strings into the dataset; this class does not transform
        // them.
        if (mBizDataset != null) {
            mBizDataset.addColumn("new_pwd");
            // A row is appended only for an empty dataset, so the four setters add at most one row
            // between them.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("new_pwd", newPwd);
        }
    }

    public void setNewPwdCheck(String newPwdCheck) {
        // Stored in its own column, separate from new_pwd; nothing here compares the two values.
        if (mBizDataset != null) {
            mBizDataset.addColumn("new_pwd_check");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("new_pwd_check", newPwdCheck);
        }
    }

    public void setOldPwd(String oldPwd) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("old_pwd");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("old_pwd", oldPwd);
        }
    }

    public void setPwdType(String pwdType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("pwd_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("pwd_type", pwdType);
        }
    }
}
