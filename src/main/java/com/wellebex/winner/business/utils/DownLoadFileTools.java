/*
 * Runs a download as an AsyncTask, and setFile must be called before execute. onPreExecute shows a
 * non-cancelable progress bar from 0 to 100 on the UI thread. doInBackground streams params[0]
 * into the file and publishes percentages. onPostExecute closes the bar and shows a toast on
 * failure. Otherwise it hands the file to openFile or to a viewer, chosen by the tag.
 */
package com.wellebex.winner.business.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.wellebex.common.utils.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file into the target set with setFile, showing a progress dialog. execute takes
 * {url, folder, file name, tag}; with the tag "general_apk_file_tag" the finished package is
 * handed to the installer, with any other tag the file is opened.
 */
public class DownLoadFileTools extends AsyncTask<String, Integer, Boolean> {

    public static final String TAG_APK = "general_apk_file_tag";

    private final Activity activity;
    private File file;
    private String tag;
    private ProgressDialog progressDialog;

    public DownLoadFileTools(Activity activity) {
        this.activity = activity;
    }

    public void setFile(File file) {
        this.file = file;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // Without a fourth parameter the tag is null, so the finished file goes to the viewer.
        tag = params.length > 3 ? params[3] : null;
        HttpURLConnection connection = null;
        try {
            File parent = file.getParentFile();
            // The mkdirs result is not checked. If the folder cannot be made, opening the output
            // stream fails and the catch returns false.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            connection = (HttpURLConnection) new URL(params[0]).openConnection();
            connection.connect();
            // Any status other than 200 counts as failure, and the finally block still
            // disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // The length is -1 when the server does not send it. No progress is published then, so
            // the bar stays at 0.
            int total = connection.getContentLength();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    if (total > 0) {
                        // The count is a long, so done * 100 cannot overflow: 4096 of 16384 bytes
                        // gives 25.
                        publishProgress((int) (done * 100 / total));
                    }
                }
            }
            return true;
        } catch (Exception e) {
            // On any exception the target file is deleted, so partly written content is not kept.
            file.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Runs on the UI thread, which is why the dialog may be touched here.
        progressDialog.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (!ok) {
            Tools.showToast("下载失败");
            return;
        }
        if (TAG_APK.equals(tag)) {
            BaseModuleTools.openFile(file, activity);
        } else {
            openWithViewer();
        }
    }

    private void openWithViewer() {
        String name = file.getName();
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        String mime = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(android.net.Uri.fromFile(file), mime == null ? "*/*" : mime);
        activity.startActivity(intent);
    }
}
