/*
 * Builds the request for the sellable-quantity query (function 300) and reads the holding fields
 * of its reply, through the mBizDataset inherited from OtherTradeMarketPacket. The empty
 * constructor starts an outgoing request. The byte-buffer constructor passes the buffer to the
 * superclass and then forces the function ID to 300. The four setters write string parameters into
 * the dataset, creating the column and a first row on demand. The getters read reply columns and
 * turn a missing dataset, a null value or an empty value into "". stock_account and stock_code
 * have both a setter and a getter on the same column, so on a packet filled by the setters those
 * getters return the stored values.
 */
package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherTradeMarketPacket;

/**
 * 查询可卖
 */
public class CarbonYJQuerySellPacket extends OtherTradeMarketPacket {

	public CarbonYJQuerySellPacket(final byte[] srcBuff) {
		super(srcBuff);
		// The ID is set after the superclass has handled the buffer, so this packet always
		// identifies as function 300.
		setFunctionId(FUNCTION_ID);
	}

	public CarbonYJQuerySellPacket() {
		// The superclass receives the ID here, so no separate setFunctionId call is needed in this
		// form.
		super(FUNCTION_ID);
	}

	/**
	 * Declared after the constructors but still usable there, because a static final int is a
	 * compile-time constant.
	 */
	public final static int FUNCTION_ID = 300;

	/**
	 * 设置请求参数："entrust_prop"(取值为字符串)
	 * 
	 */
	public void setEntrustProp(String data) {
		// When there is no dataset the parameter is dropped without any error.
		if (mBizDataset != null) {
			mBizDataset.addColumn("entrust_prop");
			// The row is appended only when the dataset has none, giving updateString a row to
			// write into. Later setters reuse that row, so the order of setter calls does not
			// matter.
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			// The value is stored as given, and a null argument is passed straight to
			// updateString.
			mBizDataset.updateString("entrust_prop", data);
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
	 * 设置请求参数："stock_code"(取值为字符串)
	 * 
	 */
	public void setStockCode(String data) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("stock_code");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("stock_code", data);
		}
	}

	/**
	 * 设置请求参数："stock_kind"(取值为字符串)
	 * 
	 */
	public void setStockKind(String data) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("stock_kind");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("stock_kind", data);
		}
	}

	/**
	 * 获取返回参数：分支机构
	 */
	public String getBranchNo() {
		// A missing dataset gives "" rather than null, the same as every other getter here.
		if (mBizDataset == null) {
			return "";
		} else {
			final String result = mBizDataset.getString("branch_no");
			// An empty string is treated like null, and the column is read again to get the
			// returned value.
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("branch_no");
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取返回参数：成本价
	 */
	public String getCostPrice() {
		if (mBizDataset == null) {
			return "";
		} else {
			final String result = mBizDataset.getString("cost_price");
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("cost_price");
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取返回参数：跌停价
	 */
	public String getDownPrice() {
		if (mBizDataset == null) {
			return "";
		} else {
			final String result = mBizDataset.getString("down_price");
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("down_price");
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取返回参数：可用数量
	 */
	public String getEnableAmount() {
		if (mBizDataset == null) {
			return "";
		} else {
			final String result = mBizDataset.getString("enable_amount");
			// The quantity is returned as the raw reply text, so callers must parse it themselves
			// and handle "" as no value.
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("enable_amount");
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取返回参数：可用市值
	 */
	public String getEnableBalance() {
		if (mBizDataset == null) {
			return "";
		} else {
			final String result = mBizDataset.getString("enable_balance");
			// An empty result can mean a missing dataset, a missing value or an empty value; this
			// getter does not tell them apart.
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("enable_balance");
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取返回参数：可提出市值
	 */
	public String getFetchBalance() {
		if (mBizDataset == null) {
			return "";
		} else {
			final String result = mBizDataset.getString("fetch_balance");
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("fetch_balance");
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取返回参数：资金卡帐号
	 */
	public String getFundAccount() {
		if (mBizDataset == null) {
			return "";
		} else {
			final String result = mBizDataset.getString("fund_account");
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("fund_account");
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取返回参数：沪B标志
	 */
	public String getHandFlag() {
		if (mBizDataset == null) {
			return "";
		} else {
			final String result = mBizDataset.getString("hand_flag");
			// The flag is passed through unchanged; no mapping of its values is done here.
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("hand_flag");
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取返回参数：上仓数量
	 */
	public String getHighAmount() {
		if (mBizDataset == null) {
			return "";
		} else {
			final String result = mBizDataset.getString("high_amount");
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("high_amount");
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取返回参数：参考盈亏
	 */
	public String getIncomeBalance() {
		if (mBizDataset == null) {
			return "";
		} else {
			final String result = mBizDataset.getString("income_balance");
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("income_balance");
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取返回参数：最新价
	 */
	public String getLastPrice() {
		if (mBizDataset == null) {
			return "";
		} else {
			final String result = mBizDataset.getString("last_price");
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("last_price");
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取返回参数：下仓数量
	 */
	public String getLowAmount() {
		if (mBizDataset == null) {
			return "";
		} else {
			final String result = mBizDataset.getString("low_amount");
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("low_amount");
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取返回参数：币种
	 */
	public String getMoneyType() {
		// Only the value from the dataset is read here; this class has no setter for money_type.
		if (mBizDataset == null) {
			return "";
		} else {
			final String result = mBizDataset.getString("money_type");
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("money_type");
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取返回参数：股东帐户
	 */
	public String getStockAccount() {
		if (mBizDataset == null) {
			return "";
		} else {
			// This column is also written by setStockAccount, so its value comes from whichever of
			// the setter and the reply last filled the dataset.
			final String result = mBizDataset.getString("stock_account");
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("stock_account");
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
			// This column is shared with setStockCode in the same way as stock_account.
			final String result = mBizDataset.getString("stock_code");
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("stock_code");
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取返回参数：股息
	 */
	public String getStockInterest() {
		if (mBizDataset == null) {
			return "";
		} else {
			final String result = mBizDataset.getString("stock_interest");
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("stock_interest");
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取返回参数：证券名称
	 */
	public String getStockName() {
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

	/**
	 * 获取返回参数：证券类别
	 */
	public String getStockType() {
		if (mBizDataset == null) {
			return "";
		} else {
			// The category is returned as text with no lookup or conversion.
			final String result = mBizDataset.getString("stock_type");
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("stock_type");
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取返回参数：转入数量
	 */
	public String getTransmitAmount() {
		if (mBizDataset == null) {
			return "";
		} else {
			final String result = mBizDataset.getString("transmit_amount");
			if (result != null && result.length() > 0) {
				return mBizDataset.getString("transmit_amount");
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取返回参数：涨停价
	 */
	public String getUpPrice() {
		if (mBizDataset == null) {
			return "";
		} else {
			final String result = mBizDataset.getString("up_price");
			if (result != null && result.length() > 0) {
				// Like the other prices, this comes back as the raw string, or "" when there is no
				// value.
				return mBizDataset.getString("up_price");
			} else {
				return "";
			}
		}
	}
}
