/*
 * Quote packet for function 782 that holds auction-phase ticks. Ticks come either from unpacking a
 * VirtualAuctionAnswer out of a response body or from appending real-time pushes in
 * updateAutoPushData. Callers select one tick with setIndex and then read its price, time and FQT.
 * Prices are stored as scaled integers and divided by priceUnit on the way out. The max and min
 * helpers scan the whole list.
 */
package com.wellebex.winner.business.hswidget.trend;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class QuoteVirtualAuctionPacket extends QuotePacket
{

    public final static int FUNCTION_ID = 782;
    
    /**
     * Replaced by a code-specific format in setAnsCodeInfo.
     */
    protected DecimalFormat df;
    
    protected List<VirtualAuctionTick> mStockTickList = new ArrayList<VirtualAuctionTick>();
    
    /**
     * Tick chosen by setIndex; while it is null the single-tick getters return 0.
     */
    protected VirtualAuctionTick mStockVirturalAuction;

    public QuoteVirtualAuctionPacket()
    {
        super(109, FUNCTION_ID, FUNCTION_ID);
        df = QuoteSimpleInitPacket.DECIMALFORMAT_2;
    }

    protected QuoteVirtualAuctionPacket(int i, int j, int k)
    {
        super(i, j, k);
        df = QuoteSimpleInitPacket.DECIMALFORMAT_2;
    }

    public QuoteVirtualAuctionPacket(byte abyte0[])
    {
        super(abyte0);
        df = QuoteSimpleInitPacket.DECIMALFORMAT_2;
        setFunctionId(FUNCTION_ID);
        unpack(abyte0);
    }

    public boolean unpack(byte abyte0[])
    {
        boolean flag = false;
        try
        {
            // The flag is set before parsing so any exception turns it back to false; if the
            // VirtualAuctionAnswer constructor throws, mResponseData and mStockTickList keep their
            // previous values.
            flag = true;
            mResponseData = new VirtualAuctionAnswer(abyte0);
            mStockTickList = (((VirtualAuctionAnswer)mResponseData).getTicks());
            initPriceUnit();
        }
        catch (Exception exception)
        {
            flag = false;
            setErrorInfo("成交明细报文解包失败！");
            exception.printStackTrace();
        }
        return flag;
    }

    public void setReqCodeInfo(CodeInfo codeinfo)
    {
        // A null code adds no request data.
        if (codeinfo != null)
        {
        	addReqData(codeinfo);
            setReqInfo(codeinfo);
        }
    }

    public int getDataSize()
    {
        return mStockTickList.size();
    }

    public void setIndex(int i)
    {
        // An empty list leaves the previous selection in place; on a non-empty list an index
        // outside 0 to size-1 throws IndexOutOfBoundsException.
        if (getDataSize() > 0)
            mStockVirturalAuction = mStockTickList.get(i);
    }

    public boolean setAnsCodeInfo(CodeInfo codeinfo)
    {
        boolean flag = false;
        // Any non-null code is accepted without comparing it to the code that was requested; only
        // the format and price unit change.
        if (codeinfo != null)
        {
            df = QuoteSimpleInitPacket.getDecimalFormat(codeinfo);
            initPriceUnit(codeinfo);
            flag = true;
        }
        return flag;
    }

    public float getMaxPrice()
    {
        if (mStockTickList != null && mStockTickList.size() > 0)
        {
            float maxPrice = 0.0F;
            for (int i = 0; i < getDataSize(); i++)
            {
                float price = mStockTickList.get(i).getPrice();
                if (i == 0)
                    maxPrice = price;
                else
                if (price > maxPrice)
                    maxPrice = price;
            }

            // Ticks hold scaled integers, so the result is divided by priceUnit: with a priceUnit
            // of 1000, ticks 12340 and 12360 give 12.36. An empty list gives 0.
            return maxPrice / priceUnit;
        } else
        {
            return 0.0F;
        }
    }

    public float getMinPrice()
    {
        if (mStockTickList == null || mStockTickList.size() <= 0)
        	return 0.0F;
     
        // Seeded from the first tick rather than 0, so the minimum is not pulled down to 0.
        float minPrice = mStockTickList.get(0).getPrice();
        for (int i = 0; i < getDataSize(); i++)
        {
            float price = mStockTickList.get(i).getPrice();
            if (minPrice > price)
                minPrice = price;
        }

        return minPrice / priceUnit;
    }

    public void updateAutoPushData(QuoteRtdAutoPacket quoteRtdAutoPacket)
    {
    	int time = quoteRtdAutoPacket.getData2();
    	
    	// 只处理9:15至9:25的集合竞价时段
    	if (time < 91500000) 
    	{
    		return;
    	}
    	
        // Both bounds are inclusive in this data2 time encoding: 91500000 and 92500000 pass, while
        // 92500001 is dropped.
        if (time > 92500000) {
            return;
        }

        if (null == mStockTickList) 
        {
            mStockTickList = new ArrayList<VirtualAuctionTick>();
        }
        // Pushes only append later times, so the last element is the newest tick as long as the
        // unpacked list was in time order.
        int tickCount = mStockTickList.size();
        if (tickCount == 0) 
        {	
        	// A tick is recorded only when BuyPrice1 equals SellPrice1; any other push leaves the
        	// list unchanged.
        	if (quoteRtdAutoPacket.getBuyPrice1() == quoteRtdAutoPacket.getSellPrice1()) 
        	{
        		 VirtualAuctionTick tickTemp = new VirtualAuctionTick();
        		 tickTemp.setTime(quoteRtdAutoPacket.getData2());
                 // The float price is scaled back to the stored integer form and rounded. For
                 // example, 12.34 * 1000 stores as 12340.
                 tickTemp.setPrice(Math.round(quoteRtdAutoPacket.getNewPrice() * quoteRtdAutoPacket.getPriceUint()));
                 // FQT is BuyCount1 times PerHandAmount, e.g. 35 times 100 gives 3500.
                 tickTemp.setFqt((float)(quoteRtdAutoPacket.getBuyCount1() * quoteRtdAutoPacket.getPerHandAmount()));
                 // The amount uses BuyCount2 when it is positive, else SellCount2: with BuyCount2
                 // 0, SellCount2 20 and 100 per hand it is 2000.
                 float volumn = quoteRtdAutoPacket.getBuyCount2() > 0 ? (float)(quoteRtdAutoPacket.getBuyCount2() * quoteRtdAutoPacket.getPerHandAmount()) : (float)(quoteRtdAutoPacket.getSellCount2() * quoteRtdAutoPacket.getPerHandAmount());
                 tickTemp.setAmount(volumn);
                 
                 mStockTickList.add(tickTemp);
        	}
        }
        else
        {
        	// 已有数据时，仅当时间晚于最后一个点才追加新点
        	if (mStockTickList.get(getDataSize() - 1).getTime() < quoteRtdAutoPacket.getData2()) 
        	{
        		// Same matched-price rule and field mapping as the first tick.
        		if (quoteRtdAutoPacket.getBuyPrice1() == quoteRtdAutoPacket.getSellPrice1()) 
            	{
            		 VirtualAuctionTick tickTemp = new VirtualAuctionTick();
            		 tickTemp.setTime(quoteRtdAutoPacket.getData2());
                     tickTemp.setPrice(Math.round(quoteRtdAutoPacket.getNewPrice() * quoteRtdAutoPacket.getPriceUint()));
                     tickTemp.setFqt((float)(quoteRtdAutoPacket.getBuyCount1() * quoteRtdAutoPacket.getPerHandAmount()));
                     float volumn = quoteRtdAutoPacket.getBuyCount2() > 0 ? (float)(quoteRtdAutoPacket.getBuyCount2() * quoteRtdAutoPacket.getPerHandAmount()) : (float)(quoteRtdAutoPacket.getSellCount2() * quoteRtdAutoPacket.getPerHandAmount());
                     tickTemp.setAmount(volumn);
                     
                     mStockTickList.add(tickTemp);
            	}
        		
            }
        }
    }

    public float getFQT()
    {
        return mStockVirturalAuction == null ? 0.0F : mStockVirturalAuction.getFQT();
    }

    public float getPrice()
    {
        // Only the price is divided by priceUnit; getFQT and getTime return stored values.
        return mStockVirturalAuction == null ? 0.0F : (float)mStockVirturalAuction.getPrice() / priceUnit;
    }

    public long getTime()
    {
        return mStockVirturalAuction == null ? 0L : mStockVirturalAuction.getTime();
    }

    public float getMaxFQT()
    {
        // FQT values are compared unscaled, unlike getMaxPrice; an empty list gives 0.
        if (mStockTickList != null && mStockTickList.size() > 0)
        {
            float maxFqt = 0.0F;
            for (int i = 0; i < getDataSize(); i++)
            {
                float fqt = mStockTickList.get(i).getFQT();
                if (i == 0)
                    maxFqt = fqt;
                else
                if (fqt > maxFqt)
                    maxFqt = fqt;
            }

            return maxFqt;
        } else
        {
            return 0.0F;
        }
    }

    public float getMinFQT()
    {
    	if (mStockTickList == null || mStockTickList.size() <= 0) 
    	{
    		return 0.0F;
    	}
    	
        // Seeded from the first tick, mirroring getMinPrice.
        float minFqt = mStockTickList.get(0).getFQT();
        for (int i = 0; i < getDataSize(); i++)
        {
            float fqt = mStockTickList.get(i).getFQT();
            if (minFqt > fqt)
                minFqt = fqt;
        }

        return minFqt;
    }	

}
