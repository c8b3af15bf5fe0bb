/*
 * Fills a request with an entrust number, stock and variety codes, status and flag values, a
 * position string and a request count, then reads entrust and trade fields back, with all values
 * kept as strings in the inherited mBizDataset. Setters write into one row, appending it only when
 * the dataset has none, so the order of the calls does not matter. Getters map a null dataset, or
 * a null or empty column, to an empty string. Unlike CarbonDJQuerySellerEntrustHisPacket, it sets
 * no date range and reads no entrust_time or stock_hold_amount.
 */
package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherTradeMarketPacket;

/**
 *
 * 查询卖方报盘信息（卖方机构）
 */
public class CarbonDJQuerySellerEntrustPacket extends OtherTradeMarketPacket
{
    /**
     * The no-argument constructor passes this id to the parent; the buffer constructor sets it
     * after the parent call.
     */
    public static final int FUNCTION_ID = 601;

    /**
     * 构造函数
     */
    public CarbonDJQuerySellerEntrustPacket(byte[] buffer)
    {
        super(buffer);
        // Placed after super(buffer) because that form of the parent constructor takes only the
        // buffer, leaving the id to be set here.
        setFunctionId(FUNCTION_ID);
    }

    /**
     * 构造函数
     */
    public CarbonDJQuerySellerEntrustPacket()
    {
        // Uses the parent constructor that takes an id, so this form needs no separate
        // setFunctionId call.
        super(FUNCTION_ID);
    }

    /**
     * 设置 报盘号
     */
    public void setEntrustNo(String entrustNo)
    {
        // With no dataset the call returns quietly and the value is lost, with no exception
        // raised.
        if (mBizDataset != null)
        {
            // addColumn runs before the row check on every call, whether or not a row already
            // exists.
            mBizDataset.addColumn("entrust_no");
            // Example: calling setEntrustNo and then setStockCode on an empty dataset gives one
            // appended row holding both columns, since the second call sees a row count of 1.
            if (mBizDataset.getRowCount() == 0)
            {
                mBizDataset.appendRow();
            }
            // The argument is written without a null or format check.
            mBizDataset.updateString("entrust_no", entrustNo);
        }
    }

    /**
     * 设置 是否能修改
     */
    public void setIsModify(String isModify)
    {
        if (mBizDataset != null)
        {
            mBizDataset.addColumn("is_modify");
            if (mBizDataset.getRowCount() == 0)
            {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("is_modify", isModify);
        }
    }

    /**
     * 设置 定位串
     */
    public void setPositionStr(String positionStr)
    {
        if (mBizDataset != null)
        {
            // position_str is written here and read by getPositionStr from the same column.
            mBizDataset.addColumn("position_str");
            if (mBizDataset.getRowCount() == 0)
            {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("position_str", positionStr);
        }
    }

    /**
     * 设置 定价委托状态
     */
    public void setPricingEntrustStatus(String pricingEntrustStatus)
    {
        if (mBizDataset != null)
        {
            // The status value is written as given; it is not checked against any set of allowed
            // values.
            mBizDataset.addColumn("pricing_entrust_status");
            if (mBizDataset.getRowCount() == 0)
            {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("pricing_entrust_status", pricingEntrustStatus);
        }
    }

    /**
     * 设置 请求数
     */
    public void setRequestNum(String requestNum)
    {
        if (mBizDataset != null)
        {
            // The count is passed as text, so no numeric range is enforced in this class.
            mBizDataset.addColumn("request_num");
            if (mBizDataset.getRowCount() == 0)
            {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("request_num", requestNum);
        }
    }

    /**
     * 设置 股东账号
     */
    public void setStockAccount(String stockAccount)
    {
        if (mBizDataset != null)
        {
            // This class adds stock_account to the dataset only when this setter is called.
            mBizDataset.addColumn("stock_account");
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
     * 设置 品种代码
     */
    public void setVarietyCode(String varietyCode)
    {
        if (mBizDataset != null)
        {
            // variety_code, like stock_code and stock_account, is both a request field here and a
            // readable column.
            mBizDataset.addColumn("variety_code");
            if (mBizDataset.getRowCount() == 0)
            {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("variety_code", varietyCode);
        }
    }

    /**
     * 设置 是否撤销
     */
    public void setWithdrawFlag(String withdrawFlag)
    {
        if (mBizDataset != null)
        {
            // Whichever setters were called before this one have all written into the same single
            // row.
            mBizDataset.addColumn("withdraw_flag");
            if (mBizDataset.getRowCount() == 0)
            {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("withdraw_flag", withdrawFlag);
        }
    }

    /**
     * 获取 成交数量
     */
    public String getBusinessAmount()
    {
        // A null dataset gives "" rather than null.
        if (mBizDataset == null)
        {
            return "";
        }
        else
        {
            // This first read only decides which branch runs.
            String value = mBizDataset.getString("business_amount");
            // Example: a stored null or "" gives ""; a stored "2.50" is returned as "2.50".
            if (value == null || value.length() <= 0)
            {
                return "";
            }
            else
            {
                // The returned value comes from a second getString call on the same column, not
                // from the variable above.
                return mBizDataset.getString("business_amount");
            }
        }
    }

    /**
     * 获取 成交金额
     */
    public String getBusinessBalance()
    {
        // business_balance follows the same mapping, so a value that was never filled in reads as
        // "".
        if (mBizDataset == null)
        {
            return "";
        }
        else
        {
            String value = mBizDataset.getString("business_balance");
            if (value == null || value.length() <= 0)
            {
                return "";
            }
            else
            {
                return mBizDataset.getString("business_balance");
            }
        }
    }

    /**
     * 获取 成交价格
     */
    public String getBusinessPrice()
    {
        if (mBizDataset == null)
        {
            return "";
        }
        else
        {
            // Prices are kept as text, so no rounding or scale change happens here.
            String value = mBizDataset.getString("business_price");
            if (value == null || value.length() <= 0)
            {
                return "";
            }
            else
            {
                return mBizDataset.getString("business_price");
            }
        }
    }

    /**
     * 获取 成交时间
     */
    public String getBusinessTime()
    {
        if (mBizDataset == null)
        {
            return "";
        }
        else
        {
            // business_time is returned as raw text; no time parsing happens here.
            String value = mBizDataset.getString("business_time");
            if (value == null || value.length() <= 0)
            {
                return "";
            }
            else
            {
                return mBizDataset.getString("business_time");
            }
        }
    }

    /**
     * 获取 成交类型
     */
    public String getDealType()
    {
        if (mBizDataset == null)
        {
            return "";
        }
        else
        {
            // deal_type text is passed through as stored, without translation.
            String value = mBizDataset.getString("deal_type");
            if (value == null || value.length() <= 0)
            {
                return "";
            }
            else
            {
                return mBizDataset.getString("deal_type");
            }
        }
    }

    /**
     * 获取 委托数量
     */
    public String getEntrustAmount()
    {
        if (mBizDataset == null)
        {
            return "";
        }
        else
        {
            // entrust_amount comes back as a string; a caller that needs a number has to parse it
            // and handle "".
            String value = mBizDataset.getString("entrust_amount");
            if (value == null || value.length() <= 0)
            {
                return "";
            }
            else
            {
                return mBizDataset.getString("entrust_amount");
            }
        }
    }

    /**
     * 获取 委托日期
     */
    public String getEntrustDate()
    {
        if (mBizDataset == null)
        {
            return "";
        }
        else
        {
            // The date string is not parsed, so its format is whatever the dataset holds.
            String value = mBizDataset.getString("entrust_date");
            if (value == null || value.length() <= 0)
            {
                return "";
            }
            else
            {
                return mBizDataset.getString("entrust_date");
            }
        }
    }

    /**
     * 获取 委托终止日期
     */
    public String getEntrustEndDate()
    {
        if (mBizDataset == null)
        {
            return "";
        }
        else
        {
            // entrust_end_date has no setter here and is only read.
            String value = mBizDataset.getString("entrust_end_date");
            if (value == null || value.length() <= 0)
            {
                return "";
            }
            else
            {
                return mBizDataset.getString("entrust_end_date");
            }
        }
    }

    /**
     * 获取 报盘号
     */
    public String getEntrustNo()
    {
        if (mBizDataset == null)
        {
            return "";
        }
        else
        {
            // This is the same column that setEntrustNo writes into this dataset.
            String value = mBizDataset.getString("entrust_no");
            if (value == null || value.length() <= 0)
            {
                return "";
            }
            else
            {
                return mBizDataset.getString("entrust_no");
            }
        }
    }

    /**
     * 获取 委托价格
     */
    public String getEntrustPrice()
    {
        if (mBizDataset == null)
        {
            return "";
        }
        else
        {
            String value = mBizDataset.getString("entrust_price");
            if (value == null || value.length() <= 0)
            {
                return "";
            }
            else
            {
                return mBizDataset.getString("entrust_price");
            }
        }
    }

    /**
     * 获取 是否能修改
     */
    public String getIsModify()
    {
        if (mBizDataset == null)
        {
            return "";
        }
        else
        {
            // is_modify can be both set for the request and read back under the same column name.
            String value = mBizDataset.getString("is_modify");
            if (value == null || value.length() <= 0)
            {
                return "";
            }
            else
            {
                return mBizDataset.getString("is_modify");
            }
        }
    }

    /**
     * 获取 定位串
     */
    public String getPositionStr()
    {
        if (mBizDataset == null)
        {
            return "";
        }
        else
        {
            // position_str comes back exactly as stored, in the same string form that
            // setPositionStr accepts.
            String value = mBizDataset.getString("position_str");
            if (value == null || value.length() <= 0)
            {
                return "";
            }
            else
            {
                return mBizDataset.getString("position_str");
            }
        }
    }

    /**
     * 获取 定价委托状态
     */
    public String getPricingEntrustStatus()
    {
        if (mBizDataset == null)
        {
            return "";
        }
        else
        {
            // Returns the pricing_entrust_status column unchanged; the matching setter writes the
            // same name.
            String value = mBizDataset.getString("pricing_entrust_status");
            if (value == null || value.length() <= 0)
            {
                return "";
            }
            else
            {
                return mBizDataset.getString("pricing_entrust_status");
            }
        }
    }

    /**
     * 获取 股东账号
     */
    public String getStockAccount()
    {
        if (mBizDataset == null)
        {
            return "";
        }
        else
        {
            // Reads the same column that setStockAccount writes.
            String value = mBizDataset.getString("stock_account");
            if (value == null || value.length() <= 0)
            {
                return "";
            }
            else
            {
                return mBizDataset.getString("stock_account");
            }
        }
    }

    /**
     * 获取 股票代码
     */
    public String getStockCode()
    {
        if (mBizDataset == null)
        {
            return "";
        }
        else
        {
            String value = mBizDataset.getString("stock_code");
            if (value == null || value.length() <= 0)
            {
                return "";
            }
            else
            {
                return mBizDataset.getString("stock_code");
            }
        }
    }

    /**
     * 获取 股票名称
     */
    public String getStockName()
    {
        if (mBizDataset == null)
        {
            return "";
        }
        else
        {
            // stock_name, like variety_name, is only read in this class.
            String value = mBizDataset.getString("stock_name");
            if (value == null || value.length() <= 0)
            {
                return "";
            }
            else
            {
                return mBizDataset.getString("stock_name");
            }
        }
    }

    /**
     * 获取 品种代码
     */
    public String getVarietyCode()
    {
        if (mBizDataset == null)
        {
            return "";
        }
        else
        {
            String value = mBizDataset.getString("variety_code");
            if (value == null || value.length() <= 0)
            {
                return "";
            }
            else
            {
                return mBizDataset.getString("variety_code");
            }
        }
    }

    /**
     * 获取 品种名称
     */
    public String getVarietyName()
    {
        if (mBizDataset == null)
        {
            return "";
        }
        else
        {
            // A missing or empty variety_name cannot be told apart from a missing dataset, since
            // all three cases return "".
            String value = mBizDataset.getString("variety_name");
            if (value == null || value.length() <= 0)
            {
                return "";
            }
            else
            {
                return mBizDataset.getString("variety_name");
            }
        }
    }

    /**
     * 获取 是否撤销
     */
    public String getWithdrawFlag()
    {
        if (mBizDataset == null)
        {
            return "";
        }
        else
        {
            String value = mBizDataset.getString("withdraw_flag");
            // A whitespace-only value has length above zero and is returned as is.
            if (value == null || value.length() <= 0)
            {
                return "";
            }
            else
            {
                return mBizDataset.getString("withdraw_flag");
            }
        }
    }

}
