/*
 * Holds two strings as a pair; its fields are package-visible and mutable.
 */
package com.wellebex.winner.trade.adapter;

/**
 * 字符串对
 */
public final class TextPair {
    String first;

    String second;

    public TextPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
