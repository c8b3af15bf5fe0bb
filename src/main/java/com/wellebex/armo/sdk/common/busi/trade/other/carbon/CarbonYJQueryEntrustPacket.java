/*
 * Carries one carbon fund query of current orders, function 401, in the dataset inherited from
 * OtherTradeMarketPacket. Request inputs are written through the setters, and each setter adds its
 * column, appends a row if the dataset is empty, and stores the value. Reply fields are read
 * through the getters, and each one turns a missing dataset or a null or empty value into "". The
 * setters and getters share only that dataset, so no call order is required beyond having a
 * dataset present.
 */
package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherTradeMarketPacket;

/**
 *业务功能：碳基金查询当前委托
 *<br>输出：stock_account:股东代码 entrust_bs:买卖方向 withdraw_flag:是否可撤 entrust_price:委托价格 
 *stock_name:证券名称 entrust_amount:委托数量 entrust_status:委托状态 business_amount:成交数量 
 *entrust_no:委托编号 entrust_time:委托时间 bs_name:买卖名称 position_str:定位串 cancel_info:废单原因 
 *entrust_date:委托日期 business_price:成交均价 entrust_prop:委托属性 stock_code:证券代码 
 *<br>输入：action_in:行为标志 query_type:查询方式 position_str:定位串 query_direction:查询方向 
 *sort_direction:排序方向 locate_entrust_no:定位串 request_num:请求个数 stock_account:股东代码 
 *stock_code:证券代码 
*/
public class CarbonYJQueryEntrustPacket extends OtherTradeMarketPacket {
	/**
	 * Request code for the current-order query. It differs from 402 and 411, which are used by the
	 * other carbon packets in this package.
	 */
	public static final int FUNCTION_ID = 401;

	/**
	 * The superclass takes the received bytes first, as Java requires. The id is then set to 401
	 * on the constructed packet.
	 */
	public CarbonYJQueryEntrustPacket(byte[] sourceData) {
		super(sourceData);
		this.setFunctionId(FUNCTION_ID);
	}

	/**
	 * Creates a request packet with id 401 and no inputs. The inputs are added later through the
	 * setters.
	 */
	public CarbonYJQueryEntrustPacket() {
		super(FUNCTION_ID);
	}
    /** 
    *输入字段(设置方法)only array
    */

    /**
     *行为标志
     */
    public void setActionIn(String actionIn) {
        // If the dataset is null the call has no effect and reports nothing.
        if (mBizDataset != null) {
            mBizDataset.addColumn("action_in");
            // On an empty dataset this appends the single row that all setters share. With one row
            // already present, for example after setQueryType, the value goes into that row
            // instead.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            // The value is stored exactly as passed, with no check against a fixed set of flags.
            mBizDataset.updateString("action_in", actionIn);
        }
    }

    /**
     *查询方式
     */
    public void setQueryType(String queryType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("query_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("query_type", queryType);
        }
    }

    /**
     *定位串
     */
    public void setPositionStr(String positionStr) {
        // Writes position_str. This column is separate from locate_entrust_no, so setting one does
        // not fill the other.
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
     *排序方向
     */
    public void setSortDirection(String sortDirection) {
        // Sort direction is stored independently of query direction. Both are plain strings that
        // the packet does not interpret.
        if (mBizDataset != null) {
            mBizDataset.addColumn("sort_direction");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("sort_direction", sortDirection);
        }
    }

    /**
     *定位串
     */
    public void setLocateEntrustNo(String locateEntrustNo) {
        // Writes locate_entrust_no, not position_str, even though both setters carry the same doc
        // label. A caller has to pick the setter by column, not by label.
        if (mBizDataset != null) {
            mBizDataset.addColumn("locate_entrust_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("locate_entrust_no", locateEntrustNo);
        }
    }

    /**
     *请求个数
     */
    public void setRequestNum(String requestNum) {
        // The request count is text, so a value such as "50" is stored as the characters, not as a
        // number.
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
     *股东代码
     */
    public String getStockAccount() {
        // When there is no dataset the getter returns "" instead of failing.
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("stock_account");
        // Only a non-null, non-empty value is passed through. Null and "" both yield "".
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
     *是否可撤
     */
    public String getWithdrawFlag() {
        // The withdraw flag comes back as stored text, so any test of whether an order can be
        // withdrawn must compare this string. Nothing here turns it into a boolean.
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("withdraw_flag");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("withdraw_flag");
        }
        else {
            return "";
        }
    }

    /**
     *委托价格
     */
    public String getEntrustPrice() {
        // Returned as text with no numeric conversion, so formatting such as trailing zeros is
        // kept as stored.
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("entrust_price");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("entrust_price");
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
     *委托数量
     */
    public String getEntrustAmount() {
        // The order quantity and the filled quantity from getBusinessAmount come from different
        // columns. Comparing them to find the unfilled part is up to the caller, after parsing
        // both strings.
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("entrust_amount");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("entrust_amount");
        }
        else {
            return "";
        }
    }

    /**
     *委托状态
     */
    public String getEntrustStatus() {
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("entrust_status");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("entrust_status");
        }
        else {
            return "";
        }
    }

    /**
     *成交数量
     */
    public String getBusinessAmount() {
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("business_amount");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("business_amount");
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
     *委托时间
     */
    public String getEntrustTime() {
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("entrust_time");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("entrust_time");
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
     *定位串
     */
    public String getPositionStr() {
        // Reads the same position_str column name that setPositionStr writes.
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("position_str");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("position_str");
        }
        else {
            return "";
        }
    }

    /**
     *废单原因
     */
    public String getCancelInfo() {
        // Holds the reject reason text. An empty result covers both a missing reason and an empty
        // one.
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("cancel_info");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("cancel_info");
        }
        else {
            return "";
        }
    }

    /**
     *委托日期
     */
    public String getEntrustDate() {
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("entrust_date");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("entrust_date");
        }
        else {
            return "";
        }
    }

    /**
     *成交均价
     */
    public String getBusinessPrice() {
        // This reads business_price, which this packet labels as the average fill price, not the
        // order price from getEntrustPrice.
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("business_price");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("business_price");
        }
        else {
            return "";
        }
    }

    /**
     *委托属性
     */
    public String getEntrustProp() {
        if (mBizDataset == null) {
            return "";
        }
        String tmp = mBizDataset.getString("entrust_prop");
        if (tmp != null && tmp.length() > 0) {
            return mBizDataset.getString("entrust_prop");
        }
        else {
            return "";
        }
    }

    /**
     *证券代码
     */
    public String getStockCode() {
        // The last getter follows the same pattern as the rest: it reads once to test, reads again
        // to return, and never changes the dataset.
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



}
