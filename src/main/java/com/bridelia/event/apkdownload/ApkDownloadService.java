/*
 * Downloads the intent's data URI on the IntentService worker thread into update.apk, reporting to
 * the caller's optional Messenger. It sends a start message, one progress message per buffer read
 * with downloaded and total bytes, then either finished or failed. On success it also sends a
 * local broadcast carrying the file's absolute path. Any exception, including a missing URI, ends
 * the run with MSG_FAILED.
 */
package com.bridelia.event.apkdownload;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;

import com.bridelia.event.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载安装包：消息 1 开始，2 进度（downloaded/total），16 完成，8 失败；
 * 完成后发送 com.bridelia.event.BROADCAST 广播（extra "apkPath"）
 */
public class ApkDownloadService extends IntentService {
    /**
     * Values of msg.what; receivers compare against these codes.
     */
    public static final int MSG_START = 1;
    public static final int MSG_PROGRESS = 2;
    public static final int MSG_FAILED = 8;
    public static final int MSG_FINISHED = 16;
    public static final String ACTION_BROADCAST = "com.bridelia.event.BROADCAST";
    public static final String EXTRA_APK_PATH = "apkPath";

    public ApkDownloadService() {
        super("ApkDownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Optional; send drops every message when it is absent.
        Messenger messenger = intent.getParcelableExtra("messenger");
        Uri uri = intent.getData();
        send(messenger, MSG_START, null);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
            // getContentLength returns -1 when the server sends no length, so progress bundles may
            // carry total -1.
            int total = conn.getContentLength();
            // Uses the external cache dir, or the internal one when none is available. The fixed
            // name means each download overwrites the previous file.
            File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "update.apk");
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                int downloaded = 0;
                // read returns -1 at end of stream, which ends the loop.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    downloaded += n;
                    // A fresh Bundle per read. With full 8192-byte reads, a 1048576-byte file
                    // produces 128 progress messages.
                    Bundle data = new Bundle();
                    data.putInt("downloaded", downloaded);
                    data.putInt("total", total);
                    send(messenger, MSG_PROGRESS, data);
                }
            } finally {
                // The finally closes both streams even when a write fails; the exception then
                // reaches the outer catch and sends MSG_FAILED.
                out.close();
                in.close();
            }
            // Reached only when the whole stream was copied without an exception.
            send(messenger, MSG_FINISHED, null);
            Intent done = new Intent(ACTION_BROADCAST);
            done.addCategory(Intent.CATEGORY_DEFAULT);
            done.putExtra(EXTRA_APK_PATH, file.getAbsolutePath());
            LocalBroadcastManager.getInstance(this).sendBroadcast(done);
        } catch (Exception e) {
            LogUtils.e("ApkDownloadService", String.valueOf(e));
            send(messenger, MSG_FAILED, null);
        } finally {
            // conn is still null when the failure happened before openConnection, for example with
            // a null URI.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Drops messages when there is no messenger. A RemoteException is logged rather than rethrown,
     * so a vanished client does not abort the download.
     */
    private void send(Messenger messenger, int what, Bundle data) {
        if (messenger == null) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = what;
        if (data != null) {
            msg.setData(data);
        }
        try {
            messenger.send(msg);
        } catch (RemoteException e) {
            LogUtils.e("ApkDownloadService", String.valueOf(e));
        }
    }
}
