/*
 * Quote state for one security, keyed by its CodeInfo: previous close, previous settlement, latest
 * price, name, total share capital, a derived market value and a bitmask of special flags. The
 * string getters format prices with the DecimalFormat that QuoteSimpleInitPacket supplies for the
 * code. Several return "--" when code info is missing or the latest price is 0. For codes that
 * Tool classes as stock options or futures, change and percent change are measured against the
 * previous settlement; otherwise they use the previous close. Equality and hashing depend only on
 * CodeInfo.
 */
package com.wellebex.winner.model;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.winner.application.hsactivity.quote.colligate.FormatUtils;
import com.wellebex.winner.tools.Tool;

import java.io.Serializable;
import java.text.DecimalFormat;

public class Stock implements Serializable {
	private static final long	serialVersionUID	= 8126192730607746853L;
	private CodeInfo			mCodeInfo;

	/** 前收盘 */
	private float				m_fPrevPrice;
	/** 前结算 */
	private float				m_fPrevSettlementPrice;
	/** 最新 */
	private float				m_fNewPirce;
	// 股票名
	private String				mStockName;
	/** 层级名称 */
	private String	 			m_layerNamme;
	/** 总资本 */
	private float				capitalizationTotal;
	/**
	 * Market value, computed only inside setCapitalizationTotal; later price changes do not update
	 * it.
	 */
	private float				shizhi;
	/**
	 * Cached percent-change text: getAnyPersent fills it on first use and keeps returning it even
	 * if prices change, until setAnyPersent replaces it.
	 */
	private String				m_sAnyPersent;
	private int					seq				= 0;
	private int					stopFlag		= 0;
	/**
	 * Bitmask read by the is… flag methods and set by setSpecialMarker; it is separate from
	 * special_marker.
	 */
	private long				special;
	private int 				special_marker;
	
	public Stock() {
	}

	public Stock(CodeInfo codeInfo) {
		mCodeInfo = codeInfo;
	}

	public void setCodeInfo(CodeInfo codeInfo) {
		this.mCodeInfo = codeInfo;
	}

	public CodeInfo getCodeInfo() {
		return mCodeInfo;
	}

	public void setStockName(String _StockName) {
		// The name is converted with Tool.ToDBC before trimming.
		mStockName = Tool.ToDBC(_StockName).trim();
	}

	public String getStockName() {
		return mStockName;
	}

	public String getCode() {
		return mCodeInfo == null ? "" : mCodeInfo.getCode();
	}

	public int getCodeType() {
		// Gives -1 when there is no code info.
		return mCodeInfo == null ? -1 : mCodeInfo.getCodeType();
	}

	/**
	 * 设置前收盘价
	 */
	public void setPrevClosePrice(float _PrePrice) {
		m_fPrevPrice = _PrePrice;
	}

	public float getPrevClosePrice() {
		return m_fPrevPrice;
	}

	/**
	 * 获取前收盘字符串
	 */
	public String getPrevPriceStr() {
		if (mCodeInfo == null)
			return "";
		DecimalFormat nf = QuoteSimpleInitPacket.getDecimalFormat(mCodeInfo);
		return nf.format(m_fPrevPrice);
	}

	/**
	 * 设置最新价
	 */
	public void setNewPrice(float _NewPrice) {
		this.m_fNewPirce = _NewPrice;
	}

	public float getNewPrice() {
		return m_fNewPirce;
	}

	/**
	 * 获取最新价字符串
	 */
	public String getNewPriceStr() {
		// A zero latest price is treated as not yet traded and shown as "--".
		if (mCodeInfo == null || m_fNewPirce == 0)
			return "--";
		DecimalFormat nf = QuoteSimpleInitPacket.getDecimalFormat(mCodeInfo);
		return nf.format(m_fNewPirce);
	}

	public String getM_layerNamme() {
		return m_layerNamme;
	}

	public void setM_layerNamme(String m_layerNamme) {
		this.m_layerNamme = m_layerNamme;
	}

	public String getUpDownNum() {
		if (mCodeInfo == null || m_fNewPirce == 0) {
			return "--";
		}

		String sUDP = null;
		if (mCodeInfo != null) {

			DecimalFormat nf = QuoteSimpleInitPacket
					.getDecimalFormat(mCodeInfo);
			// Example: a futures code with latest 105 and previous settlement 100 formats 5.
			if (Tool.isStockOption(mCodeInfo.getCodeType())|| Tool.isFutures(mCodeInfo.getCodeType())){
				sUDP = nf.format(m_fNewPirce - m_fPrevSettlementPrice);
			}else{
				sUDP = nf.format(m_fNewPirce - m_fPrevPrice);
			}
		} else {
			sUDP = "--";
		}
		return sUDP;
	}

	/**
	 * @return 返回涨跌额，没有代码信息时返回0
	 */
	public float getUpDownFloatNum() {
		// Unlike getUpDownNum, this does not check for a zero latest price: latest 0 with previous
		// close 10 returns -10.
		if (mCodeInfo == null)
			return 0f;
		if (Tool.isStockOption(mCodeInfo.getCodeType())|| Tool.isFutures(mCodeInfo.getCodeType()))
			return m_fNewPirce - m_fPrevSettlementPrice;
		else
			return m_fNewPirce - m_fPrevPrice;
	}

	public void setAnyPersent(String _sAnyPersent) {
		this.m_sAnyPersent = _sAnyPersent;
	}

	public float getCapitalizationTotal() {
		return capitalizationTotal;
	}

	/**
	 * 设置股本并算出市值，须先设置最新价和前收盘
	 */
	public void setCapitalizationTotal(float capitalizationTotal) {
		this.capitalizationTotal = capitalizationTotal;
		// With no latest price it falls back to previous close: latest 0, previous close 10 and
		// capital 1000 give a market value of 10000.
		if (m_fNewPirce == 0) {
			shizhi = m_fPrevPrice * capitalizationTotal;
		} else {
			shizhi = m_fNewPirce * capitalizationTotal;
		}
	}

	public String getShizhiStr() {
		// A zero market value, including one never computed, is shown as "--".
		if (shizhi == 0) {
			return "--";
		} else {
			return FormatUtils.formatBalance(shizhi);
		}
	}

	public float getShizhi() {
		return shizhi;
	}

	public int getStopFlag() {
		return stopFlag;
	}

	public String getAnyPersent() {
		if (mCodeInfo == null || m_fNewPirce == 0)
			return "--";
		// Only computes when nothing is cached.
		if (m_sAnyPersent == null || m_sAnyPersent.length() == 0) {
			if (Tool.isStockOption(mCodeInfo.getCodeType())|| Tool.isFutures(mCodeInfo.getCodeType())){
				// A zero base returns "0.00%" without caching it, avoiding division by zero.
				if(Tool.isFloatZero(m_fPrevSettlementPrice)){
					return "0.00%";
				}
				// Example: latest 11, base 10 gives (11 - 10) * 100 / 10 = 10, formatted and
				// followed by "%".
				m_sAnyPersent = Tool.getPersentDecimalFormat().format(
						(m_fNewPirce - m_fPrevSettlementPrice) * 100
								/ m_fPrevSettlementPrice)
						+ "%";
			}
			else{
				if(Tool.isFloatZero(m_fPrevPrice)){
					return "0.00%";
				}else
					m_sAnyPersent = Tool.getPersentDecimalFormat().format(
							(m_fNewPirce - m_fPrevPrice) * 100
									/ m_fPrevPrice)
							+ "%";
			}
		}
		return m_sAnyPersent;
	}

	public int getSpecial_marker() {
		return special_marker;
	}

	public void setSpecial_marker(long l) {
		// The cast keeps only the low 32 bits of the long.
		this.special_marker = (int)l;
	}

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	/** Checks for equality. */
	@Override
	public boolean equals(Object o) {
		// The combined check returns true only when both references are the same object, and false
		// for null.
		if ((o == null) || (this == o))
			return (this == o);
		if (getClass() != o.getClass())
			return false;

		final Stock comp = Stock.class.cast(o);
		// Two stocks that both lack code info count as equal.
		final boolean isSame = (mCodeInfo == null ? comp.getCodeInfo() == null
				: mCodeInfo.equals(comp.getCodeInfo()));

		return isSame;
	}

	@Override
	public int hashCode() {
		// Matches equals: a missing CodeInfo hashes to 0.
		return mCodeInfo == null ? 0 : mCodeInfo.hashCode();
	}

	public boolean isA2HK(){
		// Each flag method tests one bit of special: 1 isExit, 2 isRisk, 4 isMarginMoney, 8
		// isMarginStock, 16 isA2HK, 32 isHK2A; several can be set at once.
		return (special & 16) > 0;
	}
	public boolean isExit(){
		return (special & 1) > 0;
	}
	public boolean isHK2A(){
		return (special & 32) > 0;
	}
	public boolean isMarginMoney(){
		return (special & 4) > 0;
	}
	public boolean isMarginStock(){
		return (special & 8) > 0;
	}
	public boolean isRisk(){
		return (special & 2) > 0;
	}

	/**
	 * Sets the bitmask used by the flag methods, not the value behind getSpecial_marker.
	 */
	public void setSpecialMarker(long special) {
		this.special = special;
	}

	public void setPrevSettlementPrice(float _nPrevSettlementPrice) {
		this.m_fPrevSettlementPrice = _nPrevSettlementPrice;
	}
	
	public float getPrevSettlementPrice() {
		return m_fPrevSettlementPrice;
	}
	
	/**
	 * 获取前结算字符串
	 */
	public String getPrevSettlementPriceStr() {
		// Returns an empty string here, not the "--" used by the latest-price getters.
		if (mCodeInfo == null) {
			return "";
		}
		DecimalFormat nf = QuoteSimpleInitPacket.getDecimalFormat(mCodeInfo);
		return nf.format(m_fPrevSettlementPrice);
	}

	public void setStopFlag(int stopFlag) {
		this.stopFlag = stopFlag;
	}
}
