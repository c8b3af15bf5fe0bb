/*
 * Result of an agreement-signing popup: signed for a given permission, or abandoned.
 */
package com.wellebex.winner.trade.biz.sign;

/**
 * 协议签署弹窗的结果：签署成功或放弃（取消提交）。
 */
public interface SignListener {
	void signSuccess(SignType signType);

	void cancelSubmit();
}
