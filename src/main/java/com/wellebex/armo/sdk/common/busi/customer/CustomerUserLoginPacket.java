/*
 * Builds a login request with the no-arg constructor, or reads a login answer from bytes. In both
 * cases the function id ends up as 28701. Each setter adds its column, creates the first row when
 * the dataset has none, then writes the value into the current row, so all three fields share one
 * row. When mBizDataset is null, the setters do nothing.
 */
package com.wellebex.armo.sdk.common.busi.customer;

/**
 * <b>功能：</b>客户用户登录<br>
 * 功能号 28701<br>
 */
public class CustomerUserLoginPacket extends CustomerCommPacket {

    /**
     * 功能号：28701
     */
    public static final int FUNCTION_ID = 28701;

    public CustomerUserLoginPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public CustomerUserLoginPacket(byte[] data) {
        super(data);
        // Set after parsing, so the id is 28701 whatever the bytes held.
        setFunctionId(FUNCTION_ID);
    }

    public void setDepartNo(String departNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("depart_no");
            // updateString needs a row to write to; only the first setter called creates it, and
            // later setters reuse it.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("depart_no", departNo);
        }
    }

    public void setPasswords(String passwords) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("passwords");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("passwords", passwords);
        }
    }

    public void setUserNo(String userNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("user_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("user_no", userNo);
        }
    }
}
