/*
 * Request packet for function 7711 that sets entrust_no together with etfcode_type and stock_code
 * in the inherited mBizDataset. All three setters repeat one pattern: skip when the dataset is
 * null, add the column, append a row if there are none, then write the string.
 */
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>上海ETF内部撤销<br>
 * 功能号 7711<br>
 */
public class ShEtfInternalCancellationPacket extends TradePacket {

    /**
     * 功能号：7711
     */
    public static final int FUNCTION_ID = 7711;

    public ShEtfInternalCancellationPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public ShEtfInternalCancellationPacket(byte[] data) {
        super(data);
        // Reapplies 7711 after super(data) so a reply packet keeps this function id.
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Null or empty values are passed on unchanged, as nothing here validates the argument.
     */
    public void setEntrustNo(String entrustNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_no", entrustNo);
        }
    }

    public void setEtfcodeType(String etfcodeType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("etfcode_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("etfcode_type", etfcodeType);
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
