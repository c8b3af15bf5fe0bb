/*
 * Builds the query for variety information and reads variety code, name, purchase unit and
 * position string from replies. The two setters put position_str and request_num into the
 * inherited mBizDataset, appending a row only while it is empty. Each getter reads one column and
 * maps a null dataset or a null or empty value to "". position_str is both a request column and a
 * reply column.
 */
package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherTradeMarketPacket;

/**
 * <p>Description: 碳交易买方商品品种信息查询功能号:606  </p>
 *
 */
public class CarbonDJQueryBreedInfoPacket extends OtherTradeMarketPacket{

    /**
     * 功能号
     */
    public static final int FUNCTION_ID=606;

    /**
     * 报文构造方法
     * @param packet  查询返回的包，主要用来取字段值
     */
    public CarbonDJQueryBreedInfoPacket(byte[]  packet){
        // The reply bytes are parsed by the parent before this class's function number is set.
        super(packet);
        setFunctionId(FUNCTION_ID);
    }
    /**
     * 报文构造方法
     * 用于构造一个请求
     */
    public CarbonDJQueryBreedInfoPacket( ){
        super(FUNCTION_ID);
    }

    /**
     * 定位串
     * @param value 定位串
     */
    public void setPositionStr( String value ){
        // With a null dataset the position string is dropped without error.
        if( mBizDataset != null ){
            mBizDataset.addColumn("position_str");
            if( mBizDataset.getRowCount() == 0 ){
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("position_str", value);
        }
    }

    /**
     * 请求个数
     * @param value 请求个数
     */
    public void setRequestNum( String value ){
        // request_num is passed as a String, for example "20"; no numeric or range check is made
        // here, the text goes into the dataset as given.
        if( mBizDataset != null ){
            mBizDataset.addColumn("request_num");
            if( mBizDataset.getRowCount() == 0 ){
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("request_num", value);
        }
    }

    /**
     * 购买单位
     * @return 购买单位
     */
    public String getBuyUnit(){
        if( mBizDataset == null )
            return "";
        String temp = mBizDataset.getString("buy_unit");
        // Example: "10" is returned as "10", while null or "" become "", so callers cannot tell a
        // missing unit from a blank one.
        if( temp != null && temp.length() > 0 ){
            return mBizDataset.getString("buy_unit");
        }
        else{
            return "";
        }
    }

    /**
     * 定位串
     * @return 定位串
     */
    public String getPositionStr(){
        if( mBizDataset == null )
            return "";
        String temp = mBizDataset.getString("position_str");
        // Reads the same position_str column that setPositionStr writes on a request.
        if( temp != null && temp.length() > 0 ){
            return mBizDataset.getString("position_str");
        }
        else{
            return "";
        }
    }

    /**
     * 品种代码
     * @return 品种代码
     */
    public String getVarietyCode(){
        if( mBizDataset == null )
            return "";
        String temp = mBizDataset.getString("variety_code");
        if( temp != null && temp.length() > 0 ){
            return mBizDataset.getString("variety_code");
        }
        else{
            return "";
        }
    }

    /**
     * 品种名称
     * @return 品种名称
     */
    public String getVarietyName(){
        if( mBizDataset == null )
            return "";
        String temp = mBizDataset.getString("variety_name");
        // Returns the name text as stored; "" means the dataset or the value was missing.
        if( temp != null && temp.length() > 0 ){
            return mBizDataset.getString("variety_name");
        }
        else{
            return "";
        }
    }

}
