/*
 * Request and reply packet for IFS function 28709. Its setters write amount, prod_code and
 * prodta_no as string columns into the inherited business dataset, and each one adds its own
 * column and appends the first row when the dataset is empty.
 */
package com.wellebex.armo.sdk.common.busi.ifs.otc;

import com.wellebex.armo.sdk.common.busi.ifs.IFSTradePacket;

/**
 * <b>功能：</b>IFSOtc证券赎回<br>
 * 功能号 28709<br>
 */
public class IFSOtcSecuShuhui extends IFSTradePacket {

    /**
     * 功能号：28709
     */
    public static final int FUNCTION_ID = 28709;

    public IFSOtcSecuShuhui() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public IFSOtcSecuShuhui(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * The quantity is passed as a String, so a value such as "500" is stored unchanged and any
     * validation is left to the caller.
     */
    public void setAmount(String amount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("amount");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("amount", amount);
        }
    }

    public void setProdCode(String prodCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("prod_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("prod_code", prodCode);
        }
    }

    public void setProdtaNo(String prodtaNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("prodta_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("prodta_no", prodtaNo);
        }
    }
}
