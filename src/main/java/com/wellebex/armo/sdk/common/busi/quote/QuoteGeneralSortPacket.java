/*
 * Builds a general ranking request and walks its reply. The no-argument constructor attaches a
 * ReqGeneralSort body, which the setters fill with market, sort type (such as the SORT_
 * constants), begin and count. The byte[] constructor decodes an AnsGeneralSort into sortDatas.
 * setIndex moves a cursor to one row and caches its CodeInfo, number format and price unit, and
 * the getters read that row. Price getters divide by priceUnit, while the value getters return the
 * raw ranking number.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.generalsort.AnsGeneralSort;
import com.wellebex.armo.quote.generalsort.GeneralSortData;
import com.wellebex.armo.quote.generalsort.ReqGeneralSort;

import java.text.DecimalFormat;
import java.util.List;

public class QuoteGeneralSortPacket extends QuotePacket {
	/**
	 * 功能号
	 */
	public static final int FUNCTION_ID = 5003;

	/**
	 * 涨跌幅增速排序
	 */
	public static final short SORT_HQ_BASE_RISE_RATIO = 10057;

	/**
	 * 量比排行
	 */
	public static final short SORT_HQ_BASE_VOLUME_RATIO = 10060;

	/**
	 * 10067 流入资金大排序
	 */
	public static final short SORT_HQ_BASE_MONEY = 10067;

	/**
	 * 10068 涨速排序
	 */
	public static final short SORT_HQ_BASE_RISE_SPEED = 10068;
	/**
	 * 委比排序
	 */
	public static final short SORT_HQ_BASE_ORDER_RATIO = 10071;

	/**
	 * 振幅排序
	 */
	public static final short SORT_HQ_BASE_RANGE = 10070;

	/**
	 * Only the no-argument constructor creates this, and every request setter dereferences it.
	 */
	private ReqGeneralSort reqGeneralSort;

	/**
	 * 解析出来的综合排名的东东。
	 */
	private List<GeneralSortData> sortDatas;

	/**
	 * 当前的排名数据
	 */
	private GeneralSortData currentSortData;
	
	/**
	 * 当前的标的
	 */
	private CodeInfo currentCodeInfo;
	
	/**
	 * setIndex resets this per row; a row without a CodeInfo keeps the previous row's format.
	 */
	private DecimalFormat decimalFormat = QuoteSimpleInitPacket.DECIMALFORMAT_2;

	/**
	 * 构造函数 指定数据包的功能类型，请求的功能号
	 */
	public QuoteGeneralSortPacket() {
		super(109, FUNCTION_ID, FUNCTION_ID);
		reqGeneralSort = new ReqGeneralSort();
		this.addReqData(reqGeneralSort);
	}

	public QuoteGeneralSortPacket(byte[] data) {
		super(data);
		this.unpack(data);
	}

	/**
	 * 解析综合排名的请求
	 */
	public boolean unpack(byte[] body) {
		boolean result = false;
		try {
			this.mResponseData = new AnsGeneralSort(body);
			sortDatas = ((AnsGeneralSort) mResponseData).getSortDatas();

			initPriceUnit();
			result = true;
		} catch (Exception e) {
			result = false;
			this.setErrorInfo("综合排名报文解包失败！");
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 设置请求的市场
	 * 
	 * @param marketType
	 *            int
	 */
	public void setReqMarketType(int marketType) {
		reqGeneralSort.setReqMarketType(marketType);
	}

	/**
	 * 设置返回的个数
	 * 
	 * @param count
	 *            short
	 */
	public void setReqCount(short count) {
		reqGeneralSort.setReqCount(count);
	}

	/**
	 * 设置排名类型
	 * 
	 * @param sortType
	 *            short
	 */
	public void setReqSortType(short sortType) {
		this.reqGeneralSort.setReqSortType(sortType);
	}

	/**
	 * 设置请求开始的位置
	 * 
	 * @param begin
	 *            short
	 */
	public void setReqBegin(short begin) {
		this.reqGeneralSort.setReqBegin(begin);
	}

	public int getDataSize() {
		return this.sortDatas.size();
	}

	public void setIndex(int index) {
		currentSortData = sortDatas.get(index);
		currentCodeInfo = currentSortData.getCodeInfo();
		// The format and unit are looked up only when the row has a code. If the singleton or the
		// SecuType entry is missing, priceUnit keeps its last value, from the previous row or from
		// initPriceUnit.
		if (currentCodeInfo != null) {
			decimalFormat = QuoteSimpleInitPacket.getDecimalFormat(currentCodeInfo);
		}
		if (currentCodeInfo != null) {
			if (QuoteSimpleInitPacket.getInstance() != null && QuoteSimpleInitPacket.getInstance().getSecuType(currentCodeInfo.getCodeType()) != null) {
				priceUnit = QuoteSimpleInitPacket.getInstance().getSecuType(currentCodeInfo.getCodeType()).priceUnit;
			}
		}
	}
	
	public Object getAnsDataObj(){
		// Returns the list itself, so changes made by the caller show up in later setIndex calls.
		return sortDatas;
	}

	/**
	 * 取得此标的的名称
	 * 
	 * @return
	 */
	public String getStockName() {
		return currentSortData.getStockName();
	}

	/**
	 * 返回标的代码，用codeInfo封装，因为市场类型不一样
	 * 
	 * @return
	 */
	public CodeInfo getCodeInfo() {
		return currentSortData.getCodeInfo();
	}

	/**
	 * 返回昨收价
	 * 
	 * @return
	 */
	public float getPreClosePrice() {
		// The unit is looked up again from the row's code type on every call. When that lookup
		// succeeds, the price does not depend on which row last set priceUnit.
		if (QuoteSimpleInitPacket.getInstance() != null && getCodeInfo() != null
				&& QuoteSimpleInitPacket.getInstance().getSecuType(getCodeInfo().getCodeType()) != null) {
			priceUnit = QuoteSimpleInitPacket.getInstance().getSecuType(getCodeInfo().getCodeType()).priceUnit;
		}
		return currentSortData.getPreClosePrice() / priceUnit;
	}

	/**
	 * 返回昨收价 str
	 * 
	 * @return
	 */
	public String getPreClosePriceStr() {
		// Uses the format chosen for this row in setIndex.
		return decimalFormat.format(getPreClosePrice());
	}

	/**
	 * 返回最新价
	 * 
	 * @return
	 */
	public float getNewPrice() {
		if (QuoteSimpleInitPacket.getInstance() != null && getCodeInfo() != null
				&& QuoteSimpleInitPacket.getInstance().getSecuType(getCodeInfo().getCodeType()) != null) {
			priceUnit = QuoteSimpleInitPacket.getInstance().getSecuType(getCodeInfo().getCodeType()).priceUnit;
		}
		return currentSortData.getNewPrice() / priceUnit;
	}

	/**
	 * 返回最新价
	 * 
	 * @return
	 */
	public String getNewPriceStr() {
		return decimalFormat.format(getNewPrice());
	}

	/**
	 * 返回排序类型对应的值、 如果返回的结果有负数也是正常现象。
	 * 
	 * @return
	 */
	public long getValue() {
		// Returned without priceUnit scaling or formatting.
		return currentSortData.getValue();
	}

	/**
	 * 返回排序类型对应的值、
	 * 
	 * @return
	 */
	public String getValueStr() {
		// Concatenation yields the plain digits of the long, so -250 becomes "-250", and
		// decimalFormat is not applied.
		return ""+getValue();
	}

}
