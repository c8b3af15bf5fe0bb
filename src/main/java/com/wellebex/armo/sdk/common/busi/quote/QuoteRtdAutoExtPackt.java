/*
 * Parses a pushed real-time extension message into a list of RealTimeExtData records. The
 * constructor sets the function id and calls unpack. unpack reads a record count, then decodes the
 * records back to back, advancing the offset by each record's length and setting each record's
 * code as the private key on a fresh AnswerData head. The two getters read extension fields of the
 * current record when it is StockRealTimeExt data and return 0 otherwise.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.realtime.RealTimeExtData;
import com.wellebex.armo.quote.realtime.StockRealTimeExt;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;

/**
 *	股票实时数据主推包<br>
 *<br>
 */
public class QuoteRtdAutoExtPackt extends QuoteRtdAutoPacket{
	public final static int FUNCTION_ID = 107;

	/**
	 * 构造函数
	 */
	public QuoteRtdAutoExtPackt(byte[] bytNetData) {
		super(bytNetData);
		this.setFunctionId(FUNCTION_ID);
		this.unpack(bytNetData);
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
		// The count is a short read at byte offset 4, and records start right after it at offset
		// 6. A zero or negative count gives an empty list and a true result.
		int offset = 4;
		int tempCount = ByteArrayUtil.byteArrayToShort(data, offset);
		offset += 2;
		
		count = tempCount <= 0 ? 0 : tempCount;
		mRealTimeDataList = new ArrayList(count);
		
		for(int i = 0; i < count; i ++){
			try{
				RealTimeExtData rtd = new RealTimeExtData(data, offset);
				//组装codeInfo
				CodeInfo codeInfo = rtd.getCodeInfo();
				mResponseData.getDataHead().setPrivateKey(codeInfo);
				// Record offsets follow from the record lengths. Example: with records of length
				// L, they start at 6, 6+L, 6+2L and so on.
				offset += rtd.getLength();
				mRealTimeDataList.add(rtd);
			}catch (Exception e){
				// A failing record ends parsing with false, and the records decoded before it stay
				// in the list.
				this.setErrorInfo("主推数据解析失败！");
				return result;
			}
		}
		result = true;
		
		return result;
	}
	
	/**
     * 获得当前品种的保留字2
     * @return 获得当前品种的保留字2
     */
    public long getStockExt_Res2() {
        long value = 0;
        if(mAbstractRealTimeData==null){
            return value;
        }
        if(mAbstractRealTimeData instanceof StockRealTimeExt){
            StockRealTimeExt ext = (StockRealTimeExt)mAbstractRealTimeData;
            value = ext.getStockOther().getSpeed().getRes2();
        }
        return value;
    }
    /**
     * 获得当前品种的扩展保留字段1
     * @return 扩展保留字段1
     */
  public long getStockExt_Ext1() {
      long value = 0;
      if(mAbstractRealTimeData==null){
          return value;
      }
      if(mAbstractRealTimeData instanceof StockRealTimeExt){
          StockRealTimeExt ext = (StockRealTimeExt)mAbstractRealTimeData;
          value = ext.getStockOther().getExt1();
      }
      return value;
  }


}
