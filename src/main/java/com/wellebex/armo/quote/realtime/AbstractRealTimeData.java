/*
 * Base type for one instrument's real-time quote. It holds best bid and ask price and count, open,
 * high, low, latest price, volume and amount, which subclasses fill while parsing. createEntity
 * picks the concrete subclass from the CodeInfo's market and, for some markets, its kind or code
 * type, plus the isExt and isOptExt flags. It then builds that subclass from the buffer at the
 * offset. getLength lets each subclass report its own record size.
 */
package com.wellebex.armo.quote.realtime;

import com.wellebex.armo.quote.CodeInfo;

/** 
 *  行情实时数据计算
 */
public abstract class AbstractRealTimeData 
{
    /************************************************************************************
     * 最大长度MAXLENGTH=112    
     ************************************************************************************/
    public static final int MAXLENGTH = 112;
	
    /** 买1价格 **/
    protected int buyPrice1;            
    /** 卖1价格 **/
    protected int sellPrice1;       
    /** 买1数量 **/
    protected long buyCount1;         
    /** 卖1数量 **/
    protected long sellCount1;        
    /** 总手 **/
    protected int hand;     
    /** 今开盘 **/
    protected int open;        
    /** 最高价 **/
    protected int maxPrice;        
    /** 最低价 **/
    protected int minPrice;           
    /** 最新 **/
    protected int newPrice;            
    /** 总金额 **/
    protected float totalAmount;       
    /** 总量 **/
    protected long total;       
    
    /**
     * Stays 0 unless a subclass sets it; the Ext classes copy it from their inner parsed record.
     */
    protected int nationDebtratio = 0;
    

    /** 得到买一价格 **/
    public int getBuyPrice1(){ return buyPrice1; }

    /** 得到卖一价格 **/
    public int getSellPrice1(){ return sellPrice1; }
    
    /** 得到买一数量 **/
    public long getBuyCount1(){ return buyCount1; }
    
    /** 得到卖一数量 **/
    public long getSellCount1(){ return sellCount1; }

    /** 得到总手 **/
    public int getHand(){ return hand; }

    /**
     * Overwrites the parsed total-hand value only; no other field is recomputed from it.
     */
    public void setHand(int hand){ this.hand = hand; }

    /** 得到开盘价 **/
    public int getOpen(){ return open; }
    
    /** 得到当日最高价 **/
    public int getMaxPrice() { return maxPrice; }
    
    /** 得到当日最低价 **/
    public int getMinPrice() { return minPrice; }
    
    /** 得到最新价 **/
    public int getNewPrice() { return newPrice; }
    
    /** 得到成交总量 **/
    public long getTotal() { return total; }
    
    /** 得到国债回购利率 **/
    public int getNationDebtratio(){ return nationDebtratio; }

    /** 获取此条实时数据的长度 **/
    public abstract int getLength(); 

    /***
     * 创建行情实时数据对象
     * @param codeInfo：CodeInfo 代码信息
     * @param bsData：byte[] 
     * @param nOffset：int
     * @return
     * @throws Exception
     */
    public static AbstractRealTimeData createEntity(CodeInfo codeInfo, byte[] bsData, int nOffset) throws Exception {
        // Same as the five-argument form with isExt and isOptExt both false, so the plain record
        // of each market is built.
        AbstractRealTimeData aTmp = createEntity(codeInfo, bsData, nOffset, false, false);
    
        return aTmp;
    }
    
    /***
     * 创建行情实时数据对象
     * @param codeInfo：CodeInfo 代码信息
     * @param bsData：byte[] 
     * @param nOffset：int
     * @param isExt：是否是扩展数据
     * @return
     * @throws Exception
     */
    public static AbstractRealTimeData createEntity(CodeInfo codeInfo, byte[] bsData, int nOffset, boolean isExt) throws Exception {
        // isOptExt is passed as false, so market 28672 always yields HSOPTRealTimeData through
        // this overload.
        AbstractRealTimeData aTmp = createEntity(codeInfo, bsData, nOffset, isExt, false);
    
        return aTmp;
    }

    /***
     * 创建行情实时数据对象
     * @param codeInfo：CodeInfo 代码信息
     * @param bsData：byte[] 
     * @param nOffset：int
     * @param isExt：是否是扩展数据
     * @param isOptExt：是否优先采用扩展的期权深度行情
     * @return
     * @throws Exception
     */
    public static AbstractRealTimeData createEntity(CodeInfo codeInfo, byte[] bsData, int nOffset, boolean isExt, boolean isOptExt) throws Exception {
        // Stays null only when market 20480 has a code type whose high byte matches neither of its
        // branches; every other path assigns an object.
        AbstractRealTimeData aTmp = null;
    
        // 沪深市场
        if (codeInfo.getMarket() == 4096) {
            // For market 4096, kinds 0 and 14 take the index records and every other kind takes
            // the stock records.
            if (codeInfo.getKind() == 0 || codeInfo.getKind() == 14) {
                if (isExt)
                    aTmp = new IndexRealTimeExt(bsData, nOffset);
                else
                    aTmp = new HSIndexRealTimeData(bsData, nOffset);
            } else {
                if (isExt)
                    aTmp = new StockRealTimeExt(bsData, nOffset);
                else
                    aTmp = new HSStockRealTimeData(bsData, nOffset);
            }
        } // 沪深B股
        else if (codeInfo.getMarket() == 12288) {
            // Unlike market 4096, only kind 0 takes the index records here.
            if (codeInfo.getKind() == 0) {
                if (isExt)
                    aTmp = new IndexRealTimeExt(bsData, nOffset);
                else
                    aTmp = new HSIndexRealTimeData(bsData, nOffset);
            } else {
                if (isExt)
                    aTmp = new StockRealTimeExt(bsData, nOffset);
                else
                    aTmp = new HSStockRealTimeData(bsData, nOffset);
            }
        } // 沪深期货
        else if (codeInfo.getMarket() == 16384) {
            // isExt is ignored; this market has a single record form.
            aTmp = new HSQHRealTimeData(bsData, nOffset);
        } // 港股
        else if (codeInfo.getMarket() == 8192) {
            if (isExt)
                aTmp = new HKStockRealTimeExt(bsData, nOffset);
            else
                aTmp = new HSHKStockRealTimeData(bsData, nOffset);
        }
        else if (codeInfo.getMarket() == 20480) // 沪深期权
        {
            // Only the high byte of the code type is compared; for example code type 0x5107 masks
            // to 0x5100, which is 20736, and takes the index record.
            if ((codeInfo.getCodeType() & 0xFF00) == 20736) {
                aTmp = new HSIndexRealTimeData(bsData, nOffset); // 期权中的指数应该用沪深指数的数据结构：
            } else if ((codeInfo.getCodeType() & 0xFF00) == 21248
                    || (codeInfo.getCodeType() & 0xFF00) == 21504) {
                aTmp = new HSQHRealTimeData(bsData, nOffset);
            }
        } else if (codeInfo.getMarket() == 24576) // 外盘
        {
            // High byte 0x61 (24832) picks HSSpotRealTime; any other code type in this market
            // falls to SpotRealTime.
            if ((codeInfo.getCodeType() & 0xFF00) == 24832) {
                aTmp = new HSSpotRealTime(bsData, nOffset);
            } else {
                aTmp = new SpotRealTime(bsData, nOffset);
            }
        } else if (codeInfo.getMarket() == 32768)
        {
            // Market 32768 ignores both flags.
            aTmp = new HSForexRealTimeData(bsData, nOffset);
        } else if (codeInfo.getMarket() == 40960) // 板块指数
        {
            if (isExt)
                aTmp = new BlockIndexRealTimeExt(bsData, nOffset);
            else
                aTmp = new HSIndexRealTimeData(bsData, nOffset);
        }else if(isFuturesOptionMarket(codeInfo.getCodeType())) // 期货期权行情
        {
        	// This test reads the code type, not the market, and runs only after all the fixed
        	// markets above miss, so a code in one of those markets never reaches it even if its
        	// high byte matches.
        	aTmp = new HSFTSOPTRealTimeData(bsData, nOffset);
        }
        else if(codeInfo.getMarket() == 28672) // 期权行情
        {
        	// isOptExt matters only here, and isExt has no effect on this market.
        	if (isOptExt) {
				aTmp = new HSOPTRealTimeDataExt(bsData, nOffset);
			} else {
				aTmp = new HSOPTRealTimeData(bsData, nOffset);
			}
        }else // default
        { 
            // Any market not matched above, including codes that fail the futures-option test, is
            // parsed as a plain stock record.
            aTmp = new HSStockRealTimeData(bsData, nOffset);
        }
    
        return aTmp;
    }
    
    public float getTotalAmount(){
        return totalAmount;
    }
    
    public void setNewPrice(int newPrice){
    	this.newPrice = newPrice;
    }
    
    /**
     * The int argument is widened to the long total field.
     */
    public void setTotal(int total){
    	this.total = total;
    }
    
    /**
     * True when the high byte of codeType is 0x73, 0x74, 0x75 or 0x76 (29440, 29696, 29952,
     * 30208); for example 0x7412 masks to 0x7400 and returns true, while 0x7700 returns false.
     */
    public static boolean isFuturesOptionMarket(int codeType){
    	if((codeType & 0xFF00) == 29440 
    			|| (codeType & 0xFF00) ==  29696
    			|| (codeType & 0xFF00) == 29952 
    			|| (codeType & 0xFF00) == 30208){
    		return true;
    	}else{
    		return false;
    	}
    }

}
