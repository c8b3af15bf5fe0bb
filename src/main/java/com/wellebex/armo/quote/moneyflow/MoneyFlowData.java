/*
 * Decodes one fixed 358-byte money-flow record at a given offset. The record holds an 8-byte code,
 * four ints for start and end date and time, a 2-byte frequency, a float reference amount, and in
 * and out counts. Five 64-byte MoneyFlowInfoData blocks follow: an overall one, then small,
 * middle, large and super-large order blocks. Fields are set once in the constructor and only read
 * through the getters.
 */
package com.wellebex.armo.quote.moneyflow;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 分时资金流向数据
 * 
 */
public class MoneyFlowData {
	CodeInfo codeInfo; 		// 固定代码长度为8
	int startDate;
	int startTime;
	int endDate;
	int endTime;
	char freq;
	float comparativeAmount; // 流通市值或者流通股本
	int amountInCount;
	int amountOutCount;
	MoneyFlowInfoData mfInfo;
	MoneyFlowInfoData smallMFInfo; //资金流向--小单
	MoneyFlowInfoData middleMFInfo; //资金流向--中单
	MoneyFlowInfoData largeMFInfo; //资金流向--大单
	MoneyFlowInfoData superMFInfo; //资金流向--超级大单
	/**
	 * The 38 bytes of scalar fields plus five 64-byte blocks give 358; AnsMoneyFlowData steps by
	 * this value, so it must change together with the reads in the constructor.
	 */
	public static final int LENGTH = 8+4+4+4+4+2+4+4+4+ 64*5;

	public MoneyFlowData(byte[] bsData, int nOffset) throws Exception {
		codeInfo = new CodeInfo(bsData, nOffset);
		// The code is taken as exactly 8 bytes, so startDate always begins 8 bytes past the record
		// start.
		nOffset += 8;
		startDate = ByteArrayUtil.byteArrayToInt(bsData, nOffset);
		nOffset += 4;
		startTime = ByteArrayUtil.byteArrayToInt(bsData, nOffset);
		nOffset += 4;
		endDate = ByteArrayUtil.byteArrayToInt(bsData, nOffset);
		nOffset += 4;
		endTime = ByteArrayUtil.byteArrayToInt(bsData, nOffset);
		nOffset += 4;
		// The short is cast to char bit for bit, so a negative value such as -1 becomes the char
		// 65535.
		freq = (char)ByteArrayUtil.byteArrayToShort(bsData, nOffset);
		nOffset += 2;
		comparativeAmount = ByteArrayUtil.byteArrayToFloat(bsData, nOffset);
		nOffset += 4;
		amountInCount = ByteArrayUtil.byteArrayToInt(bsData, nOffset);
		nOffset += 4;
		amountOutCount = ByteArrayUtil.byteArrayToInt(bsData, nOffset);
		nOffset += 4;
		// The five info blocks are read back to back in a fixed order: overall, small, middle,
		// large, super-large; reordering these reads would swap what each getter returns.
		mfInfo = new MoneyFlowInfoData(bsData,nOffset);
		nOffset +=64;
		smallMFInfo = new MoneyFlowInfoData(bsData,nOffset);
		nOffset +=64;
		middleMFInfo = new MoneyFlowInfoData(bsData,nOffset);
		nOffset +=64;
		largeMFInfo = new MoneyFlowInfoData(bsData,nOffset);
		nOffset +=64;
		// The offset is not advanced after this last block because nothing further is read from
		// the record.
		superMFInfo = new MoneyFlowInfoData(bsData,nOffset);

	}

	public CodeInfo getM_codeInfo() {
		return codeInfo;
	}

	public int getM_startDate() {
		return startDate;
	}

	public int getM_startTime() {
		return startTime;
	}

	public int getM_endDate() {
		return endDate;
	}

	public int getM_endTime() {
		return endTime;
	}

	public char getM_freq() {
		return freq;
	}

	public float getM_comparativeAmount() {
		return comparativeAmount;
	}

	public int getM_amountInCount() {
		return amountInCount;
	}

	public int getM_amountOutCount() {
		return amountOutCount;
	}

	public MoneyFlowInfoData getMFInfo() {
		return mfInfo;
	}

	public MoneyFlowInfoData getSmallMFInfo() {
		return smallMFInfo;
	}

	public MoneyFlowInfoData getMiddleMFInfo() {
		return middleMFInfo;
	}

	public MoneyFlowInfoData getLargeMFInfo() {
		return largeMFInfo;
	}

	public MoneyFlowInfoData getSuperMFInfo() {
		return superMFInfo;
	}
	
}
