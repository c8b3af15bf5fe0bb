/*
 * Builds the request for function 819204 and reads the reply's fields, all through the inherited
 * dataset mBizDataset. Setters add their column, append a row only when none exists, and write
 * their string into it, so the request fields share one row. Getters read one column and give a
 * default when the dataset is missing or the value is null or empty. exchange_type, position_str,
 * stock_account and stock_code have both a setter and a getter over the same column name.
 */
package com.wellebex.armo.sdk.common.busi.mdb.trade.stock;

import com.wellebex.armo.sdk.common.busi.mdb.MdbPacket;

/**
 * 查询证券账户持仓。
 */
public class MdbStockHoldPacket extends MdbPacket
{
	
	/**
	 * Used by both constructors; the other packet classes here each carry a different number.
	 */
	public final static int FUNCTION_ID = 819204;
	
	public MdbStockHoldPacket(byte[] firstBuffer)
	{
		super(firstBuffer);
		// Called after super(firstBuffer), so this id is the last one set on a packet made from
		// received bytes.
		setFunctionId(FUNCTION_ID);
	}

	public MdbStockHoldPacket()
	{
		super(FUNCTION_ID);
		// Seeds the version column with "1.1.0" on a new packet, since getVersion falls back to it
		// when the column is empty; nothing happens if mBizDataset is null.
		this.setVersion(this.getVersion());
	}

	public void setCertId(String certId){
		// With a null dataset this and every setter below drop the value without any error.
		if (mBizDataset != null)
		{
			// Adding the column before the write means the first setter on a packet still has a
			// column to fill.
			mBizDataset.addColumn("cert_id");
			// One row is appended only when the dataset is empty, so all later setters write into
			// that row instead of growing the dataset.
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("cert_id", certId);
		}
	}
	
	/**
	 * Writes exchange_type, which getExchangeType reads back from the same column.
	 */
	public void setExchangeType(String exchangeType){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("exchange_type");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("exchange_type", exchangeType);
		}
	}
	
	public void setInstId(String instId){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("inst_id");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("inst_id", instId);
		}
	}
	
	/**
	 * position_str is also read by getPositionStr, so a value written here is returned there while
	 * it stays in the dataset.
	 */
	public void setPositionStr(String positionStr){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("position_str");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("position_str", positionStr);
		}
	}
	
	public void setRequestNum(String requestNum){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("request_num");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("request_num", requestNum);
		}
	}
	
	/**
	 * The stock account is stored exactly as given, with no check for null or empty input;
	 * setStockCode below does the same.
	 */
	public void setStockAccount(String stockAccount){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("stock_account");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("stock_account", stockAccount);
		}
	}
	
	public void setStockCode(String stockCode){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("stock_code");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("stock_code", stockCode);
		}
	}
	
	public void setTradeSession(String tradeSession){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("trade_session");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("trade_session", tradeSession);
		}
	}
	
	/**
	 * Also called by the no-argument constructor; a later call replaces the seeded version.
	 */
	public void setVersion(String version){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("version");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("version", version);
		}
	}
	
	
	
	
	
	
	
	/**
	 * Returns "" when mBizDataset is null or cost_price is null or empty; otherwise getString runs
	 * a second time and that result is returned. The getters below differ only in their column.
	 */
	public String  getCostPrice(){
		String costPrice = "";
		if(mBizDataset == null){
			costPrice = "";
		} else {
			// This read only decides between "" and the value.
			String s = mBizDataset.getString("cost_price");
			if(s == null || s.length() <= 0){
				costPrice = "";
			} else {
				costPrice = mBizDataset.getString("cost_price");
			}
		}
		return costPrice;
	}
	
	public String  getCurrentAmount(){
		String currentAmount = "";
		if(mBizDataset == null){
			currentAmount = "";
		} else {
			String s = mBizDataset.getString("current_amount");
			if(s == null || s.length() <= 0){
				currentAmount = "";
			} else {
				currentAmount = mBizDataset.getString("current_amount");
			}
		}
		return currentAmount;
	}
	
	public String  getEnableAmount(){
		String enableAmount = "";
		if(mBizDataset == null){
			enableAmount = "";
		} else {
			String s = mBizDataset.getString("enable_amount");
			if(s == null || s.length() <= 0){
				enableAmount = "";
			} else {
				enableAmount = mBizDataset.getString("enable_amount");
			}
		}
		return enableAmount;
	}

	public String  getExchangeType(){
		String exchangeType = "";
		if(mBizDataset == null){
			exchangeType = "";
		} else {
			String s = mBizDataset.getString("exchange_type");
			if(s == null || s.length() <= 0){
				exchangeType = "";
			} else {
				exchangeType = mBizDataset.getString("exchange_type");
			}
		}
		return exchangeType;
	}
	
	public String  getIncomeBalance(){
		String incomeBalance = "";
		if(mBizDataset == null){
			incomeBalance = "";
		} else {
			String s = mBizDataset.getString("income_balance");
			if(s == null || s.length() <= 0){
				incomeBalance = "";
			} else {
				incomeBalance = mBizDataset.getString("income_balance");
			}
		}
		return incomeBalance;
	}
	
	public String  getLastPrice(){
		String lastPrice = "";
		if(mBizDataset == null){
			lastPrice = "";
		} else {
			String s = mBizDataset.getString("last_price");
			if(s == null || s.length() <= 0){
				lastPrice = "";
			} else {
				lastPrice = mBizDataset.getString("last_price");
			}
		}
		return lastPrice;
	}
	
	public String  getMarketValue(){
		String marketValue = "";
		if(mBizDataset == null){
			marketValue = "";
		} else {
			String s = mBizDataset.getString("market_value");
			if(s == null || s.length() <= 0){
				marketValue = "";
			} else {
				marketValue = mBizDataset.getString("market_value");
			}
		}
		return marketValue;
	}
	
	public String  getMoneyType(){
		String moneyType = "";
		if(mBizDataset == null){
			moneyType = "";
		} else {
			String s = mBizDataset.getString("money_type");
			if(s == null || s.length() <= 0){
				moneyType = "";
			} else {
				moneyType = mBizDataset.getString("money_type");
			}
		}
		return moneyType;
	}
	
	public String  getPositionStr(){
		String positionStr = "";
		if(mBizDataset == null){
			positionStr = "";
		} else {
			String s = mBizDataset.getString("position_str");
			if(s == null || s.length() <= 0){
				positionStr = "";
			} else {
				positionStr = mBizDataset.getString("position_str");
			}
		}
		return positionStr;
	}
	
	public String  getStockAccount(){
		String stockAccount = "";
		if(mBizDataset == null){
			stockAccount = "";
		} else {
			String s = mBizDataset.getString("stock_account");
			if(s == null || s.length() <= 0){
				stockAccount = "";
			} else {
				stockAccount = mBizDataset.getString("stock_account");
			}
		}
		return stockAccount;
	}
	
	public String  getStockCode(){
		String stockCode = "";
		if(mBizDataset == null){
			stockCode = "";
		} else {
			String s = mBizDataset.getString("stock_code");
			if(s == null || s.length() <= 0){
				stockCode = "";
			} else {
				stockCode = mBizDataset.getString("stock_code");
			}
		}
		return stockCode;
	}
	
	public String  getStockName(){
		String stockName = "";
		if(mBizDataset == null){
			stockName = "";
		} else {
			String s = mBizDataset.getString("stock_name");
			if(s == null || s.length() <= 0){
				stockName = "";
			} else {
				stockName = mBizDataset.getString("stock_name");
			}
		}
		return stockName;
	}
	
	
	public String  getVersion(){
		// The default here is "1.1.0" rather than "": an empty stored version yields "1.1.0", a
		// stored "1.2.0" yields "1.2.0".
		String version = "1.1.0";
		if(mBizDataset == null){
			version = "1.1.0";
		} else {
			String s = mBizDataset.getString("version");
			if(s == null || s.length() <= 0){
				version = "1.1.0";
			} else {
				version = mBizDataset.getString("version");
			}
		}
		return version;
	}

}
