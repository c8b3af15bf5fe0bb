/*
 * Builds a request for function 819218 that carries identification, an old and a new password, a
 * password type and a trading session as string columns in the inherited dataset. The only reading
 * method is getVersion, so reply fields have to be read through the superclass. The two
 * constructors either start a request with the default version or wrap a received buffer and stamp
 * this function id.
 */
package com.wellebex.armo.sdk.common.busi.mdb.trade.stock;

import com.wellebex.armo.sdk.common.busi.mdb.MdbPacket;

public class MdbStockPasswordChangePacket extends MdbPacket
{
    /**
     * Used by both constructors, so built and parsed packets share this id.
     */
    public static final int FUNCTION_ID = 819218;

    /**
     * Function: <br>
     *	反序列化构造包.
     * <br>
     */		    
    public MdbStockPasswordChangePacket(byte[] buff)
    {
        super(buff);
        // This follows super(buff) so it overrides whatever id the buffer held.
        setFunctionId(FUNCTION_ID);
    }
       
    /**
     * Function: <br>
     *	序列化构造包.
     * <br>
     */	   
    public MdbStockPasswordChangePacket()
    {
        super(FUNCTION_ID);
        // getVersion() returns "1.1.0" before any version is stored, so a new request is seeded
        // with that value.
        setVersion(getVersion());
    }
	
	public void setCertId(String value )
	{
		// Nothing is written when the dataset is null; the setter returns quietly.
		if ( mBizDataset != null ){	
				mBizDataset.addColumn("cert_id");
			if ( mBizDataset.getRowCount() == 0 )
				mBizDataset.appendRow();
			mBizDataset.updateString("cert_id", value);
		}		
	}
	
	public void setInstId(String value )
	{
		if ( mBizDataset != null ){	
				mBizDataset.addColumn("inst_id");
			if ( mBizDataset.getRowCount() == 0 )
				mBizDataset.appendRow();
			mBizDataset.updateString("inst_id", value);
		}		
	}
	
	/**
	 * The value is stored exactly as given; this class does not check or change it.
	 */
	public void setNewPassword(String value )
	{
		if ( mBizDataset != null ){	
				mBizDataset.addColumn("new_password");
			if ( mBizDataset.getRowCount() == 0 )
				mBizDataset.appendRow();
			mBizDataset.updateString("new_password", value);
		}		
	}
	
	public void setOldPassword(String value )
	{
		if ( mBizDataset != null ){	
				mBizDataset.addColumn("old_password");
			if ( mBizDataset.getRowCount() == 0 )
				mBizDataset.appendRow();
			mBizDataset.updateString("old_password", value);
		}		
	}
	
	public void setPasswordType(String value )
	{
		if ( mBizDataset != null ){	
				mBizDataset.addColumn("password_type");
			if ( mBizDataset.getRowCount() == 0 )
				mBizDataset.appendRow();
			mBizDataset.updateString("password_type", value);
		}		
	}
	
	public void setTradeSession(String value )
	{
		if ( mBizDataset != null ){	
				mBizDataset.addColumn("trade_session");
			if ( mBizDataset.getRowCount() == 0 )
				mBizDataset.appendRow();
			mBizDataset.updateString("trade_session", value);
		}		
	}
	
	public void setVersion(String value )
	{
		if ( mBizDataset != null ){	
				mBizDataset.addColumn("version");
			if ( mBizDataset.getRowCount() == 0 )
				mBizDataset.appendRow();
			mBizDataset.updateString("version", value);
		}		
	}
	
	public String getVersion()
	{
		// Falls back to "1.1.0" when there is no dataset or the stored version is null or empty.
		return (mBizDataset == null)?"1.1.0":((mBizDataset.getString("version")!=null && mBizDataset.getString("version").length()>0)?(mBizDataset.getString("version")):"1.1.0");
	}
}
