/*
 * Carries one FUNCTION_ID request/reply whose values all live as string columns in the inherited
 * mBizDataset. A caller fills the request through setters for cert_id, inst_id, start_date,
 * end_date, position_str, request_num, trade_session and version. Each setter adds its column and
 * writes into the dataset's row, appending that row first when the dataset has none. The reply
 * side is read through getters for entrust amounts, prices, dates, times, status, codes and names;
 * each returns "" when the dataset is null or the value is null or empty, and getVersion returns
 * "1.1.0" instead. Setters on a null dataset do nothing.
 */
package com.wellebex.armo.sdk.common.busi.mdb.trade.stock;

import com.wellebex.armo.sdk.common.busi.mdb.MdbPacket;

public class MdbStockHistroyEntrustQueryPacket extends MdbPacket {
    //原功能号：819219
	public static final int FUNCTION_ID = 819219;

	/**
	 * Decodes a received packet and then sets FUNCTION_ID; no version is written here, unlike in
	 * the no-argument constructor.
	 */
	public MdbStockHistroyEntrustQueryPacket(byte[] bitArrays) {
		super(bitArrays);
		this.setFunctionId(FUNCTION_ID);
	}
  
	public MdbStockHistroyEntrustQueryPacket() {
		super(FUNCTION_ID);
		// Passes the version through getVersion, so a new request stores either an existing
		// version value or the "1.1.0" fallback before the caller sets anything else.
		this.setVersion(this.getVersion());
	}


    /**
     * (标准字段)
     * 客户证件
     * @param certId Value to set for field 'cert_id'.
     */
    public void setCertId(String certId)
    {
        // When mBizDataset is null the call returns without effect and without error, so the value
        // is lost silently.
        if(this.mBizDataset != null)
        {
            this.mBizDataset.addColumn("cert_id");
            // Row creation is tied to the first setter called, whichever it is; e.g.
            // setRequestNum("20") on a new packet appends the row, and a later setCertId finds
            // getRowCount() == 1 and only adds its column and value.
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
            // Dates are passed through as the given strings; their format and their order relative
            // to start_date are not checked here.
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
            // position_str is the one field with both a setter and a getter in this packet, so a
            // value read from a reply can be set on the next request.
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
            // request_num is a String like the other fields, so a count such as "20" must be
            // formatted by the caller.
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
            // The no-argument constructor calls this with getVersion's result, so a later call
            // replaces the version stored there.
            this.mBizDataset.updateString("version",version);
        }
    }

    /**
     * (标准字段)
     * 成交数量
     * @return field business_amount
     */
    public String getBusinessAmount()
    {
        if(mBizDataset == null)
        {
            return "";
        }
        // Reads the column once for the null-or-empty test and once more for the result; e.g. a
        // stored "100" passes the test and "100" is returned, while a stored "" or null returns
        // "".
        Object objValue = mBizDataset.getString("business_amount");
        if(objValue == null || ((String)objValue).length() < 1)
        {
            return "";
        }
        return mBizDataset.getString("business_amount");
    }


    /**
     * (标准字段)
     * 委托数量
     * @return field entrust_amount
     */
    public String getEntrustAmount()
    {
        if(mBizDataset == null)
        {
            return "";
        }
        // entrust_amount and business_amount are separate columns, so both are returned as stored
        // strings and no arithmetic between them is done here.
        Object objValue = mBizDataset.getString("entrust_amount");
        if(objValue == null || ((String)objValue).length() < 1)
        {
            return "";
        }
        return mBizDataset.getString("entrust_amount");
    }


    /**
     * (标准字段)
     * 委托方向
     * @return field entrust_bs
     */
    public String getEntrustBs()
    {
        if(mBizDataset == null)
        {
            return "";
        }
        Object objValue = mBizDataset.getString("entrust_bs");
        if(objValue == null || ((String)objValue).length() < 1)
        {
            return "";
        }
        return mBizDataset.getString("entrust_bs");
    }


    /**
     * (标准字段)
     * 委托日期
     * @return field entrust_date
     */
    public String getEntrustDate()
    {
        if(mBizDataset == null)
        {
            return "";
        }
        Object objValue = mBizDataset.getString("entrust_date");
        if(objValue == null || ((String)objValue).length() < 1)
        {
            return "";
        }
        return mBizDataset.getString("entrust_date");
    }


    /**
     * (标准字段)
     * 委托编号
     * @return field entrust_no
     */
    public String getEntrustNo()
    {
        if(mBizDataset == null)
        {
            return "";
        }
        Object objValue = mBizDataset.getString("entrust_no");
        if(objValue == null || ((String)objValue).length() < 1)
        {
            return "";
        }
        return mBizDataset.getString("entrust_no");
    }


    /**
     * (标准字段)
     * 委托价格
     * @return field entrust_price
     */
    public String getEntrustPrice()
    {
        if(mBizDataset == null)
        {
            return "";
        }
        Object objValue = mBizDataset.getString("entrust_price");
        // An empty price comes back as "", not "0", so callers must check for "" before parsing a
        // number.
        if(objValue == null || ((String)objValue).length() < 1)
        {
            return "";
        }
        return mBizDataset.getString("entrust_price");
    }


    /**
     * (标准字段)
     * 委托状态
     * @return field entrust_status
     */
    public String getEntrustStatus()
    {
        if(mBizDataset == null)
        {
            return "";
        }
        // entrust_status is returned as stored; mapping its codes to meanings is left to the
        // caller.
        Object objValue = mBizDataset.getString("entrust_status");
        if(objValue == null || ((String)objValue).length() < 1)
        {
            return "";
        }
        return mBizDataset.getString("entrust_status");
    }


    /**
     * (标准字段)
     * 委托时间
     * @return field entrust_time
     */
    public String getEntrustTime()
    {
        if(mBizDataset == null)
        {
            return "";
        }
        // entrust_date and entrust_time are separate columns and are not combined here.
        Object objValue = mBizDataset.getString("entrust_time");
        if(objValue == null || ((String)objValue).length() < 1)
        {
            return "";
        }
        return mBizDataset.getString("entrust_time");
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
        Object objValue = mBizDataset.getString("exchange_type");
        if(objValue == null || ((String)objValue).length() < 1)
        {
            return "";
        }
        return mBizDataset.getString("exchange_type");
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
     * 股东代码
     * @return field stock_account
     */
    public String getStockAccount()
    {
        if(mBizDataset == null)
        {
            return "";
        }
        Object objValue = mBizDataset.getString("stock_account");
        if(objValue == null || ((String)objValue).length() < 1)
        {
            return "";
        }
        return mBizDataset.getString("stock_account");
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
        // stock_code and stock_name are read independently; an empty name does not affect the code
        // returned.
        Object objValue = mBizDataset.getString("stock_code");
        if(objValue == null || ((String)objValue).length() < 1)
        {
            return "";
        }
        return mBizDataset.getString("stock_code");
    }


    /**
     * (标准字段)
     * 证券名称
     * @return field stock_name
     */
    public String getStockName()
    {
        if(mBizDataset == null)
        {
            return "";
        }
        Object objValue = mBizDataset.getString("stock_name");
        if(objValue == null || ((String)objValue).length() < 1)
        {
            return "";
        }
        return mBizDataset.getString("stock_name");
    }

    /**
     * (标准字段)
     * 版本信息 
     * @return field version
     */
    public String getVersion()
    {
    	// Uses the same checks as the other getters, but both fallbacks are "1.1.0" rather than
    	// "", which lets the constructor write a default version.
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
