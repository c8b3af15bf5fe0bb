/*
 * Builds a request for deferred-delivery quotations (function 546) and decodes the answer into a
 * list of per-instrument records, which callers step through one at a time. unpack gives the bytes
 * to AnsDeferDelivery and keeps its record list. setIndex and next load the chosen record's
 * quotation, other data and code into fields, then refresh the trading-session table, price unit
 * and decimal format. The getters read only those fields, so they reflect whichever record was
 * selected last.
 */
package com.wellebex.armo.sdk.common.busi.quote.gold;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockOtherData;
import com.wellebex.armo.quote.gold.AnsDeferDelivery;
import com.wellebex.armo.quote.gold.DeferDeliveryQuotation;
import com.wellebex.armo.quote.gold.HSDeferDeliveryData;
import com.wellebex.armo.quote.initdata.SecuTypeTime;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuoteDeferDeliveryQuotationPacket extends QuotePacket{

	public static final int FUNCTION_ID = 546;

	private List<HSDeferDeliveryData> deferDeliveryDataList = new ArrayList<HSDeferDeliveryData>();

	private HSDeferDeliveryData currentData;
	private DeferDeliveryQuotation deferDeliveryQuotation;
	protected StockOtherData mStockOtherData;
	protected CodeInfo ansCodeInfo;

	protected DecimalFormat df = QuoteSimpleInitPacket.DECIMALFORMAT_2;
	/**
	 * Holds the default session table as open/close pairs in minutes from midnight: 570 to 690
	 * (9:30 to 11:30) and 780 to 900 (13:00 to 15:00).
	 */
	protected short[] timeArray = {9*60+30, 11*60+30, 13*60, 15*60};

	public QuoteDeferDeliveryQuotationPacket() {
		// Both the request id and the answer id are FUNCTION_ID.
		super(109, FUNCTION_ID, FUNCTION_ID);
	}

	protected QuoteDeferDeliveryQuotationPacket(int functionId, int reqId, int ansId){
		super(functionId, reqId, ansId);
	}

	public QuoteDeferDeliveryQuotationPacket(byte[] packBuff){
		super(packBuff);
		setFunctionId(FUNCTION_ID);
		unpack(packBuff);
	}

	@Override
	public boolean unpack(byte[] bytes) {
		boolean isOk = false;
		try{
			mResponseData = new AnsDeferDelivery(bytes);
			// The record list comes straight from the decoded answer. If decoding throws, the
			// earlier list is kept and false is returned.
			deferDeliveryDataList = ((AnsDeferDelivery)mResponseData).getDeferDeliveryDataList();
			initPriceUnit();
			isOk = true;
		}catch(Exception e){
			setErrorInfo("递延交收行情报文解包失败！");
			e.printStackTrace();
		}
		return isOk;
	}

	@Override
	public int getDataSize() {
		return deferDeliveryDataList.size();
	}

	@Override
	public void setIndex(int i){
		// An index at or beyond the record count does nothing, and the current record stays
		// selected.
		if(i < getDataSize()){
			index = i;
			next();
		}
	}

    /**
     * Adds every code to the request, but unlike setReqCodeInfo it does not call setReqInfo.
     */
    public void setReqCodeList(List<CodeInfo> codeInfoList)
    {
        if (codeInfoList != null)
        {
            Iterator<CodeInfo> its = codeInfoList.iterator();
            while (its.hasNext())
            {
                CodeInfo tmp = its.next();
                addReqData(tmp);
            }
        }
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
	public void next() {
		if(deferDeliveryDataList != null && index < deferDeliveryDataList.size()){
			currentData = deferDeliveryDataList.get(index);
			deferDeliveryQuotation = currentData.getDeferDeliveryQuotation();
			mStockOtherData = currentData.getStockOtherData();
			ansCodeInfo = currentData.getCodeInfo();

			// The session table and price unit follow the record's code type, so they are reloaded
			// each time a record is selected.
			setTimeArray(ansCodeInfo.getCodeType());
			initPriceUnit(ansCodeInfo);

			df = QuoteSimpleInitPacket.getDecimalFormat(ansCodeInfo);
		}
	}

    protected void setTimeArray(int codeType)
    {
        // With no init instance or a code type of 0, the existing table is kept, whether the
        // default or one loaded earlier.
        if (QuoteSimpleInitPacket.getInstance() == null
                || codeType == 0)
            return;

        List<SecuTypeTime> timeList = QuoteSimpleInitPacket.getInstance().getOpenCloseTime(
                    codeType);
        // Each entry fills one open/close pair. The loop ends at the first entry whose open time
        // is -1, and the later slots stay 0. For example, two entries with the second marked -1
        // give a length-4 array ending in 0, 0.
        if (timeList.size() > 0)
        {
            timeArray = new short[timeList.size() * 2];
            for (int i = 0; i < timeList.size()
                    && (timeList.get(i)).getOpenTime() != -1; i++)
            {
                timeArray[i * 2] = timeList.get(i).getOpenTime();
                timeArray[i * 2 + 1] = (timeList.get(i))
                        .getCloseTime();
            }
        }
    }

    /**
     *
     * @return 市场代码和商品代码
     */
    public CodeInfo getAnsCodeInfo()
    {
        // Before any record is selected, both currentData and ansCodeInfo are null, so this
        // returns null.
        return currentData != null ? currentData.getCodeInfo() : ansCodeInfo;
    }

    /**
     *
     * @return 买量
     */
    public long getBidLot()
    {
        // This lot getter and the three below return 0 until a record is selected.
        return deferDeliveryQuotation == null ? 0 : deferDeliveryQuotation.getBidLot();
    }

    public String getBidLotStr()
    {
        return "" + getBidLot();
    }

    /**
     *
     * @return 卖量
     */
    public long getAskLot()
    {
        return deferDeliveryQuotation == null ? 0 : deferDeliveryQuotation.getAskLot();
    }

    public String getAskLogStr()
    {
        return "" + getAskLot();
    }

    /**
     *
     * @return 中间价买量
     */
    public long getMidBidLot()
    {
        return deferDeliveryQuotation == null ? 0 : deferDeliveryQuotation.getMidBidLot();
    }

    public String getMidBidLotStr()
    {
        return "" + getMidBidLot();
    }

    /**
     *
     * @return 中间价卖量
     */
    public long getMidAskLot()
    {
        return deferDeliveryQuotation == null ? 0 : deferDeliveryQuotation.getMidAskLot();
    }

    public String getMidAskLotStr()
    {
        return "" + getMidAskLot();
    }

    /**
     *
     * @return 保留价
     */
    public float getReserved()
    {
        // The raw reserved value is divided by the current price unit as a float. For example, a
        // raw value of 3450 with a unit of 1000 gives 3.45.
        return deferDeliveryQuotation == null ? 0 : (float)deferDeliveryQuotation.getReserved() / priceUnit;
    }

    public String getReserverdStr()
    {
        return "" + getReserved();
    }

    /**
     *
     * @return 交易状态
     */
    public byte getTradeState()
    {
        // Needs a selected record, because it dereferences mStockOtherData without a null check.
        return mStockOtherData.getTradeState();
    }

    /**
     *
     * @return  股票其他数据
     */
    public StockOtherData getStockOtherData()
    {
        return mStockOtherData;
    }
}
