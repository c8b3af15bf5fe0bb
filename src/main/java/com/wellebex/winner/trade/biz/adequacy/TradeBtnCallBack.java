/*
 * Implemented by whoever shows the prompt, with one method per button.
 */
package com.wellebex.winner.trade.biz.adequacy;

/**
 * 适当性提示框按钮回调：确定按钮调用 callBack，取消（重新评测）按钮调用 cancleCallBack。
 */
public interface TradeBtnCallBack {
	void callBack();

	void cancleCallBack();
}
