/*
 * Packs and unpacks one message for the ordinary-entrust execution and withdrawable-order query,
 * stored as named string columns in the inherited mBizDataset. The no-argument constructor starts
 * an empty packet under FUNCTION_ID and writes the default protocol version. The byte-array
 * constructor builds from raw packet bytes. Setters write request fields into the dataset's single
 * row, creating that row if none exists. Getters read reply fields and turn a missing dataset,
 * null or empty cell into "" (or "1.1.0" for version). Each setter and getter needs a non-null
 * mBizDataset to have any effect.
 */
package com.wellebex.armo.sdk.common.busi.mdb.trade.stock;

import com.wellebex.armo.sdk.common.busi.mdb.MdbPacket;

/**
 * 普通委托执行情况及可撤单信息查询
 *
 */
public class MdbStockTodayEntrustPacket extends MdbPacket {
	/**
	 * Both constructors use this id: the no-argument one hands it to the superclass, and the
	 * byte-array one stamps it after parsing.
	 */
	public static final int FUNCTION_ID = 819210;

	/**
	 * 由数据包字节构造
	 * 
	 * @param packet
	 *            数据包字节
	 */
	public MdbStockTodayEntrustPacket(byte[] packet) {
		super(packet);
		// Applied after super(packet) has run, so FUNCTION_ID is the last id set, whatever the
		// superclass constructor did with the bytes.
		setFunctionId(FUNCTION_ID);
	}

	/**
	 * 构造方法
	 */
	
	public MdbStockTodayEntrustPacket() {
		super(FUNCTION_ID);
		// No version column exists yet, so getVersion falls back to "1.1.0" and this call stores
		// that default; with a null mBizDataset both calls do nothing.
		setVersion(getVersion());
	}

	/**
	 * 输入-查看类型
	 */
	public void setActionIn(String value) {
		// Without a dataset the value is dropped silently: nothing is stored and nothing is
		// thrown.
		if (mBizDataset != null) {
			// The column is added before the update so updateString has a column of that name to
			// write into.
			mBizDataset.addColumn("action_in");
			// A row is appended only when the dataset has none, so a run of setters on a fresh
			// packet adds one row at most.
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("action_in", value);
		}
	}

	/**
	 * 客户凭证
	 */
	public void setCertId(String value) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("cert_id");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("cert_id", value);
		}
	}

	/**
	 * 账户券商代码
	 */
	public void setInstId(String value) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("inst_id");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("inst_id", value);
		}
	}

	/**
	 * 定位委托号
	 */
	public void setLocateEntrustNo(String value) {
		// Kept in its own locate_entrust_no column, apart from the position_str value written by
		// setPositionStr.
		if (mBizDataset != null) {
			mBizDataset.addColumn("locate_entrust_no");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("locate_entrust_no", value);
		}
	}

	/**
	 * 定位串
	 */
	public void setPositionStr(String value) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("position_str");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("position_str", value);
		}
	}

	/**
	 * 请求个数
	 */
	public void setRequestNum(String value) {
		// The count goes in as a string and is stored as given, with no numeric or range check.
		if (mBizDataset != null) {
			mBizDataset.addColumn("request_num");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("request_num", value);
		}
	}

	/**
	 * 交易时段
	 */
	public void setTradeSession(String value) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("trade_session");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("trade_session", value);
		}
	}

	/**
	 * 协议版本号
	 */
	public void setVersion(String value) {
		// Overwrites the "1.1.0" default that the no-argument constructor stored.
		if (mBizDataset != null) {
			mBizDataset.addColumn("version");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("version", value);
		}
	}

	/**
	 * 成交数量
	 */
	public String getBusinessAmount() {
		// A packet with no dataset reads as an empty field rather than failing.
		if (mBizDataset == null) {
			return "";
		} else {
			String temp = mBizDataset.getString("business_amount");
			// Null and zero-length cells both become "", so callers can test isEmpty() without a
			// null check.
			if (temp == null || temp.length() <= 0) {
				return "";
			}
			return mBizDataset.getString("business_amount");
		}
	}

	/**
	 * 委托数量
	 */
	public String getEntrustAmount() {
		if (mBizDataset == null) {
			return "";
		} else {
			String temp = mBizDataset.getString("entrust_amount");
			if (temp == null || temp.length() <= 0) {
				return "";
			}
			return mBizDataset.getString("entrust_amount");
		}
	}

	/**
	 * 买卖方向
	 */
	public String getEntrustBs() {
		if (mBizDataset == null) {
			return "";
		} else {
			String temp = mBizDataset.getString("entrust_bs");
			if (temp == null || temp.length() <= 0) {
				return "";
			}
			return mBizDataset.getString("entrust_bs");
		}
	}

	/**
	 * 委托日期
	 */
	public String getEntrustDate() {
		if (mBizDataset == null) {
			return "";
		} else {
			String temp = mBizDataset.getString("entrust_date");
			if (temp == null || temp.length() <= 0) {
				return "";
			}
			return mBizDataset.getString("entrust_date");
		}
	}

	/**
	 * 委托号
	 */
	public String getEntrustNo() {
		// Follows the same rule as the other getters: "" means the reply carried no value, never a
		// null.
		if (mBizDataset == null) {
			return "";
		} else {
			String temp = mBizDataset.getString("entrust_no");
			if (temp == null || temp.length() <= 0) {
				return "";
			}
			return mBizDataset.getString("entrust_no");
		}
	}

	/**
	 * 委托价格
	 */
	public String getEntrustPrice() {
		if (mBizDataset == null) {
			return "";
		} else {
			String temp = mBizDataset.getString("entrust_price");
			if (temp == null || temp.length() <= 0) {
				return "";
			}
			return mBizDataset.getString("entrust_price");
		}
	}

	/**
	 * 委托状态
	 */
	public String getEntrustStatus() {
		if (mBizDataset == null) {
			return "";
		} else {
			String temp = mBizDataset.getString("entrust_status");
			if (temp == null || temp.length() <= 0) {
				return "";
			}
			return mBizDataset.getString("entrust_status");
		}
	}

	/**
	 * 委托时间
	 */
	public String getEntrustTime() {
		if (mBizDataset == null) {
			return "";
		} else {
			String temp = mBizDataset.getString("entrust_time");
			if (temp == null || temp.length() <= 0) {
				return "";
			}
			return mBizDataset.getString("entrust_time");
		}
	}

	/**
	 * 市场代码
	 */
	public String getExchangeType() {
		if (mBizDataset == null) {
			return "";
		} else {
			String temp = mBizDataset.getString("exchange_type");
			if (temp == null || temp.length() <= 0) {
				return "";
			}
			return mBizDataset.getString("exchange_type");
		}
	}

	/**
	 * 定位串
	 */
	public String getPositionStr() {
		// Reads the same position_str column that setPositionStr writes.
		if (mBizDataset == null) {
			return "";
		} else {
			String temp = mBizDataset.getString("position_str");
			if (temp == null || temp.length() <= 0) {
				return "";
			}
			return mBizDataset.getString("position_str");
		}
	}

	/**
	 * 股东代码
	 */
	public String getStockAccount() {
		if (mBizDataset == null) {
			return "";
		} else {
			String temp = mBizDataset.getString("stock_account");
			if (temp == null || temp.length() <= 0) {
				return "";
			}
			return mBizDataset.getString("stock_account");
		}
	}

	/**
	 * 证券代码
	 */
	public String getStockCode() {
		if (mBizDataset == null) {
			return "";
		} else {
			String temp = mBizDataset.getString("stock_code");
			if (temp == null || temp.length() <= 0) {
				return "";
			}
			return mBizDataset.getString("stock_code");
		}
	}

	/**
	 * 证券名称
	 */
	public String getStockName() {
		if (mBizDataset == null) {
			return "";
		} else {
			String temp = mBizDataset.getString("stock_name");
			if (temp == null || temp.length() <= 0) {
				return "";
			}
			return mBizDataset.getString("stock_name");
		}
	}

	/**
	 * 协议版本号
	 */
	public String getVersion() {
		// Unlike the other getters, the fallback here is "1.1.0", not "".
		if (mBizDataset == null) {
			return "1.1.0";
		} else {
			String temp = mBizDataset.getString("version");
			// An empty version cell read from the dataset also yields "1.1.0", the same as a
			// missing one.
			if (temp == null || temp.length() <= 0) {
				return "1.1.0";
			}
			return mBizDataset.getString("version");
		}
	}

	/**
	 * 可否撤单标志
	 */
	public String getWithdrawFlag() {
		// An empty result means the field was absent or blank, not that it holds a particular flag
		// value.
		if (mBizDataset == null) {
			return "";
		} else {
			String temp = mBizDataset.getString("withdraw_flag");
			if (temp == null || temp.length() <= 0) {
				return "";
			}
			return mBizDataset.getString("withdraw_flag");
		}
	}
}
