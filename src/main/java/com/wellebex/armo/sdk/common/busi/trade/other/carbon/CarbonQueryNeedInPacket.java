/*
 * Builds a carbon-finance query for deposits that await confirmation, and reads its results. The
 * setters for position string, request count, account and code each add their column to the
 * inherited mBizDataset, append a row if none exists, then write the value. The getters return the
 * in-amount, position string, code and name, or the empty string when the dataset or the value is
 * absent.
 */
package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherTradeMarketPacket;

/**
 *	碳金融查询需要确认的入金
 *	 
*/
public class CarbonQueryNeedInPacket  extends OtherTradeMarketPacket {
	public static final int FUNCTION_ID = 307;

	/**
	 * Parses received bytes through the parent, then sets FUNCTION_ID so the packet carries this
	 * class's identifier.
	 */
	public CarbonQueryNeedInPacket(byte [] packetData){
		super(packetData);
		this.setFunctionId(FUNCTION_ID);
	}

	public CarbonQueryNeedInPacket(){
		super(FUNCTION_ID);
	}
	
	/**
	 * Does nothing when mBizDataset is null. Otherwise the column is added before the row check,
	 * so updateString has both a column and a row to target.
	 */
	public void setPositionStr( String value )
	{
		if ( mBizDataset != null ) {
			mBizDataset.addColumn("position_str");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("position_str", value);
		}
	}
	
	public void setRequestNum( String value )
	{
		if ( mBizDataset != null ) {
			mBizDataset.addColumn("request_num");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("request_num", value);
		}
	}
	
	public void setStockAccount( String value )
	{
		if ( mBizDataset != null ) {
			mBizDataset.addColumn("stock_account");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("stock_account", value);
		}
	}
	
	public void setStockCode( String value )
	{
		if ( mBizDataset != null ) {
			mBizDataset.addColumn("stock_code");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("stock_code", value);
		}
	}
	
	public String getAmountIn()
	{
		String ret = null;
		if ( mBizDataset == null ) return "";
		ret = mBizDataset.getString("amount_in");
		if ( ret != null && ret.length() > 0 )
		{
			return mBizDataset.getString("amount_in");
		}
		return "";
	}
	
	/**
	 * Reads the same position_str column that setPositionStr writes.
	 */
	public String getPositionStr()
	{
		String ret = null;
		if ( mBizDataset == null ) return "";
		ret = mBizDataset.getString("position_str");
		if ( ret != null && ret.length() > 0 )
		{
			return mBizDataset.getString("position_str");
		}
		return "";
	}
	
	public String getStockCode()
	{
		String ret = null;
		if ( mBizDataset == null ) return "";
		ret = mBizDataset.getString("stock_code");
		if ( ret != null && ret.length() > 0 )
		{
			return mBizDataset.getString("stock_code");
		}
		return "";
	}
	
	public String getStockName()
	{
		String ret = null;
		if ( mBizDataset == null ) return "";
		ret = mBizDataset.getString("stock_name");
		if ( ret != null && ret.length() > 0 )
		{
			return mBizDataset.getString("stock_name");
		}
		return "";
	}
	
}
