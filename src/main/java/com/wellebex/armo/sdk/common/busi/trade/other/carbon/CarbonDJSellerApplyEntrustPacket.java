/*
 * Builds the function-600 packet for a seller entrust. Seven setters put the order's fields (deal
 * type, amount, end date, price, rate, account and variety) into the inherited mBizDataset as
 * string columns in one shared row. One getter reads back the entrust number. Setters do nothing
 * when the dataset is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherTradeMarketPacket;

/**
 * 电交卖方委托（600）
 */
public class CarbonDJSellerApplyEntrustPacket extends OtherTradeMarketPacket {

	// 功能号
	public static final int FUNCTION_ID = 600;

	/**
	 * 根据原始数据包创建功能包
	 */
	public CarbonDJSellerApplyEntrustPacket(byte[] b) {
		super(b);
		// The id is set after super(b) returns, so a packet rebuilt from bytes still reports 600.
		setFunctionId(FUNCTION_ID);
	}

	/**
	 * 创建功能包
	 */
	public CarbonDJSellerApplyEntrustPacket() {
		super(FUNCTION_ID);
	}

	/**
	 * 设置查询deal_type
	 */
	public void setDealType(String value) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("deal_type");
			// The first setter called appends the single row, and every later setter finds a count
			// of 1 and only updates it.
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("deal_type", value);

		}
	}

	/**
	 * 设置查询entrust_amount
	 */
	public void setEntrustAmount(String value) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("entrust_amount");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("entrust_amount", value);

		}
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
	 * 设置查询entrust_price
	 */
	public void setEntrustPrice(String value) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("entrust_price");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("entrust_price", value);

		}
	}

	/**
	 * 设置查询entrust_rate
	 */
	public void setEntrustRate(String value) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("entrust_rate");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			// The rate, like the price and the amount, is stored as a string with no numeric check
			// here.
			mBizDataset.updateString("entrust_rate", value);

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
	 * 设置查询variety_code
	 */
	public void setVarietyCode(String value) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("variety_code");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("variety_code", value);

		}
	}

	/**
	 * 获得entrust_no
	 */
	public String getEntrustNo() {
		// None of this class's setters write "entrust_no", so this value has to come from the
		// dataset the packet was built from, or from code outside this class.
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("entrust_no");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("entrust_no");

	}

}
