/*
 * Base for dataset packets on subsystem 103 that adds a version field; subclasses can write
 * request columns through putParam.
 */
package com.wellebex.armo.sdk.common.busi.mdb;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * 中台（MDB）业务报文的基类：内容为一个数据集，子系统号同交易（103），带接口版本号。
 */
public class MdbPacket extends TablePacket {
    public static final int SUB_SYSTEM_NO = 103;
    /** 未设置版本时使用的版本号 */
    public static final String DEFAULT_VERSION = "1.1.0";

    public MdbPacket(int functionId) {
        super(SUB_SYSTEM_NO, functionId);
    }

    public MdbPacket(byte[] data) {
        super(data);
        setSubSystemNo(SUB_SYSTEM_NO);
    }

    /**
     * 接口版本号；数据集中没有时为 {@link #DEFAULT_VERSION}。
     */
    public String getVersion() {
        String v = mBizDataset != null ? mBizDataset.getString("version") : null;
        // Null and empty both count as unset, so a missing column or a blank value yields
        // DEFAULT_VERSION, while a value such as "2.0.0" is returned as it is.
        return (v == null || v.length() == 0) ? DEFAULT_VERSION : v;
    }

    public void setVersion(String value) {
        putParam("version", value);
    }

    /**
     * Does nothing without a dataset. Otherwise it makes sure a row exists before writing, since a
     * column alone holds no value.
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
