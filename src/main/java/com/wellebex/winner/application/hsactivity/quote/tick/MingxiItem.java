/*
 * Holds one row of tick-by-tick detail for display: a time label, price and amount strings, a
 * colour for each, a row index and a time-type flag. The main constructor turns a minute count
 * into an "HH:MM" label through setTime. The copy constructor copies every field, including the
 * index and flag, which the main constructor leaves at their defaults.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import android.graphics.Color;

import java.text.DecimalFormat;

public class MingxiItem {

	private int mIndex = 0;
	private int mColorAmount = Color.WHITE;
	private int mColorPrice = Color.WHITE;
	private String mTime;
	private String mPrice;
	private String mAmount;
	private boolean isTimeType;
	public MingxiItem(int time, String price, String amount, int colorAmount,
			int colorPrice) {
		this.setTime(time);
		this.setPrice(price);
		this.setAmount(amount);
		this.setColorAmount(colorAmount);
		this.setColorPrice(colorPrice);
	}
	public MingxiItem(MingxiItem mingxiItem){
		mTime = mingxiItem.mTime;
		mPrice = mingxiItem.mPrice;
		mAmount = mingxiItem.mAmount;
		mIndex = mingxiItem.mIndex;
		mColorAmount = mingxiItem.mColorAmount;
		mColorPrice = mingxiItem.mColorPrice;
		isTimeType = mingxiItem.isTimeType;
	}
	/**
	 * The time is minutes since midnight: 570 gives 570/60 = 9 and 570%60 = 30, which formats as
	 * "09:30". With at most two integer digits, the high digits of a larger hour are dropped, so
	 * 6000 minutes (hour 100) prints "00:00".
	 */
	public void setTime(int time) {
		// decimal formatter
		DecimalFormat df = new DecimalFormat("00");
		df.setMaximumIntegerDigits(2);

		String hour = df.format((short) (time / 60));
		String min = df.format((short) (time % 60));
		mTime = hour + ":" + min;

	}

	public String getTime() {
		return mTime;
	}

	public void setPrice(String price) {
		mPrice = price;
	}

	public String getPrice() {
		return mPrice;
	}

	public void setAmount(String amount) {
		mAmount = amount;
	}

	public String getAmount() {
		return mAmount;
	}

	public void setIndex(int index) {
		mIndex = index;
	}

	public int getIndex() {
		return mIndex;
	}

	public void setColorAmount(int color) {
		mColorAmount = color;
	}

	public int getColorAmount() {
		return mColorAmount;
	}

	public void setColorPrice(int color) {
		mColorPrice = color;
	}

	public int getColorPrice() {
		return mColorPrice;
	}
	public boolean isTimeType() {
		return isTimeType;
	}
	public void setTimeType(boolean isTimeType) {
		this.isTimeType = isTimeType;
	}

}
