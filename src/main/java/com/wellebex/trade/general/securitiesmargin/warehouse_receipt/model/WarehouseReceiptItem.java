/*
 * Holds one query result row as strings, plus a selection flag that only changes once enableCheck
 * has been called. The models fill the string fields from the reply columns and call enableCheck
 * on each item. Later they read isSelected when building a submission. A registered listener hears
 * every accepted selection change.
 */
package com.wellebex.trade.general.securitiesmargin.warehouse_receipt.model;

import com.wellebex.trade.general.securitiesmargin.warehouse_receipt.interfaces.WarehouseReceiptOnSelectListener;

/**
 * 展期信息对象
 *
 */

public final class WarehouseReceiptItem {
    private String stockName;
    private String stockCode;
    private String backDate;
    private String serialNo;
    private String debitCurrentAmount;
    private String initDate;
    private String exchangeType;
    private String debitBalance;

    /**
     * Starts false and can only be turned on; while it is false, setSelected and toggleSelected
     * leave selected unchanged and notify no one.
     */
    private boolean checkable;
    private boolean selected = false;
    private WarehouseReceiptOnSelectListener onSelectListener;

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getBackDate() {
        return backDate;
    }

    public void setBackDate(String backDate) {
        this.backDate = backDate;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getDebitBalance() {
        return debitBalance;
    }

    public void setDebitBalance(String debitBalance) {
        this.debitBalance = debitBalance;
    }

    public String getDebitCurrentAmount() {
        return debitCurrentAmount;
    }

    public void setDebitCurrentAmount(String debitCurrentAmount) {
        this.debitCurrentAmount = debitCurrentAmount;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void enableCheck() {
        checkable = true;
    }

    public String getInitDate() {
        return initDate;
    }

    public void setInitDate(String initDate) {
        this.initDate = initDate;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Fires the listener on every accepted call, even when the value does not change; e.g.
     * setSelected(true) on a checkable item that is already selected still reports onSelect(true).
     */
    public void setSelected(boolean selected) {
        if (checkable) {
            this.selected = selected;
            if (onSelectListener != null) {
                onSelectListener.onSelect(this.selected);
            }
        }
    }

    /**
     * Example: a checkable unselected item becomes selected and the listener receives
     * onSelect(true); on an item that is not checkable nothing happens.
     */
    public void toggleSelected() {
        if (checkable) {
            setSelected(!selected);
        }
    }

    public void setOnSelectListener(
            WarehouseReceiptOnSelectListener listener) {
        this.onSelectListener = listener;
    }
}
