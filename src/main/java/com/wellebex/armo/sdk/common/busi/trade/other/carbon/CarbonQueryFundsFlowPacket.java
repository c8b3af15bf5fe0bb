/*
 * Handles the funds-flow query. Setters put money_type, position_str, query_direction and
 * request_num into the single request row. Getters read record columns such as amounts, dates,
 * flags, balances and stock identifiers. All accessors share the inherited mBizDataset: setters
 * return without effect when it is null, and getters return "". A null or empty column also maps
 * to "", so a caller cannot tell a missing dataset from an empty field.
 */
package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherTradeMarketPacket;

public class CarbonQueryFundsFlowPacket extends OtherTradeMarketPacket {
    public static final int FUNCTION_ID = 404;

	/**
	 * The function id is applied after the superclass has consumed the buffer, which ties the
	 * parsed packet to this query's constant.
	 */
	public CarbonQueryFundsFlowPacket(byte[] pszBuffer){
		super(pszBuffer);
		this.setFunctionId(FUNCTION_ID);
	}

	/**
	 * Hands FUNCTION_ID to the superclass, which builds the empty outgoing packet.
	 */
	public CarbonQueryFundsFlowPacket(){
		super(FUNCTION_ID);
	}

	public void setMoneyType(String value){
		// No dataset means nothing is written and nothing is reported.
		if(this.mBizDataset == null)
			return;

		this.mBizDataset.addColumn("money_type");
		// The first setter called on an empty dataset creates the row; each later setter writes
		// into it rather than adding another.
		if(this.mBizDataset.getRowCount() == 0)
			this.mBizDataset.appendRow();
		this.mBizDataset.updateString("money_type", value);
	}

	public void setPositionStr(String value){
		if(this.mBizDataset == null)
			return;

		// position_str is the same column that getPositionStr reads, so one packet object sees the
		// value through mBizDataset.
		this.mBizDataset.addColumn("position_str");
		if(this.mBizDataset.getRowCount() == 0)
			this.mBizDataset.appendRow();
		this.mBizDataset.updateString("position_str", value);
	}

	public void setQueryDirection(String value){
		if(this.mBizDataset == null)
			return;

		this.mBizDataset.addColumn("query_direction");
		if(this.mBizDataset.getRowCount() == 0)
			this.mBizDataset.appendRow();
		// The direction string is written unchanged; nothing here restricts which values are
		// accepted.
		this.mBizDataset.updateString("query_direction", value);
	}

	public void setRequestNum(String value){
		if(this.mBizDataset == null)
			return;

		this.mBizDataset.addColumn("request_num");
		if(this.mBizDataset.getRowCount() == 0)
			this.mBizDataset.appendRow();
		// request_num is stored as a string like the other fields, with no numeric check, so "20"
		// and "abc" are written exactly as given.
		this.mBizDataset.updateString("request_num", value);
	}

	public String getBusinessAmount(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("business_amount");
		// A null or empty business_amount yields "", while "300" is returned as "300".
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("business_amount");
	}

	public String getBusinessDate(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("business_date");
		// business_date is returned as raw text; no date parsing or formatting is applied.
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("business_date");
	}

	public String getBusinessFlag(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("business_flag");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("business_flag");
	}

	public String getBusinessName(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("business_name");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("business_name");
	}

	public String getBusinessPrice(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("business_price");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("business_price");
	}

	public String getEntrustBs(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("entrust_bs");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("entrust_bs");
	}

	public String getMoneyType(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("money_type");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("money_type");
	}

	public String getOccurBalance(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("occur_balance");
		// occur_balance comes back as the stored string, for instance "-200.00" unchanged, with ""
		// only when the dataset is null or the value is empty.
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("occur_balance");
	}

	public String getPositionStr(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("position_str");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("position_str");
	}

	public String getPostBalance(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("post_balance");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("post_balance");
	}

	public String getRemark(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("remark");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("remark");
	}

	public String getSerialNo(){
		if(this.mBizDataset == null)
			return "";

		// serial_no is returned as text only; it is not compared or ordered here.
		String temp = this.mBizDataset.getString("serial_no");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("serial_no");
	}

	public String getStockAccount(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("stock_account");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("stock_account");
	}

	public String getStockCode(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("stock_code");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("stock_code");
	}

	public String getStockName(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("stock_name");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("stock_name");
	}

}
