/*
 * Value for one button in a row's expanded menu bar. The label, its colour and an icon drawn above
 * it, which may be null, are set once in the constructor and then only read.
 */
package com.wellebex.winner.trade.biz.query.view;

import android.graphics.drawable.Drawable;

/**
 * 列表行展开后菜单栏中的一个按钮：文字、文字颜色和上方图标（可为 null）。
 */
public class TitleListMenuItem {
	private String text;
	private int textColor;
	private Drawable drawable;

	public TitleListMenuItem(String text, int textColor, Drawable drawable) {
		this.text = text;
		this.textColor = textColor;
		this.drawable = drawable;
	}

	public String getText() {
		return text;
	}

	public int getTextColor() {
		return textColor;
	}

	public Drawable getDrawable() {
		return drawable;
	}
}
