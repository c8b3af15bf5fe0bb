/*
 * Builds a carbon-finance order-confirmation request and reads back the resulting entrust number.
 * Eight setters write amount, entrust_bs, date, price, property, account, code and kind as string
 * columns into the inherited mBizDataset, and only the first setter to run appends a row.
 * getEntrustNo then reads entrust_no, giving the empty string when the dataset or the value is
 * missing.
 */
package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherTradeMarketPacket;

/**
 * 碳金融委托确认
 *	 
*/
public class CarbonYJEntrustConfirmPacket  extends OtherTradeMarketPacket {
	/**
	 * Identifier given to the parent by both constructors.
	 */
	public static final int FUNCTION_ID = 302;

	public CarbonYJEntrustConfirmPacket(byte [] packetData){
		super(packetData);
		this.setFunctionId(FUNCTION_ID);
	}

	public CarbonYJEntrustConfirmPacket(){
		super(FUNCTION_ID);
	}
	
	/**
	 * Amount and price are passed as text, for example "100" and "25.50", and stored without any
	 * numeric check.
	 */
	public void setEntrustAmount( String value )
	{
		if ( mBizDataset != null ) {
			mBizDataset.addColumn("entrust_amount");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("entrust_amount", value);
		}
	}
	
	public void setEntrustBs( String value )
	{
		if ( mBizDataset != null ) {
			mBizDataset.addColumn("entrust_bs");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("entrust_bs", value);
		}
	}

	/**
	 * Setter order does not matter: each setter adds its own column and appends a row only when
	 * the dataset has none.
	 */
	public void setEntrustDate( String value )
	{
		if ( mBizDataset != null ) {
			mBizDataset.addColumn("entrust_date");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("entrust_date", value);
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
	
	public void setStockKind( String value )
	{
		if ( mBizDataset != null ) {
			mBizDataset.addColumn("stock_kind");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("stock_kind", value);
		}
	}
	
	/**
	 * entrust_no has no setter in this class, so the value comes from the dataset's contents. Null
	 * or empty text is returned as the empty string.
	 */
	public String getEntrustNo()
	{
		String ret = null;
		if ( mBizDataset == null ) return "";
		ret = mBizDataset.getString("entrust_no");
		if ( ret != null && ret.length() > 0 )
		{
			return mBizDataset.getString("entrust_no");
		}
		return "";
	}
	
}
