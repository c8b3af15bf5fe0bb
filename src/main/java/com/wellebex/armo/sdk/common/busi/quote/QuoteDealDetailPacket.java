/*
 * Builds and reads a tick-by-tick trade detail request. The no-argument constructor creates a
 * ReqDealDetail body that the setters fill, and the byte[] constructor decodes a reply into
 * mStockTickList. setIndex moves a cursor to one tick, and the getters read that tick, so setIndex
 * must come first. unpack never sets priceUnit here, so call setAnsCodeInfo with the instrument
 * before reading prices.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.stocktick.StockTick;
import com.wellebex.armo.sdk.common.busi.quote.fields.AnsStockTickEx;
import com.wellebex.armo.sdk.common.busi.quote.fields.ReqDealDetail;
import com.wellebex.armo.sdk.common.config.DtkConfig;

import java.util.ArrayList;
import java.util.List;

public class QuoteDealDetailPacket extends QuotePacket implements
		QuoteTickInterface {

	/**
	 * 功能号
	 */
	public static final int FUNCTION_ID = 1555;

	private AnsStockTickEx ansStockTickEx;
	/**
	 * Only the no-argument constructor creates this; on a packet built from bytes it stays null,
	 * and the request setters do nothing.
	 */
	private ReqDealDetail reqDealDetail;

	/**
	 * 存放解析出的数据
	 */
	protected List<StockTick> mStockTickList = new ArrayList();

	protected StockTick mStockTick;

	public QuoteDealDetailPacket() {
		super(109, FUNCTION_ID, FUNCTION_ID);
		reqDealDetail = new ReqDealDetail();
		addReqData(reqDealDetail);
	}

	public QuoteDealDetailPacket(byte[] data) {
		super(data);
		this.setFunctionId(FUNCTION_ID);
		this.unpack(data);
	}

	/**
	 * 解析返回数据
	 */
	public boolean unpack(byte[] body) {
		boolean result;
		try {
			ansStockTickEx = new AnsStockTickEx(body);
			mResponseData = ansStockTickEx;
			// The reply's list replaces the earlier one, so getDataSize counts only the last
			// decoded reply.
			mStockTickList = ansStockTickEx.getTickListData();

			result = true;
		} catch (Exception e) {
			result = false;
			setErrorInfo("成交明细报文解包失败！");
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 设置请求的代码
	 * 
	 * @param codeInfo
	 */
	public void setReqCodeInfo(CodeInfo codeInfo) {
		if (reqDealDetail != null) {
			reqDealDetail.setCodeInfo(codeInfo);

			if (mRequestData != null) {
				if (DtkConfig.getInstance().getProtocolType() == 64) {

					// Only the high byte of the code type is compared. For example, 0x1105 masks
					// to 0x1100, which is 4352 and triggers the switch.
					int nCodeType = codeInfo.getCodeType() & 0xff00;

					// these market types are requested with function 5650 instead
					if (nCodeType == 4352 || nCodeType == 4608
							|| nCodeType == 4864) {
						// The function id and the request type change together. Nothing in this
						// class restores FUNCTION_ID, so later codes on the same packet keep 5650.
						this.setFunctionId(5650);
						this.setReqType(5650);
					}
				}
			}

		}
	}

	/**
	 * 请求参数-分钟
	 * 
	 * @param min
	 */
	public void setReqMin(short min) {
		if (reqDealDetail != null) {
			reqDealDetail.setMin(min);
		}
	}

	/**
	 * 1从前往后，0从后往前
	 * 
	 * @param direction
	 */
	public void setDirection(short direction) {
		if (reqDealDetail != null) {
			reqDealDetail.setDirection(direction);
		}
	}

	/**
	 * 请求参数-分笔数量
	 * 
	 * @param count
	 */
	public void setReqCount(short count) {
		if (reqDealDetail != null) {
			reqDealDetail.setCount(count);
		}
	}

	/**
	 * 返回从服务器端得到的分笔数量
	 */
	public int getDataSize() {
		return mStockTickList.size();
	}

	/**
	 * 内部使用，控制下标指向
	 */
	public void setIndex(int index) {
		// index must lie between 0 and getDataSize()-1, or List.get throws
		// IndexOutOfBoundsException.
		mStockTick = mStockTickList.get(index);
	}

	/**
	 * 设置成交明细的标的信息
	 * 
	 * @param codeInfo
	 * @return
	 */
	public boolean setAnsCodeInfo(CodeInfo codeInfo) {
		if (codeInfo != null) {
			initPriceUnit(codeInfo);
			return true;
		}
		return false;
	}

	/**
	 * 1.返回分钟数，1500标识15点
	 */
	public short getMinutes() {
		return mStockTick.getTime();
	}

	/**
	 * 2.秒数,一秒一笔的时候有
	 */
	public byte getSecond() {
		return mStockTick.getSecond();
	}

	/**
	 * 3.买卖方向，有的只有卖出单子 0 买入 : 外盘 1 卖出： 内盘 2
	 */
	public byte getBuyOrSell() {
		return mStockTick.getBuyOrSell();
	}

	/**
	 * 4.成交价格，已经除过unit单位，单位类型：元
	 */
	public float getPrice() {
		// If priceUnit is 100, a raw price of 1234 reads as 12.34.
		return mStockTick.getPrice() / priceUnit;
	}

	/**
	 * 5.成交股数，单位：股(注：已经根据套餐map乘过了。)
	 */
	public long getVolume() {
		// Volume and the position change below are returned as stored, with no priceUnit division.
		return mStockTick.getVolume();
	}

	/**
	 * 6.买一价，已经除过unit单位，单位类型：元
	 */
	public float getBuyPrice() {
		return mStockTick.getBuyPrice() / priceUnit;
	}

	/**
	 * 7.卖一价，已经除过unit单位，单位类型：元
	 */
	public float getSellPrice() {
		return mStockTick.getSellPrice() / priceUnit;
	}

	/**
	 * 8.增仓，该值是由两部分组成：正负 该自然值是没乘过套餐map的，需要自己在前台乘
	 */
	public long getChiCang() {
		return mStockTick.getChicang();
	}

}
