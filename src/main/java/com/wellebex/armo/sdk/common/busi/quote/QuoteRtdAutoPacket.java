/*
 * Parses a pushed real-time quote message that holds one record per security, and lets a caller
 * pick one record to expose through the fields inherited from QuoteRealTimePacket. The byte
 * constructor runs unpack, which fills mRealTimeDataList. setAnsCodeInfo then copies the matching
 * record's parts into the shared fields and sets the price format, so it must follow a successful
 * unpack. getAnsCodeInfo and getRealTimeData search the same list.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.realtime.RealTimeData;
import com.wellebex.armo.quote.realtime.RealTimeExtData;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class QuoteRtdAutoPacket extends QuoteRealTimePacket {

	// 功能号
	public static final int FUNCTION_ID = 101;

	public QuoteRtdAutoPacket(byte[] buffer) {
		super(buffer);
		setFunctionId(FUNCTION_ID);
		unpack(buffer);

	}

	/**
	 * 解包
	 */
	@Override
	public boolean unpack(byte[] buffer) {
		boolean flag = false;
		if (buffer != null) {
			mResponseData = new AnswerData(0);
			// 读取列表长度
			int count = ByteArrayUtil.byteArrayToShort(buffer, 4);
			// 列表长度不为负
			if (count <= 0)
				count = 0;
			mRealTimeDataList = new ArrayList(count);
			// Records start at byte 6, after the count read as a short at byte 4; a negative count
			// was clamped to 0, so the loop then reads nothing.
			int offset = 6;
			try {
				RealTimeData realTimeData = null;
				// Protocol type 64 selects the RealTimeExtData layout for each record; any other
				// type uses RealTimeData.
				for (int i = 0; i < count; i++) {
					// 需要根据协议类型读取不同的数据结构
					if(DtkConfig.getInstance().getProtocolType() == 64){
						realTimeData = new RealTimeExtData(buffer, offset);
					}else{
						realTimeData = new RealTimeData(buffer, offset);
					}
					// 数据head的PrivateKey存储codeInfo
					mResponseData.getDataHead().setPrivateKey(realTimeData.getCodeInfo());

					// The head's private key was just overwritten with this record's code info, so
					// after the loop it holds the last record's; each record reports its own
					// length, so with a first record of length L the second is read at 6 + L.
					offset = offset + realTimeData.getLength();
					mRealTimeDataList.add(realTimeData);
				}
				flag = true;
			} catch (Exception e) {
				// On a parse failure the method returns false, and the list keeps the records read
				// before the failure.
				setErrorInfo("\u4e3b\u63a8\u6570\u636e\u89e3\u6790\u5931\u8d25\uff01");
			}
		}
		return flag;
	}

	/**
	 * 设定当前数据为特定的codeinfo对应的数据
	 */
	@Override
	public boolean setAnsCodeInfo(CodeInfo codeInfo) {
		// ansCodeInfo is stored even when no record matches; matching uses CodeInfo.equals, unlike
		// the code-only lookups below, and the first equal record wins.
		ansCodeInfo = codeInfo;
		if (codeInfo != null && mRealTimeDataList != null) {
			Iterator i = mRealTimeDataList.iterator();
			RealTimeData _realTimeData = null;
			while (i.hasNext()) {
				_realTimeData = (RealTimeData) i.next();
				if (_realTimeData.getCodeInfo().equals(codeInfo)) {
					mRealTimeData = _realTimeData;
					mAbstractRealTimeData = mRealTimeData.getData();
					mStockOtherData = mRealTimeData.getOtherData();
					atpRealtimeExtData = mRealTimeData.getAtpRealtimeExtData();
					df = QuoteSimpleInitPacket
							.getDecimalFormat(ansCodeInfo);
					initPriceUnit(codeInfo);
					return true;
				}
			}
		}
		return false;
	}

	public boolean getAnsCodeInfo(CodeInfo codeInfo) {
		if (codeInfo != null && mRealTimeDataList != null) {
			Iterator i = mRealTimeDataList.iterator();
			RealTimeData _realTimeData = null;
			while (i.hasNext()) {
				_realTimeData = (RealTimeData) i.next();
				// Only the code string is compared, so the same code under another code type also
				// counts as present.
				if (_realTimeData.getCodeInfo().getCode().equals(
						codeInfo.getCode())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 获取其中特定的codeinfo对应的数据
	 */
	public RealTimeData getRealTimeData(CodeInfo codeinfo) {
		if (codeinfo != null && mRealTimeDataList != null) {
			Iterator i = mRealTimeDataList.iterator();
			RealTimeData _realTimeData = null;
			while (i.hasNext()) {
				_realTimeData = (RealTimeData) i.next();
				if (_realTimeData.getCodeInfo().getCode().equals(
						codeinfo.getCode())) {
					return _realTimeData;
				}
			}
		}
		return null;
	}

	/**
	 * 获取响应数据长度
	 */
	@Override
	public int getDataSize() {
		return (mRealTimeDataList == null ? 0 : mRealTimeDataList.size());
	}

	@Override
	public Object getAnsDataObj() {
		return mRealTimeDataList;
	}
}
