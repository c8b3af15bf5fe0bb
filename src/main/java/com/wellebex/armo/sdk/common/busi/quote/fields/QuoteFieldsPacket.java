/*
 * Builds a multi-code quote field request and reads the per-code records from its response. The
 * no-argument constructor creates a ReqFields body and registers it. The code and field setters
 * change that body and keep the request header in step: its size holds the code count and its
 * reserved value holds the field count. When a reply arrives, unpack parses it into
 * QuoteFieldAnsData and a bean list. The caller must then pick a row with setIndex or
 * setAnsCodeInfo. That call sets currentBean and the decimal formatter, which the getters read.
 * With no row picked, most getters fall back to 0, an empty string or null, and the price getters
 * divide raw values by the inherited priceUnit.
 */
package com.wellebex.armo.sdk.common.busi.quote.fields;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.OptionInfo;
import com.wellebex.armo.quote.util.MarketTypeUtils;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.QuoteFieldAnsData;
import com.wellebex.armo.sdk.common.busi.quote.protocol.QuoteFieldBean;
import com.wellebex.armo.sdk.common.config.DtkConfig;

import java.text.NumberFormat;
import java.util.List;

/**
 * <p>个股字段查询包，适用于多码查询</p>
 * <p>Function ID: 1039</p>
 */
public class QuoteFieldsPacket extends QuotePacket implements FuturesFieldsPacket, HKStockFieldsPacket, StockFieldsPacket,
	StockIndexFieldsPacket, StockOptionFieldsPacket {

	public static final int FUNCTION_ID = 1039;
	public static final byte[] MYSTOCKFIELDS = new byte[0];

	/**
	 * 应答数据
	 */
	private QuoteFieldAnsData ansData = null;
	private ReqFields reqFields = null;
	// 返回代码数据列表
	private List<QuoteFieldBean> beanList = null;
	// 当前代码数据
	private QuoteFieldBean currentBean = null;
	/**
	 * Set only together with currentBean, by setIndex or setAnsCodeInfo, and chosen for the
	 * selected code. It stays null until one of them finds a row, so the String price getters need
	 * a selection first, except getCurrentClosePriceStr.
	 */
	private NumberFormat decimalFormat = null;

	/**
	 * Holds the code last passed to setAnsCodeInfo. getCodeInfo returns it when no row is
	 * selected, so a code that matched no record can still be reported.
	 */
	protected CodeInfo ansCodeInfo;

	public QuoteFieldsPacket() {
		super(109, FUNCTION_ID, FUNCTION_ID);
		// Under configured protocol type 64, the function id and the request type both become 5135
		// instead of FUNCTION_ID. A packet built from bytes ignores this and always uses
		// FUNCTION_ID.
		if (DtkConfig.getInstance().getProtocolType() == 64) {
			setFunctionId(5135);
			setReqType(5135);
		}
		// reqFields must exist before the first addField call. Every request setter returns early
		// while it is null, so reversing this order would silently drop the default fields.
		reqFields = new ReqFields();
		addReqData(reqFields);
		// Two field ids are requested by default. addField and addFields append to them, while
		// setFields replaces them.
		this.addField((byte)1);
        this.addField((byte)72);
	}

	public QuoteFieldsPacket(byte[] content) {
		// The response-side constructor never creates reqFields, so addCodeInfo, setReqCodeList
		// and the field setters do nothing on a packet built this way.
		super(content);
		setFunctionId(FUNCTION_ID);
		unpack(content);
	}

	/**
	 * 加入要查询的代码
	 * @param code 代码
	 */
	public void addCodeInfo(CodeInfo code) {
		// A null code is ignored, and so is a call on a response-side packet.
		if (code == null || reqFields == null)
			return;
		reqFields.addRequestStock(code);
		// The header size tracks how many codes the body holds and is narrowed to short, so it
		// must be updated after each change to the list.
		this.mRequestData.setSize((short)reqFields.getRequestStockSize());
		setReqInfo(code);
	}

	/**
	 * 设置要查询代码列表
	 * @param codes 代码列表
	 */
	public void setReqCodeList(List<CodeInfo> codes) {
		if (codes == null || reqFields == null)
			return;
		// Replaces the whole code list and refreshes the header size. Unlike addCodeInfo, it does
		// not call setReqInfo.
		reqFields.setCodeInfoList(codes);
		this.mRequestData.setSize((short)reqFields.getRequestStockSize());
	}

	/**
	 * 设置要查询的字段，可以多次调用，以累加
	 * @param fieldId 字段Id
	 */
	public void addField(byte fieldId) {
		if (reqFields == null)
			return;
		reqFields.addRequestField(fieldId);
		// The header's reserved value carries the field count, so every call that changes the
		// field list also rewrites it.
		this.mRequestData.setReserved((short)reqFields.getRequestFieldSize());
	}

	/**
	 * 设置一组想要查询的字段,多次调用,以累加
	 * @param fieldIds 字段ID列表
	 */
	public void addFields(byte[] fieldIds) {
		if (fieldIds == null || reqFields == null)
			return;
		reqFields.addFieldList(fieldIds);
		// Appends a whole array at once. The count written to the header is whatever ReqFields
		// reports after the append.
		this.mRequestData.setReserved((short)reqFields.getRequestFieldSize());
	}

	/**
	 * 替换想要查询的字段
	 * @param fieldIds 字段ID列表
	 */
	public void setFields(byte[] fieldIds) {
		if (fieldIds == null || reqFields == null)
			return;
		// Unlike addFields, this discards the earlier field ids, including the two constructor
		// defaults.
		reqFields.setFieldList(fieldIds);
		this.mRequestData.setReserved((short)reqFields.getRequestFieldSize());
	}

	/**
	 * 得到返回数据个数
	 * @return 返回数据数量
	 */
	@Override
	public int getDataSize() {
		// Returns 0 until an unpack succeeds, because beanList is still null then.
		if (beanList == null)
			return 0;
		else
			return beanList.size();
	}

	/**
	 * 设置当前查询代码在返回数据列表中的序号，不可大于getDataSize
	 * @param i 代码序号
	 */
	@Override
	public void setIndex(int i) {
		// An index out of range, or a call made before any data arrives, leaves the current
		// selection and formatter unchanged and raises no error.
		if (beanList == null || i < 0 || i >= beanList.size())
			return;
		currentBean = beanList.get(i);
		// The formatter is taken from the selected code, so the number of digits shown can change
		// from row to row.
		if (currentBean != null)
			decimalFormat = QuoteSimpleInitPacket.getDecimalFormat(currentBean.getCodeInfo());
	}

	/**
	 * 应答解包，如果是由网络接受应答，自行调用unpack，否则忽略
	 * @param content 应答数据
	 * @return 成功或失败
	 */
	@Override
	public boolean unpack(byte[] content) {
		boolean suc = false;
		// A null reply returns false and leaves the earlier response state untouched.
		if (content == null)
			return suc;
		try {
			// mResponseData is set before initPriceUnit runs, and beanList is replaced last. If
			// parsing throws, the stack trace is printed and false is returned.
			ansData = new QuoteFieldAnsData(content);
			this.mResponseData = ansData;
			this.initPriceUnit();
			// currentBean is not cleared here, so a row selected before this call stays current
			// until setIndex or setAnsCodeInfo is called again.
			beanList = ansData.getBeanList();
			suc = true;
		} catch (Exception e) {
			e.printStackTrace();
			suc = false;
		}
		return suc;
	}

	/**
	 * 设置当前查询的代码，如果返回数据列表中有，则返回true，并设置当前操作的数据为此代码
	 * @param ansCode 返回代码
	 * @return true 代码存在 false 代码不存在
	 */
	public boolean setAnsCodeInfo(CodeInfo ansCode) {
		// Needs a successful unpack first, since ansData is read directly. The code and its price
		// unit are recorded even when no record matches it.
		this.ansCodeInfo = ansCode;
		this.initPriceUnit(ansCode);
		QuoteFieldBean qfc = ansData.getBean(ansCode);
		// If the code has no record, false is returned and currentBean keeps its earlier row. The
		// getters then still read that row.
		if (qfc == null)
			return false;
		else {
			currentBean = qfc;
			decimalFormat = QuoteSimpleInitPacket.getDecimalFormat(currentBean.getCodeInfo());
			return true;
		}
	}

	/**
	 * 获得当前代码最新价，以元为单位，源浮点数据
	 * @return 最新价
	 */
	@Override
	public float getNewPrice() {
		// The raw value is divided by priceUnit. For example, a raw 1234 with a priceUnit of 100
		// gives 12.34.
		if (currentBean == null)
			return 0;
		else
			return currentBean.getNewPrice()/priceUnit;
	}

	/**
	 * 获得当前代码最新价，以元为单位，转化为字符串，多半用于显示层
	 * @return　最新价字符串
	 */
	@Override
	public String getNewPriceStr() {
		// Formats the scaled value with the formatter of the selected code.
		return decimalFormat.format(getNewPrice());
	}

	/**
	 * 获得当前代码最高价，浮点数据
	 * @return 最高价
	 */
	@Override
	public float getMaxPrice() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getMaxPrice()/priceUnit;
	}

	/**
	 * 获得当前代码最高价，字符串
	 * @return 最高价
	 */
	@Override
	public String getMaxPriceStr() {
		return decimalFormat.format(getMaxPrice());
	}

	/**
	 * 获得当前代码最低价，浮点数据
	 * @return 最低价
	 */
	@Override
	public float getMinPrice() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getMinPrice()/priceUnit;
	}

	/**
	 * 获得当前代码最低价，字符串
	 * @return 最低价
	 */
	@Override
	public String getMinPriceStr() {
		return decimalFormat.format(getMinPrice());
	}

	/**
	 * 获得当前代码逐笔数据过期方式
	 * @return 过期方式
	 */
	public int getTransferType() {
		// The raw bean value, not scaled.
		if (currentBean == null)
			return 0;
		else
			return currentBean.getTransferType();

	}

	/**
	 * 获得当前代码开盘价，浮点数据
	 * @return 开盘价
	 */
	@Override
	public float getOpenPrice() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getOpenPrice()/priceUnit;
	}

	/**
	 * 获得当前代码开盘价，字符串
	 * @return 开盘价
	 */
	@Override
	public String getOpenPriceStr() {
		return decimalFormat.format(getOpenPrice());
	}

	/**
	 * 获得当前代码前收盘价，浮点数据
	 * @return 前收盘价
	 */
	@Override
	public float getPreClosePrice() {
		float preClosePrice = 0;
		/*
		 * 特定市场有昨结算时，取昨结算
		 */
		CodeInfo code = getCodeInfo();
		// The previous settlement price is used instead of the close when the code's market is
		// 16384 or its bourse market is 21248 or 21504, and only if that settlement price is
		// nonzero. With a zero settlement price, or any other market, the previous close divided
		// by priceUnit is returned.
		if (code != null && (MarketTypeUtils.MakeMarket(code.getCodeType()) == 16384 ||
				MarketTypeUtils.MakeBourseMarket(code.getCodeType()) == 21248 ||
				MarketTypeUtils.MakeBourseMarket(code.getCodeType()) == 21504)) {
			// getPrevSettlementPrice is already divided by priceUnit, so it is returned without
			// dividing again.
			if (getPrevSettlementPrice() != 0) {
				preClosePrice = getPrevSettlementPrice();
				return preClosePrice;
			}
		}
		// With no row selected, getCodeInfo may still return ansCodeInfo, but this path then
		// returns 0.
		if (currentBean != null)
			preClosePrice = currentBean.getPreClosePrice()/priceUnit;
		return preClosePrice;
	}

	/**
	 * 获得当前代码前收盘价，字符串
	 * @return 前收盘价
	 */
	@Override
	public String getPreClosePriceStr() {
		return decimalFormat.format(getPreClosePrice());
	}

	/**
	 * 获得当前代码CodeInfo结构
	 * @return 代码
	 */
	@Override
	public CodeInfo getCodeInfo() {
		// Falls back to ansCodeInfo, which is null until setAnsCodeInfo is called.
		if (currentBean != null)
			return currentBean.getCodeInfo();
		else
			return ansCodeInfo;
	}

	/**
	 * 获得当前代码证券名称
	 * @return 证券名称
	 */
	@Override
	public String getStockName() {
		if (currentBean == null)
			return "";
		else
			return currentBean.getStockName();
	}

	/**
	 * 获得当前代码跌停
	 * @return 跌停
	 */
	@Override
	public float getDownLimit() {
		// Returned as the bean stores it, without dividing by priceUnit, and so is getUpLimit.
		if (currentBean == null)
			return 0;
		else
			return currentBean.getDownLimit();
	}

	@Override
	public long getFiveDayVol() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getFiveDayVol();
	}

	/**
	 * 获得当前代码成交总资金
	 * @return 资金
	 */
	@Override
	public float getMoney() {
		// Not scaled by priceUnit.
		if (currentBean == null)
			return 0;
		else
			return currentBean.getMoney();
	}

	/**
	 * 获得当前代码涨停
	 * @return 涨停
	 */
	@Override
	public float getUpLimit() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getUpLimit();
	}

	/**
	 * 获得当前代码成交总量
	 * @return 总量
	 */
	@Override
	public long getVolume() {
		// The total is returned raw, not converted to lots through getHand.
		if (currentBean == null)
			return 0;
		else
			return currentBean.getVolume();
	}

	/**
	 * 获得当前代码的成交单位(手)
	 * @return 手
	 */
	@Override
	public int getHand() {
		// Never returns 0, so the count getters that divide by it cannot divide by zero. The
		// result is 1 with no selection, and also 1 for a zero lot size outside market 4096.
		if (currentBean == null)
			return 1;
		else {
			int hand = currentBean.getHand();
			if (hand == 0) {
				// A zero lot size from the bean defaults to 100 for codes whose market value is
				// 4096.
				if (currentBean.getCodeInfo().getMarket() == 4096)
					return 100;
				else
					return 1;
			} else
				return hand;
		}
	}

	/**
	 * 获得当前代码买一价，浮点数据
	 * @return 买一价
	 */
	public float getBuyPrice1() {
		// Each of the five bid and ask price levels is divided by priceUnit like the last price.
		if (currentBean == null)
			return 0;
		else
			return currentBean.getBuyPrice1()/priceUnit;
	}

	/**
	 * 获得当前代码买一价，字符串
	 * @return 买一价
	 */
	public String getBuyPrice1Str() {
		return decimalFormat.format(getBuyPrice1());
	}

	/**
	 * 获得当前代码买二价，浮点数据
	 * @return 买二价
	 */
	public float getBuyPrice2() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getBuyPrice2()/priceUnit;
	}

	/**
	 * 获得当前代码买二价，字符串
	 * @return 买二价
	 */
	public String getBuyPrice2Str() {
		return decimalFormat.format(getBuyPrice2());
	}

	/**
	 * 获得当前代码买三价，浮点数据
	 * @return 买三价
	 */
	public float getBuyPrice3() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getBuyPrice3()/priceUnit;
	}

	/**
	 * 获得当前代码买三价，字符串
	 * @return 买三价
	 */
	public String getBuyPrice3Str() {
		return decimalFormat.format(getBuyPrice3());
	}

	/**
	 * 获得当前代码买四价，浮点数据
	 * @return 买四价
	 */
	public float getBuyPrice4() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getBuyPrice4()/priceUnit;
	}

	/**
	 * 获得当前代码买四价，字符串
	 * @return 买四价
	 */
	public String getBuyPrice4Str() {
		return decimalFormat.format(getBuyPrice4());
	}

	/**
	 * 获得当前代码买五价，浮点数据
	 * @return 买五价
	 */
	public float getBuyPrice5() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getBuyPrice5()/priceUnit;
	}

	/**
	 * 获得当前代码买五价，字符串
	 * @return 买五价
	 */
	public String getBuyPrice5Str() {
		return decimalFormat.format(getBuyPrice5());
	}

	/**
	 * 获得当前代码卖一价，浮点数据
	 * @return 卖一价
	 */
	public float getSellPrice1() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getSellPrice1()/priceUnit;
	}

	/**
	 * 获得当前代码卖一价，字符串
	 * @return 卖一价
	 */
	public String getSellPrice1Str() {
		return decimalFormat.format(getSellPrice1());
	}

	/**
	 * 获得当前代码卖二价，浮点数据
	 * @return 卖二价
	 */
	public float getSellPrice2() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getSellPrice2()/priceUnit;
	}

	/**
	 * 获得当前代码卖二价，字符串
	 * @return 卖二价
	 */
	public String getSellPrice2Str() {
		return decimalFormat.format(getSellPrice2());
	}

	/**
	 * 获得当前代码卖三价，浮点数据
	 * @return 卖三价
	 */
	public float getSellPrice3() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getSellPrice3()/priceUnit;
	}

	/**
	 * 获得当前代码卖三价，字符串
	 * @return 卖三价
	 */
	public String getSellPrice3Str() {
		return decimalFormat.format(getSellPrice3());
	}

	/**
	 * 获得当前代码卖四价，浮点数据
	 * @return 卖四价
	 */
	public float getSellPrice4() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getSellPrice4()/priceUnit;
	}

	/**
	 * 获得当前代码卖四价，字符串
	 * @return 卖四价
	 */
	public String getSellPrice4Str() {
		return decimalFormat.format(getSellPrice4());
	}

	/**
	 * 获得当前代码卖五价，浮点数据
	 * @return 卖五价
	 */
	public float getSellPrice5() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getSellPrice5()/priceUnit;
	}

	/**
	 * 获得当前代码卖五价，字符串
	 * @return 卖五价
	 */
	public String getSellPrice5Str() {
		return decimalFormat.format(getSellPrice5());
	}

	/**
	 * 获得当前代码买一量
	 * @return 买一量
	 */
	public long getBuyCount1() {
		// Converts a raw volume into lots by integer division, which drops any remainder. With a
		// lot size of 100, a raw 550 gives 5.
		if (currentBean == null)
			return 0;
		else
			return currentBean.getBuyCount1()/getHand();
	}

	/**
	 * 获得当前代码买二量
	 * @return 买二量
	 */
	public long getBuyCount2() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getBuyCount2()/getHand();
	}

	/**
	 * 获得当前代码买三量
	 * @return 买三量
	 */
	public long getBuyCount3() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getBuyCount3()/getHand();
	}

	/**
	 * 获得当前代码买四量
	 * @return 买四量
	 */
	public long getBuyCount4() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getBuyCount4()/getHand();
	}

	/**
	 * 获得当前代码买五量
	 * @return 买五量
	 */
	public long getBuyCount5() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getBuyCount5()/getHand();
	}

	/**
	 * 获得当前代码卖一量
	 * @return 卖一量
	 */
	public long getSellCount1() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getSellCount1()/getHand();
	}

	/**
	 * 获得当前代码卖二量
	 * @return 卖二量
	 */
	public long getSellCount2() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getSellCount2()/getHand();
	}

	/**
	 * 获得当前代码卖三量
	 * @return 卖三量
	 */
	public long getSellCount3() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getSellCount3()/getHand();
	}

	/**
	 * 获得当前代码卖四量
	 * @return 卖四量
	 */
	public long getSellCount4() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getSellCount4()/getHand();
	}

	/**
	 * 获得当前代码卖五量
	 * @return 卖五量
	 */
	public long getSellCount5() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getSellCount5()/getHand();
	}

	/**
	 * 获得当前代码最优买价
	 * @return 最优买价
	 */
	@Override
	public float getBestBuyPrice() {
		// Scaled by priceUnit like the other prices.
		if (currentBean == null)
			return 0;
		else
			return currentBean.getBestBuyPrice()/priceUnit;
	}

	/**
	 * 获得当前代码最优买价，字符串
	 * @return 最优买价
	 */
	@Override
	public String getBestBuyPriceStr() {
		return decimalFormat.format(getBestBuyPrice());
	}

	/**
	 * 获得当前代码买价差
	 * @return 买价差
	 */
	@Override
	public float getBuySpead() {
		// The spread values are scaled by priceUnit like prices.
		if (currentBean == null)
			return 0;
		else
			return currentBean.getBuySpread()/priceUnit;
	}

	/**
	 * 获得当前代码卖价差
	 * @return 卖价差
	 */
	@Override
	public float getSellSpead() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getSellSpread()/priceUnit;
	}

	/**
	 * 获得当前股票季度，港股
	 * @return 当前股票季度
	 */
	@Override
	public float getCurrentQuarter() {
		// These capital and finance values are returned as stored, with no price scaling.
		if (currentBean == null)
			return 0;
		else
			return currentBean.getCurrentQuarter();
	}

	/**
	 * 获得B股股本变动（万B）
	 * @return B股变动
	 */
	@Override
	public float getCapitalizationB() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getCapitalizationB();
	}

	/**
	 * 获得当前股票法人当前持股
	 * @return 法人持股
	 */
	@Override
	public float getCapitalizationCorporation() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getCapitalizationCorporation();
	}

	/**
	 * 获得当前股票股本变动（万）职员工会
	 * @return 股本变动（万）职员工会
	 */
	@Override
	public float getCapitalizationEmployee() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getCapitalizationEmployee();
	}

	/**
	 * 获得当前股票股本变动（万）国家
	 * @return 股本变动（万）国家
	 */
	@Override
	public float getCapitalizationNational() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getCapitalizationNational();
	}

	/**
	 * 获得当前股票股本变动（万）H股
	 * @return 股本变动（万）H股
	 */
	@Override
	public float getCapitalizationH() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getCapitalizationH();
	}

	/**
	 * 获得当前股票股本变动（万）发起
	 * @return 股本变动（万）发起
	 */
	@Override
	public float getCapitalizationInitiator() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getCapitalizationInitiator();
	}

	/**
	 * 获得当前股票股本变动（万）传A股
	 * @return 股本变动（万）传A股
	 */
	@Override
	public float getCapitalizationPassA() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getCapitalizationPassA();
	}

	/**
	 * 获得当前股票股本变动（万）总股本
	 * @return 股本变动（万）总股本
	 */
	@Override
	public float getCapitalizationTotal() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getCapitalizationTotal();
	}

	/**
	 * 获得当前股票每股调整后资产
	 * @return 每股调整后资产
	 */
	@Override
	public float getFinanceAdjuperAssets() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getFinanceAdjuperAssets();
	}

	/**
	 * 获得当前股票资产收益率
	 * @return 资产收益率
	 */
	@Override
	public float getFinanceAssetsYield() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getFinanceAssetsYield();
	}

	/**
	 * 获得当前股票资本公积金
	 * @return 资本公积金
	 */
	@Override
	public float getFinanceCapitalAccfund() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getFinanceCapitalAccfund();
	}

	/**
	 * 获得当前股票固定资产
	 * @return 固定资产
	 */
	@Override
	public float getFinanceCapitalAssets() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getFinanceCapitalAssets();
	}

	/**
	 * 获得当前股票流动资产
	 * @return 流动资产
	 */
	@Override
	public float getFinanceCurrentAssets() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getFinanceCurrentAssets();
	}

	/**
	 * 获得当前股票流动负债
	 * @return 流动负债
	 */
	@Override
	public float getFinanceCurrentLiabilities() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getFinanceCurrentLiabilities();
	}

	/**
	 * 获得当前股票以前年度损益调整
	 * @return 以前年度损益调整
	 */
	@Override
	public float getFinanceLaprofitLoss() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getFinanceLaprofitLoss();
	}

	/**
	 * 获得当前股票长期投资
	 * @return 长期投资
	 */
	@Override
	public float getFinanceLongInvestment() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getFinanceLongInvestment();
	}

	/**
	 * 获得当前股票主营收入
	 * @return 主营收入
	 */
	@Override
	public float getFinanceMainIncome() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getFinanceMainIncome();
	}

	/**
	 * 获得当前股票主营利润
	 * @return 主营利润
	 */
	@Override
	public float getFinanceMainProfit() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getFinanceMainProfit();
	}

	/**
	 * 获得当前股票其它收入
	 * @return 其它收入
	 */
	@Override
	public float getFinanceOtherIncome() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getFinanceOtherIncome();
	}

	/**
	 * 获得当前股票其它利润
	 * @return 其它利润
	 */
	@Override
	public float getFinanceOtherProfit() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getFinanceOtherProfit();
	}

	/**
	 * 获得当前股票股东权益合计(不含 少数股东权益)
	 * @return 股东权益合计
	 */
	@Override
	public float getFinancePartnerRight() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getFinancePartnerRight();
	}

	/**
	 * 获得当前股票股东权益与固定资产比(%)
	 * @return 股东权益与固定资产比(%)
	 */
	@Override
	public float getFinancePartnerRightRatio() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getFinancePartnerRightRatio();
	}

	/**
	 * 获得当前股票每股资产
	 * @return 每股资产
	 */
	@Override
	public float getFinancePerAssets() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getFinancePerAssets();
	}

	/**
	 * 获得当前股票每股收益(扣除非常 性损益后)
	 * @return 每股收益(扣除非常性损益后)
	 */
	@Override
	public float getFinancePerIncome() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getFinancePerIncome();
	}

	/**
	 * 获得当前股票每股资本公积金
	 * @return 每股资本公积金
	 */
	@Override
	public float getFinancePerstockAccfund() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getFinancePerstockAccfund();
	}

	/**
	 * 获得当前股票每股未分配利润
	 * @return 每股未分配利润
	 */
	@Override
	public float getFinancePerUnpaid() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getFinancePerUnpaid();
	}

	/**
	 * 获得当前股票盈余公积
	 * @return 盈余公积
	 */
	@Override
	public float getFinanceRetainedProfits() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getFinanceRetainedProfits();
	}

	/**
	 * 获得当前股票营业利润
	 * @return 营业利润
	 */
	@Override
	public float getFinanceScotProfit() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getFinanceScotProfit();
	}

	@Override
	public float getFinanceTakingProfit() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getFinanceTakingProfit();
	}

	/**
	 * 获得当前股票总资产
	 * @return 总资产
	 */
	@Override
	public float getFinanceTotalAssets() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getFinanceTotalAssets();
	}

	/**
	 * 获得当前股票利润总额
	 * @return 利润总额
	 */
	@Override
	public float getFinanceTotalProfit() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getFinanceTotalProfit();
	}

	/**
	 * 获得当前股票无形资产
	 * @return 无形资产
	 */
	@Override
	public float getFinanceUnbodiedAssets() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getFinanceUnbodiedAssets();
	}

	/**
	 * 获得当前股票未分配利润
	 * @return 未分配利润
	 */
	@Override
	public float getFinanceUnpaidProfit() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getFinanceUnpaidProfit();
	}

	/**
	 * 获得当前股票净资产收益率
	 * @return 净资产收益率
	 */
	@Override
	public float getFinanceYield() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getFinanceYield();
	}

	/**
	 * 获得当前股票公告日期
	 * @return 公告日期
	 */
	@Override
	public float getPublicationDate() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getPublicationDate();
	}

	/**
	 * 获得当前股票国债比率
	 * @return 国债比率
	 */
	@Override
	public float getNationalDebtRatio() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getNationalDebtRatio();
	}

	/**
	 * 获得当前代码昨结算
	 * @return 昨结算
	 */
	@Override
	public float getPrevSettlementPrice() {
		// Scaled by priceUnit. getPreClosePrice uses this value directly for the markets it
		// checks.
		if (currentBean == null)
			return 0;
		else
			return currentBean.getPrevSettlementPrice()/priceUnit;
	}

	/**
	 * 获得商品的今结算
	 * @return 商品的今结算
	 */
	public float getSettlementPrice() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getSettlementPrice()/priceUnit;
	}

	/**
	 * 获得当前代码最高限价
	 * @return 最高限价
	 */
	@Override
	public int getHighLimit() {
		// Returned as the bean stores it, as an int, with no priceUnit division, and the same
		// holds for the historical high and low.
		if (currentBean == null)
			return 0;
		else
			return currentBean.getHighLimit();
	}

	/**
	 * 获得当前代码历史最高
	 * @return 历史最高
	 */
	@Override
	public int getHisHigh() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getHisHigh();
	}

	/**
	 * 获得当前代码历史最低
	 * @return 历史最低
	 */
	@Override
	public int getHisLow() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getHisLow();
	}

	/**
	 * 获得当前代码最低限价
	 * @return 最低限价
	 */
	@Override
	public int getLowLimit() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getLowLimit();
	}

	/**
	 * 获得当前代码当前收盘价
	 * @return 当前收盘价
	 */
	@Override
	public float getCurrentClosePrice() {
		if (currentBean == null)
			return 0;
		else {
			return currentBean.getCurrentClosePrice()/priceUnit;
		}
	}

	/**
	 * 获得当前代码当前收盘价，字符串
	 * @return 当前收盘价
	 */
	@Override
	public String getCurrentClosePriceStr() {
		// With no selection, this returns the literal "0" without using decimalFormat, so it is
		// the one String price getter that works before a row is picked.
		if (currentBean == null)
			return "0";
		else {
			return decimalFormat.format(currentBean.getCurrentClosePrice()/priceUnit);
		}
	}

	/**
	 * 获得当前代码平仓标识
	 * @return 平仓标识
	 */
	@Override
	public int getNominalFlat() {
		// The open and close position flags and volumes are passed through unchanged.
		if (currentBean == null)
			return 0;
		else
			return currentBean.getNominalFlat();
	}

	/**
	 * 获得当前代码开仓标识
	 * @return 开仓标识
	 */
	@Override
	public int getNominalOpen() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getNominalOpen();
	}

	/**
	 * 获得当前代码开仓量
	 * @return 开仓量
	 */
	@Override
	public int getPositionOpen() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getPositionOpen();
	}

	/**
	 * 获得当前代码平仓量
	 * @return 平仓量
	 */
	@Override
	public int getPositionFlat() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getPositionFlat();
	}

	/**
	 * 获得当前代码昨仓
	 * @return 昨仓
	 */
	@Override
	public int getPreChiCang() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getPreChiCang();
	}

	/**
	 * 获得当前代码仓
	 * @return 仓
	 */
	public int getChiCang() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getChiCang();
	}

	/**
	 * 获得当前代码买一量（未按手换算）
	 * @return 买一量
	 */
	@Override
	public long getBuyCount() {
		// Returns the raw level-one volume. getBuyCount1 divides the same value by getHand, so a
		// raw 500 with a lot size of 100 gives 500 here and 5 there.
		if (currentBean == null)
			return 0;
		else
			return currentBean.getBuyCount1();
	}

	/**
	 * 获得当前代码卖一量（未按手换算）
	 * @return 卖一量
	 */
	@Override
	public long getSellCount() {
		if (currentBean == null)
			return 0;
		else
			return currentBean.getSellCount1();
	}
	
    /**
     * Each view accessor returns this same packet under a narrower interface type, so all views
     * share the current selection.
     */
    public FinanceFieldsPacket getFinanacePacket(){
        return this;
    }
	
    public StockIndexFieldsPacket getStockIndexPacket(){
        return this;
    }
    
    public StockFieldsPacket getStockPacket(){
        return this;
    }
    
    public HKStockFieldsPacket getHKStockPacket(){
        return this;
    }
    
    public FuturesFieldsPacket getFuturesPacket(){
        return this;
    }
    
    @Override
    public Object getAnsDataObj(){
        // Exposes the parsed bean list itself, which is null before a successful unpack.
        return beanList;
    }
    
    /**
     * 获取当前商品期权相关信息
     * 
     * @return OptionInfo 期权信息
     */
    @Override
    public OptionInfo getOptionInfo(){
        // Returns null, not a default object, when no row is selected.
        return (currentBean == null ? null : currentBean.getOptionInfo());
    }
    
    /**
     * 获取走势时间
     * 
     * @return short 时间
     */
    public short getTime(){
        return (currentBean == null ? 0 : currentBean.getTime());
    }
    
    /**
     * 获取停牌标识
     * 
     * @return int 暂停标识
     */
    public int getStopFlag(){
        return (currentBean == null ? 0 : currentBean.getStopFlag());
    }
    
    /**
     * 获取涨速
     * 
     * @return float 涨速
     */
    public float getRiseSpeed(){
        return (currentBean == null ? 0 : currentBean.getRiseSpeed());
    }
    
    
  //*************************Cae相关字段-------------------begin-------------------*******************//
    public long getCaeNewPrice(){
        // These Cae values are passed through as raw long or int values, without priceUnit
        // scaling.
        return (currentBean == null ? 0 : currentBean.getCaeNewPrice());
    }
    public long getCaeListPrice(){
        return (currentBean == null ? 0 : currentBean.getCaeListPrice());
    }
    public int getCaeMarginRatio(){
        return (currentBean == null ? 0 : currentBean.getCaeMarginRatio());
    }
    public int getCaeDefaultRatio(){
        return (currentBean == null ? 0 : currentBean.getCaeDefaultRatio());
    }
    public int getCaelistDate(){
        return (currentBean == null ? 0 : currentBean.getCaelistDate());
    }

    public long getCaeValidListingTime(){
        return (currentBean == null ? 0 : currentBean.getCaeValidListingTime());
    }
    public long getCaeCompleteEndTime(){
        return (currentBean == null ? 0 : currentBean.getCaeCompleteEndTime());
    }
    public long getCaeLatestTime(){
        return (currentBean == null ? 0 : currentBean.getCaeLatestTime());
    }

    /**
     * 获取特征标识
     * @return
     */
    public long getSpecialMarker() {
        return (currentBean == null ? 0 : currentBean.getSpecialMarker());
    }
    /**
     * 获取产品代码
     * @return
     */
    public String getLongCode() {
        // Returns an empty string when no row is selected.
        return (currentBean == null ? "" : currentBean.getLongCode());
    }
  //*************************Cae相关字段-------------------end-------------------*******************//

    //碳排放相关字段
    /**
     * 取得碳最大报价卖价
     * @return   float 浮点数
     */
    public float getCarbonMaxPrice(){
        // Only this carbon value is divided by priceUnit. The carbon volumes, ratio and mode are
        // returned raw.
        return (currentBean == null ? 0 : currentBean.getCarbonMaxPrice() /  priceUnit);
    }

    /**
     * 取得碳排放挂牌量
     * @return   long 整数
     */
    public long getCarbonListVolume(){
        return (currentBean == null ? 0 : currentBean.getCarbonListVolume());
    }

    /**
     * 取得碳最大报价数量
     * @return   long 整数
     */
    public long getCarbonMaxVolume(){
        return (currentBean == null ? 0 : currentBean.getCarbonMaxVolume());
    }

    /**
     * 取得碳排放投标需求量
     * @return   long 整数
     */
    public long getCarbonTotalDeclareVolume() {
        return (currentBean == null ? 0 : currentBean.getCarbonTotalDeclareVolume());
    }

    /**
     * 取得碳排放最小成交比例
     * @return   int 整数
     */
    public int getCarbonMinDealRatio(){
        return (currentBean == null ? 0 : currentBean.getCarbonMinDealRatio());
    }

    /**
     * 取得碳排放成交方式
     * @return   byte 成交方式
     */
    public byte getCarbonDealMode(){
        return (currentBean == null ? 0 : currentBean.getCarbonDealMode());
    }

//港股AH
	/**
	 * 获得AH比价比率
	 * @return AH比价比率
	 */
	public float getAHRate(){
	    // The AH values are not scaled.
	    return (currentBean == null ? 0 : currentBean.getAHRate());
	}

	/**
	 * 获得AH比价溢价
	 * @return AH比价比率溢价
	 */
	public float getAHPremium(){
	    return (currentBean == null ? 0 : currentBean.getAHPremium());
	}
	/**
	 * 获得层次名称
	 * @return 层次名称
	 */
	public String getLayerName() {
		// Returns null when no row is selected, unlike getStockName, which returns an empty
		// string.
		return (currentBean == null ? null : currentBean.getLayerName());
	}
	/**
	 * 获得AH比价溢价率
	 */
	public float getAHPremiumRate(){
		return (currentBean == null ? 0 : currentBean.getAHPremiumRate());
	}

}
