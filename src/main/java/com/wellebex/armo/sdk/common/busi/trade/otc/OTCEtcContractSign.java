/*
 * Request packet for OTC electronic contract signing, number 28818, filled by setters for
 * prod_code, prodta_no and sub_risk_flag. Each setter adds its column, appends a row only if the
 * dataset is still empty, then writes the string, so any call order appends just one row.
 */
package com.wellebex.armo.sdk.common.busi.trade.otc;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>OTC电子合同合约签署<br>
 * 功能号 28818<br>
 */
public class OTCEtcContractSign extends TradePacket {

    /**
     * 功能号：28818
     */
    public static final int FUNCTION_ID = 28818;

    public OTCEtcContractSign() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public OTCEtcContractSign(byte[] data) {
        super(data);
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

    public void setProdtaNo(String prodtaNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("prodta_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("prodta_no", prodtaNo);
        }
    }

    public void setSubRiskFlag(String subRiskFlag) {
        // A null dataset makes this a no-op, so a missing sub_risk_flag raises no error here.
        if (mBizDataset != null) {
            mBizDataset.addColumn("sub_risk_flag");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("sub_risk_flag", subRiskFlag);
        }
    }
}
