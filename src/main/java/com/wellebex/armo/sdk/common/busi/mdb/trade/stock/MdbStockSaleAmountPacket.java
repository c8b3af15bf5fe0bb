/*
 * Builds requests for function 819206 and reads the single reply field enable_amount through the
 * inherited business dataset. A new request is seeded with the default version; a received buffer
 * is wrapped and given this function id. Setters write exchange, account, stock and entrust
 * columns into one dataset row, adding the row only if none exists. Getters return "" or "1.1.0"
 * when the value is absent or empty.
 */
package com.wellebex.armo.sdk.common.busi.mdb.trade.stock;

import com.wellebex.armo.sdk.common.busi.mdb.MdbPacket;

/**
 * 应答字段: <br>
 *		enable_amount<br>
 */	
public class MdbStockSaleAmountPacket extends MdbPacket
{
    /**
     * Shared by both constructors so built and parsed packets carry the same id.
     */
    public static final int FUNCTION_ID = 819206;

    /**
     * Function: <br>
     *	反序列化构造包.
     * <br>
     */		    
    public MdbStockSaleAmountPacket(byte[] buff)
    {
        super(buff);
        // It is set after the superclass has read the buffer, so this id replaces any id found
        // there.
        setFunctionId(FUNCTION_ID);
    }
       
    /**
     * Function: <br>
     *	序列化构造包.
     * <br>
     */	   
    public MdbStockSaleAmountPacket()
    {
        super(FUNCTION_ID);
        // Because no version is stored yet, getVersion() returns "1.1.0", which is then written as
        // the request's version.
        setVersion(getVersion());
    }
	
	public void setCertId(String value )
	{
		// With a null dataset the call has no effect and reports nothing.
		if ( mBizDataset != null ){	
				mBizDataset.addColumn("cert_id");
			// An empty dataset gets one row here; later setters reuse it, so all request columns
			// share that row.
			if ( mBizDataset.getRowCount() == 0 )
				mBizDataset.appendRow();
			mBizDataset.updateString("cert_id", value);
		}		
	}
	
	public void setEntrustProp(String value )
	{
		if ( mBizDataset != null ){	
				mBizDataset.addColumn("entrust_prop");
			if ( mBizDataset.getRowCount() == 0 )
				mBizDataset.appendRow();
			mBizDataset.updateString("entrust_prop", value);
		}		
	}
	
	public void setExchangeType(String value )
	{
		if ( mBizDataset != null ){	
				mBizDataset.addColumn("exchange_type");
			if ( mBizDataset.getRowCount() == 0 )
				mBizDataset.appendRow();
			mBizDataset.updateString("exchange_type", value);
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
	
	public void setStockAccount(String value )
	{
		if ( mBizDataset != null ){	
				mBizDataset.addColumn("stock_account");
			if ( mBizDataset.getRowCount() == 0 )
				mBizDataset.appendRow();
			mBizDataset.updateString("stock_account", value);
		}		
	}
	
	public void setStockCode(String value )
	{
		if ( mBizDataset != null ){	
				mBizDataset.addColumn("stock_code");
			if ( mBizDataset.getRowCount() == 0 )
				mBizDataset.appendRow();
			mBizDataset.updateString("stock_code", value);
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
	
	public String getEnableAmount()
	{
		// Gives "" when there is no dataset or the stored amount is null or empty, so an empty
		// result does not distinguish a missing amount from an unset one.
		return (mBizDataset == null)?"":((mBizDataset.getString("enable_amount")!=null && mBizDataset.getString("enable_amount").length()>0)?(mBizDataset.getString("enable_amount")):"");
	}
	
	public String getVersion()
	{
		// Uses "1.1.0" rather than "" as the fallback, matching the default the constructor
		// writes.
		return (mBizDataset == null)?"1.1.0":((mBizDataset.getString("version")!=null && mBizDataset.getString("version").length()>0)?(mBizDataset.getString("version")):"1.1.0");
	}
}
