/*
 * Request and reply packet for IFS function 28704. The no-argument constructor starts an outgoing
 * packet with that id, and the byte-array constructor wraps received bytes. Each setter puts one
 * string field into the inherited business dataset. Setters can be called in any order, because
 * each one adds its own column and creates the first row itself.
 */
package com.wellebex.armo.sdk.common.busi.ifs.otc;

import com.wellebex.armo.sdk.common.busi.ifs.IFSTradePacket;

/**
 * <b>功能：</b>IFSOtc证券可用买入<br>
 * 功能号 28704<br>
 */
public class IFSOtcSecuEnableBuy extends IFSTradePacket {

    /**
     * 功能号：28704
     */
    public static final int FUNCTION_ID = 28704;

    public IFSOtcSecuEnableBuy() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public IFSOtcSecuEnableBuy(byte[] data) {
        super(data);
        // Runs after super(data), so the packet carries 28704 whatever id the parsed bytes held.
        setFunctionId(FUNCTION_ID);
    }

    public void setEntrustPrice(String entrustPrice) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_price");
            // A row is appended only when none exists, so the setters alone never grow the dataset
            // past one row.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_price", entrustPrice);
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
