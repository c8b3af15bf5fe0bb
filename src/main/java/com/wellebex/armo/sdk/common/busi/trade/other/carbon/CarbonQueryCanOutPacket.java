/*
 * Builds and reads one query packet under FUNCTION_ID. Four setters write string columns into a
 * one-row business dataset held in the inherited mBizDataset. Five getters read result columns
 * from that same dataset as strings. When mBizDataset is null, the setters do nothing and the
 * getters return "".
 */
package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherTradeMarketPacket;

public class CarbonQueryCanOutPacket extends OtherTradeMarketPacket {
    public static final int FUNCTION_ID = 308;

	/**
	 * Builds the packet from a received buffer, then stamps this class's function id after the
	 * superclass constructor has run.
	 */
	public CarbonQueryCanOutPacket(byte[] pszBuffer){
		super(pszBuffer);
		this.setFunctionId(FUNCTION_ID);
	}

	public CarbonQueryCanOutPacket(){
		super(FUNCTION_ID);
	}

	public void setPositionStr(String value){
		// A packet without a dataset drops the value silently instead of throwing.
		if(this.mBizDataset == null)
			return;

		this.mBizDataset.addColumn("position_str");
		// Appends a row only when the dataset is empty, so the first setter creates the row and
		// later setters write into it without adding rows.
		if(this.mBizDataset.getRowCount() == 0)
			this.mBizDataset.appendRow();
		this.mBizDataset.updateString("position_str", value);
	}

	public void setRequestNum(String value){
		if(this.mBizDataset == null)
			return;

		this.mBizDataset.addColumn("request_num");
		if(this.mBizDataset.getRowCount() == 0)
			this.mBizDataset.appendRow();
		this.mBizDataset.updateString("request_num", value);
	}

	public void setStockAccount(String value){
		if(this.mBizDataset == null)
			return;

		this.mBizDataset.addColumn("stock_account");
		if(this.mBizDataset.getRowCount() == 0)
			this.mBizDataset.appendRow();
		this.mBizDataset.updateString("stock_account", value);
	}

	public void setStockCode(String value){
		if(this.mBizDataset == null)
			return;

		this.mBizDataset.addColumn("stock_code");
		if(this.mBizDataset.getRowCount() == 0)
			this.mBizDataset.appendRow();
		this.mBizDataset.updateString("stock_code", value);
	}

	public String getOrigAmountOut(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("orig_amount_out");
		// Null and empty column values both come back as "": a missing orig_amount_out gives "",
		// while "500" is read again and returned as "500".
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("orig_amount_out");
	}

	public String getPositionStr(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("position_str");
		// position_str is read from the same column that setPositionStr writes, so both calls work
		// on one field of mBizDataset.
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("position_str");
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

	public String getTradeAmountOut(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("trade_amount_out");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("trade_amount_out");
	}

}
