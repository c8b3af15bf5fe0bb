package com.wellebex.winner.model;

/**
 * A computed quote figure ready for display: its text and its colour.
 */
public class StockDataModel {
	public String value;
	public int color;
}
