/*
 * After a risk disclosure is signed: continue the order, or show a message.
 */
package com.wellebex.winner.trade.biz.cdr.cdrinterface;

import android.content.Context;

/**
 * 风险揭示书签署后的处理：entruest 继续委托，forRecle 处理签署后的提示。
 */
public interface CdrSignInterface {
	void entruest();

	void forRecle(String message, Context context);
}
