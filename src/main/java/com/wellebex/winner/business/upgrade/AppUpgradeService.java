/*
 * Downloads an upgrade APK into a "winner" folder on external storage, checks it and hands it to
 * the system installer. onStartCommand installs a cached APK at once if it passes isApkValid.
 * Otherwise it posts notification 111 and starts DownloadThread. DownloadProgressListener redraws
 * that notification through the package-visible fields and sends code 0 to UpgradeHandler when the
 * finished file is valid. A download exception sends -1. UpgradeHandler then shows a toast and, on
 * success, calls installApk.
 */
package com.wellebex.winner.business.upgrade;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.widget.RemoteViews;

import com.wellebex.armo.sdk.utils.HsEncrypt;
import com.wellebex.common.utils.DownloadUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.winner.business.R;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class AppUpgradeService extends Service {
	NotificationManager notificationManager = null;
	Notification       notification = null;
	PendingIntent	   pendingIntent = null;
	private String downloadUrl;
	private File upgradeDir = null;
	File apkFile = null;
	/**
	 * UpgradeHandler uses the no-argument Handler constructor, so it binds to the looper of the
	 * thread that creates the service. Background code reaches toasts and installApk through it.
	 */
	Handler handler = new UpgradeHandler(this);
	
	/**
	 * The listener reads notification, notificationManager, pendingIntent and apkFile from this
	 * service, so those must be set before any progress is reported.
	 */
	private DownloadUtils.DownloadListener downloadListener = new DownloadProgressListener(this);
 
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent carries no URL, so the service stops at once.
		if (intent == null) {
			stopSelf();
			return super.onStartCommand(intent, flags, startId);
		}
		downloadUrl = intent.getStringExtra("mDownloadUrl");
		
		// When storage is not mounted, the call returns without a notification or a download.
		if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
			upgradeDir = new File(Environment.getExternalStorageDirectory()
					.getPath() + "/winner");
			if (upgradeDir.exists()) {
				// The name is the URL's last segment, slash included, plus a Base64 encoding of a
				// fixed version string and ".apk". For ".../app/winner.apk" that gives
				// "/winner.apk" + encoding + ".apk". DownloadThread builds the same name, so both
				// look at one file.
				String calculateFileName = downloadUrl.substring(
						downloadUrl.lastIndexOf("/"), downloadUrl.length());
				String filename = new String(HsEncrypt.base64Encode("6.4.3.0"
						.getBytes()));
				String fileName = calculateFileName + filename + ".apk";
				apkFile = new File(upgradeDir.getPath() + "/" + fileName);
				if (apkFile.exists() && apkFile.isFile()) {
					// 文件完整性校验
					if(isApkValid(apkFile.getPath()))	{
						installApk(apkFile);
						stopSelf();
						return super.onStartCommand(intent, flags, startId);
					}
				}
			}
			
			// 准备通知
			NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
			RemoteViews views = new RemoteViews(AppUpgradeService.this.getPackageName(), R.layout.app_upgrade_notification);
			notificationManager = (NotificationManager)AppUpgradeService.this.getSystemService(NOTIFICATION_SERVICE);
			
			Intent mIntent = new Intent();
			mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			mIntent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(getPackageName());
			// The request code is the app_name resource id. Tapping the notification brings the
			// app's launcher activity to the front.
			pendingIntent = PendingIntent.getActivity(AppUpgradeService.this, R.string.app_name, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			
			builder.setSmallIcon(R.drawable.app_icon);
			builder.setContent(views);
			builder.setTicker("开始下载");
			builder.setContentIntent(pendingIntent);
			
			views.setProgressBar(R.id.app_upgrade_progressbar, 100, 0, false);
			views.setTextViewText(R.id.app_upgrade_text, "当前进度：" + 0 + "%");
			views.setTextViewText(R.id.app_upgrade_title, "正在下载...");
			
			// On Android O and later a notification without a channel is not shown, so the
			// "app_update" channel is created and attached.
			if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.O) {
				NotificationChannel notificationChannel = new NotificationChannel("app_update", "下载通知", NotificationManager.IMPORTANCE_DEFAULT);
				notificationChannel.setDescription("程序更新");
				notificationManager.createNotificationChannel(notificationChannel);
				builder.setChannelId("app_update");
			}
			
			// Id 111 is the id that the listener and UpgradeHandler update and cancel. Cancelling
			// first clears a notification left by an earlier run.
			notificationManager.cancel(111);
			notification = builder.build();
			notificationManager.notify(111, notification);
			
			new DownloadThread().start();//后台下载
			
			return super.onStartCommand(intent, flags, startId);
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	/**
	 * Keeps the download off the main thread and reuses the upgradeDir and apkFile fields.
	 */
	final class DownloadThread extends Thread{

		@Override
		public final void run() {
			// 判断 SDCard 是否存在 并且是否具有读写权限
			if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
				if(upgradeDir == null){	
					 upgradeDir = new File(Environment.getExternalStorageDirectory().getPath()+"/"+"winner");
				}
				// mkdirs creates the folder on first use. If the folder can't be created, nothing
				// is downloaded.
				if (upgradeDir.exists()
						|| upgradeDir.mkdirs()) {
					String calculateFileName = downloadUrl.substring(
							downloadUrl.lastIndexOf("/"), downloadUrl.length());
					String filename = new String(HsEncrypt.base64Encode("6.4.3.0"
							.getBytes()));
					String fileName = calculateFileName + filename + ".apk";
					apkFile = new File(upgradeDir.getPath() + "/" + fileName);
					// A file that is already present is downloaded again when it fails isApkValid,
					// for example when it is truncated or signed differently.
					if (apkFile.exists() && apkFile.isFile() && isApkValid(apkFile.getPath())) {
						installApk(apkFile);
					} else {
						try {
							// 执行下载...
							DownloadUtils.download(downloadUrl, apkFile, downloadListener);
						} catch (Exception e) {
							// Code -1 makes UpgradeHandler show the failure toast and cancel
							// notification 111.
							Message msg = handler.obtainMessage();
							// 错误代码-1
							msg.what = -1;
							handler.sendMessage(msg);
							LogUtils.e("HSEXCEPTION", e.getMessage());
						}
					}
				}
			}
			AppUpgradeService.this.stopSelf();
		}
		
	}

	/**
	 * 启动安装apk
	 * 
	 * @param file
	 */
	public final void installApk(File file) {
		if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName()+".winnerfileprovider", file);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK is required when starting an activity from a Service context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
			startActivity(intent);
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}
	
	/**
	 * 判断apk是否损坏，以及签名是否与当前应用一致
	 * @param filePath
	 * @return
	 */
	public final boolean isApkValid(String filePath)	{
		boolean isValid = false;
		try {
			 // getPackageArchiveInfo returns null for a file it cannot parse. GET_SIGNATURES fills
			 // in the archive's signers, and any exception makes the result false.
			 PackageInfo pi = getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES );
			 if( pi != null && hasSameSignatures(pi) ){
				 isValid = true;
			 }
		} catch (Exception e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
		return isValid;
	}

	/**
	 * Compares signers as sets, so order and duplicates don't matter. An empty or missing list on
	 * either side counts as a mismatch.
	 */
	private boolean hasSameSignatures(PackageInfo archiveInfo) throws PackageManager.NameNotFoundException {
		PackageInfo own = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
		if (archiveInfo.signatures == null || archiveInfo.signatures.length == 0
				|| own.signatures == null || own.signatures.length == 0) {
			return false;
		}
		return new HashSet<Signature>(Arrays.asList(own.signatures))
				.equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
	}
}
