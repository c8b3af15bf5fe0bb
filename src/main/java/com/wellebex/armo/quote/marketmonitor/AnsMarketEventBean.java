/*
 * Parses a response made of a 4-byte date, a 4-byte record count and that many variable-length
 * market-event records laid end to end. Each record reports how many bytes it took, and the
 * position moves by that amount so the next record starts right after it. A record that fails to
 * parse throws out of the constructor.
 */
package com.wellebex.armo.quote.marketmonitor;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时监控力推返回字节数组
 *
 */
public class AnsMarketEventBean extends AnswerData {

    private int date;

    private int size;

    /**
     * Stays null, not empty, when the count read is zero or negative.
     */
    private List<MarketEventBean> marketEventBeanList;

    public AnsMarketEventBean() {
        super();
    }

    public AnsMarketEventBean(byte[] binaryData) throws Exception {
        this(binaryData,0);
    }

    /**
     * 构造函数
     *
     * @param binaryData
     *            字节数组
     * @param position
     *            在字节数组中的起始位置
     * @throws Exception
     *             构造出错
     */
    public AnsMarketEventBean(byte[] binaryData, int position) throws Exception {
        super();

        date = ByteArrayUtil.byteArrayToInt(binaryData, position);
        position += 4;

        size = ByteArrayUtil.byteArrayToInt(binaryData, position);
        position += 4;

        if(size > 0){
            marketEventBeanList = new ArrayList<MarketEventBean>();
            for (int i = 0; i < size; i++) {
                MarketEventBean marketEventBean = new MarketEventBean(binaryData, position);
                // Records differ in size because of their strings, so the offset comes from each
                // record, not from a fixed stride.
                position += marketEventBean.getLength();
                marketEventBeanList.add(marketEventBean);
            }

        }
    }

    public AnsMarketEventBean(int date, int size, List<MarketEventBean> marketEventBeanList) {
        super();
        this.date = date;
        this.size = size;
        this.marketEventBeanList = marketEventBeanList;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<MarketEventBean> getMarketEventBeanList() {
        return marketEventBeanList;
    }

    public void setMarketEventBeanList(List<MarketEventBean> marketEventBeanList) {
        this.marketEventBeanList = marketEventBeanList;
    }
}
