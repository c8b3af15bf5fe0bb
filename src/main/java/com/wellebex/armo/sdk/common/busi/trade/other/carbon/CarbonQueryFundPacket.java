/*
 * Carries the fund query for this packet's function id. The caller sets one input column,
 * money_type, and reads balance-style result columns back as strings. The setter adds the column
 * and, on an empty dataset, its first row before writing. Each getter turns a missing dataset or a
 * null or empty value into "" and otherwise returns the stored text unchanged.
 */
package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherTradeMarketPacket;

public class CarbonQueryFundPacket extends OtherTradeMarketPacket {
    public static final int FUNCTION_ID = 405;

	/**
	 * The function id is set after super(pszBuffer), so a packet built from a buffer carries this
	 * class's constant.
	 */
	public CarbonQueryFundPacket(byte[] pszBuffer){
		super(pszBuffer);
		this.setFunctionId(FUNCTION_ID);
	}

	public CarbonQueryFundPacket(){
		super(FUNCTION_ID);
	}

	public void setMoneyType(String value){
		// With no dataset the call is a no-op, so the money type is lost without any error.
		if(this.mBizDataset == null)
			return;

		this.mBizDataset.addColumn("money_type");
		// A row is appended only when there are zero rows, so repeated calls do not append further
		// rows.
		if(this.mBizDataset.getRowCount() == 0)
			this.mBizDataset.appendRow();
		this.mBizDataset.updateString("money_type", value);
	}

	public String getAssetBalance(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("asset_balance");
		// For example, a null asset_balance returns "", while "1000.00" is read a second time and
		// returned as is.
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("asset_balance");
	}

	public String getCurrentBalance(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("current_balance");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("current_balance");
	}

	public String getEnableBalance(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("enable_balance");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("enable_balance");
	}

	public String getFetchBalance(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("fetch_balance");
		// Values are passed through as text; no parsing or arithmetic is done here, so callers
		// must treat "" as absent before converting.
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("fetch_balance");
	}

	public String getFetchCash(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("fetch_cash");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("fetch_cash");
	}

	public String getFundBalance(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("fund_balance");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("fund_balance");
	}

	public String getInterest(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("interest");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("interest");
	}

	public String getMarketValue(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("market_value");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("market_value");
	}

	public String getMoneyType(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("money_type");
		// Uses the same column name as setMoneyType, so both methods touch the money_type field of
		// mBizDataset.
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("money_type");
	}

}
