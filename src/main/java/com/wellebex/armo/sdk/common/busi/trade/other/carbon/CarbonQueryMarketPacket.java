/*
 * Builds a carbon-finance market-quote query and reads its reply. The request carries only a
 * stock_code column, and the response is read as strings for buy and store units, up and down
 * prices, price step, code and name. Setters fill the inherited mBizDataset and getters read it by
 * column name, with the empty string returned in place of any missing data.
 */
package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherTradeMarketPacket;

/**
 * 碳金融查询行情公共信息
 *	 
*/
public class CarbonQueryMarketPacket  extends OtherTradeMarketPacket {
	/**
	 * Identifier passed to the parent, either through the no-argument constructor or through
	 * setFunctionId after parsing bytes.
	 */
	public static final int FUNCTION_ID = 105;

	public CarbonQueryMarketPacket(byte [] packetData){
		super(packetData);
		this.setFunctionId(FUNCTION_ID);
	}

	public CarbonQueryMarketPacket(){
		super(FUNCTION_ID);
	}
	
	/**
	 * Makes sure the dataset has a row before writing, so this one setter is enough to form the
	 * request. A null dataset makes it a no-op.
	 */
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
	
	public String getBuyUnit()
	{
		String ret = null;
		if ( mBizDataset == null ) return "";
		ret = mBizDataset.getString("buy_unit");
		if ( ret != null && ret.length() > 0 )
		{
			return mBizDataset.getString("buy_unit");
		}
		return "";
	}
	
	public String getDownPrice()
	{
		String ret = null;
		if ( mBizDataset == null ) return "";
		ret = mBizDataset.getString("down_price");
		if ( ret != null && ret.length() > 0 )
		{
			return mBizDataset.getString("down_price");
		}
		return "";
	}
	
	public String getPriceStep()
	{
		String ret = null;
		if ( mBizDataset == null ) return "";
		ret = mBizDataset.getString("price_step");
		if ( ret != null && ret.length() > 0 )
		{
			return mBizDataset.getString("price_step");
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
	
	public String getStoreUnit()
	{
		String ret = null;
		if ( mBizDataset == null ) return "";
		ret = mBizDataset.getString("store_unit");
		if ( ret != null && ret.length() > 0 )
		{
			return mBizDataset.getString("store_unit");
		}
		return "";
	}
	
	/**
	 * Prices come back as text exactly as stored, with no numeric parsing here. Callers convert
	 * the text themselves and must handle the empty-string case.
	 */
	public String getUpPrice()
	{
		String ret = null;
		if ( mBizDataset == null ) return "";
		ret = mBizDataset.getString("up_price");
		if ( ret != null && ret.length() > 0 )
		{
			return mBizDataset.getString("up_price");
		}
		return "";
	}
	
}
