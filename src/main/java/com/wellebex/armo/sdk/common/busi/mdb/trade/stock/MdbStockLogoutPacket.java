/*
 * Builds the request for function 819201, writing session and identity strings into the inherited
 * dataset mBizDataset; its only getter is getVersion. Setters add their column, append a row only
 * when none exists, and do nothing when the dataset is null.
 */
package com.wellebex.armo.sdk.common.busi.mdb.trade.stock;

import com.wellebex.armo.sdk.common.busi.mdb.MdbPacket;

public class MdbStockLogoutPacket extends MdbPacket
{

	public final static int FUNCTION_ID = 819201;

	
	public MdbStockLogoutPacket(byte[] firstBuffer)
	{
		super(firstBuffer);
		// Set after super(firstBuffer), so this id is the last one applied to a packet built from
		// bytes.
		setFunctionId(FUNCTION_ID);
	}

	public MdbStockLogoutPacket()
	{
		super(FUNCTION_ID);
		// Stores "1.1.0" as the version on a new packet, since getVersion falls back to it while
		// the column is empty.
		this.setVersion(this.getVersion());
	}

	
	public void setCertId(String certId){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("cert_id");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("cert_id", certId);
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
	
	
	public void setLoginLevel(String loginLevel){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("login_level");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("login_level", loginLevel);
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
	
	

	
	
	
	public String getVersion(){
		// A null dataset or a null or empty version gives "1.1.0"; otherwise the stored string is
		// returned.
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
