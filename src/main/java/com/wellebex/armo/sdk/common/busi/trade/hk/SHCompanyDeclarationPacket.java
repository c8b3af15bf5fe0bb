/*
 * Builds the request for function 9993 and reads the entrust number from its reply. The setters
 * for entrust amount and type, hkdc_corpbehavior_code, hksz_business_type, stock account and stock
 * code each add their column to the inherited mBizDataset. Each then appends a first row only if
 * the dataset has none, and writes the string value. getEntrustNo reads entrust_no back. With a
 * null dataset the setters are no-ops and the getter yields an empty string.
 */
package com.wellebex.armo.sdk.common.busi.trade.hk;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>深港通公司申报<br>
 * 功能号 9993<br>
 */
public class SHCompanyDeclarationPacket extends TradePacket {

    /**
     * 功能号：9993
     */
    public static final int FUNCTION_ID = 9993;

    /**
     * Outgoing request: the id 9993 is given to TradePacket at construction.
     */
    public SHCompanyDeclarationPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public SHCompanyDeclarationPacket(byte[] data) {
        super(data);
        // The function id is set to 9993 only after TradePacket has parsed the reply bytes.
        setFunctionId(FUNCTION_ID);
    }

    public void setEntrustAmount(String entrustAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_amount");
            // Only the first setter call on an empty dataset appends a row, so the order in which
            // setters are called does not matter for row creation.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_amount", entrustAmount);
        }
    }

    public String getEntrustNo() {
        // An empty string, not null, is the result when no dataset exists.
        return (mBizDataset != null) ? mBizDataset.getString("entrust_no") : "";
    }

    public void setEntrustType(String entrustType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_type", entrustType);
        }
    }

    public void setHkdcCorpbehaviorCode(String hkdcCorpbehaviorCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("hkdc_corpbehavior_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("hkdc_corpbehavior_code", hkdcCorpbehaviorCode);
        }
    }

    public void setHkszBusinessType(String hkszBusinessType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("hksz_business_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("hksz_business_type", hkszBusinessType);
        }
    }

    public void setStockAccount(String stockAccount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_account");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_account", stockAccount);
        }
    }

    public void setStockCode(String stockCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_code", stockCode);
        }
    }
}
