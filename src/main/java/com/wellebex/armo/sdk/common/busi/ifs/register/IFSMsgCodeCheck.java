/*
 * Request and reply packet for IFS function 28712. Like the 830007 packet it sends only
 * mobile_tel, using the same add-column, ensure-row and update steps, and the byte-array
 * constructor fixes the id at 28712 after parsing.
 */
package com.wellebex.armo.sdk.common.busi.ifs.register;

import com.wellebex.armo.sdk.common.busi.ifs.IFSTradePacket;

/**
 * <b>功能：</b>IFS短信代码校验<br>
 * 功能号 28712<br>
 */
public class IFSMsgCodeCheck extends IFSTradePacket {

    /**
     * 功能号：28712
     */
    public static final int FUNCTION_ID = 28712;

    public IFSMsgCodeCheck() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public IFSMsgCodeCheck(byte[] data) {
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
