/*
 * Builds and reads a carbon-finance packet for querying money in and out, tagged with FUNCTION_ID.
 * Request fields are written as string columns into the inherited mBizDataset: a date range, money
 * type, account, code, position string, query direction and request count. Response fields such as
 * amount, apply status, date, reason and transfer type are read back from it by column name. Each
 * setter needs mBizDataset to be non-null and makes sure a row exists before storing. Each getter
 * turns a null dataset, a null value or an empty value into the empty string.
 */
package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherTradeMarketPacket;

/**
 * 碳金融查询出入金公共信息
 *	 
*/
public class CarbonQueryInOutPacket  extends OtherTradeMarketPacket {
	/**
	 * Function identifier handed to the parent, either by the no-argument constructor or through
	 * setFunctionId after parsing bytes.
	 */
	public static final int FUNCTION_ID = 412;

	/**
	 * Wraps received packet bytes. The parent constructor runs first and setFunctionId runs after
	 * it, so this class's ID is the last one assigned during construction.
	 */
	public CarbonQueryInOutPacket(byte [] packetData){
		super(packetData);
		this.setFunctionId(FUNCTION_ID);
	}

	public CarbonQueryInOutPacket(){
		super(FUNCTION_ID);
	}
	
	/**
	 * Stores value in the end_date column. When mBizDataset is null the call does nothing and
	 * gives no sign of it.
	 */
	public void setEndDate( String value )
	{
		if ( mBizDataset != null ) {
			mBizDataset.addColumn("end_date");
			// A new dataset has no rows, so the first setter to run appends one for updateString
			// to write into. Later setters find a row already present and append none.
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("end_date", value);
		}
	}
	
	public void setMoneyType( String value )
	{
		if ( mBizDataset != null ) {
			mBizDataset.addColumn("money_type");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("money_type", value);
		}
	}
	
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
	
	public void setQueryDirection( String value )
	{
		if ( mBizDataset != null ) {
			mBizDataset.addColumn("query_direction");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("query_direction", value);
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
	
	/**
	 * Set on its own, apart from setEndDate. Nothing here checks that either value is a valid date
	 * or that start_date comes before end_date.
	 */
	public void setStartDate( String value )
	{
		if ( mBizDataset != null ) {
			mBizDataset.addColumn("start_date");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("start_date", value);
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
	
	/**
	 * Returns the amount column, or the empty string when the dataset is null or the value is null
	 * or zero-length. Callers never receive null, but they also can't tell a missing value from an
	 * empty one.
	 */
	public String getAmount()
	{
		String ret = null;
		if ( mBizDataset == null ) return "";
		ret = mBizDataset.getString("amount");
		// The column is read again below. This first read only decides between the stored text and
		// the empty string.
		if ( ret != null && ret.length() > 0 )
		{
			return mBizDataset.getString("amount");
		}
		return "";
	}
	
	public String getApplyStatus()
	{
		String ret = null;
		if ( mBizDataset == null ) return "";
		ret = mBizDataset.getString("apply_status");
		if ( ret != null && ret.length() > 0 )
		{
			return mBizDataset.getString("apply_status");
		}
		return "";
	}
	
	public String getDate()
	{
		String ret = null;
		if ( mBizDataset == null ) return "";
		ret = mBizDataset.getString("date");
		if ( ret != null && ret.length() > 0 )
		{
			return mBizDataset.getString("date");
		}
		return "";
	}
	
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
	
	public String getReason()
	{
		String ret = null;
		if ( mBizDataset == null ) return "";
		ret = mBizDataset.getString("reason");
		if ( ret != null && ret.length() > 0 )
		{
			return mBizDataset.getString("reason");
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
	
	public String getStockKind()
	{
		String ret = null;
		if ( mBizDataset == null ) return "";
		ret = mBizDataset.getString("stock_kind");
		if ( ret != null && ret.length() > 0 )
		{
			return mBizDataset.getString("stock_kind");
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
	
	public String getTransferType()
	{
		String ret = null;
		if ( mBizDataset == null ) return "";
		ret = mBizDataset.getString("transfer_type");
		if ( ret != null && ret.length() > 0 )
		{
			return mBizDataset.getString("transfer_type");
		}
		return "";
	}
	
}
