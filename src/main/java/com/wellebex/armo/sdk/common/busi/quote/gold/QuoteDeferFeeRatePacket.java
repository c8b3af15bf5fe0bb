/*
 * Requests and decodes deferred-delivery compensation fee rates (function 545). unpack stores the
 * rate list from AnsDeferFeeRate, setIndex makes one rate current, and each getter reads a field
 * of that current rate. A rate must be selected before any getter is called.
 */
package com.wellebex.armo.sdk.common.busi.quote.gold;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.gold.AnsDeferFeeRate;
import com.wellebex.armo.quote.gold.DeferFeeRate;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class QuoteDeferFeeRatePacket extends QuotePacket {

	public static final int FUNCTION_ID = 545;

	private List<DeferFeeRate> feeRateList = new ArrayList<DeferFeeRate>();

	private DeferFeeRate currentFeeRate;

	protected DecimalFormat df = QuoteSimpleInitPacket.DECIMALFORMAT_2;

	public QuoteDeferFeeRatePacket() {
		// Both the request id and the answer id are FUNCTION_ID.
		super(109, FUNCTION_ID, FUNCTION_ID);
	}

	protected QuoteDeferFeeRatePacket(int functionId, int reqId, int ansId){
		super(functionId, reqId, ansId);
	}

	public QuoteDeferFeeRatePacket(byte[] packBuff){
		super(packBuff);
		setFunctionId(FUNCTION_ID);
		unpack(packBuff);
	}

	@Override
	public boolean unpack(byte[] bytes) {
		boolean isOk = false;
		try{
			mResponseData = new AnsDeferFeeRate(bytes);
			// The rate list is taken directly from the decoded answer. If decoding throws, the
			// previous list stays and false is returned.
			feeRateList = ((AnsDeferFeeRate)mResponseData).getData();
			isOk = true;
		}catch(Exception e){
			setErrorInfo("现货延期交收补偿费率报文解包失败！");
			e.printStackTrace();
		}
		return isOk;
	}

    public void setReqCodeInfo(CodeInfo codeInfo)
    {
        if (codeInfo != null)
        {
            addReqData(codeInfo);
            setReqInfo(codeInfo);
        }
    }

	@Override
	public int getDataSize() {
		return feeRateList.size();
	}

	@Override
	public void setIndex(int i){
		// There is no range check here, so i must lie between 0 and getDataSize() - 1, or List.get
		// throws.
		currentFeeRate = feeRateList.get(i);
	}

	/**
	 * @return 新生效日期
	 */
	public long getNeffectDate(){
		// Like the getters below, this dereferences currentFeeRate, so setIndex must run first.
		return currentFeeRate.getNeffectDate();
	}

	/**
	 * @return 市场代码和商品代码
	 */
	public CodeInfo getCodeInfo(){
		return currentFeeRate.getCodeInfo();
	}

	/**
	 * @return 收付方向
	 */
	public byte getPayDirection(){
		return currentFeeRate.getPayDirection();
	}

	/**
	 * @return 新费率
	 */
	public long getFeeRate(){
		return currentFeeRate.getFeeRate();
	}
}
