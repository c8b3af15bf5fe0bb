/*
 * Builds the 818264 request with broker id, certificate id, institution id and version, and reads
 * broker details, broker id and version from mBizDataset. Fields sit in snake_case columns, and
 * the first setter call appends a row when none exists.
 */
package com.wellebex.armo.sdk.common.busi.mdb.broker;

import com.wellebex.armo.sdk.common.busi.mdb.MdbPacket;

public class MdbBrokerDetailPacket
		extends MdbPacket {
	public static final int FUNCTION_ID = 818264;

	/**
	 * 构造
	 *
	 * @param message 初始化消息结构
	 */
	public MdbBrokerDetailPacket(byte[] message) {
		// Restamps 818264 after MdbPacket parses the bytes.
		super(message);
		setFunctionId(FUNCTION_ID);
	}

	/**
	 * 构造
	 */
	public MdbBrokerDetailPacket() {
		super(FUNCTION_ID);
		// Seeds the version column with getVersion(), which is "1.1.0" when no version is stored
		// yet, so an unset version is still present as "1.1.0".
		setVersion(getVersion());
	}

	/**
	 * 设置 券商id
	 *
	 * @param s 券商id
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
	 * 获取 简介
	 *
	 * @return 简介
	 */
	public String getBrokerDetails() {
		if (mBizDataset == null) {
			return "";
		}
		// temp only gates the result; the returned string comes from a second getString call.
		String temp = mBizDataset.getString("broker_details");
		if (temp != null && temp.length() > 0) {
			return mBizDataset.getString("broker_details");
		} else {
			return "";
		}
	}

	/**
	 * 获取 券商id
	 *
	 * @return 券商id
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
		// A null dataset and a blank version both fall back to "1.1.0", matching the value the
		// no-argument constructor writes.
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
