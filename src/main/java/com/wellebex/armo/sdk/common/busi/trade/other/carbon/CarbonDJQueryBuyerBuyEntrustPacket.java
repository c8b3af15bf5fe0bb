/*
 * Builds the purchase order query and reads the order fields out of its reply, all through the
 * inherited business dataset mBizDataset. Eight setters put filters and paging values into it,
 * each adding its column and appending a row only while the dataset is empty, so they can be
 * called in any order. Seventeen getters each read one column and return "" when the dataset is
 * null or the value is null or empty. Several columns, such as entrust_no, is_modify, position_str
 * and withdraw_flag, are both written by a setter and read by a getter.
 */
package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherTradeMarketPacket;

/**
 * <p>Description: 采购委托查询功能号:603</p>
 *
 */
public class CarbonDJQueryBuyerBuyEntrustPacket extends OtherTradeMarketPacket{

    /**
     * 功能号
     */
    public static final int FUNCTION_ID=603;

    /**
     * 报文构造方法
     * @param packet  查询返回的包，主要用来取字段值
     */
    public CarbonDJQueryBuyerBuyEntrustPacket(byte[]  packet){
        // Hands the reply bytes to the parent for parsing, then sets this class's function number
        // on the result.
        super(packet);
        setFunctionId(FUNCTION_ID);
    }
    /**
     * 报文构造方法
     * 用于构造一个请求
     */
    public CarbonDJQueryBuyerBuyEntrustPacket( ){
        // Starts an empty request carrying this class's function number; the setters below fill
        // it.
        super(FUNCTION_ID);
    }

    /**
     * 委托编号
     * @param value 委托编号
     */
    public void setEntrustNo( String value ){
        // With no dataset the filter is dropped silently and the request goes out without it.
        if( mBizDataset != null ){
            mBizDataset.addColumn("entrust_no");
            // The row is appended once, by whichever setter runs first on an empty dataset; every
            // later setter skips the append.
            if( mBizDataset.getRowCount() == 0 ){
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_no", value);
        }
    }

    /**
     * 是否可以修改
     * @param value 是否可以修改
     */
    public void setIsModify( String value ){
        // The flag is stored as text exactly as given; nothing here checks it against a set of
        // allowed values.
        if( mBizDataset != null ){
            mBizDataset.addColumn("is_modify");
            if( mBizDataset.getRowCount() == 0 ){
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("is_modify", value);
        }
    }

    /**
     * 定位串
     * @param value 定位串
     */
    public void setPositionStr( String value ){
        // Writes position_str, the same column getPositionStr reads from a reply.
        if( mBizDataset != null ){
            mBizDataset.addColumn("position_str");
            if( mBizDataset.getRowCount() == 0 ){
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("position_str", value);
        }
    }

    /**
     * 定价委托状态
     * @param value 定价委托状态
     */
    public void setPricingEntrustStatus( String value ){
        // The column is added before the update so the update names a column the dataset already
        // has.
        if( mBizDataset != null ){
            mBizDataset.addColumn("pricing_entrust_status");
            if( mBizDataset.getRowCount() == 0 ){
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("pricing_entrust_status", value);
        }
    }

    /**
     * 请求个数
     * @param value 请求个数
     */
    public void setRequestNum( String value ){
        // request_num is sent as a String; a count such as 50 must be passed as "50", and no
        // numeric check happens here.
        if( mBizDataset != null ){
            mBizDataset.addColumn("request_num");
            if( mBizDataset.getRowCount() == 0 ){
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("request_num", value);
        }
    }

    /**
     * 股东代码
     * @param value 股东代码
     */
    public void setStockAccount( String value ){
        // Stock account and stock code are separate filters, each added as its own column.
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
        // Writes stock_code, read back from the reply by getStockCode.
        if( mBizDataset != null ){
            mBizDataset.addColumn("stock_code");
            if( mBizDataset.getRowCount() == 0 ){
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_code", value);
        }
    }

    /**
     * 撤单标志
     * @param value 撤单标志
     */
    public void setWithdrawFlag( String value ){
        // Writes withdraw_flag; getWithdrawFlag reads the same column from the reply.
        if( mBizDataset != null ){
            mBizDataset.addColumn("withdraw_flag");
            if( mBizDataset.getRowCount() == 0 ){
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("withdraw_flag", value);
        }
    }

    /**
     * 成交数量
     * @return 成交数量
     */
    public String getBusinessAmount(){
        if( mBizDataset == null )
            return "";
        // The value is fetched once into temp to test it, then fetched again for the return; both
        // calls read the same column.
        String temp = mBizDataset.getString("business_amount");
        // Example: null or "" gives "", while "300" comes back as "300".
        if( temp != null && temp.length() > 0 ){
            return mBizDataset.getString("business_amount");
        }
        else{
            return "";
        }
    }

    /**
     * 成交金额
     * @return 成交金额
     */
    public String getBusinessBalance(){
        if( mBizDataset == null )
            return "";
        // A null dataset, a null and an empty value all return "", so callers cannot tell an
        // absent field from a blank one.
        String temp = mBizDataset.getString("business_balance");
        if( temp != null && temp.length() > 0 ){
            return mBizDataset.getString("business_balance");
        }
        else{
            return "";
        }
    }

    /**
     * 成交价格
     * @return 成交价格
     */
    public String getBusinessPrice(){
        if( mBizDataset == null )
            return "";
        // The price comes back as the reply's text, not parsed into a number; callers convert it
        // themselves.
        String temp = mBizDataset.getString("business_price");
        if( temp != null && temp.length() > 0 ){
            return mBizDataset.getString("business_price");
        }
        else{
            return "";
        }
    }

    /**
     * 成交时间
     * @return 成交时间
     */
    public String getBusinessTime(){
        if( mBizDataset == null )
            return "";
        // The time string is returned as stored, with no format check or conversion.
        String temp = mBizDataset.getString("business_time");
        if( temp != null && temp.length() > 0 ){
            return mBizDataset.getString("business_time");
        }
        else{
            return "";
        }
    }

    /**
     * 处理类型
     * @return 处理类型
     */
    public String getDealType(){
        if( mBizDataset == null )
            return "";
        // Returns "" when deal_type is absent, so an empty result is not a deal type of its own.
        String temp = mBizDataset.getString("deal_type");
        if( temp != null && temp.length() > 0 ){
            return mBizDataset.getString("deal_type");
        }
        else{
            return "";
        }
    }

    /**
     * 委托数量
     * @return 委托数量
     */
    public String getEntrustAmount(){
        if( mBizDataset == null )
            return "";
        // Reads entrust_amount as text; "" stands for both a missing dataset and a missing value.
        String temp = mBizDataset.getString("entrust_amount");
        if( temp != null && temp.length() > 0 ){
            return mBizDataset.getString("entrust_amount");
        }
        else{
            return "";
        }
    }

    /**
     * 委托日期
     * @return 委托日期
     */
    public String getEntrustDate(){
        if( mBizDataset == null )
            return "";
        String temp = mBizDataset.getString("entrust_date");
        if( temp != null && temp.length() > 0 ){
            return mBizDataset.getString("entrust_date");
        }
        else{
            return "";
        }
    }

    /**
     * 委托编号
     * @return 委托编号
     */
    public String getEntrustNo(){
        if( mBizDataset == null )
            return "";
        // Reads the same entrust_no column that setEntrustNo writes on a request.
        String temp = mBizDataset.getString("entrust_no");
        if( temp != null && temp.length() > 0 ){
            return mBizDataset.getString("entrust_no");
        }
        else{
            return "";
        }
    }

    /**
     * 委托价格
     * @return 委托价格
     */
    public String getEntrustPrice(){
        if( mBizDataset == null )
            return "";
        String temp = mBizDataset.getString("entrust_price");
        if( temp != null && temp.length() > 0 ){
            return mBizDataset.getString("entrust_price");
        }
        else{
            return "";
        }
    }

    /**
     * 委托时间
     * @return 委托时间
     */
    public String getEntrustTime(){
        if( mBizDataset == null )
            return "";
        String temp = mBizDataset.getString("entrust_time");
        if( temp != null && temp.length() > 0 ){
            return mBizDataset.getString("entrust_time");
        }
        else{
            return "";
        }
    }

    /**
     * 是否可以修改
     * @return 是否可以修改
     */
    public String getIsModify(){
        if( mBizDataset == null )
            return "";
        // Returns the is_modify column as text, the same column setIsModify fills on a request.
        String temp = mBizDataset.getString("is_modify");
        if( temp != null && temp.length() > 0 ){
            return mBizDataset.getString("is_modify");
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
        // Reads position_str, the column name also used by setPositionStr.
        String temp = mBizDataset.getString("position_str");
        if( temp != null && temp.length() > 0 ){
            return mBizDataset.getString("position_str");
        }
        else{
            return "";
        }
    }

    /**
     * 定价委托状态
     * @return 定价委托状态
     */
    public String getPricingEntrustStatus(){
        if( mBizDataset == null )
            return "";
        // Reads pricing_entrust_status, written on requests by setPricingEntrustStatus.
        String temp = mBizDataset.getString("pricing_entrust_status");
        if( temp != null && temp.length() > 0 ){
            return mBizDataset.getString("pricing_entrust_status");
        }
        else{
            return "";
        }
    }

    /**
     * 股东代码
     * @return 股东代码
     */
    public String getStockAccount(){
        if( mBizDataset == null )
            return "";
        String temp = mBizDataset.getString("stock_account");
        if( temp != null && temp.length() > 0 ){
            return mBizDataset.getString("stock_account");
        }
        else{
            return "";
        }
    }

    /**
     * 证券代码
     * @return 证券代码
     */
    public String getStockCode(){
        if( mBizDataset == null )
            return "";
        String temp = mBizDataset.getString("stock_code");
        if( temp != null && temp.length() > 0 ){
            return mBizDataset.getString("stock_code");
        }
        else{
            return "";
        }
    }

    /**
     * 证券名称
     * @return 证券名称
     */
    public String getStockName(){
        if( mBizDataset == null )
            return "";
        // stock_name has no setter in this class; it is only read from a reply.
        String temp = mBizDataset.getString("stock_name");
        if( temp != null && temp.length() > 0 ){
            return mBizDataset.getString("stock_name");
        }
        else{
            return "";
        }
    }

    /**
     * 撤单标志
     * @return 撤单标志
     */
    public String getWithdrawFlag(){
        if( mBizDataset == null )
            return "";
        // Mirrors setWithdrawFlag, reading withdraw_flag and mapping null or empty to "".
        String temp = mBizDataset.getString("withdraw_flag");
        if( temp != null && temp.length() > 0 ){
            return mBizDataset.getString("withdraw_flag");
        }
        else{
            return "";
        }
    }

}
