/*
 * Bundles the four title-bar values (stock name, code, price and change percent) as strings for
 * TradeHoldTitle.setTitleView, which shows "--" in place of any null or empty one.
 */
package com.wellebex.winner.trade.biz.query.sx.detail.data;

/**
 * 标题信息
 */

public final class TitleInfo {

    private String stockName;

    private String stockCode;

    /**
     * Price and percent are kept as preformatted strings; the title bar adds the surrounding
     * parentheses itself.
     */
    private String price;

    private String percent;

    public final String getStockName() {
        return this.stockName;
    }

    public final void setStockName(final String stockName) {
        this.stockName = stockName;
    }

    public final String getStockCode() {
        return this.stockCode;
    }

    public final void setStockCode(final String stockCode) {
        this.stockCode = stockCode;
    }

    public final String getPrice() {
        return this.price;
    }

    public final void setPrice(final String price) {
        this.price = price;
    }

    public final String getPercent() {
        return this.percent;
    }

    public final void setPercent(final String percent) {
        this.percent = percent;
    }
}
