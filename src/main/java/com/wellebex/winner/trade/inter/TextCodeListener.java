/*
 * Receives the characters typed past an input's length limit.
 */
package com.wellebex.winner.trade.inter;

/**
 * 输入超过限定长度时，把超出的字符交给监听器。
 */
public interface TextCodeListener {
	void onTextOther(CharSequence other);
}
