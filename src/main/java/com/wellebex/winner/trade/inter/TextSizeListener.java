/*
 * Receives an input field's whole text after each change.
 */
package com.wellebex.winner.trade.inter;

/**
 * 输入框内容变化后，把当前内容交给监听器。
 */
public interface TextSizeListener {
	void handler(CharSequence text);
}
