/*
 * Builds the request for the historical-order query (function 410) and reads the fields of its
 * reply, all through the inherited mBizDataset. A packet is either created empty with the function
 * ID or wrapped around a received byte buffer; in the buffer case the function ID is set to 410
 * after the superclass has handled the buffer. Each setter makes sure its named column and a first
 * row exist before storing a string, and does nothing when there is no dataset. Each getter
 * returns the column's string, or "" when the dataset is missing or the value is null or empty, so
 * callers never get null.
 */
package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherTradeMarketPacket;

/**
 * 查询历史委托
 */
public class CarbonYJQueryHisEntrustPacket extends OtherTradeMarketPacket {

	public CarbonYJQueryHisEntrustPacket(final byte[] srcBuff) {
		super(srcBuff);
		// This runs after super(srcBuff), so the packet reports function 410 whatever the buffer
		// carried.
		setFunctionId(FUNCTION_ID);
	}

	public CarbonYJQueryHisEntrustPacket() {
		// This form is for building an outgoing request, which the setters below then fill.
		super(FUNCTION_ID);
	}

	/**
	 * Both constructors can use this constant even though it is declared after them, because a
	 * static final int is a compile-time constant.
	 */
	public final static int FUNCTION_ID = 410;

	/**
	 * 设置请求参数："begin_date"(取值为字符串)
	 */
	public void setBeginDate(String data) {
		// With no business dataset the call does nothing, so no parameter is stored and the caller
		// is not told.
		if (mBizDataset != null) {
			mBizDataset.addColumn("begin_date");
			// A row is appended only when the dataset is empty, so updateString always has a row
			// to write to. Later setters reuse that row instead of adding one each, and the
			// setters can be called in any order.
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("begin_date", data);
		}
	}

	/**
	 * 设置请求参数："end_date"(取值为字符串)
	 */
	public void setEndDate(String data) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("end_date");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("end_date", data);
		}
	}

	/**
	 * 设置请求参数："money_type"(取值为字符串)
	 * 
	 */
	public void setMoneyType(String data) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("money_type");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("money_type", data);
		}
	}

	/**
	 * 设置请求参数："position_str"(取值为字符串)
	 */
	public void setPositionStr(String data) {
		// This writes the same column that getPositionStr reads, so on a packet filled by the
		// setters that getter returns the value stored here.
		if (mBizDataset != null) {
			mBizDataset.addColumn("position_str");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("position_str", data);
		}
	}

	/**
	 * 设置请求参数："query_direction"(取值为字符串)
	 */
	public void setQueryDirection(String data) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("query_direction");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("query_direction", data);
		}
	}

	/**
	 * 设置请求参数："request_num"(取值为字符串)
	 */
	public void setRequestNum(String data) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("request_num");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("request_num", data);
		}
	}

	/**
	 * 设置请求参数："stock_account"(取值为字符串)
	 * 
	 */
	public void setStockAccount(String data) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("stock_account");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("stock_account", data);
		}
	}

	/**
	 * 获取返回参数：买卖标志
	 */
	public String getBsName() {
		// All getters in this class follow this shape: "" for a missing dataset, otherwise the
		// column's string.
		if (mBizDataset == null) {
			return "";
		} else {
			final String result = mBizDataset.getString("bs_name");
			// Null and empty both become "", so a caller cannot tell a missing column from an
			// empty value. The column is read a second time to get the value that is returned.
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("bs_name");
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取返回参数：成交价格
	 */
	public String getBusinessPrice() {
		if (mBizDataset == null) {
			return "";
		} else {
			final String result = mBizDataset.getString("business_price");
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("business_price");
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取返回参数：发生日期
	 */
	public String getDate() {
		if (mBizDataset == null) {
			return "";
		} else {
			final String result = mBizDataset.getString("date");
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("date");
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取返回参数：剩余数量
	 */
	public String getEntrustAmount() {
		// Amounts and prices such as this one are returned as the raw reply string and are not
		// parsed into numbers here.
		if (mBizDataset == null) {
			return "";
		} else {
			final String result = mBizDataset.getString("entrust_amount");
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("entrust_amount");
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取返回参数：委托类别
	 */
	public String getEntrustBs() {
		if (mBizDataset == null) {
			return "";
		} else {
			final String result = mBizDataset.getString("entrust_bs");
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("entrust_bs");
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取返回参数：委托编号
	 */
	public String getEntrustNo() {
		if (mBizDataset == null) {
			return "";
		} else {
			final String result = mBizDataset.getString("entrust_no");
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("entrust_no");
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取返回参数：委托价格
	 */
	public String getEntrustPrice() {
		if (mBizDataset == null) {
			return "";
		} else {
			final String result = mBizDataset.getString("entrust_price");
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("entrust_price");
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取返回参数：委托状态
	 */
	public String getEntrustStatus() {
		if (mBizDataset == null) {
			return "";
		} else {
			final String result = mBizDataset.getString("entrust_status");
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("entrust_status");
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取返回参数：发生数量
	 */
	public String getOccurAmount() {
		if (mBizDataset == null) {
			return "";
		} else {
			final String result = mBizDataset.getString("occur_amount");
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("occur_amount");
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取返回参数：定位串
	 */
	public String getPositionStr() {
		if (mBizDataset == null) {
			return "";
		} else {
			final String result = mBizDataset.getString("position_str");
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("position_str");
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取返回参数：证券代码
	 */
	public String getStockCode() {
		if (mBizDataset == null) {
			return "";
		} else {
			final String result = mBizDataset.getString("stock_code");
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("stock_code");
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取返回参数：证券名称
	 */
	public String getStockName() {
		// As with every getter here, a missing dataset and an empty name both give "".
		if (mBizDataset == null) {
			return "";
		} else {
			final String result = mBizDataset.getString("stock_name");
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("stock_name");
			} else {
				return "";
			}
		}
	}
}
