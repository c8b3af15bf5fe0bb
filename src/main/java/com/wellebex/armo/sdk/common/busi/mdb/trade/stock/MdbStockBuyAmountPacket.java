package com.wellebex.armo.sdk.common.busi.mdb.trade.stock;

import com.wellebex.armo.sdk.common.busi.mdb.MdbPacket;

/**
 * Packet for function 819207. Setters write cert_id, entrust_price, entrust_prop, exchange_type,
 * inst_id, stock_account, stock_code, trade_session and version. The only data getter is
 * getEnableAmount. All values are strings in the first row of mBizDataset.
 */
public class MdbStockBuyAmountPacket extends MdbPacket {
    //原功能号：819207
	public static final int FUNCTION_ID = 819207;

	public MdbStockBuyAmountPacket(byte[] bitArrays) {
		super(bitArrays);
		// Set after super so the function id is always 819207, whatever the base constructor
		// assigned.
		this.setFunctionId(FUNCTION_ID);
	}
  
	public MdbStockBuyAmountPacket() {
		super(FUNCTION_ID);
		// Writes the default "1.1.0" from getVersion into the version column. This is skipped
		// silently if the dataset is null.
		this.setVersion(this.getVersion());
	}


    /**
     * (标准字段)
     * 客户证件
     * @param certId Value to set for field 'cert_id'.
     */
    public void setCertId(String certId)
    {
        if(this.mBizDataset != null)
        {
            // The order is column, then row, then value. With no dataset none of this happens and
            // the value is lost.
            this.mBizDataset.addColumn("cert_id");
            if (mBizDataset.getRowCount() == 0)
            {
                // A row is created only when the dataset is empty, so repeated setters fill one
                // row instead of growing it.
                this.mBizDataset.appendRow();
            }
            this.mBizDataset.updateString("cert_id",certId);
        }
    }


    /**
     * (标准字段)
     * 委托价格
     * @param entrustPrice Value to set for field 'entrust_price'.
     */
    public void setEntrustPrice(String entrustPrice)
    {
        if(this.mBizDataset != null)
        {
            this.mBizDataset.addColumn("entrust_price");
            if (mBizDataset.getRowCount() == 0)
            {
                this.mBizDataset.appendRow();
            }
            // The price goes in as text exactly as given; nothing here checks its format.
            this.mBizDataset.updateString("entrust_price",entrustPrice);
        }
    }


    /**
     * (标准字段)
     * 委托属性
     * @param entrustProp Value to set for field 'entrust_prop'.
     */
    public void setEntrustProp(String entrustProp)
    {
        if(this.mBizDataset != null)
        {
            this.mBizDataset.addColumn("entrust_prop");
            if (mBizDataset.getRowCount() == 0)
            {
                this.mBizDataset.appendRow();
            }
            this.mBizDataset.updateString("entrust_prop",entrustProp);
        }
    }


    /**
     * (标准字段)
     * 交易市场
     * @param exchangeType Value to set for field 'exchange_type'.
     */
    public void setExchangeType(String exchangeType)
    {
        if(this.mBizDataset != null)
        {
            this.mBizDataset.addColumn("exchange_type");
            if (mBizDataset.getRowCount() == 0)
            {
                this.mBizDataset.appendRow();
            }
            this.mBizDataset.updateString("exchange_type",exchangeType);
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
     * 股东代码
     * @param stockAccount Value to set for field 'stock_account'.
     */
    public void setStockAccount(String stockAccount)
    {
        if(this.mBizDataset != null)
        {
            this.mBizDataset.addColumn("stock_account");
            if (mBizDataset.getRowCount() == 0)
            {
                this.mBizDataset.appendRow();
            }
            this.mBizDataset.updateString("stock_account",stockAccount);
        }
    }


    /**
     * (标准字段)
     * 证券代码
     * @param stockCode Value to set for field 'stock_code'.
     */
    public void setStockCode(String stockCode)
    {
        if(this.mBizDataset != null)
        {
            this.mBizDataset.addColumn("stock_code");
            if (mBizDataset.getRowCount() == 0)
            {
                this.mBizDataset.appendRow();
            }
            this.mBizDataset.updateString("stock_code",stockCode);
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
     * 可买数量
     * @return field enable_amount
     */
    public String getEnableAmount()
    {
        if(mBizDataset == null)
        {
            return "";
        }
        // The value is read as Object and cast to String. Null or "" maps to "", so the caller
        // never receives null.
        Object objValue = mBizDataset.getString("enable_amount");
        if(objValue == null || ((String)objValue).length() < 1)
        {
            return "";
        }
        return mBizDataset.getString("enable_amount");
    }

    /**
     * (标准字段)
     * 版本信息 
     * @return field version
     */
    public String getVersion()
    {
    	if(mBizDataset == null)
        {
            // A missing dataset or an empty stored version reads as "1.1.0".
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
