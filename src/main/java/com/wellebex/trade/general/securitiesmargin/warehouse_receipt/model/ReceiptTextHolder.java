/*
 * Holds label, value and hint text behind getters only; nothing in the class assigns the three
 * fields.
 */
package com.wellebex.trade.general.securitiesmargin.warehouse_receipt.model;

/**
 * 提示条目数据封装类
 *
 */
public final class ReceiptTextHolder {
    private CharSequence label;
    private CharSequence value;
    private CharSequence hint;

    public CharSequence getLabel() {
        return label;
    }

    public CharSequence getValue() {
        return value;
    }

    public CharSequence getHint() {
        return hint;
    }
}
