/*
 * Adds a name and three pinyin abbreviation strings to the code and type inherited from CodeInfo.
 * The stock-code accessors read and write that inherited code instead of keeping a field of their
 * own.
 */
package com.wellebex.armo.quote;

/**
 * 证券信息：代码、类型，加名称和拼音简称
 */
public class StockInfo extends CodeInfo {
    private String stockName;
    private String stockPinyin1;
    private String stockPinyin2;
    private String stockPinyin3;

    /**
     * Name and pinyin fields start null.
     */
    public StockInfo() {
        super();
    }

    public StockInfo(String code, int codeType) {
        super(code, codeType);
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    /**
     * Same value as getCode, so setting either one changes both.
     */
    public String getStockCode() {
        return getCode();
    }

    public void setStockCode(String code) {
        setCode(code);
    }

    public String getStockPinyin1() {
        return stockPinyin1;
    }

    public void setStockPinyin1(String stockPinyin1) {
        this.stockPinyin1 = stockPinyin1;
    }

    public String getStockPinyin2() {
        return stockPinyin2;
    }

    public void setStockPinyin2(String stockPinyin2) {
        this.stockPinyin2 = stockPinyin2;
    }

    public String getStockPinyin3() {
        return stockPinyin3;
    }

    public void setStockPinyin3(String stockPinyin3) {
        this.stockPinyin3 = stockPinyin3;
    }
}
