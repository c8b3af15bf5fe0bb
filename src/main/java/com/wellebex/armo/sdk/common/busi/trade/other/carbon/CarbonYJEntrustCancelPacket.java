/*
 * Builds a carbon-finance order-cancel request from a batch flag and an entrust number in the
 * inherited mBizDataset. It reads entrust_no back, returning the empty string when the value is
 * absent.
 */
package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherTradeMarketPacket;

/**
 * 碳金融委托撤单
 *	 
*/
public class CarbonYJEntrustCancelPacket  extends OtherTradeMarketPacket {
	public static final int FUNCTION_ID = 304;

	public CarbonYJEntrustCancelPacket(byte [] packetData){
		super(packetData);
		this.setFunctionId(FUNCTION_ID);
	}

	public CarbonYJEntrustCancelPacket(){
		super(FUNCTION_ID);
	}
	
	/**
	 * Adds the batch_flag column and creates a row if none exists. Does nothing when mBizDataset
	 * is null.
	 */
	public void setBatchFlag( String value )
	{
		if ( mBizDataset != null ) {
			mBizDataset.addColumn("batch_flag");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("batch_flag", value);
		}
	}
	
	public void setEntrustNo( String value )
	{
		if ( mBizDataset != null ) {
			mBizDataset.addColumn("entrust_no");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("entrust_no", value);
		}
	}
	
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
