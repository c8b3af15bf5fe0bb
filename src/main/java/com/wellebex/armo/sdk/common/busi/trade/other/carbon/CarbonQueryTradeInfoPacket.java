/*
 * Builds a carbon-finance trade-information query and reads its result fields. Four setters write
 * the request's position string, query direction, request count and code into the inherited
 * mBizDataset, and each creates a row when the dataset is empty. Nine getters read response
 * columns such as available amount, exchange type, holder rights and status, seat number and
 * account. Each getter turns a null dataset or a null or empty value into the empty string.
 */
package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherTradeMarketPacket;

/**
 * 碳金融查询成交公共信息
 *
*/
public class CarbonQueryTradeInfoPacket  extends OtherTradeMarketPacket {
	/**
	 * Identifier this class passes to its parent from both constructors.
	 */
	public static final int FUNCTION_ID = 407;

	/**
	 * Order matters here: setFunctionId runs after the parent has handled the bytes, so the ID set
	 * here is the last one assigned.
	 */
	public CarbonQueryTradeInfoPacket(byte [] packetData){
		super(packetData);
		this.setFunctionId(FUNCTION_ID);
	}

	public CarbonQueryTradeInfoPacket(){
		super(FUNCTION_ID);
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
	
	/**
	 * query_direction is stored exactly as given, and no allowed values are checked here.
	 */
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
	
	/**
	 * request_num is a string column, so a count is passed as text, for example "50". No numeric
	 * check is made before it is stored.
	 */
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
	
	public String getEnableAmount()
	{
		String ret = null;
		if ( mBizDataset == null ) return "";
		ret = mBizDataset.getString("enable_amount");
		if ( ret != null && ret.length() > 0 )
		{
			return mBizDataset.getString("enable_amount");
		}
		return "";
	}
	
	public String getExchangeType()
	{
		String ret = null;
		if ( mBizDataset == null ) return "";
		ret = mBizDataset.getString("exchange_type");
		if ( ret != null && ret.length() > 0 )
		{
			return mBizDataset.getString("exchange_type");
		}
		return "";
	}
	
	public String getHolderRights()
	{
		String ret = null;
		if ( mBizDataset == null ) return "";
		ret = mBizDataset.getString("holder_rights");
		if ( ret != null && ret.length() > 0 )
		{
			return mBizDataset.getString("holder_rights");
		}
		return "";
	}
	
	public String getHolderStatus()
	{
		String ret = null;
		if ( mBizDataset == null ) return "";
		ret = mBizDataset.getString("holder_status");
		if ( ret != null && ret.length() > 0 )
		{
			return mBizDataset.getString("holder_status");
		}
		return "";
	}
	
	/**
	 * main_flag is returned as raw text, and any meaning of its values is worked out by the
	 * caller.
	 */
	public String getMainFlag()
	{
		String ret = null;
		if ( mBizDataset == null ) return "";
		ret = mBizDataset.getString("main_flag");
		if ( ret != null && ret.length() > 0 )
		{
			return mBizDataset.getString("main_flag");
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
	
	public String getRegister()
	{
		String ret = null;
		if ( mBizDataset == null ) return "";
		ret = mBizDataset.getString("register");
		if ( ret != null && ret.length() > 0 )
		{
			return mBizDataset.getString("register");
		}
		return "";
	}
	
	public String getSeatNo()
	{
		String ret = null;
		if ( mBizDataset == null ) return "";
		ret = mBizDataset.getString("seat_no");
		if ( ret != null && ret.length() > 0 )
		{
			return mBizDataset.getString("seat_no");
		}
		return "";
	}
	
	/**
	 * stock_account is read here but never written by this class.
	 */
	public String getStockAccount()
	{
		String ret = null;
		if ( mBizDataset == null ) return "";
		ret = mBizDataset.getString("stock_account");
		if ( ret != null && ret.length() > 0 )
		{
			return mBizDataset.getString("stock_account");
		}
		return "";
	}
	
}
