/*
 * Models a bank balance request under function id 819215. The caller fills in bank account, bank
 * number, passwords, cert id, inst id, money type, trade session and version as string columns of
 * the inherited dataset, and reads the amount back through getOccurBalance. Every setter follows
 * one pattern: add the column, append a row only when the dataset has none, then write by column
 * name. Repeated calls therefore overwrite the earlier value. Getters return an empty string, or
 * 1.1.0 for the version, when the dataset is absent or the value is null or empty.
 */
package com.wellebex.armo.sdk.common.busi.mdb.trade.bank;

import com.wellebex.armo.sdk.common.busi.mdb.MdbPacket;

/**
 * 
 * <p>Title: 银行余额查询</p>
 */
public class MdbBankBalancePacket extends MdbPacket {
	public static final int FUNCTION_ID = 819215;
	/**
	 * 构造函数
	 * @param buffer
	 */
	public MdbBankBalancePacket(byte[] buffer) {
		super(buffer);
		// Set after super(buffer), so the packet carries this class's id rather than whatever the
		// superclass set.
		this.setFunctionId(FUNCTION_ID);
	}
	/**
	 * 默认构造函数
	 */
	public MdbBankBalancePacket() {
		super(FUNCTION_ID);
		// Normalises the version at construction: an unset or empty version becomes an explicit
		// 1.1.0 column before any other setter runs.
		this.setVersion(this.getVersion());
	}

	/**
	 * 银行账号
	 */
	public void setBankAccount(java.lang.String value) {
		if (null != mBizDataset) {
			mBizDataset.addColumn("bank_account");

			// Ensures a row exists for updateString. Later setters find a non-zero row count and
			// reuse that row instead of adding another.
			if (0 == mBizDataset.getRowCount()) {
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("bank_account", value);
		}
	}

	/**
	 * 银行代码
	 */
	public void setBankNo(java.lang.String value) {
		if (null != mBizDataset) {
			mBizDataset.addColumn("bank_no");

			if (0 == mBizDataset.getRowCount()) {
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("bank_no", value);
		}
	}

	/**
	 * 银行密码
	 */
	public void setBankPassword(java.lang.String value) {
		if (null != mBizDataset) {
			mBizDataset.addColumn("bank_password");

			if (0 == mBizDataset.getRowCount()) {
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("bank_password", value);
		}
	}

	/**
	 * 证书ID
	 */
	public void setCertId(java.lang.String value) {
		if (null != mBizDataset) {
			mBizDataset.addColumn("cert_id");

			if (0 == mBizDataset.getRowCount()) {
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("cert_id", value);
		}
	}

	/**
	 * 资金密码
	 */
	public void setFundPassword(java.lang.String value) {
		if (null != mBizDataset) {
			mBizDataset.addColumn("fund_password");

			if (0 == mBizDataset.getRowCount()) {
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("fund_password", value);
		}
	}

	public void setInstId(java.lang.String value) {
		if (null != mBizDataset) {
			mBizDataset.addColumn("inst_id");

			if (0 == mBizDataset.getRowCount()) {
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("inst_id", value);
		}
	}

	/**
	 * 货币币种
	 */
	public void setMoneyType(java.lang.String value) {
		if (null != mBizDataset) {
			mBizDataset.addColumn("money_type");

			if (0 == mBizDataset.getRowCount()) {
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("money_type", value);
		}
	}

	public void setTradeSession(java.lang.String value) {
		if (null != mBizDataset) {
			mBizDataset.addColumn("trade_session");

			if (0 == mBizDataset.getRowCount()) {
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("trade_session", value);
		}
	}

	public void setVersion(java.lang.String value) {
		if (null != mBizDataset) {
			mBizDataset.addColumn("version");

			if (0 == mBizDataset.getRowCount()) {
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("version", value);
		}
	}

	/**
	 * 发生金额
	 * @return
	 */
	public java.lang.String getOccurBalance() {
		if (null == mBizDataset) {
			return "";
		}

		String sValue = mBizDataset.getString("occur_balance");

		// A stored empty string is treated like a missing one: occur_balance "" yields "", so
		// callers cannot tell absent from blank.
		if ((null != sValue) && (sValue.length() > 0)) {
			return mBizDataset.getString("occur_balance");
		} else {
			return "";
		}
	}

	public java.lang.String getVersion() {
		if (null == mBizDataset) {
			return "1.1.0";
		}

		String sValue = mBizDataset.getString("version");

		if ((null != sValue) && (sValue.length() > 0)) {
			return mBizDataset.getString("version");
		} else {
			return "1.1.0";
		}
	}
}
