/*
 * Futures login packet, function 28017, that fills account_content, input_content, comm_pwd and
 * dyn_pwd in mBizDataset and reads nothing back itself. Each setter works only when the dataset
 * exists. It adds its column, appends a row only if the row count is zero, then writes the value.
 * So the first setter called creates the row and later setters append none.
 */
package com.wellebex.armo.sdk.common.busi.trade.futures;

/**
 * <b>功能：</b>期货登录<br>
 * 功能号 28017<br>
 */
public class FutsLoginPacket extends FuturesCommBiz {

    /**
     * 功能号：28017
     */
    public static final int FUNCTION_ID = 28017;

    public FutsLoginPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FutsLoginPacket(byte[] data) {
        super(data);
        // Runs after super(data), which must come first in Java, so a reply packet is tagged
        // 28017.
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

    public void setCommPwd(String commPwd) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("comm_pwd");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("comm_pwd", commPwd);
        }
    }

    public void setDynPwd(String dynPwd) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("dyn_pwd");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("dyn_pwd", dynPwd);
        }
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
}
