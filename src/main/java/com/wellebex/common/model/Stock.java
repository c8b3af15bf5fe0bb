/*
 * Represents one quoted security keyed by its CodeInfo, carrying prices, name, market value,
 * suspension flag, sequence, lot size and a bit set of special flags. The formatting getters use
 * the CodeInfo's decimal format and return "" or "--" when CodeInfo is null or the price is zero.
 * Change and percent change come from the new price and getPrevClosePrice, which switches to the
 * previous settlement price for futures and options. Equality and hash code depend only on
 * CodeInfo, so two stocks with the same code are equal whatever their prices.
 */
package com.wellebex.common.model;

import android.text.TextUtils;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.common.utils.FormatUtils;
import com.wellebex.common.utils.Tools;

import java.io.Serializable;

/**
 * 股票模型
 * 
 */
public class Stock implements Serializable {

	private static final long serialVersionUID = 8126192730607746853L;

	private CodeInfo mCodeInfo;

	private String mStockName;

	private float m_fPrevPrice;

	/**
	 * Zero is treated as "no current price" by the display and calculation getters.
	 */
	private float m_fNewPirce;

	/** 股票涨跌幅，相对于上一天的涨跌幅，字符串形式 */
	private String m_sAnyPersent;

	/** 股票市值，股票市值=总股本*当前股价 */
	private float shizhi;

	/** 停复牌标志 */
	private int stopFlag = 0;

	/** 总股本 */
	private float capitalizationTotal;

	/** 实时行情中的序号 */
	private int seq = 0;
	/**
	 * 注释m_layerNamme：通用分层字段
	 */
	private String m_layerNamme;

	public Stock() {

	}

	/**
	 * This bit set is read by the isXxx flag getters and written by setSpecialMarker, not by
	 * setSpecial_marker, which writes the separate special_marker field.
	 */
	private long special;

	/**
	 * @Title: 股票级别的字段，标识是否为特殊_标识
	 * 
	 */
	private long special_marker;

	/** 股票昨结算价格 */
	private float m_fPrevSettlementPrice;

	/** 手数 */
	private int hand;

	public Stock(CodeInfo codeInfo) {
		this.mCodeInfo = codeInfo;
	}

	public long getSpecial_marker() {
		return special_marker;
	}

	public void setSpecial_marker(long special_marker) {
		this.special_marker = special_marker;
	}

	public void setCodeInfo(CodeInfo codeInfo) {
		this.mCodeInfo = codeInfo;
	}

	public CodeInfo getCodeInfo() {
		return mCodeInfo;
	}

	public void setStockName(String stockName) {
		// The name is passed through Tools.ToDBC and then trimmed before it is stored.
		this.mStockName = Tools.ToDBC(stockName).trim();
	}

	public String getStockName() {
		return mStockName;
	}

	/**
	 * Without CodeInfo the code is "", and getCodeType below returns -1.
	 */
	public String getCode() {
		return mCodeInfo == null ? "" : mCodeInfo.getCode();
	}

	public int getCodeType() {
		return mCodeInfo == null ? -1 : mCodeInfo.getCodeType();
	}

	public void setPrevClosePrice(float fPrevClosePrice) {
		this.m_fPrevPrice = fPrevClosePrice;
	}

	/**
	 * 昨收盘价 百分比计算使用
	 * 
	 * @return float
	 */
	public float getPrevClosePrice() {
		// 期货和期权使用结算价
		if (Tools.isStockOption(getCodeType()) || Tools.isFutures(getCodeType())) {
			return m_fPrevSettlementPrice;
		}
		return m_fPrevPrice;
	}

	/**
	 * 昨收盘价显示格式化
	 * 
	 * @return 格式化后的值
	 */
	public String getPrevPriceStr() {
		// Formats the stored close, not getPrevClosePrice, so futures and options still show
		// m_fPrevPrice here.
		return mCodeInfo == null ? ""
				: QuoteSimpleInitPacket.getDecimalFormat(mCodeInfo)
						.format(m_fPrevPrice);// 显示使用精度
	}

	public void setNewPrice(float m_fNewPirce) {
		this.m_fNewPirce = m_fNewPirce;
	}

	public float getNewPrice() {
		return m_fNewPirce;
	}

	public String getNewPriceStr() {
		return mCodeInfo == null || m_fNewPirce == 0.f ? "--"
				: QuoteSimpleInitPacket.getDecimalFormat(mCodeInfo).format(
						m_fNewPirce);
	}

	/**
	 * 获取分层结果
	 * 
	 * @return m_layerNamme
	 */
	public String getM_layerNamme() {
		return m_layerNamme;
	}

	/**
	 * 设置分层结果
	 * 
	 * @param m_layerNamme
	 *            要设置的 m_layerNamme
	 */
	public void setM_layerNamme(String m_layerNamme) {
		this.m_layerNamme = m_layerNamme;
	}

	public String getUpDownStr() {
		float upDown = getUpDown();
		// Because getUpDown returns 0 whenever the new price is zero, this shows "--" exactly when
		// there is no new price or no CodeInfo.
		return mCodeInfo == null
				|| (Tools.isFloatZero(m_fNewPirce) && Tools.isFloatZero(upDown)) ? "--"
				: QuoteSimpleInitPacket.getDecimalFormat(mCodeInfo).format(
						upDown);
	}

	/**
	 * For example, a new price of 10.5 and a previous close of 10.0 give 0.5; a zero in either
	 * price gives 0 rather than a difference.
	 */
	public float getUpDown() {
		// 计算涨跌额
		return Tools.isFloatZero(m_fNewPirce)
				|| Tools.isFloatZero(getPrevClosePrice()) ? 0.f
				: m_fNewPirce - getPrevClosePrice();
	}

	public void setAnyPersent(String m_sAnyPersent) {
		// Null is stored as empty, which makes getAnyPersent compute the value again.
		if (m_sAnyPersent == null) {
			this.m_sAnyPersent = "";
		} else {
			this.m_sAnyPersent = m_sAnyPersent;
		}
	}

	public float getCapitalizationTotal() {
		return capitalizationTotal;
	}

	/**
	 * 设置总股本
	 * <br/>该方法计算股票市值，此时股票的市价可能为零，当前价格和昨日收盘价都尝试使用
	 * 
	 * @param capitalizationTotal
	 *            总股本
	 */
	public void setCapitalizationTotal(float capitalizationTotal) {
		this.capitalizationTotal = capitalizationTotal;
		// Falls back to the previous close when no new price is set: 1,000,000 shares, a close of
		// 10.0 and a new price of 0 give 10,000,000.
		if (m_fNewPirce == 0.f) {
			shizhi = m_fPrevPrice * capitalizationTotal;
		} else {
			shizhi = m_fNewPirce * capitalizationTotal;
		}
	}

	/**
	 * 股票市值的位数自动转换显示
	 * 
	 * @return 显示value
	 */
	public String getShizhiStr() {
		return shizhi == 0.f ? "--" : FormatUtils.formatBalance(shizhi);
	}

	/**
	 * 按价格更新市值（总股本为零时不变）
	 * 
	 * @param marketValue
	 *            价格
	 */
	public void setShizhi(float marketValue) {
		// While capitalizationTotal is zero the old market value is kept, so
		// setCapitalizationTotal must run first for this to have any effect.
		if (this.capitalizationTotal != 0.f) {
			shizhi = this.capitalizationTotal * marketValue;
		}
	}

	/**
	 * 获取股票市值
	 * 
	 * @return 股票市值
	 */
	public float getShizhi() {
		return shizhi;
	}

	/**
	 * 获取停牌复牌标志
	 * 
	 * @return 停复牌标志
	 */
	public int getStopFlag() {
		return stopFlag;
	}

	public String getAnyPersent() {
		if (mCodeInfo == null || m_fNewPirce == 0.f) {
			// 停牌情况适应
			return "--";
		}

		// An empty value is computed once and cached in m_sAnyPersent, so later price changes show
		// only after setAnyPersent resets it. For example, a new price of 11.0 and a close of 10.0
		// give 1.0*100/10.0 = 10, formatted by Tools.getPersentDecimalFormat with "%" appended.
		if (TextUtils.isEmpty(m_sAnyPersent)) {

			float prevClosePrice = getPrevClosePrice();
			// A zero previous close returns "0.00%" without caching, which avoids dividing by
			// zero.
			if (Tools.isFloatZero(prevClosePrice)) {
				return "0.00%";
			}

			// 计算涨跌幅
			m_sAnyPersent = (Tools.getPersentDecimalFormat()
					.format((m_fNewPirce - prevClosePrice) * 100
							/ prevClosePrice)) + "%";
		}

		return m_sAnyPersent;
	}

	/**
	 * 获取实时行情中的序号
	 * 
	 * @return 序号
	 */
	public int getSeq() {
		return seq;
	}

	/**
	 * 设置实时行情中的序号
	 * 
	 * @param seq
	 *            序号
	 */
	public void setSeq(int seq) {
		this.seq = seq;
	}

	/**
	 * 设置手数
	 * 
	 * @param hand
	 *            the hand to set
	 */
	public void setHand(int hand) {
		this.hand = hand;
	}

	/**
	 * 获取手数
	 * 
	 * @return the hand
	 */
	public int getHand() {
		return hand;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (this == o) {
			return true;
		}
		if (getClass() != o.getClass()) {
			return false;
		}
		Stock e = Stock.class.cast(o);
		// Only CodeInfo is compared; two stocks that both have a null CodeInfo count as equal.
		if (mCodeInfo == null) {
			if (e.getCodeInfo() != null) {
				return false;
			}
		} else if (!mCodeInfo.equals(e.getCodeInfo())) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int hashCode = 0;
		if (mCodeInfo != null) {
			hashCode = mCodeInfo.hashCode();
		}
		// 527 is added to CodeInfo's hash, or returned alone when CodeInfo is null, so equal
		// stocks always hash alike.
		return 527 + hashCode;
	}

	/**
	 * Each flag tests one bit of special: 0x1 isExit, 0x2 isRisk, 0x4 isMarginMoney, 0x8
	 * isMarginStock, 0x10 isA2HK and 0x20 isHK2A.
	 */
	public boolean isA2HK() {
		return (special & 0x0000000000000010) > 0;
	}

	public boolean isExit() {
		return (special & 0x0000000000000001) > 0;
	}

	public boolean isHK2A() {
		return (special & 0x0000000000000020) > 0;
	}

	public boolean isMarginMoney() {
		return (special & 0x0000000000000004) > 0;
	}

	public boolean isMarginStock() {
		return (special & 0x0000000000000008) > 0;
	}

	public boolean isRisk() {
		return (special & 0x0000000000000002) > 0;
	}

	/**
	 * Writes special, the field behind every isXxx check above.
	 */
	public void setSpecialMarker(long ulSpecialMarker) {
		this.special = ulSpecialMarker;
	}

	/**
	 * 设置昨结算价
	 * 
	 * @param m_fPrevSettlementPrice
	 *            the m_fPrevSettlementPrice to set
	 */
	public void setPrevSettlementPrice(float m_fPrevSettlementPrice) {
		this.m_fPrevSettlementPrice = m_fPrevSettlementPrice;
	}

	/**
	 * 获取昨结算价
	 * 
	 * @return the m_fPrevSettlementPrice
	 */
	public float getPrevSettlementPrice() {
		return m_fPrevSettlementPrice;
	}

	/**
	 * 昨结算价显示格式化
	 * 
	 * @return 格式化后的值
	 */
	public String getPrevSettlementPriceStr() {
		return mCodeInfo == null ? ""
				: QuoteSimpleInitPacket.getDecimalFormat(mCodeInfo).format(
						m_fPrevSettlementPrice); // 显示使用精度
	}

	/**
	 * 设置股票停牌复牌标志
	 * 
	 * @param stopFlag
	 *            停复牌标志
	 */
	public void setStopFlag(int stopFlag) {
		this.stopFlag = stopFlag;
	}
}
