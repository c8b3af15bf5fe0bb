/*
 * Builds a carbon-finance query for the quantity that can be bought. It sends balance, price,
 * property, account and code as string columns of the inherited mBizDataset and reads back
 * enable_amount. Setters do nothing when the dataset is null, and otherwise create a row if none
 * exists before writing. The getter returns the empty string for a null dataset or a null or empty
 * value.
 */
package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherTradeMarketPacket;

/**
 * 碳金融查询可买数量
 *	 
*/
public class CarbonYJQueryBuyPacket  extends OtherTradeMarketPacket {
	/**
	 * Identifier given to the parent by both constructors.
	 */
	public static final int FUNCTION_ID = 301;

	public CarbonYJQueryBuyPacket(byte [] packetData){
		super(packetData);
		this.setFunctionId(FUNCTION_ID);
	}

	public CarbonYJQueryBuyPacket(){
		super(FUNCTION_ID);
	}
	
	/**
	 * bk_enable_balance goes in as text and is not checked or converted here.
	 */
	public void setBkEnableBalance( String value )
	{
		if ( mBizDataset != null ) {
			mBizDataset.addColumn("bk_enable_balance");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("bk_enable_balance", value);
		}
	}
	
	public void setEntrustPrice( String value )
	{
		if ( mBizDataset != null ) {
			mBizDataset.addColumn("entrust_price");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("entrust_price", value);
		}
	}

	public void setEntrustProp( String value )
	{
		if ( mBizDataset != null ) {
			mBizDataset.addColumn("entrust_prop");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("entrust_prop", value);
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
	 * enable_amount is read a second time after the check. The first read only decides whether to
	 * return the value or the empty string.
	 */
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
	
}
