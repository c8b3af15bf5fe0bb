/*
 * Packs and unpacks one message for the ordinary-entrust same-day trade query, using the same
 * column-per-field dataset pattern as the other stock packets here. The no-argument constructor
 * opens an empty packet under FUNCTION_ID and stores the default version "1.1.0". The byte-array
 * constructor builds from raw bytes and then stamps the same id. Setters fill request columns in a
 * single row. Getters return trade fields such as amounts, prices, numbers, times and status
 * types, reading "" when the dataset or the cell is missing or empty.
 */
package com.wellebex.armo.sdk.common.busi.mdb.trade.stock;

import com.wellebex.armo.sdk.common.busi.mdb.MdbPacket;

/**
 * 普通委托当日成交信息查询
 *
 */
public class MdbStockTodayRealPacket extends MdbPacket {
	/**
	 * Used by both constructors, so a packet built from bytes and one built empty carry the same
	 * id.
	 */
	public static final int FUNCTION_ID = 819211;

	/**
	 * 由数据包字节构造
	 * 
	 * @param packet
	 *            数据包字节
	 */
	public MdbStockTodayRealPacket(byte[] packet) {
		super(packet);
		// Runs after super(packet), so FUNCTION_ID replaces whatever id the superclass constructor
		// set.
		setFunctionId(FUNCTION_ID);
	}

	/**
	 * 构造方法
	 */
	
	public MdbStockTodayRealPacket() {
		super(FUNCTION_ID);
		// getVersion sees no stored version yet and returns "1.1.0", which setVersion then writes;
		// this does nothing if mBizDataset is null.
		setVersion(getVersion());
	}

	/**
	 * 客户凭证
	 */
	public void setCertId(String value) {
		// A null dataset makes this a silent no-op.
		if (mBizDataset != null) {
			mBizDataset.addColumn("cert_id");
			// Appending only on an empty dataset keeps every request field in one row instead of
			// one row per call.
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
		// Stored as the given string; no numeric check is made here.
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
		// Replaces the default version stored by the no-argument constructor.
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
		// Without a dataset every getter in this class returns "" except getVersion.
		if (mBizDataset == null) {
			return "";
		} else {
			String temp = mBizDataset.getString("business_amount");
			// Null and zero-length cells both map to "", so callers never receive null.
			if (temp == null || temp.length() <= 0) {
				return "";
			}
			return mBizDataset.getString("business_amount");
		}
	}

	/**
	 * 成交金额
	 */
	public String getBusinessBalance() {
		if (mBizDataset == null) {
			return "";
		} else {
			// The amount is returned as the raw string with no numeric parsing, so format checks
			// fall to the caller.
			String temp = mBizDataset.getString("business_balance");
			if (temp == null || temp.length() <= 0) {
				return "";
			}
			return mBizDataset.getString("business_balance");
		}
	}

	/**
	 * 成交编号
	 */
	public String getBusinessNo() {
		if (mBizDataset == null) {
			return "";
		} else {
			String temp = mBizDataset.getString("business_no");
			if (temp == null || temp.length() <= 0) {
				return "";
			}
			return mBizDataset.getString("business_no");
		}
	}

	/**
	 * 成交价格
	 */
	public String getBusinessPrice() {
		if (mBizDataset == null) {
			return "";
		} else {
			String temp = mBizDataset.getString("business_price");
			if (temp == null || temp.length() <= 0) {
				return "";
			}
			return mBizDataset.getString("business_price");
		}
	}

	/**
	 * 成交时间
	 */
	public String getBusinessTime() {
		if (mBizDataset == null) {
			return "";
		} else {
			String temp = mBizDataset.getString("business_time");
			if (temp == null || temp.length() <= 0) {
				return "";
			}
			return mBizDataset.getString("business_time");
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
	 * 委托号
	 */
	public String getEntrustNo() {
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
		// Reads the position_str column, the same one setPositionStr writes.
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
	 * 数据状态类型
	 */
	public String getRealStatus() {
		// "" here means no status was present, not a status code of its own.
		if (mBizDataset == null) {
			return "";
		} else {
			String temp = mBizDataset.getString("real_status");
			if (temp == null || temp.length() <= 0) {
				return "";
			}
			return mBizDataset.getString("real_status");
		}
	}

	/**
	 * 数据类型
	 */
	public String getRealType() {
		if (mBizDataset == null) {
			return "";
		} else {
			String temp = mBizDataset.getString("real_type");
			if (temp == null || temp.length() <= 0) {
				return "";
			}
			return mBizDataset.getString("real_type");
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
		// Falls back to "1.1.0" when the dataset is null and when the stored version is null or
		// empty.
		if (mBizDataset == null) {
			return "1.1.0";
		} else {
			String temp = mBizDataset.getString("version");
			if (temp == null || temp.length() <= 0) {
				return "1.1.0";
			}
			return mBizDataset.getString("version");
		}
	}
}
