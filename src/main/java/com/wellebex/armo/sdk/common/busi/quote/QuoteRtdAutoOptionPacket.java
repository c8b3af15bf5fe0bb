/*
 * Parses a pushed option real-time message into RealTimeExtendData records, using the same layout
 * as the extension push: a short count at offset 4, then records from offset 6, each moving the
 * offset on by its own length. The constructor itself does not invoke unpack; records are read
 * through unpack(byte[]).
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.realtime.RealTimeExtendData;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;

/**
 *	期权主推数据包解析类
 *<br>
 */
public class QuoteRtdAutoOptionPacket extends QuoteRtdAutoPacket{
	public final static int FUNCTION_ID = 117;

	/**
	 * 构造函数
	 */
	public QuoteRtdAutoOptionPacket(byte[] bytNetData) {
		super(bytNetData);
		this.setFunctionId(FUNCTION_ID);
	}
	
	/**
	 * 把目标data解包
	 */
	public boolean unpack(byte[] data) {
		boolean result = false;
		if(data == null){
			return result;
		}
		//Answer Data
		mResponseData = new AnswerData(0);
		
		//组装成相应的数据列表
		int count = 0;
		int offset = 4;
		int tempCount = ByteArrayUtil.byteArrayToShort(data, offset);
		offset += 2;
		
		count = tempCount <= 0 ? 0 : tempCount;
		mRealTimeDataList = new ArrayList(count);
		
		for(int i = 0; i < count; i ++){
			try{
				RealTimeExtendData rtd = new RealTimeExtendData(data, offset);
				//组装codeInfo
				CodeInfo codeInfo = rtd.getCodeInfo();
				mResponseData.getDataHead().setPrivateKey(codeInfo);
				offset += rtd.getLength();
				mRealTimeDataList.add(rtd);
			}catch (Exception e){
				this.setErrorInfo("主推数据解析失败！");
				// Parsing stops at the first failing record and returns false, with the earlier
				// records kept in the list.
				return result;
			}
		}
		result = true;
		
		return result;
	}
}
