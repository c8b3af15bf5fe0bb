/*
 * Builds a keep-session request under function id 819202 that carries a certificate id, inst id,
 * password, trade session and version as string columns of the inherited business dataset. Each
 * setter adds its column and, if the dataset has no row yet, a first row, so the setters can be
 * called in any order. getVersion falls back to 1.1.0 when no version is stored.
 */
package com.wellebex.armo.sdk.common.busi.mdb.trade;

import com.wellebex.armo.sdk.common.busi.mdb.MdbPacket;

/**
 * 
 * <p>Title: 交易保持会话</p>
 */
public class MdbTradeKeepSessionPacket extends MdbPacket {
	public static final int FUNCTION_ID = 819202;
	/**
	 * 构造函数
	 * @param buffer
	 */
	public MdbTradeKeepSessionPacket(byte[] buffer) {
		super(buffer);
		// Runs after super(buffer), so this packet takes this class's function id rather than
		// whatever the superclass set.
		this.setFunctionId(FUNCTION_ID);
	}
	/**
	 * 默认构造函数
	 */
	public MdbTradeKeepSessionPacket() {
		super(FUNCTION_ID);
		// Copies the effective version back in. When a dataset exists but has no version, this
		// stores 1.1.0 explicitly; when there is no dataset, both calls do nothing.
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

	public void setPassword(String value) {
		if (null != mBizDataset) {
			mBizDataset.addColumn("password");

			if (0 == mBizDataset.getRowCount()) {
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("password", value);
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
