/*
 * Carries one carbon fund query of historical trades, function 411, in the dataset inherited from
 * OtherTradeMarketPacket. The setters build the request; each adds a named column, appends a row
 * when the dataset has none, and writes the value, so the date range, paging and filter inputs all
 * end up in one row. The getters read a reply; each returns "" for a missing dataset or a null or
 * empty value. No state is held beyond the shared dataset, and the setters work in any order.
 */
package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherTradeMarketPacket;

/**
 *业务功能：碳基金查询历史成交
 *<br>输出：business_amount:成交数量 date:日期 business_time:成交时间 bs_name:买卖名称 
 *stock_account:股东代码 entrust_bs:买卖方向 business_price:成交价格 business_times:成交次数 
 *stock_name:证券名称 business_status:成交状态 position_str:定位串 
 *report_no:申报编号 business_balance:成交余额 entrust_no:委托编号 serial_no:申报序号
 *remark:备注 stock_code:证券代码 
 *<br>输入：end_date:结束日期 query_direction:查询方向 position_str:定位串 request_num:请求个数 
 *start_date:开始日期 stock_account:股东代码 stock_code:证券代码 
*/
public class CarbonYJQueryHisDealPacket extends OtherTradeMarketPacket {
	/**
	 * Request code for the historical trade query. It differs from the 401 and 402 codes used by
	 * the other carbon packets in this package.
	 */
	public static final int FUNCTION_ID = 411;

	/**
	 * Java runs the superclass constructor on the raw bytes before this body. Only then is the id
	 * set to 411 on the packet.
	 */
	public CarbonYJQueryHisDealPacket(byte[] sourceData) {
		super(sourceData);
		this.setFunctionId(FUNCTION_ID);
	}

	/**
	 * Starts an empty request with id 411. The setters below supply its inputs.
	 */
	public CarbonYJQueryHisDealPacket() {
		super(FUNCTION_ID);
	}
    /** 
    *输入字段(设置方法)only array
    */

    /**
     *开始日期
     */
    public void setStartDate(String startDate) {
        // Without a dataset the start date is discarded, and no error is raised.
        if (mBizDataset != null) {
            mBizDataset.addColumn("start_date");
            // Appends a row only when the count is 0. A second setter finds one row and writes
            // beside this value, not into a new row.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            // The date string is stored as given, with no format check or parsing.
            mBizDataset.updateString("start_date", startDate);
        }
    }

    /**
     *结束日期
     */
    public void setEndDate(String endDate) {
        // Start and end dates are stored separately, and nothing here checks that the end comes
        // after the start.
        if (mBizDataset != null) {
            mBizDataset.addColumn("end_date");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("end_date", endDate);
        }
    }

    /**
     *定位串
     */
    public void setPositionStr(String positionStr) {
        // Writes the same position_str column name that getPositionStr reads.
        if (mBizDataset != null) {
            mBizDataset.addColumn("position_str");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("position_str", positionStr);
        }
    }

    /**
     *查询方向
     */
    public void setQueryDirection(String queryDirection) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("query_direction");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("query_direction", queryDirection);
        }
    }

    /**
     *请求个数
     */
    public void setRequestNum(String requestNum) {
        // The count stays a string, so "20" and "020" are stored as different text.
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
        // A null dataset gives "" rather than null or an exception.
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("business_amount");
        // Null and zero-length values are treated alike, and both produce "".
        if (tmp != null && tmp.length() > 0) {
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
        // The price is returned as raw text, so a stored "8.300" comes back as "8.300".
        String tmp = mBizDataset.getString("business_price");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("business_price");
        }
        else {
            return "";
        }
    }

    /**
     *成交次数
     */
    public String getBusinessTimes() {
        if (mBizDataset == null) {
            return "";
        }
        // This is a count held as text. An empty result means the value was null or empty, not
        // zero.
        String tmp = mBizDataset.getString("business_times");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("business_times");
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
        // The position string is returned as text and never interpreted by this class.
        String tmp = mBizDataset.getString("position_str");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("position_str");
        }
        else {
            return "";
        }
    }

    /**
     *申报编号
     */
    public String getReportNo() {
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

    /**
     *成交余额
     */
    public String getBusinessBalance() {
        if (mBizDataset == null) {
            return "";
        }
        // The amount is returned unparsed, so any arithmetic needs the caller to convert it.
        String tmp = mBizDataset.getString("business_balance");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("business_balance");
        }
        else {
            return "";
        }
    }

    /**
     *日期
     */
    public String getDate() {
        if (mBizDataset == null) {
            return "";
        }
        // Uses the column named date. The value is returned in whatever form the dataset holds it.
        String tmp = mBizDataset.getString("date");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("date");
        }
        else {
            return "";
        }
    }

    /**
     *备注
     */
    public String getRemark() {
        if (mBizDataset == null) {
            return "";
        }
        // Free text is returned as stored, and an empty remark and a missing one both give "".
        String tmp = mBizDataset.getString("remark");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("remark");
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
     *状态名称
     */
    public String getStatusName() {
        // Reads status_name under the same null-or-empty rule, and leaves the dataset unchanged.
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



}
