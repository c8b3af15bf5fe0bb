/*
 * Builds requests for function 819203 and reads the string fields of its replies through the
 * business dataset inherited from MdbPacket. A new request gets the default version from its
 * constructor. A received buffer is wrapped and then given this class's function id. Setters add a
 * column and fill the dataset's only row, creating that row on first use, and getters read columns
 * back with "" or "1.1.0" as fallbacks.
 */
package com.wellebex.armo.sdk.common.busi.mdb.trade.stock;

import com.wellebex.armo.sdk.common.busi.mdb.MdbPacket;

/**
 * 应答字段: <br>
 *		asset_balance current_balance enable_balance fetch_balance money_type<br>
 */	
public class MdbStockMoneyPacket extends MdbPacket
{
    /**
     * The id is handed to the superclass for new requests and set again on parsed packets.
     */
    public static final int FUNCTION_ID = 819203;

    /**
     * Function: <br>
     *	反序列化构造包.
     * <br>
     */		    
    public MdbStockMoneyPacket(byte[] buff)
    {
        super(buff);
        // The id is set after the superclass has consumed the buffer, so it replaces any id the
        // buffer carried.
        setFunctionId(FUNCTION_ID);
    }
       
    /**
     * Function: <br>
     *	序列化构造包.
     * <br>
     */	   
    public MdbStockMoneyPacket()
    {
        super(FUNCTION_ID);
        // With no version stored yet, getVersion() yields "1.1.0", so the request starts with that
        // version in place.
        setVersion(getVersion());
    }
	
	public void setCertId(String value )
	{
		// A null dataset makes the setter do nothing, and the caller gets no signal.
		if ( mBizDataset != null ){	
				mBizDataset.addColumn("cert_id");
			// A row is appended only when none exists, so every column set here lands in the same
			// first row.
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
	 * The name money_type is used both for this request column and for getMoneyType's reply
	 * column.
	 */
	public void setMoneyType(String value )
	{
		if ( mBizDataset != null ){	
				mBizDataset.addColumn("money_type");
			if ( mBizDataset.getRowCount() == 0 )
				mBizDataset.appendRow();
			mBizDataset.updateString("money_type", value);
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
	
	public String getAssetBalance()
	{
		// Null, empty or no dataset all give ""; any other value is returned exactly as stored.
		return (mBizDataset == null)?"":((mBizDataset.getString("asset_balance")!=null && mBizDataset.getString("asset_balance").length()>0)?(mBizDataset.getString("asset_balance")):"");
	}
	
	public String getCurrentBalance()
	{
		return (mBizDataset == null)?"":((mBizDataset.getString("current_balance")!=null && mBizDataset.getString("current_balance").length()>0)?(mBizDataset.getString("current_balance")):"");
	}
	
	public String getEnableBalance()
	{
		return (mBizDataset == null)?"":((mBizDataset.getString("enable_balance")!=null && mBizDataset.getString("enable_balance").length()>0)?(mBizDataset.getString("enable_balance")):"");
	}
	
	public String getFetchBalance()
	{
		return (mBizDataset == null)?"":((mBizDataset.getString("fetch_balance")!=null && mBizDataset.getString("fetch_balance").length()>0)?(mBizDataset.getString("fetch_balance")):"");
	}
	
	public String getMoneyType()
	{
		return (mBizDataset == null)?"":((mBizDataset.getString("money_type")!=null && mBizDataset.getString("money_type").length()>0)?(mBizDataset.getString("money_type")):"");
	}
	
	public String getVersion()
	{
		// Returns "1.1.0" when no version is stored, which is the value the no-argument
		// constructor writes.
		return (mBizDataset == null)?"1.1.0":((mBizDataset.getString("version")!=null && mBizDataset.getString("version").length()>0)?(mBizDataset.getString("version")):"1.1.0");
	}
}
