/*
 * Builds a code-info query with the no-arg constructor, or reads its answer from bytes, setting
 * the function id to 28703 in both cases.
 */
package com.wellebex.armo.sdk.common.busi.ifs.otc;

import com.wellebex.armo.sdk.common.busi.ifs.IFSTradePacket;

/**
 * <b>功能：</b>IFSOtc证券代码信息查询<br>
 * 功能号 28703<br>
 */
public class IFSOtcSecuCodeInfoQuery extends IFSTradePacket {

    /**
     * 功能号：28703
     */
    public static final int FUNCTION_ID = 28703;

    public IFSOtcSecuCodeInfoQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public IFSOtcSecuCodeInfoQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Adds prod_code and creates the first row when none exists, then writes the value; does
     * nothing while mBizDataset is null.
     */
    public void setProdCode(String prodCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("prod_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("prod_code", prodCode);
        }
    }
}
