/*
 * Reads MACS address entries from a TablePacket. The no-arg constructor targets function 1008 in
 * sub-system 518, and the getters return the TCP, SSL trade and TCP push address strings, or ""
 * without a dataset.
 */
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsBalanceAddressPacket extends TablePacket {

	public final static int FUNCTION_ID = 1008;

	public final static int SUB_SYS_FUCTION_ID = 518;

	public MacsBalanceAddressPacket() {
		super(SUB_SYS_FUCTION_ID, FUNCTION_ID);
	}

	public MacsBalanceAddressPacket(int functionId, int subSysFunctionId) {
		// Parameters arrive as (functionId, subSysFunctionId), but the parent takes the sub-system
		// ID first, so they are passed in reversed order.
		super(subSysFunctionId, functionId);
	}

	public MacsBalanceAddressPacket(byte[] packet) {
		super(packet);
	}

	/**
	 * 获取 macs_tcp
	 */
	public String getMacsTcp() {
		return mBizDataset != null ? mBizDataset.getString("macs_tcp_market")
				: "";
	}

	/**
	 * 获取 macs_ssl_trade
	 */
	public String getMacsSslTrade() {
		return mBizDataset != null ? mBizDataset.getString("macs_ssl_trade")
				: "";
	}

	/**
	 * 获取 macs_tcp_push
	 */
	public String getMacsTcpPush() {
		return mBizDataset != null ? mBizDataset.getString("macs_tcp_push")
				: "";
	}

	/**
	 * 获取错误信息
	 */
	@Override
	public String getErrorInfo() {
		return mBizDataset != null ? mBizDataset.getString("error_info") : "";
	}

	/**
	 * 获取错误代码
	 */
	public String getErrorNo() {
		// error_no is read as a string here, so a missing dataset gives "" rather than 0.
		return mBizDataset != null ? mBizDataset.getString("error_no") : "";
	}

}
