/*
 * Builds the request that changes an already reported purchase order, identified by its order
 * number, and reads the order number back from a reply. Setters write into the inherited
 * mBizDataset, adding their column and appending a row only when the dataset is empty. The getter
 * returns "" for a null dataset and for a null or empty field.
 */
package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherTradeMarketPacket;

/**
 * <p>Description: 已报采购委托申报修改功能号:604  </p>
 *
 */
public class CarbonDJBuyerModifyReportPacket extends OtherTradeMarketPacket{

    /**
     * 功能号
     */
    public static final int FUNCTION_ID=604;

    /**
     * 报文构造方法
     * @param packet  查询返回的包，主要用来取字段值
     */
    public CarbonDJBuyerModifyReportPacket(byte[]  packet){
        // Parses the bytes in the parent first, then sets this class's function number on the
        // packet.
        super(packet);
        setFunctionId(FUNCTION_ID);
    }
    /**
     * 报文构造方法
     * 用于构造一个请求
     */
    public CarbonDJBuyerModifyReportPacket( ){
        super(FUNCTION_ID);
    }


    /**
     * 申报数量
     * @param value 申报数量
     */
    public void setEntrustAmount( String value ){
        // Skipped entirely when no dataset exists, so the amount is silently not sent.
        if( mBizDataset != null ){
            mBizDataset.addColumn("entrust_amount");
            // The row is appended only when none exists, so setters can run in any order.
            if( mBizDataset.getRowCount() == 0 ){
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_amount", value);
        }
    }

    /**
     * 委托编号
     * @param value 委托编号
     */
    public void setEntrustNo( String value ){
        // Writes the same "entrust_no" column that getEntrustNo reads.
        if( mBizDataset != null ){
            mBizDataset.addColumn("entrust_no");
            if( mBizDataset.getRowCount() == 0 ){
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_no", value);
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
     * 委托编号
     * @return 委托编号
     */
    public String getEntrustNo(){
        if( mBizDataset == null )
            return "";
        String temp = mBizDataset.getString("entrust_no");
        // Example: "A123" is returned unchanged; null or "" both give "".
        if( temp != null && temp.length() > 0 ){
            return mBizDataset.getString("entrust_no");
        }
        else{
            return "";
        }
    }

}
