/*
 * Adds a conditional order (function 212). A request built with the no-arg constructor gets its
 * trigger kind, rate, stock code, target price and buy/sell flag from setters, each writing one
 * column while appending a row only to an empty dataset. A reply wrapped from bytes is read
 * through the matching getters plus create_price and the error fields. Every getter returns "" or
 * 0 when there is no dataset, and every setter then does nothing.
 */
package com.wellebex.armo.sdk.common.busi.macs;

/**
 * 增加条件单
 */
public class MacsAddTradeStrategyPacket extends MacsCommBiz {
    public static final int FUNCTION_ID = 212;

    public MacsAddTradeStrategyPacket(byte[] packet) {
        super(packet);

        this.setFunctionId(FUNCTION_ID);
    }

    public MacsAddTradeStrategyPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 获取交易类型0 价格1涨跌率2成交量3换手率
     */
    public String getCodeType() {
        return mBizDataset != null ? mBizDataset.getString("code_type") : "";
    }

    /**
     * 设置交易类型0 价格1涨跌率2成交量3换手率
     */
    public void setCodeType(String codeType) {
        // code_type is stored as a string here, so a caller passes "1" rather than 1 for a
        // rise-and-fall trigger.
        if (mBizDataset != null) {
            mBizDataset.addColumn("code_type");
            if (mBizDataset.getRowCount() == 0)
                mBizDataset.appendRow();
            mBizDataset.updateString("code_type", codeType);
        }
    }

    /**
     * 获取触发比率（以下比率都为10000放大）
     */
    public String getRate() {
        return mBizDataset != null ? mBizDataset.getString("rate") : "";
    }

    /**
     * 设置触发比率（以下比率都为10000放大）
     */
    public void setRate(String rate) {
        // The value is stored as given and is not scaled here, so the caller applies the 10000
        // factor first; for example, a 2.5% trigger is passed as "250".
        if (mBizDataset != null) {
            mBizDataset.addColumn("rate");
            if (mBizDataset.getRowCount() == 0)
                mBizDataset.appendRow();
            mBizDataset.updateString("rate", rate);
        }
    }

    /**
     * 获取股票代码
     */
    public String getStockCode() {
        return mBizDataset != null ? mBizDataset.getString("stock_code") : "";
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
     * 获取目的价格
     */
    public String getTargetPrice() {
        return mBizDataset != null ? mBizDataset.getString("target_price") : "";
    }

    /**
     * 设置目的价格
     */
    public void setTargetPrice(String targetPrice) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("target_price");
            if (mBizDataset.getRowCount() == 0)
                mBizDataset.appendRow();
            mBizDataset.updateString("target_price", targetPrice);
        }
    }

    /**
     * 获取交易类型0买入1卖出
     */
    public long getTradeType() {
        return mBizDataset != null ? mBizDataset.getLong("trade_type") : 0;
    }

    /**
     * 设置交易类型0买入1卖出
     */
    public void setTradeType(long tradeType) {
        // Unlike the other request fields, trade_type is written with updateLong, so it takes 0L
        // or 1L rather than a string.
        if (mBizDataset != null) {
            mBizDataset.addColumn("trade_type");
            if (mBizDataset.getRowCount() == 0)
                mBizDataset.appendRow();
            mBizDataset.updateLong("trade_type", tradeType);
        }
    }

    /**
     * 获取创建时现价
     */
    public String getCreatePrice() {
        // create_price has only a getter, so it is read from replies and is never set by a request
        // built with this class.
        return mBizDataset != null ? mBizDataset.getString("create_price") : "";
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
