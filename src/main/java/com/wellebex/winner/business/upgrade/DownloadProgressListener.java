/*
 * Receives DownloadUtils callbacks for AppUpgradeService and redraws notification 111 through the
 * service's fields. When the download ends it checks the file and asks UpgradeHandler to install
 * it.
 */
package com.wellebex.winner.business.upgrade;

import android.app.Notification;
import android.os.Message;
import android.view.View;

import com.wellebex.common.utils.DownloadUtils;
import com.wellebex.winner.business.R;

final class DownloadProgressListener implements DownloadUtils.DownloadListener {

	final AppUpgradeService upgradeService;
	
	DownloadProgressListener(AppUpgradeService upgradeService) {
		this.upgradeService = upgradeService;
	}

	@Override
	public final void downloading(int progress) {
			// Edits the RemoteViews that onStartCommand set as the content view and reposts the
			// same id. Progress is a percentage of the maximum 100.
			upgradeService.notification.contentView.setProgressBar(R.id.app_upgrade_progressbar, 100, progress, false);
			upgradeService.notification.contentView.setTextViewText(R.id.app_upgrade_text, "当前进度：" + progress + "%");
			upgradeService.notificationManager.notify(111, upgradeService.notification);
	}

	@Override
	public final void downloaded() {
		upgradeService.notification.contentView.setViewVisibility(R.id.app_upgrade_progressbar, View.GONE);
		upgradeService.notification.defaults = Notification.DEFAULT_SOUND;
		upgradeService.notification.contentIntent = upgradeService.pendingIntent;
		upgradeService.notification.contentView.setTextViewText(R.id.app_upgrade_title, "下载完成");
		upgradeService.notificationManager.notify(111, upgradeService.notification);
		// Only a file that passes isApkValid sends install message 0. The notification is
		// cancelled either way.
		if (upgradeService.apkFile.exists() && upgradeService.apkFile.isFile()) {
			if (upgradeService.isApkValid(upgradeService.apkFile.getPath())) {
				Message msg = upgradeService.handler.obtainMessage();
				msg.what = 0;
				upgradeService.handler.sendMessage(msg);
			}
		}
		upgradeService.notificationManager.cancel(111);
	}
}
