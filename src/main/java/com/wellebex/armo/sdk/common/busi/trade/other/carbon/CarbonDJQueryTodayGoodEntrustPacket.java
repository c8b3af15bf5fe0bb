/*
 * Builds and reads the function-611 packet for querying today's deals. Setters write request
 * fields as string columns into the inherited mBizDataset, and getters read result fields from
 * that same dataset by column name. Each setter adds its column and creates a row only if the
 * dataset has none, so setters can be called in any order and together fill one request row. No
 * getter ever returns null: a missing dataset, a null value and an empty value all come back as an
 * empty string. When mBizDataset is null, setters silently drop their values.
 */
package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherTradeMarketPacket;

/**
 * 电交当日成交查询（611）
 */
public class CarbonDJQueryTodayGoodEntrustPacket extends OtherTradeMarketPacket {

	// 功能号
	public static final int FUNCTION_ID = 611;

	/**
	 * 根据原始数据包创建功能包
	 */
	public CarbonDJQueryTodayGoodEntrustPacket(byte[] b) {
		super(b);
		// The id is assigned after super(b) has finished, so the packet carries 611 whatever the
		// superclass constructor set up from the bytes.
		setFunctionId(FUNCTION_ID);
	}

	/**
	 * 创建功能包
	 */
	public CarbonDJQueryTodayGoodEntrustPacket() {
		// The superclass receives 611 directly, so no setFunctionId call is needed on this path.
		super(FUNCTION_ID);
	}

	/**
	 * 设置查询委托号
	 */
	public void setEntrustNo(String value) {
		// With no dataset the call does nothing, and the caller gets no error or return value
		// telling it that the value was dropped.
		if (mBizDataset != null) {
			mBizDataset.addColumn("entrust_no");
			// Only the first setter to run creates the row. For example, setEntrustNo followed by
			// setStockCode: the first call sees a count of 0 and appends a row, and the second
			// sees 1 and writes into that row.
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("entrust_no", value);

		}
	}

	/**
	 * 设置查询position_str
	 */
	public void setPositionStr(String value) {
		if (mBizDataset != null) {
			// This is the same column name that getPositionStr reads, so the request and the
			// result use one key, "position_str".
			mBizDataset.addColumn("position_str");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("position_str", value);

		}
	}

	/**
	 * 设置查询请求记录数
	 */
	public void setRequestNum(String value) {
		// The record count travels as a string, and nothing here checks that it is numeric or
		// positive.
		if (mBizDataset != null) {
			mBizDataset.addColumn("request_num");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("request_num", value);

		}
	}

	/**
	 * 设置查询股东代码
	 */
	public void setStockAccount(String value) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("stock_account");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("stock_account", value);

		}
	}

	/**
	 * 设置查询证券代码
	 */
	public void setStockCode(String value) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("stock_code");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("stock_code", value);

		}
	}

	/**
	 * 设置查询品种代码
	 */
	public void setVarietyCode(String value) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("variety_code");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("variety_code", value);

		}
	}

	/**
	 * 获得成交数量
	 */
	public String getBusinessAmount() {
		// A packet without a dataset yields an empty string here rather than null, so callers can
		// use the result without a null check.
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("business_amount");
		// A null value and a zero-length value are treated alike, so callers cannot tell a missing
		// column from an empty one.
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("business_amount");

	}

	/**
	 * 获得成交金额
	 */
	public String getBusinessBalance() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("business_balance");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("business_balance");

	}

	/**
	 * 获得成交价格
	 */
	public String getBusinessPrice() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("business_price");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("business_price");

	}

	/**
	 * 获得成交时间
	 */
	public String getBusinessTime() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("business_time");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("business_time");

	}

	/**
	 * 获得成交百分比
	 */
	public String getDealPercent() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		// The percentage is passed through as text exactly as stored, with no parsing or scaling.
		String temp = mBizDataset.getString("deal_percent");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("deal_percent");

	}

	/**
	 * 获得成交类别
	 */
	public String getDealType() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("deal_type");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("deal_type");

	}

	/**
	 * 获得委托数量
	 */
	public String getEntrustAmount() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("entrust_amount");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("entrust_amount");

	}

	/**
	 * 获得委托日期
	 */
	public String getEntrustDate() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("entrust_date");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("entrust_date");

	}

	/**
	 * 获得委托结束日期
	 */
	public String getEntrustEndDate() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("entrust_end_date");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("entrust_end_date");

	}

	/**
	 * 获得委托结束时间
	 */
	public String getEntrustEndTime() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("entrust_end_time");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("entrust_end_time");

	}

	/**
	 * 获得委托号
	 */
	public String getEntrustNo() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("entrust_no");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("entrust_no");

	}

	/**
	 * 获得委托价格
	 */
	public String getEntrustPrice() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("entrust_price");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("entrust_price");

	}

	/**
	 * 获得委托时间
	 */
	public String getEntrustTime() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("entrust_time");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("entrust_time");

	}

	/**
	 * 获得定位串
	 */
	public String getPositionStr() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("position_str");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("position_str");

	}

	/**
	 * 获得委托状态
	 */
	public String getPricingEntrustStatus() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		// The status code is returned raw; nothing in this class maps it to a readable name.
		String temp = mBizDataset.getString("pricing_entrust_status");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("pricing_entrust_status");

	}

	/**
	 * 获得查询股东代码
	 */
	public String getStockAccount() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		// This reads the same "stock_account" column that setStockAccount writes.
		String temp = mBizDataset.getString("stock_account");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("stock_account");

	}

	/**
	 * 获得证券代码
	 */
	public String getStockCode() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("stock_code");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("stock_code");

	}

	/**
	 * 获得证券名称
	 */
	public String getStockName() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("stock_name");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("stock_name");

	}

	/**
	 * 获得品种代码
	 */
	public String getVarietyCode() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("variety_code");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("variety_code");

	}

	/**
	 * 获得品种名称
	 */
	public String getVarietyName() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		// Like every getter in this class, this one falls back to an empty string at both of its
		// two checks.
		String temp = mBizDataset.getString("variety_name");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("variety_name");

	}

}
