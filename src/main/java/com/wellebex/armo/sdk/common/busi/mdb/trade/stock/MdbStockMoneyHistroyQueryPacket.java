/*
 * Builds outgoing requests for function 819221 and reads fields from replies to it, all held as
 * string columns in the dataset inherited from MdbPacket. The no-argument constructor starts a
 * request and writes the default version into it. The byte-array constructor wraps a received
 * buffer and then forces the function id. Setters add a column and write into the dataset's single
 * row. Getters turn a missing dataset, a null value or an empty value into a fallback, so callers
 * never receive null.
 */
package com.wellebex.armo.sdk.common.busi.mdb.trade.stock;

import com.wellebex.armo.sdk.common.busi.mdb.MdbPacket;

/**
 * 应答字段: <br>
 *		business_date business_name money_type occur_balance position_str post_balance serial_no<br>
 */	
public class MdbStockMoneyHistroyQueryPacket extends MdbPacket
{
    /**
     * The superclass gets this id when a request is built, and it is set again after a buffer is
     * parsed, so packets built either way report the same id.
     */
    public static final int FUNCTION_ID = 819221;

    /**
     * Function: <br>
     *	反序列化构造包.
     * <br>
     */		    
    public MdbStockMoneyHistroyQueryPacket(byte[] buff)
    {
        super(buff);
        // This runs after super(buff), so the id is 819221 whatever id the parsed buffer held.
        setFunctionId(FUNCTION_ID);
    }
       
    /**
     * Function: <br>
     *	序列化构造包.
     * <br>
     */	   
    public MdbStockMoneyHistroyQueryPacket()
    {
        super(FUNCTION_ID);
        // The dataset has no version value yet, so getVersion() returns "1.1.0" and that default
        // is written into the request's version column; a later setVersion call overwrites it.
        setVersion(getVersion());
    }
	
	public void setCertId(String value )
	{
		// If the inherited dataset is null, the value is dropped without an error; every setter in
		// this class has the same guard.
		if ( mBizDataset != null ){	
				mBizDataset.addColumn("cert_id");
			// The first setter called on an empty dataset adds the only row, and later setters
			// find that row and write into it, so a request never grows past one row through these
			// methods.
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
	 * The request and the reply both use the column name position_str, so this setter and
	 * getPositionStr work on the same column.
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
	
	public String getBusinessDate()
	{
		// Returns "" in three cases: no dataset, a null value or a zero-length value. getString is
		// called up to three times to produce one result.
		return (mBizDataset == null)?"":((mBizDataset.getString("business_date")!=null && mBizDataset.getString("business_date").length()>0)?(mBizDataset.getString("business_date")):"");
	}
	
	public String getBusinessName()
	{
		return (mBizDataset == null)?"":((mBizDataset.getString("business_name")!=null && mBizDataset.getString("business_name").length()>0)?(mBizDataset.getString("business_name")):"");
	}
	
	public String getMoneyType()
	{
		return (mBizDataset == null)?"":((mBizDataset.getString("money_type")!=null && mBizDataset.getString("money_type").length()>0)?(mBizDataset.getString("money_type")):"");
	}
	
	public String getOccurBalance()
	{
		return (mBizDataset == null)?"":((mBizDataset.getString("occur_balance")!=null && mBizDataset.getString("occur_balance").length()>0)?(mBizDataset.getString("occur_balance")):"");
	}
	
	public String getPositionStr()
	{
		return (mBizDataset == null)?"":((mBizDataset.getString("position_str")!=null && mBizDataset.getString("position_str").length()>0)?(mBizDataset.getString("position_str")):"");
	}
	
	public String getPostBalance()
	{
		return (mBizDataset == null)?"":((mBizDataset.getString("post_balance")!=null && mBizDataset.getString("post_balance").length()>0)?(mBizDataset.getString("post_balance")):"");
	}
	
	public String getSerialNo()
	{
		return (mBizDataset == null)?"":((mBizDataset.getString("serial_no")!=null && mBizDataset.getString("serial_no").length()>0)?(mBizDataset.getString("serial_no")):"");
	}
	
	public String getVersion()
	{
		// The fallback here is "1.1.0", not "", which is how the no-argument constructor gets a
		// non-empty version to write.
		return (mBizDataset == null)?"1.1.0":((mBizDataset.getString("version")!=null && mBizDataset.getString("version").length()>0)?(mBizDataset.getString("version")):"1.1.0");
	}
}
