/*
 * Handles a download started in HtmlActivity's WebView by checking for a local APK under external
 * storage. With no such file it asks whether to download it. If the file exists and
 * BaseModuleTools accepts it, the file is opened; otherwise the user can download again or install
 * anyway. Each dialog button is bound to one of the listener classes in this package, which share
 * the same file, URL and name values.
 */
package com.wellebex.winner.business.deprecatedwebview;

import android.os.Environment;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.utils.BaseModuleTools;
import com.wellebex.winner.business.utils.DownLoadFileTools;

import java.io.File;

final class DownloadStartListener implements DownloadListener {
    final HtmlActivity activity;

    DownloadStartListener(HtmlActivity htmlActivity) {
        this.activity = htmlActivity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (Tools.sdCardIsAvailable()) {
            DownLoadFileTools downLoadFileTools = new DownLoadFileTools(this.activity);
            String packageName = this.activity.getPackageName();
            String fileName = "kaihu.apk";
            // The path is external storage, then the package name, then buildFileName(url,
            // "kaihu.apk"); because that name has an extension, the URL never changes it.
            File file = new File(new StringBuilder().append(new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/").append(packageName).append("/").toString()).append(HtmlActivity.buildFileName(url, fileName)).toString());
            if (!file.exists()) {
                Tools.showSimpleDialog(this.activity, "在线开户", new StringBuilder().append(new StringBuilder().append("是否下载").append("在线开户").append("客户端?").toString()).toString(), "取消", new CancelDownloadListener(this.activity), "确定", new ConfirmDownloadListener(this.activity, downLoadFileTools, file, url, packageName, fileName));
            } else if (BaseModuleTools.getUninatllApkInfo(this.activity, file.getPath())) {
                BaseModuleTools.openFile(file, this.activity);
            } else {
                Tools.showSimpleDialog(this.activity, "在线开户", "检测到已存在客户端不能安装，是否重新下载客户端", "重新下载", new RedownloadListener(this.activity, file, downLoadFileTools, url, packageName, fileName), "仍然直接安装", new InstallClickListener(this.activity, file));
            }
        } else {
            // Without an SD card nothing is downloaded and only a short toast is shown.
            Toast.makeText(this.activity, "未检测到SD卡", 0).show();
        }
    }
}
