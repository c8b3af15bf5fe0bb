/*
 * Builds the query for how much can be bought and reads that amount from the reply, via the
 * inherited business dataset mBizDataset. Three setters write price, account and code, each
 * appending a row only when the dataset is empty. getEnableAmount reads enable_amount and returns
 * "" when the dataset is null or the value is null or empty.
 */
package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherTradeMarketPacket;

/**
 * <p>Description: 证券可购数量查询功能号:608 </p>
 *
 */
public class CarbonDJQueryCanBuyPacket extends OtherTradeMarketPacket{

    /**
     * 功能号
     */
    public static final int FUNCTION_ID=608;

    /**
     * 报文构造方法
     * @param packet  查询返回的包，主要用来取字段值
     */
    public CarbonDJQueryCanBuyPacket(byte[]  packet){
        // Parses the bytes in the parent, then sets this class's function number.
        super(packet);
        setFunctionId(FUNCTION_ID);
    }
    /**
     * 报文构造方法
     * 用于构造一个请求
     */
    public CarbonDJQueryCanBuyPacket( ){
        super(FUNCTION_ID);
    }


    /**
     * 委托价格
     * @param value 委托价格
     */
    public void setEntrustPrice( String value ){
        // entrust_price is sent as text; the amount returned comes from the reply, not from
        // anything computed here.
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
     * 可购数量
     * @return 可购数量
     */
    public String getEnableAmount(){
        if( mBizDataset == null )
            return "";
        String temp = mBizDataset.getString("enable_amount");
        // Example: "2000" is returned as is; null or "" becomes "".
        if( temp != null && temp.length() > 0 ){
            return mBizDataset.getString("enable_amount");
        }
        else{
            return "";
        }
    }

}
