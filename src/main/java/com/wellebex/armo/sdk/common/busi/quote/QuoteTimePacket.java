/*
 * Requests historical intraday data for one code, or for a code type alone, and unpacks the answer
 * into timeData, of which only the timestamp is exposed here.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.AnsTimeData;
import com.wellebex.armo.quote.CodeInfo;

/**
 * 请求/应答报文：历史分时 <br>
 * 
 * @sdk.functionid: 2306 
 * 
 */
public class QuoteTimePacket extends QuotePacket {
	
	/**
	 * functionId=2306
	 */
	public final static int FUNCTION_ID = 2306;

	private AnsTimeData timeData;//历史分时数据结构
	
	public QuoteTimePacket()
	{
		super(109, FUNCTION_ID, FUNCTION_ID);
	}

	public QuoteTimePacket(byte[] data) {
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
			// Unlike the sibling packets, the answer is kept only in timeData, not in
			// mResponseData, and no price unit is set up.
			timeData = new AnsTimeData(buf);
			flag = true;
		}
		catch(Exception e)
		{
			setErrorInfo("\u666e\u901a\u80a1\u7968\u5386\u53f2\u5206\u65f6\u62a5\u6587\u89e3\u5305\u5931\u8d25\uff01");
			e.printStackTrace();
		}
		return flag;
	}
	
	/**
	 * 返回时间戳
	 * @return
	 */
	public long getTimeStamp(){
		// Returns 0 until an unpack has succeeded.
		return timeData == null ? 0l :timeData.getTimeStamp();
	}
	
	/**
	 * 设置请求的代码
	 * @param codeInfo 请求的代码
	 */
	public void setReqCodeInfo(CodeInfo codeInfo)
	{
		if(codeInfo != null)
		{
			addReqData(codeInfo);
			setReqInfo(codeInfo);
		}
	}
	
	/**
	 * 请求时需要设置codetype字段
	 * @param type
	 */
	public void setCodeType(int type){
		// The code string is fixed at "000000", so only the type varies between requests.
		CodeInfo info = new CodeInfo("000000",type);
		addReqData(info);
		setReqInfo(info);
	}

}
