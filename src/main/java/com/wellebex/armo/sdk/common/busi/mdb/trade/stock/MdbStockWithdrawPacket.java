/*
 * Builds the ordinary-entrust withdraw request: a write-only packet whose setters place
 * identifying fields such as entrust number, entrust date, exchange type and stock account into
 * one dataset row. Both constructors tie the packet to FUNCTION_ID. getVersion is the only reader,
 * used by the no-argument constructor to store the default version "1.1.0".
 */
package com.wellebex.armo.sdk.common.busi.mdb.trade.stock;

import com.wellebex.armo.sdk.common.busi.mdb.MdbPacket;

/**
 * 普通委托撤单
 *
 */
public class MdbStockWithdrawPacket extends MdbPacket {
	/**
	 * Handed to the superclass by the no-argument constructor and stamped by the byte-array one.
	 */
	public static final int FUNCTION_ID = 819209;

	/**
	 * 由数据包字节构造
	 * 
	 * @param packet
	 *            数据包字节
	 */
	public MdbStockWithdrawPacket(byte[] packet) {
		super(packet);
		// Set after super(packet), so this id is the last one applied.
		setFunctionId(FUNCTION_ID);
	}

	/**
	 * 构造方法
	 */
	
	public MdbStockWithdrawPacket() {
		super(FUNCTION_ID);
		// Stores "1.1.0" because no version column exists yet; this has no effect when mBizDataset
		// is null.
		setVersion(getVersion());
	}

	/**
	 * 客户凭证
	 */
	public void setCertId(String value) {
		// The value is dropped without error when there is no dataset.
		if (mBizDataset != null) {
			mBizDataset.addColumn("cert_id");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("cert_id", value);
		}
	}

	/**
	 * 委托日期
	 */
	public void setEntrustDate(String value) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("entrust_date");
			// A row is added only if none exists, so all withdraw fields share the first row.
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("entrust_date", value);
		}
	}

	/**
	 * 委托号
	 */
	public void setEntrustNo(String value) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("entrust_no");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("entrust_no", value);
		}
	}

	/**
	 * 市场代码
	 */
	public void setExchangeType(String value) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("exchange_type");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("exchange_type", value);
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
	 * 股东代码
	 */
	public void setStockAccount(String value) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("stock_account");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("stock_account", value);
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
		// Overrides the default version written at construction.
		if (mBizDataset != null) {
			mBizDataset.addColumn("version");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("version", value);
		}
	}

	/**
	 * 协议版本号
	 */
	public String getVersion() {
		// Gives "1.1.0" for a missing dataset or an empty version cell; otherwise returns the
		// stored string.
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
