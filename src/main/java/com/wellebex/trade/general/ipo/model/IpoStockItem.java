package com.wellebex.trade.general.ipo.model;

/**
 * One row of the listed-soon calendar: a new stock with its market label, issue price, date and
 * worth value, kept as the strings the query returns.
 */
public final class IpoStockItem {

    private final String name;

    private final String code;

    private final String market;

    private final String price;

    private final String date;

    private final String totalValue;

    /** Set on the last purchase-today row, which carries the purchase button. */
    private boolean purchasable = false;

    public IpoStockItem(String name, String code, String market, String price, String date, String totalValue) {
        this.name = name;
        this.code = code;
        this.market = market;
        this.price = price;
        this.date = date;
        this.totalValue = totalValue;
    }

    public void markLast() {
        purchasable = true;
    }

    public boolean isPurchasable() {
        return purchasable;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getMarket() {
        return market;
    }

    public String getPrice() {
        return price;
    }

    public String getDate() {
        return date;
    }

    public String getTotalValue() {
        return totalValue;
    }
}
