/*
 * Holds the real-time snapshot and the price-volume points shared by trend answers. Both stay null
 * until set, and the getter returns the stored list itself, so a caller's edits show here.
 */
package com.wellebex.armo.quote.trend;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.realtime.AbstractRealTimeData;

import java.util.List;

/**
 * 分时类应答的公共部分：实时行情和分时价量点。
 */
public abstract class AbstractTrend extends AnswerData {
    /** 实时行情 */
    protected AbstractRealTimeData realTime;
    /** 分时价量点 */
    protected List<PriceVolItem> priceVolItems;

    public AbstractRealTimeData getStockRealTime() {
        return realTime;
    }

    public void setStockRealTime(AbstractRealTimeData realTime) {
        this.realTime = realTime;
    }

    public List<PriceVolItem> getPriceVolItems() {
        return priceVolItems;
    }

    public void setPriceVolItems(List<PriceVolItem> priceVolItems) {
        this.priceVolItems = priceVolItems;
    }
}
