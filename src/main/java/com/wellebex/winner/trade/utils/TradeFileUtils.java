package com.wellebex.winner.trade.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

/**
 * 下载的安装包：检查能否安装、打开安装。
 */
public final class TradeFileUtils {

	private TradeFileUtils() {
	}

	/**
	 * True when the file at filePath is a complete installation package the system can read.
	 */
	public static boolean getUninatllApkInfo(Context context, String filePath) {
		PackageManager pm = context.getPackageManager();
		PackageInfo info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
		return info != null;
	}

	/**
	 * Opens the package with the system installer.
	 */
	public static void openFile(File file, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
