/*
 * Builds the holding query packet and exposes its fields. Six setters write query inputs into one
 * row of the inherited mBizDataset, adding the row if the dataset has none. The getters read
 * position and cost columns back as plain strings. The shared rule is that a null dataset makes
 * setters no-ops and getters return "". A null or empty stored value is also reported as "", so
 * every numeric-looking result must be parsed by the caller, with "" handled as absent.
 */
package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherTradeMarketPacket;

/**
 * 碳交易查询
 **/
public class CarbonQueryHoldPacket extends OtherTradeMarketPacket {
    public static final int FUNCTION_ID = 403;

	/**
	 * The function id is set after super(pszBuffer) runs, so a packet built from a buffer carries
	 * this class's constant.
	 */
	public CarbonQueryHoldPacket(byte[] pszBuffer){
		super(pszBuffer);
		this.setFunctionId(FUNCTION_ID);
	}

	/**
	 * Passes FUNCTION_ID straight to the superclass for an outgoing request.
	 */
	public CarbonQueryHoldPacket(){
		super(FUNCTION_ID);
	}

	/**
	 * 设置定位串
	 */
	public void setPositionStr(String value){
		// Without a dataset the value is silently discarded.
		if(this.mBizDataset == null)
			return;

		this.mBizDataset.addColumn("position_str");
		// Only an empty dataset gets a new row, so calling several setters in any order fills a
		// single row instead of appending one per call.
		if(this.mBizDataset.getRowCount() == 0)
			this.mBizDataset.appendRow();
		this.mBizDataset.updateString("position_str", value);
	}

	/**
	 * 设置查询方向
	 */
	public void setQueryDirection(String value){
		if(this.mBizDataset == null)
			return;

		// The direction is written as given; no validation or default is applied here.
		this.mBizDataset.addColumn("query_direction");
		if(this.mBizDataset.getRowCount() == 0)
			this.mBizDataset.appendRow();
		this.mBizDataset.updateString("query_direction", value);
	}

	/**
	 * 设置查询方式
	 */
	public void setQueryMode(String value){
		if(this.mBizDataset == null)
			return;

		// query_mode is stored verbatim; any meaning of its values is left to the receiving side.
		this.mBizDataset.addColumn("query_mode");
		if(this.mBizDataset.getRowCount() == 0)
			this.mBizDataset.appendRow();
		this.mBizDataset.updateString("query_mode", value);
	}

	/**
	 * 设置请求次数
	 */
	public void setRequestNum(String value){
		if(this.mBizDataset == null)
			return;

		// request_num is kept as a string, so "50" and any non-numeric text are both written
		// unchanged.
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

		// stock_account is written to the same column that getStockAccount reads.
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
	 * 取更正数量
	 */
	public String getCorrectAmount(){
		if(this.mBizDataset == null)
			return "";

		// A null correct_amount returns "", while "0" is returned as "0", so zero and absent stay
		// distinguishable.
		String temp = this.mBizDataset.getString("correct_amount");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("correct_amount");
	}

	/**
	 * 取成本价格
	 */
	public String getCostPrice(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("cost_price");
		// cost_price is raw text with no rounding or conversion; "12.345" comes back exactly as
		// stored.
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("cost_price");
	}

	/**
	 * 取当前数量
	 */
	public String getCurrentAmount(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("current_amount");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("current_amount");
	}

	/**
	 * 取可用数量
	 */
	public String getEnableAmount(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("enable_amount");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("enable_amount");
	}

	public String getHandFlag(){
		if(this.mBizDataset == null)
			return "";

		// hand_flag is returned as raw text without interpretation, following the same null and
		// empty rules as the other getters.
		String temp = this.mBizDataset.getString("hand_flag");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("hand_flag");
	}

	/**
	 * 取浮动盈亏
	 */
	public String getIncomeBalance(){
		if(this.mBizDataset == null)
			return "";

		// income_balance is not computed here; it is read from the dataset, so "-35.20" is
		// returned unchanged.
		String temp = this.mBizDataset.getString("income_balance");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("income_balance");
	}

	/**
	 * 取不含费用的浮动盈亏
	 */
	public String getIncomeBalanceNofare(){
		if(this.mBizDataset == null)
			return "";

		// The no-fare figure is a separate column and is not derived from income_balance in this
		// class.
		String temp = this.mBizDataset.getString("income_balance_nofare");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("income_balance_nofare");
	}

	/**
	 * 取当前价格
	 */
	public String getLastPrice(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("last_price");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("last_price");
	}

	/**
	 * 取市值
	 */
	public String getMarketValue(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("market_value");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("market_value");
	}

	/**
	 * 取原始可用数量
	 */
	public String getOriginalEnableAmount(){
		if(this.mBizDataset == null)
			return "";

		// original_enable_amount is read independently of enable_amount; no relation between the
		// two is enforced here.
		String temp = this.mBizDataset.getString("original_enable_amount");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("original_enable_amount");
	}

	/**
	 * 取定位串
	 */
	public String getPositionStr(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("position_str");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("position_str");
	}

	/**
	 * 取备注
	 */
	public String getRemark(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("remark");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("remark");
	}

	/**
	 * 取股东帐户
	 */
	public String getStockAccount(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("stock_account");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("stock_account");
	}

	/**
	 * 取证券代码
	 */
	public String getStockCode(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("stock_code");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("stock_code");
	}

	/**
	 * 取证券名称
	 */
	public String getStockName(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("stock_name");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("stock_name");
	}

	/**
	 * 取总买入数量
	 */
	public String getSumBuyAmount(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("sum_buy_amount");
		// The buy and sell totals are read from four separate columns; nothing here checks that
		// they agree with current_amount.
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("sum_buy_amount");
	}

	/**
	 * 取总买入金额
	 */
	public String getSumBuyBalance(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("sum_buy_balance");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("sum_buy_balance");
	}

	/**
	 * 取总卖出数量
	 */
	public String getSumSellAmount(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("sum_sell_amount");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("sum_sell_amount");
	}

	/**
	 * 取总卖出金额
	 */
	public String getSumSellBalance(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("sum_sell_balance");
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("sum_sell_balance");
	}

	/**
	 * 取可交易数量
	 */
	public String getTradeEnableAmount(){
		if(this.mBizDataset == null)
			return "";

		String temp = this.mBizDataset.getString("trade_enable_amount");
		// trade_enable_amount is returned as stored, with "" when the column is null or empty.
		if(temp == null || temp.length() <= 0)
			return "";
		return this.mBizDataset.getString("trade_enable_amount");
	}

}
