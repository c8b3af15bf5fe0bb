/*
 * Builds a request for basic stock data for one or more codes and reads the answer into a list of
 * base-data records. After unpack fills the list, a caller picks the current record either by
 * position with setIndex or by code with setAnsCodeInfo. The price getters then read that record,
 * divide by the shared priceUnit and format the result with decimalFormat. While there is no
 * current record, each numeric getter returns zero.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.AnsStockBaseData;
import com.wellebex.armo.quote.CodeInfo;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

/**
 * 单个查询股票<br>
 * 
 * @sdk.functionid: 1035
 * 
 */

public class QuoteSimpleStockInfoPacket extends QuotePacket{
	
	/**
	 * functionId=1035
	 */
	public final static int FUNCTION_ID = 1035;
	
	private AnsStockBaseData.BaseData baseData;
	
	private List<AnsStockBaseData.BaseData> baseDataList;
	
	private CodeInfo codeInfo;
	
	/**
	 * Replaced by the per-code format in setAnsCodeInfo; setIndex leaves it unchanged, so strings
	 * read after setIndex use whichever format was set last.
	 */
	private DecimalFormat decimalFormat = new DecimalFormat();

	public QuoteSimpleStockInfoPacket()
	{
		super(109, FUNCTION_ID, FUNCTION_ID);
	}
	
	public QuoteSimpleStockInfoPacket(byte[] data) {
		super(data);
		setFunctionId(FUNCTION_ID);
		unpack(data);
	}

	/**
	 * 解包
	 */
	public boolean unpack(byte[] buf) 
	{
		boolean flag = false;
		try{
			// The answer is kept in the inherited mResponseData, which setAnsCodeInfo later casts
			// back to AnsStockBaseData.
			mResponseData = new AnsStockBaseData(buf);
			baseDataList = ((AnsStockBaseData)mResponseData).getDatas();
			initPriceUnit();
			flag = true;
		}
		catch(Exception e)
		{
			// On failure flag stays false and baseDataList keeps its earlier value, which is null
			// if no earlier unpack succeeded.
			setErrorInfo("\u6628\u6536\u7cbe\u7b80\u6570\u636e\u62a5\u6587\u89e3\u5305\u5931\u8d25\uff01");
			e.printStackTrace();
		}
		return flag;
	}
	
	public void setReqCodeList(List<CodeInfo> codeList) {
		if (codeList != null) {
			Iterator<CodeInfo> iter = codeList.iterator();
			while (iter.hasNext()) {
				CodeInfo codeInfo = iter.next();
				addReqData(codeInfo);
			}
		}
	}
	
	public void setReqCodeInfo(CodeInfo codeInfo) {
		if (codeInfo != null) {
			addReqData(codeInfo);
			setReqInfo(codeInfo);
		}
	}
	
	public int getDataSize()
	{
		return baseDataList.size();
	}
	
	public Object getAnsDataObj() 
	{
		return baseDataList;
	}
	
	public void setIndex(int index) 
	{
		// Needs a successful unpack, and index must be within 0..getDataSize()-1. The price unit
		// is switched to that of the record's code type only when the init packet instance and the
		// record's code both exist; otherwise the previous priceUnit stays.
		baseData = baseDataList.get(index);
		if(baseData != null && (QuoteSimpleInitPacket.getInstance() != null) && baseData.codeInfo != null)
		{
			priceUnit = QuoteSimpleInitPacket.getInstance().getSecuType(baseData.codeInfo.getCodeType()).priceUnit;
		}
	}
	
	public CodeInfo getCodeInfo()
	{
		return codeInfo;
	}
	
	public boolean setAnsCodeInfo(CodeInfo codeInfo)
	{
		boolean flag = false;
		this.codeInfo = codeInfo;
		if(codeInfo != null)
		{
			// The record is looked up by code in the unpacked answer, so mResponseData must
			// already hold an AnsStockBaseData.
			baseData = ((AnsStockBaseData)mResponseData).getBaseData(codeInfo);
			decimalFormat = QuoteSimpleInitPacket.getDecimalFormat(codeInfo);
			flag = true;
		}
		return flag;
	}
	
	public float getPrevClose() {
		// Example: a raw previous close of 1250 with a priceUnit of 100 gives 12.5.
		return baseData == null ? 0f : baseData.getPrevClose() / priceUnit;
	}

	public String getPrevCloseStr() {
		return decimalFormat.format(getPrevClose());
	}
	
	public float getUpperLimit() {
		return baseData == null ? 0f : baseData.getUpperLimit() / priceUnit;
	}
	
	public String getUpperLimitStr() {
		return decimalFormat.format(getUpperLimit());
	}
	
	public float getLowerLimit() {
		return baseData == null ? 0f : baseData.getLowerLimit() / priceUnit;
	}
	
	public String getLowerLimitStr() {
		return decimalFormat.format(getLowerLimit());
	}
	
	public int getFiveDaysVolumn() {
		return baseData == null ? 0 : baseData.m5DayVol;
	}
	
	public String getFiveDaysVolumnStr() {
		return 	getFiveDaysVolumn() + "";
	}
	
}
