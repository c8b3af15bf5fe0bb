/*
 * Holds the fields of one FUNCTION_ID request/reply as string columns in the inherited
 * mBizDataset. The request side takes cert_id, inst_id, a start_date/end_date range, position_str,
 * request_num, trade_session and version. The reply side exposes exchange_type, init_date,
 * occur_amount, position_str, stock_code and version. Each setter adds its column and writes into
 * the dataset's row, creating that row first if the dataset is empty. Each getter maps a null
 * dataset or a null or empty value to "", except getVersion, which maps them to "1.1.0".
 */
package com.wellebex.armo.sdk.common.busi.mdb.trade.stock;

import com.wellebex.armo.sdk.common.busi.mdb.MdbPacket;

public class MdbStockBallotHistroyPacket extends MdbPacket {
    //原功能号：819213
	public static final int FUNCTION_ID = 819213;

	/**
	 * Decodes a received packet; only the function id is set afterwards, and no version is
	 * written.
	 */
	public MdbStockBallotHistroyPacket(byte[] bitArrays) {
		super(bitArrays);
		this.setFunctionId(FUNCTION_ID);
	}
  
	public MdbStockBallotHistroyPacket() {
		super(FUNCTION_ID);
		// Reads the version back, which is the "1.1.0" default on a new packet with no stored
		// value, and writes it, so a freshly built request carries a version column before any
		// other setter runs.
		this.setVersion(this.getVersion());
	}


    /**
     * (标准字段)
     * 客户证件
     * @param certId Value to set for field 'cert_id'.
     */
    public void setCertId(String certId)
    {
        // A null mBizDataset makes this setter a silent no-op, so callers get no signal that the
        // value was dropped.
        if(this.mBizDataset != null)
        {
            this.mBizDataset.addColumn("cert_id");
            // The row is appended only when none exists, so of several setters only the first
            // creates it; e.g. setStartDate then setEndDate on a new packet give one row with both
            // date columns filled.
            if (mBizDataset.getRowCount() == 0)
            {
                this.mBizDataset.appendRow();
            }
            this.mBizDataset.updateString("cert_id",certId);
        }
    }


    /**
     * (标准字段)
     * 结束日期
     * @param endDate Value to set for field 'end_date'.
     */
    public void setEndDate(String endDate)
    {
        if(this.mBizDataset != null)
        {
            this.mBizDataset.addColumn("end_date");
            if (mBizDataset.getRowCount() == 0)
            {
                this.mBizDataset.appendRow();
            }
            this.mBizDataset.updateString("end_date",endDate);
        }
    }


    /**
     * (标准字段)
     * 券商id
     * @param instId Value to set for field 'inst_id'.
     */
    public void setInstId(String instId)
    {
        if(this.mBizDataset != null)
        {
            this.mBizDataset.addColumn("inst_id");
            if (mBizDataset.getRowCount() == 0)
            {
                this.mBizDataset.appendRow();
            }
            this.mBizDataset.updateString("inst_id",instId);
        }
    }


    /**
     * (标准字段)
     * 定位串
     * @param positionStr Value to set for field 'position_str'.
     */
    public void setPositionStr(String positionStr)
    {
        if(this.mBizDataset != null)
        {
            this.mBizDataset.addColumn("position_str");
            if (mBizDataset.getRowCount() == 0)
            {
                this.mBizDataset.appendRow();
            }
            this.mBizDataset.updateString("position_str",positionStr);
        }
    }


    /**
     * (标准字段)
     * 请求记录数
     * @param requestNum Value to set for field 'request_num'.
     */
    public void setRequestNum(String requestNum)
    {
        if(this.mBizDataset != null)
        {
            this.mBizDataset.addColumn("request_num");
            if (mBizDataset.getRowCount() == 0)
            {
                this.mBizDataset.appendRow();
            }
            this.mBizDataset.updateString("request_num",requestNum);
        }
    }


    /**
     * (标准字段)
     * 开始日期
     * @param startDate Value to set for field 'start_date'.
     */
    public void setStartDate(String startDate)
    {
        if(this.mBizDataset != null)
        {
            // start_date and end_date are independent columns; nothing here checks that both are
            // set or that the start is not after the end.
            this.mBizDataset.addColumn("start_date");
            if (mBizDataset.getRowCount() == 0)
            {
                this.mBizDataset.appendRow();
            }
            this.mBizDataset.updateString("start_date",startDate);
        }
    }


    /**
     * (标准字段)
     * 交易板块
     * @param tradeSession Value to set for field 'trade_session'.
     */
    public void setTradeSession(String tradeSession)
    {
        if(this.mBizDataset != null)
        {
            this.mBizDataset.addColumn("trade_session");
            if (mBizDataset.getRowCount() == 0)
            {
                this.mBizDataset.appendRow();
            }
            this.mBizDataset.updateString("trade_session",tradeSession);
        }
    }

    /**
     * (标准字段)
     * 版本信息 
     * @param version Value to set for field 'version' 
     */
    public void setVersion(String version)
    {
       if(this.mBizDataset != null)
        {
            this.mBizDataset.addColumn("version");
            if (mBizDataset.getRowCount() == 0)
            {
                this.mBizDataset.appendRow();
            }
            this.mBizDataset.updateString("version",version);
        }
    }

    /**
     * (标准字段)
     * 交易市场
     * @return field exchange_type
     */
    public String getExchangeType()
    {
        if(mBizDataset == null)
        {
            return "";
        }
        // Returns "" rather than null, so callers can call length() or equals() on the result
        // without a null check; e.g. a reply with no exchange_type value yields "".
        Object objValue = mBizDataset.getString("exchange_type");
        if(objValue == null || ((String)objValue).length() < 1)
        {
            return "";
        }
        return mBizDataset.getString("exchange_type");
    }


    /**
     * (标准字段)
     * 发生日期
     * @return field init_date
     */
    public String getInitDate()
    {
        if(mBizDataset == null)
        {
            return "";
        }
        Object objValue = mBizDataset.getString("init_date");
        if(objValue == null || ((String)objValue).length() < 1)
        {
            return "";
        }
        return mBizDataset.getString("init_date");
    }


    /**
     * (标准字段)
     * 发生数量
     * @return field occur_amount
     */
    public String getOccurAmount()
    {
        if(mBizDataset == null)
        {
            return "";
        }
        // occur_amount comes back as the raw string; any numeric parsing is left to the caller,
        // and an absent amount is "" rather than "0".
        Object objValue = mBizDataset.getString("occur_amount");
        if(objValue == null || ((String)objValue).length() < 1)
        {
            return "";
        }
        return mBizDataset.getString("occur_amount");
    }


    /**
     * (标准字段)
     * 定位串
     * @return field position_str
     */
    public String getPositionStr()
    {
        if(mBizDataset == null)
        {
            return "";
        }
        Object objValue = mBizDataset.getString("position_str");
        if(objValue == null || ((String)objValue).length() < 1)
        {
            return "";
        }
        return mBizDataset.getString("position_str");
    }


    /**
     * (标准字段)
     * 证券代码
     * @return field stock_code
     */
    public String getStockCode()
    {
        if(mBizDataset == null)
        {
            return "";
        }
        Object objValue = mBizDataset.getString("stock_code");
        if(objValue == null || ((String)objValue).length() < 1)
        {
            return "";
        }
        return mBizDataset.getString("stock_code");
    }

    /**
     * (标准字段)
     * 版本信息 
     * @return field version
     */
    public String getVersion()
    {
    	// This is the only getter whose fallback is "1.1.0" instead of ""; both the null-dataset
    	// case and the null-or-empty-value case use it.
    	if(mBizDataset == null)
        {
            return "1.1.0";
        }
        Object objValue = mBizDataset.getString("version");
        if(objValue == null || ((String)objValue).length() < 1)
        {
            return "1.1.0";
        }
        return mBizDataset.getString("version");
    }   
}
