/*
 * Models a bank information query under function id 819214. The request carries cert id, inst id,
 * trade session and version. The reply is read through getters for bank account, bank name, bank
 * number, bank-password requirement and money type. All values travel as strings in the inherited
 * business dataset. Setters create their column, and a first row, on demand. Getters fall back to
 * an empty string (1.1.0 for the version) when the dataset is null or the stored value is null or
 * empty.
 */
package com.wellebex.armo.sdk.common.busi.mdb.trade.bank;

import com.wellebex.armo.sdk.common.busi.mdb.MdbPacket;

/**
 * 
 * <p>Title: 银行信息查询</p>
 */
public class MdbBankInfoPacket extends MdbPacket {
	public static final int FUNCTION_ID = 819214;
	/**
	 * 构造函数
	 * @param buffer
	 */
	public MdbBankInfoPacket(byte[] buffer) {
		super(buffer);
		// Overrides the function id after super(buffer), so a packet built from bytes still
		// identifies as this query.
		this.setFunctionId(FUNCTION_ID);
	}
	/**
	 * 默认构造函数
	 */
	public MdbBankInfoPacket() {
		super(FUNCTION_ID);
		// When a dataset exists but holds no version, writes the default 1.1.0 into it, so the
		// outgoing request has a version column.
		this.setVersion(this.getVersion());
	}

	/**
	 * 证书ID
	 */
	public void setCertId(String value) {
		if (null != mBizDataset) {
			mBizDataset.addColumn("cert_id");

			if (0 == mBizDataset.getRowCount()) {
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("cert_id", value);
		}
	}

	public void setInstId(String value) {
		if (null != mBizDataset) {
			mBizDataset.addColumn("inst_id");

			if (0 == mBizDataset.getRowCount()) {
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("inst_id", value);
		}
	}

	public void setTradeSession(String value) {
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
	 * 银行账号
	 * @return
	 */
	public java.lang.String getBankAccount() {
		if (null == mBizDataset) {
			return "";
		}

		String sValue = mBizDataset.getString("bank_account");

		if ((null != sValue) && (sValue.length() > 0)) {
			return mBizDataset.getString("bank_account");
		} else {
			return "";
		}
	}

	/**
	 * 银行名称
	 * @return
	 */
	public java.lang.String getBankName() {
		if (null == mBizDataset) {
			return "";
		}

		String sValue = mBizDataset.getString("bank_name");

		if ((null != sValue) && (sValue.length() > 0)) {
			return mBizDataset.getString("bank_name");
		} else {
			return "";
		}
	}

	/**
	 * 银行代码
	 * @return
	 */
	public java.lang.String getBankNo() {
		if (null == mBizDataset) {
			return "";
		}

		String sValue = mBizDataset.getString("bank_no");

		if ((null != sValue) && (sValue.length() > 0)) {
			return mBizDataset.getString("bank_no");
		} else {
			return "";
		}
	}

	/**
	 * 是否需要输入银行密码
	 * @return
	 */
	public java.lang.String getBankPasswordRequire() {
		if (null == mBizDataset) {
			return "";
		}

		String sValue = mBizDataset.getString("bank_password_require");

		// The flag is returned as the raw stored string; nothing converts it to a boolean here,
		// and an unset flag comes back as an empty string.
		if ((null != sValue) && (sValue.length() > 0)) {
			return mBizDataset.getString("bank_password_require");
		} else {
			return "";
		}
	}

	/**
	 * 货币代码
	 * @return
	 */
	public java.lang.String getMoneyType() {
		if (null == mBizDataset) {
			return "";
		}

		String sValue = mBizDataset.getString("money_type");

		if ((null != sValue) && (sValue.length() > 0)) {
			return mBizDataset.getString("money_type");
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
