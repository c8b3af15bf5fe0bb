/*
 * Adds a stock to a custom block (function 224). The request carries a block code, stock code,
 * customer number and exchange type, each written by its own setter, and the reply reports
 * error_info and error_no.
 */
package com.wellebex.armo.sdk.common.busi.macs;

/**
 * 增加自定义板块股票
 */
public class MacsAddCustomBlockStockPacket extends MacsCommBiz {
    public static final int FUNCTION_ID = 224;

    public MacsAddCustomBlockStockPacket(byte[] packet) {
        super(packet);

        this.setFunctionId(FUNCTION_ID);
    }

    public MacsAddCustomBlockStockPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 设置板块代码
     */
    public void setBk(String bk) {
        // The first setter called creates the row, because appendRow runs only on an empty
        // dataset; later setters skip that step.
        if (mBizDataset != null) {
            mBizDataset.addColumn("vc_bk");
            if (mBizDataset.getRowCount() == 0)
                mBizDataset.appendRow();
            mBizDataset.updateString("vc_bk", bk);
        }
    }

    /**
     * 设置股票代码
     */
    public void setCode(String code) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("vc_code");
            if (mBizDataset.getRowCount() == 0)
                mBizDataset.appendRow();
            mBizDataset.updateString("vc_code", code);
        }
    }

    /**
     * 设置客户号
     */
    public void setCustomerNo(String customerNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("vc_customer_no");
            if (mBizDataset.getRowCount() == 0)
                mBizDataset.appendRow();
            mBizDataset.updateString("vc_customer_no", customerNo);
        }
    }

    /**
     * 设置交易所类型
     */
    public void setExchangeType(String exchangeType) {
        // The exchange type is sent as a string in vc_exchange_type; nothing here checks its
        // value.
        if (mBizDataset != null) {
            mBizDataset.addColumn("vc_exchange_type");
            if (mBizDataset.getRowCount() == 0)
                mBizDataset.appendRow();
            mBizDataset.updateString("vc_exchange_type", exchangeType);
        }
    }    
    
    /**
     * 获取错误信息
     */
    @Override
    public String getErrorInfo() {
        return mBizDataset != null ? mBizDataset.getString("error_info") : "";
    }

    /**
     * 获取错误代码
     */
    public long getErrorNo() {
        // With no dataset this returns 0; otherwise the value comes from getLong on the error_no
        // column.
        return mBizDataset != null ? mBizDataset.getLong("error_no") : 0;
    }
}
