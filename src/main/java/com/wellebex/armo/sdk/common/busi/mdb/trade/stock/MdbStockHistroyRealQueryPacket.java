/*
 * Builds the request for function 819220 and reads values from the reply, with every setter and
 * getter going through the one inherited dataset mBizDataset. A setter adds its column, appends a
 * row only when the dataset has none, and writes its string there, so all request fields share
 * that single row. A getter reads one column and turns a null dataset, or a null or empty value,
 * into a default. The no-argument constructor writes the version column first, so a fresh packet
 * already carries "1.1.0" before any other setter is called.
 */
package com.wellebex.armo.sdk.common.busi.mdb.trade.stock;

import com.wellebex.armo.sdk.common.busi.mdb.MdbPacket;

public class MdbStockHistroyRealQueryPacket extends MdbPacket
{
	/**
	 * Function number passed to super by the no-argument constructor and to setFunctionId by the
	 * buffer constructor.
	 */
	public final static int FUNCTION_ID = 819220;

	
	public MdbStockHistroyRealQueryPacket(byte[] firstBuffer)
	{
		super(firstBuffer);
		// Runs after super(firstBuffer), so this class's id is the last one set on a packet built
		// from bytes.
		setFunctionId(FUNCTION_ID);
	}

	public MdbStockHistroyRealQueryPacket()
	{
		super(FUNCTION_ID);
		// getVersion yields "1.1.0" while the version column is null or empty, and setVersion
		// writes it back, so a new packet has version "1.1.0"; with a null mBizDataset both calls
		// do nothing.
		this.setVersion(this.getVersion());
	}

	public void setCertId(String certId){
		// A null dataset makes this setter, and each one below, return silently without storing
		// the value.
		if (mBizDataset != null)
		{
			// The column is added on every call, before the write, so the first setter used on a
			// packet still finds its column.
			mBizDataset.addColumn("cert_id");
			// Appending only at zero rows gives updateString a row to write into, and keeps later
			// setters on that same row instead of adding new ones.
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			// certId goes in unchanged; null or empty input is not checked here.
			mBizDataset.updateString("cert_id", certId);
		}
	}
	
	public void setEndDate(String endDate){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("end_date");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			// Dates are stored as the caller's strings, with no format check and no comparison
			// against start_date.
			mBizDataset.updateString("end_date", endDate);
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
	 * Writes position_str, the same column getPositionStr reads.
	 */
	public void setPositionStr(String positionstr){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("position_str");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("position_str", positionstr);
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
	
	public void setStartDate(String startDate){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("start_date");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("start_date", startDate);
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
	 * Also run by the no-argument constructor; a later call writes over the seeded "1.1.0".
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
	 * Returns "" when mBizDataset is null or business_balance is null or empty, else the column's
	 * text; each getter below follows this shape with its own column.
	 */
	public String  getBusinessBalance(){
		String businessbalance = "";
		if(mBizDataset == null){
			businessbalance = "";
		} else {
			// This first read only picks between the default and the value; the value itself comes
			// from a second getString call.
			String s = mBizDataset.getString("business_balance");
			if(s == null || s.length() <= 0){
				businessbalance = "";
			} else {
				businessbalance = mBizDataset.getString("business_balance");
			}
		}
		return businessbalance;
	}
	
	public String  getBusinessNo(){
		String businessNo = "";
		if(mBizDataset == null){
			businessNo = "";
		} else {
			String s = mBizDataset.getString("business_no");
			if(s == null || s.length() <= 0){
				businessNo = "";
			} else {
				businessNo = mBizDataset.getString("business_no");
			}
		}
		return businessNo;
	}
	
	public String  getBusinessPrice(){
		String businessprice = "";
		if(mBizDataset == null){
			businessprice = "";
		} else {
			String s = mBizDataset.getString("business_price");
			if(s == null || s.length() <= 0){
				businessprice = "";
			} else {
				businessprice = mBizDataset.getString("business_price");
			}
		}
		return businessprice;
	}
	
	public String  getBusinessTime(){
		String businessTime = "";
		if(mBizDataset == null){
			businessTime = "";
		} else {
			String s = mBizDataset.getString("business_time");
			if(s == null || s.length() <= 0){
				businessTime = "";
			} else {
				businessTime = mBizDataset.getString("business_time");
			}
		}
		return businessTime;
	}
	
	public String  getEntrustBs(){
		String entrustBs = "";
		if(mBizDataset == null){
			entrustBs = "";
		} else {
			String s = mBizDataset.getString("entrust_bs");
			if(s == null || s.length() <= 0){
				entrustBs = "";
			} else {
				entrustBs = mBizDataset.getString("entrust_bs");
			}
		}
		return entrustBs;
	}
	
	public String  getEntrustNo(){
		String entrustNo = "";
		if(mBizDataset == null){
			entrustNo = "";
		} else {
			String s = mBizDataset.getString("entrust_no");
			if(s == null || s.length() <= 0){
				entrustNo = "";
			} else {
				entrustNo = mBizDataset.getString("entrust_no");
			}
		}
		return entrustNo;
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
	
	public String  getInitDate(){
		String initDate = "";
		if(mBizDataset == null){
			initDate = "";
		} else {
			String s = mBizDataset.getString("init_date");
			if(s == null || s.length() <= 0){
				initDate = "";
			} else {
				initDate = mBizDataset.getString("init_date");
			}
		}
		return initDate;
	}
	
	public String  getOccurAmount(){
		String occurAmount = "";
		if(mBizDataset == null){
			occurAmount = "";
		} else {
			String s = mBizDataset.getString("occur_amount");
			if(s == null || s.length() <= 0){
				occurAmount = "";
			} else {
				occurAmount = mBizDataset.getString("occur_amount");
			}
		}
		return occurAmount;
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
		// Unlike the other getters the default is "1.1.0": a null or "" version yields "1.1.0",
		// while a stored "2.0" is returned as "2.0".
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
