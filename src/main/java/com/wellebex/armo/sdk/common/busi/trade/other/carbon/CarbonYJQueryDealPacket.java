/*
 * Carries one carbon fund query of current trades, function 402, in the dataset inherited from
 * OtherTradeMarketPacket. A caller builds a request by calling the setters; each adds its named
 * column, makes sure the dataset has a row, and writes the value. A packet built from received
 * bytes is read through the getters; each looks up one named column and returns an empty string
 * when the dataset is missing or the value is null or empty. The class keeps no state of its own
 * apart from that shared dataset, so the setters can be called in any order.
 */
package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherTradeMarketPacket;

/**
 *业务功能：碳基金查询当前成交
 *<br>输出：business_amount:成交数量 business_time:成交时间 bs_name:买卖名称 
 *stock_account:股东代码 entrust_bs:买卖方向 business_price:成交价格 stock_name:证券名称 
 *business_status:成交状态 business_no:成交编号 position_str:定位串 business_type:成交类别 
 *entrust_no:委托编号 stock_code:证券代码 
 *<br>输入：query_direction:查询方向 position_str:定位串 query_mode:链接状态 request_num:请求个数 
 *stock_account:股东代码 stock_code:证券代码 
*/
public class CarbonYJQueryDealPacket extends OtherTradeMarketPacket {
	/**
	 * Request code for this query. Both constructors put it on the packet, and it is what tells
	 * this packet apart from the sibling carbon packets in this package, which use 401 and 411.
	 */
	public static final int FUNCTION_ID = 402;

	/**
	 * Wraps received bytes. Java requires the superclass to take the raw data first. Only after
	 * that is the id set to 402, so the call acts on a fully constructed base.
	 */
	public CarbonYJQueryDealPacket(byte[] sourceData) {
		super(sourceData);
		this.setFunctionId(FUNCTION_ID);
	}

	/**
	 * Builds an empty request by passing the id to the superclass constructor. The setters below
	 * then fill in the inputs.
	 */
	public CarbonYJQueryDealPacket() {
		super(FUNCTION_ID);
	}
    /** 
    *输入字段(设置方法)only array
    */

    /**
     *定位串
     */
    public void setPositionStr(String positionStr) {
        // With no dataset the value is dropped without an exception or a return flag, so nothing
        // tells the caller that the input was not stored.
        if (mBizDataset != null) {
            mBizDataset.addColumn("position_str");
            // Makes sure a row exists before the write. On a fresh dataset the count is 0, so one
            // row is appended. The next setter then sees a count of 1 and writes into that same
            // row, which keeps all inputs of one request together.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            // The argument goes in as given, with no trimming or validation, so a null or blank
            // string reaches the dataset unchanged.
            mBizDataset.updateString("position_str", positionStr);
        }
    }

    /**
     *查询方向
     */
    public void setQueryDirection(String queryDirection) {
        // The setter follows the same add, ensure-row and write order as setPositionStr. Because
        // each setter checks the row count itself, this one also works when it is the first call
        // on the packet.
        if (mBizDataset != null) {
            mBizDataset.addColumn("query_direction");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("query_direction", queryDirection);
        }
    }

    /**
     *链接状态
     */
    public void setQueryMode(String queryMode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("query_mode");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("query_mode", queryMode);
        }
    }

    /**
     *请求个数
     */
    public void setRequestNum(String requestNum) {
        // The count is carried as a string, not a number, so no range or format check happens
        // before it is stored.
        if (mBizDataset != null) {
            mBizDataset.addColumn("request_num");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("request_num", requestNum);
        }
    }

    /**
     *股东代码
     */
    public void setStockAccount(String stockAccount) {
        // Writes the same stock_account column name that getStockAccount reads.
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_account");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_account", stockAccount);
        }
    }

    /**
     *证券代码
     */
    public void setStockCode(String stockCode) {
        // Whichever setter runs first on an empty dataset creates the single row. The order of
        // setters does not change which row or column receives each value.
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_code", stockCode);
        }
    }



    /** 
    *输出字段(获取方法)only array
    */

    /**
     *成交数量
     */
    public String getBusinessAmount() {
        // A missing dataset yields "" rather than null, so callers can use the result without a
        // null check.
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("business_amount");
        // A null value and a zero-length value both become "", so the caller cannot tell one from
        // the other.
        if (tmp != null && tmp.length() > 0) {
            // The column is read a second time for the returned value, using the same name as the
            // test above.
            return mBizDataset.getString("business_amount");
        }
        else {
            return "";
        }
    }

    /**
     *成交时间
     */
    public String getBusinessTime() {
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("business_time");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("business_time");
        }
        else {
            return "";
        }
    }

    /**
     *买卖名称
     */
    public String getBsName() {
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("bs_name");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("bs_name");
        }
        else {
            return "";
        }
    }

    /**
     *股东代码
     */
    public String getStockAccount() {
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("stock_account");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("stock_account");
        }
        else {
            return "";
        }
    }

    /**
     *买卖方向
     */
    public String getEntrustBs() {
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("entrust_bs");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("entrust_bs");
        }
        else {
            return "";
        }
    }

    /**
     *成交价格
     */
    public String getBusinessPrice() {
        if (mBizDataset == null) {
            return "";
        }
        // The price is returned as raw text with no parsing or rounding, so a stored "12.50" comes
        // back as "12.50".
        String tmp = mBizDataset.getString("business_price");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("business_price");
        }
        else {
            return "";
        }
    }

    /**
     *证券名称
     */
    public String getStockName() {
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("stock_name");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("stock_name");
        }
        else {
            return "";
        }
    }

    /**
     *成交状态
     */
    public String getBusinessStatus() {
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("business_status");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("business_status");
        }
        else {
            return "";
        }
    }

    /**
     *定位串
     */
    public String getPositionStr() {
        if (mBizDataset == null) {
            return "";
        }
        // Reads the same position_str column name that setPositionStr writes.
        String tmp = mBizDataset.getString("position_str");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("position_str");
        }
        else {
            return "";
        }
    }

    /**
     *成交编号
     */
    public String getBusinessNo() {
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("business_no");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("business_no");
        }
        else {
            return "";
        }
    }

    /**
     *成交类别
     */
    public String getBusinessType() {
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("business_type");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("business_type");
        }
        else {
            return "";
        }
    }

    /**
     *委托编号
     */
    public String getEntrustNo() {
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("entrust_no");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("entrust_no");
        }
        else {
            return "";
        }
    }

    /**
     *证券代码
     */
    public String getStockCode() {
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("stock_code");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("stock_code");
        }
        else {
            return "";
        }
    }

    /**
     *成交余额
     */
    public String getBusinessBalance() {
        // Uses the same null-or-empty rule as the getters above: a stored null or "" both come
        // back as "".
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("business_balance");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("business_balance");
        }
        else {
            return "";
        }
    }

    /**
     *类型名称
     */
    public String getTypeName() {
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("type_name");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("type_name");
        }
        else {
            return "";
        }
    }

    /**
     *状态名称
     */
    public String getStatusName() {
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("status_name");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("status_name");
        }
        else {
            return "";
        }
    }

    /**
     *日期
     */
    public String getDate() {
        // The column name is the plain word date. The text comes back unparsed, in whatever form
        // the dataset holds it.
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("date");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("date");
        }
        else {
            return "";
        }
    }

    /**
     *申报序号
     */
    public String getSerialNo() {
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("serial_no");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("serial_no");
        }
        else {
            return "";
        }
    }

    /**
     *成交次数
     */
    public String getBusinessTimes() {
        // This is a count kept as text. An empty result means the column held null or an empty
        // string, not a count of zero.
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("business_times");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("business_times");
        }
        else {
            return "";
        }
    }

    /**
     *申报编号
     */
    public String getReportNo() {
        // Like every getter in this class, it only reads the dataset and never adds a column or
        // row, so calling it before any reply is loaded leaves the packet unchanged.
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("report_no");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("report_no");
        }
        else {
            return "";
        }
    }



}
