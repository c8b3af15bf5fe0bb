/*
 * Serves both sides of the function-2313 monitor query. The no-argument constructor builds a
 * ReqDateMarketEvent and registers it as request data, and the set methods fill in its date,
 * offset, count and markets. The byte-array constructor instead parses an answer list. The caller
 * then calls setIndex for each position below getDataSize, and the per-record getters read the
 * event head and descriptor cached by the last setIndex, returning 0, null or an empty string
 * before the first call. Formatting follows the same scale, rounding and suffix rules as the
 * pushed packet.
 */
package com.wellebex.armo.quote.marketmonitor;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;

import java.math.BigDecimal;
import java.util.List;

/**
 * 短线精灵实时监控数据包
 *
 * 功能号2313
 *
 */
public class QuoteMarketMonitorPacket extends QuotePacket {

	public static final int FUNCTION_ID = 2313;

	/**
	 * Null on an instance built from bytes, which is why every request setter checks it first.
	 */
	private ReqDateMarketEvent reqDateMarketEvent;

    private AnsMarketEventBean ansMarketEventBean;

    private MarketEventBean marketEventBean;

    private MarketEvent marketEvent;

    private MarketMonitorXmlBean marketMonitorXmlBean;

    private int bigDecimalStyle = BigDecimal.ROUND_HALF_UP;


    public QuoteMarketMonitorPacket() {
        super(109, FUNCTION_ID, FUNCTION_ID);
        reqDateMarketEvent = new ReqDateMarketEvent();
        addReqData(reqDateMarketEvent);
    }

    public QuoteMarketMonitorPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
        unpack(data);
    }

    @Override
    public boolean unpack(byte[] data) {
        boolean ret = true;
        try {
            ansMarketEventBean = new AnsMarketEventBean(data);
            // Also hands the parsed answer to the inherited mResponseData field.
            this.mResponseData = ansMarketEventBean;
        } catch (Exception e) {
            // On failure the answer stays null, so getDataSize returns 0.
            setErrorInfo("QuoteMarketMonitorPacket解包失败！");
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    public void setDate(int date) {
    	if (reqDateMarketEvent != null) {
    		reqDateMarketEvent.setDate(date);
    	}
	}

	public void setBegin(int begin) {
		if (reqDateMarketEvent != null) {
			reqDateMarketEvent.setOffset(begin);
		}
	}

	public void setCount(int limit) {
		if (reqDateMarketEvent != null) {
			reqDateMarketEvent.setCount(limit);
		}
	}

    /**
     * This value is written to the request header as the market count, separately from the list.
     * ReqDateMarketEvent's byte constructor reads that many entries, so the header matches the
     * list only when this is set to the list's size.
     */
    public void setMarketCount(short marketCount) {
    	if (reqDateMarketEvent != null) {
    		reqDateMarketEvent.setMktCount(marketCount);
    	}
	}

	/**
	 * A null list is ignored. With no list set, the request is sent with no market entries.
	 */
	public void setMarkets(List<Short> markets) {
		if (reqDateMarketEvent != null && markets != null) {
			reqDateMarketEvent.setMarkets(markets);
		}
	}

	/**
     * 获取数据个数
     * @return 数据个数
     */
    @Override
    public int getDataSize() {
        return ansMarketEventBean == null ? 0 : ansMarketEventBean.getSize();
    }

    /**
     * 根据索引解析数据
     */
    @Override
    public void setIndex(int index){
        super.setIndex(index);
        // Uses the inherited index field after super.setIndex, not the argument. This needs a
        // parsed answer with a non-null list and an index from 0 to getDataSize() - 1. The list
        // stays null when the count was 0, and List.get throws for indexes out of range.
        marketEventBean = ansMarketEventBean.getMarketEventBeanList().get(this.index);
        if(marketEventBean!=null){
        	 marketEvent = marketEventBean.getMe();
     		 marketMonitorXmlBean = marketEventBean.getMmxb();
        }
    }

    /**
     * 股票名称
     *
     * @return 股票名称
     */
    public String getStockName() {
        return marketEventBean == null ? null : marketEventBean.getStockName();
    }

    /**
     * 返回监控发生的时间
     *
     */
    public int getTime() {
        return marketEvent == null ? 0 : marketEvent.getTime();
    }

    /**
     * 证券代码
     *
     * @return CodeInfo对象
     */
    public CodeInfo getCodeInfo() {
        return marketEvent == null ? null : marketEvent.getCodeinfo();
    }

    /**
     * 对应颜色的标志
     *
     */
    public byte getColorDirection() {
        return marketEvent == null ? 0 : marketEvent.getDirection();
    }

    /**
     * 有效数据域个数
     *
     */
    public byte getValidValueCount() {
        return marketEvent == null ? 0 : marketEvent.getValueCount();
    }

    /**
     * 域数据1，按其倍率换算
     *
     * @return 域数据1
     */
    public double getValue1() {
        // For example, value1 250 with scale -1 gives 25.0, and with scale 2 it gives 25000.0.
        return marketEvent == null ? 0 : marketEvent.getValue1()
                * Math.pow(10, marketEvent.getValue1Scale());
    }

    public String getStyleName() {
        return marketMonitorXmlBean == null ? "" : marketMonitorXmlBean
                .getName();
    }

    public String getFormatValue1() {
        double value1 = getValue1();
        // Zero skips rounding and prints 0.0. Other values are rounded to decimal1 places with
        // bigDecimalStyle, so 123.456 at 2 places with HALF_UP gives 123.46.
        if (marketMonitorXmlBean != null && value1 != 0) {
            return new BigDecimal(value1).setScale(marketMonitorXmlBean
                    .getDecimal1(), bigDecimalStyle).toString();
        }
        return String.valueOf(value1);
    }

    public String getFormatValue1Str() {
        return marketMonitorXmlBean == null ? getFormatValue1()
                : (getFormatValue1() + marketMonitorXmlBean.getSuffix());
    }

    public double getValue2() {
        return marketEvent == null ? 0 : marketEvent.getValue2()
                * Math.pow(10, marketEvent.getValue2Scale());
    }

    public String getFormatValue2() {
        double value2 = getValue2();
        if (marketMonitorXmlBean != null && value2 != 0) {
            return new BigDecimal(value2).setScale(marketMonitorXmlBean
                    .getDecimal2(), bigDecimalStyle).toString();
        }
        return String.valueOf(value2);
    }

    public String getFormatValue2Str() {
        return marketMonitorXmlBean == null ? getFormatValue2()
                : (getFormatValue2() + marketMonitorXmlBean.getSuffix());
    }


    public String getFormatValue2Str(boolean isNeedAddSuffix) {
        String value2Str = getFormatValue2Str();
        if (marketMonitorXmlBean != null && isNeedAddSuffix) {
            // Needs id, name and suffix to be non-null; the unit 手 is added only for ids 6 and 7
            // with their exact names and an empty suffix.
            String id = marketMonitorXmlBean.getId().trim();
            String name = marketMonitorXmlBean.getName().trim();
            String suffix = marketMonitorXmlBean.getSuffix().trim();
            if (suffix.equals("")
                    && ((id.equals("6") && name.equals("大笔买入")) ||( id.equals("7") && name.equals("大笔卖出")))) {
                    value2Str = value2Str + "手";
            }
        }
        return value2Str;
    }

    public String getSeperator() {
        return marketMonitorXmlBean == null ? "" : marketMonitorXmlBean
                .getSeperator();
    }

    /**
     * Takes a BigDecimal rounding-mode constant such as BigDecimal.ROUND_DOWN; setScale throws
     * IllegalArgumentException when formatting if the value is not a valid mode.
     */
    public void setBigDecimalStyle(int bigDecimalStyle) {
        this.bigDecimalStyle = bigDecimalStyle;
    }


}
