/*
 * Builds the buyer purchase-order request and reads the order number back from its reply, both
 * through the inherited business dataset mBizDataset. Each setter adds its column and, while the
 * dataset has no rows, appends one first, so setters can be called in any order. The getter maps a
 * null dataset or a null or empty value to "".
 */
package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherTradeMarketPacket;

/**
 * <p>Description: 采购订购功能号:602   </p>
 *
 */
public class CarbonDJBuyerBuyEntrustPacket extends OtherTradeMarketPacket{

    /**
     * 功能号
     */
    public static final int FUNCTION_ID=602;

    /**
     * 报文构造方法
     * @param packet  查询返回的包，主要用来取字段值
     */
    public CarbonDJBuyerBuyEntrustPacket(byte[]  packet){
        // Hands the reply bytes to the parent for parsing, then sets this class's function number
        // on the result. A packet read from bytes then carries the same number as one built with
        // the no-argument constructor.
        super(packet);
        setFunctionId(FUNCTION_ID);
    }
    /**
     * 报文构造方法
     * 用于构造一个请求
     */
    public CarbonDJBuyerBuyEntrustPacket( ){
        super(FUNCTION_ID);
    }

    /**
     * 委托数量
     * @param value 委托数量
     */
    public void setEntrustAmount( String value ){
        // With no dataset the call does nothing, so the value is dropped without any error.
        if( mBizDataset != null ){
            mBizDataset.addColumn("entrust_amount");
            // Only the first setter on an empty dataset appends a row; later setters skip the
            // append.
            if( mBizDataset.getRowCount() == 0 ){
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_amount", value);
        }
    }

    /**
     * 委托价格
     * @param value 委托价格
     */
    public void setEntrustPrice( String value ){
        if( mBizDataset != null ){
            mBizDataset.addColumn("entrust_price");
            if( mBizDataset.getRowCount() == 0 ){
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_price", value);
        }
    }

    /**
     * 股东代码
     * @param value 股东代码
     */
    public void setStockAccount( String value ){
        if( mBizDataset != null ){
            mBizDataset.addColumn("stock_account");
            if( mBizDataset.getRowCount() == 0 ){
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_account", value);
        }
    }

    /**
     * 证券代码
     * @param value 证券代码
     */
    public void setStockCode( String value ){
        if( mBizDataset != null ){
            mBizDataset.addColumn("stock_code");
            if( mBizDataset.getRowCount() == 0 ){
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_code", value);
        }
    }

    /**
     * 委托编号
     * @return 委托编号
     */
    public String getEntrustNo(){
        if( mBizDataset == null )
            return "";
        String temp = mBizDataset.getString("entrust_no");
        // Example: "1000" comes back as "1000", while null or "" both become "". A missing field
        // therefore looks the same to callers as a blank one.
        if( temp != null && temp.length() > 0 ){
            return mBizDataset.getString("entrust_no");
        }
        else{
            return "";
        }
    }

}
