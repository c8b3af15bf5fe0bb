/*
 * Request packet for the OTC electronic contract query, number 28817. Its three setters write
 * prod_code, prod_type and prodta_no into the inherited business dataset, each adding its column
 * and appending a row only when the dataset has none. None of them does anything when the dataset
 * is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.otc;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>OTC电子合同合约查询<br>
 * 功能号 28817<br>
 */
public class OTCEtcContractQuery extends TradePacket {

    /**
     * 功能号：28817
     */
    public static final int FUNCTION_ID = 28817;

    public OTCEtcContractQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public OTCEtcContractQuery(byte[] data) {
        super(data);
        // Sets 28817 after super(data), so an answer built from bytes carries this class's number.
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

    public void setProdType(String prodType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("prod_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("prod_type", prodType);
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
