/*
 * Builds a request packet for function id 10601, filtered by prodta_no and prod_type, and reads
 * reply columns from the inherited business dataset. Setters add a column, append a first row when
 * there is none, and store the value. The getters are stricter than a plain read: each returns an
 * empty string not only for a missing dataset but also when the column value is null or empty.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundCompanyQueryPacket extends TradePacket
{
    /** 功能号 **/
    public static final int FUNCTION_ID = 10601;

    public FundCompanyQueryPacket(byte[] src)
    {
        super(src);
        // Runs after super(src), which Java requires first, so the packet ends with FUNCTION_ID.
        setFunctionId(FUNCTION_ID);
    }

    /** 
     * 构造函数 
     * */
    public FundCompanyQueryPacket()
    {
        super(FUNCTION_ID);
    }

    /**
     * 产品TA编号
     * @param prodta_no
     */
    public void setProdtaNo(String prodta_no)
    {
    	if (mBizDataset != null) {
			mBizDataset.addColumn("prodta_no");
			// Appends a row only for an empty dataset, so setProdtaNo and setProdType share one
			// row in either call order.
			if(mBizDataset.getRowCount() == 0) mBizDataset.appendRow();
			mBizDataset.updateString("prodta_no", prodta_no);
		}
    }

    /**
     * 产品类别
     * @param prod_type
     */
    public void setProdType(String prod_type)
    {
    	if (mBizDataset != null) {
			mBizDataset.addColumn("prod_type");
			if(mBizDataset.getRowCount() == 0) mBizDataset.appendRow();
			mBizDataset.updateString("prod_type", prod_type);
		}
    }

    /**
     * 取代销机构编码
     * @return String
     */
    public String getAgencyNo()
    {
    	// tmp is "" when the dataset is null. An empty tmp fails the length test on the next line,
    	// so the second getString there is only reached with a non-null mBizDataset.
    	String tmp = (mBizDataset == null) ? "" : mBizDataset.getString("agency_no");
        // The column is read a second time rather than returning tmp. A stored "A1" passes the
        // test, is read again and returned; a null or "" value gives "".
        return (tmp!=null && tmp.length()>0) ? mBizDataset.getString("agency_no") : "";
    }

    /**
     * 取电子合同内容
     * @return String
     */
    public String getEcontractContent()
    {
    	String tmp = (mBizDataset == null) ? "" : mBizDataset.getString("econtract_content");
        return (tmp!=null && tmp.length()>0) ? mBizDataset.getString("econtract_content") : "";
    }

    /**
     * 初始日期
     * @return String
     */
    public String getInitDate()
    {
    	String tmp = (mBizDataset == null) ? "" : mBizDataset.getString("init_date");
        return (tmp!=null && tmp.length()>0) ? mBizDataset.getString("init_date") : "";
    }

    /**
     * 取产品TA编号
     * @return String
     */
    public String getProdtaNo()
    {
    	// Reads the prodta_no column that setProdtaNo writes, so a non-empty value set there is
    	// what this returns.
    	String tmp = (mBizDataset == null) ? "" : mBizDataset.getString("prodta_no");
        return (tmp!=null && tmp.length()>0) ? mBizDataset.getString("prodta_no") : "";
    }

    /**
     * 取产品类别
     * @return String
     */
    public String getProdType()
    {
    	// Reads the prod_type column written by setProdType, under the same null-or-empty rule.
    	String tmp = (mBizDataset == null) ? "" : mBizDataset.getString("prod_type");
        return (tmp!=null && tmp.length()>0) ? mBizDataset.getString("prod_type") : "";
    }

    /**
     * 取风险提示
     * @return String
     */
    public String getRiskNote()
    {
    	String tmp = (mBizDataset == null) ? "" : mBizDataset.getString("risk_note");
        return (tmp!=null && tmp.length()>0) ? mBizDataset.getString("risk_note") : "";
    }

    /**
     * 取TA控制字符串
     * @return String
     */
    public String getTaCtrlstr()
    {
    	String tmp = (mBizDataset == null) ? "" : mBizDataset.getString("ta_ctrlstr");
        return (tmp!=null && tmp.length()>0) ? mBizDataset.getString("ta_ctrlstr") : "";
    }

    /**
     * 取TA名称
     * @return String
     */
    public String getTaName()
    {
    	String tmp = (mBizDataset == null) ? "" : mBizDataset.getString("ta_name");
        return (tmp!=null && tmp.length()>0) ? mBizDataset.getString("ta_name") : "";
    }

    /**
     * 取TA简称
     * @return String
     */
    public String getTaShortname()
    {
    	String tmp = (mBizDataset == null) ? "" : mBizDataset.getString("ta_shortname");
        return (tmp!=null && tmp.length()>0) ? mBizDataset.getString("ta_shortname") : "";
    }

    /**
     * 取TA状态
     * @return String
     */
    public String getTaStatus()
    {
    	String tmp = (mBizDataset == null) ? "" : mBizDataset.getString("ta_status");
        // Like every getter in this class, it gives callers "" instead of null for a missing
        // dataset or a null or empty value.
        return (tmp!=null && tmp.length()>0) ? mBizDataset.getString("ta_status") : "";
    }


}
