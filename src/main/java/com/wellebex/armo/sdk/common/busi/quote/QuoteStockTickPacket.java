/*
 * Requests the tick-by-tick trade list for one code and unpacks the answer into a list of
 * StockTick records. A caller unpacks, calls setAnsCodeInfo to load the code's number format and
 * price unit, then walks the records with getDataSize and setIndex. Each getter reads the current
 * record held in mStockTick. Prices are divided by priceUnit and formatted with df, while volume
 * and open interest are returned without scaling.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.stocktick.AnsStockTick;
import com.wellebex.armo.quote.stocktick.StockTick;
import com.wellebex.armo.sdk.common.config.DtkConfig;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 请求/应答报文：成交明细 <br>
 * 
 * <br>
 * @sdk.functionid: 1537 
 * 
 */
public class QuoteStockTickPacket extends QuotePacket implements QuoteTickInterface {

	/**
	 * functionId=1537
	 */
	public final static int FUNCTION_ID = 1537;

	protected StockTick mStockTick;// 成交明细数据结构

	/**
	 * 成交价格、买入价格、卖出价格、持仓总量等的格式化方式，默认保留两位小数，设置回来的代码时按代码重新获取。
	 */
	protected DecimalFormat df = QuoteSimpleInitPacket.DECIMALFORMAT_2;

	/**
	 * Starts empty, so getDataSize is 0 before any unpack; a successful unpack replaces it with
	 * the answer's list.
	 */
	protected List<StockTick> mStockTickList = new ArrayList<StockTick>();


	public QuoteStockTickPacket() {
		super(109, FUNCTION_ID, FUNCTION_ID);

		// When the configured protocol type is 64, the function id and the request type both
		// switch to 0x1601 in place of 1537.
		if(DtkConfig.getInstance().getProtocolType()==64){
			setFunctionId(0x1601);
            setReqType(0x1601);
		}
	}

    /**
     * Lets subclasses choose their own packet, function and request numbers without the protocol
     * check above.
     */
    protected QuoteStockTickPacket(int packet,int func, int reqType){
        super(packet, func, reqType);
    }
	
	public QuoteStockTickPacket(byte[] data) {
		super(data);
		setFunctionId(FUNCTION_ID);
		unpack(data);
	}

	/**
	 * 解包
	 */
	public boolean unpack(byte[] buf) {
		boolean flag = false;
		try {
			mResponseData = new AnsStockTick(buf);
			mStockTickList = ((AnsStockTick)mResponseData).getData();
			initPriceUnit();
			flag = true;
		} catch (Exception e) {
			setErrorInfo("\u6210\u4ea4\u660e\u7ec6\u62a5\u6587\u89e3\u5305\u5931\u8d25\uff01");
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 设置请求的代码
	 * @param codeInfo 请求的代码
	 */
	public void setReqCodeInfo(CodeInfo codeInfo) {
		if (codeInfo != null) {
			addReqData(codeInfo);
			setReqInfo(codeInfo);
		}
	}

	/**
	 * 
	 * 得到本地缓存报文内的数据条数
	 * @return 数据条数
	 * @see com.wellebex.armo.sdk.common.busi.quote.QuoteTickInterface#getDataSize()
	 */
	public int getDataSize() {
		return mStockTickList.size();
	}

	/**
	 * 设置数据的索引
	 *	
	 * @param index  数据索引
	 * 
	 * @see com.wellebex.armo.sdk.common.busi.quote.QuoteTickInterface#setIndex(int)
	 */
	public void setIndex(int index) {
		// index must be within 0..getDataSize()-1. This must run before any getter below, because
		// the getters read mStockTick without a null check.
		mStockTick = mStockTickList.get(index);
	}

	/**
	 * 设置回来的代码
	 * @param codeInfo
	 */
	public boolean setAnsCodeInfo(CodeInfo codeInfo) {
		boolean flag = false;
		if (codeInfo != null) {
		    // Both the format and the price unit follow the given code. With a null code neither
		    // changes and false is returned.
		    df = QuoteSimpleInitPacket.getDecimalFormat(codeInfo);
		    initPriceUnit(codeInfo);
			flag = true;
		}

		return flag;
	}

	
	/**
	 * 成交时间（分钟）
	 * @return
	 * @see com.wellebex.armo.sdk.common.busi.quote.QuoteTickInterface#getMinutes()
	 */
	public short getMinutes() {
		return mStockTick.getTime();
	}
	
	/**
	 * 成交时间（秒）
	 * @return
	 */
	public byte getSecond(){
		return mStockTick.getSecond();
	}
	
	/**
	 * 买卖类型
	 * @return
	 */
	public byte getBuyOrSell(){
		return mStockTick.getBuyOrSell();
	}


	/**
	 * 成交价格
	 * @return 已除以价格单位的价格
	 * @see com.wellebex.armo.sdk.common.busi.quote.QuoteTickInterface#getPrice()
	 */
	public float getPrice() {
		// Example: a raw price of 3456 with a priceUnit of 100 gives 34.56.
		return mStockTick.getPrice() / priceUnit;
	}

	/**
	 * 成交价格
	 * @return
	 */
	public String getPriceStr() {
		return df.format(getPrice());
	}

	/**
	 * 成交量
	 * @return
	 * @see com.wellebex.armo.sdk.common.busi.quote.QuoteTickInterface#getVolume()
	 */
	public long getVolume() {
		return mStockTick.getVolume();
	}

	/**
	 * 成交量
	 * @return
	 */
	public String getVolumeStr() {
		// Volume goes through the same df that is used for prices.
		return df.format(getVolume());
	}


	/**
	 * 买入价格
	 * @return 已除以价格单位的价格
	 * @see com.wellebex.armo.sdk.common.busi.quote.QuoteTickInterface#getBuyPrice()
	 */
	public float getBuyPrice() {
		return mStockTick.getBuyPrice() / priceUnit;
	}

	/**
	 * 买入价格
	 * @return
	 */
	public String getBuyPriceStr() {
		return df.format(getBuyPrice());
	}


	/**
	 * 卖出价格
	 * @return 已除以价格单位的价格
	 * @see com.wellebex.armo.sdk.common.busi.quote.QuoteTickInterface#getSellPrice()
	 */
	public float getSellPrice() {
		return mStockTick.getSellPrice() / priceUnit;
	}

	/**
	 * 卖出价格
	 * @return
	 */
	public String getSellPriceStr() {
		return df.format(getSellPrice());
	}


	/**
	 * 持仓总量
	 * @return
	 * @see com.wellebex.armo.sdk.common.busi.quote.QuoteTickInterface#getChiCang()
	 */
	public long getChiCang() {
		return mStockTick.getChicang();
	}

	/**
	 * 持仓总量
	 * @return
	 */
	public String getChiCangStr() {
		return df.format(getChiCang());
	}

}
