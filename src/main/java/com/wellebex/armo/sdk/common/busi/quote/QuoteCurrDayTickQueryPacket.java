/*
 * Queries one stock's trades, tick by tick, for the current day (function 1554) and reads back the
 * answer. The no-argument constructor creates a ReqCurrDayTick and registers it as request data,
 * which the setReq methods then fill in; setReqCodeInfo can also switch the function and request
 * type to 5650 under protocol type 64. unpack parses the answer into AnsStockTickEx and its tick
 * list. A caller uses setAnsCodeInfo to set the price unit and setIndex to pick a tick, then reads
 * the getters, which scale prices by priceUnit.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.stocktick.StockTick;
import com.wellebex.armo.sdk.common.busi.quote.fields.AnsStockTickEx;
import com.wellebex.armo.sdk.common.busi.quote.fields.ReqCurrDayTick;
import com.wellebex.armo.sdk.common.config.DtkConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 当日成交明细查询
 */
 public class QuoteCurrDayTickQueryPacket extends QuotePacket implements QuoteTickInterface {
    /** 功能号 */
	public static final int  FUNCTION_ID             = 1554;
		
    /** 应答数据 */
    private AnsStockTickEx ansData; 
    
    /**
     * Set only by the no-argument constructor; on a packet built from bytes it is null, so the
     * setReq methods do nothing.
     */
    private ReqCurrDayTick reqData;

    /** 当前交易的明细数据 */
    protected StockTick mStockTick;
    /** 应答的交易明细列表 */
    protected List<StockTick> mStockTickList = new ArrayList<StockTick>();

    /**
     * 构造函数。
     */
    public QuoteCurrDayTickQueryPacket() {
        super(109, FUNCTION_ID, FUNCTION_ID);
        this.reqData = new ReqCurrDayTick();
        this.addReqData(reqData);
    }

    /**
     * 通过构造将数据添加到应答包中
     * @param aReqData byte[]
     */
    public QuoteCurrDayTickQueryPacket(byte[] aReqData) {
        super(aReqData);
        setFunctionId(FUNCTION_ID);
        unpack(aReqData);

    }

    @Override
    public boolean unpack(byte[] aFieldData) {
        try {
        	// If parsing throws, mStockTickList keeps its previous contents, which are empty right
        	// after construction.
        	ansData = new AnsStockTickEx(aFieldData);
        	mResponseData = ansData;
        	mStockTickList = ansData.getTickListData();
        } catch (Exception e) {
            setErrorInfo("成交明细报文解包失败！");
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public void setReqCodeInfo( CodeInfo reqCodeInfo ) {
    	if (reqData!=null) {
        	reqData.setCodeInfo(reqCodeInfo);

    	    /* 协议类型为64时，这几类代码改用5650功能号请求 */
	    if (mRequestData != null && DtkConfig.getInstance().getProtocolType() == 64){
	    	// Keeps only the high byte of the code type; for example, 0x1234 becomes 0x1200 before
	    	// it is compared with the three values below.
	    	int code_type_target = reqCodeInfo.getCodeType()&0xff00;
	    	if (code_type_target == 4352 || code_type_target == 4608|| code_type_target == 4864 ){
	    		// Nothing in this class switches back, so after one matching code the packet keeps
	    		// using 5650.
	    		this.setFunctionId(5650);
	    		this.setReqType(5650);
	    	}
	    }
    	}
    }
    
    public void setReqMin( short reqMin ) {
    	if (reqData!=null)
    		reqData.setMin(reqMin);
    }
    
    public void setReqOffset( short reqOffset ) {
    	if (reqData!=null)
    		reqData.setOffset(reqOffset);
    }
    
    public void setReqCount( short reqCount ) {
    	if (reqData!=null)
    		reqData.setCount(reqCount);
    }

    /**
     * 得到当前应答包所对应的 <tt>Packet</tt> 个数
     * @return 数据个数
     */
    @Override
    public int getDataSize() {
        return mStockTickList.size();
    }

    /**
     * 设置当前<tt>Packet</tt> 数据Index
     * @param index 索引号
     */
    @Override
    public void setIndex(int index) {
        // No range check: an index outside 0 to getDataSize()-1 makes List.get throw.
        mStockTick = mStockTickList.get(index);
    }


	/**
	 * 设置应答数据对应的证券代码，并初始化价格单位
	 * @param data 证券代码
	 */
	@Override
	public boolean setAnsCodeInfo(CodeInfo data) {
	  if (data != null) {
	  	// Must run before the price getters so that priceUnit suits this code; a null code returns
	  	// false and leaves the unit as it was.
	  	initPriceUnit (data);
	  	return true;
	  }
	  else {
	  	return false;
	  }
	}

    /**
     * 时间
     * @return short 时间
     */
    @Override
    public short getMinutes() {
    	// All getters read mStockTick, which stays null until setIndex has been called.
    	return mStockTick.getTime();
    }
    
    /**
     * 秒
     * @return byte 秒
     */
    public byte getSecond() {
    	return mStockTick.getSecond();
    }
    
    /**
     * 买/卖
     * @return byte 买入/卖出标识
     */
    public byte getBuyOrSell() {
    	return mStockTick.getBuyOrSell();
    }

    /**
     * 现价
     * @return float 分笔中的价格，已按价格单位换算
     */
    @Override
    public float getPrice() {
        // The raw tick price is divided by priceUnit, and the buy and sell prices below are scaled
        // the same way.
        return mStockTick.getPrice() / priceUnit;
    }

    /**
     * 现量
     * @return long 现量
     */
    @Override
    public long getVolume() {
        return mStockTick.getVolume();
    }

    /**
     * 买入价
     * @return float 买入价
     */
    @Override
    public float getBuyPrice() {
    	return mStockTick.getBuyPrice() / priceUnit;
    }

    /**
     * 卖出价
     * @return float 卖出价
     */
    @Override
    public float getSellPrice() {
    	return mStockTick.getSellPrice() / priceUnit;
    }

    /**
     * 总持仓
     * @return long
     */
    @Override
    public long getChiCang() {
        // The holding figure is returned unscaled, like the volume.
        return mStockTick.getChicang();
    }
}
