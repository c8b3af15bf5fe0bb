/*
 * Builds a request packet for function id 10414 by writing up to six string columns into the
 * business dataset inherited from TradePacket. It reads init_date and serial_no back from that
 * same dataset. With a null mBizDataset, every setter does nothing and both getters return an
 * empty string.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceSecuWithdraw extends TradePacket
{
    /** 功能号 **/
    public static final int FUNCTION_ID = 10414;

    public FinanceSecuWithdraw(byte[] src)
    {
        super(src);
        // The function id is set after super(src), which Java requires to run first, so the packet
        // ends with FUNCTION_ID.
        setFunctionId(FUNCTION_ID);
    }

    /** 
     * 构造函数 
     * */
    public FinanceSecuWithdraw()
    {
        // Builds a new packet carrying FUNCTION_ID instead of parsing received bytes.
        super(FUNCTION_ID);
    }

    /**
     * 申请单号
     * @param allot_no
     */
    public void setAllotNo(String allot_no)
    {
    	if (mBizDataset != null) {
			mBizDataset.addColumn("allot_no");
			// Only the first setter called appends a row. Later setters add their column to that
			// row rather than adding rows.
			if(mBizDataset.getRowCount() == 0) mBizDataset.appendRow();
			mBizDataset.updateString("allot_no", allot_no);
		}
    }

    /**
     * 原始委托日期
     * @param original_date
     */
    public void setOriginalDate(String original_date)
    {
    	if (mBizDataset != null) {
			mBizDataset.addColumn("original_date");
			if(mBizDataset.getRowCount() == 0) mBizDataset.appendRow();
			mBizDataset.updateString("original_date", original_date);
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
     * 系统账号
     * @param secum_account
     */
    public void setSecumAccount(String secum_account)
    {
    	if (mBizDataset != null) {
			mBizDataset.addColumn("secum_account");
			if(mBizDataset.getRowCount() == 0) mBizDataset.appendRow();
			mBizDataset.updateString("secum_account", secum_account);
		}
    }

    /**
     * 交易账户编号
     * @param trade_account
     */
    public void setTradeAccount(String trade_account)
    {
    	if (mBizDataset != null) {
			mBizDataset.addColumn("trade_account");
			if(mBizDataset.getRowCount() == 0) mBizDataset.appendRow();
			mBizDataset.updateString("trade_account", trade_account);
		}
    }

    /**
     * 初始日期
     * @return String
     */
    public String getInitDate()
    {
    	// Returns getString's value unchanged whenever a dataset exists. Neither column here has a
    	// setter in this class.
    	return (mBizDataset != null) ? mBizDataset.getString("init_date"):"";
    }

    /**
     * 取流水号
     * @return String
     */
    public String getSerialNo()
    {
    	return (mBizDataset != null) ? mBizDataset.getString("serial_no"):"";
    }


}
