/*
 * Wraps one request/reply packet under FUNCTION_ID and keeps every field as a string column in the
 * inherited mBizDataset. Setters add a column and write the value into that dataset, appending a
 * first row when it is empty. Getters read a column back and turn a missing dataset or a null or
 * empty value into "", or into "1.1.0" for version. The setters cover cert_id, inst_id,
 * position_str, request_num, trade_session and version; the getters read exchange_type, main_flag,
 * position_str, stock_account and version.
 */
package com.wellebex.armo.sdk.common.busi.mdb.trade.stock;

import com.wellebex.armo.sdk.common.busi.mdb.MdbPacket;

public class MdbStockAccountInfoPacket extends MdbPacket {
    //原功能号：819205
	public static final int FUNCTION_ID = 819205;

	/**
	 * Builds the packet from received bytes and then sets FUNCTION_ID; unlike the no-argument
	 * constructor it does not call setVersion, so no version column is written here.
	 */
	public MdbStockAccountInfoPacket(byte[] bitArrays) {
		super(bitArrays);
		this.setFunctionId(FUNCTION_ID);
	}
  
	public MdbStockAccountInfoPacket() {
		super(FUNCTION_ID);
		// On a new packet getVersion finds no stored value and yields "1.1.0", so this line writes
		// that default into the version column before the caller sets anything else.
		this.setVersion(this.getVersion());
	}


    /**
     * (标准字段)
     * 客户证件
     * @param certId Value to set for field 'cert_id'.
     */
    public void setCertId(String certId)
    {
        // When mBizDataset is null this setter does nothing and raises no error, so the value is
        // dropped silently; every setter here behaves the same way.
        if(this.mBizDataset != null)
        {
            this.mBizDataset.addColumn("cert_id");
            // A row is appended only when the row count is 0, so the first setter called creates
            // the row and later setters write into it; e.g. setInstId then setRequestNum("50")
            // leave one row holding both columns.
            if (mBizDataset.getRowCount() == 0)
            {
                this.mBizDataset.appendRow();
            }
            this.mBizDataset.updateString("cert_id",certId);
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
        // The value is read once to test for null or zero length and read again for the return,
        // and both reads use the same column name.
        Object objValue = mBizDataset.getString("exchange_type");
        if(objValue == null || ((String)objValue).length() < 1)
        {
            return "";
        }
        return mBizDataset.getString("exchange_type");
    }


    /**
     * (标准字段)
     * 主板标志
     * @return field main_flag
     */
    public String getMainFlag()
    {
        if(mBizDataset == null)
        {
            return "";
        }
        Object objValue = mBizDataset.getString("main_flag");
        if(objValue == null || ((String)objValue).length() < 1)
        {
            return "";
        }
        return mBizDataset.getString("main_flag");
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
        // position_str has both a setter and a getter in this class, so a value read here can be
        // set again with setPositionStr.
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
     * 版本信息 
     * @return field version
     */
    public String getVersion()
    {
    	// The other getters fall back to "", but this one falls back to "1.1.0" both when
    	// mBizDataset is null and when the stored version is null or empty; the no-argument
    	// constructor depends on that default.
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
