/*
 * Handles download results on the looper the handler was created on. On -1 it shows a failure
 * toast; on 0 it shows a success toast and calls installApk. Both cases cancel notification 111,
 * and other codes are ignored.
 */
package com.wellebex.winner.business.upgrade;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class UpgradeHandler extends Handler {

	final AppUpgradeService upgradeService;
	
	UpgradeHandler(AppUpgradeService appService) {
		upgradeService = appService;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case -1:
			Toast.makeText(upgradeService.getApplicationContext(), "下载失败",
					Toast.LENGTH_LONG).show();
			upgradeService.notificationManager.cancel(111);
			break;
		case 0:
			Toast.makeText(upgradeService.getApplicationContext(), "下载成功",
					Toast.LENGTH_LONG).show();
			upgradeService.installApk(upgradeService.apkFile);
			upgradeService.notificationManager.cancel(111);
			break;
		}
	}
}
