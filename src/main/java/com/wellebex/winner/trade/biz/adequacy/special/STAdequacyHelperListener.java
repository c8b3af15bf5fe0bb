/*
 * Lets a popup report that its step passed, either plainly or with the id of the next step and an
 * intent.
 */
package com.wellebex.winner.trade.biz.adequacy.special;

import android.content.Intent;

/**
 * 回调，处理下一步
 *
 */
public interface STAdequacyHelperListener {
	void onSucceed();
			
	void onCallback(String nextId);

	void onCallback(String nextId, Intent intent);
			
}
