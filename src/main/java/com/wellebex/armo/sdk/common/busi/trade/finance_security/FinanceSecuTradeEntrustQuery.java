/*
 * Builds a request packet for function id 10453 and reads reply values from the business dataset
 * it inherits from TradePacket. Each setter adds a named string column to mBizDataset, appends a
 * first row if the dataset is empty, and stores its argument there. Each getter reads a named
 * column back. When mBizDataset is null, every setter does nothing and every getter returns an
 * empty string, so a packet without a dataset never throws from these members. The byte-array
 * constructor wraps received bytes, and the no-argument one starts a new request.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Several request columns are also read by getters, for example entrust_no, position_str,
 * prod_code, prodta_no and secum_account. So once a setter has run, the matching getter reads that
 * same column of the same dataset.
 */
public class FinanceSecuTradeEntrustQuery extends TradePacket
{
    /** 功能号 **/
    public static final int FUNCTION_ID = 10453;

    public FinanceSecuTradeEntrustQuery(byte[] src)
    {
        // Java requires the superclass call first, so the packet is built from src before anything
        // else happens.
        super(src);
        // The function id is set only after super(src) returns, so the finished packet carries
        // FUNCTION_ID as its function id.
        setFunctionId(FUNCTION_ID);
    }

    /** 
     * 构造函数 
     * */
    public FinanceSecuTradeEntrustQuery()
    {
        // Passes FUNCTION_ID to the superclass so the packet starts with this id instead of being
        // built from received bytes.
        super(FUNCTION_ID);
    }

    /**
     * 委托单号
     * @param entrust_no
     */
    public void setEntrustNo(String entrust_no)
    {
    	// With no dataset the value is dropped silently: no column, no row and no exception.
    	if (mBizDataset != null) {
			mBizDataset.addColumn("entrust_no");
			// A row is appended only while the dataset has none. The first setter called, in
			// whatever order, creates that single row, and later setters add columns without
			// adding rows.
			if(mBizDataset.getRowCount() == 0) mBizDataset.appendRow();
			mBizDataset.updateString("entrust_no", entrust_no);
		}
    }

    /**
     * 定位串
     * @param position_str
     */
    public void setPositionStr(String position_str)
    {
    	// Works the same way as setEntrustNo. Calling it again sends the column name through
    	// addColumn a second time before the new value is written.
    	if (mBizDataset != null) {
			mBizDataset.addColumn("position_str");
			if(mBizDataset.getRowCount() == 0) mBizDataset.appendRow();
			mBizDataset.updateString("position_str", position_str);
		}
    }

    /**
     * 产品代码
     * @param prod_code
     */
    public void setProdCode(String prod_code)
    {
    	if (mBizDataset != null) {
			mBizDataset.addColumn("prod_code");
			if(mBizDataset.getRowCount() == 0) mBizDataset.appendRow();
			mBizDataset.updateString("prod_code", prod_code);
		}
    }

    /**
     * 产品TA编号
     * @param prodta_no
     */
    public void setProdtaNo(String prodta_no)
    {
    	if (mBizDataset != null) {
			mBizDataset.addColumn("prodta_no");
			if(mBizDataset.getRowCount() == 0) mBizDataset.appendRow();
			mBizDataset.updateString("prodta_no", prodta_no);
		}
    }

    /**
     * 查询方式
     * @param query_mode
     */
    public void setQueryMode(String query_mode)
    {
    	if (mBizDataset != null) {
			mBizDataset.addColumn("query_mode");
			if(mBizDataset.getRowCount() == 0) mBizDataset.appendRow();
			mBizDataset.updateString("query_mode", query_mode);
		}
    }

    /**
     * 查询类别
     * @param query_type
     */
    public void setQueryType(String query_type)
    {
    	if (mBizDataset != null) {
			mBizDataset.addColumn("query_type");
			if(mBizDataset.getRowCount() == 0) mBizDataset.appendRow();
			mBizDataset.updateString("query_type", query_type);
		}
    }

    /**
     * 请求行数
     * @param request_num
     */
    public void setRequestNum(String request_num)
    {
    	// The row count is taken as text, and nothing checks its range here, so any string reaches
    	// the dataset unchanged.
    	if (mBizDataset != null) {
			mBizDataset.addColumn("request_num");
			if(mBizDataset.getRowCount() == 0) mBizDataset.appendRow();
			mBizDataset.updateString("request_num", request_num);
		}
    }

    /**
     * 系统账号
     * @param secum_account
     */
    public void setSecumAccount(String secum_account)
    {
    	// Writes secum_account, which getSecumAccount reads back from the same dataset.
    	if (mBizDataset != null) {
			mBizDataset.addColumn("secum_account");
			if(mBizDataset.getRowCount() == 0) mBizDataset.appendRow();
			mBizDataset.updateString("secum_account", secum_account);
		}
    }

    /**
     * 取批次号
     * @return String
     */
    public String getBatchNo()
    {
    	// Returns an empty string only when the dataset is null; otherwise getString's result is
    	// returned as is, with no further check.
    	return (mBizDataset != null) ? mBizDataset.getString("batch_no"):"";
    }

    /**
     * 取成交数量
     * @return String
     */
    public String getBusinessAmount()
    {
    	return (mBizDataset != null) ? mBizDataset.getString("business_amount"):"";
    }

    /**
     * 取成交价格
     * @return String
     */
    public String getBusinessPrice()
    {
    	return (mBizDataset != null) ? mBizDataset.getString("business_price"):"";
    }

    /**
     * 撤消标志
     * @return String
     */
    public String getCancelFlag()
    {
    	return (mBizDataset != null) ? mBizDataset.getString("cancel_flag"):"";
    }

    /**
     * 撤消信息
     * @return String
     */
    public String getCancelInfo()
    {
    	return (mBizDataset != null) ? mBizDataset.getString("cancel_info"):"";
    }

    /**
     * 合同代码
     * @return String
     */
    public String getCompactId()
    {
    	return (mBizDataset != null) ? mBizDataset.getString("compact_id"):"";
    }

    /**
     * 取委托数量
     * @return String
     */
    public String getEntrustAmount()
    {
    	return (mBizDataset != null) ? mBizDataset.getString("entrust_amount"):"";
    }

    /**
     * 委托日期
     * @return String
     */
    public String getEntrustDate()
    {
    	return (mBizDataset != null) ? mBizDataset.getString("entrust_date"):"";
    }

    /**
     * 委托单号
     * @return String
     */
    public String getEntrustNo()
    {
    	// Reads the entrust_no column that setEntrustNo writes.
    	return (mBizDataset != null) ? mBizDataset.getString("entrust_no"):"";
    }

    /**
     * 取委托价格
     * @return String
     */
    public String getEntrustPrice()
    {
    	return (mBizDataset != null) ? mBizDataset.getString("entrust_price"):"";
    }

    /**
     * 委托状态
     * @return String
     */
    public String getEntrustStatus()
    {
    	return (mBizDataset != null) ? mBizDataset.getString("entrust_status"):"";
    }

    /**
     * 取委托时间
     * @return String
     */
    public String getEntrustTime()
    {
    	return (mBizDataset != null) ? mBizDataset.getString("entrust_time"):"";
    }

    /**
     * 取初始日期
     * @return String
     */
    public String getInitDate()
    {
    	return (mBizDataset != null) ? mBizDataset.getString("init_date"):"";
    }

    /**
     * 委托渠道
     * @return String
     */
    public String getOpEntrustWay()
    {
    	return (mBizDataset != null) ? mBizDataset.getString("op_entrust_way"):"";
    }

    /**
     * 操作标志
     * @return String
     */
    public String getOpFlag()
    {
    	return (mBizDataset != null) ? mBizDataset.getString("op_flag"):"";
    }

    /**
     * 原申报编号
     * @return String
     */
    public String getOriginalReportNo()
    {
    	return (mBizDataset != null) ? mBizDataset.getString("original_report_no"):"";
    }

    /**
     * 取定位串
     * @return String
     */
    public String getPositionStr()
    {
    	// Reads the position_str column that setPositionStr writes into the request.
    	return (mBizDataset != null) ? mBizDataset.getString("position_str"):"";
    }

    /**
     * 产品代码
     * @return String
     */
    public String getProdCode()
    {
    	return (mBizDataset != null) ? mBizDataset.getString("prod_code"):"";
    }

    /**
     * 产品名称
     * @return String
     */
    public String getProdName()
    {
    	return (mBizDataset != null) ? mBizDataset.getString("prod_name"):"";
    }

    /**
     * 产品属性
     * @return String
     */
    public String getProdProp()
    {
    	return (mBizDataset != null) ? mBizDataset.getString("prod_prop"):"";
    }

    /**
     * 产品TA编号
     * @return String
     */
    public String getProdtaNo()
    {
    	return (mBizDataset != null) ? mBizDataset.getString("prodta_no"):"";
    }

    /**
     * 申报编号
     * @return String
     */
    public String getReportNo()
    {
    	return (mBizDataset != null) ? mBizDataset.getString("report_no"):"";
    }

    /**
     * 申报时间
     * @return String
     */
    public String getReportTime()
    {
    	return (mBizDataset != null) ? mBizDataset.getString("report_time"):"";
    }

    /**
     * 席位编码
     * @return String
     */
    public String getSeatNo()
    {
    	return (mBizDataset != null) ? mBizDataset.getString("seat_no"):"";
    }

    /**
     * 系统账号
     * @return String
     */
    public String getSecumAccount()
    {
    	// Same rule as the other getters: an empty string only for a missing dataset.
    	return (mBizDataset != null) ? mBizDataset.getString("secum_account"):"";
    }

    /**
     * 股东代码
     * @return String
     */
    public String getStockAccount()
    {
    	return (mBizDataset != null) ? mBizDataset.getString("stock_account"):"";
    }

    /**
     * 取产品TA代码
     * @return String
     */
    public String getTaCode()
    {
    	return (mBizDataset != null) ? mBizDataset.getString("ta_code"):"";
    }

    /**
     * 交易账户编号
     * @return String
     */
    public String getTradeAccount()
    {
    	return (mBizDataset != null) ? mBizDataset.getString("trade_account"):"";
    }

    /**
     * 取撤单数量
     * @return String
     */
    public String getWithdrawAmount()
    {
    	return (mBizDataset != null) ? mBizDataset.getString("withdraw_amount"):"";
    }

    /**
     * 取撤单标志
     * @return String
     */
    public String getWithdrawFlag()
    {
    	return (mBizDataset != null) ? mBizDataset.getString("withdraw_flag"):"";
    }

    /**
     * 取撤单状态
     * @return String
     */
    public String getWithdrawStatus()
    {
    	// Last of the reply getters, with the same null-dataset rule.
    	return (mBizDataset != null) ? mBizDataset.getString("withdraw_status"):"";
    }
    /**
     * Replaces the TradePacket version so that fund_account is read from this packet's business
     * dataset. It returns an empty string when there is no dataset.
     */
    @Override
	public String getFundAccount() {
    	return (mBizDataset != null) ? mBizDataset.getString("fund_account"):"";
	}
}
