/*
 * Parses the market list reply. The market count sits 16 bytes past startPos, and that many market
 * records follow four bytes later, each one moving the offset on by its own length. It then sets
 * the global protocol type to 0x0020, and raises it to 0x0040 when a market with reserved 1 has
 * one of three listed market types.
 */
package com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

public class AnsSimpleSecuInit extends AnswerData {
	short marketCount;
	
	public SimpleSecuMarketData[] marketData;
	
	public AnsSimpleSecuInit(byte[] data, int startPos,short charset) throws Exception{
		super(data);
		
		startPos += 16;
		marketCount = ByteArrayUtil.byteArrayToShort(data, startPos);
		
		marketData = new SimpleSecuMarketData[marketCount];
		
		// Skips the two count bytes plus two more unread bytes before the first record.
		startPos = startPos + 4;
		for(int i = 0; i < marketCount; i++) {
			marketData[i] = new SimpleSecuMarketData(data, startPos,charset);
			startPos += marketData[i].getLength();
		}	
		
		//设置市场标示值
		DtkConfig.getInstance().setProtocolType((short)0x0020);
		//如果指定市场存在交易编码，则修改协议类型
		boolean find = false;
		for(SimpleSecuMarketData mdata : this.marketData){
			if(mdata.reserved == 1){//表示存在交易编码
				if(mdata.secuCRC.marketType == 0x1100 || mdata.secuCRC.marketType == 0x1200 || mdata.secuCRC.marketType == 0x6100){
					DtkConfig.getInstance().setProtocolType((short)0x0040);
					find = true;
				}
			}
			
			if(find){
				break;
			}
		}
	}
	
	public int size() {
		return marketCount;
	}
	

}
