/*
 * Builds the 818263 broker list request through MdbPacket and reads each broker's id, name,
 * introduction, pinyin, itn, order number and position string. The paging inputs, a position
 * string and a request count, are both passed as text. Setters create the dataset's row on first
 * use. Getters map a null dataset or a blank value to "", except getBrokerItn and getOrderNo,
 * which give "0", and getVersion, which gives "1.1.0".
 */
package com.wellebex.armo.sdk.common.busi.mdb.broker;

import com.wellebex.armo.sdk.common.busi.mdb.MdbPacket;

public class MdbBrokerListPacket
		extends MdbPacket {
	public static final int FUNCTION_ID = 818263;

	/**
	 * 构造
	 */
	public MdbBrokerListPacket() {
		super(FUNCTION_ID);
		// super(FUNCTION_ID) supplies the function id; setVersion then stores "1.1.0" unless a
		// version is already present.
		setVersion(getVersion());
	}

	/**
	 * 构造
	 *
	 * @param message 初始化消息结构
	 */
	public MdbBrokerListPacket(byte[] message) {
		super(message);
	}

	/**
	 * 设置 应用类型
	 *
	 * @param s 应用类型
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
	 * 设置 定位串
	 *
	 * @param s 定位串
	 */
	public void setPositionStr(String s) {
		// Uses the same position_str column as getPositionStr, so a value read from one packet can
		// be set on the next request unchanged.
		if (mBizDataset != null) {
			mBizDataset.addColumn("position_str");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("position_str", s);
		}
	}

	/**
	 * 设置 请求数量
	 *
	 * @param s 请求数量
	 */
	public void setRequestNum(String s) {
		// Passed as text with no range check; "0", negative or non-numeric counts reach the
		// dataset unchanged.
		if (mBizDataset != null) {
			mBizDataset.addColumn("request_num");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("request_num", s);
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
	 * 获取 券商id
	 *
	 * @return 券商id
	 */
	public String getBrokerId() {
		if (mBizDataset == null) {
			return "";
		}
		String temp = mBizDataset.getString("broker_id");
		// temp decides only blank versus set; the value returned is fetched again.
		if (temp != null && temp.length() > 0) {
			return mBizDataset.getString("broker_id");
		} else {
			return "";
		}
	}

	/**
	 * 获取 券商简介
	 *
	 * @return 券商简介
	 */
	public String getBrokerIntr() {
		if (mBizDataset == null) {
			return "";
		}
		String temp = mBizDataset.getString("broker_intr");
		if (temp != null && temp.length() > 0) {
			return mBizDataset.getString("broker_intr");
		} else {
			return "";
		}
	}

	/**
	 * 获取 券商名称
	 *
	 * @return 券商名称
	 */
	public String getBrokerName() {
		if (mBizDataset == null) {
			return "";
		}
		String temp = mBizDataset.getString("broker_name");
		if (temp != null && temp.length() > 0) {
			return mBizDataset.getString("broker_name");
		} else {
			return "";
		}
	}

	/**
	 * 获取 定位串
	 *
	 * @return 定位串
	 */
	public String getPositionStr() {
		if (mBizDataset == null) {
			return "";
		}
		String temp = mBizDataset.getString("position_str");
		if (temp != null && temp.length() > 0) {
			return mBizDataset.getString("position_str");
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

	/**
	 * 获取 券商itn
	 *
	 * @return 券商itn
	 */
	public String getBrokerItn() {
		// Numeric-looking fields default to "0" instead of "", so a caller that parses them as
		// integers gets 0; for example, a row without broker_itn returns "0", and
		// Integer.parseInt("0") gives 0.
		if (mBizDataset == null) {
			return "0";
		}
		String temp = mBizDataset.getString("broker_itn");
		if (temp != null && temp.length() > 0) {
			return mBizDataset.getString("broker_itn");
		} else {
			return "0";
		}
	}

	/**
	 * 获取 券商拼音
	 *
	 * @return 券商拼音
	 */
	public String getBrokerPy() {
		if (mBizDataset == null) {
			return "";
		}
		String temp = mBizDataset.getString("broker_py");
		if (temp != null && temp.length() > 0) {
			return mBizDataset.getString("broker_py");
		} else {
			return "";
		}
	}

	/**
	 * 获取 序号
	 *
	 * @return 序号
	 */
	public String getOrderNo() {
		if (mBizDataset == null) {
			return "0";
		}
		// Same "0" fallback as getBrokerItn, so a blank order_no parses as 0.
		String temp = mBizDataset.getString("order_no");
		if (temp != null && temp.length() > 0) {
			return mBizDataset.getString("order_no");
		} else {
			return "0";
		}
	}

}
