/*
 * Decodes a virtual matching reply into a list of StockVirtualAuction points and serves them two
 * ways: as a whole through the price and quantity extremes, and one at a time through a cursor
 * chosen with setIndex. Prices are stored as scaled integers and divided by the inherited
 * priceUnit when read. Because unpack sets priceUnit without a code, setAnsCodeInfo should run
 * before prices are read so the answered code's unit is used. updateAutoPushData extends the same
 * list from real-time pushes, so size and extremes reflect new points as they arrive.
 */
package com.wellebex.armo.quote.trend;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 *  虚拟匹配数据封包。
 *
 */
public class QuoteVirtualAuctionPacket extends QuotePacket{
	public static final int FUNCTION_ID = 782;
	protected DecimalFormat df = QuoteSimpleInitPacket.DECIMALFORMAT_2;
	/**
	 *  集合成交明细和最新成交点的数据
	 */
	protected List<StockVirtualAuction> mStockTickList = new ArrayList<StockVirtualAuction>();
	/**
	 * Cursor entry read by getFQT, getPrice and getTime. It is null until setIndex runs on a
	 * non-empty list, and while it is null those getters return 0.
	 */
	protected StockVirtualAuction mStockVirturalAuction;


	/**
	 *  构造函数
	 */
	public QuoteVirtualAuctionPacket()
	{
		super(109, FUNCTION_ID, FUNCTION_ID);
	}
	/**
	 *  构造函数
	 */
	protected QuoteVirtualAuctionPacket(int subType, int iEngineID, int iPacketID) {
		super(subType, iEngineID, iPacketID);



	}


	/**
	 *  构造函数
	 */
	public QuoteVirtualAuctionPacket(byte[] byContent) {
        super(byContent);
        setFunctionId(FUNCTION_ID);
        // Unpacks immediately, so a packet built from bytes already holds its list. A decoding
        // failure is reported through setErrorInfo rather than thrown.
        unpack(byContent);
		
	}

	/**
	 *  解包
	 */
	public boolean unpack(byte[] byContent)
	{
		try{
			// If decoding throws here, mStockTickList is left as it was and unpack returns false.
			mResponseData = new AnsVirtualAuction(byContent);
			mStockTickList=((AnsVirtualAuction) mResponseData).getData();
			// Sets priceUnit without code info; setAnsCodeInfo later replaces it with the unit for
			// the answered code.
			initPriceUnit();

		}catch(Exception e)	{
			setErrorInfo("成交明细报文解包失败！");
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public void setReqCodeInfo(CodeInfo obj) {
		if (obj != null){
			addReqData(obj);
			setReqInfo(obj);
	    }
	}


	public int getDataSize() {
		return mStockTickList.size();
	}

	public void setIndex(int index) {
		// Only an empty list is skipped. An index outside 0..size-1 throws from List.get and
		// leaves the cursor unchanged.
		if(getDataSize() > 0) mStockVirturalAuction = mStockTickList.get(index);
	}

	public boolean setAnsCodeInfo(CodeInfo info) {
		if(info!=null) {
			// A null info returns false and keeps the previous format and price unit.
			df = QuoteSimpleInitPacket.getDecimalFormat(info);

			initPriceUnit(info);
			return true;
		}
		return false;
	}
	
    public float getMaxPrice(){
        float price = 0;
        if(mStockTickList!=null && mStockTickList.size()>0) {
        	float maxPrice = 0;
            for(int i = 0; i < getDataSize(); i++){
                float tempPrice = mStockTickList.get(i).getPrice();
                if(i == 0){
                	maxPrice = tempPrice;
                } else {
                    if(tempPrice > maxPrice){
                    	maxPrice = tempPrice;
                    }
                }
            }
            // Example: stored prices 1050, 1080 and 1020 with priceUnit 100 give 10.8. An empty
            // list returns 0.
            price = maxPrice / priceUnit;
        }
        return price;
    }
    
    public float getMinPrice(){
        float price = 0;
        if(mStockTickList!=null && mStockTickList.size()>0) {
        	// Seeding with the first element lets the loop start at index 0 with no special case.
        	// Prices 1050, 1080 and 1020 over a unit of 100 give 10.2.
        	float minPrice = mStockTickList.get(0).getPrice();
            for(int i = 0; i < getDataSize(); i++){
                float tempPrice = mStockTickList.get(i).getPrice();
                if(minPrice > tempPrice){
                	minPrice = tempPrice;
                }
            }
            price = minPrice / priceUnit;
        }
        return price;
    }

	public void updateAutoPushData(QuoteRtdAutoPacket packet) {

		if(null != this.mStockTickList && this.mStockTickList.size() >0 ) {
			StockVirtualAuction virtualData = mStockTickList.get(getDataSize() -1);
			
			// A point is added only when the push is not older than the last stored point and buy
			// 1 equals sell 1. An equal time still appends, so times may repeat. An empty list
			// gets nothing, so pushes only extend data that unpack already loaded.
			if(virtualData.getTime() <= packet.getData2() && packet.getBuyPrice1() == packet.getSellPrice1()) 
			{			
				StockVirtualAuction newData = new StockVirtualAuction();
				newData.setTime(packet.getData2());
				// The price is scaled back to the stored integer form and rounded, e.g. 10.5 *
				// 100 gives 1050.
				newData.setPrice(Math.round(packet.getBuyPrice1() * priceUnit));
				newData.setfQty(packet.getBuyCount1());
				// Remaining quantity comes from buy count 2 when it is positive, otherwise from
				// sell count 2.
				newData.setfQtyLeft(packet.getBuyCount2() > 0 ? (float)packet.getBuyCount2() : packet.getSellCount2());
				mStockTickList.add(newData);
			}	
		}
	}
	
	/**
	 * 获得虚拟数量*
	 */ 
	public float getFQT() {
		return mStockVirturalAuction  != null ?  mStockVirturalAuction.getfQty() : 0;
	}
	/**
	 * 获得虚拟价格*
	 */
	public float getPrice() {
		// Divides by priceUnit so the stored scaled price reads in display units, e.g. 1050 / 100
		// = 10.5.
		return mStockVirturalAuction  != null ? ((float)mStockVirturalAuction.getPrice()/priceUnit) :(float)0;
	}
	public long getTime() {
		return mStockVirturalAuction  != null ?   mStockVirturalAuction.getTime():0;
	}
	
	/**
	 * Returns the largest fQty over all points, or 0 when the list is empty. Quantities are not
	 * scaled by priceUnit.
	 */
	public float getMaxFQT(){
        float price = 0;
        if(mStockTickList!=null && mStockTickList.size()>0) {
        	float fqt = 0f;
            for(int i = 0; i < getDataSize(); i++){
            	float  tempPrice = mStockTickList.get(i).getfQty();
                if(i == 0){
                	fqt = tempPrice;
                } else {
                    if(tempPrice > fqt){
                    	fqt = tempPrice;
                    }
                }
            }
            price = fqt;
        }
        return price;
    }
    
    /**
     * Returns the smallest fQty, seeded with the first point, or 0 when the list is empty.
     */
    public float getMinFQT(){
        float price = 0;
        if(mStockTickList!=null && mStockTickList.size()>0) {
        	float fqt = mStockTickList.get(0).getfQty();
            for(int i = 0; i < getDataSize(); i++){
            	float tempPrice = mStockTickList.get(i).getfQty();
                if(fqt > tempPrice){
                	fqt = tempPrice;
                }
            }
            price = fqt;
        }
        return price;
    }

}
