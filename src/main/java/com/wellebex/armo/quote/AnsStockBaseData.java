/*
 * Parses an answer with base data per security: after the 16-byte header come a record count and a
 * mode byte, and only mode 0 is decoded. In that mode an extra-length byte follows, and each
 * record is an eight-byte CodeInfo plus extraLength bytes, of which BaseData reads the first
 * sixteen as four ints.
 */
package com.wellebex.armo.quote;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;

public class AnsStockBaseData extends AnswerData {

	private ArrayList<BaseData> baseDataList = null;
	private short count;
	private byte mode;
	private byte extraLength;
	
	/**
	 * 解析返回包
	 * @param result 返回包
	 * @throws Exception
	 */
	public AnsStockBaseData(byte[] result) throws Exception {
		super(result);

		int index = 16;
		count = ByteArrayUtil.byteArrayToShort(result, index);
		index += 2;

		mode = result[index++];
		// Any other mode leaves baseDataList null, so getDatas and getBaseData return null.
		if(mode == 0){
			extraLength = result[index++];
			baseDataList = new ArrayList<BaseData>();
			
			// BaseData reads 24 bytes per record, so extraLength 16 gives a 24-byte stride with
			// nothing skipped.
			int len = extraLength + 8;
			for(int i = 0; i < count; i++){
				baseDataList.add(new BaseData(result, index));
				index += len;
			}
		}
	}
	
	/**
	 * 获取股票基础数据的集合
	 * @return
	 */
	public ArrayList<BaseData> getDatas(){
		return baseDataList;
	}
	
	/**
	 * 获取某只股票的基础数据
	 * @return
	 */
	public BaseData getBaseData(CodeInfo code){
		if(baseDataList != null){
			BaseData temp = null;
			for(int i = 0; i < baseDataList.size(); i++){
				temp = baseDataList.get(i);
				// Resolves to the CodeInfo-typed equals overload, which compares code and code
				// type.
				if(temp.codeInfo.equals(code))
					return temp;
			}
			return null;
		}else
			return null;
	}

	/**
	 * 股票基础数据
	 */
	public static class BaseData {

		public CodeInfo codeInfo; // 股票代码信息，8个字节
		public int mPrevClose; // 昨收
		public int m5DayVol; // 5日均量
		public int mUPPER_LIM; // 股票的上限
		public int mLOWER_LIM; // 股票的下限

		/**
		 * 
		 * @param result
		 * @param index
		 * @throws Exception
		 */
		public BaseData(byte[] result, int index) throws Exception {
			codeInfo = new CodeInfo(result, index);
			index += 8;
			mPrevClose = ByteArrayUtil.byteArrayToInt(result, index); // 昨收
			index += 4;
			m5DayVol = ByteArrayUtil.byteArrayToInt(result, index); // 5日均量
			index += 4;
			mUPPER_LIM = ByteArrayUtil.byteArrayToInt(result, index); // 涨停价
			index += 4;
			mLOWER_LIM = ByteArrayUtil.byteArrayToInt(result, index); // 跌停价
		}

		/**
		 * 返回昨收
		 * @return
		 */
		public int getPrevClose() {
			return mPrevClose;
		}

		/**
		 * 返回涨停价
		 * @return
		 */
		public int getUpperLimit() {
			return mUPPER_LIM;
		}

		/**
		 * 返回跌停价
		 * @return
		 */
		public int getLowerLimit() {
			return mLOWER_LIM;
		}
	}
}
