/*
 * Builds the function-104 query for the branch that owns a stockholder account. Two setters write
 * the account and input content into one row of the inherited mBizDataset. getBranchNo reads the
 * "branch_no" result column, returning an empty string when the dataset or the value is missing.
 */
package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherTradeMarketPacket;

/**
 * 查询股东帐号所属机构号（104）
 */
public class CarbonQueryAccountBranchPacket extends OtherTradeMarketPacket {

	// 功能号
	public static final int FUNCTION_ID = 104;

	/**
	 * 根据原始数据包创建功能包
	 */
	public CarbonQueryAccountBranchPacket(byte[] b) {
		super(b);
		setFunctionId(FUNCTION_ID);
	}

	/**
	 * 创建功能包
	 */
	public CarbonQueryAccountBranchPacket() {
		super(FUNCTION_ID);
	}

	/**
	 * 设置查询account_content
	 */
	public void setAccountContent(String value) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("account_content");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("account_content", value);

		}
	}

	/**
	 * 设置查询input_content
	 */
	public void setInputContent(String value) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("input_content");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("input_content", value);

		}
	}

	/**
	 * 获得分支机构
	 */
	public String getBranchNo() {
		// With no dataset, this returns an empty string instead of null.
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("branch_no");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("branch_no");

	}

}
