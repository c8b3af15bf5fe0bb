/*
 * Builds the function-605 packet that extends a seller entrust. Three setters put the entrust
 * number, new end date and stock account into one row of the inherited mBizDataset. getEntrustNo
 * reads back "entrust_no", returning an empty string when the dataset or the value is missing.
 */
package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherTradeMarketPacket;

/**
 * 电交卖方委托延期（605）
 */
public class CarbonDJSellerEntrustDelayPacket extends OtherTradeMarketPacket {

	// 功能号
	public static final int FUNCTION_ID = 605;

	/**
	 * 根据原始数据包创建功能包
	 */
	public CarbonDJSellerEntrustDelayPacket(byte[] b) {
		super(b);
		// This runs after super(b), so the packet carries 605 whichever bytes it was built from.
		setFunctionId(FUNCTION_ID);
	}

	/**
	 * 创建功能包
	 */
	public CarbonDJSellerEntrustDelayPacket() {
		super(FUNCTION_ID);
	}

	/**
	 * 设置查询entrust_end_date
	 */
	public void setEntrustEndDate(String value) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("entrust_end_date");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("entrust_end_date", value);

		}
	}

	/**
	 * 设置查询entrust_no
	 */
	public void setEntrustNo(String value) {
		// This writes the same "entrust_no" column that getEntrustNo reads, so the request and the
		// result share one key.
		if (mBizDataset != null) {
			mBizDataset.addColumn("entrust_no");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("entrust_no", value);

		}
	}

	/**
	 * 设置查询stock_account
	 */
	public void setStockAccount(String value) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("stock_account");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("stock_account", value);

		}
	}

	/**
	 * 获得entrust_no
	 */
	public String getEntrustNo() {
		// A null dataset, a null value and an empty value all give an empty string.
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("entrust_no");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("entrust_no");

	}

}
