/*
 * Request and reply packet for function 830007 with a single request field, mobile_tel.
 * setMobileTel adds that column, makes sure a row exists and writes the number as given, or does
 * nothing when the dataset is null.
 */
package com.wellebex.armo.sdk.common.busi.ifs.register;

import com.wellebex.armo.sdk.common.busi.ifs.IFSTradePacket;

/**
 * <b>功能：</b>IFS是否注册校验<br>
 * 功能号 830007<br>
 */
public class IFSIsRegisterCheck extends IFSTradePacket {

    /**
     * 功能号：830007
     */
    public static final int FUNCTION_ID = 830007;

    public IFSIsRegisterCheck() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public IFSIsRegisterCheck(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setMobileTel(String mobileTel) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("mobile_tel");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("mobile_tel", mobileTel);
        }
    }
}
