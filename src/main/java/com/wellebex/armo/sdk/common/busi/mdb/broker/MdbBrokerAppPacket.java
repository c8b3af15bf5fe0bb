/*
 * Requests function 818265 through MdbPacket, sending app type, broker id, certificate id,
 * institution id and version, and reading back app name, app number, app type, broker id and
 * version. Setters add a column and create a row on first use. Getters return "" for a missing
 * dataset or an empty value, except getVersion, which falls back to "1.1.0".
 */
package com.wellebex.armo.sdk.common.busi.mdb.broker;

import com.wellebex.armo.sdk.common.busi.mdb.MdbPacket;

public class MdbBrokerAppPacket
		extends MdbPacket {
	public static final int FUNCTION_ID = 818265;

	/**
	 * 构造
	 *
	 * @param message 初始化消息结构
	 */
	public MdbBrokerAppPacket(byte[] message) {
		// Parsed packets are restamped with 818265 after the parent reads the bytes.
		super(message);
		setFunctionId(FUNCTION_ID);
	}

	/**
	 * 构造
	 */
	public MdbBrokerAppPacket() {
		super(FUNCTION_ID);
		// Writes getVersion()'s result back as the version field: on a packet with no version yet
		// this stores "1.1.0", so the field is filled even if setVersion is never called.
		setVersion(getVersion());
	}

	/**
	 * 设置 应用类别
	 *
	 * @param s 应用类别
	 */
	public void setAppType(String s) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("app_type");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("app_type", s);
		}
	}

	/**
	 * 设置 开放平台机构id
	 *
	 * @param s 开放平台机构id
	 */
	public void setBrokerId(String s) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("broker_id");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("broker_id", s);
		}
	}

	/**
	 * 设置 证书id
	 *
	 * @param s 证书id
	 */
	public void setCertId(String s) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("cert_id");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("cert_id", s);
		}
	}

	/**
	 * 设置 柜台机构id
	 *
	 * @param s 柜台机构id
	 */
	public void setInstId(String s) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("inst_id");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("inst_id", s);
		}
	}

	/**
	 * 设置 版本号
	 *
	 * @param s 版本号
	 */
	public void setVersion(String s) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("version");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("version", s);
		}
	}

	/**
	 * 获取 应用名称
	 *
	 * @return 应用名称
	 */
	public String getAppName() {
		if (mBizDataset == null) {
			return "";
		}
		// The value is read twice: temp only decides between "" and the result of a second
		// getString call.
		String temp = mBizDataset.getString("app_name");
		if (temp != null && temp.length() > 0) {
			return mBizDataset.getString("app_name");
		} else {
			return "";
		}
	}

	/**
	 * 获取 应用编号
	 *
	 * @return 应用编号
	 */
	public String getAppNo() {
		if (mBizDataset == null) {
			return "";
		}
		String temp = mBizDataset.getString("app_no");
		if (temp != null && temp.length() > 0) {
			return mBizDataset.getString("app_no");
		} else {
			return "";
		}
	}

	/**
	 * 获取 应用类别
	 *
	 * @return 应用类别
	 */
	public String getAppType() {
		if (mBizDataset == null) {
			return "";
		}
		String temp = mBizDataset.getString("app_type");
		if (temp != null && temp.length() > 0) {
			return mBizDataset.getString("app_type");
		} else {
			return "";
		}
	}

	/**
	 * 获取 开放平台机构id
	 *
	 * @return 开放平台机构id
	 */
	public String getBrokerId() {
		if (mBizDataset == null) {
			return "";
		}
		String temp = mBizDataset.getString("broker_id");
		if (temp != null && temp.length() > 0) {
			return mBizDataset.getString("broker_id");
		} else {
			return "";
		}
	}

	/**
	 * 获取 版本号
	 *
	 * @return 版本号
	 */
	public String getVersion() {
		// The default "1.1.0" covers both a null dataset and a blank version column.
		if (mBizDataset == null) {
			return "1.1.0";
		}
		String temp = mBizDataset.getString("version");
		if (temp != null && temp.length() > 0) {
			return mBizDataset.getString("version");
		} else {
			return "1.1.0";
		}
	}

}
