/*
 * Parses a pushed batch of VCM records (function 203 by default, or an id the caller gives) into
 * vcmList for lookup by stock. The layout matches the CAS push: a short count at byte 4, then
 * records from byte 6, with the offset moved on by each record's getLength. setAnsCodeInfo selects
 * curVcm by full CodeInfo equality, while getAnsCodeInfo and getHkBreadkerVcm match on the code
 * string alone.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.hk.HkBreadkerVcm;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 港股VCM数据主推包
 */
public class HkBreakerVcmAutoPushPacket extends QuoteRtdAutoPacket {
  /** 功能号 */
	public static final int FUNCTION_ID = 203;

	/**
	 * Null until unpack runs on non-null bytes; its capacity is the parsed count.
	 */
	ArrayList<HkBreadkerVcm> vcmList;
	HkBreadkerVcm curVcm;

	public HkBreakerVcmAutoPushPacket(byte[] reqData) {
		super(reqData);
		setFunctionId(FUNCTION_ID);
		unpack(reqData);
	}
	
	public HkBreakerVcmAutoPushPacket(byte[] reqData, int functionId) {
		super(reqData);
		setFunctionId(functionId);
		unpack(reqData);
	}
	
	@Override
	public boolean unpack(byte[] aFieldData) {
		if(aFieldData == null) return false;
		// setPrivateKey is called on this new AnswerData once per record, with the last call using
		// the final record's code.
		mResponseData = new AnswerData(0);
		int preLen = 4;
		short size = ByteArrayUtil.byteArrayToShort(aFieldData, preLen);
		// A zero or negative count gives an empty list and no loop iterations.
		if(size <= 0) size = 0;
		vcmList = new ArrayList<HkBreadkerVcm>(size);

		try {
			int offset = preLen + 2;
			HkBreadkerVcm ansField;
			// Example: three records of length 30 are read at offsets 6, 36 and 66.
			for(int i=0; i < size; i++){
				ansField = new HkBreadkerVcm(aFieldData, offset);
				mResponseData.getDataHead().setPrivateKey(ansField.getStockCodeInfo());
				offset += ansField.getLength();
				vcmList.add(ansField);
			}
		} catch (Exception e) {
			// Records read before the exception remain in vcmList and false is returned.
			setErrorInfo("主推数据解析失败！");
			return false;
		}
		return true;
	}

	@Override
	public boolean setAnsCodeInfo(CodeInfo codeInfo) {
		// Assigned before the checks, so passing null clears it and returns false.
		ansCodeInfo = codeInfo;
		if (ansCodeInfo == null || vcmList == null) {
			return false;
		}
		Iterator<HkBreadkerVcm> it = vcmList.iterator();
		while (it.hasNext()) {
			HkBreadkerVcm quot = it.next();
			// Full CodeInfo equality is needed, and the first equal record becomes curVcm.
			if(quot.getStockCodeInfo().equals(ansCodeInfo)) {
				curVcm = quot;
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean getAnsCodeInfo(CodeInfo codeInfo) {
		if (codeInfo == null || vcmList == null ) return false;
		Iterator<HkBreadkerVcm> it = vcmList.iterator();
		while (it.hasNext()) {
			HkBreadkerVcm quot = it.next();
			// Only getCode is compared, so the first record with the same code string counts as a
			// match.
			if(quot.getStockCodeInfo().getCode().equals(codeInfo.getCode())) {
				return true;
			}
		}
		return false;
	}
	
	public HkBreadkerVcm getHkBreadkerVcm(CodeInfo codeInfo) {
		if (codeInfo == null || vcmList == null ) return null;
		Iterator<HkBreadkerVcm> it = vcmList.iterator();
		while (it.hasNext()) {
			HkBreadkerVcm quot = it.next();
			if(quot.getStockCodeInfo().getCode().equals(codeInfo.getCode())) {
				return quot;
			}
		}
		return null;
	}
	
	@Override
	public int getDataSize() {
		return vcmList == null ? 0 : vcmList.size();
	}

	@Override
	public Object getAnsDataObj() {
		return vcmList;
	}
}
