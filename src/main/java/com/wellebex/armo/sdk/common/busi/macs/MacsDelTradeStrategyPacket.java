/*
 * Deletes a conditional order (function 213) selected by trigger kind and stock code. It reads
 * error_info and error_no from the reply, returning "" and 0 without a dataset.
 */
package com.wellebex.armo.sdk.common.busi.macs;

/**
 * 删除条件单
 */
public class MacsDelTradeStrategyPacket extends MacsCommBiz {
    public static final int FUNCTION_ID = 213;

    public MacsDelTradeStrategyPacket(byte[] packet) {
        super(packet);

        this.setFunctionId(FUNCTION_ID);
    }

    public MacsDelTradeStrategyPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 设置交易类型0 价格1涨跌率2成交量3换手率
     */
    public void setCodeType(String codeType) {
        // code_type is a string, as in the add request, so callers pass the same value used when
        // the order was created, such as "0" for a price trigger.
        if (mBizDataset != null) {
            mBizDataset.addColumn("code_type");
            if (mBizDataset.getRowCount() == 0)
                mBizDataset.appendRow();
            mBizDataset.updateString("code_type", codeType);
        }
    }

    /**
     * 设置股票代码
     */
    public void setStockCode(String stockCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_code");
            if (mBizDataset.getRowCount() == 0)
                mBizDataset.appendRow();
            mBizDataset.updateString("stock_code", stockCode);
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
        return mBizDataset != null ? mBizDataset.getLong("error_no") : 0;
    }
}
