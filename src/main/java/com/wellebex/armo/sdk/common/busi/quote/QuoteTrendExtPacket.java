/*
 * Extends the trend packet with an extended intraday answer and, under protocol type 64, a
 * different function number for some markets. unpack fills the inherited real-time data, other
 * data and price/volume items from AnsTrendExtData and then computes the average price.
 * setReqCodeInfo adds the market-based function switch on top of the parent's request setup.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.trend.AnsTrendExtData;
import com.wellebex.armo.sdk.common.config.DtkConfig;

/**
 * 走势扩展请求/应答报文：走势综合图 <br>
 * 
 * <br>
 * @sdk.functionid: 779 
 * 
 */
public class QuoteTrendExtPacket extends QuoteTrendPacket{
	/**
	 * functionId=779
	 */
	public final static int FUNCTION_ID = 779;
	
	public QuoteTrendExtPacket()
	{
		super(109, FUNCTION_ID, FUNCTION_ID);
	}

	public QuoteTrendExtPacket(int packet,int func, int reqType){
		super(packet, func, reqType);
	}
	
	public QuoteTrendExtPacket(byte[] data) {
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
			mResponseData = new AnsTrendExtData(buf);
			initPriceUnit();
			mAbstractRealTimeData = ((AnsTrendExtData)mResponseData).getStockRealTime();
			mStockOtherData = ((AnsTrendExtData)mResponseData).getOtherData();
			setPriceVolItems(((AnsTrendExtData)mResponseData).getPriceVolItems());
			initAveragePrice();
			flag = true;
		}
		catch(Exception e)
		{
			setErrorInfo("\u666e\u901a\u80a1\u7968\u5206\u65f6\u62a5\u6587\u89e3\u5305\u5931\u8d25\uff01");
			e.printStackTrace();
		}
		return flag;
	}
	
	public void setReqCodeInfo(CodeInfo codeInfo) 
	{
		super.setReqCodeInfo(codeInfo);
		
		// The switch happens only after the parent has built request data and only when the
		// protocol type is 64.
		if(mRequestData != null && DtkConfig.getInstance().getProtocolType()==64)
		{
			// 这几类市场改用0x130B功能号
			int ch = (codeInfo.getCodeType() & 0xFF00);  // 小业务号选取
			if(ch == 0x1100
					||ch == 0x1200
					||ch == 0x1300
					||ch == 0x6100){
				
				setFunctionId(0x130B);
	            setReqType(0x130B);
			}
		}
		
	}
}
