/*
 * Request and reply packet for IFS function 28707, carrying entrust_balance, prod_code and
 * prodta_no as strings in the inherited business dataset. Both constructors end with the id 28707;
 * the byte-array one sets it after the parent parses the data.
 */
package com.wellebex.armo.sdk.common.busi.ifs.otc;

import com.wellebex.armo.sdk.common.busi.ifs.IFSTradePacket;

/**
 * <b>功能：</b>IFSOtc证券认购<br>
 * 功能号 28707<br>
 */
public class IFSOtcSecuRengou extends IFSTradePacket {

    /**
     * 功能号：28707
     */
    public static final int FUNCTION_ID = 28707;

    public IFSOtcSecuRengou() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public IFSOtcSecuRengou(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * The amount goes in as text exactly as given, for example "1000.00"; no parsing, rounding or
     * range check happens here.
     */
    public void setEntrustBalance(String entrustBalance) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_balance");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_balance", entrustBalance);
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
