/*
 * Holds one text cell's text and optional style for a list. Each style field starts at -1, the
 * unset marker. Text, colour and size can be changed after construction; the background resource
 * has no setter and stays -1.
 */
package com.wellebex.winner.trade.biz.query.view;

/**
 * 列表中一个文本格的内容与样式。颜色、字号、背景为 -1 时表示未设置，由列表使用默认值。
 */
public class TextViewItem {
	private String text;
	private int textColor = -1;
	private float textSize = -1;
	private int bgResource = -1;

	public TextViewItem() {
	}

	public TextViewItem(String text) {
		this.text = text;
	}

	public TextViewItem(String text, int textColor) {
		this.text = text;
		this.textColor = textColor;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public int getBgResource() {
		return bgResource;
	}
}
