/*
 * Builds requests for function 819212 and reads string fields from its replies through the dataset
 * inherited from MdbPacket. The no-argument constructor starts a request and seeds the version
 * column through getVersion. The byte-array constructor hands the buffer to the superclass and
 * then forces this function id. Setters write date range, paging-related and identity columns into
 * the dataset's single row, creating that row on first use. Getters return reply columns,
 * substituting "" for a missing dataset or a null or empty value.
 */
package com.wellebex.armo.sdk.common.busi.mdb.trade.stock;

import com.wellebex.armo.sdk.common.busi.mdb.MdbPacket;

/**
 * 应答字段: <br>
 *		exchange_type occur_amount position_str serial_no start_no stock_account stock_code stock_name<br>
 */	
public class MdbStockPurchaseNumberHistroyPacket extends MdbPacket
{
    /**
     * Passed to the superclass for new requests and reapplied after parsing, so both kinds of
     * packet report 819212.
     */
    public static final int FUNCTION_ID = 819212;

    /**
     * Function: <br>
     *	反序列化构造包.
     * <br>
     */		    
    public MdbStockPurchaseNumberHistroyPacket(byte[] buff)
    {
        super(buff);
        // Calling setFunctionId after super(buff) means the parsed buffer's own id, if any, does
        // not survive.
        setFunctionId(FUNCTION_ID);
    }
       
    /**
     * Function: <br>
     *	序列化构造包.
     * <br>
     */	   
    public MdbStockPurchaseNumberHistroyPacket()
    {
        super(FUNCTION_ID);
        // No version is stored yet, so getVersion() supplies "1.1.0" and that becomes the
        // request's version until setVersion is called again.
        setVersion(getVersion());
    }
	
	public void setCertId(String value )
	{
		// If the inherited dataset is null, the value is discarded and no exception is raised; all
		// setters here behave the same way.
		if ( mBizDataset != null ){	
				mBizDataset.addColumn("cert_id");
			// Only the first setter on an empty dataset appends a row, so repeated setters,
			// including setting the same column twice, update that one row rather than adding
			// rows.
			if ( mBizDataset.getRowCount() == 0 )
				mBizDataset.appendRow();
			mBizDataset.updateString("cert_id", value);
		}		
	}
	
	public void setEndDate(String value )
	{
		if ( mBizDataset != null ){	
				mBizDataset.addColumn("end_date");
			if ( mBizDataset.getRowCount() == 0 )
				mBizDataset.appendRow();
			mBizDataset.updateString("end_date", value);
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
	 * This writes to the same position_str column that getPositionStr reads.
	 */
	public void setPositionStr(String value )
	{
		if ( mBizDataset != null ){	
				mBizDataset.addColumn("position_str");
			if ( mBizDataset.getRowCount() == 0 )
				mBizDataset.appendRow();
			mBizDataset.updateString("position_str", value);
		}		
	}
	
	public void setRequestNum(String value )
	{
		if ( mBizDataset != null ){	
				mBizDataset.addColumn("request_num");
			if ( mBizDataset.getRowCount() == 0 )
				mBizDataset.appendRow();
			mBizDataset.updateString("request_num", value);
		}		
	}
	
	public void setStartDate(String value )
	{
		if ( mBizDataset != null ){	
				mBizDataset.addColumn("start_date");
			if ( mBizDataset.getRowCount() == 0 )
				mBizDataset.appendRow();
			mBizDataset.updateString("start_date", value);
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
	
	public String getExchangeType()
	{
		// Returns "" for a null dataset, a null value or an empty value; otherwise the stored
		// string is returned unchanged, with getString called up to three times.
		return (mBizDataset == null)?"":((mBizDataset.getString("exchange_type")!=null && mBizDataset.getString("exchange_type").length()>0)?(mBizDataset.getString("exchange_type")):"");
	}
	
	public String getOccurAmount()
	{
		return (mBizDataset == null)?"":((mBizDataset.getString("occur_amount")!=null && mBizDataset.getString("occur_amount").length()>0)?(mBizDataset.getString("occur_amount")):"");
	}
	
	public String getPositionStr()
	{
		return (mBizDataset == null)?"":((mBizDataset.getString("position_str")!=null && mBizDataset.getString("position_str").length()>0)?(mBizDataset.getString("position_str")):"");
	}
	
	public String getSerialNo()
	{
		return (mBizDataset == null)?"":((mBizDataset.getString("serial_no")!=null && mBizDataset.getString("serial_no").length()>0)?(mBizDataset.getString("serial_no")):"");
	}
	
	public String getStartNo()
	{
		return (mBizDataset == null)?"":((mBizDataset.getString("start_no")!=null && mBizDataset.getString("start_no").length()>0)?(mBizDataset.getString("start_no")):"");
	}
	
	public String getStockAccount()
	{
		return (mBizDataset == null)?"":((mBizDataset.getString("stock_account")!=null && mBizDataset.getString("stock_account").length()>0)?(mBizDataset.getString("stock_account")):"");
	}
	
	public String getStockCode()
	{
		return (mBizDataset == null)?"":((mBizDataset.getString("stock_code")!=null && mBizDataset.getString("stock_code").length()>0)?(mBizDataset.getString("stock_code")):"");
	}
	
	public String getStockName()
	{
		return (mBizDataset == null)?"":((mBizDataset.getString("stock_name")!=null && mBizDataset.getString("stock_name").length()>0)?(mBizDataset.getString("stock_name")):"");
	}
	
	public String getVersion()
	{
		// This getter's fallback is "1.1.0" instead of "", and it is the source of the default the
		// constructor stores.
		return (mBizDataset == null)?"1.1.0":((mBizDataset.getString("version")!=null && mBizDataset.getString("version").length()>0)?(mBizDataset.getString("version")):"1.1.0");
	}
}
