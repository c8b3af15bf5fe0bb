package com.wellebex.armo.sdk.common.busi.mdb.trade.stock;

import com.wellebex.armo.sdk.common.busi.mdb.MdbPacket;

/**
 * Packet for function 819208. Setters write cert_id, entrust_amount, entrust_bs, entrust_price,
 * entrust_prop, exchange_type, inst_id, stock_account, stock_code, trade_session and version. The
 * only data getter is getEntrustNo. Values are strings in the first row of mBizDataset.
 */
public class MdbStockDoEntrustPacket extends MdbPacket {
    //原功能号：819208
	public static final int FUNCTION_ID = 819208;

	public MdbStockDoEntrustPacket(byte[] bitArrays) {
		super(bitArrays);
		// Runs after super, so the packet's function id becomes 819208 regardless of what the base
		// constructor set.
		this.setFunctionId(FUNCTION_ID);
	}
  
	public MdbStockDoEntrustPacket() {
		super(FUNCTION_ID);
		// getVersion returns "1.1.0" while no version is stored, so this stores that default. A
		// null dataset leaves nothing stored.
		this.setVersion(this.getVersion());
	}


    /**
     * (标准字段)
     * 客户证件
     * @param certId Value to set for field 'cert_id'.
     */
    public void setCertId(String certId)
    {
        // Every setter is a no-op when the dataset is null, and no exception signals the lost
        // value.
        if(this.mBizDataset != null)
        {
            this.mBizDataset.addColumn("cert_id");
            // The first setter appends the only row, and later ones write into it, so this packet
            // holds a single set of field values.
            if (mBizDataset.getRowCount() == 0)
            {
                this.mBizDataset.appendRow();
            }
            this.mBizDataset.updateString("cert_id",certId);
        }
    }


    /**
     * (标准字段)
     * 委托数量
     * @param entrustAmount Value to set for field 'entrust_amount'.
     */
    public void setEntrustAmount(String entrustAmount)
    {
        if(this.mBizDataset != null)
        {
            this.mBizDataset.addColumn("entrust_amount");
            if (mBizDataset.getRowCount() == 0)
            {
                this.mBizDataset.appendRow();
            }
            // The amount is stored as the text given; no numeric or sign check is made here.
            this.mBizDataset.updateString("entrust_amount",entrustAmount);
        }
    }


    /**
     * (标准字段)
     * 委托方向
     * @param entrustBs Value to set for field 'entrust_bs'.
     */
    public void setEntrustBs(String entrustBs)
    {
        if(this.mBizDataset != null)
        {
            this.mBizDataset.addColumn("entrust_bs");
            if (mBizDataset.getRowCount() == 0)
            {
                this.mBizDataset.appendRow();
            }
            // entrust_bs is stored verbatim; allowed codes are not checked here.
            this.mBizDataset.updateString("entrust_bs",entrustBs);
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
     * 委托编号
     * @return field entrust_no
     */
    public String getEntrustNo()
    {
        if(mBizDataset == null)
        {
            return "";
        }
        // Read as Object, with a fallback to "" for null or empty, so getEntrustNo never returns
        // null.
        Object objValue = mBizDataset.getString("entrust_no");
        if(objValue == null || ((String)objValue).length() < 1)
        {
            return "";
        }
        return mBizDataset.getString("entrust_no");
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
            // The fallback here is "1.1.0", not "". It covers both a missing dataset and an empty
            // stored version.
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
