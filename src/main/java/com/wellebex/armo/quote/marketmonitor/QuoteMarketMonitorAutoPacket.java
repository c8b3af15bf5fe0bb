/*
 * Unpacks a pushed monitor event (function 101) whose body is a single record at offset 0, and
 * caches the record's event head and descriptor. The getters read those cached parts and turn the
 * raw ints into display text: each value is scaled by its power of ten, rounded to the
 * descriptor's decimal count and followed by its suffix. Every getter falls back to 0, null or an
 * empty string when unpacking did not produce the parts.
 */
package com.wellebex.armo.quote.marketmonitor;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

import java.math.BigDecimal;

/**
 * 短线精灵实时监控力推数据包
 *
 * 功能号 101
 *
 */
public class QuoteMarketMonitorAutoPacket extends QuoteRtdAutoPacket {

    private MarketEventBean marketEventBean;

    private MarketEvent marketEvent;

    private MarketMonitorXmlBean marketMonitorXmlBean;

    /**
     * A BigDecimal rounding-mode constant passed to setScale; changing it affects all formatted
     * values produced afterwards.
     */
    private int bigDecimalStyle = BigDecimal.ROUND_HALF_UP;

    public QuoteMarketMonitorAutoPacket(byte[] data) {
        super(data);
        setFunctionId(101);
        unpack(data);
    }

    @Override
    public boolean unpack(byte[] data) {
        try {
            // If the record constructor throws, the three fields stay null and false is returned.
            marketEventBean = new MarketEventBean(data, 0);

            marketEvent = marketEventBean.getMe();

            marketMonitorXmlBean = marketEventBean.getMmxb();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("短线精灵主推解析失败。。。");
            return false;
        }
    }


    /**
     * 股票名称
     *
     * @return 股票名称
     */
    public String getStockName(){
        return marketEventBean==null?null:marketEventBean.getStockName();
    }


    /**
     * 返回监控发生的时间
     *
     */
    public int getCurrentTime() {
        return marketEvent == null ? 0 : marketEvent.getTime();
    }

    /**
     * 证券代码
     *
     * @return CodeInfo对象
     */
    @Override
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
        // The multiplication binds inside the else branch; for example, value1 250 with scale -1
        // gives 25.0.
        return marketEvent == null ? 0 : marketEvent.getValue1()
                * Math.pow(10, marketEvent.getValue1Scale());
    }

    public String getStyleName() {
        return marketMonitorXmlBean == null ? "" : marketMonitorXmlBean
                .getName();
    }

    public String getFormatValue1() {
        double value1 = getValue1();
        // Zero skips rounding, so a zero value prints as 0.0 whatever decimal1 says. Other values
        // are converted exactly from the double and rounded, so 123.456 with decimal1 2 and
        // HALF_UP gives 123.46.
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
            // Requires id, name and suffix to be non-null; a descriptor that failed part-way
            // leaves them null.
            String id = marketMonitorXmlBean.getId().trim();
            String name = marketMonitorXmlBean.getName().trim();
            String suffix = marketMonitorXmlBean.getSuffix().trim();
            // Only the two big-order events with an empty suffix get the unit 手 appended; for
            // example, value2 5 with scale 2, decimal2 0 and id 6 gives 500手.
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

    public void setBigDecimalStyle(int bigDecimalStyle) {
        this.bigDecimalStyle = bigDecimalStyle;
    }

}
