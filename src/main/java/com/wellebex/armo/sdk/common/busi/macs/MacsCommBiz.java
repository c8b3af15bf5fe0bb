/*
 * Base for the MACS packets with sub-system 104. Both constructors end with that number set, and
 * putParam gives the Info and Macs subclasses one shared way to write request columns into the
 * inherited dataset.
 */
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * 资讯/管理服务（MACS，子系统号 104）报文的基类：内容为一个数据集。
 */
public class MacsCommBiz extends TablePacket {
    public static final int SUB_SYSTEM_NO = 104;

    public MacsCommBiz(int functionId) {
        super(SUB_SYSTEM_NO, functionId);
    }

    public MacsCommBiz(byte[] data) {
        super(data);
        setSubSystemNo(SUB_SYSTEM_NO);
    }

    /**
     * 写入一个请求字段：没有该列时加列，没有行时加一行，再写入当前行。
     */
    protected void putParam(String column, String value) {
        if (mBizDataset != null) {
            mBizDataset.addColumn(column);
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString(column, value);
        }
    }
}
