/*
 * Writes a stock account and a stock code into the inherited mBizDataset and reads an
 * enable_amount column back from it, under function id FUNCTION_ID. Both setters share one row,
 * and the getter maps a null dataset, or a null or empty value, to an empty string.
 */
package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherTradeMarketPacket;

/**
 *
 * 查询可卖数量（卖方机构）
 */
public class CarbonDJQueryCanSellPacket extends OtherTradeMarketPacket
{
    public static final int FUNCTION_ID = 607;

    /**
     * 构造函数
     */
    public CarbonDJQueryCanSellPacket(byte[] buffer)
    {
        super(buffer);
        // Set after super(buffer) returns, since this form of the constructor does not pass the id
        // to the parent.
        setFunctionId(FUNCTION_ID);
    }

    /**
     * 构造函数
     */
    public CarbonDJQueryCanSellPacket()
    {
        super(FUNCTION_ID);
    }

    /**
     * 设置 股东账号
     */
    public void setStockAccount(String stockAccount)
    {
        if (mBizDataset != null)
        {
            mBizDataset.addColumn("stock_account");
            // Only the first write into an empty dataset appends a row; a later setter finds one
            // row and writes into it.
            if (mBizDataset.getRowCount() == 0)
            {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_account", stockAccount);
        }
    }

    /**
     * 设置 股票代码
     */
    public void setStockCode(String stockCode)
    {
        if (mBizDataset != null)
        {
            mBizDataset.addColumn("stock_code");
            if (mBizDataset.getRowCount() == 0)
            {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_code", stockCode);
        }
    }

    /**
     * 获取 可卖数量
     */
    public String getEnableAmount()
    {
        if (mBizDataset == null)
        {
            return "";
        }
        else
        {
            String value = mBizDataset.getString("enable_amount");
            if (value == null || value.length() <= 0)
            {
                return "";
            }
            else
            {
                return mBizDataset.getString("enable_amount");
            }
        }
    }

}
