/*
 * Queries holding records for this packet's function id. Four setters write query inputs into a
 * single row of the inherited mBizDataset. One getter returns the html result column as a string,
 * or "" when the dataset or value is missing.
 */
package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherTradeMarketPacket;

/**
 * 碳交易查询
 **/
public class CarbonQueryHoldRecrodPacket extends OtherTradeMarketPacket {
    public static final int FUNCTION_ID = 612;

	/**
	 * The function id is set after the superclass constructor so the buffered packet carries this
	 * constant.
	 */
	public CarbonQueryHoldRecrodPacket(byte[] pszBuffer){
		super(pszBuffer);
		this.setFunctionId(FUNCTION_ID);
	}

	public CarbonQueryHoldRecrodPacket(){
		super(FUNCTION_ID);
	}

	/**
	 * 设置定位串
	 */
	public void setPositionStr(String value){
		if(this.mBizDataset == null)
			return;

		this.mBizDataset.addColumn("position_str");
		// A row is appended only when the dataset is empty, so all four setters share one row.
		if(this.mBizDataset.getRowCount() == 0)
			this.mBizDataset.appendRow();
		this.mBizDataset.updateString("position_str", value);
	}

	/**
	 * 设置请求次数
	 */
	public void setRequestNum(String value){
		if(this.mBizDataset == null)
			return;

		this.mBizDataset.addColumn("request_num");
		if(this.mBizDataset.getRowCount() == 0)
			this.mBizDataset.appendRow();
		this.mBizDataset.updateString("request_num", value);
	}

	/**
	 * 设置股东帐户
	 */
	public void setStockAccount(String value){
		if(this.mBizDataset == null)
			return;

		this.mBizDataset.addColumn("stock_account");
		if(this.mBizDataset.getRowCount() == 0)
			this.mBizDataset.appendRow();
		this.mBizDataset.updateString("stock_account", value);
	}

	/**
	 * 设置证券代码
	 */
	public void setStockCode(String value){
		if(this.mBizDataset == null)
			return;

		this.mBizDataset.addColumn("stock_code");
		if(this.mBizDataset.getRowCount() == 0)
			this.mBizDataset.appendRow();
		this.mBizDataset.updateString("stock_code", value);
	}

	/**
	 * 取结果网页
	 */
	public String getHtml(){
		if(this.mBizDataset == null)
			return "";

		// The html column is returned as an unprocessed string; "" covers a null dataset, a null
		// value and an empty value alike.
		String temp = this.mBizDataset.getString("html");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("html");
	}

}
