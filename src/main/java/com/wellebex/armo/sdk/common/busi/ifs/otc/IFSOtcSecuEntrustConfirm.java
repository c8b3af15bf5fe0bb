/*
 * Request and reply packet for IFS function 28705, with setters for prod_code, prod_prop and
 * prodta_no. Each setter writes one string column into the inherited business dataset. When that
 * dataset is null the setter does nothing at all, so the value is lost without any error.
 */
package com.wellebex.armo.sdk.common.busi.ifs.otc;

import com.wellebex.armo.sdk.common.busi.ifs.IFSTradePacket;

/**
 * <b>功能：</b>IFSOtc证券委托确认<br>
 * 功能号 28705<br>
 */
public class IFSOtcSecuEntrustConfirm extends IFSTradePacket {

    /**
     * 功能号：28705
     */
    public static final int FUNCTION_ID = 28705;

    public IFSOtcSecuEntrustConfirm() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public IFSOtcSecuEntrustConfirm(byte[] data) {
        super(data);
        // Set after the parent has read the bytes, which forces the id to 28705 for reply packets
        // too.
        setFunctionId(FUNCTION_ID);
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

    public void setProdProp(String prodProp) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("prod_prop");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("prod_prop", prodProp);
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
