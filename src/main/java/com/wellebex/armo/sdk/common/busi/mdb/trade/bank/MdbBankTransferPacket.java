/*
 * Models a bank transfer request under function id 819216. The caller supplies bank account, bank
 * number, bank and fund passwords, cert id, inst id, money type, amount, transfer direction, trade
 * session and version. The resulting entrust number is read through getEntrustNo. Every field, the
 * amount included, is a string column of the inherited business dataset. Each setter adds its
 * column, appends a row only if the dataset is empty, and writes the value; when the dataset is
 * null, the setter does nothing.
 */
package com.wellebex.armo.sdk.common.busi.mdb.trade.bank;

import com.wellebex.armo.sdk.common.busi.mdb.MdbPacket;

/**
 * 
 * <p>Title: 银行转账</p>
 */
public class MdbBankTransferPacket extends MdbPacket {
	public static final int FUNCTION_ID = 819216;
	/**
	 * 构造函数
	 * @param buffer
	 */
	public MdbBankTransferPacket(byte[] buffer) {
		super(buffer);
		// Set after super(buffer) returns, so a packet decoded from bytes is tagged as a transfer.
		this.setFunctionId(FUNCTION_ID);
	}
	/**
	 * 默认构造函数
	 */
	public MdbBankTransferPacket() {
		super(FUNCTION_ID);
		// Reads the version first and writes it back, turning a missing version into an explicit
		// 1.1.0 column when a dataset exists.
		this.setVersion(this.getVersion());
	}

	/**
	 * 银行账号
	 */
	public void setBankAccount(java.lang.String value) {
		if (null != mBizDataset) {
			mBizDataset.addColumn("bank_account");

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

	/**
	 * 发生金额
	 */
	public void setOccurBalance(java.lang.String value) {
		if (null != mBizDataset) {
			mBizDataset.addColumn("occur_balance");

			if (0 == mBizDataset.getRowCount()) {
				mBizDataset.appendRow();
			}

			// The amount is kept as text, so its format (for example "100.00") is passed on
			// exactly as given; nothing here parses or validates it.
			mBizDataset.updateString("occur_balance", value);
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

	/**
	 * 转账方向
	 */
	public void setTransferDirection(java.lang.String value) {
		if (null != mBizDataset) {
			mBizDataset.addColumn("transfer_direction");

			if (0 == mBizDataset.getRowCount()) {
				mBizDataset.appendRow();
			}

			// The direction value is stored as given; this class defines no allowed codes for it.
			mBizDataset.updateString("transfer_direction", value);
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
	 * 委托序号
	 * @return
	 */
	public java.lang.String getEntrustNo() {
		if (null == mBizDataset) {
			return "";
		}

		String sValue = mBizDataset.getString("entrust_no");

		// A null or empty entrust number yields an empty string, the same result as when no
		// dataset exists.
		if ((null != sValue) && (sValue.length() > 0)) {
			return mBizDataset.getString("entrust_no");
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
			// A stored version of 1.2.0 is returned as is, while a stored empty string falls
			// through to 1.1.0.
			return mBizDataset.getString("version");
		} else {
			return "1.1.0";
		}
	}
}
