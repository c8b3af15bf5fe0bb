/*
 * Request packet for function 28498 that carries the agreement type to be signed.
 */
package com.wellebex.winner.trade.packet.macs;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * 整套协议签名（功能号 28498），agree_type 为要签署的协议类型。
 */
public class ERightSignPacket extends TradePacket {

	public static final int FUNCTION_ID = 28498;

	public ERightSignPacket() {
		super(FUNCTION_ID);
	}

	public ERightSignPacket(byte[] data) {
		super(data);
		setFunctionId(FUNCTION_ID);
	}

	/**
	 * Adds the column and appends a row when the dataset has none, then sets the value. With no
	 * dataset the call changes nothing.
	 */
	public void setAgreeType(String agreeType) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("agree_type");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("agree_type", agreeType);
		}
	}
}
