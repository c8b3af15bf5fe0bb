/*
 * Shows a lock dialog over an otherwise empty activity and finishes the activity on every dialog
 * outcome. A confirmed password sends a request, restarts the lock counter, unlocks the session
 * and, when the intent carries an "id", forwards there. A logout closes all trade activities and
 * turns off stock trading. finish is overridden so the activity leaves with no transition
 * animation.
 */
package com.wellebex.winner.trade.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.manager.HsActivityManager;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.winner.business.utils.MyCount;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.views.LockDialog;

public class LockActivity extends Activity {
	/**
	 * The session is read once, when the activity is constructed, and the same object is handed to
	 * the dialog and unlocked in onOK.
	 */
	private Session curSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initDialog();
	}

	private void initDialog() {
		final LockDialog dialog = new LockDialog(this, R.style.lockdialogstyle, R.layout.lock_activity);
		dialog.setListener(new LockDialog.InputDialogListener() {
			@Override
			public void onOK(String psw) {
				Handler mHandler = new Handler();
				RequestAPI.sendJYrequest(new TablePacket(104, 233), mHandler);
				// The counter flag is cleared, the counter restarted and the session unlocked
				// before forwarding, so the forwarded page already sees an unlocked session.
				MyCount.gotoLock = false;
				MyCount.getInstance().onStart();
				curSession.setLock(false);
				Intent intent = getIntent();
				if (intent != null) {
					// If the launching intent named a target under "id", the user is forwarded
					// there with the same intent after unlocking, as an unlocked session goes there.
					String forwardID = intent.getStringExtra("id");
					if (forwardID != null) {
						TradeForwardUtils.forward(LockActivity.this, forwardID, intent);
					}
				}
				finish();

			}

			@Override
			public void onError() {
				finish();
			}

			@Override
			public void onLogOut() {
				HsActivityManager.getInstance().finishAllTradeActivity();
				HsConfiguration.getInstance().getTradeConfig().offAllStockTrade();
				finish();
			}

			@Override
			public void onBackPress() {
				dialog.dismiss();
				finish();
			}
		});
		dialog.setCurSession(curSession);
		// Touching outside cannot dismiss the dialog, so it closes only through its four listener
		// callbacks, each of which finishes the activity.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	@Override
	public void onBackPressed() {
		// Back on the activity finishes it directly, while the dialog's own back callback
		// dismisses the dialog first.
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		// Passing zero for both animations removes the exit transition.
		overridePendingTransition(0, 0);
	}
}
