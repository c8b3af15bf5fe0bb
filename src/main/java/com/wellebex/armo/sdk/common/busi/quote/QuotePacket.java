/*
 * Base for quote packets. It builds an AskData request around a data head and serializes it in
 * pack, and parses an AnswerData in unpack. It keeps a priceUnit that subclasses divide raw prices
 * by. It also keeps a cursor index that setIndex clamps against getDataSize(), which returns 0
 * here and is overridden by subclasses.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.AskData;
import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.DataHead;
import com.wellebex.armo.quote.IQuoteRequest;
import com.wellebex.armo.sdk.common.busi.CommonBizPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;

/**
 * CommonBizPacket组包与拆包的封装类
 */
public class QuotePacket extends CommonBizPacket {

	protected static final int SUB_SYS_FUCTION_ID = 0x6D;

	protected AskData mRequestData;
	protected AnswerData mResponseData;

	/**
	 * This is the default divisor for raw integer prices, kept when initPriceUnit finds no
	 * security type.
	 */
	protected float priceUnit = 1000;

	protected int protocolType = 32;

	/** 当前K线或分时图的位置 */
	protected int index;

	/**
	 * 构造函数
	 * 
	 * @param factory
	 *            封装扩展业务码和子功能号
	 * @param functionId
	 *            业务功能号
	 * @param addonFactory
	 *            追加包工厂信息
	 */
	protected QuotePacket(int factory, int functionId, int addonFactory) {
		// The data head must exist before setReqType, which writes the request type into it.
		super(factory, functionId);
		mRequestData = new AskData();

		mRequestData.setDataHead(new DataHead());
		mRequestData.setManual(true);
		setReqType(addonFactory);

	}

	/**
	 * mRequestData stays null here, so getReqType and getReqInfo throw on such an instance, and
	 * pack returns null.
	 */
	protected QuotePacket(byte[] data) {
		super(data);
	}

	@Override
	public final byte[] pack() {
		byte[] buff = null;
		try {
			// calculateSize must run before serialization. On any exception the stack trace is
			// printed and null is returned.
			mRequestData.calculateSize();
			buff = mRequestData.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buff;
	}

	@Override
	public boolean unpack(byte[] data) {
		try {
			mResponseData = new AnswerData(data);
			initPriceUnit();

		} catch (Exception e) {
			setErrorInfo("行情报文解包失败！");
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public void initPriceUnit() {
		if (mResponseData != null) {

			initPriceUnit(mResponseData.getDataHead().getPrivateKey());
		}
	}

	/**
	 * 设置精度
	 */
	public void initPriceUnit(CodeInfo codeInfo) {

		// Looks up the code type's SimpleSecuType in the init-packet singleton. With no singleton
		// or no match, priceUnit keeps its previous value.
		if (codeInfo != null && QuoteSimpleInitPacket.getInstance() != null) {
			SimpleSecuType secutype = QuoteSimpleInitPacket.getInstance()
					.getSecuType(codeInfo.getCodeType());
			if (secutype != null) {
				priceUnit = secutype.priceUnit;
			}
		}

	}

	/** 设置请求类型 */
	protected void setReqType(int type) {
		mRequestData.getDataHead().setType(type);
	}

	public int getReqType() {
		return mRequestData.getDataHead().getType();
	}

	/**
	 * 设置请求的股票代码(DataHead的privatekey)
	 */
	protected void setReqInfo(CodeInfo codeInfo) {

		if (mRequestData != null && codeInfo != null) {
			mRequestData.getDataHead().setPrivateKey(codeInfo);
		}
	}

	public CodeInfo getReqInfo() {
		return mRequestData.getDataHead().getPrivateKey();
	}

	/** 向ASKDATA中添入RequestData */
	protected void addReqData(IQuoteRequest reqData) {

		if (reqData != null) {
			mRequestData.addRequestData(reqData);
		}
	}

	protected AskData toAskData() {

		// pack() is called for its calculateSize step; the returned bytes are discarded.
		pack();

		return mRequestData;
	}

	public int getAnsType() {
		return mResponseData.getDataHead().getType();
	}

	public CodeInfo getAnsInfo() {
		return mResponseData.getDataHead().getPrivateKey();
	}

	public byte[] getAnsData() {
		return mResponseData.getStream();
	}

	public Object getAnsDataObj() {
		return mResponseData;
	}

	public int getDataSize() {
		return 0;
	}

	public void setIndex(int i) {
		// Clamps index into [0, getDataSize() - 1], and with no data it becomes 0. Example: size
		// 241 and setIndex(300) give 240.
		if (i > getDataSize() - 1) {
			index = getDataSize() - 1;
		} else {
			index = i;
		}
		if (index < 0) {
			index = 0;
		}
	}

	/** 将索引重置为-1, 下一次调用next()后从0开始 */
	public void setPreviousIndex() {

		this.index = -1;
	}

	// 索引前移一位
	public void next() {
		// Increments first and then clamps, so at the last point next() leaves index unchanged.
		setIndex(++index);
	}

	/** 是否还有下一条数据 */
	public boolean hasNext() {

		return index < getDataSize() - 1;
	}

	public float getPriceUint() {

		return priceUnit;
	}
}
