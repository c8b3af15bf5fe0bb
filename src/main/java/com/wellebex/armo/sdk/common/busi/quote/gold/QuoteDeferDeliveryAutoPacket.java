/*
 * Decodes a pushed packet of gold deferred-delivery real-time records into a list, then lets a
 * caller pick one record by its code. The constructor runs unpack on the raw bytes. Later,
 * setAnsCodeInfo finds the record whose CodeInfo equals the given one and loads that record's
 * other data, decimal format and price unit into fields. getAnsCodeInfo and getRealTimeData
 * compare only the code strings, not whole CodeInfo objects.
 */
package com.wellebex.armo.sdk.common.busi.quote.gold;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockOtherData;
import com.wellebex.armo.quote.gold.HSGoldDeferDeliveryDataInt64;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuoteDeferDeliveryAutoPacket extends QuoteRealTimePacket {

	public static final int FUNCTION_ID = 2611;

    protected List<HSGoldDeferDeliveryDataInt64> mRealTimeDataList = new ArrayList<HSGoldDeferDeliveryDataInt64>();
    protected HSGoldDeferDeliveryDataInt64 mRealTimeData;
    protected CodeInfo ansCodeInfo;
    protected StockOtherData mStockOtherData;

    protected DecimalFormat df = QuoteSimpleInitPacket.DECIMALFORMAT_2;

    public QuoteDeferDeliveryAutoPacket(byte[] buff)
    {
        super(buff);
        setFunctionId(FUNCTION_ID);
        unpack(buff);
    }

    @Override
    public boolean unpack(byte[] bytes)
    {
        boolean isOk = false;
        if (bytes != null) {
            mResponseData = new AnswerData(0);
            // The record count is a short read at byte offset 4. A zero or negative count leaves
            // an empty list, and the packet still unpacks as successful.
            short recordNum = ByteArrayUtil.byteArrayToShort(bytes, 4);
            if (recordNum <= 0) {
                recordNum = 0;
            }
            mRealTimeDataList = new ArrayList<HSGoldDeferDeliveryDataInt64>(recordNum);
            // records start after the 4-byte head and the 2-byte record count
            int offset = 6;
            for (int i = 0; i < recordNum; i++) {
                try {
                	HSGoldDeferDeliveryDataInt64 data =new HSGoldDeferDeliveryDataInt64(bytes, offset);
                    // Each record overwrites the head's private key, so after the loop the key
                    // holds the last record's CodeInfo.
                    mResponseData.getDataHead().setPrivateKey(data.getCodeInfo());
                    // Each record advances the offset by its own length. For example, two records
                    // of length L start at offsets 6 and 6+L.
                    offset = offset + data.getLength();
                    mRealTimeDataList.add(data);
                } catch (Exception e) {
                    setErrorInfo("主推数据解析失败！");
                    return isOk;
                }
            }
            isOk = true;
        }
        return isOk;
    }

    @Override
    public boolean setAnsCodeInfo(CodeInfo codeInfo)
    {
        ansCodeInfo = codeInfo;
        if (ansCodeInfo == null || mRealTimeDataList == null) {
            return false;
        }

        Iterator<HSGoldDeferDeliveryDataInt64> its = mRealTimeDataList.iterator();
        while (its.hasNext())
        {
            HSGoldDeferDeliveryDataInt64 data = its.next();
            // The match uses full CodeInfo equality. The lookups below use only the code string.
            if (data.getCodeInfo().equals(ansCodeInfo)) {
                mRealTimeData = data;
                mStockOtherData = mRealTimeData.getStockOther();

                // The format and price unit change only when a record matches. With no match, the
                // previously selected record and its data stay in place, but ansCodeInfo already
                // holds the new argument.
                df = QuoteSimpleInitPacket.getDecimalFormat(ansCodeInfo);
                initPriceUnit(ansCodeInfo);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if any record has the same code string, whatever its other CodeInfo fields are.
     */
    public boolean getAnsCodeInfo(CodeInfo codeInfo)
    {
        if (codeInfo == null || mRealTimeDataList == null) {
            return false;
        }

        Iterator<HSGoldDeferDeliveryDataInt64> its = mRealTimeDataList.iterator();
        while (its.hasNext()) {
            HSGoldDeferDeliveryDataInt64 data = its.next();
            if (data.getCodeInfo().getCode().equals(codeInfo.getCode())) {
                return true;
            }
        }
        return false;
    }

    public HSGoldDeferDeliveryDataInt64 getRealTimeData(CodeInfo codeInfo)
    {
        if (codeInfo == null || mRealTimeDataList == null) {
            return null;
        }

        Iterator<HSGoldDeferDeliveryDataInt64> its = mRealTimeDataList.iterator();
        while (its.hasNext()) {
            HSGoldDeferDeliveryDataInt64 data = its.next();
            if (data.getCodeInfo().getCode().equals(codeInfo.getCode())) {
                return data;
            }
        }
        return null;
    }

    @Override
    public int getDataSize()
    {
        if (mRealTimeDataList == null) {
            return 0;
        }
        return mRealTimeDataList.size();
    }

	@Override
	public Object getAnsDataObj()
	{
		// Returns the list field itself, so callers see the records decoded by the last unpack.
		return mRealTimeDataList;
	}
}
