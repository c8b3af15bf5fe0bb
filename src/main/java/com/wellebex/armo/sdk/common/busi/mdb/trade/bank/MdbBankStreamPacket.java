/*
 * Models a query of bank transfer records under function id 819217. A request sets cert id, inst
 * id, trade session, version, a position string and a requested row count. The reply exposes bank
 * name and number, entrust number and time, money type, amount, business name, cancel info and the
 * position string. The position string is both a request and a reply field, stored in the same
 * position_str column. All values are strings in the inherited dataset. Getters return an empty
 * string for a null dataset or a null or empty value, except getVersion, which returns 1.1.0.
 */
package com.wellebex.armo.sdk.common.busi.mdb.trade.bank;

import com.wellebex.armo.sdk.common.busi.mdb.MdbPacket;

/**
 * 
 * <p>Title: 银行转账流水</p>
 */
public class MdbBankStreamPacket extends MdbPacket {
	public static final int FUNCTION_ID = 819217;
	/**
	 * 构造函数
	 * @param buffer
	 */
	public MdbBankStreamPacket(byte[] buffer) {
		super(buffer);
		// Applied after super(buffer), so the packet's function id is this query's, whatever the
		// superclass set.
		this.setFunctionId(FUNCTION_ID);
	}
	/**
	 * 默认构造函数
	 */
	public MdbBankStreamPacket() {
		super(FUNCTION_ID);
		// Fills in 1.1.0 when a dataset exists but holds no version. This also creates the first
		// row, so later setters write into a row that already exists.
		this.setVersion(this.getVersion());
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
	 * 查询定位串
	 */
	public void setPositionStr(java.lang.String value) {
		if (null != mBizDataset) {
			mBizDataset.addColumn("position_str");

			if (0 == mBizDataset.getRowCount()) {
				mBizDataset.appendRow();
			}

			// getPositionStr reads this same column, so a value set here is what it returns until
			// the column is written again.
			mBizDataset.updateString("position_str", value);
		}
	}

	/**
	 * 查询行数
	 */
	public void setRequestNum(java.lang.String value) {
		if (null != mBizDataset) {
			mBizDataset.addColumn("request_num");

			if (0 == mBizDataset.getRowCount()) {
				mBizDataset.appendRow();
			}

			// The row count is passed as a string, not an int. No range or number check happens
			// here, so a value such as "abc" is stored unchanged.
			mBizDataset.updateString("request_num", value);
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
	 * 银行名称
	 * @return
	 */
	public java.lang.String getBankName() {
		if (null == mBizDataset) {
			return "";
		}

		String sValue = mBizDataset.getString("bank_name");

		// On success the column is read a second time for the return value; a null or empty value
		// takes the else branch and yields an empty string.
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
	 * 撤单信息
	 * @return
	 */
	public java.lang.String getCancelInfo() {
		if (null == mBizDataset) {
			return "";
		}

		String sValue = mBizDataset.getString("cancel_info");

		if ((null != sValue) && (sValue.length() > 0)) {
			return mBizDataset.getString("cancel_info");
		} else {
			return "";
		}
	}

	/**
	 * 委托号
	 * @return
	 */
	public java.lang.String getEntrustNo() {
		if (null == mBizDataset) {
			return "";
		}

		String sValue = mBizDataset.getString("entrust_no");

		if ((null != sValue) && (sValue.length() > 0)) {
			return mBizDataset.getString("entrust_no");
		} else {
			return "";
		}
	}

	/**
	 * 委托时间
	 * @return
	 */
	public java.lang.String getEntrustTime() {
		if (null == mBizDataset) {
			return "";
		}

		String sValue = mBizDataset.getString("entrust_time");

		if ((null != sValue) && (sValue.length() > 0)) {
			return mBizDataset.getString("entrust_time");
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

	/**
	 * 发生金额
	 * @return
	 */
	public java.lang.String getOccurBalance() {
		if (null == mBizDataset) {
			return "";
		}

		String sValue = mBizDataset.getString("occur_balance");

		if ((null != sValue) && (sValue.length() > 0)) {
			return mBizDataset.getString("occur_balance");
		} else {
			return "";
		}
	}

	/**
	 * 查询定位串
	 * @return
	 */
	public java.lang.String getPositionStr() {
		if (null == mBizDataset) {
			return "";
		}

		String sValue = mBizDataset.getString("position_str");

		if ((null != sValue) && (sValue.length() > 0)) {
			return mBizDataset.getString("position_str");
		} else {
			return "";
		}
	}

	/**
	 * 业务名称
	 * @return
	 */
	public java.lang.String getTransName() {
		if (null == mBizDataset) {
			return "";
		}

		String sValue = mBizDataset.getString("trans_name");

		if ((null != sValue) && (sValue.length() > 0)) {
			return mBizDataset.getString("trans_name");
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
