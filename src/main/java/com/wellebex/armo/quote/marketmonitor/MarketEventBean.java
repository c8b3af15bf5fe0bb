/*
 * Decodes one variable-length monitor record: the 28-byte event head, then the descriptor block
 * with its four strings, then a 4-byte name length and that many GBK bytes of stock name.
 * getLength reports the record size so that a list parser can step to the next record. It uses the
 * name length read from the wire, or the GBK size of the current name after setStockName or for a
 * bean built from fields.
 */
package com.wellebex.armo.quote.marketmonitor;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.io.UnsupportedEncodingException;

/**
 * 市场实时监控力推返回数据
 *
 */
public class MarketEventBean {

    private MarketEvent me;

    private MarketMonitorXmlBean mmxb;

    private String stockName;

    /**
     * -1 means no wire length is known, so getLength encodes stockName instead.
     */
    private int stockNameLength = -1;

    private final String charset = "GBK";

    public MarketEventBean() {
        super();
    }

    public MarketEventBean(MarketEvent me, MarketMonitorXmlBean mmxb,
            String stockName) {
        super();
        this.me = me;
        this.mmxb = mmxb;
        this.stockName = stockName;
    }

    public MarketEventBean(byte[] binaryData, int position) {
        super();

        me = new MarketEvent(binaryData, position);
        position += MarketEvent.getLength();

        mmxb = new MarketMonitorXmlBean(binaryData, position);
        // Advances by the lengths read from the wire.
        position += mmxb.getLength();

        stockNameLength = ByteArrayUtil.byteArrayToInt(binaryData, position);
        position += 4;

        try {
            // A negative or too-large length throws IndexOutOfBoundsException, which the catch
            // below does not handle, so it leaves the constructor and fails the whole parse.
            if (stockNameLength < 0 || stockNameLength > binaryData.length - position) {
                throw new IndexOutOfBoundsException("stockNameLength: " + stockNameLength);
            }
            byte[] _stockName = new byte[stockNameLength];
            System.arraycopy(binaryData, position, _stockName, 0,
                    stockNameLength);
            stockName = new String(_stockName, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public int getLength() {
        int length = 0;
        try {
            length = MarketEvent.getLength() + mmxb.getLength() + 4
                    + (stockNameLength >= 0 ? stockNameLength
                            : stockName.getBytes(charset).length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return length;
    }

    public MarketEvent getMe() {
        return me;
    }

    public void setMe(MarketEvent me) {
        this.me = me;
    }

    public MarketMonitorXmlBean getMmxb() {
        return mmxb;
    }

    public void setMmxb(MarketMonitorXmlBean mmxb) {
        this.mmxb = mmxb;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
        // Resets the wire length so getLength follows the new name; once it is -1, stockName must
        // be non-null for getLength to work.
        this.stockNameLength = -1;
    }

}
