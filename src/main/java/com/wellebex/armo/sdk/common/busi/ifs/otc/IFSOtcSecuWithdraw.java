/*
 * Request and reply packet for IFS function 28710, whose setters place allot_no, prod_code and
 * prodta_no into the inherited business dataset. When the dataset is null every setter returns
 * without effect. The byte-array constructor sets the id to 28710 after the parent has parsed the
 * bytes.
 */
package com.wellebex.armo.sdk.common.busi.ifs.otc;

import com.wellebex.armo.sdk.common.busi.ifs.IFSTradePacket;

/**
 * <b>功能：</b>IFSOtc证券撤单<br>
 * 功能号 28710<br>
 */
public class IFSOtcSecuWithdraw extends IFSTradePacket {

    /**
     * 功能号：28710
     */
    public static final int FUNCTION_ID = 28710;

    public IFSOtcSecuWithdraw() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public IFSOtcSecuWithdraw(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Like the other setters, this creates the row only when the dataset has none, so calling it
     * first or last still leaves a single row.
     */
    public void setAllotNo(String allotNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("allot_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("allot_no", allotNo);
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
