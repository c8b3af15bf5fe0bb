/*
 * Request packet for function 207 carrying one field, client_rights, which setClientRights stores
 * in mBizDataset.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>客户增加权限<br>
 * 功能号 207<br>
 */
public class CustomerAddAuthority extends TradePacket {

    /**
     * 功能号：207
     */
    public static final int FUNCTION_ID = 207;

    public CustomerAddAuthority() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public CustomerAddAuthority(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setClientRights(String clientRights) {
        // Does nothing when mBizDataset is null; otherwise it adds the column, appends a row if
        // none exists, and writes the value.
        if (mBizDataset != null) {
            mBizDataset.addColumn("client_rights");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("client_rights", clientRights);
        }
    }
}
